package oracle.dss.graph.pfj;

import java.awt.Rectangle;

/** <code>JChart_2D</code> provides common code for 2D charts.
 * The class has calc() and methods such as calcBackOffset()
 * for use by subclasses in their sizing loops.
 */
public abstract class JChart_2D extends JChart_Base {

   /** Faked 3D Frame base for all 2D charts */
    FrameObj m_Frame;
   /** Frame clip rect */
    Rectangle m_rClip;
   /**  base riser type of the graph type */
    int m_nBaseType;
   /** direct access for high speed lookups. */
    int[] m_seriesTypes;
    /**  direct access for high speed lookups, e.g. 
     *  0. Y1, 1. Y2, or 0,1,2.. for multi-axis Y case */
    int[] m_axisAssignments;
    /** the depth plane number of each series */
    int[] m_seriesPlanes;

    int m_nDepthPlanes;
    /** faked 3D angle */
    int m_nDepthAngle;
    /** faked 3D radius */
    int m_nDepthRadius;

    public void calc() {
        Rectangle rClip = null;
        // The base class is calculated first. A fresh frame is then created on every calc, so no
        // wall or scroller state carries over from an earlier layout.
        super.calc();
        createFrame();
        if (m_Frame != null) {
            m_Frame.calc();
        }
        
        // calc the clip rect for the profile
        if (m_Frame != null)
            rClip = m_Perspective.getFrameRect(false);
        // An empty frame rectangle means no clip at all, so m_rClip is null rather than an empty
        // rectangle.
        if(rClip != null && !rClip.isEmpty())
            m_rClip = rClip;
        else
            m_rClip = null;
    }
    
    /**
    * this routine returns the fractional depth offset of the
    * back of the given 0 based plane.
    */ 
    public double calcBackOffset(int nCurrPlane, int nDepthPlanes) {

        if (nDepthPlanes == 0)
           return 0.0; // this is the 2D case..
        // For example, with 4 planes plane 2 has its back at 0.5. Together with calcFrontOffset
        // this gives each plane a slice of width 1/nDepthPlanes.
        double fUnit = 1.0 / (double) nDepthPlanes;
        double fOffset = fUnit * nCurrPlane;
        return fOffset;
    }

    public void calcDataScrollers() {
        // This assumes calc() has already created m_Frame. Otherwise it throws a
        // NullPointerException.
        m_Frame.calcDataScrollers();
    }
    
