/*
 * Escapes or detects the three characters that cannot appear raw inside a double-quoted XML
 * attribute value: less-than, double quote and ampersand.
 */
package oracle.oats.scripting.modules.formsLT.utils;

public class StringEncoder {
	
	private static final char C_LT = '<';
	private static final char C_QUOT = '"';
	private static final char C_AND = '&';
	private static final String S_XML_LT = "&lt;";
	private static final String S_XML_QUOT = "&quot;";
	private static final String S_XML_AND = "&amp;";
	
	/**
	 * Other characters, including '>' and the apostrophe, pass through unchanged; a<"b&c becomes
	 * a&lt;&quot;b&amp;c, and null stays null.
	 */
	public static String escapeXMLChar(String str){
		if(str == null) return null;
		StringBuilder buffer = new StringBuilder(str.length());
		for(int i = 0; i < str.length(); i++){
			switch( str.charAt(i) ){
			case C_LT:
				buffer.append(S_XML_LT);
				break;
			case C_QUOT:
				buffer.append(S_XML_QUOT);
				break;
			case C_AND:
				buffer.append(S_XML_AND);
				break;
			default:
				buffer.append(str.charAt(i));
			}
		}
		return buffer.toString();
	}
	
	/**
	 * True when at least one of the three characters occurs; null gives false.
	 */
	public static boolean needEscapeXMLChar(String str){
		if( str == null) return false;
		if( str.indexOf(C_LT) < 0 && str.indexOf(C_QUOT) < 0 && str.indexOf(C_AND) < 0 ) return false;
		return true;
	}

}
