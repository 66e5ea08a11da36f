package oracle.oats.utilities.xmlStream.converter;

import java.util.List;
import java.util.Map;

import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Converts objects of the types it accepts to an XML element (its attributes, child objects by
 * field name and body text) and back, in the steps TreeMarshaller and TreeUnmarshaller call.
 */
public interface Converter
{
    boolean canConvert(Class type, ConversionContext context);

    /** 0 for a single text value, 1 for an element with children. */
    int getXmlType(ConversionContext context);

    Element marshalElement(Object obj, ConversionContext context) throws ConversionException;

    List<Attribute> marshalAttributes(Object obj, ConversionContext context) throws ConversionException;

    Map<String, Object> marshalChildren(Object obj, ConversionContext context) throws ConversionException;

    String marshalText(Object obj, ConversionContext context) throws ConversionException;

    Object unmarshalElement(Xml2ObjectReader reader, ConversionContext context) throws ConversionException;

    Object unmarshalAttributes(Xml2ObjectReader reader, ConversionContext context, Object result) throws ConversionException;

    Object unmarshalChildren(Xml2ObjectReader reader, ConversionContext context, Object result, Map<String, Object> children)
        throws ConversionException;

    Object unmarshalText(Xml2ObjectReader reader, ConversionContext context, Object result) throws ConversionException;
}
