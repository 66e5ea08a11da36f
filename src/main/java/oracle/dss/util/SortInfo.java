package oracle.dss.util;

/**
 * A sort on a layer: the directions per level and the data to sort by.
 */
public class SortInfo implements Cloneable
{
    public static final int ASCENDING = 0;
    public static final int DESCENDING = 1;

    protected String m_layerID;
    protected int[] m_directions;
    protected Object[] m_data;

    public SortInfo(String layerID, int[] directions, Object[] data)
    {
        m_layerID = layerID;
        m_directions = directions;
        m_data = data;
    }

    public String getLayerName()
    {
        return m_layerID;
    }

    public void setLayerName(String layerID)
    {
        m_layerID = layerID;
    }

    public int[] getDirection()
    {
        return m_directions;
    }

    public void setDirection(int[] directions)
    {
        m_directions = directions;
    }

    public Object[] getData()
    {
        return m_data;
    }

    public void setData(Object[] data)
    {
        m_data = data;
    }
}
