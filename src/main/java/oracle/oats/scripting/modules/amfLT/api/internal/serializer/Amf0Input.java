/*
 * Decodes AMF0-encoded values from a byte stream into Java objects. readObject reads one marker
 * byte, and readObjectValue(int) branches on it to read numbers, booleans, strings, dates, XML,
 * anonymous or typed ASObjects, strict arrays and ECMA arrays, recursing for nested values.
 * Objects and strict arrays are appended to storedObjects before their contents are read, so a
 * reference marker can point back to a value that is still being filled. An AVM+ marker hands that
 * value to a lazily created Amf3Input over the constructor's stream; that reader keeps its own
 * reference tables, and clearStoredObjects resets both.
 */
package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Extension to DataInputStream that adds capabilities for reading AMF0 data
 */
public class Amf0Input extends DataInputStream implements Amf0Types, AmfInput {
	/**
	 * Reference table for AMF0 reference markers. Its index is the order in which objects and
	 * strict arrays were first met in the stream, and entries are only removed by
	 * clearStoredObjects.
	 */
	private final List<Object> storedObjects;
	/**
	 * Created on the first AVM+ marker and then reused, so AMF3 reference tables carry across
	 * every AMF3 value in this stream until cleared.
	 */
	private AmfInput amf3Input;
	/**
	 * The stream given to the constructor, not this wrapper, which the AMF3 reader wraps.
	 */
	private final InputStream rawInputStream;

	public Amf0Input(InputStream in) {
		super(in);
		rawInputStream = in;
		storedObjects = new ArrayList<Object>();
	}

	@Override
	public void clearStoredObjects() {
		storedObjects.clear();
		if (amf3Input != null)
			amf3Input.clearStoredObjects();
	}

	@Override
	public Object readObject() throws ClassNotFoundException, IOException {
		// readByte is signed, and markers here are 0x00 to 0x11, so they match as is. Any byte of
		// 0x80 or above turns negative and reaches the default case.
		int type = readByte();
		return readObjectValue(type);
	}

	Object readObjectValue(int type) throws ClassNotFoundException, IOException {
		Object value = null;

		switch (type) {
		case NUMBERTYPE_MARKER:
			value = Double.valueOf(readDouble());
			break;
		case BOOLEANTYPE_MARKER:
			value = Boolean.valueOf(readBoolean());
			break;
		case STRINGTYPE_MARKER:
			value = readString();
			break;
		case OBJECTTYPE_MARKER:
			value = readObjectValue();
			break;
		// Null and undefined both give null, which makes readObjectValue(ASObject) drop the key.
		case NULLTYPE_MARKER:
			break;
		case UNDEFINEDTYPE_MARKER:
			break;
		case REFERENCETYPE_MARKER:
			value = readStoredObject();
			break;
		case ECMAARRAYTYPE_MARKER:
			value = readECMAArrayValue();
			break;
		case OBJECTENDTYPE_MARKER:
			break;
		case STRICTARRAYTYPE_MARKER:
			value = readArrayValue();
			break;
		case DATETYPE_MARKER:
			value = readDate();
			break;
		case LONGSTRINGTYPE_MARKER:
			value = readLongUTF();
			break;
		// A recordset marker reads no payload and gives null.
		case RECORDSETTYPE_MARKER:
			break;
		case XMLOBJECTTYPE_MARKER:
			value = readXml();
			break;
		// A typed object is a UTF class name followed by the same key/value layout as an anonymous
		// object.
		case TYPEDOBJECTTYPE_MARKER:
			String typeName = readUTF();
			value = readObjectValue(new ASObject(typeName));
			break;
		case AVMPLUSOBJECTTYPE_MARKER:
			value = readAMF3Data();
			break;
		default:
			throw new IOException("Encountered Unknown/unsupported object type " + type);
		}

		return value;
	}

	String readString() throws IOException {
		return readUTF();
	}

	Object readStoredObject() throws IOException {
		// The index is a 16-bit unsigned value. An index past the table's end throws
		// IndexOutOfBoundsException from List.get.
		int ref = readUnsignedShort();
		return storedObjects.get(ref);
	}

	ASObject readECMAArrayValue() throws ClassNotFoundException, IOException {
		int atLeast = readInt();

		/*
		 * An ECMA array is read as a normal object; the element count is not
		 * used
		 */
		ASObject value = readObjectValue();

		return value;
	}

	ASObject readObjectValue() throws ClassNotFoundException, IOException {
		ASObject aso = new ASObject();
		return readObjectValue(aso);
	}

