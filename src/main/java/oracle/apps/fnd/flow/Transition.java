package oracle.apps.fnd.flow;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * One edge between two activities in a task flow diagram, built from one tab-separated record and
 * drawn as a chain of line segments ending in an arrow head.
 */
public class Transition extends WorkFlowObject
{

public static final String RCS_ID = "$Header: Transition.java 115.3 99/07/17 00:27:28 porting sh $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flow");

protected boolean isVisited_ = false;
protected String  fromGeometry_;
protected String  fromInstanceId_;
protected String  label_;
protected String  toGeometry_;
protected String  toInstanceId_;
protected String  arrowGeometry_;
protected Color   color_;
protected Vector  points_;
protected boolean hideLabel_;
protected int     labelOnSegmentNo_;
protected double  segmentPercent_;
protected String  labelFlags_;



/**
 * Fields are read in order: from geometry, from instance id, label, to geometry, to instance id,
 * arrow geometry, and in view mode "I" a visited flag "T". A short record is reported; one
 * without the arrow field returns without geometry and is not drawn.
 */
public Transition(String transitionString, TaskFlow handle,
           Coordinate min, Coordinate max,
           Font font, Color hlColor, Color bgColor, String viewmode)
{
    super(handle, font, hlColor, bgColor, viewmode);

    StringTokenizer transitionST = new StringTokenizer(transitionString, DELIMITER);

    try
    {
        fromGeometry_   = transitionST.nextToken();
        fromInstanceId_ = transitionST.nextToken();
        label_          = transitionST.nextToken();
        toGeometry_     = transitionST.nextToken();
        toInstanceId_   = transitionST.nextToken();
        arrowGeometry_  = transitionST.nextToken();

        // The visited flag is read only in view mode "I"; in any other mode the transition stays
        // unvisited and is drawn black.
        if (viewMode_.equals("I"))
        {
            if (transitionST.nextToken().equals("T"))
            {
                isVisited_ = true;
            }
        }
    }
    catch (NoSuchElementException e)
    {
        System.out.println("Transition: not enough fields in " + transitionString);
        if (arrowGeometry_ == null)
        {
            return;
        }
    }

    parseGeometry(arrowGeometry_, min, max);

    if (isVisited_)
    {
        color_ = new Color(0, 220, 0);
    }
    else
    {
        color_ = Color.black;
    }
}



/**
 * Draws each segment between consecutive points in turn, and only the last segment gets the arrow
 * head. At least one point is required, because elementAt(0) is read unconditionally.
 */
public void drawSelf(Graphics g, int dx, int dy)
{
    if (points_ == null)
    {
        return;
    }

    Color oldColor = g.getColor();
    g.setColor(color_);

    // first point is coordinates of base activity
    Coordinate start = (Coordinate) points_.elementAt(0);

    int n = points_.size();

    for (int i = 1; i < n; i++)
    {
        Coordinate end = (Coordinate) points_.elementAt(i);

        if (i == (n - 1))
        {
            drawSegment(start, end, i, g, dx, dy, true);
        }
        else
        {
            drawSegment(start, end, i, g, dx, dy, false);
        }
        // Each segment begins where the previous one ended, so the points form one connected path.
        start = end;
    }

    g.setColor(oldColor);

    return;
}



/**
 * The arrow geometry is a ";" list whose first five fields are label settings and whose sixth is
 * the ":" separated point list. Every point widens the min and max passed in, so the caller's
 * bounding box grows to hold this transition.
 */
protected void parseGeometry(String line, Coordinate min, Coordinate max)
{
    StringTokenizer lineST = new StringTokenizer(line, ";");
    String pointString;

    // This reads the same first five fields again, for the label settings.
    setLabelInfo(line);

    //discard first 5 tokens
    for (int i = 0; i < 5; i++)
    {
        lineST.nextToken();
    }

    pointString = new String(lineST.nextToken());

    StringTokenizer pointST = new StringTokenizer(pointString, ":");

    //INIT points vector
    points_ = new Vector(5, 2);

    while (pointST.hasMoreTokens())
    {
        String curPoint = pointST.nextToken();
        Coordinate point = new Coordinate(curPoint);

        points_.addElement(point);

        //update min/max
        if (point.x < min.x)
            min.x = point.x;

        if (point.y < min.y)
            min.y = point.y;

        if (point.x > max.x)
            max.x = point.x;

        if (point.y > max.y)
            max.y = point.y;
    }
}



