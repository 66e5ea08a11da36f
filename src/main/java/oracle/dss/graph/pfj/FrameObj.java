package oracle.dss.graph.pfj;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;

import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLine;
import oracle.dss.graph.pfj.draw.DetPolygon;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.math.FP;

/**
 * This class provides the layout calculations for the frame
 * of 2D charts, including the side and bottom walls of the
 * depth effect.
 */
public class FrameObj implements Serializable {

    static final int SIDE_OFFSET = 100;
    static final int BOTTOM_OFFSET = 200;
    public static final int XDEPTH_OFFSET_RATIO = 3;
  
    /** perspective this frame belongs to */
    protected Perspective m_Perspective;
    /** identifier of the frame */
    protected IdentObj m_id;
    /** this is the canvas coords of the frame rectangle */
    protected Rectangle m_rect;
    /** loose bounds flag passed to the frame rectangle */
    protected boolean m_bLooseBounds;

    /** this is the side wall for this Frame if depth effect specified */
    protected Polygon m_polySide;
    /** this is the bottom wall for this Frame if depth effect specified */
    protected Polygon m_polyBottom;
    /** angle for depth effect */
    protected int m_depthAngle;
    /** radius for depth effect */
    protected int m_depthRadius;
    /** dx from outer frame corner to inner */
    protected double m_dx;
    /** dy from outer frame corner to inner */
    protected double m_dy;
    /** data scroller used */
    protected DataScroller m_dsGroup;

    public FrameObj(Perspective p) {
        this(p, false);
    }

