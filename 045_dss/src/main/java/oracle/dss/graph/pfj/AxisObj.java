package oracle.dss.graph.pfj;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;

/**
 * Base class of every chart axis: keeps the perspective, the data access and the axis template
 * (which identifies the axis, its line, grids and title), the data counts taken when the axis is
 * built, the direction of the scale and the axis' position and length in relative coordinates.
 */
public abstract class AxisObj
{
    protected Perspective m_Perspective;
    protected Access m_Access;
    protected AxisTemplate m_template;
    protected JGraphType m_gt;

    protected boolean m_bAscending;
    /** Position of the start of the axis and its length, in relative coordinates. */
    protected double m_fAxisPositionRel;
    protected double m_fAxisLengthRel;

    protected int m_nOrdinalAxisType;
    protected int m_numSeries;
    protected int m_numGroups;
    protected int m_numTotalSeries;
    protected int m_numTotalGroups;

    /** Nested O1 labels: the callback that holds them and the level this axis shows (0 = innermost). */
    protected TDGNestedLabel m_cbO1Labels;
    protected int m_nNestingLevel;
    protected boolean m_bNestedLabelBrackets;
    /** When true, the labels are computed at drawing time rather than when the scale is computed. */
    protected boolean m_bDelayCalcLabels;

    protected AxisObj(Perspective perspective, Access access, AxisTemplate id, boolean bAscending, int nAxisOffset, int nAxisSize)
    {
        m_Perspective = perspective;
        m_Access = access;
        m_template = id;
        m_gt = perspective.getJGraphType();
        m_bAscending = bAscending;
        m_fAxisPositionRel = nAxisOffset;
        m_fAxisLengthRel = nAxisSize;
        if (access != null)
        {
            m_numSeries = access.getNumNonIgnoredSeries();
            m_numGroups = access.getNumGroups();
            m_numTotalSeries = access.getNumTotalSeries();
            m_numTotalGroups = access.getNumTotalGroups();
        }
        if (id == AxisTemplate.O1_AXIS)
            m_cbO1Labels = perspective.getO1LabelCallBack();
    }

    protected abstract boolean isVertical();

    public int getAxisObjID()
    {
        return m_template.getAxisObjID();
    }

    public AxisTemplate getAxisTemplate()
    {
        return m_template;
    }

    public IdentObj getAxisIdentObj()
    {
        return m_template.getAxis();
    }

    public IdentObj getTitle()
    {
        return m_template.getTitle();
    }

    public boolean isY2Axis()
    {
        return getAxisObjID() == AxisTemplate.Y2_AXIS.getAxisObjID();
    }

    public boolean isAscending()
    {
        return m_bAscending;
    }

    public boolean isDescending()
    {
        return !m_bAscending;
    }

    /** True for the O1 axis when the perspective shows nested labels and has a label callback. */
    public boolean isO1WithNestedLabels()
    {
        return m_template == AxisTemplate.O1_AXIS && m_cbO1Labels != null && m_Perspective.getNestedLabels();
    }

    /** Font size of the axis title in virtual coordinates. */
    protected int getTitleFontSizeVC()
    {
        return m_Perspective.getFontSizeVC(getTitle());
    }

    /** Text style of the axis title; the side (0 left, 1 right, 2 top, 3 bottom) is kept for subclasses. */
    protected TextStyleObj getTitleTextStyle(int nSide)
    {
        IdentObj id = getTitle();
        return new TextStyleObj(m_Perspective.m_fontCache,
                                m_Perspective.getFontName(id),
                                m_Perspective.getFontStyle(id),
                                m_Perspective.getFontSizeAbsolute(id),
                                m_Perspective.getFontSize(id),
                                m_Perspective.getFontSizeVC(id),
                                m_Perspective.getTextRotation(id),
                                m_Perspective.getTextJustHoriz(id),
                                m_Perspective.getTextJustVert(id),
                                false,
                                false,
                                m_Perspective.getTextWrap(id));
    }
}
