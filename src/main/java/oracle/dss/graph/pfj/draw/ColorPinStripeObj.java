package oracle.dss.graph.pfj.draw;

import java.util.Vector;

import oracle.dss.graph.pfj.AssertionException;

/**
 * This class defines a color pin stripe object.
 * It contains a vector of 2 or more color pins.
 */
public class ColorPinStripeObj
{
	/**
	 * This holds ColorPinObj elements in ascending order of position. insertPin keeps that order,
	 * and getColorAt relies on it to find the enclosing segment.
	 */
	private Vector m_Pins;

	/**
	 * Default color pin stripe ctor.
	 * Creates a vector of two color pins,
	 * at positions 0.0 and 1.0.  Each pin
	 * is opaque black on its left side and
	 * opaque blue on its right side.
	 */
	public ColorPinStripeObj()
	{
		// The initial capacity is two and grows by three.
		m_Pins = new Vector( 2, 3 );

		ColorPinObj pin;
		ColorObj leftColor;
		ColorObj rightColor;

		leftColor = new ColorObj( 0.0, 0.0, 0.0, 1.0 );
		rightColor = new ColorObj( 0.0, 0.0, 1.0, 1.0 );

		pin = new ColorPinObj( 0.0, leftColor, rightColor );
		m_Pins.addElement( pin );

		// A fresh left color is made. rightColor can be reused because ColorPinObj copies both
		// colors.
		leftColor = new ColorObj( 0.0, 0.0, 0.0, 1.0 );

		pin = new ColorPinObj( 1.0, leftColor, rightColor );
		m_Pins.addElement( pin );
	}

	/**
	 * Replaces the pins of this stripe with copies of the
	 * pins of the input stripe.
	 */
	public void copy( ColorPinStripeObj cpso )
	{
		m_Pins.removeAllElements();

		ColorPinObj pinFrom;
		ColorPinObj pinTo;

		for( int i=0; i<cpso.m_Pins.size(); i++ )
		{
			pinFrom = (ColorPinObj) cpso.m_Pins.elementAt( i );
			pinTo = new ColorPinObj();
			pinTo.copy( pinFrom );

			m_Pins.addElement( pinTo );
		}
	}

	/**
	 * Compares this object to the passed in object.  The objects
	 * are considered equal if they are both of type ColorPinStripeObj and
	 * have identical member data.
	 */
	public boolean equals
		(
		Object obj
		)
	{
		// if passed in object is not a ColorPinStripeObj, return false
		if( !( obj instanceof ColorPinStripeObj ) )
		{
			return false;
		}

		ColorPinStripeObj cpso = (ColorPinStripeObj) obj;

		ColorPinObj pinThis;
		ColorPinObj pinThat;

		boolean bEqual = ( m_Pins.size() == cpso.m_Pins.size() );

		for( int i=0; i<m_Pins.size() && bEqual; i++ )
		{
			pinThis = (ColorPinObj) m_Pins.elementAt( i );
			pinThat = (ColorPinObj) cpso.m_Pins.elementAt( i );


			if( !pinThis.equals( pinThat ) )
			{
				bEqual = false;
			}

		}

		return( bEqual );
	}

	/**
	 * @param fValue Position of the pin we want to find.
	 * @return Index of the pin with the closest position to
	 * fValue.
	 */
	public int findClosestPin( double fValue )
	{
		if( fValue < 0 || fValue > 1.0 )
		{
			throw( new AssertionException( 0.0, 1.0, fValue ) );
		}


		// The search starts at 1.0, the widest possible gap. The strict < means ties go to the
		// lower index, and an empty stripe returns 0.
		double fDist = 1.0;
		int nClosest = 0;

		ColorPinObj pin;

		for( int nPin = 0; nPin < m_Pins.size(); nPin++ )
		{
			pin = (ColorPinObj) m_Pins.elementAt( nPin );

			if( Math.abs( pin.getPosition() - fValue ) < fDist )
			{
				fDist = Math.abs( pin.getPosition() - fValue );
				nClosest = nPin;
			}
		}

		return( nClosest );
	}

