package oracle.dss.graph.pfj;

import java.io.Serializable;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * Describes one axis of a chart: its axis id (Y1 to Y5 are 0 to 4, the
 * ordinal axes O1 and O2 are 5 and 6, X1 is 7 and Z1 is 8) and the object
 * ids under which the perspective keeps the axis's scale, grid and title
 * looks.
 */
public final class AxisTemplate implements Serializable
{
    public static final AxisTemplate Y1_AXIS = new AxisTemplate(0, 2004, 283, 285, 286, 6);
    public static final AxisTemplate Y2_AXIS = new AxisTemplate(1, 2005, 287, 289, 290, 7);
    public static final AxisTemplate Y3_AXIS = new AxisTemplate(2, 2012, 440, 442, 443, 67);
    public static final AxisTemplate Y4_AXIS = new AxisTemplate(3, 2013, 445, 447, 448, 69);
    public static final AxisTemplate Y5_AXIS = new AxisTemplate(4, 2014, 450, 452, 453, 71);
    public static final AxisTemplate O1_AXIS = new AxisTemplate(5, 2001, 269, 271, 272, 8);
    public static final AxisTemplate O2_AXIS = new AxisTemplate(6, 2002, 273, 275, 276, 9);
    public static final AxisTemplate X1_AXIS = new AxisTemplate(7, 2003, 279, 281, 282, 10);
    /** The bubble size axis; it shares no look of its own beyond its scale. */
    public static final AxisTemplate Z1_AXIS = new AxisTemplate(8, 2006, IdentObj.NA, IdentObj.NA, IdentObj.NA, IdentObj.NA);

    private final int m_nAxisObjID;
    private final int m_nAxis;
    private final int m_nLine;
    private final int m_nMajor;
    private final int m_nMinor;
    private final int m_nTitle;

    private AxisTemplate(int axisObjID, int axis, int line, int major, int minor, int title)
    {
        m_nAxisObjID = axisObjID;
        m_nAxis = axis;
        m_nLine = line;
        m_nMajor = major;
        m_nMinor = minor;
        m_nTitle = title;
    }

    /** The axis id: 0 to 4 for Y1 to Y5, 5 and 6 for O1 and O2, 7 for X1, 8 for Z1. */
    public int getAxisObjID()
    {
        return m_nAxisObjID;
    }

    /** The object the axis's scale settings are kept under. */
    public IdentObj getAxis()
    {
        return new IdentObj(m_nAxis);
    }

    public IdentObj getAxisLine()
    {
        return new IdentObj(m_nLine);
    }

    public IdentObj getMajor()
    {
        return new IdentObj(m_nMajor, true);
    }

    public IdentObj getMinor()
    {
        return new IdentObj(m_nMinor, true);
    }

    public IdentObj getTitle()
    {
        return new IdentObj(m_nTitle);
    }

    /** The axis body: the line drawn along the axis. */
    public IdentObj getBody()
    {
        return getAxisLine();
    }

    /** The overall look of the axis' tick labels. */
    public IdentObj getLabel()
    {
        switch (m_nAxisObjID)
        {
            case 0: return new IdentObj(284);
            case 1: return new IdentObj(288);
            case 2: return new IdentObj(441);
            case 3: return new IdentObj(446);
            case 4: return new IdentObj(451);
            case 5: return new IdentObj(270, -3, 0);
            case 6: return new IdentObj(274, 0, -3);
            case 7: return new IdentObj(280);
            default: return new IdentObj(IdentObj.NA);
        }
    }

    /** The zero line of a value axis; ordinal axes have none. */
    public IdentObj getZeroLine()
    {
        switch (m_nAxisObjID)
        {
            case 0: return new IdentObj(292);
            case 1: return new IdentObj(293);
            case 2: return new IdentObj(444);
            case 3: return new IdentObj(449);
            case 4: return new IdentObj(454);
            case 7: return new IdentObj(291);
            default: return new IdentObj(IdentObj.NA);
        }
    }

    /** Whether the axis id is one of the value axes Y1 to Y5. */
    public static boolean isYAxis(int axisObjID)
    {
        return axisObjID >= 0 && axisObjID <= 4;
    }

    /**
     * Whether a data item tied to one axis id counts for another: any two
     * Y axes are of one kind, other axes only match themselves.
     */
    public static boolean isSameType(int axisObjID1, int axisObjID2)
    {
        return axisObjID1 == axisObjID2 || (isYAxis(axisObjID1) && isYAxis(axisObjID2));
    }
}
