package oracle.dss.graph.pfj.draw;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.print.PrinterGraphics;

import oracle.dss.graph.pfj.AssertionException;
import oracle.dss.graph.pfj.Perspective;

/**
A fill special effect implements linear and radial gradients using one or more gradient pins.
 */
public class FillGradientObj extends FillSfxObj
{
    /**
     * Direction is right.
     */
    static public final int RIGHT = 1;

    /**
     * Direction is left.
     */
    static public final int LEFT = 2;

    /**
     * Direction is down.
     */
    static public final int DOWN = 3;

    /**
     * Direction is up.
     */
    static public final int UP = 4;

    /**
     * Direction is down-left.
     */
    static public final int DOWN_LEFT = 5;

    /**
     * Direction is up-left.
     */
    static public final int UP_LEFT = 6;

    /**
     * Direction is down-right.
     */
    static public final int DOWN_RIGHT = 7;

    /**
     * Direction is up-right.
     */
    static public final int UP_RIGHT = 8;

    /**
     * Direction is radial.
     */
    static public final int RADIAL = 9;

    /**
     * Direction is top-left.
     */
    static public final int RADIAL_TOPLEFT = 10;

    /**
     * Direction is top-right.
     */
    static public final int RADIAL_TOPRIGHT = 11;

    /**
     * Direction is bottom-left.
     */
    static public final int RADIAL_BOTTOMLEFT = 12;

    /**
     * Direction is bottom-right.
     */
    static public final int RADIAL_BOTTOMRIGHT = 13;

    /**
     * Direction is rectangular.
     */
    static public final int RECTANGULAR = 14;


    /**
     * Highest valid direction code; setDirection accepts only RIGHT..GRADIENT_MAX, that is 1 to
     * 14.
     */
    static private final int GRADIENT_MAX = RECTANGULAR;

    // Private data

    private int m_nDirection;

    private ColorPinStripeObj   m_ColorStripe;
    private Perspective        m_Perspective;
    /**
     * The first three pins passed to insertPin are also cached here, in insertion order, for the
     * Java2D path. -1 means that slot is still empty.
     */
    private double m_pos1 = -1.;
    private double m_pos2 = -1.;
    
    private double m_pos3 = -1.;
    private Color m_leftColor1;
    private Color m_rightColor1;
    private Color m_leftColor2;
    private Color m_rightColor2;
    private Color m_leftColor3;
    private Color m_rightColor3;
    /**
     * Counts every insertPin call, including pins past the third that get no cached slot. A count
     * above 3 therefore never qualifies for the Java2D path.
     */
    private int m_numPins = 0;
   
    /**
     * Constructs a fill special effect used to implement a gradient.
     */
    public FillGradientObj()
    {
        m_ColorStripe = new ColorPinStripeObj();
        // Same default as the parameterless case; m_Perspective stays unset here.
        m_nDirection = DOWN;
    }

    /**
     * Constructs a fill special effect used to implement a gradient.
     * @param perspective the Perspective object
     * @param nGradientDirection the direction of the gradient
     */
    public FillGradientObj(Perspective perspective, int nGradientDirection)
    {
        // The direction is stored as given, without the range check that setDirection applies.
        m_ColorStripe = new ColorPinStripeObj();
        m_nDirection = nGradientDirection;
        m_Perspective = perspective;
    }

    /**
     * Copies the state of an existing FillObj object.
     * @param fo an existing FillObj object
     */
    public void copy(FillObj fo)
    {
        // The direction, the stripe, the cached pin slots and the pin count are taken over.
        FillGradientObj fgo = (FillGradientObj) fo;
        m_nDirection = fgo.m_nDirection;
        m_ColorStripe.copy(fgo.m_ColorStripe);
        m_pos1 = fgo.m_pos1;
        m_pos2 = fgo.m_pos2;
        m_pos3 = fgo.m_pos3;
        m_leftColor1 = fgo.m_leftColor1;
        m_rightColor1 = fgo.m_rightColor1;
        m_leftColor2 = fgo.m_leftColor2;
        m_rightColor2 = fgo.m_rightColor2;
        m_leftColor3 = fgo.m_leftColor3;
        m_rightColor3 = fgo.m_rightColor3;
        m_numPins = fgo.m_numPins;
    }

