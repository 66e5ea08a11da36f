/*
 * Scans a script-like text for component constructors that begin with "new AdfRich" and reads the
 * type, full id and attributes out of them by offset arithmetic on one shared content string.
 * Components and attributes come out lazily through two iterators. Each step resumes from the end
 * offset of the item returned before it, so items must be taken in order, and hasNext and next
 * each compute the next start on their own. The parse methods search the content again on every
 * call and return null when a delimiter is not found within the item's range.
 */
package oracle.oats.scripting.modules.adfload.api.internal.model;

import java.util.Iterator;

import oracle.oats.scripting.modules.adfload.api.internal.model.AdfComponentInfo.AdfComponentAttribute;

public class AdfComponentModelScanner {
	
	// Pre-defined ADF string patterns
	private static final String ADF_COMP_PREFIX = "new AdfRich";
	private static final String ADF_COMP_SURFIX1 = "),";
	private static final String ADF_COMP_SURFIX2 = "));";
	private static final String ADF_COMP_SURFIX3 = "}),";
	private static final String ADF_COMP_SURFIX4 = "}));";	
	private static final String ADF_TYPE_PREFIX = "AdfRich";
	private static final char ADF_TYPE_END = '(';
	private static final String ADF_FULL_ID_PREFIX = "('";
	private static final String ADF_FULL_ID_SURFIX1 = "',";
	private static final String ADF_FULL_ID_SURFIX2 = "')";
	private static final String ATTR_SEPARATOR = ",'";
	private static final String ATTR_NV_SEPARATOR = "':";

	private static final char ATTRS_BEGIN_BRACKET = '{';
	private static final char ATTRS_END_BRACKET = '}';

	private static final char ATTRS_BEGIN_SMALL_BRACKET = '(';
	private static final char ATTRS_END_SMALL_BRACKET = ')';
	
	private static final char SINGLE_QUOTE = '\'';
	
	// Field
	private final String adfContent;
	
	

	// Public methods
	public AdfComponentModelScanner(String adfContent) {
		this.adfContent = adfContent;
	}

	public Iterator<AdfComponentInfo> getAdfComponentIterator() {
		return new AdfComponentIterator();
	}

	public Iterator<AdfComponentAttribute> getAdfAttributeIterator(AdfComponentInfo component) {
		return new AdfAttributeIterator(component);
	}

	public String parseComponentType(AdfComponentInfo componentInfo) {
		String typeStr = null;
		// The type runs from the first "AdfRich" at or after the component start up to the next
		// '(', and both must lie within the component end. For new AdfRichInputText('f1:t1',{...})
		// this gives AdfRichInputText.
		int typeStartIndex = adfContent.indexOf(ADF_TYPE_PREFIX, componentInfo.getComponentStart());
		if (typeStartIndex >= 0 && typeStartIndex <= componentInfo.getComponentEnd()) {
			int typeEndIndex = adfContent.indexOf(ADF_TYPE_END, typeStartIndex);
			if (typeEndIndex >= 0 && typeEndIndex <= componentInfo.getComponentEnd()) {
				typeStr = adfContent.substring(typeStartIndex, typeEndIndex);
			}
		}
		return typeStr;
	}

	public String parseComponentFullId(AdfComponentInfo componentInfo) {
		
		String idStr = null;
		
		// The full id is the text after the first (' up to the next ', or, if that is not before
		// the end, up to the next '). Both new AdfRichX('a:b',{...}) and new AdfRichX('a:b') give
		// a:b.
		int idStartIndex = adfContent.indexOf(ADF_FULL_ID_PREFIX, componentInfo.getComponentStart());
		if (idStartIndex >= 0 && idStartIndex <= componentInfo.getComponentEnd()) {
			
			int idEndIndex = adfContent.indexOf(ADF_FULL_ID_SURFIX1, idStartIndex);
			if (idEndIndex >= 0 && idEndIndex < componentInfo.getComponentEnd()) {
				idStr = adfContent.substring(idStartIndex + ADF_FULL_ID_PREFIX.length(), idEndIndex);
			} else {
				
				idEndIndex = adfContent.indexOf(ADF_FULL_ID_SURFIX2, idStartIndex);
				if (idEndIndex >= 0 && idEndIndex < componentInfo.getComponentEnd()) {
					idStr = adfContent.substring(idStartIndex + ADF_FULL_ID_PREFIX.length(), idEndIndex);
				}
			}
		}
		return idStr;
	}

