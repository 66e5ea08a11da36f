package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.io.Serializable;

import oracle.dss.graph.pfj.AssertionException;

/**
 * This class defines a color.  It contains RGB and Alpha
 * values.
 */
public class ColorObj implements Serializable
{
	/**
	 * These are indexes into the three-element array returned by Color.RGBtoHSB.
	 */
	static final int HSB_HUE = 0;
	static final int HSB_SATURATION = 1;
	static final int HSB_BRIGHTNESS = 2;

	/**
	 * Channels are kept as fractions from 0.0 to 1.0. The double setters reject anything outside
	 * that range, and the int and Color setters divide by 255, so every stored value stays within
	 * it.
	 */
	private double m_fRed;
	private double m_fGreen;
	private double m_fBlue;
	private double m_fAlpha;

	/**
	 * Default ctor.  Creates an opaque white color object.
	 */
	public ColorObj() {
		m_fAlpha = 1.0;
		m_fBlue = 1.0;
		m_fGreen = 1.0;
		m_fRed = 1.0;
	}

	/**
	 * Ctor.  Takes doubles in the range 0-1 as input
	 */
	public ColorObj(double r, double g, double b, double a) {
		setColor(r,g,b,a);
	}

	/**
	 * Ctor.  Takes ints in the range 0-255 as input
	 */
	public ColorObj(int r, int g, int b, int a) {
		setColor(r,g,b,a);
	}

	/**
	 * Ctor. Takes a java.awt.Color as input.
	 */
	public ColorObj(Color color) {
		setColor(color);
	}

	/**
	 * Copy ctor
	 */
	public ColorObj(ColorObj color)
	{
		m_fRed = color.m_fRed;
		m_fGreen = color.m_fGreen;
		m_fBlue = color.m_fBlue;
		m_fAlpha = color.m_fAlpha;
	}

	/**
	 * Copies the values of the input color into this object.
	 */
	public void copy(ColorObj color)
	{
		m_fRed = color.m_fRed;
		m_fGreen = color.m_fGreen;
		m_fBlue = color.m_fBlue;
		m_fAlpha = color.m_fAlpha;
	}

	/**
	 * Compares this object to the passed in object.  The objects
	 * are considered equal if they are both of type ColorObj and
	 * have identical member data.
	 */
	public boolean equals
		(
		Object obj
		)
	{
		// if passed in object is not a ColorObj, return false
		if( !( obj instanceof ColorObj ) )
		{
			return false;
		}

		ColorObj co = (ColorObj) obj;

		// Doubles are compared exactly, so 128/255 and a rounded 0.502 count as different colors.
		boolean bEqual = (    m_fRed   ==  co.m_fRed
						   && m_fGreen ==  co.m_fGreen
						   && m_fBlue  ==  co.m_fBlue
						   && m_fAlpha ==  co.m_fAlpha );

		return( bEqual );
	}

	/**
	 * @return The alpha value of the this object.
	 */
	public double getAlpha() {
		return m_fAlpha;
	}

	/**
	 * @return The blue value of the this object.
	 */
	public double getBlue() {
		return m_fBlue;
	}

	/**
	 * Builds a new java.awt.Color from the values
	 * this object contains, and returns it.
	 */
	public Color getColor() {
		// The float constructor of Color needs each component in 0..1, which the range checks on
		// every setter guarantee.
		Color color = new Color((float)m_fRed,(float)m_fGreen,(float)m_fBlue,(float)m_fAlpha);
		return color;
	}

	/**
	 * @return The green value of the this object.
	 */
	public double getGreen() {
		return m_fGreen;
	}

	/**
	 * @return The red value of the this object.
	 */
	public double getRed() {
		return m_fRed;
	}

	/**
	 * @param fAlpha Sets the alpha value of the this object.
	 */
	public void setAlpha( double fAlpha )
	{
		if (fAlpha < 0.0 || fAlpha > 1.0) {
			throw new AssertionException(0.0,1.0,fAlpha);
		}
		m_fAlpha = fAlpha;
	}

