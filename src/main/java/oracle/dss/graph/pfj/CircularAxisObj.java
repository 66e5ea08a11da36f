/*
 * Lays out and draws one axis of a circular graph, either as a radius axis, where values run
 * outward from the frame center as a fraction of the radius, or as an angular axis, where values
 * run around the circle in degrees. calc first copies the frame rectangle into the frame size and
 * center fields through initAxis, then runs the superclass calculation, then draws the zero line
 * for numeric axes, so every method that reads those fields depends on that order.
 * polarToCartesian turns an angle and a relative radius into a point, and the grid, body and zero
 * line methods use it to build DetLine and DetOval objects. Label layout runs through
 * getLabelAndTitlePos, then adjustTitlePosPass1, then adjustTitlePosPass2 to place label boxes and
 * the title.
 */
package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLine;
import oracle.dss.graph.pfj.draw.DetOval;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;

public class CircularAxisObj extends RelativeAxisObj
{
    /**
     * Relative angle of the Y1 radius axis body line; with no pie rotation getAngleFromRelAngle
     * turns 0.75 into 0.75*360+90 = 360 degrees.
     */
    protected static final double RELATIVE_Y1AXIS_BODY_ANGLE = .75;
    /**
     * Relative angle of the body line for any other axis; 0 maps to 90 degrees plus the pie
     * rotation.
     */
    protected static final double RELATIVE_Y2AXIS_BODY_ANGLE = 0;
    /**
     * Distance in virtual units that a tick on a radius axis reaches past the center line on each
     * side the style selects.
     */
    private static final int TICKSIZE = 250;
    /**
     * Length of an angular axis tick as a fraction of the radius, so the ticks span from 0.95 to
     * 1.05 of the circle radius.
     */
    private static final double TICK_RADIUS_LENGTH = 0.05;
    /**
     * Relative radius where a major angular spoke starts for style 1 and the default styles, a
     * third of the way out from the center.
     */
    protected static final double MAJOR_GRID_ANCOR = .330;
    /**
     * Minor spokes start farther out, at two thirds of the radius, so they stop short of the major
     * spokes near the center.
     */
    protected static final double MINOR_GRID_ANCOR = .660;

    public static void cartesianToPolar(Point p, Double fAngle, Double fRadius)
    {
    }


    /**
     * Takes framePos as the frame center and frameSize as the full frame, so the radius is half
     * the frame in each direction and the shape is an ellipse when the frame is not square. The
     * result is written into the caller's p rather than returned.
     */
    public static void polarToCartesian(Point p, double fAngleInDeg, double fRadius,
                                        Dimension frameSize, Point framePos, VC vc)
    {
        // The math runs in destination units and the point is converted back to virtual units at
        // the end, so the rounding by the int casts happens at destination resolution.
        Dimension dcFrameSize = vc.virtToDest(frameSize);
        Point dcFramePos = vc.virtToDest(framePos);
        // The width is divided as an integer before it becomes a double, so an odd width loses
        // half a unit. The width sets the horizontal radius and the height the vertical one.
        double fAxisRadius = dcFrameSize.width / 2;
        fAxisRadius *= fRadius;
        // Degrees become radians. The offsets are cast to int, which truncates toward zero. With a
        // width and height of 1000, fRadius 0.5 and angle 90, the x offset is 0 and the y offset is 250.
        double fX = fAxisRadius * Math.cos(fAngleInDeg * (Math.PI / 180.0));
        // Angle 0 points along +x. The sine is added to y, so 90 degrees moves the point toward
        // larger y values.
        double fY = (dcFrameSize.height / 2) * fRadius * Math.sin(fAngleInDeg * (Math.PI / 180.0));
        Point offSetP = new Point(dcFramePos.x + (int)fX, dcFramePos.y + (int)fY);
        offSetP = vc.destToVirt(offSetP);
        p.x = offSetP.x;
        p.y = offSetP.y;
    }

    /**
     * Constructor that takes a min/max search and a flag that makes the radius axis vertical.
     */
    public CircularAxisObj(Perspective Perspective, Access Access, AxisTemplate template, MinMaxObj minMaxSearch,
                           boolean bAscendingEnum, boolean bVertScale, int numTotalValues, int numTotalGroups,
                           boolean bRadiusAxis)
    {
        super(Perspective, Access, template, minMaxSearch, bAscendingEnum, numTotalValues, numTotalGroups);
        m_bRadiusAxis = bRadiusAxis;
        m_bVertScale = bVertScale;
        // Allocates the frame fields as zero size at the origin; they keep those values until
        // initAxis runs at the start of calc.
        initVariables();
    }

