package oracle.dss.graph.pfj;

import java.io.Serializable;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * The key of one entry of the look table: an attribute and the object id,
 * series, group, stack and misc index it is stored for (-3 where a field
 * does not apply).
 */
public class LookKeyObj implements Serializable
{
    private final Attr m_attr;
    private int m_objectID;
    private int m_seriesID;
    private int m_groupID;
    private int m_stackID = IdentObj.NA;
    private int m_miscID;

    public LookKeyObj(Attr attr, IdentObj id)
    {
        m_attr = attr;
        m_objectID = id.getObjectID();
        m_seriesID = id.getSeriesID();
        m_groupID = id.getGroupID();
        m_miscID = id.getMiscID();
    }

    public Attr getAttr() { return m_attr; }
    public int getObjectID() { return m_objectID; }
    public int getSeriesID() { return m_seriesID; }
    public int getGroupID() { return m_groupID; }

    public void setObjectID(int id) { m_objectID = id; }
    public void setSeriesID(int id) { m_seriesID = id; }
    public void setGroupID(int id) { m_groupID = id; }
    public void setStackID(int id) { m_stackID = id; }
    public void setMiscID(int id) { m_miscID = id; }

    public boolean equals(Object o)
    {
        if (!(o instanceof LookKeyObj))
            return false;
        LookKeyObj k = (LookKeyObj)o;
        return k.m_attr == m_attr && k.m_objectID == m_objectID && k.m_seriesID == m_seriesID
            && k.m_groupID == m_groupID && k.m_stackID == m_stackID && k.m_miscID == m_miscID;
    }

    public int hashCode()
    {
        int h = System.identityHashCode(m_attr);
        h = h * 31 + m_objectID;
        h = h * 31 + m_seriesID;
        h = h * 31 + m_groupID;
        h = h * 31 + m_stackID;
        return h * 31 + m_miscID;
    }
}
