package oracle.oats.xml.BeanSerialization;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes objects as XML and reads them back, in UTF-8. The object graph itself is written by the
 * serializer of oracle.oats.utilities.serialization.
 */
public final class XmlSerializer {
	private XmlSerializer() {
	}

	/** Returns the XML of the object; where out is given, the XML is written to it as well. */
	private static String save(Object object, Writer out) throws XmlSerializationException {
		String xml;
		try {
			xml = oracle.oats.utilities.serialization.XmlSerializer.save(object);
		} catch (oracle.oats.utilities.serialization.XmlSerializationException e) {
			throw new XmlSerializationException("Could not serialize " + object, e);
		}
		if (out != null && xml != null) {
			try {
				out.write(xml);
				out.flush();
			} catch (IOException e) {
				throw new XmlSerializationException("Could not write the xml of " + object, e);
			}
		}
		return xml;
	}

	public static Object load(String xml) throws XmlSerializationException {
		try {
			return oracle.oats.utilities.serialization.XmlSerializer.load(xml);
		} catch (oracle.oats.utilities.serialization.XmlSerializationException e) {
			throw new XmlSerializationException("Could not read the xml", e);
		}
	}

	/** A UTF-8 reader over the stream. */
	public static Reader getStreamReader(InputStream stream) {
		return new InputStreamReader(stream, StandardCharsets.UTF_8);
	}

	/** A buffered UTF-8 writer over the stream; a buffer size of 0 or less takes the default size. */
	public static Writer getStreamWriter(OutputStream stream, int bufferSize) throws XmlSerializationException {
		Writer w = new OutputStreamWriter(stream, StandardCharsets.UTF_8);
		return bufferSize > 0 ? new BufferedWriter(w, bufferSize) : new BufferedWriter(w);
	}

	/**
	 * Writes the XML of the object to the file, replacing what it held; a String is the XML text
	 * itself (the repository's saved text) and is written as it is, to be read back as it is.
	 */
	public static void writeToFile(Object object, String path) throws XmlSerializationException {
		try (Writer w = getStreamWriter(new FileOutputStream(new File(path)), 0)) {
			if (object instanceof String)
				w.write((String) object);
			else
				save(object, w);
		} catch (IOException e) {
			throw new XmlSerializationException("Could not write " + path, e);
		}
	}

	/** Reads the object from the XML of the stream (the stream is left open). */
	public static Object load(InputStream stream) throws XmlSerializationException {
		try {
			return oracle.oats.utilities.serialization.XmlSerializer.load(stream);
		} catch (oracle.oats.utilities.serialization.XmlSerializationException e) {
			throw new XmlSerializationException("Could not read the xml", e);
		}
	}

	/**
	 * Returns the XML of the object with the header (a comment; null for none) after its XML
	 * declaration. Every caller passes a header text or null, so this is the public form.
	 */
	public static String save(Object object, String header) throws XmlSerializationException {
		String xml = save(object, (Writer) null);
		if (xml == null || header == null)
			return xml;
		int decl = xml.startsWith("<?xml") ? xml.indexOf("?>") + 2 : 0;
		return xml.substring(0, decl) + (decl > 0 ? "\n" : "") + header + xml.substring(decl).replaceFirst("^\\s+", "");
	}
}
