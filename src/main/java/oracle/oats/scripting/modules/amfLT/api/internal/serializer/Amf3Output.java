package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.DataOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.AcknowledgeMessageExternal;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.AsyncMessageExternal;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.CommandMessageExternal;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.util.AmfSerializationUtil;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.util.XmlConverter;

/**
 * Extension to DataOutputStream that adds capabilities for writing AMF3 data; the reverse of
 * Amf3Input. Every value is written in full (no string, object or traits references).
 */
public class Amf3Output extends DataOutputStream implements Amf3Types, AmfOutput
{
  public Amf3Output(OutputStream out)
  {
    super(out);
  }

  @Override
  public void clearStoredObjects()
  {
    // nothing is stored: values are always written in full
  }

  @Override
  public void writeObject(Object value) throws IOException
  {
    if (value == null)
    {
      write(NULL_TYPE);
    }
    else if (value instanceof Boolean)
    {
      write(((Boolean) value).booleanValue() ? TRUE_TYPE : FALSE_TYPE);
    }
    else if ((value instanceof Integer || value instanceof Short || value instanceof Byte)
        && ((Number) value).intValue() >= INT28_MIN_VALUE && ((Number) value).intValue() <= INT28_MAX_VALUE)
    {
      write(INTEGER_TYPE);
      writeUInt29(((Number) value).intValue() & 0x1FFFFFFF);
    }
    else if (value instanceof Number)
    {
      write(DOUBLE_TYPE);
      writeDouble(((Number) value).doubleValue());
    }
    else if (value instanceof String || value instanceof Character)
    {
      write(STRING_TYPE);
      writeStringValue(value.toString());
    }
    else if (value instanceof Date || value instanceof Calendar)
    {
      Date date = (value instanceof Date) ? (Date) value : ((Calendar) value).getTime();
      write(DATE_TYPE);
      writeUInt29(1);
      writeDouble(date.getTime());
    }
    else if (value instanceof XMLDocumentWrapper)
    {
      XMLDocumentWrapper doc = (XMLDocumentWrapper) value;
      write("documentAVM".equals(doc.getType()) ? XML_TYPE : XML_DOC_TYPE);
      byte[] bytes = XmlConverter.convertDOMToString(doc.getXml().getDocumentElement()).getBytes("UTF-8");
      writeUInt29((bytes.length << 1) | 1);
      write(bytes);
    }
    else if (value instanceof byte[])
    {
      byte[] bytes = (byte[]) value;
      write(BYTEARRAY_TYPE);
      writeUInt29((bytes.length << 1) | 1);
      write(bytes);
    }
    else if (value instanceof Externalizable)
    {
      write(OBJECT_TYPE);
      // inline object, inline traits, externalizable, no sealed members
      writeUInt29(0x07);
      writeStringValue(getAlias(value));
      ((Externalizable) value).writeExternal(this);
    }
    else if (Amf0Output.toArray(value) != null)
    {
      Object[] items = Amf0Output.toArray(value);
      write(ARRAY_TYPE);
      writeUInt29((items.length << 1) | 1);
      writeStringValue(""); // no associative part
      for (Object item : items)
        writeObject(item);
    }
    else if (value instanceof Map)
    {
      String type = (value instanceof ASObject) ? ((ASObject) value).getType() : null;
      write(OBJECT_TYPE);
      // inline object, inline traits, dynamic, no sealed members
      writeUInt29(0x0B);
      writeStringValue(type == null ? "" : type);
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
      {
        String key = String.valueOf(entry.getKey());
        if (key.length() == 0)
          continue;
        writeStringValue(key);
        writeObject(entry.getValue());
      }
      writeStringValue("");
    }
    else
    {
      writeBean(value);
    }
  }

  private void writeBean(Object value) throws IOException
  {
    List<PropertyDescriptor> props = new ArrayList<PropertyDescriptor>();
    try
    {
      BeanInfo info = Introspector.getBeanInfo(value.getClass());
      for (PropertyDescriptor prop : info.getPropertyDescriptors())
      {
        if (prop.getReadMethod() != null && prop.getWriteMethod() != null)
          props.add(prop);
      }
    }
    catch (Exception e)
    {
      throw new IOException("Unable to read the properties of " + value.getClass().getName(), e);
    }
    write(OBJECT_TYPE);
    // inline object, inline traits, sealed, then the member count
    writeUInt29(0x03 | (props.size() << 4));
    writeStringValue(getAlias(value));
    for (PropertyDescriptor prop : props)
      writeStringValue(prop.getName());
    for (PropertyDescriptor prop : props)
    {
      try
      {
        writeObject(prop.getReadMethod().invoke(value));
      }
      catch (IOException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        throw new IOException("Unable to read property " + prop.getName(), e);
      }
    }
  }

  private static String getAlias(Object value)
  {
    if (value instanceof CommandMessageExternal)
      return CommandMessageExternal.CLASS_ALIAS;
    if (value instanceof AcknowledgeMessageExternal)
      return AcknowledgeMessageExternal.CLASS_ALIAS;
    if (value instanceof AsyncMessageExternal)
      return AsyncMessageExternal.CLASS_ALIAS;
    String asClass = AmfSerializationUtil.getASClassName(value.getClass());
    return asClass != null ? asClass : value.getClass().getName();
  }

  private void writeStringValue(String s) throws IOException
  {
    byte[] bytes = s.getBytes("UTF-8");
    writeUInt29((bytes.length << 1) | 1);
    write(bytes);
  }

  /**
   * Writes an unsigned 29-bit integer in 1 to 4 bytes, as Amf3Input.readUInt29 reads it.
   */
  void writeUInt29(int ref) throws IOException
  {
    ref &= 0x1FFFFFFF;
    if (ref < 0x80)
    {
      write(ref);
    }
    else if (ref < 0x4000)
    {
      write(((ref >> 7) & 0x7F) | 0x80);
      write(ref & 0x7F);
    }
    else if (ref < 0x200000)
    {
      write(((ref >> 14) & 0x7F) | 0x80);
      write(((ref >> 7) & 0x7F) | 0x80);
      write(ref & 0x7F);
    }
    else
    {
      write(((ref >> 22) & 0x7F) | 0x80);
      write(((ref >> 15) & 0x7F) | 0x80);
      write(((ref >> 8) & 0x7F) | 0x80);
      write(ref & 0xFF);
    }
  }
}
