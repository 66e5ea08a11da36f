package oracle.apps.fnd.wf;

import java.awt.Color;
import java.awt.Graphics;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Transition.java
 */

public class Transition extends WorkFlowObject
{
	public static final String RCS_ID="$Header: Transition.java 120.1 2006/03/14 12:23:08 sramani ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

	String	fromGeometry;
	int	fromInstanceID;
	String	resultCode;
	String	activityResult;
	String	arrowGeometry;
	String	activityStatus;
	String	activityResultCode;
	String	lookupCode;
	String	toGeometry;
	int	toInstanceID;

	TransitionLabel label;
	Vector points;
	Color color;

	private static final int  ICONOFFSET = 16;

	/**
	 * Expects ten tab-separated fields. An empty line returns at once with every field unset, and a
	 * short line is reported and returns without geometry. min and max are widened in place to
	 * include every point of the arrow.
	 */
	public Transition (String s, Monitor m, Coordinate min, Coordinate max)
	{
		super (m);
		if (s.equals(""))
			return;

		StringTokenizer st = new StringTokenizer(s, "\t");
		try
		{
			// Tab-separated fields, trailing white space trimmed
			fromGeometry       = WFUtil.rtrimNext(st);
			// A non-numeric instance ID throws NumberFormatException, which the catch below does
			// not handle.
			fromInstanceID     = Integer.parseInt(WFUtil.rtrimNext(st));
			resultCode         = WFUtil.rtrimNext(st);
			activityResult     = WFUtil.rtrimNext(st);
			arrowGeometry      = WFUtil.rtrimNext(st);
			activityStatus     = WFUtil.rtrimNext(st);
			activityResultCode = WFUtil.rtrimNext(st);
			lookupCode         = WFUtil.rtrimNext(st);
			toGeometry         = WFUtil.rtrimNext(st);
			toInstanceID       = Integer.parseInt(WFUtil.rtrimNext(st));
		}
		catch(NoSuchElementException e)
		{
			WFUtil.error("Parsing error, not enough fields in the line: " + s);
			return;
		}

		// label must exist before parseGeometry, which hands it the geometry string.
		label = new TransitionLabel(activityResult);
		parseGeometry(arrowGeometry, min, max);


        // Unconditional transitions ("T") that were not forced are drawn green; drawSegment
        // thickens the same ones.
        if (lookupCode.equals("T") &&
            !activityResultCode.equals("#FORCE"))
            color = new Color (0, 220, 0);
        else
			color = Color.black;
    }

  
    /* WorkFlowObject method */
	void drawSelf(Graphics g, int xOffset, int yOffset)
	{
		Coordinate prev;
		Coordinate c;
		int size;

		// A line that was empty or too short has no points and draws nothing.
		if (points == null)
			return;

		Color prevColor = g.getColor();
		g.setColor(color);

		// Needs at least one point. i is the 1-based segment number, and only the last segment
		// gets an arrowhead.
		prev = (Coordinate)points.elementAt(0);
		size = points.size();
		for (int i = 1; i < size; i++)
		{
			c = (Coordinate)points.elementAt(i);
			if (i == (size - 1))
				drawSegment(prev, c, i, g, xOffset, yOffset, true);
			else
				drawSegment(prev, c, i, g, xOffset, yOffset, false);

			prev = c;
		}

		g.setColor(prevColor);
	}

	private void parseGeometry(String geo, Coordinate min, Coordinate max)
	{
		// The first five ';' fields are the label settings read by TransitionLabel; the sixth
		// holds the points, separated by ':'.
		StringTokenizer st = new StringTokenizer(geo, ";");
		label.setGeometry(geo);
		// reach the next to last field to get the segments.
		for (int i= 0; i < 5; i++)    
			st.nextToken();
		String sPoints = new String(st.nextToken());
		StringTokenizer segments = new StringTokenizer(sPoints, ":");
		points = new Vector(5, 2);
		while (segments.hasMoreTokens())
		{
			String segment = segments.nextToken();
			Coordinate coordinate = new Coordinate(segment);
			points.addElement(coordinate);

			// Calculate the maximum bounding box (union) for this line
			if (coordinate.x < min.x)	min.x = coordinate.x;
			if (coordinate.y < min.y)	min.y = coordinate.y;
			if (coordinate.x > max.x)	max.x = coordinate.x;
			if (coordinate.y > max.y)	max.y = coordinate.y;
		}
	}

