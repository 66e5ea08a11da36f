package oracle.apps.wip.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/** Date Utilities, including a nifty algorithm for merging a date and
  * a time into a single date.
  */
public class DateUtils
{
    /**
      * Return the number of milliseconds past the beginning
      * of the era (a java.util.Date value) for the first milisecond
      * in the day given by <code>date</code>.
      */
    private static long firstMillisecondOfDay(Date date)
    {
        // Uses the default time zone, so the day boundary is local midnight.
        GregorianCalendar srcCal =  new GregorianCalendar();
        srcCal.setTime(date);

		GregorianCalendar dateCal = new GregorianCalendar();
		// Clearing first leaves hour, minute, second and millisecond at zero, so the result is the
		// day's first millisecond.
		dateCal.clear();
		dateCal.set(GregorianCalendar.ERA, srcCal.get(GregorianCalendar.ERA));
		dateCal.set(GregorianCalendar.YEAR, srcCal.get(GregorianCalendar.YEAR));
		dateCal.set(GregorianCalendar.DAY_OF_YEAR,
					srcCal.get(GregorianCalendar.DAY_OF_YEAR));
		return dateCal.getTime().getTime();
    }
    
    /** 
      * Return a new date whose calendar date (month, date, year) is the
      * same as <code>date</code>'s but whose time-of-day value is that of
      * <code>timeInDay</code>. Throws assertion failure if either date is
      * null.
      */
    public static Date mergeDateAndTime(Date date, Date timeInDay)
	{
		Debug.ourAssert(date != null && timeInDay != null);
        long dateMillis = firstMillisecondOfDay(date);
        long timeMillis = timeInDay.getTime();
        long dayMillis = firstMillisecondOfDay(timeInDay);
        // Adds the time-of-day offset of timeInDay to the start of date's day; e.g. a time of
        // 14:30 gives an offset of 52,200,000 ms.
        long newTimeMillis = dateMillis + (timeMillis - dayMillis);
        return new Date(newTimeMillis);
    }

    /** Returns a string formatted according to the template yyyy/MM/dd
      * HH:mm:ss */
    public static String dateToCanonicalDT(Date d) // dt for date-time
    {
        return CANONICAL_DATETIME_FORMAT.format(d);
    }

    /**
     * SimpleDateFormat is not thread-safe, and this single shared instance is used by every
     * caller.
     */
    private static final DateFormat CANONICAL_DATETIME_FORMAT = 
                            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    // -------------------------------------------------------------------
    // RCS Id                                 
    // -------------------------------------------------------------------
    public static final String RCS_ID =
    "$Header: DateUtils.java 120.1 2005/06/02 13:05:20 appldev  $";

}
