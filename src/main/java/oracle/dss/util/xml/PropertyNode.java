package oracle.dss.util.xml;

/**
 * A named property with a value held as a string, read back as the type asked for.
 */
public class PropertyNode extends BaseNode
{
    private String m_value;

    public PropertyNode(String name, String value)
    {
        super(name);
        m_value = value;
    }

    public PropertyNode(PropertyNode node)
    {
        this(node.getName(), node.m_value);
    }

    public String getValue()
    {
        return m_value;
    }

    public void setValue(String value)
    {
        m_value = value;
    }

    public String getValueAsString()
    {
        return m_value;
    }

    public int getValueAsInteger()
    {
        return Integer.parseInt(m_value.trim());
    }

    public long getValueAsLong()
    {
        return Long.parseLong(m_value.trim());
    }

    public double getValueAsDouble()
    {
        return Double.parseDouble(m_value.trim());
    }

    public float getValueAsFloat()
    {
        return Float.parseFloat(m_value.trim());
    }

    public boolean getValueAsBoolean()
    {
        return "true".equalsIgnoreCase(m_value == null ? null : m_value.trim());
    }

    public char getValueAsCharacter()
    {
        return (m_value == null || m_value.length() == 0) ? '\0' : m_value.charAt(0);
    }

    public Object clone()
    {
        return new PropertyNode(this);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof PropertyNode))
            return false;
        PropertyNode that = (PropertyNode)o;
        return eq(getName(), that.getName()) && eq(m_value, that.m_value);
    }

    public int hashCode()
    {
        return (getName() == null ? 0 : getName().hashCode()) ^ (m_value == null ? 0 : m_value.hashCode());
    }

    private static boolean eq(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }

    public String toString()
    {
        return getName() + "=" + m_value;
    }
}
