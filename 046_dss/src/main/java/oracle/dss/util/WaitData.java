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
}