    /**
     * Checks that the specified object has the same gradient direction and
     * color stripe as this fill gradient object.
     * @param obj an object to compare with the current one
     * @return true if the specified object has the same gradient direction and color stripe as the current object.
     */
    public boolean equals(Object obj)
    {
        boolean bEqual;
        if (obj instanceof FillGradientObj)
        {
            FillGradientObj fgo = (FillGradientObj) obj;
            // Equality compares only the direction and the color stripe, not the cached pin slots.
            bEqual = (m_nDirection == fgo.m_nDirection && m_ColorStripe.equals(fgo.m_ColorStripe));
        }
        else
            bEqual = false;

        return bEqual;
    }

    /**
     * Checks if the fill special effect should be implemented using 2D technique.
     * 2D is used when
     * (1) the graphics context is object of Graphics2D class,
     * (2) there are 2 or 3 pins added,
     * (3) gradient is 2D-looking (left color==right color) at all pins,
     * (4) pins are at the positions 0, 0.5, 1,
     * (5) fill special effect is not radial.
     * @param g a graphics context object
     * @return true if 2D implementation technique should be used
     */
    public boolean is2DTech(Graphics g) 
    {
        boolean tech2D = false;
        // A printer context takes the Java2D path only when the perspective asks for smooth
        // special-effect printing. Any other Graphics2D qualifies without that check.
        if ( g instanceof PrinterGraphics )
    	{
        	if( m_Perspective != null && m_Perspective.isSFXPrintingSmooth() )
        		tech2D = true;    		
    	} else if ( g instanceof Graphics2D ) {
            tech2D = true;
        }
        
        if (tech2D) {
            // From here on, tech2D is reset and set again only if the pin layout can be expressed
            // by one GradientPaint.
            tech2D = false;
            // Codes 1 to 8 are the linear directions; the radial and rectangular codes always use
            // the banded drawing.
            if ((m_nDirection >= RIGHT) && (m_nDirection <= UP_RIGHT)) {  // not radial 
                if (m_numPins == 2) {
                    // Each pin must have equal left and right colors, since GradientPaint cannot
                    // show a sharp color step at a pin.
                    if (m_leftColor1.equals(m_rightColor1) && m_leftColor2.equals(m_rightColor2)) {
                        if ((m_pos1 == 0) && (m_pos2 == 1))
                            tech2D = true;
                    }
                } else if (m_numPins == 3) {
                    if (m_leftColor1.equals(m_rightColor1) && m_leftColor2.equals(m_rightColor2) && m_leftColor3.equals(m_rightColor3)) {
                        // With three pins, the outer colors must match so that a cyclic paint from
                        // pin 1 to pin 2 mirrors back to pin 1's color at pin 3.
                        if (m_leftColor1.equals(m_leftColor3)) {
                            // Exact double comparison; the pins must have been inserted at exactly
                            // 0, 0.5 and 1, in that order.
                            if ((m_pos1 == 0) && (m_pos2 == 0.5) && (m_pos3 == 1))
                                tech2D = true;
                        }
                    }
                }
            }
        }
        return tech2D;
    }
    
    // override methods to insert start-end fill points
    /**
     * Fills the interior of a graph element.
     * @param g a graphics context object 
     * @param c an object that specifies where the polygon is rendered 
     * @param area the Area object 
     */
     public void fillPolygon(Graphics g, java.awt.Component c, Area area)
     {
        if (is2DTech(g)) {
            // The last argument tells fill whether to paint an oval; false here fills the shape
            // itself.
            fill((Graphics2D)g, c, area, false);
        } else {
            super.fillPolygon(g, c, area);
        }
     }

    /**
     * Fills the interior of a graph element.
     * @param g a graphics context object 
     * @param c an object that specifies where the polygon is rendered 
     * @param arc the Arc2D object 
     */
     public void fillPolygon(Graphics g, java.awt.Component c, Arc2D arc)
     {
        if (is2DTech(g)) {
            fill((Graphics2D)g, c, arc, false);
        } else {
            super.fillPolygon(g, c, arc);
        }
     }

    /**
     * Fills the interior of a graph element.
     * @param g a graphics context object
     * @param c an object that specifies where the polygon is rendered
     * @param p the intances of the <code>Polygon</code> class that provide a way to specify a polygon
     */
     public void fillPolygon(Graphics g, java.awt.Component c, Polygon p)
     {
        if (is2DTech(g)) {
            fill((Graphics2D)g, c, p, false);
        } else {
            super.fillPolygon(g, c, p);
        }
     }

