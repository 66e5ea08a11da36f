package oracle.oats.datasources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import oracle.oats.services.StorageManager.StorageException;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents definition of the custom metric. It can be loaded from
 * a Metric Definition XML document or a MetricItem node.
 */
public class MetricMonitorDefinition extends AbstractMonitorDefinition
		implements Serializable, IConfiguratorMember {
	private static final long serialVersionUID = 1L;

	/**
	 * Only the first MetricItem element under the document root is read; any others are ignored.
	 */
	public static MetricMonitorDefinition loadFromXML(String name,
			Document doc, boolean protect) throws StorageException {
		NodeList nl = doc.getDocumentElement()
				.getElementsByTagName("MetricItem");

		// A document with no MetricItem element fails here instead of returning an empty
		// definition.
		if (nl.getLength() < 1) {
			throw new StorageException(new StringBuilder(
					"Monitor definition not found in stream: ").append(name)
					.toString(), null, name);
		}

		return loadFromXmlNode(name, nl.item(0), protect);
	}

	public static MetricMonitorDefinition loadFromXmlNode(String name,
			Node metricNode, boolean protect) throws StorageException {
		MetricMonitorDefinition mdef = new MetricMonitorDefinition();

		mdef.restoreFromXML(metricNode);

		// A non-null name overrides the name attribute read from XML; null keeps the XML name.
		if (name != null) {
			mdef.setName(name);
		}

		// Protection is applied after the restore, so it overrides any deletable or modifiable
		// attribute in the XML.
		if (protect) {
			mdef.m_deletable = false;
			mdef.m_modifiable = false;
		}

		return mdef;
	}

	public static MetricMonitorDefinition loadFromXmlStream(String name,
			InputStream stream, boolean protect) throws StorageException {
		Document doc = loadDocument(name, stream);

		return loadFromXML(name, doc, protect);
	}
	
	/**
	 * Maps the agent names "RemoteUnix" and "PageAvailable" to "VirtualAgent" and "URL"; any other
	 * name passes through unchanged.
	 */
	private static String fixAgent(String name) {
		if (name.equals("RemoteUnix")) {
			return "VirtualAgent";
		}
		if (name.equals("PageAvailable")) {
			return "URL";
		}
		return name;
	}
	
	/** Category **/
	private String m_category = null;
	private String m_groupName = "";
	private String m_itemType = "System";
	private int m_reportType = 0;
	private String m_similarDiscovery = null;
	private String m_units = "";

	protected Properties m_properties;
	
	protected String m_type = "";

	public MetricMonitorDefinition() {
		super();

		m_properties = new Properties();

	}

	public MetricMonitorDefinition(MetricMonitorDefinition m) {
		super(m.getName(), m.getLocalizedName(), m.getDescription(), m
				.getAgent(), m.isHidden(), m.isModifiable(), m.isDeletable());

		m_properties = new Properties();
		m_properties.putAll(m.getProperties());

		m_groupName = m.m_groupName;
		m_type = m.m_type;
		m_units = m.m_units;
		m_itemType = m.getItemType();
		m_reportType = m.m_reportType;
		m_category = m.getCategory();
		m_similarDiscovery = m.getSimilarDiscovery();
	}

	public MetricMonitorDefinition(String name, String localizedName,
			String desc, String agent, boolean hidden, boolean modifiable,
			boolean deletable) {
		super(name, localizedName, desc, agent, hidden, modifiable, deletable);

		m_properties = new Properties();
	}

	public MetricMonitorDefinition(String name, String localizedName,
			String desc) {
		super(name, localizedName, desc);

		m_properties = new Properties();

	}

	/**
	 * Will return the same as {@link #getAgent()}
	 */
	public String getAgentName() {
		return getAgent();
	}

	/**
	 * Will return name of the category loaded from XML and/or set by
	 * the method {@link #setCategory(String)}. Method cannot guarantee that
	 * this is a valid category.
	 * 
	 * @see #setCategory(String)
	 */
	public String getCategory() {
		return m_category;
	}
	
	/**
	 * Will return "Rate" if the type is "Rate (minutes)", otherwise
	 * the default value (Normal)
	 */
	public String getCounterDataType() {
		if ( m_type == null)
			return "Normal";
		String sType = m_type;
		if ( sType.equalsIgnoreCase("Rate (minutes)"))
			sType = "Rate";
		else
			sType = "Normal";
		
		return sType;
		
	}

	/**
	 * Returns null.
	 */
	public String getDcWorkstationName() {
		return null;
	}
	
	/**
	 * Returns the item data type
	 */
	public String getItemType() {
		return m_itemType;
	}

	/**
	 * Returns the same as {@link #getLocalizedName()} (for a metric monitor definition)
	 */
	public String getLocalizedMonitorName() {
		return getLocalizedName();
	}
	/**
	 * Returns {@link ConfiguratorMemberType#METRIC_DEFINITION}
	 */
	public ConfiguratorMemberType getMemberType() {
		return ConfiguratorMemberType.METRIC_DEFINITION;
	}

	/**
	 * Returns the same as {@link #getName()} (for a metric monitor definition)
	 */
	public String getMonitorName() {
		return getName();
	}

	/**
	 * Will return the hash table of the custom properties that are associated
	 * with the current definition (some properties, such as DataType, are
	 * implicitly added during the load)
	 */
	public Properties getProperties() {
		return m_properties;
	}

	/**
	 * Will return value of the custom property that was assigned during
	 * definition creating. Returns <code>null</code> if the property is not
	 * assigned.
	 */
	public String getProperty(String key) {
		return m_properties.getProperty(key);
	}

	public String getSimilarDiscovery() {
		return m_similarDiscovery;
	}

	/**
	 * Returns null.
	 */
	public String getTargetWorkstationName() {
		return null;
	}

	
	/**
	 * Returns "custom"
	 */
	public String getType() {
		return "custom";
	}

	public boolean isEnabled() {
		return true;
	}
	
	/**
	 * Reads the attributes of a MetricItem node, then its Property and ItemAgent children, and
	 * replaces the current properties.
	 */
	public void restoreFromXML(Node metricNode)
		throws StorageException {

	NamedNodeMap attrMap = metricNode.getAttributes();

	m_name = getXmlAttribute(attrMap, "name", true);
	m_groupName = getXmlAttribute(attrMap, "groupname", true);
	m_type = getXmlAttribute(attrMap, "type", true);
	m_units = getXmlAttribute(attrMap, "unitmeasure", true);
	m_desc = getXmlAttribute(attrMap, "description", true);
	m_itemType = getXmlAttribute(attrMap, "itemdatatype", true);
	// reporttypeid is read with false where the other attributes use true; a value that is not an
	// integer makes parseInt throw NumberFormatException rather than StorageException.
	m_reportType = Integer
			.parseInt(getXmlAttribute(attrMap, "reporttypeid", false));

	// A missing hidden, deletable or modifiable attribute falls back to false, true and true; a
	// present value other than "true", ignoring case, gives false.
	Node n = attrMap.getNamedItem("hidden");

	if (n == null) {
		m_hidden = false;
	} else {
		m_hidden = Boolean.valueOf(n.getNodeValue()).booleanValue();
	}

	n = attrMap.getNamedItem("deletable");

	if (n == null) {
		m_deletable = true;
	} else {
		m_deletable = Boolean.valueOf(n.getNodeValue()).booleanValue();
	}

	n = attrMap.getNamedItem("category");

	if (n == null) {
		m_category = null;
	} else {
		m_category = getXmlAttribute(attrMap, "category", true);
	}

	n = attrMap.getNamedItem("modifiable");

	if (n == null) {
		m_modifiable = true;
	} else {
		m_modifiable = Boolean.valueOf(n.getNodeValue()).booleanValue();
	}
	
	// Unlike category, a missing similarDiscovery attribute leaves the earlier value in place.
	n = attrMap.getNamedItem("similarDiscovery");
	if (n != null) {
		m_similarDiscovery = getXmlAttribute(attrMap, "similarDiscovery", true);
	}

	// Parse the properties and the agent
	m_properties.clear();

	for (n = metricNode.getFirstChild(); n != null; n = n
			.getNextSibling()) {
		if (n.getNodeName().equals("Property")) {
			readProperty(n.getAttributes());
		} else if (n.getNodeName().equals("ItemAgent")) {
			String name = getXmlAttribute(n.getAttributes(), "name", true);

			name = fixAgent(name);
			setAgent(name);
			// Parse agent properties
			for (Node n2 = n.getFirstChild(); n2 != null; n2 = n2
					.getNextSibling()) {
				// The ELEMENT_NODE check here skips text nodes; the outer loop matches on node
				// name only.
				if (n2.getNodeType() == Node.ELEMENT_NODE && n2.getNodeName().equals("Property")) {
					readProperty(n2.getAttributes());
				}
			}
		}
	}

	// An ItemAgent child is required; without one the restore fails after fields have already been
	// overwritten.
	if (getAgent() == null) {
		throw new StorageException(new StringBuilder(
				"metric is missing ItemAgent values: ").append(m_name)
				.toString(), null, null);
	}
	// DataType is always added last, so it overrides any property of that name read from XML.
	m_properties.setProperty("DataType", getCounterDataType());
}

	/**
	 * Reads a Property element's name and value into the properties. A missing value becomes an
	 * empty string, because Properties does not accept null values.
	 */
	private void readProperty(NamedNodeMap attrMap) {
		String val = getXmlAttribute(attrMap, "value", true);
		if (val == null) {
			val = "";
		}
		m_properties.setProperty(getXmlAttribute(attrMap, "name", true), val);
	}


	/**
	 * Same as {@link #serializeToXML(boolean)} with XML headers included.
	 * 
	 * @throws XmlSerializationException
	 *             if there is an error while serializing an object
	 */
	public String serializeToXML() throws XmlSerializationException {
		return serializeToXML(true);
	}

	/**
	 * Writes the definition as a MetricItem element, with optional profile headers and closing,
	 * encoded as UTF-8.
	 */
	public String serializeToXML(boolean includeHeaders)
			throws XmlSerializationException {
	    ByteArrayOutputStream stream = new ByteArrayOutputStream();

		try {
		    // Both the print stream and stream.toString use UTF-8, so the returned string decodes
		    // the same bytes that were written.
		    PrintStream printer = new PrintStream(stream, true, "UTF-8");

			if (includeHeaders) {
				ProfileSerializer.writeXMLHeader(printer);
				ProfileSerializer.writeWRQHeader(printer);
				ProfileSerializer.writeDTDProfile(printer);
				ProfileSerializer.writeWSMVersion(printer);
			}

			printer.print("<MetricItem ");
			printer.print(new StringBuilder("name=\"").append(
					ProfileSerializer.stringToXML(getName())).append("\" ")
					.toString());
			printer.print(new StringBuilder("description=\"").append(
					ProfileSerializer.stringToXML(m_desc)).append("\" ")
					.toString());

			printer.print(new StringBuilder("hidden=\"").append(m_hidden)
					.append("\" ").toString());
			printer.print(new StringBuilder("modifiable=\"").append(m_modifiable)
					.append("\" ").toString());
			printer.print(new StringBuilder("deletable=\"").append(m_deletable)
					.append("\" ").toString());
			if (m_category != null) {
				printer.print(new StringBuilder("category=\"").append(
						ProfileSerializer.stringToXML(m_category))
						.append("\" ").toString());
			}
			// reporttypeid is left out only when negative, so the default 0 is always written.
			if (m_reportType >= 0) {
				printer.print(new StringBuilder("reporttypeid=\"").append(
						m_reportType).append("\" ").toString());
			}
			if (m_itemType != null) {
				printer.print(new StringBuilder("itemdatatype=\"").append(
						ProfileSerializer.stringToXML(m_itemType)).append("\" ").toString());
			}
			if (m_type != null) {
				printer.print(new StringBuilder("type=\"").append(
						ProfileSerializer.stringToXML(m_type))
						.append("\" ").toString());
			}
			if (m_groupName != null) {
				printer.print(new StringBuilder("groupname=\"").append(
						ProfileSerializer.stringToXML(m_groupName)).append("\" ").toString());
			}
			if (m_units != null) {
				printer.print(new StringBuilder("unitmeasure=\"").append(
						ProfileSerializer.stringToXML(m_units))
						.append("\" ").toString());
			}
			printer.println(">");

			// The agent name and DataType are written inside ItemAgent as properties, so a reload
			// through restoreFromXML gets them back.
			printer.println(new StringBuilder("<ItemAgent name=\"").append(
					ProfileSerializer.stringToXML(String.valueOf(getAgent()))).append("\">").toString());
			for (Iterator it = m_properties.keySet().iterator(); it.hasNext();) {
				String key = (String) it.next();

				printer.print("<Property name=\"");
				printer.print(ProfileSerializer.stringToXML(key));
				printer.print("\" value=\"");
				printer.print(ProfileSerializer.stringToXML(m_properties
						.getProperty(key)));
				printer.println("\"/>");
			}
			printer.println("</ItemAgent></MetricItem>");

			if (includeHeaders) {
				ProfileSerializer.writeWSMClose(printer);
			}

			printer.flush();

			return stream.toString("UTF-8");
		} catch (IOException e) {
			throw new XmlSerializationException(new StringBuilder(
					"Error serializing profile ").append(getName()).toString(),
					e);
		}
	}
	
	/*!
	 * _method = public void setCategory(String cat)
	 * _shortDesc = this method sets the category name
	 * _parmType[1] = cat|The name of the category|String|N
	 * _example = m.setCategory("abc");
	 */
	public void setCategory(String cat) {
		m_category = cat;

	}

	public void setDcWorkstationName(String dcWorkstationName) {

	}

	public void setEnabled(boolean enabled) {

	}

	/**
	 * Only this, setSimilarDiscovery and the Map form of setProperties check isModifiable(); the
	 * other setters change the value even on a protected definition.
	 */
	public void setItemType(String itype) {
		if (!isModifiable()) {
			throw new UnsupportedOperationException("Object is not modifiable");
		}
		m_itemType = itype;
	}

	
	/*!
	 * _method = public void setProperties(Map<Object,Object> props) throws UnsupportedOperationException
	 * _shortDesc = Sets the map of custom properties for the definition
	 * _parmType[1] = props|Map of custom properties|Map<Object,Object>|N
	 * _example = m.setProperties(new java.util.Properties());
	 * _usage = The object must be modifiable for the method to succeed
	 */
	public void setProperties(Map<Object, Object> props)
			throws UnsupportedOperationException {
		if (!isModifiable()) {
			throw new UnsupportedOperationException("Object is not modifiable");
		}
		// Any DataType entry is also replaced, because DataType is set only when restoring from
		// XML.
		m_properties.clear();
		m_properties.putAll(props);
	}

	/*!
	 * _method = public void setProperties(java.util.Properties newProps)
	 * _parmType[1] = newProps|the new Properties object|java.util.Properties|N
	 * _example = setProperties(new java.util.Properties());
	 * _shortDesc = this method is used to set the property values.
	 */
	public void setProperties(Properties newProps) {
		// Unlike the Map form, this form does not check isModifiable().
		m_properties.clear();
		m_properties.putAll(newProps);
	}

	/*!
	 * _method = public void setProperty(String key,String value)
	 * _shortDesc = this method is used to sets the property and value.
	 * _parmType[1] = key|the name of the property|String|N
	 * _parmType[2] = value|the value of the property|String|N
	 * _example = setProperty("string1", "string2");
	 */
	public void setProperty(String key, String value) {
		m_properties.setProperty(key, value);
	}

	public void setSimilarDiscovery(String sdesc) {
		// Setting the current value, null included, returns before the modifiable check, so it
		// never throws even on a protected definition.
		if (sdesc == null) {
			if (m_similarDiscovery == null) {
				return;
			}
		} else if (sdesc.equals(m_similarDiscovery)) {
			return;
		}
		if (!isModifiable()) {
			throw new UnsupportedOperationException("object is not modifiable");
		}
		m_similarDiscovery = sdesc;
	}

	/**
	 * Method does nothing.
	 */
	public void setTargetWorkstationName(String targetWorkstationName)
			throws UnsupportedOperationException {

	}

	/*!
	 * _method = public void setType(String m_type)
	 * _shortDesc = This methods sets the type.
	 * _parmType[1] = m_type|the type|String|N
	 * _example = setType("string1");
	 */
	public void setType(String m_type) {
		this.m_type = m_type;
	}

	/**
	 * Debug text only: values are not escaped, unlike serializeToXML.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(512);

		sb.append("<Metric name=\"");
		sb.append(m_name == null ? "null" : m_name);

		if (m_desc != null) {
			sb.append("\" description=\"");
			sb.append(m_desc);
		}

		sb.append("\" modifiable=\"");
		sb.append(Boolean.toString(isModifiable()));

		sb.append("\">");
		sb.append(new StringBuilder("<ItemAgent name=\"").append(m_agent)
				.append("\">").toString());

		for (Iterator iter = m_properties.keySet().iterator(); iter.hasNext();) {
			String key = (String) iter.next();
			String value = m_properties.getProperty(key);

			sb.append(new StringBuilder("<Property name=\"").append(key)
					.append("\" value=\"").append(value).append("\"/>")
					.toString());
		}

		sb.append("</ItemAgent></Metric>\n");

		return sb.toString();
	}

	public void setMonitorName(String monitorName) {

	}

	public void setLocalizedMonitorName(String localizedMonitorName) {
		
	}

	
}
