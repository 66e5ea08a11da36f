package oracle.dss.graph.pfj;

/**
 * Where each value axis Y1 to Y5 lies along the value direction of the frame, in percent: all
 * of it, except in a split dual-Y chart, where Y1 takes the part below the split position and Y2
 * the part above.
 */
public class AxisSplits
{
    private static final int NUM_AXES = 5;

    private Perspective m_Perspective;
    private final int[] m_offsets = new int[NUM_AXES];
    private final int[] m_sizes = new int[NUM_AXES];

    public AxisSplits(Perspective perspective)
    {
        m_Perspective = perspective;
    }

    public void calc()
    {
        for (int i = 0; i < NUM_AXES; i++)
        {
            m_offsets[i] = 0;
            m_sizes[i] = 100;
        }
        if (m_Perspective.getJGraphType().isBipolar())
        {
            int split = Math.max(0, Math.min(100, m_Perspective.getDualAxisSplitPosition()));
            m_sizes[0] = split;
            m_offsets[1] = split;
            m_sizes[1] = 100 - split;
        }
    }

    public int[] getAxisOffsets()
    {
        return m_offsets;
    }

    public int[] getAxisSizes()
    {
        return m_sizes;
    }

    public void releaseReferences()
    {
        m_Perspective = null;
    }
}
