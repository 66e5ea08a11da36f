package oracle.oats.utilities.xmlStream.converter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * The converter of last resort: an object is written as an element named by its class alias,
 * with one child per non-null persistent field, and read back by making an instance and setting
 * those fields.
 */
public class ReflectionConverter implements Converter
{
    private final ReflectionProvider m_provider;

    public ReflectionConverter(ReflectionProvider provider)
    {
        m_provider = provider;
    }

    public boolean canConvert(Class type, ConversionContext context)
    {
        return true;
    }

    public int getXmlType(ConversionContext context)
    {
        return 1;
    }

    public Element marshalElement(Object obj, ConversionContext context) throws ConversionException
    {
        return context.getDomFactory().element(context.getAliasNameByClass(obj.getClass()));
    }

    public List<Attribute> marshalAttributes(Object obj, ConversionContext context) throws ConversionException
    {
        return new ArrayList<Attribute>();
    }

    public Map<String, Object> marshalChildren(Object obj, ConversionContext context) throws ConversionException
    {
        Map<String, Object> children = new LinkedHashMap<String, Object>();
        for (Field field : m_provider.getPersistentFields(obj.getClass()))
        {
            Object value = m_provider.readField(field, obj);
            if (value != null)
            {
                children.put(field.getName(), value);
            }
        }
        return children;
    }

    public String marshalText(Object obj, ConversionContext context) throws ConversionException
    {
        return null;
    }

    public Object unmarshalElement(Xml2ObjectReader reader, ConversionContext context) throws ConversionException
    {
        Class type = context.getClassByAliasName(reader.getNodeName());
        if (type == null)
        {
            throw new ConversionException("No class for element " + reader.getNodeName());
        }
        return m_provider.newInstance(type);
    }

    public Object unmarshalAttributes(Xml2ObjectReader reader, ConversionContext context, Object result) throws ConversionException
    {
        return result;
    }

    public Object unmarshalChildren(Xml2ObjectReader reader, ConversionContext context, Object result, Map<String, Object> children)
        throws ConversionException
    {
        for (Map.Entry<String, Object> child : children.entrySet())
        {
            if (child.getKey() != null)
            {
                m_provider.writeField(result, child.getKey(), child.getValue());
            }
        }
        return result;
    }

    public Object unmarshalText(Xml2ObjectReader reader, ConversionContext context, Object result) throws ConversionException
    {
        return result;
    }
}
