package oracle.dss.util;

/**
 * Identifies a part of a view (a cell, a column, a page item) and the QDR of its data.
 */
public abstract class ComponentInfo implements Cloneable
{
    public abstract Object clone();

    /** The QDR of the data this part shows. */
    public abstract QDR getQDR(DataAccess dataAccess, int flags);
}
