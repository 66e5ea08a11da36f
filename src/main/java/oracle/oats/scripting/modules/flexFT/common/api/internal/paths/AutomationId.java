/*
 * Parses an automation id into an ordered list of segments split on pipe characters, where each
 * segment is a run of name{value type} blocks. Each segment keeps its values in a Properties map
 * and its names in their original order. The constructor parses eagerly and every getter only
 * reads the result. The outermost object comes first and the innermost (the target) comes last. If
 * any segment fails to parse, the whole id is invalid and the inner-segment getters return null.
 */
package oracle.oats.scripting.modules.flexFT.common.api.internal.paths;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Class for parsing parse automationId
 */
public class AutomationId {

	/**
	 * Ctor
	 * @param id - full automation Id
	 */
	public AutomationId(String id) {
		m_source = id;
		parseId(id);
	}

	/**
	 * True only when every pipe-separated segment parsed and at least one exists; set once by
	 * parseId from the constructor.
	 */
	public boolean  isValid() {
		return m_isValid;
	}

	/**
	 * Gets the segments of this type
	 * @return the list of segments
	 */
	public List<AutomationIdSegment> getSegments() {
		// When the id is invalid this list holds only the segments that parsed before the first
		// bad one, so check isValid before relying on it.
		return m_segments;
	}


	/**
	 * Get the last segment in the id
	 * @return the last segment or null if invalid
	 */
	public AutomationIdSegment getInnerSegment() {
		if (!isValid()) {
			return null;
		}
		// Validity guarantees a non-empty list, so the last index is at least zero.
		return m_segments.get(m_segments.size() - 1);
	}

	/**
	 * Gets the most inner automation class
	 * @return the most inner automation class
	 */
	public String getInnerAutomationClass() {
		if (!isValid()) return null;
		return getInnerSegment().getAutomationClass();
	}



	/**
	 * Gets the most inner automation name
	 * @return the most inner automation name
	 */
	public String getInnerAutomationName() {
		if (!isValid()) return null;
		return getInnerSegment().getPropertyValue("automationName");
	}

	/**
	 * Parse the given id
	 * @param id - the id to parse
	 */
	private void parseId(String id) {
		m_isValid = false;
		m_segments = new ArrayList<AutomationIdSegment>();
		// String.split drops trailing empty strings, so a trailing pipe adds no segment. A leading
		// or doubled pipe yields an empty component, which parses as a valid segment with no
		// properties.
		String[] astrComponents = id.split("\\|");
		AutomationIdSegment segment;
		for(String component : astrComponents) {
			segment = new AutomationIdSegment(component);
			// The first malformed segment stops parsing and leaves m_isValid false.
			if (!segment.isValid()) {
				return;
			}
			m_segments.add(segment);
		}
		m_isValid = (m_segments.size() > 0);
	}

	/**
	 * Class used to parse autoation id segments
	 */
	public static class AutomationIdSegment {

		/**
		 * Ctor
		 * @param id - the segment part of the id. Do not include pipe characters. Example: "label{f1 string}id{f1 string}automationClassName{FlexLabel string}"
		 */
		public AutomationIdSegment(String id) {
			m_source = id;
			parseId(id);
		}

		/**
		 * If segment parsed properly
		 * @return true if segment parsed properly
		 */
		public boolean isValid() {
			return m_isValid;
		}

		/**
		 * Get the ordered list of property names
		 * @return the ordered list of properties as is in id
		 */
		public List<String> getPropertieNames() {
			return m_orderedPropertyNames;
		}

		/**
		 * Get a property value
		 * @return the property value or null
		 */
		public String getPropertyValue(String name) {
			return m_properties.getProperty(name);
		}

		/**
		 * Gets the automation class name
		 * @return the automation class name or null
		 */
		public String getAutomationClass() {
			return getPropertyValue("automationClassName");
		}

		/**
		 * Parse the segment
		 * @param id - segment id
		 */
		private void parseId(String id) {
			m_isValid = false;
			m_orderedPropertyNames = new ArrayList<String>();
			m_properties = new Properties();
			int cch = 0;
			int idxBlock = 0;
			int idxEndBlock = 0;
			String name;
			String value;
			// Each pass consumes one name{block}: the name is the text from cch up to the next
			// '{', and the block runs to the first '}' after it. Example: for "label{f1 string}"
			// the '{' is at 5 and the '}' at 15, giving name "label", value "f1" and cch 16, which
			// ends the loop.
			while(cch < id.length()) {
				idxBlock = id.indexOf('{', cch);
				// Trailing text with no '{', or a block with no closing '}', makes the segment
				// invalid. Braces cannot nest, since the first '}' ends the block.
				if (idxBlock < 0) return;
				idxEndBlock = id.indexOf('}', idxBlock + 1);
				if (idxEndBlock < 0) return;
				name = id.substring(cch, idxBlock);
				value = valueFromBlock(id.substring(idxBlock + 1, idxEndBlock));
				if (value == null) return;
				m_orderedPropertyNames.add(name);
				m_properties.put(name, value);
				cch = idxEndBlock + 1;
			}
			// Reached only when the whole string was consumed, so an empty segment is valid with
			// no properties.
			m_isValid = true;
		}

		/**
		 * Parses value from the block. Value portion of id{value type}
		 * @param block - the block content
		 * @return the part before the first space, or null if there is no space
		 */
		private String valueFromBlock(String block) {
			// Only the text before the first space is kept, so "index:2 string" yields "index:2";
			// the type after it is dropped.
			int idxSeparator = block.indexOf(' ');
			if (idxSeparator < 0) return null;
			String value = block.substring(0, idxSeparator);
			String type = block.substring(idxSeparator + 1);
			return value;
		}

		private String m_source;
		private List<String> m_orderedPropertyNames;
		private Properties m_properties;
		private boolean m_isValid;
	}

	public static void main(String[] args) {
		String autoId =
		"label{ string}automationName{f1 string}id{f1 string}"+
		"automationClassName{FlexApplication string}className{f1 string}" +
		"automationIndex{index:-1 string}" +
		"|" +
		"automationName{firstName string}id{firstName string}" +
		"automationClassName{FlexTextArea string}className{mx.controls.TextInput string}" +
		"editable{true boolean}displayAsPassword{false boolean}automationIndex{index:2 string}" +
		"";
		AutomationId aid = new AutomationId(autoId);
	}

	private String m_source;
	private List<AutomationIdSegment> m_segments;
	private boolean m_isValid;
}