    /**
     * Figures how many depth planes we have and fills the
     * m_seriesPlanes table with the plane of each series.
     * Caller has to fill up m_seriesTypes.
     */
     public int calcDepthPlanes() {
         SeriesEnumerator sEnum = getResetSeriesEnumerator();
         int nNumPlanes = 0;
         int nAreas = 0;
         boolean bHasBars = false;
         boolean bHasAreas = false;
         boolean bHasLines = false;
         int s;
         // This is reallocated on each call. Entries that no branch below assigns stay at plane 0.
         m_seriesPlanes = new int[m_nTotalSeries];
         if(m_bAbsolute) {
            while(sEnum.hasMoreElements()) {
                s = sEnum.nextSeries();
                PfjAssert.pfjAssert(s >= 0 && s < m_nTotalSeries);
                int nSeriesType = m_seriesTypes[s];
                // In the absolute mode the series types are 1 and 12 (bars), 3 (areas) and 2
                // (lines). Areas take the back planes 0 to nAreas-1 in enumeration order.
                if(nSeriesType == 1) {
                    bHasBars = true;
                }
                else if(nSeriesType == 3) {
                    m_seriesPlanes[s] = nAreas; // e.g. A = 0, B = 1, C = 2, .
                    nNumPlanes++;
                    nAreas++;
                }
                else if(nSeriesType == 2) {
                    bHasLines = true;
                    // Each line series counts as its own plane, and so does the shared bar plane
                    // added below.
                    nNumPlanes++;
                }
                else if(nSeriesType == 12) {
                    bHasBars = true;
                }
                else {
                    throw new AssertionException("Unknown riser type = " + nSeriesType + " for series = " + s);
                }
            }
            // 2. Compute front plane for Bars and Lines
            int plane = nAreas;
            if(bHasBars) {
                nNumPlanes++;
                sEnum.reset();
                while(sEnum.hasMoreElements()) {
                    s = sEnum.nextSeries();
                     int nSeriesType = m_seriesTypes[s];
                     if(nSeriesType == 1)
                         m_seriesPlanes[s] = plane;
                     // When a type 12 series is present, the plane count is forced to 2, whatever
                     // number of areas and lines was counted.
                     if(nSeriesType == 12)
                         nNumPlanes = 2;
                }
                // Lines are placed in front of the bars, one plane per series, in enumeration
                // order.
                plane++;
            }
            if(bHasLines) {
                sEnum.reset();
                while(sEnum.hasMoreElements()) {
                    s = sEnum.nextSeries();
                    int nSeriesType = m_seriesTypes[s];
                    if(nSeriesType == 2)
                        m_seriesPlanes[s] = plane++;
                }
            }
     }
     else {
         // In the non-absolute mode there are at most three planes: all areas, then all bars, then
         // all lines, each sharing one plane from back to front.
         int plane = 0; // running plane changer
         while(sEnum.hasMoreElements()) {
            s = sEnum.nextSeries();
            PfjAssert.pfjAssert(s >= 0 && s < m_nTotalSeries);
            int nSeriesType = m_seriesTypes[s];
            switch(nSeriesType) {
                case 1:
                    bHasBars = true;
                    continue;
                case 2:
                    bHasLines = true;
                    continue;
                case 3:
                    m_seriesPlanes[s] = plane; // all areas on same plane
                    bHasAreas = true;
                    continue;
                default:
                    // Type 12 is accepted only in absolute mode. Here it throws.
                    throw new AssertionException("unknown seriesType = " + nSeriesType);
            }
         }
         // Compute front plane for areas
         if(bHasAreas) {
            nNumPlanes++;
            plane++;
         }
         if(bHasBars) {
            sEnum.reset();
            while(sEnum.hasMoreElements()) {
                s = sEnum.nextSeries();
                int nSeriesType = m_seriesTypes[s];
                if(nSeriesType == 1)
                    m_seriesPlanes[s] = plane;
            }
            nNumPlanes++;
            plane++;
         }
         if(bHasLines) {
             sEnum.reset();
             while(sEnum.hasMoreElements()) {
                 s = sEnum.nextSeries();
                 int nSeriesType = m_seriesTypes[s];
                 if(nSeriesType == 2)
                     m_seriesPlanes[s] = plane;   // all lines on same plane
             }
            nNumPlanes++;
         }
     }
         return nNumPlanes;
     }
    /**
    * this routine returns the fractional depth offset of the
    * front of the given 0 based plane.
    */ 
    public double calcFrontOffset(int nCurrPlane, int nDepthPlanes) {

        if (nDepthPlanes == 0)
           return 0.0; // this is the 2D case..
        double fUnit = 1.0 / (double) nDepthPlanes;
        // For example, with 4 planes plane 2 has its front at 0.75.
        double fOffset = (fUnit * (double) nCurrPlane + fUnit);
        return fOffset;
    }
    protected void copyParams() {
        // init Superclass props
        super.copyParams();
        m_nDepthRadius = m_Perspective.getDepthRadius();
        m_nDepthAngle = m_Perspective.getDepthAngle();
        m_nBaseType = m_gt.getRiserType();

        m_seriesTypes = m_Perspective.getSeriesTypes();

        if (m_nDepthRadius > 0 && m_gt.wantDepthEffect()) {
            // m_nDepthPlanes is set only when depth is wanted. Otherwise it keeps its earlier
            // value.
            m_nDepthPlanes = calcDepthPlanes();
        }

        // axis assignment of each series
        m_axisAssignments = new int[m_nTotalSeries];
        if (m_gt.isDualY() || m_gt.isParetoType() || m_gt.isMultiY()) {
            for (int s = 0; s < m_nTotalSeries; s++) {
                m_axisAssignments[s] = m_Perspective.getAxisAssignment(s);
            }
        }
        else {
            for (int s = 0; s < m_nTotalSeries; s++) {
                m_axisAssignments[s] = 0;
            }
        }
    }
    
    /**
     * creates the frame of the chart.
     */
    public void createFrame() {
        m_Frame = new FrameObj(m_Perspective);
    }
    
    public int getAxisAssignment(int s) {
        return m_axisAssignments[s];
    }
    /**
     * initialize this instance for the given Perspective.
     */
    public void init(Perspective perspective) {
        super.init(perspective);
        m_Frame = null;
    }
    
    public boolean isGroupScrollerPresent() {
        boolean bGroupScrollerPresent = false;
        if (m_Frame != null) {
            bGroupScrollerPresent = m_Frame.isGroupScrollerPresent();
        }
        return bGroupScrollerPresent;
    }
 
    /**
      * Return the bounds of the left frame edge, including
      * the depth wall if any; without a frame the frame rect.
      */
    public Rectangle getLeftFrameEdge() {
        if (m_Frame != null)
            return m_Frame.getLeftEdge();
        else
            return m_Perspective.getFrameRect(false);
    }
    /**
   * same as getLeftFrameEdge for the right edge.
   */
    public Rectangle getRightFrameEdge() {
        if (m_Frame != null)
            return m_Frame.getRightEdge();
        else
            return m_Perspective.getFrameRect(false);
    }
  public  Rectangle getBottomFrameEdge() {
        if (m_Frame != null)
            return m_Frame.getBottomEdge();
        else
            return m_Perspective.getFrameRect(false);
    }

    public void releaseReferences() {
        if (m_Frame != null) {
            m_Frame.releaseReferences();
        }
        super.releaseReferences();
    }
}
