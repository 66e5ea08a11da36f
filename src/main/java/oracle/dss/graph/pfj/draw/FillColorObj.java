package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

import oracle.dss.graph.pfj.VC;

///////////////////////////////////////////////////////////////////////////////////////////////////
// Class:    FillColorObj
//
// Subclass of FillObj
// Used to fill the Graphics Object with a color
//
///////////////////////////////////////////////////////////////////////////////////////////////////

public class FillColorObj extends FillObj
{
	// our color fill pattern
	private ColorObj m_ColorFill;

	///////////////////////////////////////////////////////////////////////////
	// FillColorObj

	public FillColorObj()
	{	// get us started with a color
		// Starts with a default ColorObj so getColor never works on a null fill.
		m_ColorFill = new ColorObj();
	}

	//////////////////////////////////////////////////////////////////////////
	// FillColorObj(Color c)

	public FillColorObj(Color c)
	{
		m_ColorFill = new ColorObj(c);
	}

//////////////////////////////////////////////////////////////////////////
// copy(FillObj fillobj)

	public void copy(FillObj fo)
	{	// ask the colorfill to make a copy
		// Throws ClassCastException unless fo is a FillColorObj. Copies into the existing
		// ColorObj, so this fill keeps its own instance.
		m_ColorFill.copy
		(((FillColorObj) fo).m_ColorFill);
	}

//////////////////////////////////////////////////////////////////////////
// equals(Object obj)

	public boolean equals(Object obj)
	{
		boolean bEqual;

		if (obj instanceof FillColorObj)
		{
			FillColorObj fco = (FillColorObj) obj;

			bEqual = m_ColorFill.equals(fco.m_ColorFill);
		}
		else
			bEqual = false;

		return bEqual;
	}

///////////////////////////////////////////////////////////////////////////////////////////////////
// fillOval

	public void fillOval(Graphics g, Component c, int x, int y, int width, int height)
	{	// set the current color
		g.setColor(m_ColorFill.getColor());
		g.fillOval(x, y, width, height);
	}

///////////////////////////////////////////////////////////////////////////////////////////////////
// fillPolygon(Polygon p)

	public void fillPolygon(Graphics g, Component c, Polygon p)
	{	// set the current color
		g.setColor(m_ColorFill.getColor());

		g.fillPolygon(p.xpoints, p.ypoints, p.npoints);
	}

	public void fillPolygon(Graphics g, Component c, GeneralPath p)
	{
		// Set the current color.

		g.setColor(m_ColorFill.getColor());

		// Java2D shapes are filled through Graphics2D

		Graphics2D g2 = (Graphics2D) g;
		// Throws ClassCastException if the context is not a Graphics2D.
		g2.fill(p);
	}

	public void fillPolygon(Graphics g, Component c, Area a)
	{
		// Set the current color.

		g.setColor(m_ColorFill.getColor());

		// Java2D shapes are filled through Graphics2D

		Graphics2D g2 = (Graphics2D) g;
		g2.fill(a);
	}

	public void fillPolygon(Graphics g, Component c, Arc2D a)
	{
		// Set the current color.

		g.setColor(m_ColorFill.getColor());

		// Java2D shapes are filled through Graphics2D

		Graphics2D g2 = (Graphics2D) g;
		g2.fill(a);
	}

	public void fillPolygon(Graphics g, Component c, int[] nXPoints, int[] nYPoints, int nPoints)
	{	// set the current color
		g.setColor(m_ColorFill.getColor());
		g.fillPolygon(nXPoints, nYPoints, nPoints);
	}

///////////////////////////////////////////////////////////////////////////////////////////////////
// fillRect

	public void fillRect(Graphics g, Component c, int x, int y, int width, int height)
	{	// set the current color
		g.setColor(m_ColorFill.getColor());
		g.fillRect(x, y, width, height);
	}

	public void fillShadedPolygon(Graphics g, Component c, int[] nXPoints, int[] nYPoints, int nPoints, int nShading)
	{	// grab a copy of our color object, and modify it
		// Shades a copy so the stored fill color stays unchanged.
		ColorObj color = new ColorObj(m_ColorFill);
		color.shadeColor(nShading);

		// set the current color
		g.setColor(color.getColor());
		g.fillPolygon(nXPoints, nYPoints, nPoints);
	}

