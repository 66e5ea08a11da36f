package oracle.oats.scripting.models.modelStores;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.oats.scripting.models.exception.ModelStoreException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A node of an XML document holding saved state: string attributes and typed child nodes.
 */
public class XMLMemento
{
    private final Document m_document;

    private final Element  m_element;

    private XMLMemento(Document document, Element element)
    {
        m_document = document;
        m_element = element;
    }

    public static XMLMemento createWriteRoot(String type)
    {
        try
        {
            Document document = newBuilder().newDocument();
            Element element = document.createElement(type);
            document.appendChild(element);
            return new XMLMemento(document, element);
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    public static XMLMemento createReadRoot(Reader reader) throws ModelStoreException
    {
        try
        {
            Document document = newBuilder().parse(new InputSource(reader));
            return new XMLMemento(document, document.getDocumentElement());
        }
        catch (Exception e)
        {
            throw new ModelStoreException("Cannot read XML", e);
        }
    }

    private static DocumentBuilder newBuilder() throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return factory.newDocumentBuilder();
    }

    public XMLMemento createChild(String type)
    {
        Element child = m_document.createElement(type);
        m_element.appendChild(child);
        return new XMLMemento(m_document, child);
    }

    /** The first child of the given type, or null. */
    public XMLMemento getChild(String type)
    {
        XMLMemento[] children = getChildren(type);
        return children.length == 0 ? null : children[0];
    }

    public XMLMemento[] getChildren(String type)
    {
        List<XMLMemento> children = new ArrayList<XMLMemento>();
        NodeList nodes = m_element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node node = nodes.item(i);
            if (node instanceof Element && node.getNodeName().equals(type))
            {
                children.add(new XMLMemento(m_document, (Element) node));
            }
        }
        return children.toArray(new XMLMemento[children.size()]);
    }

    /** The attribute's value, or null when it is not set. */
    public String getString(String key)
    {
        return m_element.hasAttribute(key) ? m_element.getAttribute(key) : null;
    }

    public void putString(String key, String value)
    {
        if (value != null)
        {
            m_element.setAttribute(key, value);
        }
    }

    public String getType()
    {
        return m_element.getNodeName();
    }

    public void save(Writer writer) throws IOException
    {
        try
        {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(new DOMSource(m_document), new StreamResult(writer));
        }
        catch (Exception e)
        {
            throw new IOException(e);
        }
    }
}