    /**
     * Constructor without a min/max search that always sets a horizontal radius axis.
     */
    public CircularAxisObj(Perspective Perspective, Access Access, AxisTemplate template,
                           boolean bAscendingEnum, int numTotalValues, int numTotalGroups,
                           boolean bRadiusAxis)
    {
        super(Perspective, Access, template, 9, bAscendingEnum);
        m_bRadiusAxis = bRadiusAxis;
        m_bVertScale = false;
        initVariables();
    }

    /**
     * Stores the frame size and its center; a frame at x -5000 with width 10000 gives a center x
     * of 0. The integer halving drops half a unit for odd widths.
     */
    private void initAxis()
    {
        Rectangle frameRect = m_Perspective.getFrameRect(false);
        m_frameDimVC.width = frameRect.width;
        m_frameDimVC.height = frameRect.height;
        m_centerFramePosVC.x = frameRect.x + frameRect.width / 2;
        m_centerFramePosVC.y = frameRect.y + frameRect.height / 2;
    }


    private void initVariables()
    {

        m_frameDimVC = new Dimension(0, 0);
        m_centerFramePosVC = new Point(0, 0);
    }


    /**
     * Labels report as visible for every axis ID.
     */
    protected boolean isAxisLabelVisible(int nAxisID)
    {
        return true;
    }

    protected boolean getMajorGridDisplay(AxisTemplate templateID)
    {
        return m_Perspective.getDisplay(templateID.getMajor());
    }

    protected boolean getMinorGridDisplay(AxisTemplate templateID)
    {
        return m_Perspective.getDisplay(templateID.getMinor());
    }

    protected boolean isVertical()
    {
        return m_bVertScale;
    }

    /**
     * A radius axis returns the relative coordinate, a fraction of the radius; an angular axis
     * turns that fraction into degrees.
     */
    public double getValueCoord(double fValue)
    {
        if (m_bRadiusAxis)
            return getValueRelCoord(fValue);
        return getAngleFromRelAngle(getValueRelCoord(fValue));

    }

    public double getValueFromCoord(int nCoord)
    {
        return 0.0;
    }

