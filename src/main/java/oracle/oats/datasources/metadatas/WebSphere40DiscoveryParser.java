package oracle.oats.datasources.metadatas;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.oats.datasources.DiscoveryResultNode;
import oracle.oats.datasources.exception.DataSourceException;
import oracle.oats.utilities.DefaultTreeable;
import oracle.oats.xml.XMLSerializer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Turns the XML from the performance servlet into a tree of Node, then Server, then counters,
 * where the leaf nodes can be selected and hold the Was40Counter path.
 */
public class WebSphere40DiscoveryParser implements IDiscoveryParser {
    public static final String RESULT_PROPERTY = "Description";
    public static final String COUNTER_SEPARATOR = "/";

    public DefaultMutableTreeNode buildDiscoveryTree(Properties[] discoveryResults)
                                              throws DataSourceException {
        /*
         * Create the root of the discovery tree; all nodes will descend from
         * this node.
         */
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new DefaultTreeable(null, null, "|"), true);

        // No results gives a root that has no children, not an error.
        if (0 == discoveryResults.length) { // we'll just return an empty tree

            return root;
        }

        // Only the first result is read; any others are ignored.
        String docString = discoveryResults[0].getProperty(RESULT_PROPERTY);

        /*
         * Parse the result document and construct the discovery tree from
         * it.
         */

        XMLSerializer ser = new XMLSerializer();

        try {
            // getBytes uses the platform's default charset.
            Document doc = ser.loadDocument(new ByteArrayInputStream(docString.getBytes()));

            NodeList nl = doc.getElementsByTagName("PerformanceMonitor");

            if (null == nl || 0 == nl.getLength()) {
                throw new DataSourceException(0, "ELEMENT_NOT_FOUND", new Object[] { "PerformanceMonitor" }, // $NON-NLS-3$
                                              null);
            }

            int length = nl.getLength();

            // Every PerformanceMonitor element adds its nodes under the same root.
            for (int i = 0; i < length; i++) {
                Node n = nl.item(i);
                processMonitorNode(root, n);
            }

        }
        catch (IOException e) {
            throw new DataSourceException(0, "discoveryReadError", null, e);
        }
        catch (SAXException e) {
            throw new DataSourceException(0, "discoveryParseError", null, e);
        }

