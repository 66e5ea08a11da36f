/*
 * Describes one component found in the scanner's text as a pair of offsets into that text. Its
 * type, full id, raw text and attributes are read on demand by the owning
 * AdfComponentModelScanner. Nothing is parsed at construction, and each getter searches the shared
 * content again, except the attribute list, which is built once and cached. Attributes are held
 * the same way, as offset pairs whose name and value the same scanner extracts.
 */
package oracle.oats.scripting.modules.adfload.api.internal.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdfComponentInfo {

	private final int componentStart;
	private final int componentEnd;
	private final AdfComponentModelScanner adfComponentScanner;
	/**
	 * Stays null until the first call to getComponentAttributes, and is filled then.
	 */
	private List<AdfComponentAttribute> cachedAttributes;
	
	protected AdfComponentInfo(AdfComponentModelScanner scanner, int startIndex, int endIndex) {
		this.adfComponentScanner = scanner;
		this.componentStart = startIndex;
		this.componentEnd = endIndex;
	}

	public int getComponentStart() {
		return componentStart;
	}

	public int getComponentEnd() {
		return componentEnd;
	}

	public String getComponentType() {
		return adfComponentScanner.parseComponentType(this);
	}

	public String getComponentFullID() {
		return adfComponentScanner.parseComponentFullId(this);
	}
	
	public List<AdfComponentAttribute> getComponentAttributes() {
		// Drains the scanner's attribute iterator once. The iterator's next can return null at the
		// end, so nulls are skipped. Later calls return the same list object, so changes a caller
		// makes to it persist.
		if (cachedAttributes == null) {
			Iterator<AdfComponentAttribute> attrIterator = adfComponentScanner.getAdfAttributeIterator(this);
			cachedAttributes = new ArrayList<AdfComponentAttribute>();
			while (attrIterator.hasNext()) {
				AdfComponentAttribute attribute = attrIterator.next();
				if (attribute != null) {			
					cachedAttributes.add(attribute);
				}
			}
		} 
		return cachedAttributes;
	}	

	public static class AdfComponentAttribute {

		private final int attributeStart;
		private final int attributeEnd;
		private final AdfComponentModelScanner adfComponentScanner;

		protected AdfComponentAttribute(AdfComponentModelScanner scanner, int startIndex, int endIndex) {
			this.adfComponentScanner = scanner;
			this.attributeStart = startIndex;
			this.attributeEnd = endIndex;
		}

		public int getAttributeStart() {
			return attributeStart;
		}

		public int getAttributeEnd() {
			return attributeEnd;
		}

		public String getAttributeName() {
			return adfComponentScanner.parseAttributeName(this);
		}

		public String getAttributeValue() {
			return adfComponentScanner.parseAttributeValue(this);
		}

	}

	protected String getRawString() {
		return adfComponentScanner.getAdfRawString(this);
	}	

}
