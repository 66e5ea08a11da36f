// Stand-in for the converted class library's System.Xml.XPath.XPathNodeIterator.
package system.Xml.XPath;

import java.util.List;

import org.w3c.dom.Node;

public class XPathNodeIterator extends system.Object
{
    private final List<Node> nodes;
    private int index = -1;

    public XPathNodeIterator(List<Node> nodes) { this.nodes = nodes; }

    public boolean MoveNext() { return ++index < nodes.size(); }

    public XPathNavigator get_Current() { return index < 0 || index >= nodes.size() ? null : new XPathNavigator(nodes.get(index)); }

    public int get_Count() { return nodes.size(); }
}