    /**
     * Fills the interior of a graph element.
     * @param g a graphics context object
     * @param c an object that specifies where the polygon is rendered
     * @param p the intances of the <code>GeneralPath</code> class that provide a way to specify a polygon
     */
     public void fillPolygon(Graphics g, java.awt.Component c, GeneralPath p)
     {
        if (is2DTech(g)) {
            fill((Graphics2D)g, c, p, false);
        } else {
            super.fillPolygon(g, c, p);
        }
     }

    /**
     * Fills the interior rectangle of a graph element.
     * @param g a graphics context object
     * @param c an object that specifies where the polygon is rendered
     * @param r the bounding box of the desired rectangle
     */
     public void fillRect(Graphics g, java.awt.Component c, Rectangle r)
     {
        if (is2DTech(g)) {
            fill((Graphics2D)g, c, r, false);
        } else {
            super.fillRect(g, c,r);
        }
     }

    /**
     * Fills the interior of an oval.
     * @param g a graphics context object
     * @param c an object that specifies where the polygon is rendered
     * @param r the bounding box of the desired oval
     */
     public void fillOval(Graphics g, java.awt.Component c, Rectangle r)
     {
        if (is2DTech(g)) {
            // Only this caller passes true, so fill can treat the shape as a Rectangle in the oval
            // case.
            fill((Graphics2D)g, c, r, true);
        } else {
            super.fillOval(g, c, r);
        }
     }
     
     /**
      * For internal use
      *
      */
     public void fill(Graphics2D g, Component c, Shape shape, boolean oval) {
          Rectangle r;
          // For an Arc2D, the double-precision bounds are turned into the enclosing integer
          // rectangle.
          if (shape instanceof Arc2D)
            r = ((Arc2D)shape).getBounds2D().getBounds();
          else
            r = shape.getBounds();
            
          // An empty bounding box would give a gradient with equal start and end points, so
          // nothing is drawn then.
          if (r.width > 0 && r.height > 0) {
            boolean cyclic = false;
            // The left colors are enough, because is2DTech required left and right colors to be
            // equal at every pin.
            Color first = m_leftColor1;
            Color second = m_leftColor2;
            int x1 = 0;
            int y1 = 0;
            int x2 = 0;
            int y2 = 0;
            if (m_numPins == 2) {
                switch (m_nDirection) {
                    case RIGHT:
                        x1 = r.x;
                        y1 = r.y;
                        x2 = r.x+r.width;
                        y2 = r.y;
                        break;
                    case LEFT:
                        first = m_leftColor2;
                        second = m_leftColor1;
                        x1 = r.x;
                        y1 = r.y;
                        x2 = r.x+r.width;
                        y2 = r.y;
                        break;
                    // UP swaps the colors and then falls through into DOWN to reuse its
                    // top-to-bottom line.
                    case UP:
                        first = m_leftColor2;
                        second = m_leftColor1;
                    case DOWN:
                        x1 = r.x;
                        y1 = r.y;
                        x2 = r.x;
                        y2 = r.y+r.height;
                        break;
                    // Diagonal gradients run corner to corner. DOWN_LEFT, for example, goes from
                    // the top-right corner to the bottom-left corner.
                    case DOWN_LEFT:
                        x1 = r.x+r.width;
                        y1 = r.y;
                        x2 = r.x;
                        y2 = r.y+r.height;
                        break;
                    case UP_LEFT:
                        x1 = r.x+r.width;
                        y1 = r.y+r.height;
                        x2 = r.x;
                        y2 = r.y;
                        break;
                    case DOWN_RIGHT:
                        x1 = r.x;
                        y1 = r.y;
                        x2 = r.x+r.width;
                        y2 = r.y+r.height;
                        break;
                    case UP_RIGHT:
                        x1 = r.x;
                        y1 = r.y+r.height;
                        x2 = r.x+r.width;
                        y2 = r.y;
                        break;
                }
            } else if (m_numPins == 3) {
                // A cyclic paint from the edge to the midpoint repeats mirrored beyond it. For
                // width 100, the color goes first→second over x..x+50 and back to first at x+100,
                // which matches the 0, 0.5, 1 pin layout.
                cyclic = true;
                switch (m_nDirection) {
                    // RIGHT and LEFT share a line because pin 1 and pin 3 have the same color, so
                    // the result is symmetric. UP and DOWN share one for the same reason.
                    case RIGHT:
                    case LEFT:
                        x1 = r.x;
                        y1 = r.y;
                        x2 = r.x+r.width/2;
                        y2 = r.y;
                        break;
                    case UP:
                    case DOWN:
                        x1 = r.x;
                        y1 = r.y;
                        x2 = r.x;
                        y2 = r.y+r.height/2;
                        break;
                    case DOWN_LEFT:
                        x1 = r.x+r.width;
                        y1 = r.y;
                        x2 = r.x+r.width/2;
                        y2 = r.y+r.height/2;
                        break;
                    case UP_LEFT:
                        x1 = r.x+r.width;
                        y1 = r.y+r.height;
                        x2 = r.x+r.width/2;
                        y2 = r.y+r.height/2;
                        break;
                    case DOWN_RIGHT:
                        x1 = r.x;
                        y1 = r.y;
                        x2 = r.x+r.width/2;
                        y2 = r.y+r.height/2;
                        break;
                    case UP_RIGHT:
                        x1 = r.x;
                        y1 = r.y+r.height;
                        x2 = r.x+r.width/2;
                        y2 = r.y+r.height/2;
                        break;
                }
            }

            GradientPaint paintObj = new GradientPaint(x1, y1, first, x2, y2, second,cyclic);
            g.setPaint(paintObj);
            if (oval) {
                // The cast holds because oval is true only when the call comes from fillOval with
                // a Rectangle.
                Rectangle rect = (Rectangle)shape;
                g.fillOval(rect.x, rect.y, rect.width, rect.height);
            } else
                g.fill(shape);
          } else  // for zero size rectangles don't draw anything
            return;
     }
     
