package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;

/**
 * Represents an XML node attribute or child node to be evaluated during the path matching process.
 * <p/>
 * <p/>
 * An attribute can be as simple as the attribute named "ID" with a value of "12345" and the default equality operator. Or it can be a tricky
 * combination of equality and inequality operators with a function call applied. For details, refer to <a
 * href="http://www.w3.org/TR/xpath#location-paths"> http://www.w3.org/TR/xpath#location-paths </a>.
 * 
 */
public class Attribute implements IAttribute, Cloneable
{

    private Operator      m_operator;

    private Operator      m_andOrOperator;

    private String        m_name;

    private String        m_value;

    private AttributeType m_valueType;

    private boolean       m_attributeOrChildNode;

    /**
     * Marker string that stands for a null attribute value.
     */
    public static final String NULL_VALUE_STRING = "ORACLE_ATS_XPATH_SPECIAL_NULLVALUE_REPRESENTATION";

    /**
     * Check whether the value contains a '*' or '?' wildcard character.
     * 
     * @return true if the value is non-empty and contains a wildcard.
     */
    public boolean hasWildcard()
    {
        // Null and empty values never count as wildcard patterns.
        if (m_value == null || m_value.length() == 0)
        {
            return false;
        }
        // Only '*' and '?' are treated as wildcard characters; other pattern characters fall
        // through to a literal match.
        if (m_value.indexOf('*') == -1 && m_value.indexOf('?') == -1)
        {
            return false;
        }
        return true;
    }

    /**
     * Create an attribute.
     * 
     * @param attributeOrChildNode
     * @param name
     * @param operator
     * @param value
     * @param type
     */
    public Attribute(boolean attributeOrChildNode, String name, Operator operator, String value, AttributeType type)
    {
        // Setters run in this order so the operator assertion in setOperator checks the passed
        // value; the and/or operator is left null.
        setAttributeOrChildNode(attributeOrChildNode);
        setName(name);
        setValue(value);
        setOperator(operator);
        setValueType(type);
    }

    /**
     * Get the name of the attribute.
     * 
     * @return The name of the attribute, e.g. "ID".
     */
    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public Operator getOperator()
    {
        return m_operator;
    }

    public void setOperator(Operator operator)
    {
        // Only comparison operators and MODIFY are allowed here; AND and OR belong in the and/or
        // operator slot instead.
        assert operator == Operator.EQUALS || operator == Operator.NOTEQUALS || operator == Operator.GT || operator == Operator.GTE
                || operator == Operator.LT || operator == Operator.LTE || operator == Operator.MODIFY;
        m_operator = operator;
    }

    public Operator getAndOrOperator()
    {
        return m_andOrOperator;
    }

    public void setAndOrOperator(Operator andOrOperator)
    {
        // Null means this attribute is not joined to a previous one by and/or.
        assert andOrOperator == null || andOrOperator == Operator.AND || andOrOperator == Operator.OR;
        m_andOrOperator = andOrOperator;
    }

    /**
     * Get the value of the attribute
     * 
     * @return The value of the attribute, e.g. "12345".
     */
    public String getValue()
    {
        return m_value;
    }

    public void setValue(String value)
    {
        m_value = value;
    }

    public AttributeType getValueType()
    {
        return m_valueType;
    }

    public void setValueType(AttributeType valueType)
    {
        m_valueType = valueType;
    }

    /**
     * The copy is built from the same field values, so strings and enums are shared, which is
     * harmless because they are immutable.
     */
    public Attribute clone()
    {
        Attribute attr = new Attribute(this.getAttributeOrChildNode(), this.getName(), this.getOperator(), this.getValue(),
                this.getValueType());
        // The constructor does not take the and/or operator, so it must be copied separately or
        // the clone loses its join.
        attr.setAndOrOperator(this.getAndOrOperator());

        return attr;
    }

    @Override
    public String toString()
    {
        return PathUtil.printAttribute(this);
    }

    public void setAttributeOrChildNode(boolean attributeOrChildNode)
    {
        this.m_attributeOrChildNode = attributeOrChildNode;
    }

    public boolean getAttributeOrChildNode()
    {
        return m_attributeOrChildNode;
    }

}
