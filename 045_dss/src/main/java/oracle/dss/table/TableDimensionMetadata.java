package oracle.dss.table;

import oracle.dss.thin.beans.table.ThinTable;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class TableDimensionMetadata
{
    public static TableDimensionMetadata getSpecialDimensionMetadata(ThinTable thinTable)
    {
        return null;
    }

    public int getMemberCount()
    {
        return 0;
    }

    public Object getMemberID(int n)
    {
        return null;
    }
}
