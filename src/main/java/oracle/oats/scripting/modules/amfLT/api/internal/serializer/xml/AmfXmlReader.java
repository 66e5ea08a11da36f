package oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.ASObject;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfBody;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfHeader;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfMessage;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.XMLDocumentWrapper;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.ArrayCollection;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.property.MethodProperty;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.util.AmfSerializationUtil;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.util.AmfVersionUtil;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.util.ClassUtil;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml.exception.XmlSerializationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Reads the XML form that AmfXmlWriter writes back into an AmfMessage.
 */
public class AmfXmlReader
{
  /** ASObjects in the order first met, for "objectReference" values. */
  private final List<Object> m_storedObjects = new ArrayList<Object>();

  /**
   * Reads an AMF message from its XML form.
   * @param xml the XML text, as AmfXmlWriter writes it
   * @return the message
   * @throws XmlSerializationException if the text is not such a message
   */
  public AmfMessage writeMessage(String xml) throws XmlSerializationException
  {
    m_storedObjects.clear();
    AmfElement root;
    try
    {
      root = new ElementReader().readElement(xml);
    }
    catch (RuntimeException e)
    {
      throw new XmlSerializationException("Malformed AMF message XML: " + e.getMessage(), e);
    }
    if (root == null || !"amf".equals(root.getName()))
      throw new XmlSerializationException("The AMF message XML has no amf root element");
    try
    {
      AmfMessage message = new AmfMessage();
      String version = root.getAttribute("version");
      message.setVersion(AmfVersionUtil.getAmfVersionFromInt(version == null ? 3 : Integer.parseInt(version.trim())));
      for (AmfElement part : root.getElementChildren())
      {
        if ("headers".equals(part.getName()))
        {
          for (AmfElement header : part.getElementChildren())
          {
            message.addHeader(new AmfHeader(header.getAttribute("name"),
                Boolean.parseBoolean(header.getAttribute("required")), readValue(header)));
          }
        }
        else if ("bodies".equals(part.getName()))
        {
          for (AmfElement body : part.getElementChildren())
          {
            message.addBody(new AmfBody(body.getAttribute("operation"), body.getAttribute("response"),
                readValue(body)));
          }
        }
      }
      return message;
    }
    catch (XmlSerializationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new XmlSerializationException("Unable to read the AMF message XML: " + e.getMessage(), e);
    }
  }

  /**
   * The value held by a header, body, entry, item or property element, by its type attribute.
   */
  private Object readValue(AmfElement holder) throws Exception
  {
    String type = holder.getAttribute("type");
    if ("true".equals(holder.getAttribute("isNull")))
      return null;
    String text = holder.getText();
    if (type == null || "object".equals(type))
    {
      List<AmfElement> children = holder.getElementChildren();
      if (!children.isEmpty())
        return readComplex(children.get(0));
      return (type == null && text.length() > 0) ? text : null;
    }
    if ("string".equals(type))
      return text;
    if ("int".equals(type))
    {
      long value = Long.parseLong(text.trim());
      return (value == (int) value) ? (Object) Integer.valueOf((int) value) : (Object) Long.valueOf(value);
    }
    if ("double".equals(type))
      return Double.valueOf(text.trim());
    if ("boolean".equals(type))
      return Boolean.valueOf(text.trim());
    if ("date".equals(type))
      return new Date(Long.parseLong(text.trim()));
    if ("objectReference".equals(type))
      return m_storedObjects.get(Integer.parseInt(holder.getAttribute("index").trim()));
    if ("document".equals(type) || "documentAVM".equals(type))
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware("documentAVM".equals(type));
      factory.setExpandEntityReferences(false);
      Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
      return new XMLDocumentWrapper(doc, type);
    }
    throw new XmlSerializationException("Unknown value type: " + type);
  }

  private Object readComplex(AmfElement element) throws Exception
  {
    String name = element.getName();
    if ("list".equals(name) || "collection".equals(name))
    {
      List<Object> list = "collection".equals(name) ? new ArrayCollection() : new ArrayList<Object>();
      for (AmfElement item : element.getElementChildren())
        list.add(readValue(item));
      return list;
    }
    if ("map".equals(name) || "asobject".equals(name))
    {
      Map<String, Object> map;
      if ("asobject".equals(name))
      {
        String asType = element.getAttribute("type");
        map = new ASObject("object".equals(asType) ? null : asType);
        m_storedObjects.add(map);
      }
      else
      {
        map = new HashMap<String, Object>();
      }
      for (AmfElement entry : element.getElementChildren())
        map.put(entry.getAttribute("key"), readValue(entry));
      return map;
    }
    return readBean(element);
  }

  /**
   * A bean element is named by its AS class (or Java class); each child is one property.
   */
  private Object readBean(AmfElement element) throws Exception
  {
    String javaName = AmfSerializationUtil.getJavaClassName(element.getName());
    if (javaName == null)
    {
      // the writer gives beans no reference index
      ASObject aso = new ASObject(element.getName());
      for (AmfElement prop : element.getElementChildren())
        aso.put(prop.getName(), readValue(prop));
      return aso;
    }
    Object bean = ClassUtil.newInstance(javaName);
    BeanInfo info = Introspector.getBeanInfo(bean.getClass());
    for (AmfElement prop : element.getElementChildren())
    {
      for (PropertyDescriptor desc : info.getPropertyDescriptors())
      {
        if (desc.getName().equals(prop.getName()) && desc.getWriteMethod() != null)
        {
          new MethodProperty(desc.getName(), desc.getWriteMethod(), desc.getReadMethod())
              .setProperty(bean, readValue(prop));
          break;
        }
      }
    }
    return bean;
  }
}
