package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

/**
* This class is a GregorianCalendar subclass that handles the Republic of China
* (AROC - After Republic of China) and  (BROC - Before Republic of China)
* in a similar manner to nls_calendar_data in the RDBMS NLS_TERRITORY==TAIWAN.
*/
public class ROCCalendar  extends GregorianCalendar
{

  public static final String RCS_ID=
     "$Header: ROCCalendar.java 120.0 2005/05/07 08:31:26 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.util"); 

  /**
   * Before Republic of China
   */
  public final static int BROC =0;

  /*
   * After Republic of China
   */
  public final static int AROC =1;

  private static final int CURRENT_ERA = AROC;
  /**
   * ROC year = Gregorian year - 1911, so 1912 is ROC 1 and 2011 is ROC 100.
   */
  private static final int m_YearOffset = -1911;


  /**
   * Constructs a default <code>ROCCalendar</code> using the current time
   * in the default time zone with the default locale.
   */
  public ROCCalendar()
  {
    this(TimeZone.getDefault(), Locale.getDefault());
  }

  /**
   * Constructs a <code>ROCCalendar</code> based on the current time
   * in the given time zone with the default locale.
   * @param zone the given time zone.
   */
  public ROCCalendar(TimeZone zone)
  {
    this(zone, Locale.getDefault());
  }

  /**
   * Constructs a <code>ROCCalendar</code> based on the current time
   * in the default time zone with the given locale.
   * @param locale the given locale.
   */
  public ROCCalendar(Locale locale)
  {
    this(TimeZone.getDefault(), locale);
  }

  /**
   * Constructs a <code>ROCCalendar</code> based on the current time
   * in the given time zone with the given locale.
   * @param zone the given time zone.
   * @param locale the given locale.
   */
  public ROCCalendar(TimeZone zone, Locale locale)
  {
    super(zone, locale);
    // The value 5 marks this calendar as the ROC type in the superclass field; each constructor
    // sets it because the superclass constructors do not.
    mCalendarType = 5;  // ROC calendar type
  }

  /**
   * Constructs a <code>ROCCalendar</code> with the given date set
   * in the default time zone with the default locale.
   * @param year the value used to set the YEAR calendar field in the calendar.
   * @param month the month value used to set the MONTH calendar field in the calendar.
   * Month value is 0-based. e.g., 0 for January.
   * @param date the day of month value used to set the DAY_OF_MONTH calendar field
   * in the calendar.
   */
  public ROCCalendar(int year, int month, int date)
  {
    // These arguments go straight to the Gregorian constructor, so year is taken as a Gregorian
    // value here, not an ROC year.
    super(year, month, date);
    mCalendarType = 5;
  }

  /**
   * Constructs a <code>ROCCalendar</code> with the given date
   * and time set For the default time zone with the default locale.
   * @param year the value used to set the YEAR calendar field in the calendar.
   * @param month the month value used to set the MONTH calendar field in the calendar.
   * Month value is 0-based. e.g., 0 for January.
   * @param date the day of month value used to set the DAY_OF_MONTH calendar field
   * @param hourOfDay the hour value used to set the HOUR_OF_DAY calendar field
   * in the calendar.
   * @param minute the minute value used to set the MINUTE calendar field
   * in the calendar.
   */
  public ROCCalendar(int year, int month, int date, int hourOfDay, int minute)
  {
    super(year, month, date, hourOfDay, minute);
    mCalendarType = 5;
  }


  /**
   * Constructs a ROCCalendar with the given date
   * and time set For the default time zone with the default locale.
   * @param year the value used to set the YEAR calendar field in the calendar.
   * @param month the month value used to set the MONTH calendar field in the calendar.
   * Month value is 0-based. e.g., 0 for January.
   * @param date the day of month value used to set the DAY_OF_MONTH calendar field
   * @param hourOfDay the hour value used to set the HOUR_OF_DAY calendar field
   * in the calendar.
   * @param minute the minute value used to set the MINUTE calendar field
   * in the calendar.
   * @param second the second value used to set the SECOND calendar field
   * in the calendar.
   */
  public ROCCalendar(int year, int month, int date, int hourOfDay, int minute, int second)
  {
    super(year, month, date, hourOfDay, minute, second);
    mCalendarType = 5;
  }

  /**
   * Constructs a <code>ROCCalendar</code> with the given date
   * and time set For the default time zone with the default locale.
   * @param year the value used to set the YEAR calendar field in the calendar.
   * @param month the month value used to set the MONTH calendar field in the calendar.
   * Month value is 0-based. e.g., 0 for January.
   * @param date the day of month value used to set the DAY_OF_MONTH calendar field
   * @param hourOfDay the hour value used to set the HOUR_OF_DAY calendar field
   * in the calendar.
   * @param minute the minute value used to set the MINUTE calendar field
   * in the calendar.
   * @param second the second value used to set the SECOND calendar field
   * in the calendar.
   * @param milliseconds the value used to set the MILLISECOND calendar field
   */
  public ROCCalendar(int year, int month, int date, int hourOfDay, int minute, int second, int milliseconds)
  {
    super(year, month, date, hourOfDay, minute, second, milliseconds);
    mCalendarType = 5;
  }

  /**
   * Determines if the given ROC year is a leap year.
   */
  public boolean isLeapYear(int year)
  {
    int[] vals = getGrYearFromROCYearAndEra(internalGetEra(), year);
    // Leap status is taken from the Gregorian year; for example ROC 89 AROC is 2000, which is a
    // leap year.
    return super.isLeapYear(vals[1]);
  }

  /**
   * Controls how the roc era field drives the the gregorian era and year fields.
   */
  protected void handleEra(int era, int year)
  {
    int[] vals = getGrYearFromROCYearAndEra(era, year);
    int grYear = vals[1];
    // The fields are rewritten only when the Gregorian year is positive; otherwise era and year
    // are left as they were.
    if (grYear > 0)
    {
      int currentEra = getCurrentEra();
      set(ERA, currentEra);
      set(YEAR, getROCYearFromGrYearAndROCEra(currentEra, grYear));
    }
  }


  /**
   * Compute the fields from the time using
   * GregorianCalendar's algorithm
   * and then modify them to ROC calendar values.
   * @param time the current time of the calendar
   * @return the new field values that computed by Roc calendar rules
   */
  protected int[] fieldInfo (long time)
  {
    // fields holds { era, year, month, day, ... }
    int[] fields = gregorianFieldInfo (time);

    // The month is 0-based in the fields array, so 1 is added before it is passed on; the method
    // does not use month or day.
    int[] vals = getROCYearAndEraFromGrDate(fields[0], fields[1], fields[2]+1, fields[3]);

    // Only the era and year are replaced; every other field keeps its Gregorian value.
    fields[0] = vals[0];
    fields[1] = vals[1];
    return fields;
  }

  /*
   * Returns the Julian day number of the day before the day 
   * that is given to the parameter. 
   */
  protected long yearToJulianDay(int era, int year)
  {
    //do the ad calculation
    int[] vals = getGrYearFromROCYearAndEra(era, year);
    // vals[0] is a ROC era constant (0 or 1) and is passed where the superclass expects an era.
    return super.yearToJulianDay(vals[0], vals[1]);
  }


  /**
   * Returns the length of a given month (BROC)
   * @param month The gregorian calendar month (0-11)
   * @param year The BROC era year
   */
  protected final int monthDays(int month, int year)
  {
    // Correct the year to an AD value
    int[] vals = getGrYearFromROCYearAndEra(internalGetEra(), year);

    // handle year 0 boundary condition.
    if (vals[0] == 0)
      vals[1] = 1 - year; 

    return super.monthDays(month, vals[1]);
  }


  /**
   * Returns the length of a given month in the year set
   * in this BROC calendar. 
   * @param month The gregorian calendar month (0-11)
   */
  protected final int monthDays(int month)
  {
    return monthDays(month, internalGet(YEAR));
  }

  /**
   * Returns the length of a given month of BROC calendar.
   * @param month The gregorian calendar month (0-11)
   * @param year BROC calendar year
   */
  protected final int monthLength(int month, int year)
  {
    // year must always be in ROC
    int[] vals = getGrYearFromROCYearAndEra(internalGetEra(), year);
    return super.monthLength(month, vals[1]);
  }


  /**
   * Returns the length of a given month in the year set
   * in this calendar.
   * This method takes a gregorian calendar month (0-11) as its
   * argument.
   * @param month The gregorian calendar month (0-11)
   */
  protected final int monthLength(int month)
  {
    return monthLength(month, internalGet(YEAR));
  }



  /**
   * Returns the ROC year and era from the supplied Gregorian era and year
   * @param grEra - the gregorian calendar era
   * @param grYear - the gregorian calendar year
   * @return an array of 2 integers { roc Era, roc Year}
   */
  private int[] getROCYearAndEraFromGrDate(int grEra, int grYear, int grMonth, int grDay)
  {
    int vals[] = new int[2];

    // A BC Gregorian year is turned into an astronomical year, for example 1 BC gives 0, before
    // the offset is applied.
    if (grEra == 0)
      grYear = 1 - grYear;

    // See if we are in ROC era
    if ((grYear+m_YearOffset) < 1)
    {
      vals[0] = BROC; 
      vals[1] = 1 - (grYear + m_YearOffset); 
      return vals;
    }

    vals[0] = AROC; 
    vals[1] = grYear + m_YearOffset;
    return vals;
  }


  /**
   * Returns the Gregorian era and year from the supplied ROC era and year
   * @param era - the roc era
   * @param year - the roc year
   * @return an array of 2 integers { gregorian Era, gregorian Year}
   */
  private int[] getGrYearFromROCYearAndEra(int era, int year)
  {
    int grYear = year;
    int vals[] = new int[2];

    // Convert BROC to AD
    if (era == BROC && grYear > 0)
      grYear = 1 - grYear;

    // This tests grYear + 1911 < 1, so negative inputs below -1910 are reported in the BROC range.
    if ((grYear-m_YearOffset) < 1)
    {
      vals[0] = BROC; 
      vals[1] = 1 - (grYear - m_YearOffset); 
      return vals;
    }

    // We are in AROC
    vals[1] = grYear - m_YearOffset;
    vals[0] = AROC; 
    return vals;
  }


  /**
   * Returns the ROC Year from the supplied Gregorian Year and ROC era.
   * @param era - The roc Era
   * @param grYear - the Gregorian Year
   * @return The ROC year.
   */
  private int getROCYearFromGrYearAndROCEra(int era, int grYear)
  {
 
    // if the ROC era is BROC then we must convert the Gregorian
    // AD year back to a BROC year.
    if (era == BROC)
      return 1 - (grYear + m_YearOffset); 

    return grYear + m_YearOffset;
  }


  /**
   * Get the current era (ie. the AROC value).
   */
  protected int getCurrentEra()
  {
    return CURRENT_ERA;
  }

  public int hashCode()
  {
    // The XOR keeps the hash different from an equal GregorianCalendar while staying consistent
    // with equals.
    return super.hashCode()^ 0x777;
  }

  public boolean equals(Object o)
  {
    boolean result = super.equals(o);
    // Equality also requires the argument to be an ROCCalendar, so a GregorianCalendar with the
    // same state is not equal to this one.
    return ((result) && (o instanceof ROCCalendar));
  }

}
