/*
 * Lays out one axis of a 3D chart by mapping relative axis positions (0 to 1) into the cube's
 * virtual coordinates with an origin plus a length. It then projects those points through the
 * chart's transform into 2D. From the projected axis angle and the direction toward a projected
 * wall center, it picks an alignment code and a rectangle for each tick label. The template's
 * object ID selects which cube coordinate (x, y or z index) the axis runs along. calc creates
 * fresh grid vectors that calcMajorGridLine and calcMinorGridLine append to and the public getters
 * expose, and a frame passed to setTitleRect overrides the title rectangle.
 */
package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.graph.pfj.math.FP;
import oracle.dss.graph.pfj.model3d.Point3d;

public class Axis3DObj extends RelativeAxisObj
{
    /**
     * Pseudo-quadrant categories returned by getAxisPseudoQuadrant; each selects one
     * label-rectangle shape in getLabelAndTitlePos.
     */
    private static final int ANGLE_HORZ       = 1;
    private static final int ANGLE_VERT       = 2;
    private static final int ANGLE_QUAD_1_A   = 3;
    private static final int ANGLE_QUAD_1_B   = 4;
    private static final int ANGLE_QUAD_2_A   = 5;
    private static final int ANGLE_QUAD_2_B   = 6;

    /**
     * Only the ANGLE_HORZ and ANGLE_VERT layouts subtract this gap, measured in virtual
     * coordinates; the diagonal layouts place the rectangle corner right on the projected point.
     */
    private static final int LABEL_DISTANCE  =  300;    // distance between axis and tick label

    /**
     * Supplies the cube size and the 3D transform and projection used for every point this axis
     * places.
     */
    private JChart_3D m_chart;
    protected boolean   m_bVertScale;            // true means this axis is vertical
                                                    // relative to the complete chart
    protected int       m_axisLengthVC;             // vc len along axis
    protected int       m_axisOrgVC;                // vc axis-specific origin, where
                                                    // the axis-specific relative value is
                                                    // added to yield valueVC

