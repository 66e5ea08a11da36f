/*
 * Decodes AMF3-encoded values into Java objects. readObject reads a variable-length type marker
 * and dispatches to a reader per type. Strings, dates, arrays, objects, XML and byte arrays start
 * with a U29 header whose low bit marks an inline value (1) or a reference (0), whose remaining
 * bits index a table. Strings, complex values and class descriptors have separate tables, filled
 * in stream order and kept until clearStoredObjects. Each reader must add its entry at the same
 * point the writer did, or later references resolve to the wrong value.
 */
package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

import java.io.DataInputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UTFDataFormatException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.util.ASClassDescriptor;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Extension to DataInputStream that adds capabilities for reading AMF3 data
 */
public class Amf3Input extends DataInputStream implements Amf3Types, AmfInput {
	/**
	 * Holds only non-empty strings, since the empty string is never added.
	 */
	private final List<String> storedStrings = new ArrayList<String>();
	/**
	 * Arrays and objects are added before their members are read, so members may reference them.
	 */
	private final List<Object> storedObjects = new ArrayList<Object>();
	private final List<ASClassDescriptor> storedClassDescriptors = new ArrayList<ASClassDescriptor>();

	public Amf3Input(InputStream in) {
		super(in);
	}

	@Override
	public void clearStoredObjects() {
		storedStrings.clear();
		storedObjects.clear();
		storedClassDescriptors.clear();
	}

	@Override
	public Object readObject() throws IOException {
		Object obj = null;
		try {
			// The marker is read as a U29. Types 0 to 12 fit in one byte, so it equals that byte.
			int type = readUInt29();
			obj = readObjectValue(type);
		} catch (IOException ex) {
			throw ex;
		}
		return obj;
	}

	Object readObjectValue(int type) throws IOException {
		switch (type) {
		case 0: // undefined
		case 1: // null
			return null;
		case 2: // false
			return Boolean.FALSE;
		case 3: // true
			return Boolean.TRUE;
		case 4: // integer
			// Returned as an Integer, with the U29 sign extension applied.
			return readUInt29();
		case 5: // double
			return readDoubleValue();
		case 6: // string
			return readString();
		case 7: // xml document
			return readXmlDoc("document");
		case 8: // date
			return readDate();
		case 9: // array
			return readArray();
		case 10: // object
			return readScriptObject();
		case 11: // xml
			return readXmlDoc("documentAVM");
		case 12: // byte array
			return readByteArray();
		// Produce an error for all types we don't support
		}
		throw new IOException("Encountered Unknown type: " + type);
	}

	/**
	 * A U29 is up to four big-endian bytes. The first three give 7 bits each, with the high bit
	 * meaning more follow, and a fourth byte gives all 8 bits. Example: 0x81 0x00 gives res=1,
	 * then (1<<7)|0 = 128.
	 */
	int readUInt29() throws IOException {
		int count = 0;
		int res = 0;
		int b = readUnsignedByte();

		while (((b & 0x80) != 0) && count < 3) {
			res <<= 7;
			res |= b & 0x7F;

			b = readUnsignedByte();
			count++;
		}

		if (count < 3) {
			res <<= 7;
			res |= b;
		} else {
			// the fourth byte contributes all 8 bits
			res <<= 8;
			res |= b;
			// Bit 28 set means a negative 29-bit value, and the top three bits are filled for
			// 32-bit two's complement. Example: FF FF FF FF builds 0x1FFFFFFF, which becomes -1.
			if ((res & 0x10000000) != 0)
				res |= 0xE0000000; // sign extend negative number
		}

		return res;
	}

	Double readDoubleValue() throws IOException {
		double d = readDouble();
		// NaN is returned as null, not as Double.NaN.
		return Double.isNaN(d) ? null : Double.valueOf(d);
	}

