package oracle.dss.table;

/**
 * The default property values of a table.
 */
public class TableDefaultValues
{
    /** Whether the user may swap (pivot) columns by dragging their headers. */
    public static boolean isSwapAllowed()
    {
        return true;
    }
}
