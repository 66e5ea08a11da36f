package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Map;

import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.graph.pfj.VC;

/**
 * just like DetObj, but defines bounds as a Rectangle.
 */

public class DetRect extends DetObj
{
	// factor to enlarge the rectangle's loose bounds by
	public static final float SLOP_FACTOR = 1.05f;

	// types of drawing
	public static final int PAINT_SHAPE = 0;

	// use a custom line drawer to draw the shape's outline,
	// which acts differently depending on the type
	// LINE_AT_TOP draws the line at the top of the rect
	// LINE_AT_BOTTOM draws the line at the bottom of the rect
	// LINE_AT_LEFT draws the line at the left of the rect
	// LINE_AT_RIGHT draws the line at the right of the rect
	public static final int LINE_AT_TOP = 1;
	public static final int LINE_AT_BOTTOM = 2;
	public static final int LINE_AT_LEFT = 3;
	public static final int LINE_AT_RIGHT = 4;

	// bounds are held in destination coordinates
	public static final int PERFECT_SQUARE = 5;

	/**
	 * Holds virtual coordinates. setBounds updates it in place, so any alias of it sees the
	 * change.
	 */
	Rectangle m_rBounds;
	/**
	 * When loose bounds are off this is the same object as m_rBounds, so it follows every
	 * setBounds with no extra work.
	 */
	Rectangle m_rLooseBounds;	// bounds enlarged for detection purposes
	/**
	 * Only the PERFECT_SQUARE constructor sets it; it stays null in every other instance, and
	 * getShape relies on that null check.
	 */
	Rectangle m_rDestBounds;

	boolean m_bLooseBounds;
  	boolean m_bDotted = false;
	/**
	 * One of PAINT_SHAPE, LINE_AT_TOP..LINE_AT_RIGHT or PERFECT_SQUARE. Any other value falls into
	 * the line branch of hilite and draws a zero-length line at the origin.
	 */
	int m_draw = 0;

	public DetRect(
		Detectiv detectiv,
		IdentObj identifier,
		int x,
		int y,
		int width,
		int height,
		BlackBoxIF blackBox)
	{
		this(
			detectiv,
			identifier,
			x,
			y,
			width,
			height,
			blackBox,
			null,
			false,
			true,
			false);
	}
  public DetRect(
    Detectiv detectiv,
    IdentObj identifier,
    int x,
    int y,
    int width,
    int height,
    BlackBoxIF blackBox,
    boolean bDotted)
  {
    this(
      detectiv,
      identifier,
      x,
      y,
      width,
      height,
      blackBox,
      null,
      false,
      true,
      false);
     // Must follow the this(...) call, since Java requires the delegating call to come first; the
     // field initializer has already set false by then.
     m_bDotted = bDotted;
   }

	public DetRect(
		Detectiv detectiv,
		IdentObj identifier,
		int x,
		int y,
		int width,
		int height,
		BlackBoxIF blackBox,
		boolean bMoveable,
		boolean bDetectable)
	{
		this(
			detectiv,
			identifier,
			x,
			y,
			width,
			height,
			blackBox,
			null,
			bMoveable,
			bDetectable,
			false);
	}

	public DetRect(
		Detectiv detectiv,
		IdentObj identifier,
		int width,
		int height,
		BlackBoxIF blackBox,
		Rectangle clipRect)
	{
		this(
			detectiv,
			identifier,
			0,
			0,
			width,
			height,
			blackBox,
			clipRect,
			false,
			true,
			false);
	}

	public DetRect(
		Detectiv detectiv,
		IdentObj identifier,
		Rectangle r,
		BlackBoxIF blackBox,
		Rectangle clipRect)
	{
		this(
			detectiv,
			identifier,
			r.x,
			r.y,
			r.width,
			r.height,
			blackBox,
			clipRect,
			false,
			true,
			false);
	}

	public DetRect(
		Detectiv detectiv,
		IdentObj identifier,
		Rectangle r,
		BlackBoxIF blackBox,
		Rectangle clipRect,
		int type)
	{
		this(
			detectiv,
			identifier,
			r.x,
			r.y,
			r.width,
			r.height,
			blackBox,
			clipRect,
			false,
			true,
			false);
		// Set after delegation, so the bounds built by the main constructor stay in virtual
		// coordinates even for line types.
		m_draw = type;
	}