	String readString() throws IOException {
		String result = null;
		int type = readUInt29();

		// Low bit 0 is a reference into storedStrings at header >> 1, so header 0x04 means entry
		// 2.
		if ((type & 0x01) == 0) {
			int ref = type >> 1;
			result = getFromStoredStrings(ref);
		} else {
			// For an inline string, header >> 1 is the byte count. utfChars is sized to that count
			// because each char takes at least one byte, and iChars tracks how many chars were
			// actually decoded.
			int length = type >> 1;
			if (length > 0) {
				byte[] utfBytes = new byte[length];
				char[] utfChars = new char[length];
				int c, char2, char3;
				int iBytes = 0, iChars = 0;

				readFully(utfBytes);

				while (iBytes < length) {
					c = utfBytes[iBytes++] & 0xff;
					if (c <= 0x7F)
						utfChars[iChars++] = (char) c;
					else {
						switch (c >> 4) {
						case 12:
						case 13:
							/* 110x xxxx 10xx xxxx */
							char2 = utfBytes[iBytes++];
							if ((char2 & 0xC0) != 0x80)
								throw new UTFDataFormatException("Malformed input, byte: " + (iBytes - 2));
							utfChars[iChars++] = (char) (((c & 0x1F) << 6) | (char2 & 0x3F));
							break;
						case 14:
							/* 1110 xxxx 10xx xxxx 10xx xxxx */
							char2 = utfBytes[iBytes++];
							char3 = utfBytes[iBytes++];
							if (((char2 & 0xC0) != 0x80) || ((char3 & 0xC0) != 0x80))
								throw new UTFDataFormatException("Malformed input, byte: " + (iBytes - 3));
							utfChars[iChars++] = (char) (((c & 0x0F) << 12) | ((char2 & 0x3F) << 6) | ((char3 & 0x3F) << 0));
							break;
						default:
							/* 10xx xxxx, 1111 xxxx */
							throw new UTFDataFormatException("Malformed input, byte: " + (iBytes - 1));
						}
					}
				}
				result = new String(utfChars, 0, iChars);
				addToStoredStrings(result);
			} else
				result = "";
		}

		return result;
	}

	Date readDate() throws IOException {
		Date result = null;
		int type = readUInt29();

		if ((type & 0x01) == 0) {
			int ref = type >> 1;
			result = (Date) getFromStoredObjects(ref);
		} else {
			// Always at least a 64 bit value
			result = new Date((long) readDouble());
			addToStoredObjects(result);
		}

		return result;
	}

	Object readArray() throws IOException {
		Object result = null;
		int type = readUInt29();
		int size;

		// Inline header: size is the dense element count. Associative string keys come first and
		// end with an empty string.
		if ((type & 0x01) != 0) {
			size = type >> 1;
			String key = readString();

			// An empty first key means a dense-only array, returned as Object[]. Otherwise a
			// HashMap holds the string keys, then Integer keys 0 to size-1 for the dense part.
			if (key.length() == 0) {
				Object[] objects = new Object[size];
				// Stored before elements are read so an element can reference its own array.
				addToStoredObjects(objects);

				for (int i = 0; i < size; i++)
					objects[i] = readObject();

				result = objects;
			} else {
				Map<Object, Object> map = new HashMap<Object, Object>();
				addToStoredObjects(map);

				while (key.length() > 0) {
					map.put(key, readObject());
					key = readString();
				}

				for (int i = 0; i < size; i++)
					map.put(i, readObject());

				result = map;
			}
		} else {
			int ref = type >> 1;
			result = getFromStoredObjects(ref);
		}

		return result;
	}

