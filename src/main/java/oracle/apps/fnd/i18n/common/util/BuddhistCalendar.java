package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class represents the Buddhist (Thai) calendar.
 */

public class BuddhistCalendar extends GregorianCalendar
{
    /** Internal Version Id */
    public static final String RCS_ID = "$Header: BuddhistCalendar.java 120.0 2005/05/07 08:31:03 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util" );
    /** Era before the start of the Buddhist era. */
    public static final int   BT = 0;
    /** Buddhist era. */
    public static final int   AT = 1;
    /** Current Era in Buddhist Calendar */
    private   static final int         CURRENT_ERA = AT;
    /** Year Offset between Buddhist Calendar and Gregorian Calendar */
    private   static final int         m_YearOffset = 543;

    /**
     * <br>Constructs default buddhist calendar.
     */
    public BuddhistCalendar()
    {
        this(TimeZone.getDefault(), Locale.getDefault());
    }

    /**
     * <br>Constructs default buddhist calendar.
     * @param zone a time zone
     */
    public BuddhistCalendar(TimeZone zone)
    {
        this(zone, Locale.getDefault());
    }

    /**
     * <br>Constructs default buddhist calendar.
     * @param locale a locale
     */
    public BuddhistCalendar(Locale locale)
    {
        this(TimeZone.getDefault(), locale);
    }

    /**
     * <br>Constructs default buddhist calendar.
     * @param zone a time zone
     * @param locale a locale
     */
    public BuddhistCalendar(TimeZone zone, Locale locale)
    {
        super(zone, locale);
        // Buddhist calendar type
        mCalendarType = 2;
    }
    
    /** 
     * <br>Constructs a calendar with the buddhist year, month, and day.
     * @param year  buddhist calendar year
     * @param month month from <code>Calendar.JANUARY</code> to 
     *        <code>Calendar.DECEMBER</code>
     * @param date  day from <code>1</code> to <code>31</code>
     */
    public BuddhistCalendar(int year, int month, int date) {
        super(year, month, date);
        mCalendarType = 2;
    }

    /** 
     * <br>Constructs a calendar with the buddhist year, month, day, 
     * hour (24 hours clock), and minute.
     * @param year  buddhist calendar year
     * @param month month from <code>Calendar.JANUARY</code> to 
     *        <code>Calendar.DECEMBER</code>
     * @param date  day from <code>1</code> to <code>31</code>
     * @param hour  hour from <code>0</code> to <code>23</code>
     * @param minute  minute from <code>0</code> to <code>59</code>
     */
    public BuddhistCalendar(int year, int month, int date, int hour, int minute) {
        super(year, month, date, hour, minute);
        mCalendarType = 2;
	}

    /** 
     * <br>Constructs a calendar with the buddhist year, month, day, hour 
     * (24 hours clock), minute, and second.
     * @param year  buddhist calendar year
     * @param month  month from <code>Calendar.JANUARY</code> to 
     *        <code>Calendar.DECEMBER</code>
     * @param date  day from <code>1</code> to <code>31</code>
     * @param hour  hour from <code>0</code> to <code>23</code>
     * @param minute  minute from <code>0</code> to <code>59</code>
     * @param second  second from <code>0</code> to <code>59</code>
     */
    public BuddhistCalendar(int year, int month, int date, 
   		                        int hour, int minute, int second) {
        super(year, month, date, hour, minute, second);
        mCalendarType = 2;
    }

    /** 
     * <br>Constructs a calendar with the buddhist year, month, day, hour 
     * (24 hours clock), minute, second, and millisecond.
     * @param year  buddhist calendar year
     * @param month from <code>Calendar.JANUARY</code> to 
     *        <code>Calendar.DECEMBER</code>
     * @param date  day from <code>1</code> to <code>31</code>
     * @param hour  hour from <code>0</code> to <code>23</code>
     * @param minute  minute from <code>0</code> to <code>59</code>
     * @param second  second from <code>0</code> to <code>59</code>
     * @param millis  millis from <code>0</code> to <code>999</code>
     */
    public BuddhistCalendar(int year, int month, int date, 
                                int hour, int minute, int second, int millis)
    {
        super(year, month, date, hour, minute, second, millis);
        mCalendarType = 2;
    }

    /**
     * <br>Check if the buddhist year is leap year.
     * @param year the buddhist calendar year
     *
     * @return the true value inidicates it is leap year.
     */
    public boolean isLeapYear(int year)
    {
        // The internal era is used to convert the year, so the result is the Gregorian leap rule
        // applied to year minus 543 in the AT era; for example 2543 maps to 2000, which is a leap
        // year.
        return super.isLeapYear(getGrYearFromBdYearAndEra(internalGetEra(),
                                                          year));
    }

    /**
     * <br>Normalize the buddhist era and year to the current era when the
     * matching gregorian year is positive.
     */
    protected void handleEra(int era, int year)
    {
        int         grYear;
        int         newBgEra, newBgYear;

        // A Buddhist year maps to a positive Gregorian year when it is AT year 544 or later; AT
        // 543 maps to Gregorian year 0, which is left unchanged here.
        grYear = getGrYearFromBdYearAndEra(era, year);

        // Only positive Gregorian years are rewritten, so the era and year fields stay as given
        // when the mapping falls at or before Gregorian year zero.
        if (grYear > 0)
        {
            newBgEra = getCurrentEra();
            set(ERA, newBgEra);
            // The year is recomputed for the era that was just set, so ERA and YEAR stay
            // consistent; in the AT era this gives the Gregorian year plus 543.
            newBgYear = getBdYearFromGrYearAndBdEra(newBgEra, grYear);
            set(YEAR, newBgYear);
        }
    }

    protected int[] fieldInfo(long time)
    {
        int[]   fieldInfo;
        int[]   bgYearAndEra;

        // Field info indexes: 0 -> Era, 1 -> Year, 2 -> Month, 3 -> Day
        fieldInfo = gregorianFieldInfo(time);
        // The month index from gregorianFieldInfo is zero-based, so one is added before the call;
        // the day and month do not affect the result, because only the era and year decide the
        // Buddhist year.
        bgYearAndEra = getBdYearAndEraFromGrDate(fieldInfo[0], 
                                                 fieldInfo[1],
                                                 fieldInfo[2] + 1,
                                                 fieldInfo[3]);
        // Only the era and year are replaced, and the Gregorian month and day are kept, since both
        // calendars share the same months and days.
        fieldInfo[0] = bgYearAndEra[0];
        fieldInfo[1] = bgYearAndEra[1];

        return fieldInfo;
    }

    /**
     * <br>Transform the buddhist year and era into gregorian year and era 
     * and then calculate the julian day.
     */
    protected long yearToJulianDay(int era, int year)
    {
        int   grYear;

        grYear = getGrYearFromBdYearAndEra(era, year);

        // A Gregorian year below 1 is turned into a BC year for the parent calendar, so year 0
        // becomes BC 1 and year -1 becomes BC 2.
        if (grYear < 1)
        {
            grYear = 1 - grYear;
            era = BT;
        }
        return super.yearToJulianDay(era, grYear);
    }

    protected final int monthDays(int month, int year)
    {
        // The year is converted with the stored era, not with an era argument, so callers must
        // have the ERA field set to match this year.
        return super.monthDays(month, getGrYearFromBdYearAndEra(
                                               internalGetEra(), year));
    }

    protected final int monthDays(int month)
    {
        // The stored YEAR field holds a Buddhist year, and the two-argument overload converts it
        // before the Gregorian lookup.
        return monthDays(month, internalGet(YEAR));
    }


    protected final int monthLength(int month, int year)
    {
        // As in monthDays, the stored era is used to convert the Buddhist year before the
        // Gregorian month length is looked up.
        return super.monthLength(month, getGrYearFromBdYearAndEra(
                                                internalGetEra(), year));
    }

    protected final int monthLength(int month)
    {
        return monthLength(month, internalGet(YEAR));
    }

    /**
     * <br>Calculate the buddhist year and era from the gregorian date.
     * It will return an array with two integers.  
     * First integer inidicates era and second integer inidicates year.
     * The buddhist year is 543 more than the gregorian calendar year.
     * The return value array index is:
     * <br>   array[0] = is for era, <code>BT</code> = 0, <code>AT</code> = 1
     * <br>   array[1] = is for year
     * @param grEra the gregorian calendar era
     * @param grYear the gregorian calendar year
     * @param grMonth the gregorian calendar month
     * @param grDay the gregorian calendar day
     *
     * @return the integer array with the buddhist era and year
     */
    private int[] getBdYearAndEraFromGrDate(int grEra, int grYear,
                                            int grMonth, int grDay)
    {
        int[]  result;      // Array Index (0 -> Era, 1 -> Year)

        result = new int[2];

        // Turn a gregorian BC year into a zero-based year
        if (grEra == BT)
        {
            // A BC year n becomes 1 - n, so BC 1 is 0 and BC 2 is -1, which keeps the scale
            // continuous across year zero.
            grYear = 1 - grYear;
        }
        // Adding the offset gives the Buddhist year on the same continuous scale; for example, AD
        // 2000 becomes 2543 and BC 543 (-542) becomes 1.
        grYear = grYear + m_YearOffset;

        // Results of 0 or below fall in the BT era, counted back from 1; for example, 0 becomes BT
        // 1 and -1 becomes BT 2.
        if (grYear < 1)
        {
            result[0] = BT;
            result[1] = 1 - grYear;
        }
        else
        {
            result[0] = AT;
            result[1] = grYear;
        }
        return result;
    }

    /**
     * <br>Calculate the gregorian year from the buddhist era and year.
     *
     * @param bdEra the buddhist calendar era
     * @param bdYear the buddhist calendar year
     *
     * @return the gregorian year
     */
    private int getGrYearFromBdYearAndEra(int bdEra, int bdYear)
    {
        if (bdEra == BT)
        {
            // This is the inverse of the BT branch in getBdYearAndEraFromGrDate; BT 1 gives 1 -
            // 544 = -543, which is the zero-based form of Gregorian BC 544.
            return 1 - (bdYear + m_YearOffset);
        }
        else  // bdEra = AT
        { 
            // ad1542 -> gr_ad999
            // ad1543 -> gr_ad1000
            // ad2542 -> gr_ad1999
            // ad2543 -> gr_ad2000
            return (bdYear - m_YearOffset);
        }
    }

    /**
     * <br>Calculate the buddhist year from the buddhist era and gregorian year.
     *
     * @param bdEra the buddhist calendar era
     * @param grYear the gregorian calendar year
     *
     * @return the buddhist year
     */
    private int getBdYearFromGrYearAndBdEra(int bdEra, int grYear)
    {
        if (bdEra == BT)
        {
            // In the BT era the Gregorian year is mapped on the same reflected scale, which
            // mirrors the formula in getGrYearFromBdYearAndEra.
            return 1 - (grYear + m_YearOffset);
        }
        else  // bdEra = AT
        { 
            return grYear + m_YearOffset;
        }
    }

    /**
     * <br>Return the era of the Current Buddhist Calendar
     */
    protected int getCurrentEra()
    {
        return CURRENT_ERA;
    }

   /**
    * <br>Compute a hash code for this object. Two objects which are equal<br>
    * must generate the same hash code, but as different objects may <br>
    * compare unequal, their hash codes will generally be distinct.<br>
    * The hashcode returned is the result of an exclusive-or of the value<br>
    * (543) and the <code>Calendar</code> object's hash code.
    */
    public int hashCode() 
    {
        // XOR with a constant keeps the hash code different from a plain calendar's hash at the
        // same state, and it stays consistent with equals, which also requires the same type.
        return super.hashCode() ^ 543;
    }


   /**
    * This method returns a boolean value that indicates whether the<br>
    * object on which it is invoked and the one passed in as a parameter<br>
    * are equal.
    * The result is <code>true</code> if and only if the superclass<br>
    * considers the argument <code>obj</code> equal and it is a
    * <code>BuddhistCalendar</code>.
    */
    public boolean equals(Object obj) 
    {
        // The instanceof check adds a type requirement on top of the superclass comparison, so a
        // Buddhist calendar does not equal a non-Buddhist calendar that has the same fields.
        return super.equals(obj) && obj instanceof BuddhistCalendar; 
    }
}