	/**
	 * Layout is repeated (UTF key, marker, value) groups, ended by a key followed by
	 * OBJECTENDTYPE_MARKER, and that last key is read and discarded. Example: key "a", 0x00, an
	 * 8-byte double, then an empty key and 0x09 gives {a=double}.
	 */
	ASObject readObjectValue(ASObject aso) throws ClassNotFoundException, IOException {
		String key;
		byte type;

		// Registered before its children are read so nested reference markers resolve to this
		// object.
		rememberObject(aso);
		
		key = readUTF();
		while ((type = readByte()) != OBJECTENDTYPE_MARKER)
		{
			Object value = readObjectValue(type);
			// Null and undefined values are not stored, so their keys are absent from the result.
			if (value != null) {
				aso.put(key, value);
			}

			key = readUTF();
		}

		return aso;
	}

	List<?> readArrayValue() throws ClassNotFoundException, IOException {
		List<Object> array = new ArrayList<Object>();
		int type;
		Object data;

		rememberObject(array);

		// readInt is signed. A negative length skips the loop and gives an empty list.
		long length = readInt();

		for (long i = 0; i < length; i++) {
			type = readByte();
			data = readObjectValue(type);
			array.add(data);
		}

		return array;
	}

	Date readDate() throws IOException {
		// Milliseconds since the epoch as a double. The cast drops any fraction.
		long time = (long) readDouble();
		readShort(); // The timezone is ignored.
		Date date = new Date(time);
		return date;
	}

	/**
	 * Like readUTF but with a 32-bit length, so it can exceed 65535 bytes. It decodes 1-to-3-byte
	 * modified UTF-8 sequences.
	 */
	Object readLongUTF() throws IOException {
		int utflen = readInt();

		StringBuffer str = new StringBuffer(utflen);
		byte bytearr[] = new byte[utflen];
		int c, char2, char3;
		int count = 0;

		readFully(bytearr, 0, utflen);

		while (count < utflen) {
			c = bytearr[count] & 0xff;
			// The high nibble picks the sequence length: 0 to 7 one byte, 12 or 13 two bytes, 14
			// three bytes. Example: C3 A9 gives c=0xC3, nibble 12, char (0x03<<6)|0x29 = 0xE9.
			switch (c >> 4) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				/* 0xxxxxxx */
				count++;
				str.append((char) c);
				break;
			case 12:
			case 13:
				/* 110x xxxx 10xx xxxx */
				count += 2;
				// Checked before the continuation bytes are read, so a truncated sequence throws
				// UTFDataFormatException rather than indexing past the array.
				if (count > utflen)
					throw new UTFDataFormatException();
				char2 = bytearr[count - 1];
				if ((char2 & 0xC0) != 0x80)
					throw new UTFDataFormatException();
				str.append((char) (((c & 0x1F) << 6) | (char2 & 0x3F)));
				break;
			case 14:
				/* 1110 xxxx 10xx xxxx 10xx xxxx */
				count += 3;
				if (count > utflen)
					throw new UTFDataFormatException();
				char2 = bytearr[count - 2];
				char3 = bytearr[count - 1];
				if (((char2 & 0xC0) != 0x80) || ((char3 & 0xC0) != 0x80))
					throw new UTFDataFormatException();
				str.append((char) (((c & 0x0F) << 12) | ((char2 & 0x3F) << 6) | ((char3 & 0x3F) << 0)));
				break;
			default:
				/* 10xx xxxx, 1111 xxxx */
				throw new UTFDataFormatException();
			}
		}

		return new String(str);
	}

	Document readXml() throws IOException {
		Document document = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// A 32-bit length prefix, then that many bytes of XML text.
		int length = readInt();
		try {
			// Do not resolve external entities or DTDs from received data
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			byte[] buf = new byte[length];
			readFully(buf, 0, length);
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(new ByteArrayInputStream(buf));
		} catch (Exception e) {
			// Any configuration, read or parse failure inside the try, including EOF, is rethrown
			// as an IOException carrying only the message.
			throw new IOException("Error parsing amf xml document: " + e.getMessage());
		}

		return document;
	}

	Object readAMF3Data() throws ClassNotFoundException, IOException {
		if (amf3Input == null)
			amf3Input = new Amf3Input(rawInputStream);
		// Amf3Input reads one complete AMF3 value, then control returns to the AMF0 caller.
		return amf3Input.readObject();
	}

	/**
	 * Appends and returns the index the object was stored at.
	 */
	private int rememberObject(Object obj) {
		int pos = storedObjects.size();
		storedObjects.add(obj);
		return pos;
	}
}