    // per-calc fields
    private Vector       m_majorGridPos;
    /**
     * Virtual-coordinate positions (as Double) of grid lines; both vectors are recreated on each
     * calc and appended to by calcMajorGridLine and calcMinorGridLine.
     */
    private Vector       m_minorGridPos;
    /**
     * Black box and ident of the most recently recorded grid line of each kind; each recorded line
     * overwrites them.
     */
    private BlackBoxIF   m_minorGridBB;
    private BlackBoxIF   m_majorGridBB;
    private IdentObj     m_majorGridId;
    private IdentObj     m_minorGridId;
    /**
     * Title frame set through setTitleRect; while non-null it replaces the computed title
     * rectangle.
     */
    private Rectangle    m_rTitleFrame;

/**
 * Uses offset 0 and size 100 for the inherited axis placement.
 */
public Axis3DObj(JChart_3D chart, Perspective perspective, Access access,
                 AxisTemplate id, int nAxisType, int orient, boolean bAscending, 
                 int nAxisOriginVC, int nAxisLengthVC)
{
    this(chart, perspective, access, id, nAxisType, orient, bAscending, 0, 100, nAxisOriginVC, nAxisLengthVC);
}

public Axis3DObj(JChart_3D chart, Perspective perspective, Access access,
                 AxisTemplate id, int nAxisType, int orient, boolean bAscending, int nAxisOffset,
                 int nAxisSize, int nAxisOriginVC, int nAxisLengthVC)
{
    super(perspective, access, id, nAxisType, bAscending, nAxisOffset, nAxisSize);
    // Positions map to virtual coordinates as m_axisOrgVC + rel * m_axisLengthVC, so origin 100
    // and length 1000 put rel 0.5 at 600.
    m_axisLengthVC = nAxisLengthVC;
    m_axisOrgVC = nAxisOriginVC;
    m_chart = chart;
    m_rTitleFrame = null;
    m_bVertScale = false;
    // Every constructor sets this flag, which calcLabels requires.
    m_bDelayCalcLabels = true;
}

public Axis3DObj(JChart_3D chart, Perspective perspective, Access access, AxisTemplate id,
                 MinMaxObj minMax, int orient, boolean bAscending, int nAxisOffset,
                 int nAxisSize, int nAxisOriginVC, int nAxisLengthVC)
{
    super(perspective, access, id, minMax, bAscending, nAxisOffset, nAxisSize);
    m_axisLengthVC = nAxisLengthVC;
    m_axisOrgVC = nAxisOriginVC;
    m_chart = chart;
    m_rTitleFrame = null;
    m_bDelayCalcLabels = true;
}

//-------------------------------------------------------------------------
protected void adjustTitlePosPass1(int nSide, Vector rLabels, Rectangle rTitle)
{
    // Do nothing for label or title adjustment in pass one for 3D axes.
    return;
}

//-------------------------------------------------------------------------
protected void adjustTitlePosPass2(IdentObj id, int nSide, Rectangle rTitle,
                                   Dimension labelDim)
{
    switch(id.getObjectID())
    {
        // Shrinks the title rectangle to the title text's size. On side 0 the low-x edge is kept;
        // on any other side the high-x edge is kept. In both cases the high-y edge is kept: height
        // 500 with text height 100 moves y up by 400 and sets height 100.
        case 6:
            if(nSide == 0)
            {
                // Make the width for just the title, not any label.
                rTitle.width = labelDim.width;
                // Make the title aligned with the end of the axis.
                rTitle.y += (rTitle.height - labelDim.height);
                rTitle.height = labelDim.height;
            }
            else
            {
                rTitle.x += (rTitle.width - labelDim.width);
                // Make the width for just the title, not any label.
                rTitle.width = labelDim.width;
                // Make the title aligned with the end of the axis.
                rTitle.y += (rTitle.height - labelDim.height);
                rTitle.height = labelDim.height;
            }
            break;

        // Keeps the high-x edge and the original y, shrinking width and height to the text size.
        case 8:
        case 232:
            rTitle.x += (rTitle.width - labelDim.width);
            // Make the width for just the title, not any label.
            rTitle.width = labelDim.width;
            rTitle.height = labelDim.height;
            break;

        // Keeps the rectangle's x and y corner and shrinks it to the text size.
        case 9:
        case 233:
            rTitle.width = labelDim.width;
            rTitle.height = labelDim.height;
            break;

        default:
            break;
    }

}


    //-------------------------------------------------------------------------
    public void calc()
    {
        // calcMajorGridLine and calcMinorGridLine append to these vectors, so they must exist
        // before either runs; fresh vectors each pass keep positions from earlier passes from
        // piling up.
        m_majorGridPos = new Vector( 1 );
        m_minorGridPos = new Vector( 1 );
        super.calc();
    }

    //-------------------------------------------------------------------------
    public void calcAxisBody()
    {
        // Overridden in 3-D so that axis body not drawn.
        return;
    }

    //-------------------------------------------------------------------------
    public void calcLabels()
    {
        // Throws AssertionException unless label calculation has been marked as delayed.
        if ( !m_bDelayCalcLabels )
            throw new AssertionException( "call calcLabels only is the calclabel has been delayed (3D charts)" );
        super.calcLabels();
    }

    //-------------------------------------------------------------------------
    protected void      adjustLabelPos( int nSide, int nLabels, Vector rLabels )
    {
        // Leaves the label rectangles exactly as getLabelAndTitlePos built them.
        return;
    }

    //-------------------------------------------------------------------------
    protected void calcMajorGridLine( IdentObj id, double fRelPos, BlackBoxIF blackBox)
    {
        // need to save the value even when it's off the axis scale.
        m_majorGridPos.addElement( new Double(m_axisOrgVC + (fRelPos * m_axisLengthVC)) );
        // Overwritten on every call, so the getters return the black box and ident passed with the
        // last major line.
        m_majorGridBB = blackBox;
        m_majorGridId = id;
    }


    //-------------------------------------------------------------------------
    protected void calcMinorGridLine( IdentObj id, double fRelPos, BlackBoxIF blackBox)
    {
        // only keep minor grid lines that lie on the axis scale.
        if (FP.between(fRelPos, 0.0, 1.0))
        {
            // Lines outside the 0 to 1 range (as judged by FP.between) are dropped, and they leave
            // the stored black box and ident unchanged.
            m_minorGridPos.addElement(new Double(m_axisOrgVC + (fRelPos * m_axisLengthVC)));
            m_minorGridBB = blackBox;
            m_minorGridId = id;
        }
    }

