package oracle.dss.graph.pfj;

import java.io.Serializable;

/**
 * One value of a data point (a Y value, an X value, a bubble size, a stock
 * high ...): the axis it is plotted against, whether the point needs it,
 * whether it is a label rather than a number, and whether it takes part in
 * the axis scaling.
 */
public final class DataItem implements Serializable
{
    public static final DataItem DI_GENERAL = new DataItem("Y", 0, true, false, false);
    public static final DataItem DI_X = new DataItem("X", 7, true, false, false);
    public static final DataItem DI_Y = new DataItem("Y", 0, true, false, false);
    public static final DataItem DI_Z = new DataItem("Z", 8, true, false, false);
    public static final DataItem DI_LABEL = new DataItem("Label", -1, false, true, true);
    public static final DataItem DI_OPEN = new DataItem("Open", 0, false, false, false);
    public static final DataItem DI_HIGH = new DataItem("High", 0, true, false, false);
    public static final DataItem DI_LOW = new DataItem("Low", 0, true, false, false);
    public static final DataItem DI_CLOSE = new DataItem("Close", 0, false, false, false);
    public static final DataItem DI_VOLUME = new DataItem("Volume", 1, false, false, false);
    public static final DataItem DI_START = new DataItem("Start", 0, true, false, false);
    public static final DataItem DI_END = new DataItem("End", 0, true, false, false);

    private final String m_name;
    private final int m_nAssocAxis;
    private final boolean m_bRequired;
    private final boolean m_bLabel;
    private final boolean m_bIgnoreInScaling;

    private DataItem(String name, int assocAxis, boolean bRequired, boolean bLabel, boolean bIgnoreInScaling)
    {
        m_name = name;
        m_nAssocAxis = assocAxis;
        m_bRequired = bRequired;
        m_bLabel = bLabel;
        m_bIgnoreInScaling = bIgnoreInScaling;
    }

    /** The axis id (see AxisTemplate) the item is plotted against, -1 for none. */
    public int getAssocAxis() { return m_nAssocAxis; }
    public boolean isRequired() { return m_bRequired; }
    public boolean isLabel() { return m_bLabel; }
    public boolean ignoreInScaling() { return m_bIgnoreInScaling; }
    public String toString() { return m_name; }
}
