/*
 * Draws a Pareto chart for one displayed series: a bar per group from that series' values, plus a
 * cumulative line across the groups, optionally in 2.5D depth. The line and the frame can be split
 * into two colored sections at a threshold. Axis creation calls findLimits and calcParetoMax, so
 * each value axis is scaled to running totals and holds per-series maxima and minima;
 * calcParetoMax also allocates the threshold arrays. calc then runs in a fixed order: threshold
 * settings, per-series depth offsets, Pareto data, threshold values, bar ordinal coordinates,
 * frame split, bars, lines and data text. Drawing methods share the coordinate and validity arrays
 * that these steps fill, read through getParetoCoords and the m_numYCoords and m_dataOK tables.
 */
package oracle.dss.graph.pfj;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.DetLine;
import oracle.dss.graph.pfj.draw.DetPolygon;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.SimpleBlackBoxObj;

public class JChart_2D_Pareto extends JChart_2D_Standard {
    /**
     * Public depth constant. drawOneLineRiser writes the same 12 as a literal divisor, so changing
     * this value alone does not change line thickness there.
     */
    public static final double DEPTH_FACTOR = 12.0D;

    public static final double UNSHADED = 1.0D;

    /**
     * Face intensities for front, top, side and bottom. The drawing methods write the values 1.0,
     * 0.8, 0.6 and 0.4 as literals rather than reading these names.
     */
    public static final double SHADING_FRONT = 1.0D;

    public static final double SHADING_TOP = 0.8D;

    public static final double SHADING_SIDE = 0.6D;

    public static final double SHADING_BOTTOM = 0.4D;

    public static final boolean DRAW_NEG_SERIES = true;

    public static final boolean DRAW_POS_SERIES = false;

    /**
     * Copied from the perspective in copyParams, and forced to false for waterfall graphs;
     * wantRisersFromZero starts from this value.
     */
    boolean m_bFromZero;

    /**
     * Set in copyParams; when true, bars and lines draw Y2 before Y1, and Y1 bars skip any series
     * not on axis 0.
     */
    boolean m_bBipolar;

    /**
     * Set in copyParams; when true and not bipolar, both Y axes are drawn in one pass.
     */
    boolean m_bDualY;

    /**
     * Line thickness as a percentage of one twelfth of the back wall extent; for example, 40 on a
     * 600-high wall gives 50 * 40 / 100 = 20 units.
     */
    int m_nLineThick;

    /**
     * Per-series depth offsets, indexed by absolute series number. They are allocated in calc only
     * when wantDepthEffect is true, so any reader must sit behind that same test.
     */
    Point[] m_seriesBackOffsets;

    Point[] m_seriesFrontOffsets;

    /**
     * Fraction of the Pareto range at which the line changes color. calc sets it only when the
     * threshold is enabled: a display threshold of 80 becomes 0.8.
     */
    double m_fThreshholdPercent = 0.2D;

    /**
     * Per series, the first group whose running total exceeds the threshold target. calcParetoMax
     * allocates it zeroed, and it stays 0 when no group exceeds the target.
     */
    int[] m_nThreshold;

    /**
     * Per series, the target cumulative value that findThresholdValues computes; it is compared
     * with m_fParetoYCoords while drawing.
     */
    double[] m_fThresholdValue;

    /**
     * When true, calcThresholdXPos adds a full bar thickness instead of half of it.
     */
    public boolean m_bParetoPlotFromLeft = false;

    public boolean m_bParetoThresholdEnabled = false;

    /**
     * Reset to true at the start of each calc and cleared once the threshold crossing segment is
     * drawn, so that segment appears at most once per calc in the depth path.
     */
    boolean m_bFirstPassWithDepth;

    public boolean m_bDebugPrint = false;

    /**
     * Fixed shift added to every threshold x position (depth line, flat line and frame split),
     * which keeps the line color change aligned with the frame section boundary.
     */
    int m_nConverge = 250;

    public void calc() {
        // The base calculation runs before anything in this override.
        super.calc();
        m_bFirstPassWithDepth = true;
        // Values below 1 turn the threshold off; for example, 80 enables it with fraction 0.8,
        // while 0.5 disables it and leaves the previous fraction untouched.
        double tValue = m_Perspective.getParetoDisplayThreshold();
        if (tValue < 1.0D) {
            m_bParetoThresholdEnabled = false;
        } else {
            m_fThreshholdPercent = tValue / 100.0D;
            m_bParetoThresholdEnabled = true;
        }
        boolean bY1first = (m_bHorz && m_nDepthAngle > 90);
        // Front and back offsets are stored per series from that series' depth plane; the bar and
        // line drawers use their difference as the depth vector.
        if (wantDepthEffect()) {
            m_seriesBackOffsets = new Point[m_nTotalSeries];
            m_seriesFrontOffsets = new Point[m_nTotalSeries];
            SeriesEnumerator sEnum = getResetSeriesEnumerator();
            while (sEnum.hasMoreElements()) {
                int s = sEnum.nextSeries();
                PfjAssert.pfjAssert((s >= 0 && s < m_nTotalSeries));
                m_seriesBackOffsets[s] = calcSeriesOffset(s, false);
                m_seriesFrontOffsets[s] = calcSeriesOffset(s, true);
            }
        }
        // Order matters here: findThresholdValues reads the Pareto coordinates built first;
        // makeRects needs both the threshold values and the bar thickness from
        // calcBarOrdinalCoords. Bars are emitted before lines.
        calcParetoData();
        if (m_bParetoThresholdEnabled)
            findThresholdValues();
        calcBarOrdinalCoords();
        if (m_bParetoThresholdEnabled)
            makeRects();
        drawBarRisers();
        drawLineRisers();
        if (m_bDataTextDisplay)
            drawDataValues();
        fireInapropriateDataEvent();
    }

