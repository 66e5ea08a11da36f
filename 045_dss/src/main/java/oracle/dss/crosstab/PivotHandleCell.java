package oracle.dss.crosstab;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class PivotHandleCell
{
    public PivotHandleCell()
    {
    }

    public PivotHandleCell(int n, int n1, Object objectValue, int n3)
    {
    }

    public Object getData()
    {
        return null;
    }
}