	/**
	 * @param fBlue Sets the blue value of the this object.
	 */
	public void setBlue( double fBlue )
	{
		if (fBlue < 0.0 || fBlue > 1.0) {
			throw new AssertionException(0.0,1.0,fBlue);
		}
		m_fBlue = fBlue;
	}

	/**
	 * Sets the red, green, blue and alpha values of this object
	 * from doubles in the range 0-1.
	 */
	public void setColor
		(
		double r,
		double g,
		double b,
		double a
		)
	{
		if (r < 0.0 || r > 1.0) {
			throw new AssertionException(0.0,1.0,r);
		}
		if (g < 0.0 || g > 1.0) {
			throw new AssertionException(0.0,1.0,g);
		}
		if (b < 0.0 || b > 1.0) {
			throw new AssertionException(0.0,1.0,b);
		}
		if (a < 0.0 || a > 1.0) {
			throw new AssertionException(0.0,1.0,a);
		}

		m_fRed = r;
		m_fGreen = g;
		m_fBlue = b;
		m_fAlpha = a;
	}

	/**
	 * Sets the red, green, blue and alpha values of this object
	 * from ints in the range 0-255.
	 */
	public void setColor
		(
		int r,
		int g,
		int b,
		int a
		)
	{
		if (r < 0 || r > 255) {
			throw new AssertionException(0,255,r);
		}
		if (g < 0 || g > 255) {
			throw new AssertionException(0,255,g);
		}
		if (b < 0 || b > 255) {
			throw new AssertionException(0,255,b);
		}
		if (a < 0 || a > 255) {
			throw new AssertionException(0,255,a);
		}

		// Example: 255 gives exactly 1.0, 128 gives about 0.50196 and 0 gives 0.0.
		m_fRed = 1.0*r / 255.0;
		m_fGreen = 1.0*g / 255.0;
		m_fBlue = 1.0*b / 255.0;
		m_fAlpha = 1.0*a / 255.0;
	}

	/**
	 * @param color Sets the color of the this object from
	 * values in the the input java.awt.Color object.
	 */
	public void setColor(Color color) {
		m_fRed = 1.0*color.getRed() / 255.0;
		m_fGreen = 1.0*color.getGreen() / 255.0;
		m_fBlue = 1.0*color.getBlue() / 255.0;
		m_fAlpha = 1.0*color.getAlpha() / 255.0;
	}

	/**
	 * @param fGreen Sets the green value of the this object.
	 */
	public void setGreen( double fGreen )
	{
		if (fGreen < 0.0 || fGreen > 1.0) {
			throw new AssertionException(0.0,1.0,fGreen);
		}
		m_fGreen = fGreen;
	}

	/**
	 * @param fRed Sets the red value of the this object.
	 */
	public void setRed( double fRed )
	{
		if (fRed < 0.0 || fRed > 1.0) {
			throw new AssertionException(0.0,1.0,fRed);
		}
		m_fRed = fRed;
	}

	/**
	 * @param nShading Shades this objects color by scaling its
	 * brightness to nShading percent of the original brightness.
	 */
	public void shadeColor( int nShading )
	{
		// nShading is a percentage. 100 keeps the brightness, 50 halves it and 0 gives black.
		if (nShading < 0 || nShading > 100) {
			throw new AssertionException(0,100,nShading);
		}

		// Going through Color rounds each channel to the nearest 1/255 step, even where the
		// brightness is unchanged.
		Color color = getColor();

		// Alpha is captured here because Color(int) below always builds an opaque color and would
		// lose it.
		m_fAlpha = 1.0*color.getAlpha() / 255.0;

		float[] HSB = Color.RGBtoHSB(color.getRed(),color.getGreen(),color.getBlue(),null);

		// Example: brightness 0.8 with nShading 40 becomes 0.32. Hue and saturation are left
		// alone.
		HSB[HSB_BRIGHTNESS] = (HSB[HSB_BRIGHTNESS] * nShading) / 100;

		color = new Color(Color.HSBtoRGB(HSB[0],HSB[1],HSB[2]));

		// The new channels are again multiples of 1/255.
		m_fRed = 1.0*color.getRed() / 255.0;
		m_fGreen = 1.0*color.getGreen() / 255.0;
		m_fBlue = 1.0*color.getBlue() / 255.0;
	}

}