    //-------------------------------------------------------------------------
    protected boolean doDisplayOnCalc()   { return true; }

    /**
     * Returns the flag set by the constructors; no method here changes it afterward.
     */
    protected  boolean isVertical()               { return m_bVertScale; }

    /**
     * Maps the template's axis object ID to the cube coordinate index used by getPointPosition and
     * getWallCenter: ID 0 gives 1 (y), 5 gives 2 (z), 6 gives 0 (x). Any other ID falls back to 0.
     */
    private int getAxis()
    {
        int nAxis = 0;

        switch (m_template.getAxisObjID())
        {
            case 0:
                nAxis = 1;
                break;

            case 5:
                nAxis = 2;
                break;

            case 6:
                nAxis = 0;
                break;

            default:
                break;
        }

        return nAxis;
    }

    /**
     * Buckets a projected angle from getAxisAngle. Below 10 or above 170 is horizontal, and
     * strictly between 80 and 100 is vertical. The remaining angles are split at 20 or 80, then at
     * 90, then at 170 or 99, depending on bRotate. For example, 45 becomes ANGLE_QUAD_1_B without
     * rotation but ANGLE_QUAD_1_A with it. 170 becomes ANGLE_QUAD_2_B, and with rotation so do 100
     * to 169.
     */
    private int getAxisPseudoQuadrant(int angle, boolean bRotate)
    {
        int nAlign;

        if( angle<10 || angle>170 )     nAlign = ANGLE_HORZ;
        else if( (angle>80) && (angle<100) )   nAlign = ANGLE_VERT;
        else
        {
            if( angle<(bRotate?80:20) )     nAlign = ANGLE_QUAD_1_A;
            else if( angle<90 )             nAlign = ANGLE_QUAD_1_B;
            else if( angle<(bRotate?99:170) )     nAlign = ANGLE_QUAD_2_A;
            else                            nAlign = ANGLE_QUAD_2_B;
        }

        return nAlign;
    }

    /**
     * Projects the axis ends at relative positions 0 and 1 and takes atan2 of their difference, so
     * the angle follows screen direction regardless of axis orientation.
     */
    private int getAxisAngle(int nSide, int nAxis)
    {
        int angle;
        // Angle of the projected axis line in degrees, brought into (0, 180].
        Point pt1 = getPointPosition(nSide, nAxis, 0.0);
        Point pt2 = getPointPosition(nSide, nAxis, 1.0);

        double x = pt2.x - pt1.x;
        double y = pt2.y - pt1.y;
        // Worked example: a raw angle of -30 becomes 150 and then 330 in the first loop, and then
        // 150 in the second. A raw angle of 0 ends as 180.
        angle = FP.round(Math.atan2(y, x) * (180 / Math.PI));

        while (angle < 180) angle += 180;
        while (angle > 180) angle -= 180;

        return angle;
    }

    /**
     * Axis index 0 always uses side 0 and index 2 always uses side 1; only index 1 asks the
     * perspective for its side.
     */
    protected int getAxisSide()
    {
        switch(getAxis())
        {
            case 0:
                return (0);
            case 1:
                return (m_Perspective.getAxisSide(m_template.getAxis()));
            case 2:
                return (1);
        }

        return (0);     // Shouldn't happen.
    }

    /**
     * Passes the cube coordinate index, not the template ID, to the chart.
     */
    protected boolean isAxisLabelVisible(int nSide)
    {
        return (m_chart.isAxisVisible(getAxis(), nSide));
    }