    /**
     * Fill special effect implements vertical-down gradient.
     * @param g the graphics context
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    private void downGradient(Graphics g, int x, int y, int width, int height)
    {
        ColorObj color = new ColorObj();
        int xmax = x + width;
        int ymax = y + height;
        int i;
        double fCoef;

        for (i = y; i < ymax; i++)
        {
            // fCoef runs from 0 at the top row up to (height-1)/height at the last row. A height
            // of 0 draws no rows.
            fCoef = (double)(i - y) / (double)height;
            m_ColorStripe.getColorAt(fCoef, color);
            g.setColor(color.getColor());
            // constant color at this level
            g.drawLine(x, i, xmax, i);
        }

    }

    /**
     * Fill special effect implements from up-right corner to down-left corner gradient.
     * @param g the graphics context
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    private void downLeftGradient(Graphics g, int x, int y, int width, int height)
    {
        // Integer division: width and height must both be nonzero, or an ArithmeticException is
        // thrown. Example: width 40 and height 20 give fExtX = 40 + 400/40 = 50, fExtY = 20 +
        // 1600/40... that is, 20 + 1600/20 = 100, and nExtMax = 100 steps.
        double fExtX = (double)width + (height * height / width);
        double fExtY = (double)height + (width * width / height);
        int nExtMax = (int) Math.max(fExtX, fExtY);
        ColorObj color = new ColorObj();
        int xPoint[] = new int[4];
        int yPoint[] = new int[4];

        Graphics2D g2 = (Graphics2D)g;
        // This stroke stays set on the caller's graphics context after the method returns.
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        
        // draw small parallelograms
        for (int i=0; i<nExtMax; i++)
        {
            // Each step draws a line from the top edge to the right edge, moving outward from the
            // top-right corner. It is thickened into a parallelogram 5 pixels deep so that
            // neighbouring steps leave no gaps.
            double fCoef = (double)i/(double)nExtMax;
            
            m_ColorStripe.getColorAt(fCoef, color);
            g2.setColor(color.getColor());
            
            // These points can fall outside the rectangle. Drawing there relies on the caller's
            // clip to keep it inside the shape.
            xPoint[0] = (int)(width - fCoef * fExtX) + x;
            yPoint[0] = y;
            xPoint[1] = x + width;
            yPoint[1] = (int)(fCoef * fExtY) + y;
            xPoint[2] = xPoint[1] - 5;
            yPoint[2] = yPoint[1] + 5;
            xPoint[3] = xPoint[0] - 5;
            yPoint[3] = yPoint[0] + 5;
            
            g2.drawPolygon(xPoint, yPoint, 4);
           }
    }

    /**
     * Fill special effect implements from up-left corner to down-right corner gradient.
     * @param g the graphics context
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    private void downRightGradient(Graphics g, int x, int y, int width, int height)
    {
        // Same extents as downLeftGradient, with the same nonzero width and height requirement.
        double fExtX = (double)width + (height * height / width);
        double fExtY = (double)height + (width * width / height);
        int nExtMax = (int) Math.max(fExtX, fExtY);
        ColorObj color = new ColorObj();
        int xPoint[] = new int[4];
        int yPoint[] = new int[4];

        Graphics2D g2 = (Graphics2D)g;
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        
        // draw small parallelograms
        for (int i=0; i<nExtMax; i++)
        {
            double fCoef = (double)i/(double)nExtMax;
            
            m_ColorStripe.getColorAt(fCoef, color);
            g2.setColor(color.getColor());
            
            // Here each line joins a point on the top edge to a point on the left edge, moving
            // outward from the top-left corner.
            xPoint[0] = (int)(fCoef * fExtX) + x;
            yPoint[0] = y;
            xPoint[1] = x;
            yPoint[1] = (int)(fCoef * fExtY) + y;
            xPoint[2] = xPoint[1] - 5;
            yPoint[2] = yPoint[1] - 5;
            xPoint[3] = xPoint[0] - 5;
            yPoint[3] = yPoint[0] - 5;
            
            g2.drawPolygon(xPoint, yPoint, 4);
           }
    }

    /**
     * Implements gradient as a series of filled rectangles with flat color.
     * @param g the graphics context
     * @param c an instance of the Component class of AWT
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    public void fillSfxRect(Graphics g, Component c, int x, int y, int width, int height)
    {
        // An unknown direction falls to default and draws nothing.
        switch(m_nDirection)
        {
            case RIGHT:
                rightGradient(g, x, y, width, height);
                break;
            case LEFT:
                leftGradient(g, x, y, width, height);
                break;
            case DOWN:
                downGradient(g, x, y, width, height);
                break;
            case UP:
                upGradient(g, x, y, width, height);
                break;
            case DOWN_LEFT:
                downLeftGradient(g, x, y, width, height);
                break;
            case UP_LEFT:
                upLeftGradient(g, x, y, width, height);
                break;
            case DOWN_RIGHT:
                downRightGradient(g, x, y, width, height);
                break;
            case UP_RIGHT:
                upRightGradient(g, x, y, width, height);
                break;
            case RADIAL:
                radialGradient(g, x, y, width, height);
                break;
            case RADIAL_TOPLEFT:
                radialTopLeftGradient(g, x, y, width, height);
                break;
            case RADIAL_TOPRIGHT:
                radialTopRightGradient(g, x, y, width, height);
                break;
            case RADIAL_BOTTOMLEFT:
                radialBottomLeftGradient(g, x, y, width, height);
                break;
            case RADIAL_BOTTOMRIGHT:
                radialBottomRightGradient(g, x, y, width, height);
                break;
            case RECTANGULAR:
                rectangularGradient(g, x, y, width, height);
                break;
            default:
                break;
        }
    }

    /**
     * Inserts a gradient pin.
     * @param fPosition the relative (0..1) position of the gradient pin
     * @param leftColor the ColorObj object used for the gradient pin
     * @param rightColor the ColorObj object used for the gradient pin 
     */
    public void insertPin(double fPosition, ColorObj leftColor,ColorObj rightColor)
    {
        // The stripe receives every pin; only the first three are also cached for is2DTech and
        // fill.
        m_ColorStripe.insertPin(fPosition, leftColor, rightColor);
        // A slot is free while its position still holds the -1 marker. Slots fill in call order,
        // not in position order.
        if (m_pos1 == -1) {
            m_pos1 = fPosition;
            m_leftColor1 = leftColor.getColor();
            m_rightColor1 = rightColor.getColor();
        } else if (m_pos2 == -1) {
            m_pos2 = fPosition;
            m_leftColor2 = leftColor.getColor();
            m_rightColor2 = rightColor.getColor();
        } else if (m_pos3 == -1) {
            m_pos3 = fPosition;
            m_leftColor3 = leftColor.getColor();
            m_rightColor3 = rightColor.getColor();
        }
        // Counted even when all three slots are already taken.
        m_numPins++;
    }

