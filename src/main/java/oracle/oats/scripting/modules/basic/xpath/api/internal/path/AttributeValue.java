/*
 * Holds a condition's value text, its type and a flag for attribute versus child node; subclasses
 * add a reference or a function as the value's source.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

/**
 * Represents an attribute's value, such as "12345" in 'tr[@Name="12345"]'
 * 
 */
public class AttributeValue
{
    AttributeType m_type;

    String        m_value;

    boolean       m_attributeOrChild;

    /**
     * Leaves the type and value null until the setters run.
     */
    public AttributeValue()
    {

    }

    public AttributeValue(AttributeType type, String value)
    {
        this.m_type = type;
        this.m_value = value;
    }

    public AttributeType getType()
    {
        return m_type;
    }

    public void setType(AttributeType type)
    {
        this.m_type = type;
    }

    public String getValue()
    {
        return m_value;
    }

    public void setValue(String value)
    {
        this.m_value = value;
    }

    /**
     * Returns the raw value, which is null when it was never set.
     */
    @Override
    public String toString()
    {
        return this.m_value;
    }

    public boolean getAttributeOrChild()
    {
        return m_attributeOrChild;
    }

    public void setAttributeOrChild(boolean orChild)
    {
        m_attributeOrChild = orChild;
    }
}
