/*
 * A DOM attribute node holding a name, a value and an owner element, built from explicit values,
 * from an htmlparser Attribute, or by copying another DOM Attr. Every constructor passes the name
 * through normalizeAttributeName, and only the htmlparser form records where the value sits in the
 * page text.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import org.htmlparser.Attribute;
import org.htmlparser.lexer.PageAttribute;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.TypeInfo;

public class AttrImpl extends NodeImpl implements Attr {
    private String m_name;
    private String m_value;
    private boolean m_specified;
    private Element m_ownerElement;
    private boolean m_isId;
    /**
     * Offsets of the value's start and end; only the htmlparser constructor sets them, and the
     * other two constructors leave both at 0.
     */
    private int m_startPostion;
    private int m_endPostion;
    
    public AttrImpl(String name, String value, boolean specified,
        Element ownerElement, boolean isId) {
        super(ownerElement.getOwnerDocument(), null);
        m_name = normalizeAttributeName(name);
        m_value = value;
        m_specified = specified;
        m_ownerElement = ownerElement;
        m_isId = isId;
    }

    public AttrImpl(Attribute attr, Element ownerElement) {
        super(ownerElement.getOwnerDocument(), null);
        m_name = normalizeAttributeName(refineString(attr.getName()));
        m_value = refineString(attr.getValue());
        m_specified = true;
        m_ownerElement = ownerElement;
        m_isId = false;
        setStartAndEndPosition(attr);
    }

    /**
     * Unlike the other constructors, this one passes ownerElement as the second super argument.
     */
    public AttrImpl(Attr attr, Element ownerElement) {
        super(ownerElement.getOwnerDocument(), ownerElement);
        m_name = normalizeAttributeName(attr.getName());
        m_value = attr.getValue();
        m_specified = attr.getSpecified();
        m_ownerElement = ownerElement;
        // isId is a DOM Level 3 method, so an older Attr implementation can throw an Error such as
        // AbstractMethodError rather than an Exception; catching Throwable treats that case as not
        // an id.
        try {
            m_isId = attr.isId();
        } catch (Throwable e) {
            m_isId = false;
        }
    }

    public String getLocalName() {
        return m_name;
    }

    public String getNodeName() {
        return m_name;
    }

    public String getNodeValue() throws DOMException {
        return m_value;
    }

    public void setNodeValue(String nodeValue) throws DOMException {
        m_value = nodeValue;
    }

    public short getNodeType() {
        return Node.ATTRIBUTE_NODE;
    }

    public String getName() {
        return m_name;
    }

    public boolean getSpecified() {
        return m_specified;
    }

    public String getValue() {
        return m_value;
    }

    public void setValue(String value) throws DOMException {
        m_value = value;
    }

    public Element getOwnerElement() {
        return m_ownerElement;
    }

    public TypeInfo getSchemaTypeInfo() {
        // Schema type information is never provided; any call throws NOT_SUPPORTED_ERR.
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Namespaces not supported");
    }

    public boolean isId() {
        return m_isId;
    }

    @Override
    public void clear() {
        super.clear();
        // After clearing, getOwnerElement returns null.
        m_ownerElement = null;
    }

    private void setStartAndEndPosition(Attribute attr) {
    	// Only a PageAttribute knows its value's position; any other Attribute gets a start of -1
    	// while the end stays 0, so callers should test the start for -1.
    	if (attr instanceof PageAttribute) {
            m_startPostion = ((PageAttribute) attr).getValueStartPosition();
            m_endPostion = ((PageAttribute)attr).getValueEndPosition();
    	}else {
			m_startPostion = -1;
		}
    }
    
    /**
     * Get start position of attribute value
     */
    public int getStarPostion() {
		return m_startPostion;
	}
    /**
     * Get end position of attribute value
     */
    public int getEndPostion() {
		return m_endPostion;
	}
}
