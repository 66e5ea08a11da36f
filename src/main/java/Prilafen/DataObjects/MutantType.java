package Prilafen.DataObjects;

/**
 * Enumeration: whether a recorded value was seen to change between runs. Its users store the value as an int in value__; the text of a value is its
 * number.
 */
public class MutantType extends system.Enum
{
    public int value__;

    public MutantType()
    {
    }

    public MutantType(int value)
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
        return o instanceof MutantType && ((MutantType) o).value__ == value__;
    }

    @Override
    public int hashCode()
    {
        return value__;
    }
}
