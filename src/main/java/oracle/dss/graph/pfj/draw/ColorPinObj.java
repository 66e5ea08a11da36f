package oracle.dss.graph.pfj.draw;

import oracle.dss.graph.pfj.AssertionException;

/**
 * This class defines a color pin object.  It contains
 * a left color, a right color and a position.
 */
public class ColorPinObj
{
	/**
	 * In ColorPinStripeObj.getColorAt the left color ends the segment before this pin and the
	 * right color starts the segment after it.
	 */
	private ColorObj m_LeftColor;
	private ColorObj m_RightColor;
	private double m_fPosition;

	/**
	 * Default color pin ctor.
	 */
	public ColorPinObj()
	{
		m_LeftColor = new ColorObj();
		m_RightColor = new ColorObj();

		m_fPosition = 0.0;
	}

	/**
	 * Ctor.  Allows client to specify values
	 * for member data
	 */
	public ColorPinObj
			(
			double fValue,
			ColorObj leftColor,
			ColorObj rightColor
			)
	{
		// The colors are copied, so later changes to the caller's ColorObj do not affect this pin.
		m_LeftColor = new ColorObj( leftColor );
		m_RightColor = new ColorObj( rightColor );

		if( fValue < 0.0 || fValue > 1.0 )
		{
			throw( new AssertionException( 0.0, 1.0, fValue ) );
		}

		m_fPosition = fValue;
	}

	/**
	 * Copies the position and colors of the input pin into this pin.
	 */
	public void copy( ColorPinObj cpo )
	{
		m_fPosition = cpo.m_fPosition;

		// The existing ColorObj instances are updated in place, so references returned earlier by
		// getLeftColor or getRightColor see the new values.
		m_LeftColor.copy( cpo.m_LeftColor );
		m_RightColor.copy( cpo.m_RightColor );
	}

	/**
	 * Compares this object to the passed in object.  The objects
	 * are considered equal if they are both of type ColorPinObj and
	 * have identical member data.
	 */
	public boolean equals
		(
		Object obj
		)
	{
		// if passed in object is not a ColorPinObj, return false
		if( !( obj instanceof ColorPinObj ) )
		{
			return false;
		}

		ColorPinObj cpo = (ColorPinObj) obj;

		boolean bEqual = (    m_fPosition == cpo.m_fPosition
						   && m_LeftColor.equals( cpo.m_LeftColor )
						   && m_RightColor.equals( cpo.m_RightColor ) );

		return( bEqual );
	}

	/**
	 * @return The left color of this pin.
	 */
	public ColorObj getLeftColor()
	{
		// This returns the live object, so changing it changes the pin.
		return( m_LeftColor );
	}

	/**
	 * @return The position of this pin.
	 */
	public double getPosition()
	{
		return( m_fPosition );
	}

	/**
	 * @return The right color of this pin.
	 */
	public ColorObj getRightColor()
	{
		return( m_RightColor );
	}

	/**
	 * @param leftColor The left color of this pin.
	 * @param rightColor The right color of this pin.
	 */
	public void setColor
			(
			ColorObj leftColor,
			ColorObj rightColor
			)
	{
		// New objects replace the old ones, so references returned earlier no longer belong to
		// this pin.
		m_LeftColor = new ColorObj( leftColor );
		m_RightColor = new ColorObj( rightColor );
	}

}