	public String parseAttributeName(AdfComponentAttribute attrInfo) {
		String attrNameStr = null;
		int nvSeparatorIndex = adfContent.indexOf(ATTR_NV_SEPARATOR, attrInfo.getAttributeStart());
		// The separator must come after the start, so an attribute beginning with ': has no name.
		// The substring keeps the name's closing quote, which is why stripSingleQuote can remove
		// both quotes: 'name':'x' gives name.
		if (nvSeparatorIndex > attrInfo.getAttributeStart() && nvSeparatorIndex < attrInfo.getAttributeEnd()) {
			attrNameStr = adfContent.substring(attrInfo.getAttributeStart(), nvSeparatorIndex + 1);
		}
		return stripSingleQuote(attrNameStr);
	}
	

	public String parseAttributeValue(AdfComponentAttribute attrInfo) {
		String attrValue = null;
		int nvSeparatorIndex = adfContent.indexOf(ATTR_NV_SEPARATOR, attrInfo.getAttributeStart());
		if (nvSeparatorIndex > attrInfo.getAttributeStart() && nvSeparatorIndex < attrInfo.getAttributeEnd()) {
			// The value runs from after ': to the attribute end, which is the comma before the
			// next attribute or the closing brace. So 'x' becomes x, while an unquoted value such
			// as a number or a nested object is returned as it is.
			attrValue = adfContent.substring(nvSeparatorIndex + ATTR_NV_SEPARATOR.length(), attrInfo.getAttributeEnd());
		}
		return stripSingleQuote(attrValue);
	}
	

	// ======================================= Private methods ========================================
	
	
	protected String getAdfRawString(AdfComponentInfo componentInfo) {
		if (componentInfo.getComponentStart() >= 0 && componentInfo.getComponentEnd() <= adfContent.length()) {
			return adfContent.substring(componentInfo.getComponentStart(), componentInfo.getComponentEnd());
		} else {
			return null;
		}
	}
	

	private static String stripSingleQuote(String rawStr) {
		// Quotes are removed only when the string has at least two characters and starts and ends
		// with a quote. Null or a lone quote passes through unchanged.
		if (rawStr != null && rawStr.length() >= 2 && rawStr.charAt(0) == SINGLE_QUOTE && rawStr.charAt(rawStr.length()-1) ==SINGLE_QUOTE) {
			return rawStr.substring(1, rawStr.length()-1);
		} else {
			return rawStr;
		}
	}
	
	private int findNextComponentStart(int fromIndex) {

		int findIndex = -1;
		
		// A negative start means searching from the beginning; the iterators pass -1 for the first
		// component.
		if (fromIndex < 0) {
			fromIndex = 0; 
		}

		if (fromIndex < adfContent.length() ) {
			findIndex = adfContent.indexOf(ADF_COMP_PREFIX, fromIndex);
		}
		
		return findIndex;
	}
	
