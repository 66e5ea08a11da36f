package oracle.dss.util;

/**
 * Stands in a cell whose data is still being fetched; views show it as "waiting".
 */
public class WaitData
{
    private String m_cellMessage;

    public WaitData()
    {
    }

    /** With the message a view shows in a cell (or over a graph) while the data is fetched. */
    public WaitData(String cellMessage)
    {
        m_cellMessage = cellMessage;
    }

    public String getCellMessage()
    {
        return m_cellMessage;
    }

    public String toString()
    {
        return "";
    }
}
