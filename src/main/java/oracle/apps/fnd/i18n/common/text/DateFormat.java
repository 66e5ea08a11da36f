package oracle.apps.fnd.i18n.common.text;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

public abstract class DateFormat extends Format
{
  public static final String RCS_ID = "$Header: DateFormat.java 120.1 2006/08/25 20:26:31 devuser noship $";
  public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text");

  /**
   * The calendar used by this format.
   */
  protected oracle.apps.fnd.i18n.common.util.Calendar mCalendar;

  /**
   * The number format used by this format.
   */
  protected NumberFormat mNumberFormat;

  public DateFormat() {}

  public final StringBuffer format(Object obj, StringBuffer toAppendTo,
                                   FieldPosition fieldPosition)
  {
    // Timestamp is tested before Date because a java.sql.Timestamp is also a java.util.Date; with
    // the order swapped, timestamps would lose their own overload.
    if (obj instanceof Timestamp)
      return format((Timestamp) obj, toAppendTo, fieldPosition);

    if (obj instanceof Date)
      return format((Date) obj, toAppendTo, fieldPosition);

    if (obj instanceof Number)
      return format((Number) obj, toAppendTo, fieldPosition);

    // Anything that is not a Timestamp, Date or Number, including null, ends up here.
    throw new IllegalArgumentException("Cannot format given Object as a Date");
  }

  /**
   * Formats a Timestamp instance, and appends it to a StringBuffer.
   * 
   * @see java.sql.Timestamp
   * @see #format(Date, StringBuffer, FieldPosition)
   */
  public abstract StringBuffer format(Timestamp timestamp,
                                      StringBuffer toAppendTo,
                                      FieldPosition fieldPosition);
 
  /**
   * Formats a Date instance, and appends it to a StringBuffer.
   * 
   * @see java.util.Date
   * @see #format(Date, StringBuffer, FieldPosition)
   */
  public abstract StringBuffer format(Date date,
                                      StringBuffer toAppendTo,
                                      FieldPosition fieldPosition);
 
  /**
   * Formats a Number instance, and appends it to a StringBuffer.
   * 
   * @see #format(Date, StringBuffer, FieldPosition)
   */
  public abstract StringBuffer format(Number number,
                                      StringBuffer toAppendTo,
                                      FieldPosition fieldPosition);
 
  /**
   * Formats a Date instance and returns the result as a String.
   */
  public final String format(Date date)
  {
    // A fresh buffer and FieldPosition(0) are used on each call, so nothing is kept between calls.
    return format(date, new StringBuffer(), new FieldPosition(0)).toString();
  }
    
  public final String format(Timestamp timestamp)
  {
    return format(timestamp, new StringBuffer(), new FieldPosition(0)).toString();
  }

  public final String format(Number number)
  {
    return format(number, new StringBuffer(), new FieldPosition(0)).toString();
  }

  /**
   * Parses the given string, returning a Date instance, or throwing a
   * ParseException. This implementation just calls the two-argument
   * version of parse, passing it the given string and a new
   * ParsePosition instance, and returns the parsed date.
   */

  public Date parse(String source) throws ParseException
  {
    ParsePosition position = new ParsePosition(0);
    Date date = parse(source, position);
    // An unchanged index means nothing was parsed, so the error index set by the two-argument
    // parse goes into the exception.
    if (position.mIndex == 0)
      throw new ParseException("Unparseable date: \"" + source + "\"",
			       position.mErrorIndex);
    return date;
  }

  /**
   * Parses the given string, returning a Date instance.
   */
  public abstract Date parse(String text,
                             ParsePosition parsePosition);

  /**
   * Parses the given string, returning a Date instance.
   * 
   * @return the result of parse(String, ParsePosition).
   */
  public Object parseObject(String source, ParsePosition parsePosition)
  {
    return parse(source, parsePosition);
  }

  /**
   * Field identifiers.
   */
  public static final int ERA_FIELD                  = 0;
  public static final int YEAR_FIELD                 = 1;
  public static final int MONTH_FIELD                = 2;
  public static final int DATE_FIELD                 = 3;
  /**
   * HOUR_OF_DAY1 counts 1 to 24, while HOUR_OF_DAY0 counts 0 to 23.
   */
  public static final int HOUR_OF_DAY1_FIELD         = 4; // [1..24]
  public static final int HOUR_OF_DAY0_FIELD         = 5; // [0..23]
  public static final int MINUTE_FIELD               = 6;
  public static final int SECOND_FIELD               = 7;
  public static final int MILLISECOND_FIELD          = 8;
  public static final int DAY_OF_WEEK_FIELD          = 9;
  public static final int DAY_OF_YEAR_FIELD          = 10;
  public static final int DAY_OF_WEEK_IN_MONTH_FIELD = 11;
  public static final int WEEK_OF_YEAR_FIELD         = 12;
  public static final int WEEK_OF_MONTH_FIELD        = 13;
  public static final int AM_PM_FIELD                = 14;
  /**
   * HOUR1 counts 1 to 12, while HOUR0 counts 0 to 11.
   */
  public static final int HOUR1_FIELD                = 15;  // [1..12]
  public static final int HOUR0_FIELD                = 16;  // [0..11]
  public static final int TIMEZONE_FIELD             = 17;
  public static final int TIMEZONE_HOUR_FIELD        = 18;
  public static final int TIMEZONE_MINUTE_FIELD      = 19;
  public static final int NANOSECOND_FIELD           = 20;
  public static final int CENTURY_FIELD              = 21;