    /**
     * Fills rgLabelRect and align with one entry per label, inserted at the label's index, using
     * the relative positions in rgRelPos, which must hold Double values. Radius axis labels sit
     * along one radius. Each angular label gets a box that reaches from its point on the circle
     * out toward the edge of the virtual space.
     */
    protected void getLabelAndTitlePos(int nAxisID, int nLabels,
                                       java.util.Vector rgLabelRect, java.util.Vector rgRelPos,
                                       java.util.Vector align, Rectangle rTitle, boolean bDefaultAngle,
                                       int nAutoSkip, int nLeftCrossGroup, int nCrossGroupStep,
                                       TextStyleObj textStyleLabel)
    {
        Integer textAlign = null;
        // Reads the frame fields, so initAxis must already have run.
        Rectangle axisSpace = getSpaceAvailable(nAxisID, m_Perspective.m_VC);
        // Stays all zero for an angular axis because only the radius branch fills it.
        int rgnPos[] = new int[nLabels];
        int nTitleHeight;
        // The title band is a third of the axis space across the axis, capped at 2300. An angular
        // axis nulls only this local reference, so the final title block is skipped and the
        // caller's rectangle is left as it was.
        if (m_bRadiusAxis) {
            if (rTitle != null) {
                if (m_bVertScale)
                    nTitleHeight = Math.min(axisSpace.width / 3, 2300);
                else
                    nTitleHeight = Math.min(axisSpace.height / 3, 2300);
            } else
                nTitleHeight = 0;
        } else {
            rTitle = null;
            nTitleHeight = 0;
        }
        if (m_bRadiusAxis) {
            for (int nLabel = 0; nLabel < nLabels; nLabel++) {
                Point ptCartesian = new Point(0, 0);
                double fRelRadius = ((Double) rgRelPos.elementAt(nLabel)).doubleValue();
                if (m_bVertScale) {
                    // A vertical radius axis takes label positions from the y of points at 90
                    // degrees, and a horizontal one from the x of points at 0 degrees.
                    polarToCartesian(ptCartesian, 90, fRelRadius, m_frameDimVC, m_centerFramePosVC,
                            m_Perspective.m_VC);
                    rgnPos[nLabel] = ptCartesian.y;
                } else {
                    polarToCartesian(ptCartesian, 0, fRelRadius, m_frameDimVC, m_centerFramePosVC,
                            m_Perspective.m_VC);
                    rgnPos[nLabel] = ptCartesian.x;
                }
            }
            // Every label gets the spacing between the first two positions as its slot size, which
            // assumes the spacing is even. A single label gets the whole length of the axis space.
            int nMaxLabelSize = nLabels > 1 ? Math.abs(rgnPos[1] - rgnPos[0])
                    : (m_bVertScale ? axisSpace.height : axisSpace.width);
            // The alignment depends only on axis ID 0 versus the other IDs and on orientation, and
            // all labels share it.
            if (nAxisID == 0) {
                if (m_bVertScale)
                    textAlign = new Integer(5);
                else
                    textAlign = new Integer(3);
            } else if (m_bVertScale)
                textAlign = new Integer(1);
            else
                textAlign = new Integer(7);
            for (int nLabel = 0; nLabel < nLabels; nLabel++)
                align.insertElementAt(textAlign, nLabel);
            for (int nLabel = 0; nLabel < nLabels; nLabel++){
                Rectangle labelSize;
                if (m_bVertScale) {
                    // Each box is centered on its label position; a position of 1000 with a slot
                    // of 400 gives a box from 800 with height 400, spanning the full axis space
                    // width.
                    labelSize = new Rectangle(axisSpace.x, rgnPos[nLabel] - nMaxLabelSize / 2,
                            axisSpace.width, nMaxLabelSize);
                } else {
                    labelSize = new Rectangle(rgnPos[nLabel] - nMaxLabelSize / 2, axisSpace.y,
                            nMaxLabelSize, axisSpace.height);
                }
                rgLabelRect.insertElementAt(labelSize, nLabel);
            }
        } else {
            // The virtual space is treated as centered on the origin, running from -width/2 to
            // width/2 and from -height/2 to height/2.
            Dimension virtDim = m_Perspective.m_VC.getVirtDimension();
            Point ptCenter = new Point(0, 0);
            // label space and alignment depend on the angular sector of the label
            for (int nLabel = 0; nLabel < nLabels; nLabel++) {
                // Each label sits on the full circle (relative radius 1.0) at its angle.
                double fAngle = getAngleFromRelAngle((Double) rgRelPos.elementAt(nLabel));
                polarToCartesian(ptCenter, fAngle, 1.0, m_frameDimVC, m_centerFramePosVC,
                        m_Perspective.m_VC);
                Rectangle space;
                // Within 5 degrees of 0/360 the box runs right from the point and is centered on
                // it vertically. nSpace is the nearer distance to a top or bottom edge: with
                // height 20000 and y 3000, nSpace is min(7000, 13000) = 7000, so the box spans y
                // -4000 to 10000.
                if (fAngle > 355 || fAngle < 5) {
                    int nSpace = Math.min(virtDim.height / 2 - ptCenter.y, ptCenter.y + virtDim.height / 2);
                    space = new Rectangle(ptCenter.x, ptCenter.y - nSpace, virtDim.width / 2 -
                            ptCenter.x, nSpace * 2);
                    textAlign = new Integer(1);
                } else if (fAngle < 80) {
                    space = new Rectangle(ptCenter.x, ptCenter.y, virtDim.width / 2 - ptCenter.x,
                            virtDim.height / 2 - ptCenter.y);
                    textAlign = new Integer(8);
                } else if (fAngle < 100) {
                    int nSpace = Math.min(virtDim.width / 2 - ptCenter.x, ptCenter.x +
                            virtDim.width / 2);
                    space = new Rectangle(ptCenter.x - nSpace, ptCenter.y, nSpace * 2,
                            virtDim.height / 2 - ptCenter.y);
                    textAlign = new Integer(7);
                } else if (fAngle < 175) {
                    space = new Rectangle(-virtDim.width / 2, ptCenter.y, ptCenter.x +
                            virtDim.width / 2, virtDim.height / 2 - ptCenter.y);
                    textAlign = new Integer(6);
                } else if (fAngle < 185) {
                    int nSpace = Math.min(virtDim.height / 2 - ptCenter.y, ptCenter.y +
                            virtDim.height / 2);
                    space = new Rectangle(-virtDim.width / 2, ptCenter.y - nSpace, ptCenter.x +
                            virtDim.width / 2, 2 * nSpace);
                    textAlign = new Integer(5);
                } else if (fAngle < 260) {
                    space = new Rectangle(-virtDim.width / 2, -virtDim.height / 2, ptCenter.x +
                            virtDim.width / 2, virtDim.height / 2 + ptCenter.y);
                    textAlign = new Integer(4);
                } else if (fAngle < 280) {
                    int nSpace = Math.min(virtDim.width / 2 - ptCenter.x, ptCenter.x +
                            virtDim.width / 2);
                    space = new Rectangle(ptCenter.x - nSpace, -virtDim.height / 2, nSpace * 2,
                            virtDim.height / 2 + ptCenter.y);
                    textAlign = new Integer(3);
                } else {
                    space = new Rectangle(ptCenter.x, -virtDim.height / 2, virtDim.width / 2 -
                            ptCenter.x, ptCenter.y + virtDim.height / 2);
                    textAlign = new Integer(2);
                }
                align.insertElementAt(textAlign, nLabel);
                rgLabelRect.insertElementAt(space, nLabel);
            }
        }
        // Only a radius axis reaches here with a title. The title spans every label slot:
        // positions 1000, 2000 and 3000 give a slot of 1000, a start of 500 and a length of 3000,
        // covering 500 to 3500.
        if (rTitle != null) {
            int nMaxLabelSize = nLabels > 1 ? Math.abs(rgnPos[1] - rgnPos[0])
                    : (m_bVertScale ? axisSpace.height : axisSpace.width);
            if (m_bVertScale) {
                rTitle.y = Math.min(rgnPos[0], rgnPos[nLabels - 1]) - nMaxLabelSize / 2;
                rTitle.height = nMaxLabelSize * nLabels;
                rTitle.width = axisSpace.width;
                // Axis 0 keeps the title at the near edge of the axis space; other axes move it so
                // its far edge is nTitleHeight inside the far edge of the space.
                if (nAxisID == 0)
                    rTitle.x = axisSpace.x;
                else
                    rTitle.x = axisSpace.x + axisSpace.width - nTitleHeight;
            } else {
                rTitle.x = Math.min(rgnPos[0], rgnPos[nLabels - 1]) - nMaxLabelSize / 2;
                rTitle.width = nMaxLabelSize * nLabels;
                rTitle.height = axisSpace.height;
                if (nAxisID == 0)
                    rTitle.y = axisSpace.y;
                else
                    rTitle.y = axisSpace.y + axisSpace.height - nTitleHeight;
            }

        }
    }