    public FrameObj(Perspective p, boolean bLooseBounds) {
        m_Perspective = p;
        m_id = new IdentObj(2);
        m_rect = null;
        m_polySide = null;
        m_polyBottom = null;
        m_bLooseBounds = bLooseBounds;
        m_dsGroup = null;
    }
    /** calc() for FrameObj computes the frame rectangle and,
    * if a depth effect is requested, the side and bottom walls.
    * If the frame is displayed, the detectors for the frame
    * and its walls and the group data scroller are created.
    */
    public void calc() {
        JGraphType gt = m_Perspective.getJGraphType();
      
        m_rect = m_Perspective.getRect(m_id);
        
        // save the depth angle and radius
        m_depthAngle = m_Perspective.getDepthAngle();
        m_depthRadius = m_Perspective.getDepthRadius();
        
        // catch error conditions here
        if(m_depthAngle < 0 || m_depthAngle > 180 || m_depthRadius < 0 || m_depthRadius > 100)
            m_depthRadius = 0;
        // Every other graph type is drawn flat, even when a depth radius is set.
        if (!(gt.isBLAType() || gt.isScatter() || gt.isBubble() || gt.isPolar())){ // only these types support depth
            m_depthRadius = 0;
        }

        boolean bDrawWithDepth = (m_depthRadius > 0);
        m_dx = 0;
        m_dy = 0;
        m_polySide = null;
        m_polyBottom = null;
        // get the amount of the increment in x and y for depth
        if(bDrawWithDepth) {
            /**
            *    Calculate the offsets from the outer corner of
            *   the frame to the inner corner.  The maximum offset
            *   is 1/XDEPTH_OFFSET_RATIO of the frame width, scaled
            *   by the depth radius percentage.
            */
            double rMax = (double)(m_rect.width / XDEPTH_OFFSET_RATIO);
            double r = rMax * (double)m_depthRadius / (double)100;
            // 0.017453292519943295 is pi/180, so the depth angle in degrees is converted to
            // radians here. For example, width 300, radius 50 and angle 45 give rMax 100, r 50,
            // and dx = dy of about 35.36.
            m_dx = r * Math.cos(m_depthAngle * 0.017453292519943295);
            m_dy = r * Math.sin(m_depthAngle * 0.017453292519943295);

            // Calc the side polygon if request
            int xFrame;
            // At 90 degrees cos gives a tiny nonzero dx, so the angle test and FP.nonzero are both
            // needed to skip a side wall with no width.
            if((m_depthAngle != 90) && (FP.nonzero(m_dx))) {
                // Below 90 degrees the side wall hangs off the left edge of the frame; from 90
                // upward it hangs off the right edge.
                if(m_depthAngle < 90)
                    xFrame = m_rect.x;
                else
                    xFrame = m_rect.x + m_rect.width;
                
                // The polygon runs from the frame edge to the same edge shifted by (-dx, -dy). The
                // first point is repeated at the end, so it holds five points.
                m_polySide = new Polygon();
                m_polySide.addPoint(xFrame, m_rect.y);
                m_polySide.addPoint(xFrame, m_rect.y + m_rect.height);
                m_polySide.addPoint(xFrame - (int)m_dx, m_rect.y + m_rect.height - (int)m_dy);
                m_polySide.addPoint(xFrame - (int)m_dx, m_rect.y - (int)m_dy);
                m_polySide.addPoint(xFrame, m_rect.y);
            }
            
            // calc the bottom frame if requested
            if((m_depthAngle != 0) && (m_depthAngle != 180) && (FP.nonzero(m_dy))) {
                // The bottom wall lies along the edge at m_rect.y, shifted by the same (-dx, -dy)
                // as the side wall. The first point is repeated at the end.
                m_polyBottom = new Polygon();
                m_polyBottom.addPoint(m_rect.x, m_rect.y);
                m_polyBottom.addPoint(m_rect.x + m_rect.width, m_rect.y);
                m_polyBottom.addPoint(m_rect.x + m_rect.width - (int)m_dx, m_rect.y - (int)m_dy);
                m_polyBottom.addPoint(m_rect.x - (int)m_dx, m_rect.y - (int)m_dy);
                m_polyBottom.addPoint(m_rect.x, m_rect.y);
            }
        }
        
        if (m_Perspective.getFrameDisplay()) {
            BlackBoxObj blackBox = new BlackBoxObj(m_Perspective, m_id);
            new DetRect(m_Perspective.getDetectiv(), m_id,
                        m_rect.x, m_rect.y,
                        m_rect.width, m_rect.height,
                        blackBox, null, true, true, m_bLooseBounds);
            if (bDrawWithDepth) { // faked 3D
                // These are the same conditions used to build the walls. The polygons are non-null
                // only when these tests pass.
                if((m_depthAngle != 90) && (FP.nonzero(m_dx))) {
                    IdentObj idSide = new IdentObj(15) ;
                    BlackBoxObj blackBoxSide = new BlackBoxObj(m_Perspective, idSide);
                    new DetPolygon(m_Perspective.getDetectiv(), idSide, m_polySide,
                        blackBoxSide, 1.0);
                }

                if((m_depthAngle != 0) && (m_depthAngle != 180) && (FP.nonzero(m_dy))) {
                    IdentObj idBottom = new IdentObj(16) ;
                    BlackBoxObj blackBoxBottom = new BlackBoxObj(m_Perspective, idBottom);
                    new DetPolygon(m_Perspective.getDetectiv(), idBottom, m_polyBottom,
                        blackBoxBottom, 1.0);
                }
            }
            // The group scroller is placed on the front wall, the frame shifted by the depth
            // offset, and not on the back rectangle.
            m_dsGroup = new DataScroller(m_Perspective, getFrontWallBounds(), gt.isOrientHorz(), true);
        }
    }

    /**
     * This does nothing unless calc() created a scroller, which happens only when the frame is
     * displayed.
     */
    public void calcDataScrollers() {
        if (m_dsGroup != null) {
            m_dsGroup.calc();
            if (m_depthRadius > 0) {
            }
        }
    }