	/**
	 * Draws unrotated text directly, and rotated text either through
	 * the base class (solid background) or through fillTextRotated.
	 *
	 * @param g  Graphics context
	 * @param c  Component in which to draw
	 * @param szText  The text to draw
	 * @param rBounds  Bounding rect for text
	 * @param rInnerBounds  Adjusted text rectangle to
	 *      use when drawing the text
	 * @param dropShadowColor  Color with which to draw the
	 *      drop shadow. Null if none is expected.
	 * @param dropShadowOffset  offset to add to text rectangle
	 *      we're drawing in, if drop shadows are used
	 * @param textStyle  The text style to use when drawing
	 *      the graphics
	 * @param vc  View coordinate object for transforming
	 *      from virtual to destination coords
	 * @param backgroundColor  color with which to erase the
	 *      rectangular background into which we're about to draw text
	 * @param nBackgroundFillType  Type of background fill:
	 *      Invisible, Solid, or Partial.
	 * @param bPrintingInProgress  True if we're printing, false if we're
	 *      drawing at screen resolution
	 */
	public void fillText(Graphics g,
		Component c,
		String szText,
		Rectangle rBounds,
		Rectangle rInnerBounds,
		Color dropShadowColor,
		Dimension dropShadowOffset,
		TextStyleObj textStyle,
		VC vc,
		Color backgroundColor,
		int nBackgroundFillType,
		boolean bPrintingInProgress)
	{
		// do the color thing first
		g.setColor(m_ColorFill.getColor());

		// if we aren't rotating, draw the text the old fashioned way
		if (textStyle.getRotationAngle() == 0)
		{
			// Unrotated text uses the inner bounds; the outer rBounds is not used on this path.
			textStyle.draw(g, c, szText, rInnerBounds, dropShadowColor, dropShadowOffset, vc);
		}
		else
		{
			// 2: solid background fill
			if (nBackgroundFillType == 2)
			{
				// A solid-fill background (type 2) goes to the base class, which handles the
				// background erase.
				super.fillText(g,
					c,
					szText,
					rBounds,
					rInnerBounds,
					dropShadowColor,
					dropShadowOffset,
					textStyle,
					vc,
					backgroundColor,
					nBackgroundFillType,
					bPrintingInProgress);
			}
			else
				fillTextRotated(g,
					c,
					szText,
					rInnerBounds,
					dropShadowColor,
					dropShadowOffset,
					textStyle,
					vc,
					backgroundColor,
					nBackgroundFillType,
					bPrintingInProgress);
		}
	}

	/**
	 * Draws the text rotated by 90 or 270 degrees within the given bounds.
	 *
	 * @param g  Graphics context
	 * @param c  Component in which to draw
	 * @param szText  The text to draw
	 * @param rectBoundsDC  Bounding rect for the text, in device coords
	 * @param dropShadowColor  Color of the drop shadow
	 * @param dropShadowOffset  offset of the drop shadow
	 * @param textStyle  The text style to use
	 * @param vc  View coordinate object
	 * @param backgroundColor  background color
	 * @param nBackgroundFillType  Type of background fill
	 * @param bPrintingInProgress  True if we're printing
	 */
	public void fillTextRotated(Graphics g,
		Component c,
		String szText,
		Rectangle rectBoundsDC,
		Color dropShadowColor,
		Dimension dropShadowOffset,
		TextStyleObj textStyle,
		VC vc,
		Color backgroundColor,
		int nBackgroundFillType,
		boolean bPrintingInProgress)
	{
		// check if we are in bogus context
		if (rectBoundsDC.width <= 0 || rectBoundsDC.height <= 0)
			return;

		// first measure width, with width and height swapped
		Rectangle rTextDC = new Rectangle(0, 0, rectBoundsDC.height, rectBoundsDC.width);
		// Works on a copy so the caller's rectangle is not changed.
		Rectangle rBoundsDC = new Rectangle(rectBoundsDC.x, rectBoundsDC.y, rectBoundsDC.width, rectBoundsDC.height);
		Dimension dimTextDC;

		if (textStyle != null && textStyle.getWordWrap())
		{
			dimTextDC = textStyle.preDraw(g, szText, rTextDC, vc, dropShadowOffset);

			// Word wrap can only enlarge the measured box, never shrink it below the swapped
			// bounds.
			rTextDC.width = Math.max(rTextDC.width, dimTextDC.width);
			rTextDC.height = Math.max(rTextDC.height, dimTextDC.height);
		}
		// skip degenerate rectangles
		if (rTextDC.width <= 1 || rTextDC.height <= 1)
			return;
		else
		{
			// Puts the measured text size back into rotated orientation.
			rBoundsDC.height = rTextDC.width;
			rBoundsDC.width = rTextDC.height;

			// if rotated, swap number of pixels
			Graphics2D g2d = (Graphics2D) g;
			// save original transformation
			AffineTransform saveXform = g2d.getTransform();
			AffineTransform rotate = new AffineTransform();

			// swap the width and height (when rotated)
			int oldw = rBoundsDC.width;
			int oldh = rBoundsDC.height;
			int width = rBoundsDC.width;
			rBoundsDC.width = rBoundsDC.height;
			rBoundsDC.height = width;
			// Re-centers after the swap: an old 20x100 box gets width 100 and height 20, moving y
			// down by 40 and x left by 40, so its center stays put.
			rBoundsDC.y = rBoundsDC.y + (oldh / 2) - (oldw / 2);
			rBoundsDC.x = rBoundsDC.x - (oldh / 2) + (oldw / 2);

			// rotation angle 2: rotate by 90 degrees
			if (textStyle.getRotationAngle() == 2)
				rotate.rotate(Math.toRadians(90), rBoundsDC.x + rBoundsDC.width / 2, rBoundsDC.y + rBoundsDC.height / 2);

			// rotation angle 1: rotate by 270 degrees
			else if (textStyle.getRotationAngle() == 1)
				rotate.rotate(Math.toRadians(270), rBoundsDC.x + rBoundsDC.width / 2, rBoundsDC.y + rBoundsDC.height / 2);

			//set the rotated transformation
			g2d.transform(rotate);

			// draw the text
			textStyle.draw(g2d, c, szText, rBoundsDC, dropShadowColor, dropShadowOffset, vc);

			// set back the original transformation
			g2d.setTransform(saveXform);

			// The transform is restored before returning, so later drawing is not rotated.
			return;
		}
	}