    protected void adjustLabelPos(int nAxisID, int nLabels, Vector rgLabelRect)
    {
    }

    /**
     * Moves the title beside the label boxes, using the second label box when there are several
     * and the only one otherwise. On a vertical axis 0, a title at x 0 with a label at x 3000 gets
     * width 3000 and then x -50, leaving a 50-unit gap to the left of the label.
     */
    protected void adjustTitlePosPass1(int nAxisID, Vector rgLabelRect, Rectangle rTitle)
    {
        Rectangle rScaleLabelRect;
        if (rTitle != null) {
            if (rgLabelRect.size() == 1) {
                rScaleLabelRect = (Rectangle) rgLabelRect.elementAt(0);
            } else {
                rScaleLabelRect = (Rectangle) rgLabelRect.elementAt(1);
            }
            if (m_bVertScale) {
                if (nAxisID == 0) {
                    rTitle.width = rScaleLabelRect.x - rTitle.x;
                    rTitle.x = rScaleLabelRect.x - rTitle.width - 50;
                } else {
                    // For other axis IDs the width grows by the gap between the label's right edge
                    // and the title's old x, then the title starts 50 units past that edge.
                    rTitle.width += rTitle.x - (rScaleLabelRect.x + rScaleLabelRect.width);
                    rTitle.x = rScaleLabelRect.x + rScaleLabelRect.width + 50;
                }
            } else {
                // A horizontal axis 0 puts the title right above the label box; other IDs put it
                // right below.
                if (nAxisID == 0) {
                    rTitle.y = rScaleLabelRect.y - rTitle.height;
                } else {
                    rTitle.y = rScaleLabelRect.y + rScaleLabelRect.height;
                }
            }
        } // rTitle != null
    }

    /**
     * Shrinks the title box to the measured text without moving the edge that faces the labels.
     * For axis 0 a box at x 0 with width 3000 and text width 1200 becomes x 1800 with width 1200.
     * Other IDs keep the left or top edge.
     */
    protected void adjustTitlePosPass2(IdentObj titleID,int nAxisID, Rectangle rTitle, Dimension textDim)
    {
        if (m_bVertScale) {
            if (nAxisID == 0) {
                int x = rTitle.x + rTitle.width;
                rTitle.width = Math.min(rTitle.width, textDim.width);
                rTitle.x = x - rTitle.width;
            } else {
                rTitle.width = Math.min(rTitle.width, textDim.width);
            }
        } else {
            if (nAxisID == 0) {
                int y = rTitle.y + rTitle.height;
                rTitle.height = Math.min(rTitle.height, textDim.height);
                rTitle.y = y - rTitle.height;
            } else {
                rTitle.height = Math.min(rTitle.height, textDim.height);
            }
        }
    }

