/*
 * Integer markers for each AMF0 value type, the single byte in front of every AMF0 value, which
 * Amf0Input switches on. The movie clip and unsupported markers have no case there, so reading
 * them throws. The recordset marker is accepted, but no payload is read for it.
 */
package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

/**
 * Type markers for AMF0 (Action Message Format).
 */
public interface Amf0Types {
	public static final int NUMBERTYPE_MARKER = 0x00; // double
	public static final int BOOLEANTYPE_MARKER = 0x01;
	public static final int STRINGTYPE_MARKER = 0x02;
	public static final int OBJECTTYPE_MARKER = 0x03;
	public static final int MOVIECLIPTYPE_MARKER = 0x04; // reserved, not
															// supported
	public static final int NULLTYPE_MARKER = 0x05;
	public static final int UNDEFINEDTYPE_MARKER = 0x06;
	public static final int REFERENCETYPE_MARKER = 0x07;
	public static final int ECMAARRAYTYPE_MARKER = 0x08;
	public static final int OBJECTENDTYPE_MARKER = 0x09;
	public static final int STRICTARRAYTYPE_MARKER = 0x0A;
	public static final int DATETYPE_MARKER = 0x0B;
	public static final int LONGSTRINGTYPE_MARKER = 0x0C;
	public static final int UNSUPPORTEDTYPE_MARKER = 0x0D;
	public static final int RECORDSETTYPE_MARKER = 0x0E; // reserved, not
															// supported
	public static final int XMLOBJECTTYPE_MARKER = 0x0F;
	public static final int TYPEDOBJECTTYPE_MARKER = 0x10;
	/**
	 * After this marker the value is encoded as AMF3 and read by Amf3Input.
	 */
	public static final int AVMPLUSOBJECTTYPE_MARKER = 0x11; // Switch to AMF3

}
