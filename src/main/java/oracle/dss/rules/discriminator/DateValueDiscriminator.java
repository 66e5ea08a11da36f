package oracle.dss.rules.discriminator;

import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.rules.RuleContext;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Applies when the cell's date value (context value "DATE_VALUE") compares with this value by the
 * relational operator.
 */
public class DateValueDiscriminator extends ValueDiscriminator
{
    public final static String NAME = "DateValDisc";

    private java.util.Date m_value;

    public DateValueDiscriminator()
    {
    }

    public DateValueDiscriminator(java.util.Date value, int relOp)
    {
        super(relOp);
        m_value = value;
    }

    public java.util.Date getValue()
    {
        return m_value;
    }

    public void setValue(java.util.Date value)
    {
        m_value = value;
    }

    public boolean applies(RuleContext context)
    {
        Object o = context.get("DATE_VALUE");
        if (!(o instanceof Comparable) || m_value == null)
            return false;
        int c;
        try
        {
            c = ((Comparable)o).compareTo(m_value);
        }
        catch (ClassCastException e)
        {
            return false;
        }
        switch (getRelOperator())
        {
            case LT: return c < 0;
            case LE: return c <= 0;
            case GT: return c > 0;
            case GE: return c >= 0;
            case NE: return c != 0;
            default: return c == 0;
        }
    }

    public Object clone()
    {
        return new DateValueDiscriminator(m_value, getRelOperator());
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof DateValueDiscriminator))
            return false;
        DateValueDiscriminator d = (DateValueDiscriminator)o;
        return d.getRelOperator() == getRelOperator() && (m_value == null ? d.m_value == null : m_value.equals(d.m_value));
    }

    public int hashCode()
    {
        return getRelOperator();
    }

    public boolean setXML(ObjectNode node, ComponentTypeConverter componentConv, String ver, int compatibilityType)
    {
        ContainerNode n = node.getContainer(NAME);
        if (n == null)
            return false;
        PropertyNode op = n.getProperty("relOp");
        if (op != null)
            setRelOperator(convertRelOperatorToInt(op.getValueAsString()));
        PropertyNode v = n.getProperty("value");
        if (v != null)
            m_value = parse(v.getValueAsString());
        return true;
    }

    public ObjectNode getXML(boolean maxDependencies, ComponentTypeConverter c, boolean saveRules)
    {
        ObjectNode node = new ObjectNode(NAME);
        node.addProperty("relOp", convertRelOperatorToString(getRelOperator()));
        if (m_value != null)
            node.addProperty("value", format(m_value));
        return node;
    }

    private static java.util.Date parse(String s)
    {
        return new java.util.Date(Long.parseLong(s));
    }

    private static String format(java.util.Date d)
    {
        return String.valueOf(d.getTime());
    }
}