    /**
     * Returns the quarter of the frame on one side of the center where radius axis labels go, and
     * an empty rectangle for an angular axis. Vertical axis 0 uses the quarter left of center and
     * toward +y; horizontal axis 0 uses the one right of center and toward -y; the other IDs use
     * right of center and toward +y in both orientations.
     */
    private Rectangle getSpaceAvailable(int nAxisID, VC vc)
    {
        Rectangle[] rFinal = new Rectangle[1];
        Dimension virtDim = vc.getVirtDimension();
        Rectangle axisSpace;
        if (m_bRadiusAxis) {
            if (nAxisID == 0) {
                if (m_bVertScale)
                    axisSpace = new Rectangle(m_centerFramePosVC.x - m_frameDimVC.width / 2,
                            m_centerFramePosVC.y, m_frameDimVC.width / 2, m_frameDimVC.height / 2);
                else
                    axisSpace = new Rectangle(m_centerFramePosVC.x,
                            m_centerFramePosVC.y - m_frameDimVC.height / 2, m_frameDimVC.width / 2,
                            m_frameDimVC.height / 2);
            } else {
                if (m_bVertScale)
                    axisSpace = new Rectangle(m_centerFramePosVC.x, m_centerFramePosVC.y,
                            m_frameDimVC.width / 2, m_frameDimVC.height / 2);
                else
                    axisSpace = new Rectangle(m_centerFramePosVC.x, m_centerFramePosVC.y,
                            m_frameDimVC.width / 2, m_frameDimVC.height / 2);
            }
        } else {
            axisSpace = new Rectangle(0, 0, 0, 0);
        }
        return axisSpace;
    }

    /**
     * Ordinal only: a radius axis returns the group's relative center, and an angular axis returns
     * degrees. A single group sits at relative 0, which is 90 degrees plus the pie rotation.
     */
    public double getCenterCoord(int nGroup)
    {
        if (!m_bNumericAxis) {
            if (m_bRadiusAxis)
                return getCenterRelCoord(nGroup);
            else if (m_numGroups > 1) {
                return getAngleFromRelAngle(getCenterRelCoord(nGroup));
            } else {
                return getAngleFromRelAngle(0.0);
            }
        }
        throw new AssertionException("Ordinal method called by numerical axis");
    }

    /**
     * Ordinal only. On an angular axis a group starts at the fraction nGroup/m_numGroups of the
     * turn; group 1 of 4 gives 0.25, which is 180 degrees with no rotation.
     */
    public double getLowCoord(int nSeries, int nGroup)
    {
        if (!m_bNumericAxis) {
            if (m_bRadiusAxis)
                return getLowRelCoord(nSeries, nGroup);
            else if (m_numGroups > 1) {
                return getAngleFromRelAngle((double) nGroup / m_numGroups);
            } else {
                return getAngleFromRelAngle(0);
            }
        }
        throw new AssertionException("Ordinal method called by numerical axis");
    }

    public double getHighCoord(int nSeries, int nGroup)
    {
        if (!m_bNumericAxis) {
            if (m_bRadiusAxis)
                return getHighRelCoord(nSeries, nGroup);
            else if (m_numGroups > 1) {
                return getAngleFromRelAngle((double) nGroup / m_numGroups);
            } else {
                return getAngleFromRelAngle(0);
            }
        }
        throw new AssertionException("Ordinal method called by numerical axis");
    }

    public int getGroupAboveCoord(int nCoord)
    {
        if (!m_bNumericAxis)
            return 0;
        throw new AssertionException("Ordinal Axis method call on numerical axis");
    }

    public int getGroupBelowCoord(int nCoord)
    {
        if (!m_bNumericAxis)
            return 0;
        throw new AssertionException("Ordinal Axis method call on numerical axis");
    }

    /**
     * Numeric only: a radius axis returns the relative base position, and an angular axis returns
     * it in degrees.
     */
    public double getBaseCoord()
    {
        if (m_bNumericAxis) {
            if (m_bRadiusAxis)
                return getBaseRelCoord();
            return getAngleFromRelAngle(getBaseRelCoord());
        }
        throw new AssertionException("Numerical method called by ordinal axis");
    }

    /**
     * Takes the grid style, line width and line style from the template's major entry and starts
     * spokes at the major anchor.
     */
    protected void calcMajorGridLine(IdentObj idGen, double fRelPos, BlackBoxIF blackBox)
    {
        int nGridStyle = m_Perspective.getGridStyle(m_template.getMajor());
        calcLineOnFrame(nGridStyle, fRelPos, idGen, blackBox,
                m_Perspective.getLineWidth(m_template.getMajor()),
                m_Perspective.getLineStyle(m_template.getMajor()), MAJOR_GRID_ANCOR);
    }


    /**
     * Does the same for the minor entry with the farther minor anchor.
     */
    protected void calcMinorGridLine(IdentObj idGen, double fRelPos, BlackBoxIF blackBox)
    {
        int nGridStyle = m_Perspective.getGridStyle(m_template.getMinor());
        calcLineOnFrame(nGridStyle, fRelPos, idGen, blackBox,
                m_Perspective.getLineWidth(m_template.getMinor()),
                m_Perspective.getLineStyle(m_template.getMinor()), MINOR_GRID_ANCOR);
    }


