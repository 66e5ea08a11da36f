/*
 * Immutable pair of an attribute name and value, both set once in the constructor and exposed
 * through getters.
 */
package oracle.oats.scripting.modules.http.api.internal;

public final class DocXPathAttribute {

    private final String m_attrName;
    private final String m_attrValue;

    public DocXPathAttribute(final String name, final String value) {
        m_attrName = name;
        m_attrValue = value;
    }

    public String getAttrName() {
        return m_attrName;
    }

    public String getAttrValue() {
        return m_attrValue;
    }
}
