/*
 * Turns the attributes of one Property XML element into an integer action code and a typed Java
 * value. For each such element, OracleMessageParser's SAX handler creates an instance, calls
 * setAttributes, and adds the action and value to the Message on top of its stack. The type
 * attribute decides which other attributes are read and how they are converted. An unknown type
 * stops the parse with a SAXException.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback.util;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Date;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OracleProperty {

	/**
	 * The parser's startElement compares this against the element's local name, so namespace
	 * prefixes are ignored.
	 */
	static public final String TagProperty = "Property"; 
	static public final String AttrActionString = "actionString";
	static public final String AttrAction = "action";
	static public final String AttrType = "type";
	
    static public final String TYPE_INTEGER = "java.lang.Integer";
    static public final String TYPE_BOOLEAN = "java.lang.Boolean";
    static public final String TYPE_FLOAT = "java.lang.Float";
    static public final String TYPE_CHARACTER = "java.lang.Character";
    static public final String TYPE_BYTE = "java.lang.Byte";
    static public final String TYPE_STRING = "java.lang.String";
    static public final String TYPE_DATE = "java.util.Date";
    static public final String TYPE_POINT = "java.awt.Point";
    static public final String TYPE_RECTANGLE = "java.awt.Rectangle";
    static public final String TYPE_MESSAGE = "oracle.forms.engine.Message";
    static public final String TYPE_STRINGS = "[Ljava.lang.String;";
    static public final String TYPE_BYTES = "[B";
    static public final String TYPE_NULL = "null";
    
    static public final String VALUE_VALUE = "value";
    static public final String VALUE_POINTX="pointx";
    static public final String VALUE_POINTY="pointy";
    static public final String VALUE_TOPLEFTX="topleftx";
    static public final String VALUE_TOPLEFTY="toplefty";
    static public final String VALUE_WIDTH="width";
    static public final String VALUE_HEIGHT="height";
    static public final String VALUE_LENGTH="length";
	
	private int m_action;
	private String m_type;
	/**
	 * Stays null for message-typed and null-typed properties, so callers get null as the value for
	 * both.
	 */
	private Object m_obj;
	
	/**
	 * A missing or non-numeric action or value attribute throws an unchecked NumberFormatException
	 * instead of a SAXException. OracleMessageParser catches both, because it catches every
	 * Exception around parse.
	 */
	public static void setAttributes(OracleProperty prop, Attributes atts) throws SAXException
	{
		//Attributes can be in any order, so we must sort through what's known
	    final int action = Integer.parseInt(atts.getValue(AttrAction));
	    final String type = atts.getValue(AttrType);
	
	    prop.setPropertyAction(action);
	    prop.setPropertyType(type);
	    
	    if (TYPE_INTEGER.equals(type)) {

	        prop.setPropertyValue(Integer.valueOf(atts.getValue(VALUE_VALUE)));
	    }
	    else if (TYPE_BOOLEAN.equals(type)) {

	        prop.setPropertyValue(Boolean.valueOf(atts.getValue(VALUE_VALUE)));
	    }
	    else if (TYPE_FLOAT.equals(type)) {

	        prop.setPropertyValue(Float.valueOf(atts.getValue(VALUE_VALUE)));
	    }
	    else if (TYPE_CHARACTER.equals(type)) {

	        // Only the first character is kept, and an empty value throws
	        // StringIndexOutOfBoundsException.
	        prop.setPropertyValue(atts.getValue(VALUE_VALUE).charAt(0));

	    }
	    else if (TYPE_BYTE.equals(type)) {

	        prop.setPropertyValue(Byte.valueOf(atts.getValue(VALUE_VALUE)));

	    }
	    else if (TYPE_STRING.equals(type)) {

	        prop.setPropertyValue(atts.getValue(VALUE_VALUE));

	    }
	    else if (TYPE_DATE.equals(type)) {

	        // The value is read as milliseconds since the Java epoch.
	        prop.setPropertyValue(new Date(Long.parseLong(atts.getValue(VALUE_VALUE))));

	    }
	    else if (TYPE_POINT.equals(type)) {

	        // Coordinates are parsed as floats and truncated toward zero, so pointx="3.9" becomes
	        // 3 and "-2.5" becomes -2.
	        prop.setPropertyValue(new Point((int)Float.parseFloat(atts.getValue(VALUE_POINTX)), (int)Float.parseFloat(atts.getValue(VALUE_POINTY))));
	    }
	    else if (TYPE_RECTANGLE.equals(type)) {

	        prop.setPropertyValue(new Rectangle((int)Float.parseFloat(atts.getValue(VALUE_TOPLEFTX)), (int)Float.parseFloat(atts.getValue(VALUE_TOPLEFTY)), (int)Float.parseFloat(atts.getValue(VALUE_WIDTH)), (int)Float.parseFloat(atts.getValue(VALUE_HEIGHT))));

	    }
	    else if (TYPE_STRINGS.equals(type)) {
	        // The element count comes from the length attribute, and each element comes from its
	        // own attribute named value0, value1 and so on. A missing one stays null, and
	        // length="0" gives an empty array, as in the parser's sample message.
	        final int length = Integer.parseInt(atts.getValue(VALUE_LENGTH));
	        final String[] strings = new String[length];
	        for (int s = 0; s < length; s++) {
	            strings[s] = atts.getValue(VALUE_VALUE + s);
	        }

	        prop.setPropertyValue(strings);

	    }
	    else if (TYPE_BYTES.equals(type)) {
	        final int length = Integer.parseInt(atts.getValue(VALUE_LENGTH));
	        final byte[] bytes = new byte[length];
	        // All bytes sit in one comma-separated value attribute: length="3" with value="1,-2,3"
	        // gives {1,-2,3}. Fewer tokens than length throws NoSuchElementException, and extra
	        // tokens are ignored.
	        final StringTokenizer values = new StringTokenizer(atts.getValue(VALUE_VALUE),",");
	        for (int b = 0; b < length; b++) {
	            bytes[b] = Byte.parseByte(values.nextToken());
	        }

	        prop.setPropertyValue(bytes);

	    }
	    else if (TYPE_NULL.equals(type)) {

	        prop.setPropertyValue(null);

	    }
	    else if (TYPE_MESSAGE.equals(type)) {

	        // nested message values are filled in by the parser

	    }
	    else {
	        // Thrown only when type matches none of the constants above, including when the type
	        // attribute is missing.
	        throw new SAXException("unknown property type " + type);
	    }
	}

	public int getPropertyAction() {
		return m_action;
	}

	public void setPropertyAction(int m_action) {
		this.m_action = m_action;
	}

	public void setPropertyType(String m_type) {
		this.m_type = m_type;
	}

	public Object getPropertyValue() {
		return m_obj;
	}

	public void setPropertyValue(Object m_obj) {
		this.m_obj = m_obj;
	}
	
	
}