	/**
	 * The returned end points at the last character of a suffix, that is the ',' or ';'. The first
	 * ")," is compared with the first brace-based suffix ("}),", else "}));", else "));"). The
	 * brace-based end is kept when it comes later, unless the first '{' lies at or after the "),"
	 * comma. Example: in new AdfRichA('p:a',{'x':f(1),'y':'2'}), the ")," inside f(1) comes first,
	 * but '{' precedes it, so the end is the comma after "})".
	 */
	private int findNextComponentEnd(int fromIndex) {

		int findIndex  = -1;
		
		if (fromIndex < 0) {
			fromIndex = 0; 
		}
		
		if (fromIndex < adfContent.length() ) {
		
			findIndex = adfContent.indexOf(ADF_COMP_SURFIX1, fromIndex);
			if (findIndex == -1) {
				findIndex = adfContent.indexOf(ADF_COMP_SURFIX2, fromIndex);
				if (findIndex != -1) {
					findIndex = findIndex + (ADF_COMP_SURFIX2.length()-1);
				}
			} else {
				
				int tempIndex = adfContent.indexOf(ADF_COMP_SURFIX3, fromIndex);
				if (tempIndex == -1) {
					
					tempIndex = adfContent.indexOf(ADF_COMP_SURFIX4, fromIndex);
					if (tempIndex != -1) {
						tempIndex = tempIndex + (ADF_COMP_SURFIX4.length()-1);
					} else {
					
						tempIndex = adfContent.indexOf(ADF_COMP_SURFIX2, fromIndex);
						if (tempIndex != -1) {
							tempIndex = tempIndex + (ADF_COMP_SURFIX2.length()-1);
						}
					}
				} else {
					tempIndex = tempIndex + (ADF_COMP_SURFIX3.length()-1);
				}
				
				findIndex = findIndex + (ADF_COMP_SURFIX1.length()-1);
				
				if (tempIndex > findIndex) {
					
					int nextComponentStart = adfContent.indexOf('{', fromIndex);
					if (nextComponentStart != -1 && nextComponentStart < findIndex) {
						findIndex = tempIndex;  // {Scenario:\r fillComponent1('',{'name':'f14:FillComponent1','id':'f14'}\r});
					}
				} else {
					// When no brace-based suffix exists, the ")," end stands.
					if (tempIndex != -1) {
						findIndex = tempIndex;
					}
				}
			}
		}
		
		return findIndex;
	}
	
	/**
	 * Returns null when no further prefix exists or no suffix follows it. The end is searched from
	 * the component's start, not after it.
	 */
	private AdfComponentInfo scanForNextAdfComponent(int fromIndex) {
		
		AdfComponentInfo adfCompInfo  = null;
		
		int startIndex = findNextComponentStart(fromIndex);
		int endIndex = -1;
		if (startIndex != -1) {
			endIndex = findNextComponentEnd(startIndex);
		}
		
		if (endIndex != -1) {
			adfCompInfo  = new AdfComponentInfo(this, startIndex, endIndex);
		}
		
		return adfCompInfo;
	}

	/**
	 * An attribute normally ends at the first ",'" after its start. Characters are scanned while
	 * counting '{' and '(' against '}' and ')'. If that separator lies inside brackets, scanning
	 * continues to the character just after the bracket that returns to depth zero. With no
	 * separator in range, the attribute runs to indexLimit, the last '}'.
	 */
	private AdfComponentAttribute scanForNextAdfAttribute(int fromIndex, int indexLimit) {
		
		if (fromIndex >= 0 && fromIndex < indexLimit) {
			
			int commaIndex = adfContent.indexOf(ATTR_SEPARATOR, fromIndex);
			
			if (commaIndex > fromIndex && commaIndex < indexLimit) {
				
				int attrEndIndex = fromIndex;
				int bracketLevel = 0;
				
				while (attrEndIndex < indexLimit) {
					
					if ((attrEndIndex >= commaIndex) && (bracketLevel == 0)) {
						break;
					}
					
					if (ATTRS_BEGIN_BRACKET == adfContent.charAt(attrEndIndex) || ATTRS_BEGIN_SMALL_BRACKET == adfContent.charAt(attrEndIndex)) {
						
						bracketLevel++;
					} else if ( (ATTRS_END_BRACKET == adfContent.charAt(attrEndIndex)) || (ATTRS_END_SMALL_BRACKET == adfContent.charAt(attrEndIndex)) ) {
						bracketLevel--;
					}
					attrEndIndex++;
					
				}
				
				return new AdfComponentAttribute(this, fromIndex, attrEndIndex);
				
			} else {
				return new AdfComponentAttribute(this, fromIndex, indexLimit);
			}
		} else {
			return null;
		}
	}
	
	private int findNextAttrStart(int fromIndex, int indexLimit) {
		// Only checks that the offset is inside the attribute range. hasNext therefore stays true
		// while the previous attribute ends before the closing brace.
		if (fromIndex >= 0 && fromIndex < indexLimit) {
			return fromIndex;
		} else {
			return -1;
		}
	}	

	private class AdfComponentIterator implements Iterator<AdfComponentInfo> {