    /**
     * Returns the direction in degrees from the midpoint of the projected axis to the projected
     * wall center.
     */
    private int getAxisToWallAngle(int nSide, int nAxis, Point wallCenter)
    {
        // Figure out if the line will be running closest to a close or away wall.
        Point p1 = getPointPosition(nSide, nAxis, 0.0);
        Point p2 = getPointPosition(nSide, nAxis, 1.0);

        Point axisCenter = new Point(Math.min(p2.x,p1.x) + (Math.abs(p2.x-p1.x)/2),
                                     Math.min(p2.y,p1.y) + (Math.abs(p2.y-p1.y)/2));

        int x = wallCenter.x - axisCenter.x;
        int y = wallCenter.y - axisCenter.y;

		// atan only covers -90 to 90, so the sign tests below move the angle into the right
		// quadrant. For example, x = -10, y = 10 gives -45 + 180 = 135, and x = 10, y = -10 gives
		// -45 + 360 = 315.
		int axisToWallAngle = FP.round((Math.atan((double)y/(double)x) * (180 / Math.PI)));

        // Make the angle work in any quadrant.
        if( (x<0) && (y>0) )
            axisToWallAngle += 180;
        else if ((x<0) && (y<0))
            axisToWallAngle += 180;
        else if ((x>0) && (y<0))
            axisToWallAngle += 360;

        return (axisToWallAngle);
    }

    /**
     * Numeric axes only: converts the base relative coordinate into virtual coordinates.
     */
    public double getBaseCoord()
    {
        if (m_bNumericAxis)
            return (m_axisOrgVC + getBaseRelCoord()* m_axisLengthVC);
        throw new AssertionException("Numerical method called by ordinal axis");
    }

    /**
     * Ordinal axes only: converts the relative center coordinate of group g into virtual
     * coordinates.
     */
    public double getCenterCoord(int g)
    {
        if (!m_bNumericAxis)
            return (m_axisOrgVC + getCenterRelCoord(g)* m_axisLengthVC);
        throw new AssertionException("Numerical method called by ordinal axis");
    }

    //-------------------------------------------------------------------------
    public int getGroupAboveCoord(int nCoord)
    {
        // Inverse of the origin-and-length mapping: with origin 100 and length 1000, coordinate
        // 600 becomes relative 0.5 before the group lookup.
        if (!m_bNumericAxis)
            return (getGroupAboveRelCoord(((double)nCoord - m_axisOrgVC)/m_axisLengthVC));
        throw new AssertionException("Ordinal Axis method call on numerical axis");
    }
    //-------------------------------------------------------------------------
    public int getGroupBelowCoord(int nCoord)
    {
        if (!m_bNumericAxis)
            return (getGroupBelowRelCoord(((double)nCoord - m_axisOrgVC)/m_axisLengthVC));
        throw new AssertionException("Ordinal Axis method call on numerical axis");
    }

    /**
     * Ordinal axes only: the high and low coordinates of a series-group cell, scaled like the
     * other conversions.
     */
    public double getHighCoord(int s, int g)
    {
        if (!m_bNumericAxis)
            return (m_axisOrgVC + getHighRelCoord(s, g)* m_axisLengthVC);
        throw new AssertionException("Numerical method called by ordinal axis");
    }

