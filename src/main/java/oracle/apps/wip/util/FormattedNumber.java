package oracle.apps.wip.util;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
  * This is a very simple wrapper to a Number object to allow
  * us to format the toString representation of the number. 
  */
public class FormattedNumber extends Number
{

	/**
	  * Constructor
	  * @param number The number object to format.
	  * @param format The format to use.
	  */
	public FormattedNumber(Number number, java.text.NumberFormat format) 
	{
		myNumber = number;
        nf = format;
	}

	/**
	  * Overrides Object.toString(). Formats the number accordingly. 
	  */
	public String toString()
	{
        // Integers and shorts are formatted as longs, floats as doubles,
        // and BigDecimals as longs when whole, otherwise as doubles.
        if( myNumber instanceof Integer || myNumber instanceof Short )
        {
            // Widened to Long so the format handles it as an integral value.
            return nf.format( new Long(myNumber.longValue() ) );
        }
        if( myNumber instanceof Float )
        {
            return nf.format( new Double(myNumber.doubleValue() ) );
        }
        if( myNumber instanceof BigDecimal )
        {
            // True when the BigDecimal has a fractional part in long or double range; e.g. 2.5
            // gives 2 - 2.5 = -0.5 and is formatted as a double, while 3.0 is formatted as a long.
            if( (myNumber.longValue() - myNumber.doubleValue()) != 0)
            {
                return nf.format( new Double(myNumber.doubleValue() ) );
            }
            else
            {
                return nf.format( new Long(myNumber.longValue() ) );
            }
        }
		// Long, Double and other Number types go straight to the format.
		return nf.format(myNumber);
	}


	/** 
	  * Override Number.intValue().
	  */
	public int intValue()
	{
		return myNumber.intValue();
	}

	/**
	  * Override Number.longValue().
	  */
	public long longValue()
	{
		return myNumber.longValue();
	}

    /**
      * Override Number.floatValue().
      */
    public float floatValue()
    {
        return myNumber.floatValue();
    }

	/**
	  * Override Number.doubleValue().
	  */
	public double doubleValue()
	{
		return myNumber.doubleValue();
	}

	/**
	  * The number.
	  */
	private Number myNumber;
    NumberFormat nf;

    
    // -------------------------------------------------------------------
    // RCS Id
    // -------------------------------------------------------------------
    public static final String RCS_ID =
    "$Header: FormattedNumber.java 120.0 2005/05/25 07:41:15 appldev noship $";


}
