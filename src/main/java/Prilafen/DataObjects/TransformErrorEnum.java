package Prilafen.DataObjects;

/**
 * Enumeration: the kind of a transform error reported to the user interface. Its users store the value as an int in value__; the text of a value is its
 * number.
 */
public class TransformErrorEnum extends system.Enum
{
    public int value__;

    public TransformErrorEnum()
    {
    }

    public TransformErrorEnum(int value)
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
        return o instanceof TransformErrorEnum && ((TransformErrorEnum) o).value__ == value__;
    }

    @Override
    public int hashCode()
    {
        return value__;
    }
}