    /**
     * Fills rLabels and align with one rectangle and one alignment code per label, in label order,
     * and inserts each at index iLabel. Each label rectangle reaches from the projected tick point
     * out to the edge of the virtual area on the side chosen by the axis angle and wall direction.
     * rTitle is changed in place when a title frame has been set.
     */
    protected void getLabelAndTitlePos(int nSide, int nLabels, Vector rLabels, Vector fRelPos,
                                       Vector align, Rectangle rTitle, boolean bRotate,
                                       int nAutoSkip, int nLabelBegin, int nSkipFactor,
                                       TextStyleObj textStyleLabel)
    {
        int nAxis = getAxis();

        Point[] pt2d = getLabelPosition2d(nSide, nAxis, nLabels, fRelPos);

        int axisAngle = getAxisAngle(nSide, nAxis);
        Point wallCenter = getWallCenter(nAxis, m_chart.getCubeSize());
        // Comparing the wall direction with the axis angle tells which side of the axis line the
        // wall lies on; the labels are placed on the other side.
        int axisToWallAngle = getAxisToWallAngle(nSide, nAxis, wallCenter);
        int nPseudoQuadrant = getAxisPseudoQuadrant(axisAngle,bRotate);

        // Now we know everything we need to decide where to put the labels.
        int nAlign = 0;
        // For the vertical and diagonal cases, a wall direction between axisAngle and axisAngle +
        // 180 picks the first code. For example, an axis at 90 with the wall at 200 gets 1. The
        // horizontal case instead compares against 90, because its angle can sit near either end
        // of the range.
        switch(nPseudoQuadrant)
        {
            default:
                break;

            case ANGLE_HORZ:
                if( ((axisToWallAngle > axisAngle) && (axisAngle > 90)) ||
                    ((axisToWallAngle < axisAngle) && (axisAngle < 90)) )
                    nAlign = 7;
                else
                    nAlign = 3;
                break;

            case ANGLE_VERT:
                if( (axisToWallAngle >= axisAngle) && (axisToWallAngle <= (axisAngle + 180)) )
                    nAlign = 1;
                else
                    nAlign = 5;
                break;

            case ANGLE_QUAD_1_A:
            case ANGLE_QUAD_1_B:
                if( (axisToWallAngle >= axisAngle) && (axisToWallAngle <= (axisAngle + 180)) )
                    nAlign = 2;
                else
                    nAlign = 6;
                break;

            case ANGLE_QUAD_2_A:
            case ANGLE_QUAD_2_B:
                if( (axisToWallAngle >= axisAngle) && (axisToWallAngle <= (axisAngle + 180)) )
                    nAlign = 8;
                else
                    nAlign = 4;
                break;
        }

        // The virtual area is centered on 0 with y increasing upward, so top is +height/2 and
        // bottom is -height/2.
        Dimension rVirtDim = m_Perspective.m_VC.getVirtDimension();
        int left, right, top, bottom;
        left = -rVirtDim.width / 2;
        right = rVirtDim.width / 2;
        top = rVirtDim.height / 2;
        bottom = -rVirtDim.height / 2;

        int labelHeight, labelWidth;
        // Uses the average spacing between projected label points: 5 labels spanning 800 units of
        // y give (800 / 4) = 200. The subtraction and division are done in int before abs.
        if (nLabels > 1)
        {
            labelHeight = Math.abs((pt2d[nLabels-1].y - pt2d[0].y) / (nLabels-1));
            labelWidth = Math.abs((pt2d[nLabels-1].x - pt2d[0].x) / (nLabels-1));
        }
        else
        {
            // With one label (or none), the whole projected axis span is used as the label cell
            // size.
            Point pt1 = getPointPosition(nSide, nAxis, 0.0);
            Point pt2 = getPointPosition(nSide, nAxis, 1.0);
            labelHeight = Math.abs(pt2.y - pt1.y);
            labelWidth = Math.abs(pt2.x - pt1.x);
        }

        Rectangle rLabel = null;
        for (int iLabel = 0; iLabel < nLabels; iLabel++)
        {
            switch(nPseudoQuadrant)
            {
                default:
                    break;
                case ANGLE_HORZ:
                {
                    // Code 3 puts the label below the tick point, from the bottom edge up to
                    // LABEL_DISTANCE short of the point; the other code puts it above.
                    if (nAlign == 3)
                        rLabel = new Rectangle(pt2d[iLabel].x - labelWidth / 2, bottom,
                                               labelWidth, pt2d[iLabel].y - bottom - LABEL_DISTANCE);
                    else
                        rLabel = new Rectangle(pt2d[iLabel].x - labelWidth / 2, pt2d[iLabel].y + LABEL_DISTANCE,
                                               labelWidth, top - pt2d[iLabel].y - LABEL_DISTANCE);
                    break;
                }
                case ANGLE_VERT:
                {
                    // Code 1 puts the label to the right of the tick point, out to the right edge;
                    // the other code puts it to the left, out to the left edge.
                    if (nAlign == 1)
                        rLabel = new Rectangle(pt2d[iLabel].x + LABEL_DISTANCE, pt2d[iLabel].y - labelHeight / 2,
                                               right - pt2d[iLabel].x - LABEL_DISTANCE, labelHeight);
                    else
                        rLabel = new Rectangle(left, pt2d[iLabel].y - labelHeight / 2,
                                               pt2d[iLabel].x - left - LABEL_DISTANCE, labelHeight);
                    break;
                }
                case ANGLE_QUAD_1_A:
                {
                    if (nAlign == 2)
                        rLabel = new Rectangle(pt2d[iLabel].x, bottom, labelWidth, pt2d[iLabel].y - bottom);
                    else
                        rLabel = new Rectangle(pt2d[iLabel].x - labelWidth, pt2d[iLabel].y,
                                               labelWidth, top - pt2d[iLabel].y);
                    break;
                }
                case ANGLE_QUAD_1_B:
                {
                    if (nAlign == 2)
                        rLabel = new Rectangle(pt2d[iLabel].x, pt2d[iLabel].y - labelHeight,
                                               right - pt2d[iLabel].x, labelHeight);
                    else
                        rLabel = new Rectangle(left, pt2d[iLabel].y, pt2d[iLabel].x - left, labelHeight);
                    break;
                }
                case ANGLE_QUAD_2_A:
                {
                    if (nAlign == 4)
                        rLabel = new Rectangle(left, pt2d[iLabel].y - labelHeight, pt2d[iLabel].x - left, labelHeight);
                    else
                        rLabel = new Rectangle(pt2d[iLabel].x, pt2d[iLabel].y,
                                               right - pt2d[iLabel].x, labelHeight);
                    break;
                }
                case ANGLE_QUAD_2_B:
                {
                    if (nAlign == 4)
                        rLabel = new Rectangle(pt2d[iLabel].x - labelWidth, bottom,
                                               labelWidth, pt2d[iLabel].y - bottom);
                    else
                        rLabel = new Rectangle(pt2d[iLabel].x, pt2d[iLabel].y,
                                               labelWidth, top - pt2d[iLabel].y);
                    break;
                }
            }

            // Every pseudo-quadrant value has a case above, so rLabel is set on each pass.
            if (rLabel == null)
                throw new AssertionException("Internal error: rLabel null");

            // Inserting at iLabel requires rLabels and align to already hold at least iLabel
            // elements.
            rLabels.insertElementAt(rLabel, iLabel);
            align.insertElementAt(new Integer(nAlign), iLabel);
        }

        // Copies the fields rather than replacing the reference, so the caller's rectangle object
        // receives the frame.
        if (rTitle != null && m_rTitleFrame != null)
        {
            rTitle.x = m_rTitleFrame.x;
            rTitle.y = m_rTitleFrame.y;
            rTitle.width = m_rTitleFrame.width;
            rTitle.height = m_rTitleFrame.height;
        }
    }