	Object readScriptObject() throws IOException {
		Object result = null;
		ASClassDescriptor desc = null;

		int type = readUInt29();

		if ((type & 0x01) == 0) {
			int ref = type >> 1;
			result = getFromStoredObjects(ref);
		} else {
			// Header bits: bit 0 marks an inline object, bit 1 inline traits, bits 2 and 3 the
			// encoding (1 externalizable, 2 dynamic), and the rest the property count. Example:
			// 0x0B is inline traits, encoding 2, 0 properties.
			boolean inlineClassDef = ((type >> 1) & 0x01) != 0;
			if (inlineClassDef) {
				int propertiesCount = type >> 4;
				byte encoding = (byte) ((type >> 2) & 0x03);
				String javaClassName = readString();
				desc = new ASClassDescriptor(javaClassName, encoding);
				addToStoredClassDescriptors(desc);
				for (int i = 0; i < propertiesCount; i++) {
					String name = readString();
					desc.defineProperty(name);
				}
			} else {
				// With traits referenced, the traits-table index is header >> 2.
				desc = getFromStoredClassDescriptors(type >> 2);
			}

			int objectEncoding = desc.getEncoding();
			// The instance is stored before its members are read so self-references resolve. A
			// null result still takes a slot, which keeps later indices in step.
			result = desc.newInstance();
			addToStoredObjects(result);

			// Ignore uninstantiated (null) objects
			if (result == null)
				return null;

			// Externalizable objects read their own content
			if ((objectEncoding & 0x01) != 0) {
				if (result instanceof Externalizable) {
					try {
						((Externalizable) result).readExternal(this);
					} catch (Exception e) {
						throw new IOException("Unable to read externalizable object: " + result, e);
					}
				} else
					throw new IOException("Java class " + result.getClass().getName()
							+ " must implement java.io.Externalizable to read flash.utils.IExternalizable instances");
			} else {
				// Start reading object properties
				if (desc.getPropertiesCount() > 0) {
					for (int i = 0; i < desc.getPropertiesCount(); i++) {
						// Each sealed property value begins with a one-byte marker that
						// readObjectValue decodes. It is set by index in traits order.
						byte vType = readByte();
						Object value = readObjectValue(vType);

						desc.setPropertyValue(i, result, value);
					}
				}

				// dynamic objects: further name/value pairs until an empty name
				if (objectEncoding == 0x02) {
					String name = null;
					while ((name = readString()).length() != 0) {
						byte vType = readByte();
						Object value = readObjectValue(vType);
						desc.setPropertyValue(name, result, value);
					}
				}
			}
		}

		return result;
	}

	// version can be either 'document' or 'documentAVM'
	XMLDocumentWrapper readXmlDoc(String type) throws IOException {
		// Low bit 0 is a reference into storedObjects. Otherwise header >> 1 is the byte length of
		// UTF-8 text.
		int header = readUInt29();
		if ((header & 0x01) == 0)
			return (XMLDocumentWrapper) getFromStoredObjects(header >> 1);
		String xml = new String(readBytes(header >> 1), "UTF-8");
		XMLDocumentWrapper result = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = null;
		Document document = null;
		try {
			// Do not resolve external entities or DTDs from received data
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			// "documentAVM" turns on namespace awareness and disables validation, while "document"
			// keeps the factory defaults.
			if (type.equals("documentAVM")) {
				factory.setNamespaceAware(true);
				factory.setValidating(false);
			}
			builder = factory.newDocumentBuilder();
			document = builder.parse(new InputSource(new StringReader(xml)));

			factory.newDocumentBuilder();
			result = new XMLDocumentWrapper(document, type);
		} catch (Exception e) {
			throw new IOException("Error parsing amf xml document: " + e.getMessage());
		}
		// Stored only after a successful parse, so a failed parse adds no table entry.
		addToStoredObjects(result);

		return result;
	}

	byte[] readByteArray() throws IOException {
		byte[] result = (byte[]) null;
		int type = readUInt29();

		// Low bit 0 is a reference into storedObjects. Otherwise header >> 1 is the byte count.
		if ((type & 0x01) == 0) {
			int ref = type >> 1;
			result = (byte[]) getFromStoredObjects(ref);
		} else {
			result = readBytes(type >> 1);
			addToStoredObjects(result);
		}

		return result;
	}

	private void addToStoredStrings(String s) {
		storedStrings.add(s);
	}

	private String getFromStoredStrings(int index) {
		return storedStrings.get(index);
	}

	private int addToStoredObjects(Object o) {
		int index = storedObjects.size();

		storedObjects.add(o);
		return index;
	}

	private Object getFromStoredObjects(int index) {
		return storedObjects.get(index);
	}

	private void addToStoredClassDescriptors(ASClassDescriptor desc) {
		storedClassDescriptors.add(desc);
	}

	private ASClassDescriptor getFromStoredClassDescriptors(int index) {
		return storedClassDescriptors.get(index);
	}

	/**
	 * readFully blocks until count bytes arrive, or throws EOFException if the stream ends first.
	 */
	private byte[] readBytes(int count) throws IOException {
		byte[] bytes = new byte[count];

		readFully(bytes);
		return bytes;
	}
}
