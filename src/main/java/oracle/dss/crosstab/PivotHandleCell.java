package oracle.dss.crosstab;

/**
 * A pivot handle above the row header: one layer of the row edge, with its label and drill state.
 */
public class PivotHandleCell
{
    private final int m_edge;
    private final int m_layer;
    private final Object m_data;
    private final int m_drillState;

    public PivotHandleCell(int edge, int layer, Object data, int drillState)
    {
        m_edge = edge;
        m_layer = layer;
        m_data = data;
        m_drillState = drillState;
    }

    public int getEdge()        {return m_edge;}
    public int getLayer()       {return m_layer;}
    /** The label shown, or null when none is shown. */
    public Object getData()     {return m_data;}
    public int getDrillState()  {return m_drillState;}

    public String toString()
    {
        return m_data == null ? "" : m_data.toString();
    }
}