	/**
	 * Draws an image pixel by pixel.
	 */
	///////////////////////////////////////////////////////////////////////////////////////////////////
	// drawImageJDKPatch

	private void drawImageJDKPatch(Graphics g, Image img, int x, int y, int nWidth, int nHeight)
	{	// grab the pixels from the image
		// Holds one ARGB int per pixel, laid out by row with scan width nWidth.
		int[] pixelBuf = new int[nWidth * nHeight];
		PixelGrabber pixelGrab =
			new PixelGrabber(img, 0, 0, nWidth, nHeight, pixelBuf, 0, nWidth);
		try
		{
			// Blocks until the pixels arrive; an interrupt abandons the draw with nothing painted.
			pixelGrab.grabPixels();
		}
		catch (InterruptedException e)
		{
			System.err.println("Interrupted waiting for pixels in drawImageJDKPatch!");
			return;
		}
		// With the ABORT bit set the buffer may be incomplete, so nothing is drawn.
		if ((pixelGrab.getStatus() &
			ImageObserver.ABORT) != 0)
		{
			System.err.println("Image fetch aborted or errored in drawImageJDKPatch!");
			return;
		}
		// we've got the pixels, now iterate through them
		for (int j = 0; j < nHeight; ++j)
		{
			for (int i = 0; i < nWidth; ++i)
			{	// ---- get the points
				// the destination
				int X = x + i;
				int Y = y + j;
				// the pixel from the pixel buffer
				int nPixel = pixelBuf[j * nWidth + i];
				// now get the color components
				int nAlpha = (nPixel >> 24) & 0xFF;
				int nRed = (nPixel >> 16) & 0xFF;
				int nGreen = (nPixel >> 8) & 0xFF;
				int nBlue = nPixel & 0xFF;
				// set the color and draw it
				Color savedColor = g.getColor();
				g.setColor(new Color(nRed, nGreen, nBlue));
				// A zero-length line plots the single pixel.
				g.drawLine(X, Y, X, Y);
				g.setColor(savedColor);
			}
		}
	}

	/**
	 * accessor for the color of this FillObj
	 *
	 * @return  The color value
	 */
	public Color getColor()
	{
		return m_ColorFill.getColor();
	}

	/**
	 * sets the color of the FillObj
	 *
	 * @param r  The new color value
	 * @param g  The new color value
	 * @param b  The new color value
	 * @param a  The new color value
	 */
	public void setColor(int r, int g, int b, int a)
	{
		// Replaces the ColorObj instead of changing it, so anything that got it through copy or
		// equals keeps the old value.
		m_ColorFill = new ColorObj(r, g, b, a);
	}

}
