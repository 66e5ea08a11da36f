package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLabel;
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
    /** Position of the start of the axis and its length, as fractions of the frame (0 to 1). */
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
        // The offset and size come in percent of the frame; the axis keeps them as fractions.
        m_fAxisPositionRel = nAxisOffset / 100.0;
        m_fAxisLengthRel = nAxisSize / 100.0;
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

    /** Font size of the tick labels in virtual coordinates, as the last label pass used it. */
    protected int m_nAxisTextLabelSizeVC = 16000;

    protected abstract boolean isVertical();

    // Drawing steps that each kind of axis (2D, 3D, circular) does its own way.
    public abstract void calcAxisBody();
    protected abstract int getAxisSide();
    protected abstract boolean isAxisLabelVisible(int nSide);
    protected abstract boolean getMajorGridDisplay(AxisTemplate axisID);
    protected abstract boolean getMinorGridDisplay(AxisTemplate axisID);
    protected abstract void calcMajorGridLine(IdentObj id, double fRelPos, BlackBoxIF blackBox);
    protected abstract void calcMinorGridLine(IdentObj id, double fRelPos, BlackBoxIF blackBox);
    protected abstract Vector getLabels();
    protected abstract Vector getLabelIdents();
    protected abstract void getLabelAndTitlePos(int nSide, int nNumLabels, Vector rVectLabels, Vector fVectRelLabelPos,
                                                Vector nVectAlign, Rectangle rTitle, boolean bLabelRotate, int nAutoSkip,
                                                int nLabelBegin, int nSkipFactor, TextStyleObj textStyle);
    protected abstract void adjustTitlePosPass1(int nSide, Vector rVectLabels, Rectangle rTitle);
    protected abstract void adjustTitlePosPass2(IdentObj id, int nSide, Rectangle rTitle, Dimension dimTitle);

    /** Lays the axis out into drawn objects: its body, its grid lines, then (unless delayed) its labels and title. */
    public void calc()
    {
        calcAxisBody();
        calcGrids();
        if (!m_bDelayCalcLabels)
            calcLabels();
    }

    /** Major grid lines at each major grid position, minor ones between them, where shown. */
    public void calcGrids()
    {
        if (!(this instanceof RelativeAxisObj))
            return;
        RelativeAxisObj axis = (RelativeAxisObj)this;
        int nMajor = axis.getNumMajorGrids();
        if (getMajorGridDisplay(m_template))
        {
            IdentObj id = m_template.getMajor();
            BlackBoxIF bb = new BlackBoxObj(m_Perspective, id);
            for (int i = 0; i < nMajor; i++)
                calcMajorGridLine(id, axis.getMajorGridPos(i), bb);
        }
        if (getMinorGridDisplay(m_template))
        {
            IdentObj id = m_template.getMinor();
            BlackBoxIF bb = new BlackBoxObj(m_Perspective, id);
            int nMinor = axis.getNumMinorGrids();
            for (int i = 0; i + 1 < nMajor; i++)
                for (int j = 0; j < nMinor; j++)
                    calcMinorGridLine(id, axis.getMinorGridPos(i, j), bb);
        }
    }

    /**
     * The tick labels, each in the place the axis computes for it and under the label object
     * (of its series or group on an ordinal axis), then the axis title.
     */
    public void calcLabels()
    {
        if (!(this instanceof RelativeAxisObj))
            return;
        RelativeAxisObj axis = (RelativeAxisObj)this;
        int nSide = getAxisSide();
        IdentObj idLabel = m_template.getLabel();
        TextStyleObj textStyle = getTextStyle(idLabel);
        m_nAxisTextLabelSizeVC = m_Perspective.getFontSizeVC(idLabel);

        Vector labels = getLabels();
        Vector idents = getLabelIdents();
        int n = (labels != null) ? labels.size() : 0;
        Vector relPos = new Vector(n);
        for (int i = 0; i < n; i++)
            relPos.addElement(new Double(axis.getLabelRelPos(i)));
        Vector rects = new Vector(n);
        Vector aligns = new Vector(n);
        Rectangle rTitle = new Rectangle();
        getLabelAndTitlePos(nSide, n, rects, relPos, aligns, rTitle, false, 0, 0, 1, textStyle);

        if (isVertical())
        {
            // labels beside a vertical axis: centred on their ticks, towards the axis
            textStyle = new TextStyleObj(textStyle);
            textStyle.setVertAlign(TextStyleObj.ALIGN_VERT_CENTER);
            textStyle.setHorizAlign(nSide == 0 ? TextStyleObj.ALIGN_HORIZ_RIGHT : TextStyleObj.ALIGN_HORIZ_LEFT);
        }
        if (isAxisLabelVisible(nSide) && m_Perspective.getDisplay(idLabel))
        {
            for (int i = 0; i < n && i < rects.size(); i++)
            {
                Object text = labels.elementAt(i);
                if (text == null)
                    continue;
                IdentObj id = idLabel;
                if (idents != null && i < idents.size())
                {
                    IdentObj ident = (IdentObj)idents.elementAt(i);
                    id = new IdentObj(idLabel.getObjectID(), ident.getSeriesID(), ident.getGroupID());
                }
                new DetLabel(m_Perspective.getDetectiv(), id, text.toString(), (Rectangle)rects.elementAt(i), textStyle,
                             new BlackBoxObj(m_Perspective, id));
            }
        }

        IdentObj idTitle = getTitle();
        String title = m_Perspective.getTextString(idTitle);
        if (m_Perspective.getDisplay(idTitle) && title != null && title.length() > 0 && !rTitle.isEmpty())
        {
            adjustTitlePosPass1(nSide, rects, rTitle);
            adjustTitlePosPass2(idTitle, nSide, rTitle, new Dimension(rTitle.width, rTitle.height));
            new DetLabel(m_Perspective.getDetectiv(), idTitle, title, rTitle, getTitleTextStyle(nSide),
                         new BlackBoxObj(m_Perspective, idTitle));
        }
    }

    public int getAxisTextLabelSizeVC()
    {
        return m_nAxisTextLabelSizeVC;
    }

    /** For a split axis: the lowest value of its scale. */
    public double getAutoLowerSplitValue()
    {
        return ((RelativeAxisObj)this).getMinValue();
    }

    /** For a split axis: the highest value of its scale. */
    public double getAutoHigherSplitValue()
    {
        return ((RelativeAxisObj)this).getMaxValue();
    }

    public void releaseReferences()
    {
        m_Perspective = null;
        m_Access = null;
        m_cbO1Labels = null;
    }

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
        return getTextStyle(getTitle());
    }

    /** The text style of an object's text from its looks. */
    protected TextStyleObj getTextStyle(IdentObj id)
    {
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
