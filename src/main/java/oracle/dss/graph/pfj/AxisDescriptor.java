package oracle.dss.graph.pfj;

import java.io.Serializable;

/**
 * Which axes a chart type has.
 */
public final class AxisDescriptor implements Serializable
{
    private final boolean m_bO1, m_bO2, m_bX1, m_bY1, m_bY2, m_bY3, m_bY4, m_bY5, m_bZ1;

    public AxisDescriptor(boolean o1, boolean o2, boolean x1, boolean y1, boolean y2,
                          boolean y3, boolean y4, boolean y5, boolean z1)
    {
        m_bO1 = o1; m_bO2 = o2; m_bX1 = x1;
        m_bY1 = y1; m_bY2 = y2; m_bY3 = y3; m_bY4 = y4; m_bY5 = y5;
        m_bZ1 = z1;
    }

    public boolean hasO1() { return m_bO1; }
    public boolean hasO2() { return m_bO2; }
    public boolean hasX1() { return m_bX1; }
    public boolean hasY1() { return m_bY1; }
    public boolean hasY2() { return m_bY2; }
    public boolean hasY3() { return m_bY3; }
    public boolean hasY4() { return m_bY4; }
    public boolean hasY5() { return m_bY5; }
    public boolean hasZ1() { return m_bZ1; }
}