	/**
	 * Zero-length segments are skipped. The first segment's start and the last segment's end are
	 * moved 16 px along the line so it stops at the icons. For delta (30, -10), deltaX is 1 and
	 * deltaY is -0.33, so the end moves by (-16, +5); the += on an int truncates.
	 */
	private void drawSegment(Coordinate a, Coordinate b, int segmentNum, Graphics g, int xOffset, int yOffset, boolean direction)
	{
		int x1, y1, x2, y2;
		
		Coordinate delta = new Coordinate();

		if ((a.x == b.x) && (a.y == b.y))
			return;

		x1 = a.x + xOffset;
		y1 = a.y + yOffset;
		x2 = b.x + xOffset;
		y2 = b.y + yOffset;

		delta.x = x2 - x1;
		delta.y = y2 - y1;
		double deltaX = ratioCeiling(delta.x, delta.y);
		double deltaY = ratioCeiling(delta.y, delta.x);

		// Calculate the length of the line
		double length = Math.sqrt( (Math.pow(delta.x, 2) + Math.pow(delta.y, 2)) );
		if (segmentNum == 1)
		{
			x1 += deltaX * ICONOFFSET;
			y1 += deltaY * ICONOFFSET;
		}
		if (direction)
		{
			x2 -= deltaX * ICONOFFSET;
			y2 -= deltaY * ICONOFFSET;

			// This is just to make the arrow-start point back a little more for 3D
			// arrow (positive as it is subtracted) - hopefully
			// the algorithm is good enough to make it vanish off the icon.
			if(deltaY < -0.5)
				drawArrowHead(x1, y1, x2-(int)(15*deltaX), y2-(int)(15*deltaY), g, xOffset, yOffset);
			else
				drawArrowHead(x1, y1, x2, y2, g, xOffset, yOffset);
		}
		g.drawLine(x1, y1, x2, y2);

		if (lookupCode.equals("T") &&
            !activityResultCode.equals("#FORCE"))
		{
			// put a jelly line when it's a coninuation and is unconditional
			g.drawLine(x1, y1 + 1, x2, y2 + 1);
			g.drawLine(x1, y1 - 1, x2, y2 - 1);
			g.drawLine(x1 - 1, y1, x2 - 1, y2);
			g.drawLine(x1 + 1, y1, x2 + 1, y2);
		}

		if(!label.hideLabel)
		{
       			// label.segmentNum counts from 0, while segmentNum counts from 1.
       			if(label.segmentNum == (segmentNum - 1))
       			{
                   		// shift the X and Y offset to the start of the segment for drawing labels
                           	Coordinate segmentStart = new Coordinate(x1, y1); 
                           	Coordinate segmentEnd = new Coordinate(x2, y2); 

                      		Color prevColor = g.getColor();
                      		g.setColor(Color.black);
                      		drawLabel(label.name, g, segmentStart, segmentEnd, label.flags, label.segmentPercent);
                      		g.setColor(prevColor);
               		}
		}
	}

    /**
     * Draws a triangle whose tip is at (x2, y2), with its base 8 px back along the line and 4 px
     * to each side. For dx=100 and dy=0 the points are (x2, y2), (x2-8, y2-4) and (x2-8, y2+4).
     */
    private void drawArrowHead (int x1, int y1, int x2, int y2, Graphics g, int xOffset, int yOffset) 
    { 
      int n = 3;
      int i;
      int xPoly [] = new int [n];
      int yPoly [] = new int [n];
      double l;

      int dx = (x2-x1);
      int dy = (y2-y1);
      l = Math.sqrt( (Math.pow(dx, 2) + Math.pow(dy, 2)) );

      int xSlope = (int) Math.round(dx*8/l);
      int ySlope = (int) Math.round(dy*8/l); 

      // The first coordinate is on the line
      xPoly[0] = x2; 
      yPoly[0] = y2; 

      xPoly[1] = x2-xSlope + (int) Math.round(dy*4/l);
      yPoly[1] = y2-ySlope - (int) Math.round(dx*4/l);

      xPoly[2] = x2-xSlope - (int) Math.round(dy*4/l);
      yPoly[2] = y2-ySlope + (int) Math.round(dx*4/l);

      g.fillPolygon(xPoly, yPoly, n);
    };

    /**
     * Returns numerator/|denominator| clamped to [-1, 1]; for example (5, -20) gives 0.25 and
     * (-30, 10) gives -1. A zero denominator gives the sign of the numerator. If both are zero the
     * division throws, which drawSegment avoids by returning early on equal points.
     */
    public double ratioCeiling (int numerator, int denominator)
    {
	if (denominator == 0) 
	  return numerator/Math.abs(numerator);
	else
	{
	  double ratio = (double)numerator/Math.abs(denominator);
	  if (ratio < 0)
	    return Math.max(ratio, -1);
	  else
	    return Math.min(ratio, 1);
	}
    }

}
