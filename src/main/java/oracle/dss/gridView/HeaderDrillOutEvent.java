package oracle.dss.gridView;

import java.util.EventObject;

/**
 * Tells the grid view data listeners that the user followed a drill-out link of a header cell:
 * the edge, the layer (depth) and the slice (index) of the member.
 */
public class HeaderDrillOutEvent extends EventObject
{
    private final int m_edge;
    private final int m_depth;
    private final int m_index;
    private final String m_value;

    public HeaderDrillOutEvent(Object source, int edge, int depth, int index, String value)
    {
        super(source);
        m_edge = edge;
        m_depth = depth;
        m_index = index;
        m_value = value;
    }

    public int getEdge()      {return m_edge;}
    public int getDepth()     {return m_depth;}
    public int getIndex()     {return m_index;}
    /** The value of the link followed. */
    public String getValue()  {return m_value;}
}
