package oracle.dss.util;

/**
 * Stands in a cell whose data is still being fetched; views show it as "waiting".
 */
public class WaitData
{
    public String toString()
    {
        return "";
    }

    /** The text a view shows in the cell while it waits: none. */
    public String getCellMessage()
    {
        return toString();
    }
}
