package oracle.oats.scripting.models.expressions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Represent a Literal Date value.
 * <p>
 * Comparison operation could be done based on date value.
 *
 */
@SuppressWarnings("serial")
public class LiteralDate extends Expression
{
    private final Date m_dateValue;
    private final String m_value;
	private String m_pattern;

    @SuppressWarnings("unused")
    private LiteralDate()
    {
        m_dateValue = null;
        m_value = null;
    }

	/**
	 * Create a Literal Date value based on a
	 * date {@link String} value with default date format.
	 *
	 * @param value date {@link String} value with default date format
	 * @throws NullPointerException If value is null.
	 */
	public LiteralDate(String value)
	{
		if (value == null)
			throw new NullPointerException("value");

		// A value that no format accepts is kept verbatim as text; the literal then counts as not
		// a date and its date value is null.
		boolean isString = false;
		Date parsedValue = parseDateTimeString(value, null);
		if (parsedValue == null) {
			isString = true;
		}
		m_dateValue = parsedValue;
		m_value = isString ? value : null;
	}	
		
	/**
	 * Create a Literal Date value based on a
	 * date {@link String} value with given date format.
	 *
	 * @param value date {@link String} value with given date format
	 * @param strPattern the given format
	 * @throws NullPointerException If value is null.
	 */
	public LiteralDate(String value, String strPattern)
	{
		if (value == null)
			throw new NullPointerException("value");

		boolean isString = false;
		Date parsedValue = parseDateTimeString(value, strPattern);
		if (parsedValue == null) {
			isString = true;
		}
		m_dateValue = parsedValue;
		m_value = isString ? value : null;
		m_pattern = strPattern;
	}

    /**
     * Create a Literal  Date value based on a
     * {@link Date} value.
     *
     * @param date the DateTime value for the Literal
     */
    public LiteralDate(Date date)
    {
    	m_dateValue = date;
    	m_value = null;    	
    }
 
	/**
	 * Parse a {@link String} value to a date and time value, falling back to
	 * a date only and then a time only value.
	 * @param value to be parsed.
	 * @return the parsed DateTime value.
	 */
	private Date parseDateTimeString(String value, String strPattern)
	{
		Date parsedValue = null;
		try {
			// The same pattern is tried for all three attempts when one is given, so only the
			// default style differs between date-time, date and time.
			DateFormat df = strPattern == null ? SimpleDateFormat.getDateTimeInstance()
					: new SimpleDateFormat(strPattern);
			
			parsedValue = df.parse(value);
		} catch (ParseException e) {
		}
		
		// Order matters: the fuller date-time form is tried first, so a string carrying both parts
		// keeps its time of day.
		if (parsedValue == null) {
			parsedValue = parseDateString(value, strPattern);
		}
		if (parsedValue == null) {
			parsedValue = parseTimeString(value, strPattern);
		}
				
		return parsedValue;
    }
	
	/**
	 * Parse a {@link String} value to a date value.
	 * @param value to be parsed.
	 * @return the parsed Date value.
	 */
	private Date parseDateString(String value, String strPattern)
	{
		Date parsedValue = null;
		try {
			DateFormat df = strPattern == null ? SimpleDateFormat.getDateInstance()
					: new SimpleDateFormat(strPattern);
			
			parsedValue = df.parse(value);
		} catch (ParseException e) {
		}
		
		return parsedValue;
	}
	
	/**
	 * Parse a {@link String} value to a time value.
	 * @param value to be parsed.
	 * @return the parsed Time value.
	 */
	private Date parseTimeString(String value, String strPattern)
	{
		Date parsedValue = null;
		try {
			DateFormat df = strPattern == null ? SimpleDateFormat.getTimeInstance()
					: new SimpleDateFormat(strPattern);
			
			parsedValue = df.parse(value);
		} catch (ParseException e) {
		}
		
		return parsedValue;
	}

	@Override
	public Expression load(String sFrom)
	{
        // Parsed with the pattern save writes: this literal's own, or with none the default date-time form.
        return new LiteralDate(sFrom, m_pattern);
	}

	@Override
	public String save()
	{
        return getStringValue();
	}

	/**
	 * Get the Date value of the Literal.
	 * @return the Date value
	 */
	public Date getDateValue()
	{
		return m_dateValue;
	}

	/**
	 * Get the String value of the Literal.
	 * @return the String value
	 */
	public String getStringValue()
	{
		if (isDate()) {
			DateFormat df = null;
			if (m_pattern != null) {
				df = new SimpleDateFormat(m_pattern);
			} else {
				// Output uses the locale's default date-time form, the first one a value without
				// pattern is parsed with, so the time of day is kept.
				df = SimpleDateFormat.getDateTimeInstance();
			}
			return df.format(m_dateValue);
		} else {
			return m_value;
		}
	}

	/**
	 * Getter method to determine whether the Literal has a valid Date value.
	 * @return <code>true</code> if the Literal is a valid Date value, <code>false</code> otherwise
	 */
	public boolean isDate() {
		// A null text field is the only marker of a parsed date; the Date constructor therefore
		// always yields isDate true, even for a null date.
		if (m_value == null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return getStringValue();
	}

    @Override
    public Object getAdapter(Class clazz)
    {
        if (clazz == LiteralDate.class)
            return this;
        return super.getAdapter(clazz);
    }

    /**
	 * Cast an object to Literal Date.
	 * @param expr The object which needs to be cast.
	 * @return the LiteralDate object.
	 */
    public static LiteralDate valueOf(Expression expr)
    {
        if (expr == null)
            return null;
        return (LiteralDate)expr.getAdapter(LiteralDate.class);
    }

	/**
	 * Cast an object to Date.
	 * @param expr The object which needs to be cast.
	 * @return the Date object.
	 */
    public static Date DateValueOf(Expression expr)
    {
    	LiteralDate literal = valueOf(expr);
        if (literal == null)
            return null;
        return literal.getDateValue();
    }
    
	
	/**
	 * Get default date format, based on client's SimpleDateFormat, 
	 * with Short style.
	 * @return the short style date pattern
	 */
	public static String getDefaultDateFormat() {
		// Stays null when the locale's formatter is not a SimpleDateFormat.
		String defaultShortDateByLocale = null;
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT,Locale.getDefault());
		if (df instanceof SimpleDateFormat)
		{
			SimpleDateFormat sdf = (SimpleDateFormat) df;  
			defaultShortDateByLocale = sdf.toPattern();
		}
		return defaultShortDateByLocale;
	}
}
