/*
 * Wraps an ArrayList as a NodeList in insertion order, filled only from this package through
 * addNode. item throws IndexOutOfBoundsException for an index outside 0 to length-1 instead of
 * returning null, and namedItem returns null for every name.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLCollection implements NodeList {

    private List<Node> m_collection;

    public HTMLCollection() {
        m_collection = new ArrayList<Node>();
    }

    @Override
    public int getLength() {
        return m_collection.size();
    }

    @Override
    public Node item(int index) {
        return m_collection.get(index);
    }

    public Node namedItem(String name) {
        return null;
    }

    void addNode(Node node) {
        m_collection.add(node);
    }

    int indexof(Node node) {
        return m_collection.indexOf(node);
    }
}