/**
 * Field 1 is "0" to show the label and anything else to hide it. Field 2 is ignored. Field 3 is
 * the placement flag, field 4 is the index of the segment that carries the label, and field 5 is
 * the fraction along that segment.
 */
protected void setLabelInfo(String line)
{
    StringTokenizer lineST = new StringTokenizer(line, ";");
    String firstToken = lineST.nextToken();

    if (firstToken.equals("0"))
    {
        hideLabel_ = false;
    }
    else
    {
        hideLabel_ = true;
    }

    //skip next field
    lineST.nextToken();
    labelFlags_ = lineST.nextToken();
    labelOnSegmentNo_ = Integer.parseInt(lineST.nextToken());
    segmentPercent_ = Double.valueOf(lineST.nextToken()).doubleValue();
}



/**
 * Draws one segment, pulling in its ends by 16 pixel steps along the direction. The first segment
 * is pulled back from its start node and the last is shortened at its end so the arrow head does
 * not cover the node. A segment of zero length is skipped, and its label is skipped with it.
 */
protected void drawSegment(Coordinate start, Coordinate end,
                           int position, Graphics g,
                           int dx, int dy, boolean makeArrow)
{
    if ((start.x == end.x) && (start.y == end.y))
    {
        return;
    }
    else
    {
        int x1 = start.x + dx;
        int y1 = start.y + dy;

        int x2 = end.x + dx;
        int y2 = end.y + dy;

        int deltaX = x2 - x1;
        int deltaY = y2 - y1;

        // Each component is clamped to [-1, 1] relative to the other one. For deltaX=30 and
        // deltaY=-10 this gives 1.0 and about -0.33, so the 16 pixel offset moves mostly along x.
        double deltaX1 = ratioCeiling(deltaX, deltaY);
        double deltaY1 = ratioCeiling(deltaY, deltaX);

        //offset each endpoint to allow for arrow heads/for beginning spacing
        if (position == 1)
        {
            x1 += (16 * deltaX1);
            y1 += (16 * deltaY1);
        }

        if (makeArrow)
        {
            //offset termination point to prevent arrow head from overlapping node
            x2 -= (16 * deltaX1);
            y2 -= (16 * deltaY1);

            // The arrow head is drawn at a point that can differ from the line end, so it may not
            // touch the line exactly.
            if (deltaY1 < -0.5)
            {
                //for upward segments, pull the arrow head further back
                drawArrowHead(x1, y1,
                              x2 - (int) (15 * deltaX1),
                              y2 - (int) (15 * deltaY1),
                              g, dx, dy);
            }
            else
            {
                drawArrowHead(x1, y1, x2, y2, g, dx, dy);
            }
        }

        g.drawLine(x1, y1, x2, y2);

        // draw a thicker line if visited
        if (isVisited_)
        {
            g.drawLine(x1, y1 + 1, x2, y2 + 1);
            g.drawLine(x1, y1 - 1, x2, y2 - 1);
            g.drawLine(x1 - 1, y1, x2 - 1, y2);
            g.drawLine(x1 + 1, y1, x2 + 1, y2);
        }

        // labelOnSegmentNo_ is zero-based while position starts at 1.
        if (!hideLabel_)
        {
            if (labelOnSegmentNo_ == (position - 1))
            {
                // then this is the segment that the label should
                // be drawn on
                Coordinate startC = new Coordinate(x1, y1);
                Coordinate endC = new Coordinate(x2, y2);

                drawLabel(g, label_, startC, endC, labelFlags_, segmentPercent_);
            }
        }
    }
}



/**
 * Places the label relative to the segment. The flag values used here are "0", "2", "8" and "10",
 * and which ones apply depends on whether the segment is horizontal, vertical or diagonal. Any
 * other flag falls back to centred above the midpoint. The width is measured from label_, while
 * the string drawn is l.
 */