	/**
	 * @param fValue Position on the pin stripe we want to find.
	 * @param color Input ColorObj where we want to copy the interpolated color.
	 */
	public void getColorAt
			(
			double fValue,
			ColorObj color
			)
	{
		if( fValue < 0 || fValue > 1.0 )
		{
			throw( new AssertionException( 0.0, 1.0, fValue ) );
		}

		// truncate to the hundredth
		fValue = (int)( 100 * fValue ) / 100.0;

		// After truncation, 0.567 becomes 0.56. That truncated value is what the segment search
		// uses.
		int nSize = m_Pins.size();

		for( int i=0; i<nSize-1; i++ )
		{
			ColorPinObj leftPin = (ColorPinObj) m_Pins.elementAt( i );
			ColorPinObj rightPin = (ColorPinObj) m_Pins.elementAt( i + 1 );

			// Both ends are inclusive, so a value sitting on a pin falls into the earlier segment,
			// taking the colors at fraction 1.
			if( fValue >= leftPin.getPosition() && fValue <= rightPin.getPosition() )
			{
				// Example: with pins at 0.2 and 0.6 and a value of 0.5, the fraction is 0.75.
				double fraction = ( fValue - leftPin.getPosition() ) / ( rightPin.getPosition() - leftPin.getPosition() );

				// Each channel blends from the left pin's right color to the right pin's left
				// color. The result lies between two values in 0..1, so the setters accept it.
				color.setRed( leftPin.getRightColor().getRed() + fraction * ( rightPin.getLeftColor().getRed() - leftPin.getRightColor().getRed() ) );
				color.setGreen( leftPin.getRightColor().getGreen() + fraction * ( rightPin.getLeftColor().getGreen() - leftPin.getRightColor().getGreen() ) );
				color.setBlue( leftPin.getRightColor().getBlue() + fraction * ( rightPin.getLeftColor().getBlue() - leftPin.getRightColor().getBlue() ) );
				color.setAlpha( leftPin.getRightColor().getAlpha() + fraction * ( rightPin.getLeftColor().getAlpha() - leftPin.getRightColor().getAlpha() ) );

				return;
			}
		}

		// When no segment contains the value, as with fewer than two pins, the result is fully
		// transparent black.
		color.setColor( 0, 0, 0, 0 );
	}

	/**
	 * Inserts a pin at the given position, or sets the colors of
	 * an existing pin at that position.
	 *
	 * @param fValue Position of the pin.
	 * @param leftColor Left color of the pin.
	 * @param rightColor Right color of the pin.
	 */
	public void insertPin
			(
			double fValue,
			ColorObj leftColor,
			ColorObj rightColor
			)
	{
		if( fValue < 0 || fValue > 1.0 )
		{
			throw( new AssertionException( 0.0, 1.0, fValue ) );
		}

		// This needs at least one pin, since index 0 is fetched even when the stripe is empty.
		int nClosestPin = findClosestPin( fValue );
		ColorPinObj closestPin = (ColorPinObj) m_Pins.elementAt( nClosestPin );

		// if you found an existing pin at this position
		if( Math.abs( closestPin.getPosition() - fValue ) < 0.001 )
		{
			// set the color of the found pin instead of 
			// inserting a new pin
			closestPin.setColor( leftColor, rightColor );
		}
		else
		{
			// A new pin is added only when no existing pin lies within 0.001 of fValue.
			ColorPinObj pin = new ColorPinObj( fValue, leftColor, rightColor);

			// where do we put the pin in the vector?
			if( closestPin.getPosition() > fValue )
			{
				// The closest pin lies to the right, so the new pin goes before it to keep
				// ascending order.
				m_Pins.insertElementAt( pin, nClosestPin );
			}
			else
			{
				// The closest pin lies at or left of fValue, so the new pin goes after it.
				m_Pins.insertElementAt( pin, nClosestPin + 1 );
			}
		}
	}

}