    /**
     * A radius axis draws a full ellipse at the value's radius for styles 0 and 1. Other styles
     * draw a short tick across the radius line at the value, and each end reaches out TICKSIZE
     * depending on the axis side and style; side 2 or style 4 extends both ends. An angular axis
     * draws a spoke at the value's angle between an inner and an outer relative radius.
     */
    private void calcLineOnFrame(int nGridStyle, double fRelPos, IdentObj idGen, BlackBoxIF blackBox, int nLineWidth,
            int nLineStyle, double fAncorPoint)
    {
        Point ptStart = new Point(0, 0);
        Point ptEnd = new Point(0, 0);
        if (m_bRadiusAxis) {
            if (nGridStyle == 0 || nGridStyle == 1) {
                Rectangle valueOval = getValueOval(fRelPos);
                DetOval ovalGridLine = new DetOval(m_Perspective.getDetectiv(), idGen, valueOval.x,
                        valueOval.y, valueOval.width,  valueOval.height, blackBox, null, false, true, true);
            } else {
                int nX1, nY1, nX2, nY2;
                int nAxisID = getAxisSide();
                if (m_bVertScale) {
                    // Half the height is taken as an integer before scaling, and +0.5 rounds to
                    // nearest for non-negative values: center y 0, height 10000 and fRelPos 0.4
                    // give 2000.
                    nY1 = nY2 = (int) (m_centerFramePosVC.y + m_frameDimVC.height / 2 * fRelPos + 0.5);
                    nX1 = m_centerFramePosVC.x;
                    if ((nAxisID == 0 && nGridStyle == 3) ||
                            (nAxisID == 1 && nGridStyle == 2) ||
                            (nAxisID == 2) || nGridStyle == 4)
                        nX1 -= TICKSIZE;
                    nX2 = m_centerFramePosVC.x;
                    if ((nAxisID == 1 && nGridStyle == 3) ||
                            (nAxisID == 0 && nGridStyle == 2) ||
                            (nAxisID == 2) || nGridStyle == 4)
                        nX2 += TICKSIZE;
                } else {
                    nX1 = nX2 = (int) (m_centerFramePosVC.x + m_frameDimVC.width / 2 * fRelPos + 0.5);
                    nY1 = m_centerFramePosVC.y;
                    if ((nAxisID == 0 && nGridStyle == 2) ||
                            (nAxisID == 1 && nGridStyle == 3) ||
                            (nAxisID == 2) || nGridStyle == 4)
                        nY1 += TICKSIZE;
                    nY2 = m_centerFramePosVC.y;
                    if ((nAxisID == 1 && nGridStyle == 2) ||
                            (nAxisID == 0 && nGridStyle == 3) ||
                            (nAxisID == 2) || nGridStyle == 4)
                        nY2 -= TICKSIZE;
                }
                new DetLine(m_Perspective.getDetectiv(), idGen, nX1, nY1, nX2, nY2, blackBox, null, nLineWidth, nLineStyle);
            }
        } else {
            double fInnerRadius, fOuterRadius;
            switch (nGridStyle) {
                // Style 1 runs from the anchor to just outside the circle.
                case 1:
                    fInnerRadius = fAncorPoint;
                    fOuterRadius = 1.0 + TICK_RADIUS_LENGTH;
                    break;
                // Style 2 is an inside tick from 0.95 to the circle.
                case 2:
                    fInnerRadius = 1.0 - TICK_RADIUS_LENGTH;
                    fOuterRadius = 1.0;
                    break;
                // Style 3 is an outside tick from the circle to 1.05.
                case 3:
                    fInnerRadius = 1.0;
                    fOuterRadius = 1.0 + TICK_RADIUS_LENGTH;
                    break;
                // Style 4 crosses the circle from 0.95 to 1.05.
                case 4:
                    fInnerRadius = 1.0 - TICK_RADIUS_LENGTH;
                    fOuterRadius = 1.0 + TICK_RADIUS_LENGTH;
                    break;
                // Any other style runs from the anchor to the circle.
                default:
                    fInnerRadius = fAncorPoint;
                    fOuterRadius = 1.0;
            }
            double fAngle = getAngleFromRelAngle(fRelPos);
            polarToCartesian(ptStart, fAngle, fInnerRadius, m_frameDimVC, m_centerFramePosVC,
                    m_Perspective.m_VC);
            polarToCartesian(ptEnd, fAngle, fOuterRadius, m_frameDimVC, m_centerFramePosVC,
                    m_Perspective.m_VC);
            DetLine BBoxGridLine = new DetLine(m_Perspective.getDetectiv(), idGen,
                                               ptStart.x, ptStart.y, ptEnd.x, ptEnd.y, blackBox, null,
                                               nLineWidth,
                                               nLineStyle);
        }
    }


