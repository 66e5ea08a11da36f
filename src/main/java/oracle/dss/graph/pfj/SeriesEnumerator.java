package oracle.dss.graph.pfj;

import java.io.Serializable;

/**
 * Walks the series a chart shows: the viewable series from the
 * perspective's effective series offset, forward or backward. Series
 * indices it returns are absolute (indices into the data); a relative
 * index counts from the first viewable series. -1 stands for none.
 */
public class SeriesEnumerator implements Serializable
{
    private final Perspective m_Perspective;
    private final Access m_Access;
    private final boolean m_bForward;
    private int m_nLow;
    private int m_nHigh;
    private int m_nNext;

    public SeriesEnumerator(Perspective perspective, Access access, boolean bForward)
    {
        m_Perspective = perspective;
        m_Access = access;
        m_bForward = bForward;
        reset();
    }

    /** Takes the current viewable range and restarts the walk. */
    public void reset()
    {
        int nTotal = m_Access.getNumTotalSeries();
        m_nLow = Math.max(0, Math.min(m_Perspective.getEffectiveSeriesOffset(), nTotal));
        m_nHigh = Math.min(nTotal, m_nLow + m_Access.getNumNonIgnoredSeries()) - 1;
        m_nNext = m_bForward ? m_nLow : m_nHigh;
    }

    public boolean hasMoreElements()
    {
        return m_nNext >= m_nLow && m_nNext <= m_nHigh;
    }

    /** The next series of the walk. */
    public int nextSeries()
    {
        int n = hasMoreElements() ? m_nNext : -1;
        m_nNext += m_bForward ? 1 : -1;
        return n;
    }

    /** The series nextSeries would return, without moving. */
    public int peekAtNextSeries()
    {
        return hasMoreElements() ? m_nNext : -1;
    }

    /** The first series of the walk (the last one when walking backward). */
    public int getFirstSeries()
    {
        if (m_nHigh < m_nLow)
            return -1;
        return m_bForward ? m_nLow : m_nHigh;
    }

    public int getLastSeries()
    {
        if (m_nHigh < m_nLow)
            return -1;
        return m_bForward ? m_nHigh : m_nLow;
    }

    /** The viewable series with the next higher index, or -1. */
    public int peekAtSeriesAfter(int n)
    {
        return (n >= m_nLow && n < m_nHigh) ? n + 1 : -1;
    }

    /** The viewable series with the next lower index, or -1. */
    public int peekAtSeriesBefore(int n)
    {
        return (n > m_nLow && n <= m_nHigh) ? n - 1 : -1;
    }

    /** The series at a position of the walk. */
    public int seriesAt(int nPos)
    {
        int n = m_bForward ? m_nLow + nPos : m_nHigh - nPos;
        return (n >= m_nLow && n <= m_nHigh) ? n : -1;
    }

    public int getAbsoluteSeries(int nRel)
    {
        return m_nLow + nRel;
    }

    public int getRelativeSeries(int nAbs)
    {
        return nAbs - m_nLow;
    }
}
