package oracle.dss.util;

/**
 * Identifies a row of a view.
 */
public class RowComponentInfo extends ComponentInfo
{
    private int m_row;

    public RowComponentInfo(int row)
    {
        m_row = row;
    }

    public Object clone()
    {
        return new RowComponentInfo(m_row);
    }

    public int getRow()
    {
        return m_row;
    }

    public void setRow(int row)
    {
        m_row = row;
    }

    public boolean equals(Object o)
    {
        return o instanceof RowComponentInfo && ((RowComponentInfo)o).m_row == m_row;
    }

    public int hashCode()
    {
        return m_row;
    }

    /** The QDR of the row's slice (edge 1), or null when the data access cannot give it. */
    public QDR getQDR(DataAccess dataAccess, int flags)
    {
        try
        {
            return dataAccess.getSliceQDR(1, m_row, flags);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
