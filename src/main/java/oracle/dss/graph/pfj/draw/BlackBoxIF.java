package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

import oracle.dss.graph.pfj.VC;

/**
 * Painting contract for a chart object that has a border color, a fill color, a fill type and a
 * drop shadow. The border and the fill can each be turned off separately.
 */
public interface BlackBoxIF
{



	/**
	 * Returns the Color used to draw the border around the PFJ image object.
	 */
	public Color getBorderColor();
	
	
	/**
	 * Returns the Color used to draw the fill color underneath the PFJ image object.
	 */
	public Color getFillColor();	
	
	
	/**
     * Returns the type of fill pattern used to paint the interior of the shapes.
	 */
	public int getFillType();
	
	/**
	 * Sets the fill type to be used to paint the interior of the shapes.
	 */
	public void setFillType(int fillType);
	
	
	/**
	 * Returns true if the border around the PFJ image object should not be drawn when painting the image onto
	 * a drawing context.
	 */
	public boolean getTransparentBorderColor();	
	
	
	/**
	 * Returns true if the fill color underneath the PFJ image object should not be drawn when painting the image onto
	 * a drawing context.
	 */
	public boolean getTransparentFillColor();	
	

	/**
	 * Sets the fill color using the specified RGBA values.
	 */
	public void setFillColor(int iR, int iG, int iB, int iA);
	
	/**
	 * Sets the fill color using the specified color.
	 */
	public void setFillColor(Color newFillColor);
	
	
	/**
	 * Sets whether to turn drawing the fill color on or off when painting onto a drawing context.
	 */
	public void setTransparentFillColor(boolean bTransparent);
	
	
	/**
	 * Sets whether or not to draw the border of the shape when painting onto a drawing context.
	 */
	public void setTransparentBorderColor(boolean bTransparent);
	
	/**
	 * Sets the border color using the specified color.
	 */
	public void setBorderColor(Color newBorderColor);
	
	
	
    /**
	 * Returns the IdentObj of the object this type lives within.
	 */
	public IdentObj getIdentObj();
	
	

	public void paint(Graphics graphics,Rectangle boundingRectangle,int borderThickness);
	
	/**
	 * The geometry comes from an anchor point and a control point, not from a rectangle.
	 */
	public void paint(Graphics graphics,Point anchorPoint,Point controlPoint);
	
	public void paint(
		Graphics	graphics,
		Point 		pointA, 
		Point 		pointB,
		int 		lineWidth);
	
	/**
	 * This differs from the four-argument point overload by adding a shadow width and a
	 * transparency flag.
	 */
	public void paint(
		Graphics	graphics,
		Point 		pointA, 
		Point 		pointB,
		int 		shadowWidth,
		int 		lineWidth, 
		boolean 	isTransparent);
	
	public void paint(Graphics graphics,Polygon polygon);
	
	public void paint(Graphics graphics,Area area);
	
	public void paint(Graphics graphics,Arc2D arc);
	
	public void paint(Graphics graphics,GeneralPath generalPath);
	
	public void paint(Graphics graphics,Rectangle rect);
	
	/**
	 * This is the same as paint(Graphics, Rectangle) with clipping and PNG alpha handling made
	 * explicit.
	 */
	public void paint(
		Graphics		graphics,
		Rectangle		rect,
		boolean			shouldClip,
		boolean 		bCorrectAlphaPNG);
	
	/**
	 * This overload and the one below differ only in the type of downsamplingMode. Passing a
	 * boolean or an int literal selects a different method.
	 */
	public void paint(
		Graphics		graphics,
		Rectangle 		rect,
		boolean 		shouldClip,
		boolean 		bCorrectAlphaPNG,
		boolean			downsamplingMode);
	
	/**
	 * Text is drawn from a source rectangle into a destination rectangle using the given text
	 * style.
	 */
	public void paint(
		Graphics		graphics,
		String 			text,
		Rectangle 		imageBoundingRectangle,
		Rectangle 		destinationBoundingRectangle,
		TextStyleObj 	textStyleObj,
		VC				viewport);
	
	public void paint(
		Graphics		graphics,
		Rectangle 		destinationBoundingRectangle,
		boolean 		shouldClip,
		boolean 		bCorrectAlphaPNG,
		int				downsamplingMode);	
	
	
	
	public void releaseReferences();

	/**
	 * Returns the Dimension offset used to determine drop shadow size.
	 */
	public Dimension getDropShadowOffset();
	
	/**
	 * Gets the drop shadow color.
	 */
	public Color getDropShadowColor();
	
	
	
	
	
}
