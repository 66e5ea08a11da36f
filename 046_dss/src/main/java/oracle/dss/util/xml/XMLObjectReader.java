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

    public XMLObjectReader(String xml)
    {
        this(new StringReader(xml));
    }

    public XMLObjectReader(Reader reader)
    {
        m_reader = reader;
    }

    public ObjectNode readObjectNode() throws BIIOException, BIParseException, BISAXException
    {
        Element root;
        try
        {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setExpandEntityReferences(false);
            root = f.newDocumentBuilder().parse(new InputSource(m_reader)).getDocumentElement();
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
