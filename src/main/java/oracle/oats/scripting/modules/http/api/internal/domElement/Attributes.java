/*
 * Keeps one element's attributes as a doubly linked chain of AttrImpl nodes joined through their
 * own sibling fields, with a head, a tail and a running count. The constructor fills the chain
 * from either an htmlparser TagNode or a DOM Element. appendAttribute and removeNamedItem keep the
 * links and the count in step. Name lookup is a case-insensitive scan from the head, and item
 * walks by position. setNamedItem, setNamedItemNS and removeNamedItemNS throw NOT_SUPPORTED_ERR,
 * and getNamedItemNS returns null.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import org.htmlparser.Attribute;
import org.htmlparser.nodes.TagNode;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Attributes implements NamedNodeMap {

    /**
     * Made with no parent and shared by every holder that assigns it, so an attribute appended
     * through one holder is seen by all of them.
     */
    public static Attributes singleEmptyAttributes = new Attributes();
    private int m_numChildren = 0;
    private NodeImpl m_firstChild;
    private NodeImpl m_lastChild;
    private ElementImpl m_parent;

    /**
     * The element owns each AttrImpl built here. A null innerNode, or one that is neither a
     * TagNode nor an Element, leaves the map empty.
     */
    public Attributes(ElementImpl node, Object innerNode) {
        m_parent = node;
        if (innerNode == null) {
            return;
        }

        if (innerNode instanceof TagNode) {
            TagNode tagNode = (TagNode) innerNode;

            if (tagNode.getAttributesEx() != null) {
                for (Object o : tagNode.getAttributesEx()) {
                    Attribute attribute = (Attribute) o;
                    String attrName = attribute.getName();

                    // Entries with a null or empty name are skipped, so getLength counts only
                    // named attributes.
                    if ((attrName != null) && !attrName.isEmpty()) {
                        appendAttribute(new AttrImpl(attribute, node));
                    }
                }
            }
        }
        else if (innerNode instanceof Element) {
            Element element = (Element) innerNode;
            final NamedNodeMap attrs = element.getAttributes();
            if (attrs != null) {
                for (int i = 0; i < attrs.getLength(); i++) {
                    final Node attrNode = attrs.item(i);
                    if (attrNode instanceof Attr) {
                        Attr innerAttr = (Attr) attrNode;
                        appendAttribute(new AttrImpl(innerAttr, node));
                    }
                }
            }
        }
    }

    public Attributes() {
        super();
    }

    /**
     * Links the attribute at the tail. Example: on an empty map, a becomes head and tail with
     * count 1; appending b then sets a's next to b, b's previous to a, the tail to b and the count
     * to 2.
     */
    public void appendAttribute(AttrImpl attribute) {

        if (m_firstChild == null) {
            m_firstChild = attribute;
        }

        if (m_lastChild != null) {
            m_lastChild.m_nextSibling = attribute;
            attribute.m_previousSibling = m_lastChild;
        }

        m_lastChild = attribute;
        ++m_numChildren;
    }

    /**
     * There is no duplicate check, so a repeated name adds a second entry that getNamedItem never
     * reaches.
     */
    public void addAttribute(String name, String attrValue) {
        appendAttribute(new AttrImpl(name, attrValue, true, m_parent, false));
    }

    public int getLength() {
        return m_numChildren;
    }

    @Override
    public Node getNamedItem(String name) {
        if (name == null) {
            return null;
        }

        // Names compare ignoring case, and the first match from the head wins.
        for (AttrImpl currentAttribute = (AttrImpl) m_firstChild; currentAttribute != null; currentAttribute =
                (AttrImpl) currentAttribute
                        .getNextSibling()) {
            if (name.equalsIgnoreCase(currentAttribute.getName())) {
                return currentAttribute;
            }
        }
        return null;
    }

    @Override
    public Node getNamedItemNS(String namespaceURI, String localName) throws DOMException {
        return null;
    }

    @Override
    public Node item(int index) {
        if (index < 0) {
            return null;
        }

        Node child = m_firstChild;
        // An index at or past the length runs off the end and gives null; for example, index 2
        // with two attributes ends on null.
        while ((child != null) && (index-- > 0)) {
            child = child.getNextSibling();
        }
        return child;
    }

    @Override
    public Node removeNamedItem(String name) throws DOMException {
        AttrImpl oldChildNode = (AttrImpl) getNamedItem(name);

        // A null or unmatched name returns null and changes nothing. Otherwise the neighbours are
        // joined around the node, and the head or tail moves when the node was an end.
        if (oldChildNode != null) {
            --m_numChildren;
            NodeImpl previous = oldChildNode.m_previousSibling;
            NodeImpl next = oldChildNode.m_nextSibling;
            if (previous != null) {
                previous.m_nextSibling = next;
            }
            if (next != null) {
                next.m_previousSibling = previous;
            }
            if (m_firstChild == oldChildNode) {
                m_firstChild = next;
            }
            if (m_lastChild == oldChildNode) {
                m_lastChild = previous;
            }

            oldChildNode.m_parentNode = null;
            oldChildNode.m_previousSibling = null;
            oldChildNode.m_nextSibling = null;
        }

        return oldChildNode;
    }

    @Override
    public Node removeNamedItemNS(String namespaceURI, String localName) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Method not supported");
    }

    @Override
    public Node setNamedItem(Node arg) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Method not supported");
    }

    @Override
    public Node setNamedItemNS(Node arg) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Method not supported");
    }

    public void clear() {
        NodeImpl nextSibling;
        // The next link is read before the child is cleared, so the walk does not rely on links
        // that clear() may reset.
        for (NodeImpl child = m_firstChild; child != null; child = nextSibling) {
            nextSibling = child.m_nextSibling;
            child.clear();
        }
        m_numChildren = 0;
        m_firstChild = null;
        m_lastChild = null;
        m_parent = null;
    }
}
