package oracle.oats.utilities.xmlStream.converter.basic;

import oracle.oats.utilities.xmlStream.core.ConversionContext;

/**
 * Single-value converter for one JDK value type: String, the boxed primitives and enums.
 */
public class BasicValueConverter extends AbstractSingleValueConverter
{
    private final Class m_type;

    public BasicValueConverter(Class type)
    {
        m_type = type;
    }

    public boolean canConvert(Class type, ConversionContext context)
    {
        return m_type == Enum.class ? type.isEnum() || (type.getSuperclass() != null && type.getSuperclass().isEnum()) : m_type == type;
    }

    public String marshalText(Object obj, ConversionContext context)
    {
        return obj instanceof Enum ? ((Enum) obj).name() : String.valueOf(obj);
    }

    public Object unmarshalElement(oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader reader, ConversionContext context)
    {
        if (m_type == Enum.class)
        {
            Class type = context.getClassByAliasName(reader.getNodeName());
            if (!type.isEnum())
            {
                type = type.getSuperclass();
            }
            return Enum.valueOf(type, reader.getValue().trim());
        }
        return fromString(reader.getValue());
    }

    public Object fromString(String str)
    {
        if (m_type == String.class)
            return str;
        if (m_type == Character.class)
            return str.length() == 0 ? Character.valueOf('\0') : Character.valueOf(str.charAt(0));
        str = str.trim();
        if (m_type == Integer.class)
            return Integer.valueOf(str);
        if (m_type == Long.class)
            return Long.valueOf(str);
        if (m_type == Boolean.class)
            return Boolean.valueOf(str);
        if (m_type == Double.class)
            return Double.valueOf(str);
        if (m_type == Float.class)
            return Float.valueOf(str);
        if (m_type == Short.class)
            return Short.valueOf(str);
        if (m_type == Byte.class)
            return Byte.valueOf(str);
        throw new IllegalStateException("No text form for " + m_type.getName());
    }
}
