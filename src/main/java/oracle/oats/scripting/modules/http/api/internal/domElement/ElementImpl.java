/*
 * Serves as the shared base for DOM elements built either from an htmlparser node or by copying
 * another DOM Element. The htmlparser constructor stores the factory, lets loadChildren build the
 * children and only then calls addAttributes. The Element constructor copies the attributes first
 * and loads the children after. Attribute reads and writes go through Attributes, so names match
 * ignoring case. getInnerText caches the text gathered by a recursive walk of the children.
 * Namespace methods, getSchemaTypeInfo and the setIdAttribute family throw NOT_SUPPORTED_ERR.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import static oracle.oats.scripting.modules.http.api.internal.domElement.HTMLConstants.ASTERISK;
import static oracle.oats.scripting.modules.http.api.internal.domElement.HTMLConstants.ATTR_END_POSITION;
import static oracle.oats.scripting.modules.http.api.internal.domElement.HTMLConstants.ATTR_START_POSITION;
import static oracle.oats.scripting.modules.http.api.internal.domElement.HTMLConstants.EMPTY_STRING;
import static oracle.oats.scripting.modules.http.api.internal.domElement.HTMLConstants.STR_CHANGELINE;

import java.util.LinkedList;
import java.util.List;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;

import org.htmlparser.nodes.AbstractNode;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.TypeInfo;

/**
 * DOM Element implementation for the common DOM element shared by all element type.
 *
 */
public class ElementImpl extends NodeImpl implements Element {
    
    /**
     * Neither constructor here sets it; copyElementFieldsTo copies it, and getNodeName,
     * getLocalName, getTagName and toString all return it.
     */
    protected String m_name;
    /**
     * On the htmlparser path this is still null while loadChildren runs, because addAttributes
     * comes after it; on the Element path it is filled first.
     */
    protected Attributes m_attrs;
    /**
     * Filled on the first getInnerText call and not rebuilt afterwards, even if the children
     * change.
     */
    private String m_innerText = null;
    /**
     * The Element constructor leaves this null.
     */
    protected DOMElementFactory m_domElemFactory;

    /**
     * Children are loaded before the attributes are created.
     */
    public ElementImpl(AbstractNode node, Document ownerDocument, Node parentNode, DOMElementFactory domElemFactory) {
        super(ownerDocument, parentNode);
        
        m_domElemFactory = domElemFactory;
        
        loadChildren(node);
        addAttributes(node);
    }

    public ElementImpl(Element element, Document ownerDocument, Node parentNode) {
        super(ownerDocument, parentNode);
        
        m_attrs = new Attributes(this, element);

        loadChildren(element);
    }

    @Override
    public String toString() {
        return getNodeName();
    }

    @Override
    protected void copyFieldsTo(NodeImpl target) {
        super.copyFieldsTo(target);

        this.copyElementFieldsTo(target);
    }

    /**
     * Gives the target its own attribute chain: each source attribute is re-added by name and
     * value as a new AttrImpl owned by the target, so the two elements share no attribute nodes.
     * The factory reference is shared, and a null source map leaves the target with an empty one.
     */
    protected void copyElementFieldsTo(NodeImpl target) {
        if (target instanceof ElementImpl) {
            ElementImpl element = (ElementImpl) target;

            element.m_name = this.m_name;
            element.m_attrs = new Attributes(element, null);
            final NamedNodeMap attrs = this.m_attrs;
            if (attrs != null) {
                for (int i = 0; i < attrs.getLength(); i++) {
                    final Node attrNode = attrs.item(i);
                    if (attrNode instanceof Attr) {
                        Attr innerAttr = (Attr) attrNode;
                        element.m_attrs.addAttribute(innerAttr.getName(), innerAttr.getValue());
                    }
                }
            }
            element.m_domElemFactory = this.m_domElemFactory;
        }

    }

    protected void addAttributes(AbstractNode node) {
        m_attrs = new Attributes(this, node);
    }

    /**
     * Adds a text attribute holding getTextContent only when no attribute named text exists in any
     * letter case.
     */
    protected void addTextAttr() {
        if (m_attrs.getNamedItem("text") == null) {
            m_attrs.addAttribute("text", this.getTextContent());
        }
    }
    
    public DOMElementFactory getDOMElementFactory() {
        return m_domElemFactory;
    }
    
    /**
     * Parses the startPosition attribute. When the attribute is missing, getAttribute yields null
     * and Integer.valueOf throws NumberFormatException; getEndPosition behaves the same way.
     */
    public int getStartPosition() {
        return Integer.valueOf(getAttribute(ATTR_START_POSITION));
    }
    
    public int getEndPosition() {
        return Integer.valueOf(getAttribute(ATTR_END_POSITION));
    }

    /**
     * Both overloads do nothing here; they are the hooks through which the constructors build
     * children.
     */
    protected void loadChildren(AbstractNode node) {
    }

    protected void loadChildren(Element element) {
    }
    /**
     * Every CRLF pair in the gathered text is removed rather than replaced by a space; for
     * example, children giving "\r\nab\r\ncd" yield "abcd".
     */
    public String getInnerText() {
        if (m_innerText == null) {
            StringBuilder strBld = new StringBuilder();
            appendInnerTextImpl(strBld);
            m_innerText = strBld.toString();
            if (m_innerText.indexOf(STR_CHANGELINE) >= 0) {
                m_innerText = m_innerText.replace(STR_CHANGELINE, EMPTY_STRING);
            }
        }
        return m_innerText;
    }

