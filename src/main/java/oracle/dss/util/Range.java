package oracle.dss.util;

/**
 * A range of indices, begin to end inclusive.
 */
public class Range
{
    public int begin;
    public int end;

    public Range(int begin, int end)
    {
        this.begin = begin;
        this.end = end;
    }

    public boolean contains(int index)
    {
        return index >= begin && index <= end;
    }

    public String toString()
    {
        return "[" + begin + ".." + end + "]";
    }
}