    /**
     * Fill special effect implements left-side gradient.
     * @param g the graphics context
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    private void leftGradient(Graphics g, int x, int y, int width, int height)
    {
        ColorObj color = new ColorObj();
        int xmax = x + width;
        int ymax = y + height;
        int i;
        double fCoef;

        // Columns are drawn right to left, with colors mirrored from rightGradient. The rightmost
        // column gets 1/width and column x gets 1.0.
        for (i = xmax-1; i >= x; i--)
        {
            fCoef = 1.0-(double)(i - x)/ (double)width;
            m_ColorStripe.getColorAt(fCoef, color);
            g.setColor(color.getColor());
            // constant color at this level
            g.drawLine(i, y, i, ymax);
        }
    }

    /**
     * Fill special effect implements radial gradient (from bottom-left to top-right).
     * @param g the graphics context
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    private void radialBottomLeftGradient(Graphics g, int x, int y, int width, int height)
    {
        // The ellipse area is three times the rectangle size and is centred on a corner: xp + wp/2
        // is about x, and the + height below moves the centre to the bottom edge. Example: width
        // 100 and height 60 give wp = 300, hp = 180 and 150 rings.
        int wp = 3 * width;  
        int hp = 3 * height;
        int xp = -wp/2 + x;
        int yp = -hp/2 + y;

        int  nMaxExtent = Math.max(wp, hp) / 2;
        ColorObj color = new ColorObj();

        double fCoef;

        // Rings are drawn largest first, so each smaller oval covers the middle of the previous
        // one. Position 0 of the stripe ends up at the corner.
        for (int nExtent = nMaxExtent-1; nExtent >= 0; nExtent--)
        {
            // Starting at nMaxExtent-1 means fCoef never reaches 1.0.
            fCoef = (double)nExtent / (double)nMaxExtent;
            m_ColorStripe.getColorAt(fCoef, color);
            g.setColor(color.getColor());            
            g.fillOval((int)(xp + (1.0 - fCoef) * wp / 2), // fCoef * wp increased
                       (int)(yp + (1.0 - fCoef) * hp / 2 + height), // fCoef * hp increased
                       (int)(wp * fCoef),
                       (int)(hp * fCoef));

        }

    }

    /**
     * Fill special effect implements radial gradient (from bottom-right to top-left).
     * @param g the graphics context
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    private void radialBottomRightGradient(Graphics g, int x, int y, int width, int height)
    {
        // Same construction as radialBottomLeftGradient; the + width and + height offsets move the
        // centre to the bottom-right corner.
        int wp = 3 * width;
        int hp = 3 * height;
        int xp = -wp/2 + x;
        int yp = -hp/2 + y;

        int  nMaxExtent = Math.max(wp, hp) / 2;
        ColorObj color = new ColorObj();

        double fCoef;

        for (int nExtent = nMaxExtent-1; nExtent >= 0; nExtent--)
        {
            fCoef = (double)nExtent / (double)nMaxExtent;
            m_ColorStripe.getColorAt(fCoef, color);
            g.setColor(color.getColor());
            g.fillOval((int)(xp + (1.0 - fCoef) * wp / 2 + width), // fCoef * wp increased
                       (int)(yp + (1.0 - fCoef) * hp / 2 + height), // fCoef * hp increased
                       (int)(wp * fCoef),
                       (int)(hp * fCoef));

        }
    }

    /**
     * Fill special effect implements radial gradient (from center to border).
     * @param g the graphics context
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    private void radialGradient(Graphics g, int x, int y, int width, int height)
    {
        // Ovals are 1.5 times the rectangle size and centred on its middle: xp + wp/2 is about x +
        // width/2. Example: width 100 gives xp = x - 25 and wp = 150.
        int xp = -width/4 + x;
        int yp = -height/4 + y;
        int wp = width + width/2;
        int hp = height + height/2;

        int  nMaxExtent = Math.max(wp, hp) / 2;

        double fCoef;

        // This loop starts at fCoef = 1.0, so the outermost oval uses the stripe's end color; it
        // reaches 0 at the centre.
        for (int nExtent = nMaxExtent; nExtent >= 0; nExtent--)
        {                                                      
            ColorObj color = new ColorObj();
            fCoef = (double)nExtent / (double)nMaxExtent;

            m_ColorStripe.getColorAt(fCoef, color);
            g.setColor(color.getColor());
            // The oval shrinks around the fixed centre (xp + wp/2, yp + hp/2) as fCoef drops.
            g.fillOval((int)(xp + wp/2 - fCoef * wp / 2), 
                    (int)(yp + hp/2 - fCoef * hp / 2), 
                    (int)(2 * (fCoef * wp / 2)),
                    (int)(2 * (fCoef * hp / 2)));
        }
    }

    /**
     * Fill special effect implements radial gradient (from top-left to bottom-right).
     * @param g the graphics context
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    private void radialTopLeftGradient(Graphics g, int x, int y, int width, int height)
    {
        // Centre at the top-left corner, with three times the rectangle size so the outer rings
        // cover the far corner.
        int wp = 3 * width;
        int hp = 3 * height;
        int xp = -wp/2 + x;
        int yp = -hp/2 + y;

        int  nMaxExtent = Math.max(wp, hp) / 2;
        ColorObj color = new ColorObj();

        double fCoef;

        for (int nExtent = nMaxExtent-1; nExtent >= 0; nExtent--)
        {
            fCoef = (double)nExtent / (double)nMaxExtent;
            m_ColorStripe.getColorAt(fCoef, color);
            g.setColor(color.getColor());
            g.fillOval((int)(xp + (1.0 - fCoef) * wp / 2), // fCoef * wp increased
                       (int)(yp + (1.0 - fCoef) * hp / 2), // fCoef * hp increased
                       (int)(wp * fCoef),
                       (int)(hp * fCoef));
        }
    }

    /**
     * Fill special effect implements radial gradient (from top-right to bottom-left).
     * @param g the graphics context
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    private void radialTopRightGradient(Graphics g, int x, int y, int width, int height)
    {
        // The + width offset below moves the centre to the top-right corner.
        int wp = 3 * width;
        int hp = 3 * height;
        int xp = -wp/2 + x;
        int yp = -hp/2 + y;

        int  nMaxExtent = Math.max(wp, hp) / 2;
        ColorObj color = new ColorObj();

        double fCoef;

        for (int nExtent = nMaxExtent-1; nExtent >= 0; nExtent--)
        {
            fCoef = (double)nExtent / (double)nMaxExtent;
            m_ColorStripe.getColorAt(fCoef, color);
            g.setColor(color.getColor());
            g.fillOval((int)(xp + (1.0 - fCoef) * wp / 2 + width), // fCoef * wp increased
                       (int)(yp + (1.0 - fCoef) * hp / 2), // fCoef * hp increased
                       (int)(wp * fCoef),
                       (int)(hp * fCoef));

        }
    }

    /**
     * Fill special effect implements right-side gradient.
     * @param g the graphics context
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    private void rightGradient(Graphics g, int x, int y, int width, int height)
    {
        ColorObj color = new ColorObj();
        int xmax = x + width;
        int ymax = y + height;
        int i;
        double fCoef;

        for (i = x; i < xmax; i++)
        {
            // fCoef goes from 0 at column x up to (width-1)/width at the last column. A width of 0
            // draws nothing.
            fCoef = (double)(i - x)/ (double)width;
            m_ColorStripe.getColorAt(fCoef, color);
            g.setColor(color.getColor());
            // constant color at this level
            g.drawLine(i, y, i, ymax);
        }
    }

    /**
     * Sets the direction property of the gradient object.
     * @param nDirection the direction of the gradient
     */
    public void setDirection(int nDirection)
    {
        // Accepts 1..14; anything else raises AssertionException with the allowed range and the
        // rejected value.
        if (nDirection >= RIGHT && nDirection <= GRADIENT_MAX)
            m_nDirection = nDirection;
        else
            throw new AssertionException(RIGHT, GRADIENT_MAX, nDirection);
    }

