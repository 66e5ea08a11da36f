package Prilafen.DataObjects;

/**
 * Enumeration: the kind of a header source locator (1-based). Its users store the value as an int in value__; the text of a value is its
 * number.
 */
public class HeaderType extends system.Enum
{
    public int value__;

    public HeaderType()
    {
    }

    public HeaderType(int value)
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
        return o instanceof HeaderType && ((HeaderType) o).value__ == value__;
    }

    @Override
    public int hashCode()
    {
        return value__;
    }
}