        return root;
    }

    /**
     * Adds counterElement under root. A counter's name is its "name" attribute if it has one,
     * otherwise its tag. Its full name is the names from the server down, joined with '/', e.g.
     * "beanModule/Bean1/create".
     */
    private void processCounterElement(DefaultMutableTreeNode root, Element counterElement,
                                       String prefix) throws SAXException {
        Properties props = new Properties();
        String nodeName = counterElement.getNodeName();

        String nameAttr = counterElement.getAttribute("name");
        if (null != nameAttr && !"".equals(nameAttr)) {
            /*
             * XPath uses unqualified namespaces so an element hierarchy parses
             * like this : /AdminService/PerformanceMonitor/Node[name="..."]/
             * so "Node" is not a unique unqualified counter name.  However, any
             * element that has a "name" attribute does just that, so we use
             * the name in this case. 
             */
            nodeName = nameAttr;
        }
 

        String newPrefix;

        if ("".equals(prefix)) {
            newPrefix = nodeName;
        } else {
            newPrefix = new StringBuilder(prefix).append(COUNTER_SEPARATOR).append(nodeName).toString();
        }

        // The tree path extends the parent's path, so it starts with node and server, while the
        // counter prefix starts below the server.
        String[] parentPath = ((DiscoveryResultNode)root.getUserObject()).ITreeable_getPath();

        String[] path = new String[1 + parentPath.length];

        for (int i = 0; i < parentPath.length; i++) {
            path[i] = parentPath[i];
        }

        path[parentPath.length] = nodeName;

        // Elements whose tag ends in "Statistic", or that have a Perf*Info child, become
        // selectable leaves, and their children are not walked.
        if (counterElement.getNodeName().endsWith("Statistic")) { // counterName is this, treeable name is newPrefix

            props.setProperty(WebSphere40Agent.PROPERTY_WAS_COUNTER, newPrefix);
            DefaultMutableTreeNode leafNode = new DefaultMutableTreeNode(new DiscoveryResultNode(nodeName, path, true, props));
            root.add(leafNode);

            return;
        }

        // a little massaging in case Stats get nested.
        Node n = counterElement.getFirstChild();

        while (null != n) { // check each children

            if (n instanceof Element) {
                String name = n.getNodeName();

                if (name.equals("PerfNumericInfo") || name.equals("PerfStatInfo") || name.equals("PerfLoadInfo")) {
                    props.setProperty(WebSphere40Agent.PROPERTY_WAS_COUNTER, newPrefix);
                    DefaultMutableTreeNode leafNode = new DefaultMutableTreeNode(new DiscoveryResultNode(nodeName, path, true, props));
                    root.add(leafNode);

                    return;
                }
            }

            n = n.getNextSibling();
        }

        // Any other element is a group that cannot be selected, and its child elements are walked
        // recursively.
        DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(new DiscoveryResultNode(nodeName, path, false, props));
        root.add(treeNode);

        n = counterElement.getFirstChild();

        while (null != n) {

            if (n instanceof Element) {
                processCounterElement(treeNode, (Element)n, newPrefix);
            }

            n = n.getNextSibling();
        }
    }

    private void processMonitorNode(DefaultMutableTreeNode root, Node monitorNode)
                             throws SAXException { // find MonitorNode's node elements

        Node n = monitorNode.getFirstChild();

        while (null != n) { // check each children

            if (n instanceof Element && n.getNodeName().equals("Node")) {
                processNodeElement(root, (Element)n);
            }

            n = n.getNextSibling();
        }
    }

    private void processNodeElement(DefaultMutableTreeNode root, Element nodeElement)
                             throws SAXException { // find all server elements under node element
        Properties props = new Properties();
        String nodeName = nodeElement.getAttribute("name");

        // getAttribute gives "" for a missing attribute, so an empty name goes through this check.
        if (null == nodeName) {
            throw new SAXException("Node has no name");
        }

        props.setProperty(WebSphere40Agent.PROPERTY_WAS_NODE, nodeName);

        String[] path = new String[1];
        path[0] = nodeName;

        DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(new DiscoveryResultNode(nodeName, path, false, props));
        root.add(treeNode); // add nodeName as child to root

        Node n = nodeElement.getFirstChild(); // add all server elements underneath nodeElement

        while (null != n) { // check each children

            if (n instanceof Element && n.getNodeName().equals("Server")) {
                processServerElement(treeNode, (Element)n); // n was reference to server element underneath node element
            }

            n = n.getNextSibling();
        }
    }

    private void processServerElement(DefaultMutableTreeNode root, Element serverElement)
                               throws SAXException { // find all counters for server element
        Properties props = new Properties();
        String nodeName = serverElement.getAttribute("name");

        if (null == nodeName) {
            throw new SAXException("Server has no name");
        }

        props.setProperty(WebSphere40Agent.PROPERTY_WAS_SERVER, nodeName);

        String[] path = new String[2];
        // The server path is built as node plus server, from the parent's first path element.
        String parentName = ((DiscoveryResultNode)root.getUserObject()).ITreeable_getPath()[0];
        path[0] = parentName;
        path[1] = nodeName;

        DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(new DiscoveryResultNode(nodeName, path, false, props));
        root.add(treeNode);

        Node n = serverElement.getFirstChild();

        while (null != n) { // check each child

            if (n instanceof Element) {
                processCounterElement(treeNode, (Element)n, ""); // top-level counters start with an empty prefix
            }

            n = n.getNextSibling();
        }
    }
}