    /**
     * Projects each relative position from fRelPos (which must hold at least nLabels Double
     * values) onto the axis edge through getPointPosition.
     */
    private Point[] getLabelPosition2d(int nSide, int nAxis, int nLabels, Vector fRelPos)
    {
        Point3d pt3d = null;
        Point[] pt2d = new Point[nLabels];
        for (int i = 0; i < nLabels; i++)
        {
            pt2d[i] = getPointPosition(nSide, nAxis, ((Double)fRelPos.elementAt(i)).doubleValue());
        }

        return pt2d;
    }

    //-------------------------------------------------------------------------
    protected Vector getLabels()
    {
        // Numeric axes use the inherited numeric labels; ordinal axes build text labels from the
        // subset of groups or series.
        if (m_bNumericAxis)
            return (getNumericLabels());

        int nLabels = getNumLabels();                 // Get labels needed for this axis
        Vector szLabels = new Vector(nLabels);
        // The axis with object ID 5 is labelled with groups, the others with series.
        if (m_template.getAxisObjID() == 5)
        {
            // Nested labels come as a whole vector from m_cbO1Labels for the current nesting
            // level, replacing the presized vector.
            if (isO1WithNestedLabels())
            {
                szLabels = m_cbO1Labels.getAllLabels(m_nNestingLevel);
            }
            else
            {
                GroupsEnumerator gEnum =
                    new GroupsEnumerator(m_Perspective, m_Access, true /*subset*/);
                while(gEnum.hasMoreElements())
                {
                    int g = gEnum.nextGroup();
                    PfjAssert.pfjAssert((g >= 0) && (g < m_Access.getNumTotalGroups()));
                    szLabels.addElement(m_Perspective.getGroupLabel(g));
                }
            }
        }
        else
        {
            SeriesEnumerator sEnum =
                new SeriesEnumerator(m_Perspective, m_Access, true /*subset*/);
            while(sEnum.hasMoreElements())
            {
                int s = sEnum.nextSeries();
                PfjAssert.pfjAssert((s >= 0) && (s < m_Access.getNumTotalSeries()));
                szLabels.addElement(m_Perspective.getSeriesLabel(s));
            }
        }

        return(szLabels);
    }

