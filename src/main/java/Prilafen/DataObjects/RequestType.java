package Prilafen.DataObjects;

/**
 * Enumeration: the kind of content a request asks for. Its users store the value as an int in value__; the text of a value is its
 * number.
 */
public class RequestType extends system.Enum
{
    public int value__;

    public RequestType()
    {
    }

    public RequestType(int value)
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
        return o instanceof RequestType && ((RequestType) o).value__ == value__;
    }

    @Override
    public int hashCode()
    {
        return value__;
    }
}
