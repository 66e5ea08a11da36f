/*
 * Describes a condition whose left side is the result of a function call rather than a named
 * attribute. It is compared by an operator against a literal value of a given type, and joined to
 * neighbouring conditions by an and/or operator.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

import oracle.oats.scripting.modules.basic.xpath.api.internal.function.PathFunction;

/**
 * Represents an attribute with function call in the attribute name, such as concat(@ID, 'foo')='123'
 * 
 */
public class FunctionAttribute implements IAttribute
{
    /**
     * Stays null until setAndOrOperator is called, because the constructor does not set it.
     */
    private Operator      m_andOrOperator;

    private PathFunction  m_function;

    private Operator      m_operator;

    private String        m_value;

    private AttributeType m_valueType;

    public FunctionAttribute(PathFunction function, Operator operator, String value, AttributeType type)
    {
        setFunction(function);
        setOperator(operator);
        setValue(value);
        setValueType(type);
    }

    public Operator getAndOrOperator()
    {
        return m_andOrOperator;
    }

    public void setAndOrOperator(Operator andOrOperator)
    {
        assert andOrOperator == null || andOrOperator == Operator.AND || andOrOperator == Operator.OR;
        m_andOrOperator = andOrOperator;
    }

    public void setFunction(PathFunction function)
    {
        m_function = function;
    }

    public PathFunction getFunction()
    {
        return m_function;
    }

    public Operator getOperator()
    {
        return m_operator;
    }

    public void setOperator(Operator operator)
    {
        // Only comparison operators and MODIFY are accepted. The assertion runs only when
        // assertions are enabled; otherwise any value is stored.
        assert operator == Operator.EQUALS || operator == Operator.NOTEQUALS || operator == Operator.GT || operator == Operator.GTE
                || operator == Operator.LT || operator == Operator.LTE || operator == Operator.MODIFY;
        m_operator = operator;
    }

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

    @Override
    public FunctionAttribute clone()
    {
        // The copy gets the same function object, not a copy of it, so changes to that function
        // are seen by both.
        FunctionAttribute attr = new FunctionAttribute(this.getFunction(), this.getOperator(), this.getValue(), this.getValueType());
        attr.setAndOrOperator(this.getAndOrOperator());

        return attr;
    }
}
