package oracle.dss.util.xml;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads an object tree from the XML that XMLObjectWriter writes. Every element is read as a
 * ContainerNode, so it answers both as an object property and as a container.
 */
public class XMLObjectReader
{
    private final Reader m_reader;
    private final java.io.InputStream m_stream;
    private boolean m_validationMode = false;
    private java.net.URL m_dtd;

    public XMLObjectReader(String xml)
    {
        this(new StringReader(xml));
    }

    public XMLObjectReader(Reader reader)
    {
        m_reader = reader;
        m_stream = null;
    }

    /** Reads from a stream; the XML declaration of the stream gives its encoding. */
    public XMLObjectReader(java.io.InputStream stream)
    {
        m_reader = null;
        m_stream = stream;
    }

    /** Whether the document is validated against the DTD set with setDTD. */
    public void setValidationMode(boolean validate)
    {
        m_validationMode = validate;
    }

    /**
     * The DTD (a class path resource) that the document's DOCTYPE names, and the root element
     * it declares.
     * @throws BIParseException when the resource is not there
     */
    public void setDTD(String resource, String rootElement) throws BIParseException
    {
        java.net.URL dtd = XMLObjectReader.class.getResource(resource);
        if (dtd == null)
            throw new BIParseException("DTD " + resource + " for " + rootElement + " not found");
        m_dtd = dtd;
    }

    public ObjectNode readObjectNode() throws BIIOException, BIParseException, BISAXException
    {
        Element root;
        try
        {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setExpandEntityReferences(false);
            boolean validate = m_validationMode && m_dtd != null;
            f.setValidating(validate);
            javax.xml.parsers.DocumentBuilder builder = f.newDocumentBuilder();
            if (validate)
            {
                // the DOCTYPE's DTD comes from the class path; a validity error fails the read
                final java.net.URL dtd = m_dtd;
                builder.setEntityResolver(new org.xml.sax.EntityResolver()
                {
                    public InputSource resolveEntity(String publicId, String systemId) throws IOException
                    {
                        return new InputSource(dtd.openStream());
                    }
                });
                builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler()
                {
                    public void error(org.xml.sax.SAXParseException e) throws SAXException
                    {
                        throw e;
                    }
                });
            }
            InputSource source = (m_stream != null) ? new InputSource(m_stream) : new InputSource(m_reader);
            root = builder.parse(source).getDocumentElement();
        }
        catch (IOException e)
        {
            throw new BIIOException(e.getMessage(), e);
        }
        catch (SAXException e)
        {
            throw new BISAXException(e.getMessage(), e);
        }
        catch (ParserConfigurationException e)
        {
            throw new BIParseException(e.getMessage(), e);
        }
        return read(root);
    }

    private ContainerNode read(Element e)
    {
        ContainerNode node = new ContainerNode(e.getTagName());
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++)
        {
            Attr a = (Attr)attrs.item(i);
            node.addProperty(new PropertyNode(a.getName(), a.getValue()));
        }
        StringBuffer text = new StringBuffer();
        NodeList kids = e.getChildNodes();
        for (int i = 0; i < kids.getLength(); i++)
        {
            Node k = kids.item(i);
            if (k instanceof Element)
                node.addContainedObject(read((Element)k));
            else if (k.getNodeType() == Node.TEXT_NODE || k.getNodeType() == Node.CDATA_SECTION_NODE)
                text.append(k.getNodeValue());
        }
        if (attrs.getLength() == 0 && node.m_children.isEmpty())
            node.m_text = text.toString();
        return node;
    }
}