  /**
   * These constants are used with get{Date,Time,DateTime}Instance to
   * get various formatting styles.
   */
  public static final int SHORT     = 10;
  public static final int MEDIUM    = 11;
  public static final int LONG      = 12;
  /**
   * The _TZ styles apply to the time part only; get rejects them as date styles.
   */
  public static final int SHORT_TZ  = 30;
  public static final int MEDIUM_TZ = 31;
  public static final int LONG_TZ   = 32;

  // These constants are used internally to specify what kind of style is
  // desired for a given part.
  private static final int FORMAT_TYPE_DATE_DEFAULT = MEDIUM;
  /**
   * With no style given, both the date and the time parts default to MEDIUM.
   */
  private static final int FORMAT_TYPE_TIME_DEFAULT = MEDIUM;

  /**
   * styleFlags 1 means time only, 2 means date only, and 3 means both. The style of a part that is
   * not selected is replaced by -1, so a caller can pass any value there.
   */
  private static DateFormat get( int timeStyle, int dateStyle, int styleFlags,
				 Locale locale)
       {
	 // Bit 1 of styleFlags selects the time part, bit 2 the date part.
	 // Styles of unselected parts are set to -1.

         boolean timeKnown = (styleFlags & 1) != 0;
         boolean dateKnown = (styleFlags & 2) != 0;

	 if (timeKnown) 
         { 
	   // Valid time styles are 10 to 12 and 30 to 32; the second check rejects the gap from 13 to
	   // 29.
	   if (timeStyle < SHORT || timeStyle > LONG_TZ) 
             throw new IllegalArgumentException("Illegal time style " + timeStyle);
 
	   if (timeStyle > LONG && timeStyle < SHORT_TZ) 
             throw new IllegalArgumentException("Illegal time style " + timeStyle);
         }
	 else
	 {
	   timeStyle = -1;
         }

	 if (dateKnown) 
         { 
	   // Date styles take only 10 to 12, so the _TZ styles are not allowed here.
	   if (dateStyle < SHORT || dateStyle > LONG) 
             throw new IllegalArgumentException("Illegal date style " + dateStyle);
         }
	 else
	 {
	   dateStyle = -1;
         }

         try
         {
             // The constructor takes the time style before the date style, the reverse of the
             // public getDateTimeInstance order.
             return new SimpleDateFormat(timeStyle, dateStyle, locale);
         }
         catch (MissingResourceException missing)
         {
             // The code below is for use in the event that we can't find the
             // resource in the resource bundle.  We fall back to a fixed
             // default format (en_US)
             //
             return new SimpleDateFormat(MEDIUM, "M/d/yy h:mm a");
         }
       }

  /**
   * Calls getTimeInstance(MEDIUM, Locale.getDefault());
   */
  public static final DateFormat
       getTimeInstance()
       {
	 // Passing 0 for the date style is harmless, since flag 1 replaces it with -1 before it is
	 // used.
	 return get(MEDIUM, 0, 1, Locale.getDefault());
       }
  
  /**
   * Calls getTimeInstance(int style, Locale.getDefault());
   */
  public static final DateFormat
       getTimeInstance(int style)
       {
	 return get(style, 0, 1, Locale.getDefault());
       }
  
  /**
   * Returns a time formatter with the given format and locale.  
   */
  public static final DateFormat
       getTimeInstance(int style, Locale locale) 
       {
	 return get(style, 0, 1, locale);
       }
  
  /**
   * Returns a date formatter with DEFAULT formatting.
   */
  public static final DateFormat
       getDateInstance()
       {
	 return get(0, FORMAT_TYPE_DATE_DEFAULT, 2, Locale.getDefault());
       }
  
  /**
   * Returns a date formatter with the given formatting style.
   */
  public static final DateFormat
       getDateInstance(int style)
       {
	 return get(0, style, 2, Locale.getDefault());
       }
  
  /**
   * Returns a date formatter with the given formatting style and locale.
   */
  public static final DateFormat
       getDateInstance(int style, Locale locale) 
       {
	 return get(0, style, 2, locale);
       }
  
