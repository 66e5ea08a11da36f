/*
 * Static entry points for the XML round trip: save hands the object to XmlWriter, and each load
 * overload builds a new XmlLoader over its source, because a loader keeps the parsed top object
 * and its reference table as state.
 */
package oracle.oats.utilities.serialization;

import java.io.InputStream;
import java.io.Reader;

public class XmlSerializer
{
	public static String save(Object object) throws XmlSerializationException
	{
		// A null input returns null instead of throwing, as every load overload does too.
		if (object == null) return null;
		
        XmlWriter writer = new XmlWriter(object);
        return writer.serialize();
    }

	public static Object load(InputStream stream) throws XmlSerializationException
	{
		if (stream == null) return null;
		
        XmlLoader loader = new XmlLoader(stream);
        return loader.deserialize();
	}

	public static Object load(Reader reader) throws XmlSerializationException
	{
		if (reader == null) return null;
		
		XmlLoader loader = new XmlLoader(reader);
        return loader.deserialize();
	}

	public static Object load(String xml) throws XmlSerializationException
	{
		if (xml == null) return null;
		
		XmlLoader loader = new XmlLoader(xml);
        return loader.deserialize();
	}
}
