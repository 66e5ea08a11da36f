package oracle.oats.utilities.xmlStream.core;

import java.io.StringReader;
import java.io.StringWriter;

import oracle.oats.utilities.xmlStream.IO.Object2XmlWriter;
import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

/**
 * Entry point of the library: toXML writes an object graph as an XML document (the declaration
 * on a line of its own, then the tree), fromXML reads one back.
 */
public class XmlStream
{
    private ConversionContext m_context;

    public XmlStream()
    {
        m_context = new ConversionContext();
        m_context.setupAliases();
        m_context.setupConverters();
    }

    public void setConversionContext(ConversionContext context)
    {
        m_context = context;
    }

    public ConversionContext getConversionContext()
    {
        return m_context;
    }

    public String toXML(Object obj) throws ConversionException
    {
        StringWriter out = new StringWriter();
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        Object2XmlWriter writer = new Object2XmlWriter(out, m_context);
        new TreeMarshaller(writer, m_context).convertToXml(obj, null);
        writer.flush();
        return out.toString();
    }

    public Object fromXML(String xml) throws ConversionException
    {
        try
        {
            SAXBuilder builder = new SAXBuilder();
            Document document = builder.build(new StringReader(xml));
            return new TreeUnmarshaller(new Xml2ObjectReader(document), m_context).convertToObject();
        }
        catch (ConversionException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new ConversionException("Cannot read XML", e);
        }
    }
}