    //-------------------------------------------------------------------------
    protected Vector getLabelIdents()
    {
        Vector idents = null;
        if (m_bNumericAxis == false)
        {
            int nLabels = getNumLabels();
            idents = new Vector(nLabels);

            if (m_template.getAxisObjID() == 5)
            {
                if (isO1WithNestedLabels() == false)
                {
                    GroupsEnumerator gEnum =
                        new GroupsEnumerator(m_Perspective, m_Access, true /*subset*/);
                    while(gEnum.hasMoreElements())
                    {
                        int g = gEnum.nextGroup();
                        PfjAssert.pfjAssert((g >= 0) && (g < m_Access.getNumTotalGroups()));
                        idents.addElement(new IdentObj(-3, -3, g));
                    }
                }
            }
            else
            {
                SeriesEnumerator sEnum =
                    new SeriesEnumerator(m_Perspective, m_Access, true /*subset*/);
                while(sEnum.hasMoreElements())
                {
                    int s = sEnum.nextSeries();
                    PfjAssert.pfjAssert((s >= 0) && (s < m_Access.getNumTotalSeries()));
                    idents.addElement(new IdentObj(-3, s));
                }
            }
        }

        return(idents);
    }

    /**
     * Ordinal axes only: lower coordinate of a series-group cell, scaled like getHighCoord.
     */
    public double getLowCoord(int s, int g)
    {
        if (!m_bNumericAxis)
            return (m_axisOrgVC + getLowRelCoord(s, g)* m_axisLengthVC);
        throw new AssertionException("Numerical method called by ordinal axis");
    }

    public BlackBoxIF getMajorGridBlackBox() { return m_majorGridBB; }

    /**
     * Major grids count as displayed when any of the three wall, floor or riser grid flags for
     * that axis ID is on. IDs other than 0, 5 and 6 throw.
     */
    public boolean getMajorGridDisplay(AxisTemplate axisID)
    {
        boolean b;

        switch (axisID.getAxisObjID())
        {
            case 0:
                b = m_Perspective.getGrid3DLeftWallDisplayY() ||
                    m_Perspective.getGrid3DRightWallDisplayY() ||
                    m_Perspective.getGrid3DRiserDisplayY();
                break;

            case 5:
                b = m_Perspective.getGrid3DFloorDisplayZ() ||
                    m_Perspective.getGrid3DLeftWallDisplayZ() ||
                    m_Perspective.getGrid3DRiserDisplayZ();
                break;

            case 6:
                b = m_Perspective.getGrid3DFloorDisplayX() ||
                    m_Perspective.getGrid3DRightWallDisplayX() ||
                    m_Perspective.getGrid3DRiserDisplayX();
                break;

            default:
                throw new AssertionException("Axis3D::getMajorGridDisplay not implemented for this axis");
        }

        return (b);
    }

    public IdentObj getMajorGridId() { return m_majorGridId; }

    //-------------------------------------------------------------------------
    public Vector getMajorGridPositions()   { return m_majorGridPos; }

    public BlackBoxIF getMinorGridBlackBox() { return m_minorGridBB; }

    //-------------------------------------------------------------------------
    protected boolean getMinorGridDisplay( AxisTemplate axisID )
    {
        // Always false, so minor grid display is off for every 3D axis even though minor positions
        // are still recorded.
        return false;
    }

    public IdentObj getMinorGridId() { return m_minorGridId; }

    //-------------------------------------------------------------------------
    public Vector getMinorGridPositions()   { return m_minorGridPos; }