    /**
     * Bounding box of the ellipse at a relative radius around the frame center. 2 * width / 2
     * evaluates to the full width, so width 10000, center x 0 and relative 0.5 give x -2500 and
     * width 5000. Calling it on an angular axis throws.
     */
    public Rectangle getValueOval(double fRelValue)
    {
        if (m_bRadiusAxis) {
            return new Rectangle((int)(m_centerFramePosVC.x - m_frameDimVC.width / 2 * fRelValue),
                    (int)(m_centerFramePosVC.y - m_frameDimVC.height / 2 * fRelValue),
                    (int)(2 * m_frameDimVC.width / 2 * fRelValue),
                    (int)(2 * m_frameDimVC.height / 2 * fRelValue));
        }
        throw new AssertionException("Radius method called by non Radius axis");
    }


    // group label strings of the axis
    protected Vector getLabels()
    {
        // Numeric axes return getNumericLabels directly. Otherwise labels follow the group order
        // of GroupsEnumerator, and each group index is asserted to lie within the total group
        // count.
        if (m_bNumericAxis)
            return getNumericLabels();
        int nLabels = getNumLabels();
        Vector szLabelValues = new Vector(nLabels);
        GroupsEnumerator enumGroups = new GroupsEnumerator(m_Perspective, m_Access, true);
        while (enumGroups.hasMoreElements()) {
            int nGroup = enumGroups.nextGroup();
            PfjAssert.pfjAssert(nGroup >= 0 && nGroup < m_Access.getNumTotalGroups());
            String szLabel = m_Perspective.getGroupLabel(nGroup);
            szLabelValues.addElement(szLabel);
        }
        return szLabelValues;
    }

    protected Vector getLabelIdents()
    {
        // A numeric axis returns null rather than an empty vector, so callers must check for it.
        if (m_bNumericAxis)
            return null;
        Vector szLabelIdent = new Vector(getNumLabels());
        DataRange drViewSG = m_Perspective.getViewableDataRangeSG();
        int nFirstEnumGroup = drViewSG.getColStart();
        int nLastEnumGroup = drViewSG.getColStop();
        // Adds one ident for each group in the viewable column range, including both ends; start 2
        // and stop 5 give four idents.
        for (int iGroup = nFirstEnumGroup; iGroup <= nLastEnumGroup; iGroup++) {
            IdentObj labelIdent = new IdentObj(-3, -3, iGroup);
            szLabelIdent.addElement(labelIdent);
        }
        return szLabelIdent;
    }

    /**
     * Returns without drawing when the body is hidden. A radius axis draws a line from the center
     * out to the circle at the Y1 or other relative angle. An angular axis draws the ellipse that
     * fills the whole frame.
     */
    public void calcAxisBody()
    {
        if (!m_Perspective.getDisplay(m_template.getBody())) {
            return;
        }
        BlackBoxObj blackBox = new BlackBoxObj(m_Perspective, m_template.getBody());
        if (m_bRadiusAxis) {
            Point p1 = new Point(0, 0);
            Point p2 = new Point(0, 0);
            double fAngle;
            if (m_template.getAxis().getObjectID() == m_Perspective.getY1Axis().getObjectID())
                fAngle = RELATIVE_Y1AXIS_BODY_ANGLE;
            else
                fAngle = RELATIVE_Y2AXIS_BODY_ANGLE;
            // Relative radius 0 always gives the frame center, whatever the angle.
            polarToCartesian(p1, getAngleFromRelAngle(fAngle), 0, m_frameDimVC, m_centerFramePosVC,
                    m_Perspective.m_VC);
            polarToCartesian(p2, getAngleFromRelAngle(fAngle), 1, m_frameDimVC, m_centerFramePosVC,
                    m_Perspective.m_VC);
            DetLine bodyRule = new DetLine(m_Perspective.getDetectiv(), // DetectivObj
                    m_template.getZeroLine(), // IdentObj
                    p1.x, p1.y, // dcVirtStart
                    p2.x, p2.y, // dcVirtEnd
                    blackBox, // BlackBoxIF
                    null, // GobblerList
                    m_Perspective.getLineWidth(m_template.getBody()), // line width
                    m_Perspective.getLineStyle(m_template.getBody()));
        } else {   //draw oval
            DetOval bodyOval = new DetOval(m_Perspective.getDetectiv(), m_template.getZeroLine(),
                    m_centerFramePosVC.x - m_frameDimVC.width / 2, m_centerFramePosVC.y -
                    m_frameDimVC.height / 2, m_frameDimVC.width, m_frameDimVC.height, blackBox, null, false, true, true);
        }
    }

    protected int getAxisSide()
    {
        return m_Perspective.getAxisSide(m_template.getAxis());
    }

    private double getAngleFromRelAngle(double fRelAngle)
    {
        // Maps a relative position (0..1 around the circle) to degrees. Relative 0 sits at 90
        // degrees, then pie rotation is added. With no rotation, 0.25 gives 180 and 0.75 gives
        // 360. Whole turns are subtracted while the angle is above 360, so the result can be
        // exactly 360.
        double fAngle = fRelAngle * 360.0 + 90.0 + m_Perspective.getPieRotate();
        while (fAngle > 360.0)
            fAngle -= 360.0;
        return fAngle;
    }

