// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A UINodeType given by namespace and name.
package oracle.cabo.ui.xml.parse;

public class BaseUINodeType implements UINodeType
{
    private String m_namespace;
    private String m_localName;

    public BaseUINodeType(String namespace, String localName)
    {
        m_namespace = namespace;
        m_localName = localName;
    }

    /**
     * A node type whose attributes are given as pairs: attribute key, then the class of its
     * value. The parent type is not used here.
     */
    public BaseUINodeType(String namespace, UINodeType parent, Object[] attributeInfo)
    {
        this(namespace, (String)null);
        m_attributeInfo = attributeInfo;
    }

    private Object[] m_attributeInfo;

    public String getNamespaceURI()
    {
        return m_namespace;
    }

    public String getLocalName()
    {
        return m_localName;
    }
}
