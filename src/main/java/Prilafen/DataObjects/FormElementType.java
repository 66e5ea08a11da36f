package Prilafen.DataObjects;

/**
 * Enumeration: the kind of a form element. Its users store the value as an int in value__; the text of a value is its
 * number.
 */
public class FormElementType extends system.Enum
{
    public int value__;

    public FormElementType()
    {
    }

    public FormElementType(int value)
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
        return o instanceof FormElementType && ((FormElementType) o).value__ == value__;
    }

    @Override
    public int hashCode()
    {
        return value__;
    }
}
