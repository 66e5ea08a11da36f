package oracle.oats.utilities.xmlStream.converter.basic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.converter.Converter;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Base of the converters that write a value as the body text of one element (its toString) and
 * read it back through fromString.
 */
public abstract class AbstractSingleValueConverter implements Converter
{
    public abstract Object fromString(String str);

    public int getXmlType(ConversionContext context)
    {
        return 0;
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
        return null;
    }

    public String marshalText(Object obj, ConversionContext context) throws ConversionException
    {
        return obj == null ? null : obj.toString();
    }

    public Object unmarshalElement(Xml2ObjectReader reader, ConversionContext context) throws ConversionException
    {
        return fromString(reader.getValue());
    }

    public Object unmarshalAttributes(Xml2ObjectReader reader, ConversionContext context, Object result) throws ConversionException
    {
        return result;
    }

    public Object unmarshalChildren(Xml2ObjectReader reader, ConversionContext context, Object result, Map<String, Object> children)
        throws ConversionException
    {
        return result;
    }

    public Object unmarshalText(Xml2ObjectReader reader, ConversionContext context, Object result) throws ConversionException
    {
        return result;
    }
}
