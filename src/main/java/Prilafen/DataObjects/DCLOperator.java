package Prilafen.DataObjects;

/**
 * Enumeration: an operator of dynamic content code (1 +, 2 -, ...). Its users store the value as an int in value__; the text of a value is its
 * number.
 */
public class DCLOperator extends system.Enum
{
    public int value__;

    public DCLOperator()
    {
    }

    public DCLOperator(int value)
    {
        value__ = value;
    }

    @Override
    public String toString()
    {
        return Integer.toString(value__);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof DCLOperator && ((DCLOperator) o).value__ == value__;
    }

    @Override
    public int hashCode()
    {
        return value__;
    }
}