	public DetRect(
		Detectiv detectiv,
		IdentObj identifier,
		Rectangle r,
		BlackBoxIF blackBox,
		boolean bHiliteable)
	{
		// Skips the main constructor, so m_rBounds and m_rLooseBounds stay null; every method that
		// reads them checks m_draw against PERFECT_SQUARE first, and that must hold for any new
		// method too.
		super(
			detectiv,
			identifier,
			blackBox,
			null,
			false,
			true,
			bHiliteable);
		// PERFECT_SQUARE objects keep their rectangle in destination coordinates, so they keep a
		// fixed device size whatever the virtual-to-device mapping does.
		m_draw = PERFECT_SQUARE;
		m_rDestBounds = r;
	}

	/**
	 * Constructor for the DetRect object
	 *
	 * @param detectiv  reference to the Detectiv
	 * @param identifier  Identity of the object
	 * @param x  left of rectangle
	 * @param y  top of rectangle
	 * @param width  width of rectangle
	 * @param height  height of rectangle
	 * @param blackBox  black box
	 * @param clipRect  clipping rectangle
	 * @param bMoveable
	 * @param bDetectable
	 * @param bLooseBounds
	 */
	public DetRect(
		Detectiv detectiv,
		IdentObj identifier,
		int x,
		int y,
		int width,
		int height,
		BlackBoxIF blackBox,
		Rectangle clipRect,
		boolean bMoveable,
		boolean bDetectable,
		boolean bLooseBounds)
	{
		super(
			detectiv,
			identifier,
			blackBox,
			clipRect,
			bMoveable,
			bDetectable);
		m_bLooseBounds = bLooseBounds;
		m_rBounds = new Rectangle(x, y, width, height);

		if (bLooseBounds)
		{
			// A separate Rectangle is needed so setBounds can enlarge it without also changing
			// m_rBounds.
			m_rLooseBounds = new Rectangle(x, y, width, height);
			// Called after m_bLooseBounds and both rectangles are set, because setBounds reads the
			// flag and writes m_rLooseBounds.
			setBounds(x, y, width, height);
		}
		else
		{
			m_rLooseBounds = m_rBounds;
		}

	}

	/**
	 * compare us for equality with another DetObj
	 *
	 * @param obj  Object to compare with
	 * @return  The equals value
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof DetRect))
		{
			return false;
		}
		DetRect detRect = (DetRect) obj;
		// Equality depends only on the identity, so two DetRects with different bounds but the
		// same id are equal.
		if (m_id.equals(detRect.m_id))
		{
			return true;
		}
		return false;
	}


	/**
	 * Gets the bounds of the DetRect
	 *
	 * @return  The bounds value
	 */
	public Rectangle getBounds()
	{
		if (m_draw == PERFECT_SQUARE)
		{
			// Converted on every call, so the result follows the current view mapping instead of a
			// cached value.
			Rectangle rect = m_Detectiv.getPerspective().getVC().destToVirt(m_rDestBounds);
			return new Rectangle(rect.x, rect.y, rect.width, rect.height);
		}
		// Returns a copy so callers cannot change the stored bounds.
		return new Rectangle(m_rBounds.x, m_rBounds.y, m_rBounds.width, m_rBounds.height);
	}

	/**
	 * Gets the looseBounds of the DetRect
	 *
	 * @return  The looseBounds value
	 */
	public Rectangle getLooseBounds()
	{
		if (m_draw == PERFECT_SQUARE)
		{
			// Perfect squares have no separate loose bounds; the converted destination rectangle
			// is used for both.
			Rectangle rect = m_Detectiv.getPerspective().getVC().destToVirt(m_rDestBounds);
			return new Rectangle(rect.x, rect.y, rect.width, rect.height);
		}
		return new Rectangle(
			m_rLooseBounds.x,
			m_rLooseBounds.y,
			m_rLooseBounds.width,
			m_rLooseBounds.height);
	}

