package oracle.dss.crosstab;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class CrosstabHeaderCell
{
    protected int m_layer;
    protected int m_model;
    protected int m_slice;
    protected int m_depth;
    protected int m_extent;

    public CrosstabHeaderCell()
    {
    }

    public CrosstabHeaderCell(Crosstab crosstab, int n, int n2, int n3, int n4)
    {
    }
}
