package oracle.dss.graph.pfj;

import java.io.Serializable;

/**
 * The part of an ordinal axis a zoom shows: how many groups (or series)
 * and from which one.
 */
public class OrdinalAxisFragment implements Serializable
{
    private final int m_nCount;
    private final int m_nOffset;

    public OrdinalAxisFragment(int count, int offset)
    {
        m_nCount = count;
        m_nOffset = offset;
    }

    public int getCount() { return m_nCount; }
    public int getOffset() { return m_nOffset; }
}