    /**
     * When axis titles can be moved, the stored title rotation is used as it is. A vertical radius
     * axis keeps rotation 2 on axis 0 and otherwise forces 1; axis 1 keeps 1 and otherwise forces
     * 2. Every other case gives 0.
     */
    protected int getTitleRotation(AxisTemplate axisID, int nAxisID)
    {
        int nAxisRotation;
        if (m_Perspective.getMoveAxisTitles()) {
            nAxisRotation = m_Perspective.getTextRotation(axisID.getTitle());
        } else if (m_bRadiusAxis) {
            if (nAxisID == 0 && m_bVertScale) {
                if (m_Perspective.getTextRotation(axisID.getTitle()) == 2)
                    nAxisRotation = 2;
                else
                    nAxisRotation = 1;
            } else if (nAxisID == 1 && m_bVertScale) {
                if (m_Perspective.getTextRotation(axisID.getTitle()) == 1)
                    nAxisRotation = 1;
                else
                    nAxisRotation = 2;
            } else {
                nAxisRotation = 0;
            }
        } else {
            nAxisRotation = 0;
        }
        return nAxisRotation;
    }

    protected int getTitleJustVert(IdentObj idInfo, int nAxisID)
    {
        return m_Perspective.getTextJustVert(idInfo);
    }

    protected int getTitleJustHoriz(IdentObj idInfo, int nAxisID)
    {
        return m_Perspective.getTextJustHoriz(idInfo);
    }

    protected boolean doDisplayOnCalc()
    {
        return true;
    }

    public boolean isO1WithNestedLabels()
    {
        return false;
    }

    /**
     * True for the angular role, false for a radius axis.
     */
    protected boolean isPolarAxis()
    {
        return !m_bRadiusAxis;
    }

    /**
     * Moves r down by its own height; the largest dimension is not used.
     */
    protected void alignTop(Rectangle r, Dimension largest)
    {
        r.y += r.height;
    }

    /**
     * Moves r up by the height of the text.
     */
    protected void alignBottom(Rectangle r, Dimension textDim)
    {
        r.y -= textDim.height;
    }

    /**
     * initAxis must run before super.calc so that the frame fields are current for any layout or
     * drawing that reads them.
     */
    public void calc()
    {
        initAxis();
        super.calc();
        if (m_bNumericAxis) {
            // The zero line is drawn only on numeric axes, only when displayed, and only when zero
            // lies within the axis range.
            if (m_Perspective.getDisplay(m_template.getZeroLine()) && isZeroInRange()) {
                calcZeroLine();
            }
        }
    }

    /**
     * On a radius axis, draws the ellipse at the radius of value 0. On an angular axis, draws a
     * line from the frame center to the circle at the angle of value 0. Ordinal axes throw.
     */
    protected void calcZeroLine()
    {
        if (m_bNumericAxis) {
            BlackBoxObj blackBox = new BlackBoxObj(m_Perspective, m_template.getZeroLine());
            if (m_bRadiusAxis) {
                Rectangle rZeroOval = getValueOval(getValueRelCoord(0.0));
                DetOval bodyOval = new DetOval(m_Perspective.getDetectiv(), m_template.getZeroLine(),
                    rZeroOval.x, rZeroOval.y, rZeroOval.width, rZeroOval.height, blackBox, null, false, true, true);
            } else {
                Point ptEnd = new Point(0, 0);
                double fAngle = getValueCoord(0.0);
                polarToCartesian(ptEnd, fAngle, 1.0, m_frameDimVC, m_centerFramePosVC,
                        m_Perspective.m_VC);
                DetLine zeroLine = new DetLine(m_Perspective.getDetectiv(), //DetectivObj
                                               m_template.getZeroLine(), // IdentObj
                                               m_centerFramePosVC.x, m_centerFramePosVC.y, // dcStart
                                               ptEnd.x, ptEnd.y, // dcEnd
                                               blackBox, // BlackBoxIF
                                               null, // GobblerList
                                               m_Perspective.getLineWidth(m_template.getZeroLine()), // line width
                        m_Perspective.getLineStyle(m_template.getZeroLine()));
            }
            return;
        }
        throw new AssertionException("Numerical method called by ordinal axis");
    }

    /**
     * Frame size in virtual units, refreshed by initAxis on each calc.
     */
    protected Dimension m_frameDimVC;
    /**
     * Frame center in virtual units; every polar conversion and oval here is measured from it.
     */
    protected Point m_centerFramePosVC;
    /**
     * True when values run along the radius; false when they run around the circle in degrees.
     */
    protected boolean m_bRadiusAxis;
    /**
     * Whether the radius axis lies along 90 degrees instead of 0 degrees; the second constructor
     * always leaves it false.
     */
    protected boolean m_bVertScale;
}
