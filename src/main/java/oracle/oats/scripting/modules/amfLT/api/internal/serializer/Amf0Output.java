package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Map;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.util.XmlConverter;

import org.w3c.dom.Document;

/**
 * Extension to DataOutputStream that adds capabilities for writing AMF0 data. For a version 3
 * message, a top-level array stays an AMF0 strict array and every other value switches to AMF3.
 */
public class Amf0Output extends DataOutputStream implements Amf0Types, AmfOutput
{
  private final AmfVersion m_version;
  private final Map<Object, Integer> m_storedObjects = new IdentityHashMap<Object, Integer>();
  private Amf3Output m_amf3Output;

  public Amf0Output(OutputStream out, AmfVersion version)
  {
    super(out);
    m_version = version;
  }

  @Override
  public void clearStoredObjects()
  {
    m_storedObjects.clear();
    if (m_amf3Output != null)
      m_amf3Output.clearStoredObjects();
  }

  @Override
  public void writeObject(Object value) throws IOException
  {
    if (m_version == AmfVersion.Version_3)
    {
      Object[] items = toArray(value);
      if (items != null)
      {
        write(STRICTARRAYTYPE_MARKER);
        writeInt(items.length);
        for (Object item : items)
          writeAmf3(item);
      }
      else
      {
        writeAmf3(value);
      }
      return;
    }
    writeValue(value);
  }

  private void writeAmf3(Object value) throws IOException
  {
    write(AVMPLUSOBJECTTYPE_MARKER);
    if (m_amf3Output == null)
      m_amf3Output = new Amf3Output(out);
    m_amf3Output.writeObject(value);
    m_amf3Output.flush();
  }

  private void writeValue(Object value) throws IOException
  {
    if (value == null)
    {
      write(NULLTYPE_MARKER);
    }
    else if (value instanceof String || value instanceof Character)
    {
      writeAmf0String(value.toString());
    }
    else if (value instanceof Number)
    {
      write(NUMBERTYPE_MARKER);
      writeDouble(((Number) value).doubleValue());
    }
    else if (value instanceof Boolean)
    {
      write(BOOLEANTYPE_MARKER);
      writeBoolean(((Boolean) value).booleanValue());
    }
    else if (value instanceof Date || value instanceof Calendar)
    {
      Date date = (value instanceof Date) ? (Date) value : ((Calendar) value).getTime();
      write(DATETYPE_MARKER);
      writeDouble(date.getTime());
      writeShort(0); // time zone, not used
    }
    else if (value instanceof XMLDocumentWrapper || value instanceof Document)
    {
      Document doc = (value instanceof Document) ? (Document) value : ((XMLDocumentWrapper) value).getXml();
      byte[] bytes = XmlConverter.convertDOMToString(doc.getDocumentElement()).getBytes("UTF-8");
      write(XMLOBJECTTYPE_MARKER);
      writeInt(bytes.length);
      write(bytes);
    }
    else if (m_storedObjects.containsKey(value))
    {
      write(REFERENCETYPE_MARKER);
      writeShort(m_storedObjects.get(value).intValue());
    }
    else if (toArray(value) != null)
    {
      m_storedObjects.put(value, Integer.valueOf(m_storedObjects.size()));
      Object[] items = toArray(value);
      write(STRICTARRAYTYPE_MARKER);
      writeInt(items.length);
      for (Object item : items)
        writeValue(item);
    }
    else if (value instanceof Map)
    {
      m_storedObjects.put(value, Integer.valueOf(m_storedObjects.size()));
      String type = (value instanceof ASObject) ? ((ASObject) value).getType() : null;
      if (type != null && type.length() > 0)
      {
        write(TYPEDOBJECTTYPE_MARKER);
        writeUTF(type);
      }
      else
      {
        write(OBJECTTYPE_MARKER);
      }
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
      {
        writeUTF(String.valueOf(entry.getKey()));
        writeValue(entry.getValue());
      }
      writeUTF("");
      write(OBJECTENDTYPE_MARKER);
    }
    else
    {
      // beans, messages and externalizable objects need AMF3
      writeAmf3(value);
    }
  }

  private void writeAmf0String(String s) throws IOException
  {
    // up to 21845 chars always fit the 65535 bytes of a short string
    if (s.length() <= 21845)
    {
      write(STRINGTYPE_MARKER);
      writeUTF(s);
    }
    else
    {
      byte[] bytes = s.getBytes("UTF-8");
      write(LONGSTRINGTYPE_MARKER);
      writeInt(bytes.length);
      write(bytes);
    }
  }

  /**
   * The items of a list or array (a byte[] is not one), else null.
   */
  static Object[] toArray(Object value)
  {
    if (value instanceof Collection && !(value instanceof java.io.Externalizable))
      return ((Collection<?>) value).toArray();
    if (value != null && value.getClass().isArray() && !(value instanceof byte[]))
    {
      Object[] items = new Object[Array.getLength(value)];
      for (int i = 0; i < items.length; i++)
        items[i] = Array.get(value, i);
      return items;
    }
    return null;
  }
}