	/**
	 * hilite the DetObj
	 *
	 * @param g  Graphics context to draw in
	 * @param vc  View coordinate object for transforming
	 *      from virtual to destination coords
	 */
	public void hilite(Graphics g, VC vc)
	{
		// handle center cases with paintShape
		if (m_draw != PAINT_SHAPE && m_draw != PERFECT_SQUARE)
		{
			// Only the chosen edge is drawn. XOR mode means drawing the same line a second time
			// erases it.
			Rectangle dest = vc.virtToDest(m_rBounds);

			g.setXORMode(Color.yellow);

			int x1 = 0, x2 = 0, y1 = 0, y2 = 0;

			if (m_draw == LINE_AT_BOTTOM)
			{
				x1 = dest.x;
				// The bottom edge sits at y + height; a 10x4 rect at (5,5) gives a line from (5,9)
				// to (15,9).
				y1 = dest.y + dest.height;
				x2 = dest.x + dest.width;
				y2 = y1;
			}
			else if (m_draw == LINE_AT_TOP)
			{
				x1 = dest.x;
				y1 = dest.y;
				x2 = x1 + dest.width;
				y2 = y1;
			}
			else if (m_draw == LINE_AT_LEFT)
			{
				x1 = dest.x;
				y1 = dest.y;
				x2 = dest.x;
				y2 = dest.y + dest.height;
			}
			else if (m_draw == LINE_AT_RIGHT)
			{
				x1 = dest.x + dest.width;
				y1 = dest.y;
				x2 = x1;
				y2 = dest.y + dest.height;
			}

			g.drawLine(x1, y1, x2, y2);
			// Puts the context back into normal paint mode so later drawing is not XORed.
			g.setPaintMode();
		}
		else
		{
			Rectangle dest = null;
			if (m_draw == PERFECT_SQUARE)
			{
				// Already in device coordinates, so it is not passed through vc.
				dest = m_rDestBounds;
			}
			else
			{
				dest = vc.virtToDest(m_rBounds);
			}

			g.setXORMode(Color.yellow);
			g.drawRect(dest.x, dest.y, dest.width, dest.height);
			g.setPaintMode();
		}
	}

	/**
	 * Determines if point a point in the object
	 *
	 * @param x  point to test
	 * @param y  point to test
	 * @param vc  View coordinate to transform between virtual
	 *      and destination coords
	 * @return  true if point in object
	 */
	public boolean isPointInObj(int x, int y, VC vc)
	{
		boolean bResult;

		if (m_draw == PERFECT_SQUARE)
		{
			// The point arrives in virtual coordinates, so it is mapped to device space to test
			// against the destination-space rectangle.
			bResult =
				(m_bDetectable
					&& m_rDestBounds.contains(vc.virtToDestX(x), vc.virtToDestY(y)));
		}
		else
		{
			// Tests the loose bounds, so with slop on, hits slightly outside the drawn rectangle
			// still count.
			bResult = (m_bDetectable && m_rLooseBounds.contains(x, y));
		}

		return bResult;
	}

	/**
	 * Determines if point a point in the object
	 *
	 * @param pt  point to test
	 * @param vc  View coordinate to transform between virtual
	 *      and destination coords
	 * @return  true if point in object
	 */
	public boolean isPointInObj(Point pt, VC vc)
	{
		return isPointInObj(pt.x, pt.y, vc);
	}

	/**
	 * paint the DetObj
	 *
	 * @param g  Graphics context to draw in
	 * @param vc  View coordinate object for transforming
	 *      from virtual to destination coords
	 */
	public void paintIt(Graphics g, VC vc)
	{
		// handle center cases with paintShape
		if (m_draw != PAINT_SHAPE && m_draw != PERFECT_SQUARE)
		{
			// The black box gets the line type and decides which edge to draw.
			m_blackBox.paint(g, vc.virtToDest(m_rBounds), m_draw);
		}
		else
		{
			if (m_clipRect != null)
			{
				Rectangle rClip = vc.virtToDest(m_clipRect);
				// Saved so the previous clip can be restored after painting.
				Shape shape = g.getClip();
				// temporarily set the clip region to our local clipping rectangle
				if (shape == null)
				{
					// Installed directly when no clip is already set; an existing clip is
					// intersected with it instead.
					g.setClip(rClip);
				}
				else
				{
					g.clipRect(rClip.x, rClip.y, rClip.width, rClip.height);
				}
				if(m_bDotted)
          m_blackBox.paint(g, vc.virtToDest(m_rBounds),false,true);
				else
          m_blackBox.paint(g, vc.virtToDest(m_rBounds));

				// restore the old clipping region
				g.setClip(shape);
			}
			else
			{
				if (m_draw == PERFECT_SQUARE)
				{
					// Destination bounds go to the black box without conversion.
					m_blackBox.paint(g, m_rDestBounds);
				}
				else
				{
					if(m_bDotted)
            m_blackBox.paint(g, vc.virtToDest(m_rBounds),false,true, true);
					else
            m_blackBox.paint(g, vc.virtToDest(m_rBounds));
				}
			}
		}
	}

