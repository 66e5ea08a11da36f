package oracle.dss.graph.pfj;

import java.io.Serializable;

/**
 * Walks the groups a chart shows: the viewable groups from the
 * perspective's effective group offset, forward or backward. Group
 * indices it returns are absolute (indices into the data); a relative
 * index counts from the first viewable group. -1 stands for none.
 */
public class GroupsEnumerator implements Serializable
{
    private final Perspective m_Perspective;
    private final Access m_Access;
    private final boolean m_bForward;
    private int m_nLow;
    private int m_nHigh;
    private int m_nNext;

    public GroupsEnumerator(Perspective perspective, Access access, boolean bForward)
    {
        m_Perspective = perspective;
        m_Access = access;
        m_bForward = bForward;
        reset();
    }

    /** Takes the current viewable range and restarts the walk. */
    public void reset()
    {
        int nTotal = m_Access.getNumTotalGroups();
        m_nLow = Math.max(0, Math.min(m_Perspective.getEffectiveGroupOffset(), nTotal));
        m_nHigh = Math.min(nTotal, m_nLow + m_Access.getNumGroups()) - 1;
        m_nNext = m_bForward ? m_nLow : m_nHigh;
    }

    public boolean hasMoreElements()
    {
        return m_nNext >= m_nLow && m_nNext <= m_nHigh;
    }

    /** The next group of the walk. */
    public int nextGroup()
    {
        int n = hasMoreElements() ? m_nNext : -1;
        m_nNext += m_bForward ? 1 : -1;
        return n;
    }

    /** The group nextGroup would return, without moving. */
    public int peekAtNextGroup()
    {
        return hasMoreElements() ? m_nNext : -1;
    }

    /** The first group of the walk (the last one when walking backward). */
    public int getFirstGroup()
    {
        if (m_nHigh < m_nLow)
            return -1;
        return m_bForward ? m_nLow : m_nHigh;
    }

    public int getLastGroup()
    {
        if (m_nHigh < m_nLow)
            return -1;
        return m_bForward ? m_nHigh : m_nLow;
    }

    /** The viewable group with the next higher index, or -1. */
    public int peekAtGroupAfter(int n)
    {
        return (n >= m_nLow && n < m_nHigh) ? n + 1 : -1;
    }

    /** The viewable group with the next lower index, or -1. */
    public int peekAtGroupBefore(int n)
    {
        return (n > m_nLow && n <= m_nHigh) ? n - 1 : -1;
    }

    /** The group at a position of the walk. */
    public int groupAt(int nPos)
    {
        int n = m_bForward ? m_nLow + nPos : m_nHigh - nPos;
        return (n >= m_nLow && n <= m_nHigh) ? n : -1;
    }

    public int getAbsoluteGroup(int nRel)
    {
        return m_nLow + nRel;
    }

    public int getRelativeGroup(int nAbs)
    {
        return nAbs - m_nLow;
    }
}