  /**
   * Returns a time formatter with DEFAULT formatting style for the
   * default locale.
   * <BR>
   * Date formatting: MEDIUM
   * <BR>
   * Time formatting: MEDIUM
   */
  public static final DateFormat
       getDateTimeInstance()
       {
	 return get(FORMAT_TYPE_TIME_DEFAULT,
		    FORMAT_TYPE_DATE_DEFAULT, 3, Locale.getDefault());
       }
  
  /**
   * Returns a formatter for date times with the given formatting style.
   */
  public static final DateFormat
       getDateTimeInstance(int dateStyle, int timeStyle)
       {
	 // The arguments are swapped on purpose: get takes the time style first, while this method
	 // takes the date style first.
	 return get(timeStyle, dateStyle, 3, Locale.getDefault());
       }
  
  /**
   * Returns a formatter for date times with the given formatting style
   * and locale.
   */
  public static final DateFormat
       getDateTimeInstance(int dateStyle, int timeStyle, Locale locale) 
       {
	 return get(timeStyle, dateStyle, 3, locale);
       }
  
  /**
   * Returns an instance of DateFormat that uses default Calendar, 
   * TimeZone and Locale.
   * The time and date format is instantiated as by calling getDateTimeInstance
   * with style MEDIUM.
   */
  public static final DateFormat
       getInstance()
       {
	 return getDateTimeInstance(MEDIUM, MEDIUM);
       }
  
  /**
   * Set the calendar to be used by this date format.  Initially, the default
   * calendar for the specified or default locale is used.
   */
  public void setCalendar(oracle.apps.fnd.i18n.common.util.Calendar newCalendar)
       {
	 mCalendar = newCalendar;
       }
  
  /**
   * Gets the calendar associated with this date format.
   */
  public oracle.apps.fnd.i18n.common.util.Calendar getCalendar()
       {
	 return mCalendar;
       }
  
  /**
   * Allows you to set the time zone of the calendar used by this
   * time format.  
   */
  public void setTimeZone(TimeZone zone)
       {
	 // This and the other calendar delegates fail if no calendar has been set yet.
	 mCalendar.setTimeZone(zone);
       }
  
  /**
   * Returns the time zone.
   */
  public TimeZone getTimeZone()
       {
	 return mCalendar.getTimeZone();
       }
  
  
  /**
   * Gets a list of available locales that may be used for formatting times,
   * dates, and date times.
   */
  public static synchronized Locale[] getAvailableLocales()
       {
	 return java.text.DateFormat.getAvailableLocales();
       }
  
  /**
   * Allows you to set the number format used by this time format.
   */
  public void setNumberFormat(NumberFormat newNumberFormat)
       {
	 mNumberFormat = newNumberFormat;
       }
  
  /**
   * Gets the number format used by this time format.
   */
  public NumberFormat getNumberFormat()
       {
	 return mNumberFormat;
       }
  
  /**
   * Indicate that this time format should be or need not be lenient when 
   * parsing and formatting.
   * Lenient means that invalid values, such as February 31, will be
   * accepted if they can be mapped to actual dates.
   */
  public void setLenient(boolean value)
       {
	 mCalendar.setLenient(value);
       }
  
  /**
   * Returns true if this time format is lenient when 
   * parsing and formatting.
   * Lenient means that invalid values, such as February 31, will be
   * accepted if they can be mapped to actual dates.
   */
  public boolean isLenient()
       {
	 return mCalendar.isLenient();
       }
  
  /**
   * A utility method to run the hashes of the composite formats.
   * This implementation returns just the hash of the number format.
   */
  public int hashCode()
       {
	 // Only the number format goes into the hash, so formats that are equal always give equal
	 // hashes; it fails if no number format is set.
	 return mNumberFormat.hashCode();
       }
  
  /**
   * Overrides equals to compare the calendar settings and the number format.
   */
  public boolean equals(Object obj)
       {
	 if (this == obj) return true;
	 if (obj == null || getClass() != obj.getClass()) return false;
	 DateFormat other = (DateFormat) obj;
	 // Only these calendar settings and the number format are compared; the patterns and symbols
	 // of a subclass are not.
	 return ((mCalendar.getFirstDayOfWeek() ==
		  other.mCalendar.getFirstDayOfWeek())
		 && (mCalendar.getMinimalDaysInFirstWeek() ==
		     other.mCalendar.getMinimalDaysInFirstWeek())
		 && (mCalendar.isLenient() == other.mCalendar.isLenient())
		 && (mCalendar.getTimeZone().equals(other.mCalendar.getTimeZone()))
		 && mNumberFormat.equals(other.mNumberFormat));
       }
  
  /**
  * Clones this format together with its calendar and number format.
  */
  public Object clone()
       {
	 // The calendar and number format are cloned deeply so the copy cannot change the state of the
	 // original.
	 DateFormat other = (DateFormat) super.clone();
	 other.mCalendar = (oracle.apps.fnd.i18n.common.util.Calendar)mCalendar.clone();
	 other.mNumberFormat = (NumberFormat) mNumberFormat.clone();
	 return other;
       }


}