    /**
     * Fills value coordinates only for the displayed Pareto series; rows for other series stay
     * zero and false in the freshly allocated arrays, so the drawers skip them.
     */
    protected void calcDataAbsolute() {
        getResetSeriesEnumerator();
        GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, true);
        double fValue = 0.0D;
        calcRisersPerPixel();
        boolean bNumberFormatCallBackActive = m_Perspective.isNumberFormatCallBack();
        int nDataFormat = m_Perspective.getDataTextFormat();
        String szFormatPattern = m_Perspective.getDataTextFormatPattern();
        // Reallocated on every call, so no validity or coordinate left from an earlier calc
        // survives.
        m_numYCoords = new int[m_nTotalSeries][m_nTotalGroups];
        m_dataOK = new boolean[m_nTotalSeries][m_nTotalGroups];
        if (m_bDataTextDisplay)
            m_DataLabel = new String[m_nTotalSeries][m_nTotalGroups];
        int s = m_Perspective.getDisplayParetoSeries();
        for (gEnum.reset(); gEnum.hasMoreElements(); ) {
            int g = gEnum.nextGroup();
            // A group starts valid and is cleared below when the datum is bad, cannot be placed on
            // a log axis, or is ignored as off-scale.
            m_dataOK[s][g] = true;
            RelativeAxisObj axisObj = whichAxisForSeries(s, null);
            if (axisObj != null) {
                DatumObj dObj = getDataValue(s, g, DataItem.DI_GENERAL);
                fValue = dObj.m_fValue;
                if (!dObj.m_bOK)
                    m_dataOK[s][g] = false;
                if (fValue < 0.0D)
                    m_negativeVal = true;
                // A log axis cannot place zero or negative values, so they are marked invalid and
                // mapped at zero.
                if (fValue <= 0.0D && axisObj.isLogScale()) {
                    m_dataOK[s][g] = false;
                    fValue = 0.0D;
                }
                if (isIgnoredOffScale(axisObj, fValue)) {
                    m_dataOK[s][g] = false;
                    fValue = 0.0D;
                }
                // The zero flag is raised only for a genuine zero, not for a bad datum or for a
                // value that was replaced by zero above.
                if (fValue == 0.0D && dObj.m_bOK)
                    m_zeroVal = true;
                if (fValue > 0.0D)
                    m_positiveVal = true;
                // Bars are placed by magnitude; for example, -30 sets m_negativeVal but is drawn
                // at the coordinate of 30.
                fValue = Math.abs(fValue);
                m_numYCoords[s][g] = (int)axisObj.getValueCoord(fValue);
                // Labels also show the magnitude, either through the perspective's number format
                // callback, primed with this series, group and axis, or through the stored format
                // and pattern.
                if (m_bDataTextDisplay)
                    if (bNumberFormatCallBackActive) {
                        int nAxisID = axisAssignedToSeries(s, DataItem.DI_GENERAL);
                        m_Perspective.getNumberFormatCallBack().setState(3, s, g, nAxisID, -3);
                        m_DataLabel[s][g] = m_Perspective.getNumberFormatCallBack().toString(fValue);
                    } else {
                        m_DataLabel[s][g] = TDGNumberFormat.toString(m_Perspective, nDataFormat, fValue, szFormatPattern);
                    }
            }
        }
    }

    /**
     * Converts the series' depth plane into a frame depth offset, using either the front or the
     * back position within m_nDepthPlanes planes.
     */
    public Point calcSeriesOffset(int s, boolean bFront) {
        Point pt;
        if (bFront) {
            double fFront = calcFrontOffset(m_seriesPlanes[s], m_nDepthPlanes);
            pt = m_Frame.getDepthOffset(fFront);
        } else {
            double fBack = calcBackOffset(m_seriesPlanes[s], m_nDepthPlanes);
            pt = m_Frame.getDepthOffset(fBack);
        }
        return pt;
    }

    protected void copyParams() {
        super.copyParams();
        // Waterfall graphs never scale from zero, whatever the perspective says.
        m_bFromZero = m_gt.isWaterfall() ? false : m_Perspective.getScaleFromZero();
        m_bBipolar = m_gt.isBipolar();
        m_bDualY = m_gt.isDualY();
        m_nLineThick = m_Perspective.getDataLineThickness();
    }

    /**
     * Draws the bars group by group. Horizontal charts always walk series and groups in reverse;
     * vertical charts do so only when the depth angle exceeds 90.
     */
    private void drawAxisBarRisersAbsolute(boolean bDrawY1, boolean bDrawY2) {
        boolean bRightToLeft = (m_nDepthAngle > 90);
        boolean bReverseSeries, bReverseGroups;
        if (m_bHorz) {
            bReverseSeries = true;
            bReverseGroups = true;
        } else {
            bReverseSeries = bReverseGroups = bRightToLeft;
        }
        boolean bForwardSeries = !bReverseSeries;
        boolean bForwardGroups = !bReverseGroups;
        SeriesEnumerator sEnum = getResetSeriesEnumerator(bForwardSeries);
        GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, bForwardGroups);
        sEnum.getFirstSeries();
        sEnum.getLastSeries();
        gEnum.getFirstGroup();
        while (gEnum.hasMoreElements()) {
            int g = gEnum.nextGroup();
            PfjAssert.pfjAssert((g >= 0 && g < m_nTotalGroups));
            // The Y1 pass draws only the displayed Pareto series. When bipolar and that series is
            // not on axis 0, continue moves to the next group, which also bypasses the Y2 pass for
            // this group.
            if (bDrawY1) {
                sEnum.reset();
                // only the displayed Pareto series is drawn
                int s = m_Perspective.getDisplayParetoSeries();
                PfjAssert.pfjAssert((s >= 0 && s < m_nTotalSeries));
                RelativeAxisObj yAxisObj = whichAxisForSeries(s, null);
                if (yAxisObj != null) {
                    int nAxisObjID = yAxisObj.getAxisObjID();
                    if (nAxisObjID != 0 && m_bBipolar)
                        continue;
                    drawOneBarRiser(s, g, sEnum, gEnum);
                }
            }
            // The Y2 pass runs only for bipolar charts and draws every series assigned to axis 1.
            if (bDrawY2 && m_bBipolar)
                for (sEnum.reset(); sEnum.hasMoreElements(); ) {
                    int s = sEnum.nextSeries();
                    PfjAssert.pfjAssert((s >= 0 && s < m_nTotalSeries));
                    RelativeAxisObj yAxisObj = whichAxisForSeries(s, null);
                    if (yAxisObj == null)
                        continue;
                    int nAxisObjID = yAxisObj.getAxisObjID();
                    if (nAxisObjID != 1 && m_bBipolar)
                        continue;
                    drawOneBarRiser(s, g, sEnum, gEnum);
                }
        }
    }

    /**
     * Draws the 2.5D line segments and depth markers of the displayed series for one axis. When
     * the threshold is enabled, groups are walked left to right regardless of depth angle.
     */
    private void drawAxisLineRisers(int nAxis) {
        boolean bRightToLeft = (m_nDepthAngle > 90);
        if (m_bParetoThresholdEnabled)
            bRightToLeft = false;
        boolean bReverseGroups = (m_bHorz || bRightToLeft);
        boolean bForwardSeries = true;
        boolean bForwardGroups = !bReverseGroups;
        getResetSeriesEnumerator(bForwardSeries);
        GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, bForwardGroups);
        int s = m_Perspective.getDisplayParetoSeries();
        RelativeAxisObj yAxisObj = whichAxisForSeries(s, null);
        if (yAxisObj != null) {
            int nAxisObjID = yAxisObj.getAxisObjID();
            // A series on another axis is still drawn when the chart is absolute and not bipolar;
            // for example, nAxis 1 with the series on axis 0 proceeds in that case.
            if (nAxisObjID != nAxis)
                if (!m_bAbsolute || m_bBipolar)
                    return;
        } else {
            return;
        }
        if (m_Perspective.getConnectLineMarkers())
            for (gEnum.reset(); gEnum.hasMoreElements(); ) {
                int g = gEnum.nextGroup();
                PfjAssert.pfjAssert((g >= 0 && g < m_nTotalGroups));
                // In reverse order, the enumerator's first group is skipped and no segment is
                // drawn from it.
                if (!bForwardGroups && g == gEnum.getFirstGroup())
                    continue;
                drawOneLineRiser(s, g, gEnum);
            }
        // Markers are emitted after the line segments so they follow them in drawing order;
        // transparent markers are used only when visible markers are off.
        if (m_nDepthRadius > 0) {
            if (m_bMarkerDisplay)
                drawMarkersWithDepth(s);
            if (!m_bMarkerDisplay && m_Perspective.getTransparentMarkers())
                drawTransparentMarkersWithDepth(s);
        }
    }

    /**
     * Draws the bars of group g whose sign matches bNegative and whose axis is enabled. Whatever
     * series the enumerator yields, s is replaced by the displayed Pareto series.
     */
    private void drawBarGroup(int g, boolean bDrawY1, boolean bDrawY2, boolean bReverseSeries, boolean bNegative, GroupsEnumerator gEnum) {
        int axisID = 0;
        boolean bForwardSeries = !bReverseSeries;
        gEnum.getFirstGroup();
        SeriesEnumerator sEnum = getResetSeriesEnumerator(bForwardSeries);
        sEnum.getFirstSeries();
        sEnum.getLastSeries();
        while (sEnum.hasMoreElements()) {
            int s = sEnum.nextSeries();
            s = m_Perspective.getDisplayParetoSeries();
            PfjAssert.pfjAssert((s >= 0 && s < m_nTotalSeries));
            RelativeAxisObj yAxisObj = whichAxisForSeries(s, null);
            if (yAxisObj != null) {
                int nZeroCoord = (int)yAxisObj.getValueCoord(0.0D);
                boolean bDescending = yAxisObj.isDescending();
                // A value is negative when its coordinate lies on the far side of zero; on an
                // ascending axis with zero at 300, a coordinate of 280 counts as negative.
                boolean bNegValue = bDescending ? ((m_numYCoords[s][g] > nZeroCoord)) : ((m_numYCoords[s][g] < nZeroCoord));
                if (bNegValue != bNegative)
                    continue;
                axisID = yAxisObj.getAxisObjID();
                if (!bDrawY1 && axisID == 0)
                    continue;
                if (!bDrawY2 && axisID == 1)
                    continue;
                drawOneBarRiser(s, g, sEnum, gEnum);
            }
        }
    }

    /**
     * Bipolar charts draw the Y2 bars before the Y1 bars; dual-Y charts draw both in one pass;
     * other charts draw Y1 only.
     */
    private void drawBarRisers() {
        if (m_bBipolar) {
            drawAxisBarRisersAbsolute(false, true);
            drawAxisBarRisersAbsolute(true, false);
        } else if (m_bDualY) {
            drawAxisBarRisersAbsolute(true, true);
        } else {
            drawAxisBarRisersAbsolute(true, false);
        }
    }

    /**
     * With depth, segments and markers are drawn per axis; without depth, the flat line, markers
     * or transparent markers are drawn, each gated by its own perspective setting.
     */
    private void drawLineRisers() {
        if (wantDepthEffect()) {
            drawLinesWithDepth();
        } else {
            if (m_Perspective.getConnectLineMarkers())
                drawLines(false);
            if (m_bMarkerDisplay)
                drawMarkers();
            if (!m_bMarkerDisplay && m_Perspective.getTransparentMarkers())
                drawTransparentMarkers();
        }
    }

    /**
     * Axis order matches drawBarRisers: Y2 first for bipolar charts, Y1 first for dual-Y charts.
     */
    protected void drawLinesWithDepth() {
        if (m_bBipolar) {
            drawAxisLineRisers(1);
            drawAxisLineRisers(0);
        } else if (m_bDualY) {
            drawAxisLineRisers(0);
            drawAxisLineRisers(1);
        } else {
            drawAxisLineRisers(0);
        }
    }

    /**
     * Builds one bar rectangle from the value coordinate to a base, then emits it flat or with
     * depth. Invalid data draws nothing. A missing-data color replaces the series color when one
     * exists.
     */
    private void drawOneBarRiser(int s, int g, SeriesEnumerator sEnum, GroupsEnumerator gEnum) {
        int nValueCoord = m_numYCoords[s][g];
        sEnum.getFirstSeries();
        sEnum.getLastSeries();
        gEnum.getFirstGroup();
        gEnum.getLastGroup();
        if (!m_dataOK[s][g])
            return;
        Axis2DObj yAxisObj = (Axis2DObj)whichAxisForSeries(s, null);
        if (yAxisObj != null) {
            int nZeroCoord = (int)yAxisObj.getValueCoord(0.0D);
            boolean bDescending = yAxisObj.isDescending();
            BlackBoxIF blackBox = assignSeriesColor(s, g);
            BlackBoxIF blackBoxNew = getMissingDataBlackBox(s, g);
            if (blackBoxNew == null)
                blackBoxNew = blackBox;
            boolean bNegValue = bDescending ? ((nValueCoord > nZeroCoord)) : ((nValueCoord < nZeroCoord));
            int sPrev = prevSeriesForAxis(s, g, yAxisObj, bNegValue);
            boolean bFromZero = wantRisersFromZero(yAxisObj);
            int nBaseCoord;
            // The base is zero or the axis base when absolute or when prevSeriesForAxis returns
            // -2; otherwise the bar stacks on the previous series' value coordinate in the same
            // group.
            if (m_bAbsolute || sPrev == -2) {
                if (bFromZero) {
                    nBaseCoord = nZeroCoord;
                } else {
                    nBaseCoord = (int)yAxisObj.getBaseCoord();
                }
            } else {
                nBaseCoord = m_numYCoords[sPrev][g];
            }
            int nLow, nHigh;
            // The order makes low less than or equal to high. For example, on an ascending axis
            // with zero at 100 and value 400, the value is not negative, so low is 100 and high is
            // 400, giving height 300.
            if (bFromZero) {
                nLow = (bDescending != bNegValue) ? nValueCoord : nBaseCoord;
                nHigh = (bDescending != bNegValue) ? nBaseCoord : nValueCoord;
            } else {
                nLow = bDescending ? nValueCoord : nBaseCoord;
                nHigh = bDescending ? nBaseCoord : nValueCoord;
            }
            int left,  right,  bottom,  top;
            // Horizontal bars run along x and take their thickness in y; vertical bars do the
            // reverse. Either way, the bar spans half a thickness on each side of m_ordCoords.
            if (m_bHorz) {
                left = nLow;
                right = nHigh;
                bottom = m_ordCoords[s][g] - m_barThickCoord / 2;
                top = bottom + m_barThickCoord;
            } else {
                bottom = nLow;
                top = nHigh;
                left = m_ordCoords[s][g] - m_barThickCoord / 2;
                right = left + m_barThickCoord;
            }
            Rectangle rVirt = new Rectangle(left, bottom, right - left, top - bottom);
            if (wantDepthEffect() && m_Frame != null) {
                drawTwoHalfDBarRiser(s, g, rVirt, blackBoxNew);
            } else {
                IdentObj idFront = new IdentObj(277, s, g);
                new DetRect(m_Detectiv, idFront, rVirt, blackBoxNew, m_rClip);
            }
        }
    }

    /**
     * Draws a bar as a front face plus up to two depth faces, each extruded by the
     * front-minus-back offset. rVirt is moved by the front offset in place, so the caller must
     * pass a rectangle it does not reuse.
     */
    private void drawTwoHalfDBarRiser(int s, int g, Rectangle rVirt, BlackBoxIF blackBox) {
        Point ptBackOffset = m_seriesBackOffsets[s];
        Point ptFrontOffset = m_seriesFrontOffsets[s];
        rVirt.x -= ptFrontOffset.x;
        rVirt.y -= ptFrontOffset.y;
        // No side face is drawn at exactly 90 degrees. Above 90 it sits on the left edge,
        // otherwise on the right edge; it is shaded 0.6 only when autoshading.
        if (m_nDepthAngle != 90) {
            int nXFrame;
            if (m_nDepthAngle > 90) {
                nXFrame = rVirt.x;
            } else {
                nXFrame = rVirt.x + rVirt.width;
            }
            Polygon polyVC = new Polygon();
            polyVC.addPoint(nXFrame, rVirt.y);
            polyVC.addPoint(nXFrame, rVirt.y + rVirt.height);
            polyVC.addPoint(nXFrame + ptFrontOffset.x - ptBackOffset.x, rVirt.y + rVirt.height + ptFrontOffset.y - ptBackOffset.y);
            polyVC.addPoint(nXFrame + ptFrontOffset.x - ptBackOffset.x, rVirt.y + ptFrontOffset.y - ptBackOffset.y);
            polyVC.addPoint(nXFrame, rVirt.y);
            double fIntensity;
            if (m_bColorAutoshadeRisers) {
                fIntensity = 0.6D;
            } else {
                fIntensity = 1.0D;
            }
            IdentObj idSide = new IdentObj(312, s, g);
            new DetPolygon(m_Detectiv, idSide, polyVC, blackBox, fIntensity);
        }
        // The face along the y + height edge is skipped at 0 and 180 degrees and is always shaded
        // 0.8.
        if (m_nDepthAngle != 0 && m_nDepthAngle != 180) {
            Polygon polyVC = new Polygon();
            polyVC.addPoint(rVirt.x, rVirt.y + rVirt.height);
            polyVC.addPoint(rVirt.x + rVirt.width, rVirt.y + rVirt.height);
            polyVC.addPoint(rVirt.x + rVirt.width + ptFrontOffset.x - ptBackOffset.x, rVirt.y + rVirt.height + ptFrontOffset.y - ptBackOffset.y);
            polyVC.addPoint(rVirt.x + ptFrontOffset.x - ptBackOffset.x, rVirt.y + rVirt.height + ptFrontOffset.y - ptBackOffset.y);
            polyVC.addPoint(rVirt.x, rVirt.y + rVirt.height);
            double fIntensity = 0.8D;
            IdentObj idSide = new IdentObj(313, s, g);
            new DetPolygon(m_Detectiv, idSide, polyVC, blackBox, fIntensity);
        }
        IdentObj idFront = new IdentObj(277, s, g);
        // Autoshading needs an intensity, which only DetPolygon accepts here, so the front face
        // becomes a closed polygon; otherwise a plain DetRect is used.
        if (m_bColorAutoshadeRisers) {
            double fIntensity = 1.0D;
            Polygon polyVC = new Polygon();
            polyVC.addPoint(rVirt.x, rVirt.y);
            polyVC.addPoint(rVirt.x + rVirt.width, rVirt.y);
            polyVC.addPoint(rVirt.x + rVirt.width, rVirt.y + rVirt.height);
            polyVC.addPoint(rVirt.x, rVirt.y + rVirt.height);
            polyVC.addPoint(rVirt.x, rVirt.y);
            new DetPolygon(m_Detectiv, idFront, polyVC, blackBox, fIntensity);
        } else {
            new DetRect(m_Detectiv, idFront, rVirt, blackBox, null);
        }
    }

    /**
     * Draws one 2.5D line segment from group g toward its neighbour in walk order: a front band, a
     * top or underside face, and an end cap at the visible end of a run. With the threshold
     * enabled, the crossing piece is drawn once before the normal segment.
     */
    private void drawOneLineRiser(int s, int g, GroupsEnumerator gEnum) {
        BlackBoxIF blackBox = null;
        BlackBoxIF blackBoxThres1 = null;
        BlackBoxIF blackBoxThres2 = null;
        Point p0 = null;
        Point p1 = null;
        double fIntensity = 1.0D;
        int nValueCoord = m_numYCoords[s][g];
        int gFirst = gEnum.getFirstGroup();
        int gLast = gEnum.getLastGroup();
        int gPrev = gEnum.peekAtGroupBefore(g);
        int gNext = gEnum.peekAtGroupAfter(g);
        int gAfterNext = gEnum.peekAtGroupAfter(gNext);
        int gBeforePrev = gEnum.peekAtGroupBefore(gPrev);
        boolean bRightToLeft = (m_nDepthAngle > 90);
        boolean bForwardGroups = (gFirst <= gLast);
        PfjAssert.pfjAssert((gFirst >= 0 && gLast >= 0 && g >= 0 && g < m_nTotalGroups));
        // Without the threshold, a group with no neighbour ahead returns here. With the threshold,
        // this check is deferred so the crossing piece can still be drawn for the last group.
        if (!m_bParetoThresholdEnabled)
            if (bForwardGroups) {
                if (gNext == -1)
                    return;
            } else if (gPrev == -1) {
                return;
            }
        // Precondition: a positive depth radius, a frame and its back wall bounds; each missing
        // one throws AssertionException.
        if (m_nDepthRadius <= 0)
            throw new AssertionException("Can't draw 2.5D lines without positive DepthRadius");
        if (m_Frame == null)
            throw new AssertionException("Can't draw 2.5D lines without m_Frame");
        Rectangle rFrame = m_Frame.getBackWallBounds();
        if (rFrame == null)
            throw new AssertionException("Can't draw 2.5D lines when m_Frame has no bounding rect");
        // Band thickness: one twelfth of the wall extent, scaled by the line thickness percent.
        // For example, height 600 and thickness 40 give nOffset 20.
        double fThickMax = m_bHorz ? (rFrame.width / 12.0D) : (rFrame.height / 12.0D);
        int nOffset = (int)(fThickMax * m_nLineThick / 100.0D);
        RelativeAxisObj yAxisObj = whichAxisForSeries(s, null);
        if (yAxisObj != null) {
            int nZeroCoord = (int)yAxisObj.getValueCoord(0.0D);
            boolean bDescending = yAxisObj.isDescending();
            // Threshold mode needs two color boxes, one per side of the crossing; a missing-data
            // box, when present, overrides each of them.
            if (m_bParetoThresholdEnabled) {
                blackBoxThres1 = assignSeriesColor(new IdentObj(491, s, g));
                blackBoxThres2 = assignSeriesColor(new IdentObj(492, s, g));
            } else {
                blackBox = assignSeriesColor(new IdentObj(473, s, g));
            }
            BlackBoxIF blackBoxNew = getMissingDataBlackBox(s, g);
            if (blackBoxNew == null)
                blackBoxNew = blackBox;
            BlackBoxIF blackBoxNew1 = null;
            BlackBoxIF blackBoxNew2 = null;
            if (m_bParetoThresholdEnabled) {
                blackBoxNew1 = getMissingDataBlackBox(s, g);
                blackBoxNew2 = getMissingDataBlackBox(s, g);
                if (blackBoxNew1 == null)
                    blackBoxNew1 = blackBoxThres1;
                if (blackBoxNew2 == null)
                    blackBoxNew2 = blackBoxThres2;
            }
            boolean bNegValue = bDescending ? ((nValueCoord > nZeroCoord)) : ((nValueCoord < nZeroCoord));
            int x0,  x1,  x2,  x3;
            int y0,  y1,  y2,  y3;
            Point ptFrontOffset;
            int dx,  dy;
            // dx and dy extrude each face from front to back; without depth they are zero, and the
            // faces collapse onto the front band.
            if (wantDepthEffect()) {
                Point ptBackOffset = m_seriesBackOffsets[s];
                ptFrontOffset = m_seriesFrontOffsets[s];
                dx = ptFrontOffset.x - ptBackOffset.x;
                dy = ptFrontOffset.y - ptBackOffset.y;
            } else {
                ptFrontOffset = new Point();
                dx = dy = 0;
            }
            Polygon polyFront = new Polygon();
            p0 = getParetoCoords(s, g);

            // first segment past the threshold starts at the threshold crossing point
            if (m_bParetoThresholdEnabled && (m_fThreshholdPercent < 1 && m_bFirstPassWithDepth && m_fParetoYCoords[s][g] > m_fThresholdValue[s])) {
                RelativeAxisObj axisObj = whichAxisForSeries(s, null);
                if (axisObj != null) {
                    p0 = new Point();
                    p0.y = (int)axisObj.getValueCoord(m_fThresholdValue[s]);
                    int x = (int)calcThresholdXPos(p0.y, s, g);
                    p0.x = x + m_barThickCoord / 2 + m_nConverge;
                    m_bFirstPassWithDepth = false;
                    x0 = p0.x - ptFrontOffset.x;
                    y0 = p0.y - ptFrontOffset.y;
                    polyFront.addPoint(x0, y0);
                    if (bForwardGroups) {
                        p1 = getParetoCoords(s, g);
                    } else {
                        p1 = getParetoCoords(s, g);
                    }
                    x1 = p1.x - ptFrontOffset.x;
                    y1 = p1.y - ptFrontOffset.y;
                    polyFront.addPoint(x1, y1);
                    // The segment's slope angle, converted from radians to degrees, decides which
                    // long face shows.
                    double fAngleRad = Math.atan2((y1 - y0), (x1 - x0));
                    double fAngleDeg = fAngleRad * 57.29577951308232D;
                    boolean bDrawUnderside;
                    // For a vertical chart with depth 45 and slope 60, the underside is drawn; for
                    // depth 135 and slope -60, 120 is below 135, so the underside is drawn too.
                    if (m_nDepthAngle <= 90) {
                        if (m_bHorz) {
                            bDrawUnderside = (fAngleDeg < (m_nDepthAngle - 180));
                        } else {
                            bDrawUnderside = (fAngleDeg > m_nDepthAngle);
                        }
                    } else {
                        bDrawUnderside = ((fAngleDeg + 180) < m_nDepthAngle);
                    }
                    // Horizontal charts thicken the band in x and vertical charts in y, giving the
                    // four corners of the front band.
                    if (m_bHorz) {
                        x2 = x1 - nOffset;
                        y2 = y1;
                        x3 = x0 - nOffset;
                        y3 = y0;
                    } else {
                        x2 = x1;
                        y2 = y1 - nOffset;
                        x3 = x0;
                        y3 = y0 - nOffset;
                    }
                    polyFront.addPoint(x2, y2);
                    polyFront.addPoint(x3, y3);
                    polyFront.addPoint(x0, y0);
                    Polygon polyTop;
                    if (bDrawUnderside) {
                        polyTop = new Polygon();
                        polyTop.addPoint(x2, y2);
                        polyTop.addPoint(x3, y3);
                        polyTop.addPoint(x3 + dx, y3 + dy);
                        polyTop.addPoint(x2 + dx, y2 + dy);
                        polyTop.addPoint(x2, y2);
                    } else {
                        polyTop = new Polygon();
                        polyTop.addPoint(x0, y0);
                        polyTop.addPoint(x1, y1);
                        polyTop.addPoint(x1 + dx, y1 + dy);
                        polyTop.addPoint(x0 + dx, y0 + dy);
                        polyTop.addPoint(x0, y0);
                    }
                    if (m_bColorAutoshadeRisers) {
                        if (m_bHorz) {
                            fIntensity = 0.6D;
                        } else if (bDrawUnderside) {
                            fIntensity = 0.4D;
                        } else {
                            fIntensity = 0.8D;
                        }
                    }
                    // Groups at or past the threshold group use the second color box and
                    // identifiers; earlier groups use the first.
                    if (g >= m_nThreshold[s]) {
                        new DetPolygon(m_Detectiv, new IdentObj(496, s, g), polyTop, blackBoxNew2, fIntensity);
                    } else {
                        new DetPolygon(m_Detectiv, new IdentObj(495, s, g), polyTop, blackBoxNew1, fIntensity);
                    }
                    if (m_bColorAutoshadeRisers)
                        fIntensity = 1.0D;
                    if (g >= m_nThreshold[s]) {
                        new DetPolygon(m_Detectiv, new IdentObj(492, s, g), polyFront, blackBoxNew2, fIntensity);
                    } else {
                        new DetPolygon(m_Detectiv, new IdentObj(491, s, g), polyFront, blackBoxNew1, fIntensity);
                    }
                    // The cap goes on the left when right to left or horizontal. Walking forward,
                    // a left cap marks the first group or follows an invalid group; a right cap
                    // marks the segment ending at the last group or ahead of an invalid one.
                    boolean bShowLeftSide = (bRightToLeft || m_bHorz);
                    boolean bDrawSidePolygon;
                    if (bForwardGroups) {
                        if (bShowLeftSide) {
                            bDrawSidePolygon = (g == gFirst || (gPrev != -1 && !m_dataOK[s][gPrev]));
                        } else {
                            bDrawSidePolygon = (gNext == gLast || (gAfterNext != -1 && !m_dataOK[s][gAfterNext]));
                        }
                    } else {
                        if (bShowLeftSide) {
                            bDrawSidePolygon = (g == gLast || (gNext != -1 && !m_dataOK[s][gNext]));
                        } else {
                            bDrawSidePolygon = (gPrev == gFirst || (gBeforePrev != -1 && !m_dataOK[s][gBeforePrev]));
                        }
                    }
                    if (bDrawSidePolygon) {
                        Polygon polySide = new Polygon();
                        if (bShowLeftSide) {
                            polySide.addPoint(x0, y0);
                            polySide.addPoint(x3, y3);
                            polySide.addPoint(x3 + dx, y3 + dy);
                            polySide.addPoint(x0 + dx, y0 + dy);
                            polySide.addPoint(x0, y0);
                        } else {
                            polySide.addPoint(x1, y1);
                            polySide.addPoint(x2, y2);
                            polySide.addPoint(x2 + dx, y2 + dy);
                            polySide.addPoint(x1 + dx, y1 + dy);
                            polySide.addPoint(x1, y1);
                        }
                        if (m_bColorAutoshadeRisers)
                            fIntensity = m_bHorz ? 0.8D : 0.6D;
                        if (g >= m_nThreshold[s]) {
                            new DetPolygon(m_Detectiv, new IdentObj(498, s, g), polySide, blackBoxNew2, fIntensity);
                        } else {
                            new DetPolygon(m_Detectiv, new IdentObj(497, s, g), polySide, blackBoxNew1, fIntensity);
                        }
                    }
                }
            }
            // A normal segment needs a neighbour ahead in walk order: the next group going
            // forward, the previous group going backward.
            if (bForwardGroups) {
                if (gNext == -1)
                    return;
            } else if (gPrev == -1) {
                return;
            }
            polyFront = new Polygon();
            p0 = getParetoCoords(s, g);
            x0 = p0.x - ptFrontOffset.x;
            y0 = p0.y - ptFrontOffset.y;
            polyFront.addPoint(x0, y0);
            if (bForwardGroups) {
                p1 = getParetoCoords(s, gNext);
            } else {
                p1 = getParetoCoords(s, gPrev);
            }
            x1 = p1.x - ptFrontOffset.x;
            y1 = p1.y - ptFrontOffset.y;
            polyFront.addPoint(x1, y1);
            double fAngleRad = Math.atan2((y1 - y0), (x1 - x0));
            double fAngleDeg = fAngleRad * 57.29577951308232D;
            boolean bDrawUnderside;
            if (m_nDepthAngle <= 90) {
                if (m_bHorz) {
                    bDrawUnderside = (fAngleDeg < (m_nDepthAngle - 180));
                } else {
                    bDrawUnderside = (fAngleDeg > m_nDepthAngle);
                }
            } else {
                bDrawUnderside = ((fAngleDeg + 180) < m_nDepthAngle);
            }
            if (m_bHorz) {
                x2 = x1 - nOffset;
                y2 = y1;
                x3 = x0 - nOffset;
                y3 = y0;
            } else {
                x2 = x1;
                y2 = y1 - nOffset;
                x3 = x0;
                y3 = y0 - nOffset;
            }
            polyFront.addPoint(x2, y2);
            polyFront.addPoint(x3, y3);
            polyFront.addPoint(x0, y0);
            Polygon polyTop;
            if (bDrawUnderside) {
                polyTop = new Polygon();
                polyTop.addPoint(x2, y2);
                polyTop.addPoint(x3, y3);
                polyTop.addPoint(x3 + dx, y3 + dy);
                polyTop.addPoint(x2 + dx, y2 + dy);
                polyTop.addPoint(x2, y2);
            } else {
                polyTop = new Polygon();
                polyTop.addPoint(x0, y0);
                polyTop.addPoint(x1, y1);
                polyTop.addPoint(x1 + dx, y1 + dy);
                polyTop.addPoint(x0 + dx, y0 + dy);
                polyTop.addPoint(x0, y0);
            }
            if (m_bColorAutoshadeRisers) {
                if (m_bHorz) {
                    fIntensity = 0.6D;
                } else if (bDrawUnderside) {
                    fIntensity = 0.4D;
                } else {
                    fIntensity = 0.8D;
                }
            }
            // Without the threshold, the faces are identified by series alone, so every segment of
            // the line shares one identifier per face kind.
            if (m_bParetoThresholdEnabled) {
                if (g >= m_nThreshold[s]) {
                    new DetPolygon(m_Detectiv, new IdentObj(496, s, g), polyTop, blackBoxNew2, fIntensity);
                } else {
                    new DetPolygon(m_Detectiv, new IdentObj(495, s, g), polyTop, blackBoxNew1, fIntensity);
                }
            } else {
                new DetPolygon(m_Detectiv, new IdentObj(475, s), polyTop, blackBoxNew, fIntensity);
            }
            if (m_bColorAutoshadeRisers)
                fIntensity = 1.0D;
            if (m_bParetoThresholdEnabled) {
                if (g >= m_nThreshold[s]) {
                    new DetPolygon(m_Detectiv, new IdentObj(492, s, g), polyFront, blackBoxNew2, fIntensity);
                } else {
                    new DetPolygon(m_Detectiv, new IdentObj(491, s, g), polyFront, blackBoxNew1, fIntensity);
                }
            } else {
                new DetPolygon(m_Detectiv, new IdentObj(473, s), polyFront, blackBoxNew, fIntensity);
            }
            boolean bShowLeftSide = (bRightToLeft || m_bHorz);
            boolean bDrawSidePolygon;
            // Example for a forward walk over groups 0 to 4 with a right cap: g = 3 has gNext
            // equal to the last group, so a cap closes the line's end.
            if (bForwardGroups) {
                if (bShowLeftSide) {
                    bDrawSidePolygon = (g == gFirst || (gPrev != -1 && !m_dataOK[s][gPrev]));
                } else {
                    bDrawSidePolygon = (gNext == gLast || (gAfterNext != -1 && !m_dataOK[s][gAfterNext]));
                }
            } else {
                if (bShowLeftSide) {
                    bDrawSidePolygon = (g == gLast || (gNext != -1 && !m_dataOK[s][gNext]));
                } else {
                    bDrawSidePolygon = (gPrev == gFirst || (gBeforePrev != -1 && !m_dataOK[s][gBeforePrev]));
                }
            }
            if (bDrawSidePolygon) {
                Polygon polySide = new Polygon();
                if (bShowLeftSide) {
                    polySide.addPoint(x0, y0);
                    polySide.addPoint(x3, y3);
                    polySide.addPoint(x3 + dx, y3 + dy);
                    polySide.addPoint(x0 + dx, y0 + dy);
                    polySide.addPoint(x0, y0);
                } else {
                    polySide.addPoint(x1, y1);
                    polySide.addPoint(x2, y2);
                    polySide.addPoint(x2 + dx, y2 + dy);
                    polySide.addPoint(x1 + dx, y1 + dy);
                    polySide.addPoint(x1, y1);
                }
                if (m_bColorAutoshadeRisers)
                    fIntensity = m_bHorz ? 0.8D : 0.6D;
                if (m_bParetoThresholdEnabled) {
                    if (g >= m_nThreshold[s]) {
                        new DetPolygon(m_Detectiv, new IdentObj(498, s, g), polySide, blackBoxNew2, fIntensity);
                    } else {
                        new DetPolygon(m_Detectiv, new IdentObj(497, s, g), polySide, blackBoxNew1, fIntensity);
                    }
                } else {
                    new DetPolygon(m_Detectiv, new IdentObj(476, s), polySide, blackBoxNew, fIntensity);
                }
            }
        }
    }

    /**
     * Horizontal charts place the point at the value coordinate and half a bar past the ordinal;
     * vertical charts pair the Pareto x coordinate with the value coordinate.
     */
    protected Point getCoords(int s, int g) {
        int nCenterOrd = m_ordCoords[s][g] + m_barThickCoord / 2;
        Point center;
        if (m_bHorz) {
            center = new Point(m_numYCoords[s][g], nCenterOrd);
        } else {
            center = new Point(m_nParetoCoordsVC[s][g], m_numYCoords[s][g]);
        }
        return center;
    }

    /**
     * Maps an ordinal position x and a value y to a virtual point. The series index is taken
     * relative to the first forward series, the point is moved to the bar's middle, shifted by the
     * front depth offset, and swapped for horizontal charts.
     */
    protected Point getVCPositionsXY(int s, double x, double y) throws AssertionException {
        SeriesEnumerator sEnum = m_sEnumForward;
        int sFirst = sEnum.getFirstSeries();
        Axis2DObj xAxis = (Axis2DObj)m_O1Axis;
        Axis2DObj yAxis = (Axis2DObj)whichAxisForSeries(s, null);
        int xCoordLow = (int)xAxis.getLowCoord(s - sFirst, x);
        int xCoord = xCoordLow + m_barThickCoord / 2;
        int yCoord = (int)yAxis.getValueCoord(y);
        if (wantDepthEffect()) {
            Point frontOffset = m_seriesFrontOffsets[s];
            xCoord -= frontOffset.x;
            yCoord -= frontOffset.y;
        }
        if (m_bHorz) {
            return new Point(yCoord, xCoord);
        }
        return new Point(xCoord, yCoord);
    }

    public boolean isBottomStackedArea(int s) {
        return isVisibleStackedArea(s, false);
    }

    public boolean isTopStackedArea(int s) {
        return isVisibleStackedArea(s, true);
    }

    /**
     * Walks forward for the bottom face and backward for the top face, stopping at sCurrent. The
     * face is hidden when any series passed first has type 3 on the same axis; for example, series
     * 0 of type 3 on axis 0 hides series 2's bottom face.
     */
    public boolean isVisibleStackedArea(int sCurrent, boolean bTopFace) {
        int axisCurrent = getAxisAssignment(sCurrent);
        boolean bForward = !bTopFace;
        boolean bIsTop = true;
        SeriesEnumerator sEnum = getResetSeriesEnumerator(bForward);
        while (bIsTop && sEnum.hasMoreElements()) {
            int s = sEnum.nextSeries();
            boolean bDone = bForward ? (s >= sCurrent) : (s <= sCurrent);
            if (bDone)
                break;
            if (m_seriesTypes[s] == 3 && getAxisAssignment(s) == axisCurrent)
                bIsTop = false;
        }
        return bIsTop;
    }

    /**
     * Returns the template unchanged and ignores the data items.
     */
    protected String processDataTextTemplate(String[] dataItems, String dataTextTemplate) {
        return dataTextTemplate;
    }

    /**
     * Depth requires both a positive depth radius and a graph type that wants depth.
     */
    protected boolean wantDepthEffect() {
        return (m_nDepthRadius > 0 && m_gt.wantDepthEffect());
    }

    /**
     * Turns on from-zero bars when the axis has negative data on a linear, non-absolute chart,
     * even if the perspective setting is off.
     */
    protected boolean wantRisersFromZero(RelativeAxisObj yAxisObj) {
        boolean bFromZero = m_bFromZero;
        if (!bFromZero)
            bFromZero = (yAxisObj.hasNegData() && !m_bAbsolute && !yAxisObj.isLogScale());
        return bFromZero;
    }

    /**
     * Reads the precomputed Pareto virtual coordinates for a series and group.
     */
    protected Point getParetoCoords(int s, int g) {
        Point center = new Point(m_nParetoCoordsVC[s][g], m_nParetoYCoordsVC[s][g]);
        return center;
    }

    /**
     * Scales an axis to running totals: per series, the absolute values of every scaled data item
     * are summed across groups, and each running sum is tested. For example, values 5, -3 and 2
     * test 5, 8 and 10. Only scaling 1 is handled; any other value throws.
     */
    protected MinMaxObj findLimits(int axis, int scaling, boolean bMustIncludeZero, MinMaxObj mmZoom) {
        int s = 0;
        int g = 0;
        double fEndOfPreviousStack = 0.0D;
        double fAccum = 0.0D;
        MinMaxObj minMaxObj = new MinMaxObj(bMustIncludeZero);
        DataFormat df = m_Access.getDataFormat();
        int nItems = df.getNumDataItems();
        int[] axisAssignments = new int[m_nTotalSeries];
        for (s = 0; s < m_nTotalSeries; s++)
            axisAssignments[s] = getAxisAssignment(s);
        setNonDataLimits(minMaxObj);
        if (scaling == 1) {
            for (s = 0; s < m_nTotalSeries; s++) {
                // Axis ids 0 to 4 keep only the series assigned to that axis; any other id
                // includes every series.
                if (axis == 0 || axis == 1 || axis == 2 || axis == 3 || axis == 4)
                    if (axisAssignments[s] != axis)
                        continue;
                fAccum = 0.0D;
                for (g = 0; g < m_nTotalGroups; g++) {
                    for (int i = 0; i < nItems; i++) {
                        DataItem item = df.getDataItem(i);
                        if (item.ignoreInScaling())
                            continue;
                        if (!AxisTemplate.isSameType(item.getAssocAxis(), axis))
                            continue;
                        DatumObj dObj = getDataValue(s, g, item);
                        double fValue = dObj.m_fValue;
                        // The total grows before the validity and zoom checks, so skipped values
                        // still raise later sums. The zoom range is checked against the raw value,
                        // not the total.
                        fAccum += Math.abs(fValue);
                        if (!dObj.m_bOK || (fValue <= 0 && isBadValueInLogscale(axis, fValue)))
                            continue;
                        if (mmZoom != null && (fValue < mmZoom.getAdjMin() || fValue > mmZoom.getAdjMax()))
                            continue;

                        minMaxObj.testRawValue(fAccum);
                    }
                }
            }
        } else {
            throw new AssertionException(1, 5, scaling);
        }
        return minMaxObj;
    }

    protected void createY1Axis(boolean bVerticalAxis, boolean bAscending, int nOffset, int nSize) {
        // Zero is forced into the range only on a linear Y1 axis.
        boolean bMustIncludeZero = (m_Perspective.getY1MustIncludeZero() && !m_Perspective.getY1LogScale());
        MinMaxObj y1MinMaxObj = findLimits(0, m_scaling, bMustIncludeZero, null);
        m_Y1Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.Y1_AXIS, y1MinMaxObj, bVerticalAxis, bAscending, nOffset, nSize);
        // Sets the per-series Pareto maxima and minima on the new axis and allocates the threshold
        // arrays that calc uses later.
        calcParetoMax(m_Y1Axis, AxisTemplate.Y1_AXIS);
        if (isZoomingArmed()) {
            MinMaxObj y1MinMaxZoom = createMinMaxZoom(m_Y1Axis);
            if (y1MinMaxZoom != null)
                m_Y1Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.Y1_AXIS, y1MinMaxZoom, bVerticalAxis, bAscending, nOffset, nSize);
        }
    }

    /**
     * Sets the bar thickness and each bar's ordinal coordinate from the O1 axis positions.
     */
    protected void calcBarOrdinalCoords() {
        SeriesEnumerator sEnum = m_sEnumForward;
        GroupsEnumerator gEnum = m_gEnumForward;
        m_ordCoords = new int[m_nTotalSeries][m_nTotalGroups];
        // Connected bars span a full group step (high of group 1 minus high of group 0) so
        // neighbours touch; otherwise a bar spans group 0's own low-to-high width.
        if (m_Perspective.getConnectParetoBars()) {
            m_barThickCoord = (int)(m_O1Axis.getHighCoord(0, 1) - m_O1Axis.getHighCoord(0, 0));
        } else {
            m_barThickCoord = (int)(m_O1Axis.getHighCoord(0, 0) - m_O1Axis.getLowCoord(0, 0));
        }
        for (int sRel = 0; sRel < m_nSeries; sRel++) {
            int s = sEnum.seriesAt(sRel);
            PfjAssert.pfjAssert((s >= 0 && s < m_nTotalSeries));
            int axis = getAxisAssignment(s);
            int axisOffset = 0;
            // Stacked dual-Y charts place axis 1 series at offset slot 1; absolute charts use each
            // series' own relative slot instead.
            if (m_gt.isDualY() && m_bStacked && axis == 1)
                axisOffset = 1;
            for (int gRel = 0; gRel < m_nGroups; gRel++) {
                int g = gEnum.groupAt(gRel);
                PfjAssert.pfjAssert((g >= 0 && g < m_nTotalGroups));
                if (m_bAbsolute) {
                    m_ordCoords[s][g] = (int)m_O1Axis.getLowCoord(sRel, gRel);
                    continue;
                }
                m_ordCoords[s][g] = (int)m_O1Axis.getLowCoord(axisOffset, gRel);
            }
        }
    }

    protected void createY2Axis(boolean bVerticalAxis, boolean bAscending, int nOffset, int nSize) {
        MinMaxObj y2MinMaxObj;
        boolean bMustIncludeZero = (m_Perspective.getY2MustIncludeZero() && !m_Perspective.getY2LogScale());
        y2MinMaxObj = findLimits(1, m_scaling, bMustIncludeZero, null);
        // For a horizontal Y2 axis, a depth angle above 90 reverses its direction.
        if (m_nDepthRadius > 0 && m_nDepthAngle > 90 && !bVerticalAxis)
            bAscending = !bAscending;
        m_Y2Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.Y2_AXIS, y2MinMaxObj, bVerticalAxis, bAscending, nOffset, nSize);
        calcParetoMax(m_Y2Axis, AxisTemplate.Y2_AXIS);
        if (isZoomingArmed()) {
            MinMaxObj y2MinMaxZoom = createMinMaxZoom(m_Y2Axis);
            if (y2MinMaxZoom != null)
                m_Y2Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.Y2_AXIS, y2MinMaxZoom, bVerticalAxis, bAscending, nOffset, nSize);
        }
    }

    /**
     * Draws invisible square hit markers at each valid Pareto point of the displayed series, sized
     * from the transparent marker dimension.
     */
    protected void drawTransparentMarkers() {
        GroupsEnumerator gEnum = getResetGroupsEnumerator();
        int s = m_Perspective.getDisplayParetoSeries();
        PfjAssert.pfjAssert((s >= 0 && s < m_nTotalSeries));
        new IdentObj(m_Perspective.getParetoLineMarker().getObjectID(), s);
        int nMarkerSeriesID = s % m_nSeriesLooping;
        new IdentObj(m_Perspective.getParetoLineMarker().getObjectID(), nMarkerSeriesID);
        MarkerTemplate markerTemplate = MarkerTemplateArray.PRESET_SQUARE;
        for (gEnum.reset(); gEnum.hasMoreElements(); ) {
            int g = gEnum.nextGroup();
            PfjAssert.pfjAssert((g >= 0 && g < m_nTotalGroups));
            if (m_dataOK[s][g]) {
                Point center = getParetoCoords(s, g);
                int markerSizeX,  markerSizeY;
                markerSizeX = markerSizeY = getTransparentMarkerDimension().width;
                double destX = m_Perspective.m_VC.virtToDestWidth((double)markerSizeX);
                double destY = m_Perspective.m_VC.virtToDestHeight((double)markerSizeY);
                // Keeps the marker square on the destination. For example, size 10 mapping to
                // width 20 and height 10 shrinks x to 5.
                if (destX > destY) {
                    markerSizeX = (int)(markerSizeX * destY / destX);
                } else {
                    markerSizeY = (int)(markerSizeY * destX / destY);
                }
                IdentObj identObjLineMarker = new IdentObj(474, s, g);
                SimpleBlackBoxObj blackBoxTransparent = new SimpleBlackBoxObj(m_Perspective, identObjLineMarker, false);
                blackBoxTransparent.setTransparentFillColor(true);
                new MarkerObj(m_Detectiv, new IdentObj(474, s, g), markerTemplate, center, markerSizeX, markerSizeY, blackBoxTransparent, null, true, false, 0, 0, 0, false);
            }
        }
    }

    /**
     * Marker shape comes from the series index modulo m_nSeriesLooping; with looping 8, series 10
     * uses shape slot 2. Aspect correction applies only when square markers are on.
     */
    protected void drawMarkers() {
        GroupsEnumerator gEnum = getResetGroupsEnumerator();
        int s = m_Perspective.getDisplayParetoSeries();
        PfjAssert.pfjAssert((s >= 0 && s < m_nTotalSeries));
        new IdentObj(m_Perspective.getParetoLineMarker().getObjectID(), s);
        int nMarkerSeriesID = s % m_nSeriesLooping;
        IdentObj idMarkerSeries = new IdentObj(m_Perspective.getParetoLineMarker().getObjectID(), nMarkerSeriesID);
        MarkerTemplate markerTemplate = getMarkerShape(idMarkerSeries);
        for (gEnum.reset(); gEnum.hasMoreElements(); ) {
            int g = gEnum.nextGroup();
            PfjAssert.pfjAssert((g >= 0 && g < m_nTotalGroups));
            if (m_dataOK[s][g]) {
                Point center = getParetoCoords(s, g);
                int markerSizeX = getMarkerSize(s, g);
                int markerSizeY = markerSizeX;
                if (m_bSquareMarkers) {
                    double destX = m_Perspective.m_VC.virtToDestWidth((double)markerSizeX);
                    double destY = m_Perspective.m_VC.virtToDestHeight((double)markerSizeY);
                    if (destX > destY) {
                        markerSizeX = (int)(markerSizeX * destY / destX);
                    } else {
                        markerSizeY = (int)(markerSizeY * destX / destY);
                    }
                }
                BlackBoxIF blackBox = assignSeriesColor(new IdentObj(474, s, g));
                new MarkerObj(m_Detectiv, new IdentObj(474, s, g), markerTemplate, center, markerSizeX, markerSizeY, blackBox, null, true);
            }
        }
    }

    /**
     * Draws the flat cumulative line from each group to the next. With the threshold, each segment
     * is colored by whether its start lies above the threshold value, and one extra piece runs
     * from the crossing point.
     */
    protected void drawLines(boolean bCircular) {
        getResetSeriesEnumerator();
        GroupsEnumerator gEnum = getResetGroupsEnumerator();
        int g = 0, gNext = 0;
        Point pt1 = null, pt2 = null;
        BlackBoxIF blackBox = null;
        BlackBoxIF blackBox2 = null;
        boolean bCloseCircularLines = false;
        boolean bFirst = true;
        pt1 = new Point();
        pt2 = new Point();
        int s = m_Perspective.getDisplayParetoSeries();
        PfjAssert.pfjAssert((s >= 0 && s < m_nTotalSeries));
        IdentObj idSeries = new IdentObj(m_Perspective.getParetoLineRiser().getObjectID(), s);
        gEnum.reset();
        if (gEnum.hasMoreElements())
            bCloseCircularLines = true;
        for (; gEnum.hasMoreElements(); ) {
            g = gEnum.nextGroup();
            PfjAssert.pfjAssert((g >= 0 && g < m_nTotalGroups));
            // gNext still holds the group peeked in the previous iteration, which is g itself, so
            // pt2 is g's point; on the first pass it is group 0's point.
            pt1 = getParetoCoords(s, g);
            pt2 = getParetoCoords(s, gNext);
            if (m_bParetoThresholdEnabled) {
                if (m_fParetoYCoords[s][g] > m_fThresholdValue[s])
                    blackBox2 = assignSeriesColor(new IdentObj(492, s, g));
                else
                    blackBox2 = assignSeriesColor(new IdentObj(491, s, g));
            } else {
                blackBox = assignSeriesColor(new IdentObj(473, s, g));
            }
            // The border takes the fill color, so the line is drawn in the series fill color.
            if (m_bParetoThresholdEnabled) {
                blackBox2.setBorderColor(blackBox2.getFillColor());
            } else {
                blackBox.setBorderColor(blackBox.getFillColor());
            }
            if (m_bParetoThresholdEnabled && (m_fThreshholdPercent < 1 && bFirst && m_fParetoYCoords[s][g] > m_fThresholdValue[s])) {
                RelativeAxisObj axisObj = whichAxisForSeries(s, null);
                if (axisObj != null) {
                    pt1.y = (int)axisObj.getValueCoord(m_fThresholdValue[s]);
                    int x = (int)calcThresholdXPos(pt1.y, s, g);
                    pt1.x = x + m_barThickCoord / 2 + m_nConverge;
                    bFirst = false;
                    int nWidth = m_Perspective.getLineWidth(idSeries);
                    int nStyle = m_Perspective.getLineStyle(idSeries);
                    new DetLine(m_Detectiv, new IdentObj(492, s, g), pt1.x, pt1.y, pt2.x, pt2.y, blackBox2, null, nWidth, nStyle);
                }
            }
            if (gEnum.hasMoreElements()) {
                gNext = gEnum.peekAtNextGroup();
                PfjAssert.pfjAssert((gNext >= 0 && gNext < m_nTotalGroups));
                pt1 = getParetoCoords(s, g);
                pt2 = getParetoCoords(s, gNext);
                int nWidth = m_Perspective.getLineWidth(idSeries);
                int nStyle = m_Perspective.getLineStyle(idSeries);
                boolean bDrawNormal = true;
                // Segments starting at a filled-in missing value are drawn dashed when a segment
                // count is set, and the normal segment is skipped.
                if (m_nFillMissingData != 0) {
                    boolean bFilledMissingData = m_Access.m_DataStorage.isMissingDataFilledIn(s, g);
                    int nNumSegments = m_Perspective.getNumMissingDataSegments();
                    if (bFilledMissingData && nNumSegments != 0) {
                        drawMissingLineData(nNumSegments, pt1, pt2, s, g, m_bParetoThresholdEnabled ? blackBox2 : blackBox, nWidth, nStyle);
                        bDrawNormal = false;
                    }
                }
                if (bDrawNormal)
                    if (m_bParetoThresholdEnabled) {
                        if (m_fParetoYCoords[s][g] > m_fThresholdValue[s]) {
                            new DetLine(m_Detectiv, new IdentObj(492, s, g), pt1.x, pt1.y, pt2.x, pt2.y, blackBox2, null, nWidth, nStyle);
                        } else {
                            new DetLine(m_Detectiv, new IdentObj(491, s, g), pt1.x, pt1.y, pt2.x, pt2.y, blackBox2, null, nWidth, nStyle);
                        }
                    } else {
                        new DetLine(m_Detectiv, new IdentObj(473, s, g), pt1.x, pt1.y, pt2.x, pt2.y, blackBox, null, nWidth, nStyle);
                    }
            }
        }
        // A circular line closes from the last group back to group 0 when both are valid and at
        // least one group exists.
        if (bCircular && m_dataOK[s][0] && m_dataOK[s][g] && bCloseCircularLines) {
            pt1 = getParetoCoords(s, g);
            pt2 = getParetoCoords(s, 0);
            blackBox = assignSeriesColor(new IdentObj(473, s, g));
            blackBox.setBorderColor(blackBox.getFillColor());
            int nWidth = m_Perspective.getLineWidth(idSeries);
            int nStyle = m_Perspective.getLineStyle(idSeries);
            new DetLine(m_Detectiv, new IdentObj(473, s, g), pt1.x, pt1.y, pt2.x, pt2.y, blackBox, null, nWidth, nStyle);
        }
    }

    /**
     * Splits the segment into 2n + 1 equal parts and draws the even-numbered ones. For example, n
     * = 2 gives fifths and draws 1/5 to 2/5 and 3/5 to 4/5, leaving gaps at both ends and in the
     * middle.
     */
    protected void drawMissingLineData(int nNumMissingSegments, Point ptIn1, Point ptIn2, int nSeries, int nGroup, BlackBoxIF blackBox, int nLineWidth, int nLineStyle) {
        Line theLine = new Line(ptIn1, ptIn2);
        int nDenominator = 2 * nNumMissingSegments + 1;
        int nIdx = 1;
        while (nIdx < nDenominator) {
            Point ptOne = theLine.fractionalPoint(nIdx, nDenominator);
            nIdx++;
            Point ptTwo = theLine.fractionalPoint(nIdx, nDenominator);
            nIdx++;
            IdentObj idObj = new IdentObj(258, nSeries, nGroup);
            new DetLine(m_Detectiv, idObj, ptOne.x, ptOne.y, ptTwo.x, ptTwo.y, blackBox, null, nLineWidth, nLineStyle);
        }
    }

    protected void drawMarkersWithDepth(int s) {
        GroupsEnumerator gEnum = getResetGroupsEnumerator();
        Point ptCenter;
        Point ptFront = new Point();
        // Precondition: a positive depth radius and a frame; each missing one throws
        // AssertionException.
        if (m_nDepthRadius <= 0)
            throw new AssertionException("Can't draw 2.5D markers without positive DepthRadius");
        if (m_Frame == null)
            throw new AssertionException("Can't draw 2.5D markers without m_Frame");
        PfjAssert.pfjAssert((s >= 0 && s < m_nTotalSeries));
        int nMarkerSeriesID = s % m_nSeriesLooping;
        IdentObj idMarkerSeries = new IdentObj(m_Perspective.getParetoLineMarker().getObjectID(), nMarkerSeriesID);
        MarkerTemplate markerTemplate = getMarkerShape(idMarkerSeries);
        // Marker type 2 is replaced by the depth circle preset; other shapes are kept.
        if (markerTemplate.m_markerType == 2)
            markerTemplate = MarkerTemplateArray.PRESET_DEPTHCIRCLE;
        Point ptFrontOffset;
        int nXDepth,  nYDepth;
        if (m_nDepthRadius > 0 && m_nDepthPlanes > 0) {
            double fFrontOffset = calcFrontOffset(m_seriesPlanes[s], m_nDepthPlanes);
            ptFrontOffset = m_Frame.getDepthOffset(fFrontOffset);
            double fBackOffset = calcBackOffset(m_seriesPlanes[s], m_nDepthPlanes);
            Point ptBackOffset = m_Frame.getDepthOffset(fBackOffset);
            nXDepth = ptFrontOffset.x - ptBackOffset.x;
            nYDepth = ptFrontOffset.y - ptBackOffset.y;
            // The marker depth is three times the series' front-minus-back offset.
            nXDepth *= 3;
            nYDepth *= 3;
        } else {
            ptFrontOffset = new Point();
            ptCenter = new Point();
            nXDepth = nYDepth = 0;
        }
        for (gEnum.reset(); gEnum.hasMoreElements(); ) {
            int g = gEnum.nextGroup();
            PfjAssert.pfjAssert((g >= 0 && g < m_nTotalGroups));
            // Each marker is moved by the front offset so it lines up with the shifted depth line.
            if (m_dataOK[s][g]) {
                ptCenter = getParetoCoords(s, g);
                ptFront.x = ptCenter.x - ptFrontOffset.x;
                ptFront.y = ptCenter.y - ptFrontOffset.y;
                int markerSizeX = getMarkerSize(s, g);
                int markerSizeY = markerSizeX;
                if (m_bSquareMarkers) {
                    double destX = m_Perspective.m_VC.virtToDestWidth((double)markerSizeX);
                    double destY = m_Perspective.m_VC.virtToDestHeight((double)markerSizeY);
                    if (destX > destY) {
                        markerSizeX = (int)(markerSizeX * destY / destX);
                    } else {
                        markerSizeY = (int)(markerSizeY * destX / destY);
                    }
                }
                BlackBoxIF blackBox = assignSeriesColor(new IdentObj(474, s, g));
                IdentObj identObjLineMarker = new IdentObj(474, s, g);
                identObjLineMarker.setMiscID(0);
                new MarkerObj(m_Detectiv, identObjLineMarker, markerTemplate, ptFront, markerSizeX, markerSizeY, blackBox, null, true, true, nXDepth, nYDepth, m_nDepthAngle);
            }
        }
    }

    /**
     * Depth version of drawTransparentMarkers: invisible squares at each valid point, with the
     * same tripled depth vector and front shift as drawMarkersWithDepth.
     */
    protected void drawTransparentMarkersWithDepth(int s) {
        GroupsEnumerator gEnum = getResetGroupsEnumerator();
        Point ptCenter;
        Point ptFront = new Point();
        if (m_nDepthRadius <= 0)
            throw new AssertionException("Can't draw 2.5D markers without positive DepthRadius");
        if (m_Frame == null)
            throw new AssertionException("Can't draw 2.5D markers without m_Frame");
        PfjAssert.pfjAssert((s >= 0 && s < m_nTotalSeries));
        int nMarkerSeriesID = s % m_nSeriesLooping;
        new IdentObj(m_Perspective.getParetoLineMarker().getObjectID(), nMarkerSeriesID);
        MarkerTemplate markerTemplate = MarkerTemplateArray.PRESET_SQUARE;
        Point ptFrontOffset;
        int nXDepth,  nYDepth;
        if (m_nDepthRadius > 0 && m_nDepthPlanes > 0) {
            double fFrontOffset = calcFrontOffset(m_seriesPlanes[s], m_nDepthPlanes);
            ptFrontOffset = m_Frame.getDepthOffset(fFrontOffset);
            double fBackOffset = calcBackOffset(m_seriesPlanes[s], m_nDepthPlanes);
            Point ptBackOffset = m_Frame.getDepthOffset(fBackOffset);
            nXDepth = ptFrontOffset.x - ptBackOffset.x;
            nYDepth = ptFrontOffset.y - ptBackOffset.y;
            nXDepth *= 3;
            nYDepth *= 3;
        } else {
            ptFrontOffset = new Point();
            ptCenter = new Point();
            nXDepth = nYDepth = 0;
        }
        for (gEnum.reset(); gEnum.hasMoreElements(); ) {
            int g = gEnum.nextGroup();
            PfjAssert.pfjAssert((g >= 0 && g < m_nTotalGroups));
            if (m_dataOK[s][g]) {
                ptCenter = getParetoCoords(s, g);
                ptFront.x = ptCenter.x - ptFrontOffset.x;
                ptFront.y = ptCenter.y - ptFrontOffset.y;
                int markerSizeY;
                int markerSizeX = markerSizeY = getTransparentMarkerDimension().width;
                double destX = m_Perspective.m_VC.virtToDestWidth((double)markerSizeX);
                double destY = m_Perspective.m_VC.virtToDestHeight((double)markerSizeY);
                if (destX > destY) {
                    markerSizeX = (int)(markerSizeX * destY / destX);
                } else {
                    markerSizeY = (int)(markerSizeY * destX / destY);
                }
                IdentObj identObjLineMarker = new IdentObj(474, s, g);
                identObjLineMarker.setMiscID(0);
                SimpleBlackBoxObj blackBoxTransparent = new SimpleBlackBoxObj(m_Perspective, identObjLineMarker, false);
                blackBoxTransparent.setTransparentFillColor(true);
                new MarkerObj(m_Detectiv, identObjLineMarker, markerTemplate, ptFront, markerSizeX, markerSizeY, blackBoxTransparent, null, true, true, nXDepth, nYDepth, m_nDepthAngle, false);
            }
        }
    }

    /**
     * Per series, the maximum is the running total of absolute values and the minimum is the
     * smallest absolute value; for example, 4, -6 and 2 give 12 and 2. With no groups, the maximum
     * is 0 and the minimum is Double.MAX_VALUE.
     */
    protected void calcParetoMax(RelativeAxisObj axisObj, AxisTemplate id) {
        SeriesEnumerator sEnum = getResetSeriesEnumerator();
        GroupsEnumerator gEnum = getResetGroupsEnumerator();
        double fAccum = 0.0D;
        double fValue = 0.0D;
        double fMin = Double.MAX_VALUE;
        m_fMaxParetoActuals = new double[m_nTotalSeries];
        m_fMinParetoActuals = new double[m_nTotalSeries];
        // Allocated zeroed here, so this method must run before findThresholdValues, makeRects and
        // any threshold drawing.
        m_nThreshold = new int[m_nTotalSeries];
        m_fThresholdValue = new double[m_nTotalSeries];
        for (sEnum.reset(); sEnum.hasMoreElements(); ) {
            int g;
            int s = sEnum.nextSeries();
            PfjAssert.pfjAssert((s >= 0 && s < m_nTotalSeries));
            m_fMaxParetoActuals[s] = 0.0D;
            fAccum = 0.0D;
            fMin = Double.MAX_VALUE;
            m_fMinParetoActuals[s] = Double.MAX_VALUE;
            for (gEnum.reset(); gEnum.hasMoreElements(); ) {
                g = gEnum.nextGroup();
                PfjAssert.pfjAssert((g >= 0 && g < m_nTotalGroups));
                DatumObj dObj = getDataValue(s, g, DataItem.DI_GENERAL);
                fValue = dObj.m_fValue;
                fAccum += Math.abs(fValue);
                m_fMaxParetoActuals[s] = fAccum;
                if (Math.abs(fValue) < fMin) {
                    fMin = Math.abs(fValue);
                    m_fMinParetoActuals[s] = fMin;
                }
            }
            axisObj.setParetoSeriesMaximum(s, m_fMaxParetoActuals[s]);
            axisObj.setParetoSeriesMinimum(s, m_fMinParetoActuals[s]);
        }
    }

    /**
     * Needs at least one group, since the first and last Pareto y values are read directly.
     */
    protected void findThresholdValues() {
        SeriesEnumerator sEnum = getResetSeriesEnumerator();
        GroupsEnumerator gEnum = getResetGroupsEnumerator();
        double fThresh = m_fThreshholdPercent;
        for (sEnum.reset(); sEnum.hasMoreElements(); ) {
            int s = sEnum.nextSeries();
            // The target lies the given fraction of the way from the first to the last Pareto y.
            // If those hold 50 and 100 with fraction 0.8, the target is 90.
            double dTargetValue = m_fParetoYCoords[s][0] + (m_fParetoYCoords[s][m_nTotalGroups - 1] - m_fParetoYCoords[s][0]) * fThresh;
            double fAccum = 0.0D;
            for (gEnum.reset(); gEnum.hasMoreElements(); ) {
                int g = gEnum.nextGroup();
                DatumObj dObj = getDataValue(s, g, DataItem.DI_GENERAL);
                double fValue = dObj.m_fValue;
                // The first group whose running total exceeds the target is recorded; with values
                // 50, 30 and 20 and target 90, the totals 50, 80 and 100 select group 2. If no
                // group exceeds it, the entries keep their prior values.
                fAccum += Math.abs(fValue);
                if (fAccum > dTargetValue) {
                    m_nThreshold[s] = g;
                    m_fThresholdValue[s] = dTargetValue;
                    if (m_bDebugPrint)
                        System.out.println(" value " + dTargetValue + " for series " + s + "  " + m_nParetoCoordsVC[s][g - 1]);
                    break;
                }
            }
        }
    }

    /**
     * Splits the chart frame into two sections at the threshold x of the displayed series and
     * stores them in the perspective, then draws the frame sections and major grids for O1 and Y1.
     */
    protected void makeRects() {
        Rectangle rFrame = m_Perspective.getRect(m_Perspective.getFrame());
        Rectangle rParetoFrame1 = new Rectangle(rFrame);
        Rectangle rParetoFrame2 = new Rectangle(rFrame);
        int nSection = rFrame.width / m_nGroups;
        int nSeries = m_Perspective.getDisplayParetoSeries();
        int nGroup = m_nThreshold[nSeries];
        if (m_bDebugPrint)
            System.out.println(" value " + m_nParetoYCoordsVC[nSeries][0] + " for series " + nSeries + "  " + m_fThresholdValue[nSeries] + " " + m_nParetoYCoordsVC[nSeries][1] + " group " + nGroup);
        RelativeAxisObj axisObj = whichAxisForSeries(nSeries, null);
        if (axisObj != null) {
            int y = (int)axisObj.getValueCoord(m_fMaxParetoActuals[nSeries] * m_fThreshholdPercent);
            // The split happens only for fractions below 1; at 1 or above, the frame stays whole.
            if (m_fThreshholdPercent < 1) {
                double x = calcThresholdXPos(y, nSeries, nGroup);
                rParetoFrame2.x = (int)x + m_barThickCoord / 2 + m_nConverge;
                rParetoFrame2.y = rFrame.y;
                rParetoFrame2.height = rFrame.height;
                // The second section runs from the threshold x to the frame's right side; the
                // first takes the rest. For example, frame x 0, width 1000 and threshold x 600
                // give widths 400 and 600.
                int offset = Math.abs(rFrame.x) + rParetoFrame2.x;
                rParetoFrame2.width = rFrame.width - offset;
                m_Perspective.setRect(m_Perspective.getParetoChartFrame2(), rParetoFrame2);
                rParetoFrame1.x = rFrame.x;
                rParetoFrame1.y = rFrame.y;
                rParetoFrame1.height = rFrame.height;
                rParetoFrame1.width = rFrame.width - rParetoFrame2.width;
                m_Perspective.setRect(m_Perspective.getParetoChartFrame1(), rParetoFrame1);
                ((ParetoFrameObj)m_Frame).drawFrameSections();
                ((ParetoFrameObj)m_Frame).drawMajorGrids(m_O1Axis, AxisTemplate.X1_AXIS);
                ((ParetoFrameObj)m_Frame).drawMajorGrids(m_Y1Axis, AxisTemplate.Y1_AXIS);
            }
        }
    }

    public boolean wantLegend() {
        return false;
    }

    /**
     * makeRects casts m_Frame to ParetoFrameObj, which holds because the frame is created here.
     */
    public void createFrame() {
        m_Frame = new ParetoFrameObj(m_Perspective);
    }

    /**
     * Finds the fractional group index where the Pareto curve meets the threshold value, by linear
     * interpolation between nGroup and its neighbour (the previous group, or the next one at group
     * 0). It then converts that index to x using the frame's per-group width.
     */
    private double calcThresholdXPos(int y, int nSeries, int nGroup) {
        Rectangle rFrame = m_Perspective.getRect(m_Perspective.getFrame());
        int nSection = rFrame.width / m_nGroups;
        int nThick = m_barThickCoord / 2;
        // With only one group, both indices are equal and the interpolation is skipped in favour
        // of the group index itself.
        int endGroup = (nGroup > 0) ? nGroup - 1 : Math.min(nGroup + 1, m_nTotalGroups - 1);
        double dx2 = endGroup;
        double dx1 = nGroup;
        double dy1 = m_fParetoYCoords[nSeries][nGroup];
        double dy2 = m_fParetoYCoords[nSeries][endGroup];
        // linear interpolation between the two groups around the threshold
        double a1 = (dy1 - dy2) / (dx1 - dx2);
        double a0 = dy1 - dx1 * a1;
        double x11 = (dx1 == dx2) ? dx1 : (m_fThresholdValue[nSeries] - a0) / a1;
        // The section width comes from integer division, so any remainder of the frame width is
        // dropped before scaling the index.
        double xVD = rFrame.x + nSection * x11;
        if (m_bDebugPrint)
            System.out.println(" Group No  " + x11);
        if (m_bDebugPrint)
            System.out.println("xVD = " + xVD);
        if (m_bParetoPlotFromLeft)
            nThick = m_barThickCoord;
        return xVD + nThick;
    }
}
