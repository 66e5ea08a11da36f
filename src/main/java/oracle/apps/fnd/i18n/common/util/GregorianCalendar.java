package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The proleptic Gregorian calendar: eras BC (0) and AD (1), twelve months, a leap day in
 * February of every fourth year except centuries not divisible by 400. The other calendars
 * of this package (Japanese, Buddhist, ROC) reuse its month arithmetic with their own eras.
 */
public class GregorianCalendar extends Calendar
{
  public static final String RCS_ID = "$Header: GregorianCalendar.java $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util");

  public static final int BC = 0;
  public static final int AD = 1;

  private static final int[] MONTH_LENGTH      = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
  private static final int[] LEAP_MONTH_LENGTH = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
  private static final int[] NUM_DAYS      = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };
  private static final int[] LEAP_NUM_DAYS = { 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335 };

  /** Julian day number of January 1 of year 1 AD. */
  private static final long JAN_1_1_JULIAN_DAY = 1721426;

  private static final int ONE_HOUR = 3600000;
  //                                 ERA YEAR MONTH WOY WOM DOM DOY DOW DOWIM AMPM HOUR HOD MIN SEC MS ZONE DST ZH ZM NANOS CENTURY
  private static final int[] MIN_VALUES = {
    0, 1, 0, 1, 0, 1, 1, 1, -1, 0, 0, 0, 0, 0, 0, -13 * ONE_HOUR, 0, -13, -59, 0, 1 };
  private static final int[] LEAST_MAX_VALUES = {
    1, 292269054, 11, 52, 4, 28, 365, 7, 4, 1, 11, 23, 59, 59, 999, 14 * ONE_HOUR, ONE_HOUR, 14, 59, 999999999, 2922691 };
  private static final int[] MAX_VALUES = {
    1, 292278994, 11, 53, 6, 31, 366, 7, 6, 1, 11, 23, 59, 59, 999, 14 * ONE_HOUR, 2 * ONE_HOUR, 14, 59, 999999999, 2922790 };

  public GregorianCalendar()
  {
    this(TimeZone.getDefault(), Locale.getDefault());
  }

  public GregorianCalendar(TimeZone zone)
  {
    this(zone, Locale.getDefault());
  }

  public GregorianCalendar(Locale locale)
  {
    this(TimeZone.getDefault(), locale);
  }

  public GregorianCalendar(TimeZone zone, Locale locale)
  {
    super(zone, locale);
    mCalendarType = GREGORIAN;
    setTimeInMillis(System.currentTimeMillis());
  }

  public GregorianCalendar(int year, int month, int date)
  {
    this(year, month, date, 0, 0, 0, 0);
  }

  public GregorianCalendar(int year, int month, int date, int hour, int minute)
  {
    this(year, month, date, hour, minute, 0, 0);
  }

  public GregorianCalendar(int year, int month, int date, int hour, int minute, int second)
  {
    this(year, month, date, hour, minute, second, 0);
  }

  public GregorianCalendar(int year, int month, int date, int hour, int minute, int second,
                           int millis)
  {
    super(TimeZone.getDefault(), Locale.getDefault());
    mCalendarType = GREGORIAN;
    set(ERA, getCurrentEra());
    set(YEAR, year);
    set(MONTH, month);
    set(DATE, date);
    set(HOUR_OF_DAY, hour);
    set(MINUTE, minute);
    set(SECOND, second);
    set(MILLISECOND, millis);
  }

  /** @param year a proleptic year (year 0 is 1 BC) */
  public boolean isLeapYear(int year)
  {
    return ((year & 3) == 0) && ((year % 100 != 0) || (year % 400 == 0));
  }

  public int getMinimum(int field) { return MIN_VALUES[field]; }

  public int getMaximum(int field) { return MAX_VALUES[field]; }

  public int getGreatestMinimum(int field) { return MIN_VALUES[field]; }

  public int getLeastMaximum(int field) { return LEAST_MAX_VALUES[field]; }

  protected int[] fieldInfo(long julianDay)
  {
    return gregorianFieldInfo(julianDay);
  }

  /**
   * The Julian day number of the day before January 1 of the year of the era (the calendar adds
   * the 1-based day of the year to it).
   */
  protected long yearToJulianDay(int era, int year)
  {
    long y = ((era == BC) ? 1 - year : year) - 1L;
    return JAN_1_1_JULIAN_DAY - 1 + 365 * y + Math.floorDiv(y, 4) - Math.floorDiv(y, 100)
      + Math.floorDiv(y, 400);
  }

  /** Days of the (proleptic) year before the month. */
  protected int monthDays(int month, int year)
  {
    return isLeapYear(year) ? LEAP_NUM_DAYS[month] : NUM_DAYS[month];
  }

  protected int monthDays(int month)
  {
    return monthDays(month, rawYear());
  }

  protected int monthLength(int month, int year)
  {
    return isLeapYear(year) ? LEAP_MONTH_LENGTH[month] : MONTH_LENGTH[month];
  }

  protected int monthLength(int month)
  {
    return monthLength(month, rawYear());
  }

  protected int yearLength(int year)
  {
    return isLeapYear(year) ? 366 : 365;
  }

  protected int yearLength()
  {
    return yearLength(rawYear());
  }

  /** Sets era and year from a year of the era that may lie outside it (year 0 AD is 1 BC). */
  protected void handleEra(int era, int year)
  {
    int raw = (era == BC) ? 1 - year : year;
    if (raw >= 1)
    {
      set(ERA, AD);
      set(YEAR, raw);
    }
    else
    {
      set(ERA, BC);
      set(YEAR, 1 - raw);
    }
  }

  protected int getCurrentEra()
  {
    return AD;
  }

  /** The proleptic year of the YEAR and ERA fields. */
  private int rawYear()
  {
    int year = internalGet(YEAR);
    return (internalGetEra() == BC) ? 1 - year : year;
  }
}