    /**
     * fSplit is the separator position as a fraction of the frame, from 0 to 1. Values outside
     * that range draw nothing.
     */
    public void drawSeparator(boolean bHorz, double fSplit) {
        if (fSplit < 0 || fSplit > 1) {
            return;
        }
        IdentObj idSep = new IdentObj(17);
        BlackBoxObj blackBox = new BlackBoxObj(m_Perspective, idSep);
        int nLineWidth = m_Perspective.getLineWidth(m_Perspective.getFrameSeparator());
        // subtract off the optional scrollers from this 
        Rectangle rFrame = new Rectangle(m_rect.x, m_rect.y, m_rect.width, m_rect.height);
        if (bHorz) {
            if (m_Perspective.isGroupScrollerPresent()) {
                // The horizontal split leaves room for the group scroller along the left side. The
                // vertical split below leaves room at the top.
                int nWidth = m_Perspective.m_VC.destToVirtWidth(12);
                rFrame.x += nWidth;
                rFrame.width -= nWidth;
            }
            int x0 = (int)((double)rFrame.x + fSplit * (double)rFrame.width);
            int y0 = rFrame.y;
            // determine if depth
            if (m_depthRadius > 0) {
                Polygon polyVC = new Polygon();
                polyVC.addPoint(x0, y0);
                polyVC.addPoint(x0, y0 + rFrame.height);
                polyVC.addPoint(x0 - (int)m_dx, y0 + rFrame.height - (int)m_dy);
                polyVC.addPoint(x0 - (int)m_dx, y0 - (int)m_dy);
                polyVC.addPoint(x0, y0);
                new DetPolygon(m_Perspective.getDetectiv(), idSep, polyVC,
                               blackBox, 1.0);
            }
            else {
                new DetLine(m_Perspective.getDetectiv(), idSep,
                            x0, y0, x0, y0 + rFrame.height,
                            blackBox, null, nLineWidth);
            }
        }
        else {
            if (m_Perspective.isGroupScrollerPresent()) {
                int nHeight = m_Perspective.m_VC.destToVirtHeight(8);
                rFrame.y += nHeight;
                rFrame.height -= nHeight;
            }
            int x0 = rFrame.x;
            int y0 = (int)((double)rFrame.y + fSplit * (double)rFrame.height);
            if (m_depthRadius > 0) {
                Polygon polyVC = new Polygon();
                polyVC.addPoint(x0, y0);
                polyVC.addPoint(x0 + rFrame.width, y0);
                polyVC.addPoint(x0 + rFrame.width - (int)m_dx, y0 - (int)m_dy);
                polyVC.addPoint(x0 - (int)m_dx, y0 - (int)m_dy);
                polyVC.addPoint(x0, y0);
                new DetPolygon(m_Perspective.getDetectiv(), idSep, polyVC,
                               blackBox, 1.0);            
            }
            else {
                new DetLine(m_Perspective.getDetectiv(), idSep, 
                            x0, y0, x0 + rFrame.width, y0,
                            blackBox, null, nLineWidth);            
            }
        }
    }
    /**
     * Get the back wall bounds, i.e. the frame rectangle.
     */
    public Rectangle getBackWallBounds() {
        return new Rectangle(m_rect.x, m_rect.y, m_rect.width, m_rect.height);
    }
    /**
     * Get the front wall bounds, i.e. the frame rectangle shifted by the depth offset.
     */
    public Rectangle getFrontWallBounds() {
        // m_dx and m_dy stay 0 when depth is off, so the front wall then equals the back wall.
        // This must be called after calc() has set m_rect.
        return new Rectangle(m_rect.x - (int)m_dx, m_rect.y - (int)m_dy, m_rect.width, m_rect.height);
    }
    /**
     * get depth offset in virtual coords; z is clamped to the range 0-1.
     **/
    public Point getDepthOffset(double z) {
        // z is the fraction of the full depth offset. For example, z = 0.5 with dx 35.36 gives an
        // x offset of 17.
        if (z < 0) {
            z = 0;
        }
        else if (z > 1) {
            z = 1;
        }
        double dx = z * m_dx;
        double dy = z * m_dy;
        Point pt = new Point((int)dx, (int)dy);
        return pt;
    }
   /**
      *  return the bounds of the bottom edge, including
      * the bottom wall if there is one.
      */
    public Rectangle getBottomEdge() {
       Rectangle r = m_rect.getBounds();
       if(m_depthRadius > 0 && m_polyBottom != null) {
          int x = r.x;
          int width = r.width;
          // Only the vertical extent of the bottom-wall polygon is kept, and the width is reset to
          // the frame width. Above 90 degrees the wall slants right, so x is aligned to the right
          // end.
          r = m_polyBottom.getBounds();
          if(m_depthAngle > 90)
             r.x = r.x + r.width - width;
          r.width = width;
       }
       return r;
    }
    /**
     *  return the bounds of the left edge, including
     * the side wall if it is on the left.
     */
    public Rectangle getLeftEdge() {
        Rectangle r;
        if(m_depthRadius > 0 && m_depthAngle < 90 && m_polySide != null)
           r = m_polySide.getBounds();
        else
           r = m_rect.getBounds();
        return r;
    }
    /**
    *  return the bounds of the right edge, including
    * the side wall if it is on the right.
    */
    public Rectangle getRightEdge() {
       Rectangle r;
       if(m_depthRadius > 0 && m_depthAngle > 90 && m_polySide != null)
          r = m_polySide.getBounds();
       else
          r = m_rect.getBounds();
       return r;
    }
    /**
      * Draw the border of the frame using the given width,
      * plus the edges of the side and bottom walls.
      */
    public void drawFrameBorders(int nWidth) {
        BlackBoxObj blackBox = new BlackBoxObj(m_Perspective, m_id);
           
        // Draw top edge
        IdentObj newID = new IdentObj(m_id);
        newID.setMiscID(1);
        new DetLine(m_Perspective.getDetectiv(), newID,
                    m_rect.x, m_rect.y,
                    m_rect.x + m_rect.width, m_rect.y,
                    blackBox, null, false, false, nWidth);
        // Draw Right Edge
        newID = new IdentObj(m_id);
        newID.setMiscID(2);
        new DetLine(m_Perspective.getDetectiv(), newID,
                    m_rect.x + m_rect.width, m_rect.y + m_rect.height,
                    m_rect.x + m_rect.width, m_rect.y,
                    blackBox, null, false, false, nWidth);
        // Draw Bottom Edge
        newID = new IdentObj(m_id);
        newID.setMiscID(3);
        new DetLine(m_Perspective.getDetectiv(), newID,
                    m_rect.x, m_rect.y + m_rect.height,
                    m_rect.x + m_rect.width, m_rect.y + m_rect.height,
                    blackBox, null, false, false, nWidth);
        // Draw Left Edge
        newID = new IdentObj(m_id);
        newID.setMiscID(4);
        new DetLine(m_Perspective.getDetectiv(), newID,
                    m_rect.x, m_rect.y,
                    m_rect.x, m_rect.y + m_rect.height,
                    blackBox, null, false, false, nWidth);
        // This uses the same tests that built the polygons in calc(), so it relies on calc()
        // having run. Otherwise m_polySide or m_polyBottom is null.
        if((m_depthAngle != 90) && (FP.nonzero(m_dx))) {
            // Draw side wall edges
            for(int i = 0; i < m_polySide.npoints - 2; i++) {
                newID = new IdentObj(m_id);
                // The misc IDs 100+ and 200+ keep the wall edges apart from the frame edges 1 to
                // 4.
                newID.setMiscID(100 + i);
                new DetLine(m_Perspective.getDetectiv(), newID,
                            m_polySide.xpoints[i], m_polySide.ypoints[i],
                            m_polySide.xpoints[i + 1], m_polySide.ypoints[i + 1],
                            blackBox, null, false, false);
            }
        }
        if((m_depthAngle != 0) && (m_depthAngle != 180) && (FP.nonzero(m_dy))) {
            // Draw Bottom inner
            for(int i = 0; i < m_polyBottom.npoints - 2; i++) {
                newID = new IdentObj(m_id);
                newID.setMiscID(200 + i);
                new DetLine(m_Perspective.getDetectiv(), newID,
                            m_polyBottom.xpoints[i], m_polyBottom.ypoints[i],
                            m_polyBottom.xpoints[i + 1], m_polyBottom.ypoints[i + 1],
                            blackBox, null, false, false);
            }
        }
    }

    public boolean isGroupScrollerPresent() {
        boolean bGroupScrollerPresent = (m_dsGroup != null && m_dsGroup.isPresent());
        return bGroupScrollerPresent;
    }

    /**
     * The perspective reference is dropped, so calc() and the draw methods must not be called
     * after this.
     */
    public void releaseReferences() {
        if (m_dsGroup != null) {
            m_dsGroup.releaseReferences();
        }
        m_Perspective = null;
    }
}
