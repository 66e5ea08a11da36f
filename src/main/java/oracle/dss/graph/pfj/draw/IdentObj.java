package oracle.dss.graph.pfj.draw;

import java.io.Serializable;

import oracle.dss.graph.pfj.ObjClassID;

/**
 * Identifies one object of a chart: its object class id, and where it
 * applies, the series, the group and a further index (misc id). A field
 * that does not apply holds NA (-3). Look attributes are stored under
 * these ids, from the most specific (object, series and group) to the
 * global one.
 */
public class IdentObj implements Serializable, Cloneable
{
    /** The value of a field that does not apply. */
    public static final int NA = -3;

    /** The whole chart: the id under which global attributes are stored. */
    public static final IdentObj GLOBAL = new IdentObj(NA);

    public int m_objectID = NA;
    public int m_seriesID = NA;
    public int m_groupID = NA;
    protected int m_miscID = NA;
    protected boolean m_bGrid;

    public IdentObj(int objectID)
    {
        m_objectID = objectID;
    }

    /**
     * A grid object: its display flag and its line style are kept under
     * the same id.
     */
    public IdentObj(int objectID, boolean bGrid)
    {
        m_objectID = objectID;
        m_bGrid = bGrid;
    }

    public IdentObj(int objectID, int seriesID)
    {
        m_objectID = objectID;
        m_seriesID = seriesID;
    }

    public IdentObj(int objectID, int seriesID, int groupID)
    {
        m_objectID = objectID;
        m_seriesID = seriesID;
        m_groupID = groupID;
    }

    public IdentObj(int objectID, int seriesID, int groupID, int miscID)
    {
        this(objectID, seriesID, groupID);
        m_miscID = miscID;
    }

    public IdentObj(IdentObj id)
    {
        this(id.m_objectID, id.m_seriesID, id.m_groupID, id.m_miscID);
        m_bGrid = id.m_bGrid;
    }

    public int getObjectID() { return m_objectID; }
    public int getSeriesID() { return m_seriesID; }
    public int getGroupID() { return m_groupID; }
    public int getMiscID() { return m_miscID; }

    public void setObjectID(int id) { m_objectID = id; }
    public void setSeriesID(int id) { m_seriesID = id; }
    public void setGroupID(int id) { m_groupID = id; }
    public void setMiscID(int id) { m_miscID = id; }

    /** Adds to the misc id (an NA misc id counts as 0). */
    public void incrMiscID(int n)
    {
        m_miscID = (m_miscID == NA ? 0 : m_miscID) + n;
    }

    public boolean isOBJECT_NA() { return m_objectID == NA; }
    public boolean isSERIES_NA() { return m_seriesID == NA; }
    public boolean isGROUP_NA() { return m_groupID == NA; }

    /** An object of one series (a riser, marker, legend entry ...). */
    public boolean isSeriesRelated()
    {
        return !isSERIES_NA();
    }

    /** An object of one group (a group label, a riser ...). */
    public boolean isGroupRelated()
    {
        return !isGROUP_NA();
    }

    /**
     * An object coloured by its height (a 3D surface band): a data object
     * with a band index in its misc id.
     */
    public boolean isColorByHeightRelated()
    {
        return isSeriesRelated() && m_miscID != NA;
    }

    /** Only data objects of a series can belong to an exceptional series. */
    public boolean canBeExceptional()
    {
        return !isOBJECT_NA() && isSeriesRelated() && !isExceptional();
    }

    public boolean isExceptional()
    {
        return ObjClassID.isExceptional(m_objectID);
    }

    /** A copy of this id without the exceptional mark. */
    public IdentObj stripExceptional()
    {
        IdentObj id = new IdentObj(this);
        id.m_objectID = ObjClassID.stripExceptionalOffset(m_objectID);
        return id;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof IdentObj))
            return false;
        IdentObj id = (IdentObj)o;
        return id.m_objectID == m_objectID && id.m_seriesID == m_seriesID
            && id.m_groupID == m_groupID && id.m_miscID == m_miscID;
    }

    public int hashCode()
    {
        return ((m_objectID * 31 + m_seriesID) * 31 + m_groupID) * 31 + m_miscID;
    }

    public Object clone()
    {
        return new IdentObj(this);
    }

    public String toString()
    {
        return "IdentObj[" + m_objectID + "," + m_seriesID + "," + m_groupID + "," + m_miscID + "]";
    }
}
