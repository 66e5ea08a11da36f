// Stand-in for the converted class library's System.Xml.XPath.XPathNavigator, over a W3C DOM node.
package system.Xml.XPath;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XPathNavigator extends system.Object
{
    private final Node node;

    public XPathNavigator(Node node) { this.node = node; }

    public Node get_Node() { return node; }

    public String get_Name() { return node.getNodeName(); }

    public String get_Value() { return node.getTextContent(); }

    /** The attribute's value, or "" when the element has none. */
    public String GetAttribute(String localName, String namespaceUri)
    {
        if (!(node instanceof Element)) return "";
        Element e = (Element) node;
        if (namespaceUri != null && namespaceUri.length() > 0) return e.getAttributeNS(namespaceUri, localName);
        return e.getAttribute(localName);
    }

    /** The nodes the expression selects from this node. */
    public XPathNodeIterator Select(String xpath)
    {
        try
        {
            NodeList list = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, node, XPathConstants.NODESET);
            List<Node> nodes = new ArrayList<Node>();
            for (int i = 0; i < list.getLength(); i++) nodes.add(list.item(i));
            return new XPathNodeIterator(nodes);
        }
        catch (XPathExpressionException e)
        {
            throw new XPathException(e.getMessage());
        }
    }

    /** The child elements with the local name (all child elements when name is empty). */
    public XPathNodeIterator SelectChildren(String localName, String namespaceUri)
    {
        List<Node> nodes = new ArrayList<Node>();
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
        {
            if (c.getNodeType() != Node.ELEMENT_NODE) continue;
            String ln = c.getLocalName() != null ? c.getLocalName() : c.getNodeName();
            if (localName == null || localName.length() == 0 || ln.equals(localName)) nodes.add(c);
        }
        return new XPathNodeIterator(nodes);
    }

    public XPathNavigator Clone() { return new XPathNavigator(node); }

    @Override
    public String toString() { return get_Value(); }
}