protected void drawLabel(Graphics g, String l,
                         Coordinate p1, Coordinate p2,
                         String labelFlags, double segmentPercent)
{
    if (fm_ == null)
    {
        fm_ = g.getFontMetrics(font_);
    }

    int length = fm_.stringWidth(label_);
    int height = fm_.getHeight();

    int xStart = p1.x;
    int yStart = p1.y;
    int xEnd = p2.x;
    int yEnd = p2.y;

    int xLabelCoord = (xStart + xEnd - length) / 2;
    int yLabelCoord = ((yStart + yEnd) / 2) - height;

    if (yStart == yEnd)
    {
        // horizontal line

        if (labelFlags.equals("0"))
        {
            // directly below segment with percentage along the segment

            xLabelCoord = (int) (xStart + ((xEnd - xStart) * segmentPercent));
            yLabelCoord = yStart + height - 2;
        }

        if (labelFlags.equals("8"))
        {
            // directly above segment with percentage along
            xLabelCoord = (int) (xStart + ((xEnd - xStart) * segmentPercent));
            yLabelCoord = yStart - 2;

        }
    }
    else if (xStart == xEnd)
    {
        // straight vertical line

        if (labelFlags.equals("0"))
        {
            // to the right of the segment with percentage along the segment

            xLabelCoord = xStart + 3;
            yLabelCoord = (int) (yStart + ((yEnd - yStart) * segmentPercent) + height) - 2;
        }

        if (labelFlags.equals("2"))
        {
            // to the left of the segment with percentage along the segment

            xLabelCoord = xStart - length - 2;
            yLabelCoord = (int) (yStart + ((yEnd - yStart) * segmentPercent) + height) - 2;
        }
    }
    else
    {
        if (labelFlags.equals("0"))
        {
            xLabelCoord = (int) (xStart + ((xEnd - xStart) * segmentPercent)) + 2;
            yLabelCoord = (int) (yStart + ((yEnd - yStart) * segmentPercent) + height);
        }
        else if (labelFlags.equals("2"))
        {
            xLabelCoord = (int) (xStart + ((xEnd - xStart) * segmentPercent) - length);
            yLabelCoord = (int) (yStart + ((yEnd - yStart) * segmentPercent) + height);
        }
        else if (labelFlags.equals("8"))
        {
            xLabelCoord = (int) (xStart + ((xEnd - xStart) * segmentPercent)) + 2;
            yLabelCoord = (int) (yStart + ((yEnd - yStart) * segmentPercent));
        }
        else if (labelFlags.equals("10"))
        {
            xLabelCoord = (int) (xStart + ((xEnd - xStart) * segmentPercent) - length) - 2;
            yLabelCoord = (int) (yStart + ((yEnd - yStart) * segmentPercent));
        }
    }

    g.drawString(l, xLabelCoord, yLabelCoord);
}



/******************************************************************************
 * draws an arrow head at coordinates x2, y2 of length arrowSize in the
 * direction of the segment from x1, y1
 ******************************************************************************
 */
protected void
drawArrowHead(int x1, int y1, int x2, int y2, Graphics g, int dx, int dy)
{
    int  arrowSize = 8;
    int  halfArrowSize = arrowSize/2;

    int[] V_Line = new int[3];
    int[] H_Line = new int[3];

    int  deltaX = x2 - x1;
    int  deltaY = y2 - y1;

    double mySize = Math.sqrt(Math.pow((double)deltaX, 2.0) + 
                              Math.pow((double)deltaY, 2.0) );

    int basePointX =  x2 - (int)Math.round(((deltaX*arrowSize)/mySize));
    int basePointY =  y2 - (int)Math.round(((deltaY*arrowSize)/mySize));

    /* Fill the line-points of a new V-Line ...
    */
    V_Line[0] = x2;
    H_Line[0] = y2;
    V_Line[1] = basePointX + (int)Math.round((deltaY*halfArrowSize)/mySize);
    H_Line[1] = basePointY - (int)Math.round((deltaX*halfArrowSize)/mySize);
    V_Line[2] = basePointX - (int)Math.round((deltaY*halfArrowSize)/mySize);
    H_Line[2] = basePointY + (int)Math.round((deltaX*halfArrowSize)/mySize);


    // Draw a filled polygon defined by arrays of x and y
    // coordinates. Each pair of (x, y) coordinates defines a point.
  
    g.fillPolygon(V_Line, H_Line, 3);
}



/**
 * Gives the numerator divided by the absolute denominator, clamped to [-1, 1]. When the
 * denominator is 0 the result is the sign of the numerator, and both 0 cannot occur because
 * drawSegment skips zero-length segments.
 */
protected double ratioCeiling(int numerator, int denominator)
{
    if (denominator == 0)
    {
        //look at sign of numerator
        return (numerator / Math.abs(numerator));
    }
    else
    {
        double answer = (double) numerator / (double)Math.abs(denominator);
        if (answer < 0)
            return Math.max(answer, -1);

        return Math.min(answer, 1);    
    }    
}



} /* end class Transition */