    /**
     * Walks the children in order, appending the content of Text nodes and recursing into
     * ElementImpl children. Comments and other nodes add nothing, and a zero getLength() returns
     * at once.
     */
    protected void appendInnerTextImpl(StringBuilder strBld) {
        int size = getLength();
        if (size == 0) {
            return;
        }
        NodeImpl currentNode;
        for (currentNode = (NodeImpl) this.getFirstChild(); currentNode != null; currentNode =
                (NodeImpl) currentNode.getNextSibling()) {
            if (currentNode instanceof Text) {
                strBld.append(((Text) currentNode).getTextContent());
            }
            else if (currentNode instanceof ElementImpl) {
                ((ElementImpl) currentNode).appendInnerTextImpl(strBld);
            }
        }
    }

    @Override
    public NamedNodeMap getAttributes() {
        return m_attrs;
    }

    @Override
    public String getLocalName() {
        return m_name;
    }

    @Override
    public String getNodeName() {
        return m_name;
    }

    @Override
    public short getNodeType() {
        return ELEMENT_NODE;
    }

    @Override
    public String getNodeValue() {
        return null;
    }

    @Override
    public String getAttribute(String attrName) {
        // The lookup ignores case and gives null when the attribute is absent.
        AttrImpl attr = (AttrImpl) m_attrs.getNamedItem(attrName);
        return (attr == null ? null : attr.getValue());
    }

    @Override
    public String getAttributeNS(String arg0, String arg1) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Namespaces not supported");
    }

    @Override
    public Attr getAttributeNode(String attrName) {
        Attr attr = (Attr) m_attrs.getNamedItem(attrName);
        return attr;
    }

    @Override
    public Attr getAttributeNodeNS(String arg0, String arg1) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Namespaces not supported");
    }

    @Override
    public NodeList getElementsByTagName(String tagName) {
        // Collects descendants in document order, each child before its own matches, and never
        // includes this element. Example: for a with children b (holding c) and d, "*" gives b, c,
        // d, while "C" gives only c.
        final boolean matchesAll = ASTERISK.equals(tagName);
        List<Node> descendents = new LinkedList<Node>();
        if (getLength() > 0) {
            Node currentChild;
            for (currentChild = this.getFirstChild(); currentChild != null; currentChild = currentChild.getNextSibling()) {
                if (currentChild instanceof Element) {
                    final Element childElement = (Element) currentChild;
                    if (matchesAll || isTagName(childElement, tagName)) {
                        descendents.add(childElement);
                    }
                    final NodeList sublist = childElement.getElementsByTagName(tagName);
                    final int length = sublist.getLength();
                    for (int idx = 0; idx < length; ++idx) {
                        descendents.add(sublist.item(idx));
                    }
                }
            }
        }
        return new NodeListImpl(descendents);

    }

    /**
     * Node names are compared ignoring case.
     */
    protected static boolean isTagName(Node node, String name) {
        return node.getNodeName().equalsIgnoreCase(name);
    }

    @Override
    public NodeList getElementsByTagNameNS(String tagName, String namespace) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Namespaces not supported");
    }

    @Override
    public TypeInfo getSchemaTypeInfo() {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Namespaces not supported");
    }

    @Override
    public String getTagName() {
        return getNodeName();
    }

    @Override
    public boolean hasAttribute(String attrName) {
        AttrImpl attr = (AttrImpl) m_attrs.getNamedItem(attrName);
        if (attr != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasAttributes() {
        // Also returns false when no attribute map has been set.
        if ((m_attrs != null) && (m_attrs.getLength() > 0)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasAttributeNS(String arg0, String arg1) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Namespaces not supported");
    }

    @Override
    public void removeAttribute(String attrName) throws DOMException {
        // The name passes through normalizeAttributeName and then the case-insensitive removal; an
        // absent name changes nothing.
        String normalName = normalizeAttributeName(attrName);
        m_attrs.removeNamedItem(normalName);
    }

    @Override
    public void removeAttributeNS(String arg0, String arg1) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Namespaces not supported");
    }

    @Override
    public Attr removeAttributeNode(Attr oldAttr) throws DOMException {
        // Returns the node actually removed, or null, which need not be oldAttr itself.
        String normalName = normalizeAttributeName(oldAttr.getName());
        Attr attr = (Attr) m_attrs.removeNamedItem(normalName);
        return attr;
    }

    @Override
    public void setAttribute(String attrName, String attrValue) throws DOMException {
        // An existing attribute, matched ignoring case, keeps its spelling and position and only
        // gets the new value.
        AttrImpl attr = (AttrImpl) m_attrs.getNamedItem(attrName);
        
        // Attribute did not exist
        if(attr == null)
            m_attrs.addAttribute(attrName, attrValue);
        // Set the attribute
        else
            attr.setValue(attrValue);
    }

    @Override
    public void setAttributeNS(String arg0, String arg1, String arg2) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Namespaces not supported");
    }

    @Override
    public Attr setAttributeNode(Attr newAttr) throws DOMException {
        // Always appends a new AttrImpl built from the name and value, even if that name is
        // already present. It returns the argument rather than the stored node.
        String normalName = normalizeAttributeName(newAttr.getName());
        String value = newAttr.getValue();
        m_attrs.addAttribute(normalName, value);
        return newAttr;
    }

    @Override
    public Attr setAttributeNodeNS(Attr newAttr) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Namespaces not supported");
    }

    @Override
    public void setIdAttribute(String arg0, boolean arg1) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Namespaces not supported");
    }

    @Override
    public void setIdAttributeNS(String arg0, String arg1, boolean arg2) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Namespaces not supported");
    }

    @Override
    public void setIdAttributeNode(Attr arg0, boolean arg1) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Namespaces not supported");
    }

    @Override
    public void clear() {
        // Node state is cleared first, then the attribute chain.
        super.clear();
        m_attrs.clear();
    }
}