    /**
     * Places the relative position on a fixed edge of the cube and varies only this axis's
     * coordinate. Index 0 varies x at y = 0, z = size.z. Index 1 varies y at x = 0, z = size.z on
     * side 0, and at x = size.x, z = 0 otherwise. Index 2 varies z at x = size.x, y = 0. The int
     * cast truncates toward zero.
     */
    private Point getPointPosition(int nSide, int nAxis, double fRelPos)
    {
        Point3d size = m_chart.getCubeSize();
        Point3d pt3d = null;

        switch (nAxis)
        {
            case 0:
                pt3d = new Point3d((int)(m_axisOrgVC + (fRelPos * m_axisLengthVC)), 0, size.z);
                break;

            case 1:
                if (nSide == 0)
                    pt3d = new Point3d(0, (int)(m_axisOrgVC + (fRelPos * m_axisLengthVC)), size.z);
                else
                    pt3d = new Point3d(size.x, (int)(m_axisOrgVC + (fRelPos * m_axisLengthVC)), 0);

                break;

            case 2:
                pt3d = new Point3d(size.x, 0, (int)(m_axisOrgVC + (fRelPos * m_axisLengthVC)));
                break;

            default:
                break;
        }

        // The point is transformed by the chart's 3D view and then projected to a 2D point, the
        // same path getWallCenter uses.
        m_chart.transformPoint3d(pt3d);
        return (m_chart.projectPoint3d(pt3d));
    }

    /**
     * Horizontal title justification code: object ID 6 depends on the side, ID 9 always gives 0,
     * and every other ID gives 2.
     */
    protected int getTitleJustHoriz(IdentObj id, int nSide)
    {
        switch(id.getObjectID())
        {
            case 6:
                if (nSide == 0)
                {
                    return 0;
                }
                else
                {
                    return 2;
                }

            case 9:
                return 0;

            default:
                return 2;
        }
    }

    /**
     * Vertical justification is 0 only for object ID 6 and 2 for all others.
     */
    protected int getTitleJustVert(IdentObj id, int nSide)
    {
        switch(id.getObjectID())
        {
            case 6:
                return 0;

            default:
                return 2;
        }
    }

    //-------------------------------------------------------------------------
    protected int getTitleRotation(AxisTemplate axisID, int nSide)
    {
        int nRotation;

        // Rotation comes from the perspective only when axis titles can be moved; otherwise titles
        // stay unrotated.
        if ( m_Perspective.getMoveAxisTitles() )
        {
            // doesn't use TextStyleObj.rotation in this case.
            nRotation = m_Perspective.getTextRotation( axisID.getTitle() );
        }
        else                                        // normal
        {
            nRotation = 0;
        }

        return nRotation;
    }

    /**
     * Numeric axes only: converts a data value to its relative position and then to virtual
     * coordinates.
     */
    public double getValueCoord(double fValue)
    {
        if (m_bNumericAxis)
            return (m_axisOrgVC + getValueRelCoord(fValue)* m_axisLengthVC);
        throw new AssertionException("Numerical method called by ordinal axis");
    }

    /**
     * Numeric axes only: inverts the virtual-coordinate mapping to a relative position, then to a
     * data value.
     */
    public double getValueFromCoord(int fCoord)
    {
        if (m_bNumericAxis)
            return (getValueFromRelCoord(((double)fCoord - m_axisOrgVC)/m_axisLengthVC));
        throw new AssertionException("Numerical method called by ordinal axis");
    }

    /**
     * Center of the cube edge from the origin along the given axis index, for example (size.x / 2,
     * 0, 0) for index 0, projected to 2D.
     */
    private Point getWallCenter(int nAxis, Point3d cubeSize)
    {
        Point3d wallCenter3d = null;
        switch (nAxis)
        {
            case 0:
                wallCenter3d = new Point3d(cubeSize.x / 2, 0, 0);
                break;

            case 1:
                wallCenter3d = new Point3d(0, cubeSize.y / 2, 0);
                break;

            case 2:
                wallCenter3d = new Point3d(0, 0, cubeSize.z / 2);
                break;

            default:
                break;
        }

        m_chart.transformPoint3d(wallCenter3d);
        return (m_chart.projectPoint3d(wallCenter3d));
    }

    protected boolean isPolarAxis()         { return false; }

  /**
   * Stores the reference as given; passing null restores the computed title rectangle in
   * getLabelAndTitlePos.
   */
  void setTitleRect(Rectangle r)
  {
    m_rTitleFrame = r;
  }

  /**
   * Coordinates are pinned to the scale minimum for every chart type except 3D ribbon charts.
   */
  protected boolean pinCoordToMinScale()  { return m_chart.m_gt.is3DRibbonType() ? false: true; }
}
