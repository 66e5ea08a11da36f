package Prilafen.DataObjects;

/**
 * Enumeration: the kind of data a set-data source locator sets. Its users store the value as an int in value__; the text of a value is its
 * number.
 */
public class SetDataType extends system.Enum
{
    public int value__;

    public SetDataType()
    {
    }

    public SetDataType(int value)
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
        return o instanceof SetDataType && ((SetDataType) o).value__ == value__;
    }

    @Override
    public int hashCode()
    {
        return value__;
    }
}