	/**
	 * write the SVG description for this DetObj
	 *
	 * @param context  map containing the context for the writing procedure
	 */
	public void renderItToSVG(Map context)
	{
		// The context map must hold "svgWriter" and "svgVC"; if either is missing, the first use
		// below throws.
		GraphSVGWriter writer = (GraphSVGWriter) context.get("svgWriter");
		VC vc = (VC) context.get("svgVC");

		// handle center cases with paintShape
		if (m_draw != PAINT_SHAPE && m_draw != PERFECT_SQUARE)
		{
			// endElement is called only when startElement reports that an element was opened,
			// which keeps start and end paired.
			if (writer.startElement(m_blackBox, vc.virtToDest(m_rBounds), m_draw))
			{
				writer.endElement();
			}
		}
		else
		{
			if (m_clipRect != null)
			{
				if(m_bDotted)
        {
          if (writer.startElement(m_id, m_blackBox, vc.virtToDest(m_rBounds),false,true))
					  writer.endElement();
        }
        else
        {
          if (writer.startElement(m_id, m_blackBox, vc.virtToDest(m_rBounds)))
					  writer.endElement();
        }
			}
			else
			{
				if (m_draw == PERFECT_SQUARE)
				{
					if (writer.startElement(m_id, m_blackBox, m_rDestBounds))
					{
						writer.endElement();
					}
				}
				else
				{
					if(m_bDotted)
          {
            if (writer.startElement(m_id, m_blackBox, vc.virtToDest(m_rBounds),false,true,true))
  						writer.endElement();
          }
          else
          {
  					if (writer.startElement(m_id, m_blackBox, vc.virtToDest(m_rBounds)))
  						writer.endElement();
          }
				}
			}
		}
	}

	/**
	 * Sets the bounds of the DetRect
	 *
	 * @param rBounds  The new bounds value
	 */
	public void setBounds(Rectangle rBounds)
	{
		setBounds(rBounds.x, rBounds.y, rBounds.width, rBounds.height);
	}


	/**
	 * set the bounds of the DetRect
	 *
	 * @param x  Left of rectangle
	 * @param y  Top of rectangle
	 * @param w  Width of rectangle
	 * @param h  Height of rectangle
	 */
	public void setBounds(int x, int y, int w, int h)
	{
		// Mutates in place rather than replacing, so the alias set up when loose bounds are off
		// keeps pointing at these values.
		m_rBounds.x = x;
		m_rBounds.y = y;
		m_rBounds.width = w;
		m_rBounds.height = h;

		if (m_bLooseBounds)
		{
			// Grows the rectangle about its center by SLOP_FACTOR: w=100 at x=0 gives center 50
			// and width 105, so loose x is (int)(50-52.5) = -2 and loose width is 105.
			float xCenter = x + (float) w / 2.0f;
			float yCenter = y + (float) h / 2.0f;
			float fWidth = w * SLOP_FACTOR;
			float fHeight = h * SLOP_FACTOR;

			// The int casts truncate toward zero, so a negative edge rounds toward the right or
			// down by up to one pixel.
			m_rLooseBounds.x = (int) (xCenter - fWidth / 2.0);
			m_rLooseBounds.y = (int) (yCenter - fHeight / 2.0);
			m_rLooseBounds.width = (int) fWidth;
			m_rLooseBounds.height = (int) fHeight;
		}
	}

	/**
	 * Gets the shape of the DetObj
	 *
	 * @param vc  View coordinates for transformation
	 *      between dest and virt coords
	 * @return  The shape value
	 */
	public Polygon getShape(VC vc)
	{
		// The null check here stands in for checking for PERFECT_SQUARE.
		if (m_rDestBounds != null)
		{
			return rectToPoly(vc.destToVirt(m_rDestBounds));
		}
		else
		{
			return rectToPoly(m_rBounds);
		}
	}
}