		private AdfComponentInfo currentComponent;
		/**
		 * Only hasNext sets and tests this field; next scans again on its own.
		 */
		private int statNextComponentStart;
		private boolean isIteratorEnd = false;
		
		@Override
		public boolean hasNext() {
			
			if (isIteratorEnd) {
				return false;
			} else {

				// hasNext can return true while next then returns null, when a prefix exists but
				// no end suffix follows it. In that case next sets isIteratorEnd, and later
				// hasNext calls return false.
				if (currentComponent == null) {
					statNextComponentStart = findNextComponentStart(-1);
				} else {
					statNextComponentStart = findNextComponentStart(currentComponent.getComponentEnd());
				}
				
				if (statNextComponentStart != -1) {
					return true;
				} else {
					return false;
				}
			}
		}

		@Override
		public AdfComponentInfo next() {

			AdfComponentInfo nextCompInfo = null;			
			
			if (currentComponent == null) {
				nextCompInfo = scanForNextAdfComponent(-1);
			} else {
				// Resumes at the previous end offset, which is the last character of that
				// component's suffix.
				nextCompInfo = scanForNextAdfComponent(currentComponent.getComponentEnd());
			}
			
			if (nextCompInfo != null) {				
				currentComponent = nextCompInfo;
			} else {
				isIteratorEnd = true;
			}
			
			return nextCompInfo;
		}

		@Override
		public void remove() {
		}
		
	}
			
	
	private class AdfAttributeIterator implements Iterator<AdfComponentAttribute> {

		private AdfComponentAttribute currentAttribute;
		private final int attributesStartIndex;
		private final int attributesEndIndex;
		private int statNextAttributeStart;
		private boolean isIteratorEnd = false;
		
		private AdfAttributeIterator(AdfComponentInfo component) {
			
			// Attributes lie between the first '{' at or after the component start and the last
			// '}' before the component end. A '{' found at or beyond the end leaves endIndex at
			// -1, so the range is empty.
			int attrBeginIndex = adfContent.indexOf('{', component.getComponentStart());
			int startIndex = -1;
			if (attrBeginIndex > -1) {
				startIndex = attrBeginIndex + 1;
			} 
			
			int endIndex = -1;
			if (startIndex > -1 && (startIndex < component.getComponentEnd())) {
				// lastIndexOf returns -1 when there is no '}', which makes endIndex equal
				// startIndex - 1 and leads to the empty-range branch below.
				endIndex = startIndex + adfContent.substring(startIndex, component.getComponentEnd()).lastIndexOf('}');
			}
			// -1 in both fields marks a component with no attribute object, and both iterator
			// methods check for it.
			if (endIndex <= startIndex) {
				attributesStartIndex = -1;
				attributesEndIndex = -1;
			} else {
				attributesStartIndex = startIndex;
				attributesEndIndex = endIndex;
			}
		}
		
		@Override
		public boolean hasNext() {
			
			if (attributesStartIndex == -1 || isIteratorEnd) {
				return false;
			} else {

				if (currentAttribute == null) {
					statNextAttributeStart = findNextAttrStart(attributesStartIndex, attributesEndIndex);
				} else {
					statNextAttributeStart = findNextAttrStart(currentAttribute.getAttributeEnd(), attributesEndIndex);
				}
				
				if (statNextAttributeStart != -1) {
					return true;
				} else {
					return false;
				}
			}
			
		}

		@Override
		public AdfComponentAttribute next() {
			
			if (attributesStartIndex == -1) {
				return null;
			} else {
				
				AdfComponentAttribute nextAttribute = null;

				if (currentAttribute == null) {
					nextAttribute = scanForNextAdfAttribute(attributesStartIndex, attributesEndIndex);
				} else {
					// The +1 skips the comma that ended the previous attribute, so the next
					// attribute starts at its opening quote.
					nextAttribute = scanForNextAdfAttribute(currentAttribute.getAttributeEnd() + 1, attributesEndIndex);
				}

				if (nextAttribute != null) {
					currentAttribute = nextAttribute;
				} else {
					isIteratorEnd = true;
				}

				return nextAttribute;
				
			}
		}

		@Override
		public void remove() {
		}
		
	}
	
	
	
}
