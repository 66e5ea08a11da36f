package oracle.dss.table;

/**
 * An item of a table header: its index and the text shown.
 */
public class TableHeaderCell
{
    private final int m_index;
    private final Object m_data;

    public TableHeaderCell(int index, Object data)
    {
        m_index = index;
        m_data = data;
    }

    public int getIndex()
    {
        return m_index;
    }

    public Object getData()
    {
        return m_data;
    }

    public String toString()
    {
        return m_data == null ? "" : m_data.toString();
    }
}