    /**
     * Fill special effect implements vertical-up gradient.
     * @param g the graphics context
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    private void upGradient(Graphics g, int x, int y, int width, int height)
    {
        ColorObj color = new ColorObj();
        int xmax = x + width;
        int ymax = y + height;
        int i;
        double fCoef;

        for (i = ymax-1; i >= y; i--)
        {
            // Rows are drawn bottom to top, so the top row gets 1.0 and the bottom row gets
            // 1/height.
            fCoef = 1.0-(double)(i - y) / (double)height;
            m_ColorStripe.getColorAt(fCoef, color);
            g.setColor(color.getColor());
            // constant color at this level
            g.drawLine(x, i, xmax, i);
        }
    }

    /**
     * Fill special effect implements from down-left corner to up-right corner gradient.
     * @param g the graphics context
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    private void upRightGradient(Graphics g, int x, int y, int width, int height)
    {
        // Same geometry as downLeftGradient, but steps run in reverse and the stripe is read at 1
        // - fCoef, so the colors run the opposite way. Width and height must be nonzero here too.
        double fExtX = (double)width + (height * height / width);
        double fExtY = (double)height + (width * width / height);
        int nExtMax = (int) Math.max(fExtX, fExtY);
        ColorObj color = new ColorObj();
        int xPoint[] = new int[4];
        int yPoint[] = new int[4];

        Graphics2D g2 = (Graphics2D)g;
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        
        // draw small parallelograms
        for (int i=nExtMax-1; i>=0; i--)
        {
            double fCoef = (double)i/(double)nExtMax;
            
            m_ColorStripe.getColorAt(1.0-fCoef, color);
            g2.setColor(color.getColor());
            
            xPoint[0] = (int)(width - fCoef * fExtX) + x;
            yPoint[0] = y;
            xPoint[1] = x + width;
            yPoint[1] = (int)(fCoef * fExtY) + y;
            xPoint[2] = xPoint[1] - 5;
            yPoint[2] = yPoint[1] + 5;
            xPoint[3] = xPoint[0] - 5;
            yPoint[3] = yPoint[0] + 5;
            
            g2.drawPolygon(xPoint, yPoint, 4);
           }
    }

    /**
     * Fill special effect implements from down-right corner to up-left corner gradient.
     * @param g the graphics context
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    private void upLeftGradient(Graphics g, int x, int y, int width, int height)
    {
        // Same extents as downRightGradient. The parallelograms are offset +5 instead of -5, and
        // the stripe is read at 1 - fCoef.
        double fExtX = (double)width + (height * height / width);
        double fExtY = (double)height + (width * width / height);
        int nExtMax = (int) Math.max(fExtX, fExtY);
        ColorObj color = new ColorObj();
        int xPoint[] = new int[4];
        int yPoint[] = new int[4];

        Graphics2D g2 = (Graphics2D)g;
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        
        // draw small parallelograms
        for (int i=nExtMax-1; i>=0; i--)
        {
            double fCoef = (double)i/(double)nExtMax;
            
            m_ColorStripe.getColorAt(1.0-fCoef, color);
            g2.setColor(color.getColor());
            
            xPoint[0] = (int)(fCoef * fExtX) + x;
            yPoint[0] = y;
            xPoint[1] = x;
            yPoint[1] = (int)(fCoef * fExtY) + y;
            // The offset points inward, down and to the right, from each top-edge to left-edge
            // line.
            xPoint[2] = xPoint[1] + 5;
            yPoint[2] = yPoint[1] + 5;
            xPoint[3] = xPoint[0] + 5;
            yPoint[3] = yPoint[0] + 5;
            
            g2.drawPolygon(xPoint, yPoint, 4);
           }
    }

    /**
     * Fill special effect implements rectangular gradient.
     * @param g the graphics context
     * @param x the top left corner of the rectangle to fill - x coordinate
     * @param y the top left corner of the rectangle to fill - y coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    private void rectangularGradient(Graphics g, int x, int y, int width, int height)
    {
        // Same 1.5-times, centred frame as radialGradient, but it draws nested rectangles, largest
        // first.
        int xp = -width/4 + x;
        int yp = -height/4 + y;
        int wp = width + width/2;
        int hp = height + height/2;

        int  nMaxExtent = Math.max(wp, hp) / 2;

        double fCoef;

        // Unlike radialGradient, the loop starts at nMaxExtent-1, so fCoef stays below 1.0.
        for (int nExtent = nMaxExtent-1; nExtent >= 0; nExtent--)
        {                                                      
            ColorObj color = new ColorObj();
            fCoef = (double)nExtent / (double)nMaxExtent;

            m_ColorStripe.getColorAt(fCoef, color);
            g.setColor(color.getColor());
            g.fillRect((int)(xp + wp/2 - fCoef * wp / 2), 
                    (int)(yp + hp/2 - fCoef * hp / 2), 
                    (int)(2 * (fCoef * wp / 2)),
                    (int)(2 * (fCoef * hp / 2)));
        }
    }
    
    /**
     * Returns the color used by the gradient object at given position.
     * @param fValue the relative position (0..1) in the value scale, which is used to compute the color
     * @return the computed color
     */
    public Color getColorAt(double fValue)
    {
         // A new ColorObj is made on each call, so the returned color does not share a holder with
         // other calls.
         ColorObj color = new ColorObj();
         m_ColorStripe.getColorAt(fValue, color);
         return color.getColor();
    }
}
