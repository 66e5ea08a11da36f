package oracle.dss.util;

/**
 * Identifies a group (a slice of the group edge) of a graph, at a layer: the group, the layer,
 * the edge the groups lie on, and the slice that the group starts at.
 */
public class GroupComponentInfo extends ComponentInfo
{
    private final int m_group;
    private final int m_layer;
    private final int m_edge;
    private final int m_slice;

    public GroupComponentInfo(int group, int layer, int edge, int slice)
    {
        m_group = group;
        m_layer = layer;
        m_edge = edge;
        m_slice = slice;
    }

    public int getGroup() { return m_group; }
    public int getLayer() { return m_layer; }
    public int getEdge() { return m_edge; }
    public int getSlice() { return m_slice; }

    public Object clone()
    {
        return new GroupComponentInfo(m_group, m_layer, m_edge, m_slice);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof GroupComponentInfo))
            return false;
        GroupComponentInfo g = (GroupComponentInfo)o;
        return g.m_group == m_group && g.m_layer == m_layer && g.m_edge == m_edge && g.m_slice == m_slice;
    }

    public int hashCode()
    {
        return ((m_group * 31 + m_layer) * 31 + m_edge) * 31 + m_slice;
    }

    /** The QDR of the member at the group's layer and slice. */
    public QDR getQDR(DataAccess dataAccess, int flags)
    {
        try
        {
            return dataAccess.getMemberQDR(m_edge, m_layer, m_slice, flags);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
