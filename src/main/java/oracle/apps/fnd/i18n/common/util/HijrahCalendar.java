package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The tabular Hijrah calendar: years of twelve months that alternate 30 and 29 days, with a
 * thirtieth day in the last month of the leap years 2, 5, 7, 10, 13, 16, 18, 21, 24, 26 and 29
 * of each 30-year cycle (10631 days). Day 1 of year 1 AH is Julian day 1948440. Sightings that
 * move a month start are kept as a Deviation, whose adjusted month, year and cycle tables take
 * the place of the fixed ones. Era 1 is AH; earlier years have era 0.
 */
public class HijrahCalendar extends Calendar
{
  public static final String RCS_ID = "$Header: HijrahCalendar.java $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util");

  /** Julian day number of 1 Muharram 1 AH. */
  private static final long HIJRAH_JAN_1_1_JULIAN_DAY = 1948440;
  private static final int CYCLE_DAYS = 10631;

  /** Days of a year before each month. */
  static final int[] NUM_DAYS      = { 0, 30, 59, 89, 118, 148, 177, 207, 236, 266, 295, 325 };
  static final int[] LEAP_NUM_DAYS = { 0, 30, 59, 89, 118, 148, 177, 207, 236, 266, 295, 325 };
  static final int[] MONTH_LENGTH      = { 30, 29, 30, 29, 30, 29, 30, 29, 30, 29, 30, 29 };
  static final int[] LEAP_MONTH_LENGTH = { 30, 29, 30, 29, 30, 29, 30, 29, 30, 29, 30, 30 };

  /** Days of a 30-year cycle before each of its years. */
  static final int[] CYCLEYEAR_START_DATE = {
       0,  354,  709, 1063, 1417, 1772, 2126, 2481, 2835, 3189,
    3544, 3898, 4252, 4607, 4961, 5315, 5670, 6024, 6379, 6733,
    7087, 7442, 7796, 8150, 8505, 8859, 9214, 9568, 9922, 10277 };

  private static final int ONE_HOUR = 3600000;
  //                  ERA YEAR MONTH WOY WOM DOM DOY DOW DOWIM AMPM HOUR HOD MIN SEC MS ZONE DST ZH ZM NANOS CENTURY
  static final int[] MIN_VALUES = {
    0, 1, 0, 1, 0, 1, 1, 1, -1, 0, 0, 0, 0, 0, 0, -13 * ONE_HOUR, 0, -13, -59, 0, 1 };
  static final int[] LEAST_MAX_VALUES = {
    1, 4500, 11, 50, 4, 29, 354, 7, 4, 1, 11, 23, 59, 59, 999, 14 * ONE_HOUR, ONE_HOUR, 14, 59, 999999999, 45 };
  static final int[] MAX_VALUES = {
    1, 4500, 11, 51, 5, 30, 355, 7, 5, 1, 11, 23, 59, 59, 999, 14 * ONE_HOUR, 2 * ONE_HOUR, 14, 59, 999999999, 46 };

  /** The month-start sightings in use, or null for the plain tables. */
  Deviation m_Deviation;

  public HijrahCalendar()
  {
    this(TimeZone.getDefault(), Locale.getDefault());
  }

  public HijrahCalendar(TimeZone zone, Locale locale)
  {
    this(zone, locale, true);
  }

  /** @param useDeviation whether to take the configured sightings (Deviation.getDeviation) */
  public HijrahCalendar(TimeZone zone, Locale locale, boolean useDeviation)
  {
    super(zone, locale);
    mCalendarType = ARABIC_HIJRAH;
    if (useDeviation)
    {
      try
      {
        m_Deviation = Deviation.getDeviation();
      }
      catch (Exception e)
      {
        m_Deviation = null;
      }
    }
    setTimeInMillis(System.currentTimeMillis());
  }

  /** ARABIC_HIJRAH or ENGLISH_HIJRAH (which names are used for the months). */
  public void setType(int type)
  {
    mCalendarType = type;
  }

  static boolean isLeapYearInternal(int year)
  {
    return Math.floorMod(14 + 11 * year, 30) < 11;
  }

  public boolean isLeapYear(int year)
  {
    return isLeapYearInternal(year);
  }

  public int getMinimum(int field) { return limit(field, MIN_VALUES, m_Deviation == null ? null : m_Deviation.mAdjustedMinValues); }

  public int getGreatestMinimum(int field) { return getMinimum(field); }

  public int getMaximum(int field) { return limit(field, MAX_VALUES, m_Deviation == null ? null : m_Deviation.mAdjustedMaxValues); }

  public int getLeastMaximum(int field) { return limit(field, LEAST_MAX_VALUES, m_Deviation == null ? null : m_Deviation.mAdjustedLeastMaxValues); }

  private static int limit(int field, int[] plain, Integer[] adjusted)
  {
    return (adjusted != null && adjusted[field] != null) ? adjusted[field].intValue() : plain[field];
  }

  /** Days from 1 Muharram 1 AH to the start of the cycle (0-based). */
  private long cycleStart(int cycle)
  {
    if (cycle >= 0 && m_Deviation != null && cycle < m_Deviation.mAdjustedCycles.length)
      return m_Deviation.mAdjustedCycles[cycle].longValue();
    return (long) CYCLE_DAYS * cycle;
  }

  private int cycleYearStart(int cycle, int yearInCycle)
  {
    Integer[] adj = (m_Deviation == null) ? null
                  : (Integer[]) m_Deviation.mAdjustedCycleYears.get(new Integer(cycle));
    return (adj != null) ? adj[yearInCycle].intValue() : CYCLEYEAR_START_DATE[yearInCycle];
  }

  /** The proleptic year's start, in days from 1 Muharram 1 AH. */
  private long yearStart(int year)
  {
    int cycle = Math.floorDiv(year - 1, 30);
    return cycleStart(cycle) + cycleYearStart(cycle, Math.floorMod(year - 1, 30));
  }

  protected int monthDays(int month, int year)
  {
    Integer[] adj = (m_Deviation == null) ? null
                  : (Integer[]) m_Deviation.mAdjustedMonthDays.get(new Integer(year));
    if (adj != null)
      return adj[month].intValue();
    return isLeapYearInternal(year) ? LEAP_NUM_DAYS[month] : NUM_DAYS[month];
  }

  protected int monthDays(int month)
  {
    return monthDays(month, rawYear());
  }

  protected int monthLength(int month, int year)
  {
    Integer[] adj = (m_Deviation == null) ? null
                  : (Integer[]) m_Deviation.mAdjustedMonthLengths.get(new Integer(year));
    if (adj != null)
      return adj[month].intValue();
    return isLeapYearInternal(year) ? LEAP_MONTH_LENGTH[month] : MONTH_LENGTH[month];
  }

  protected int monthLength(int month)
  {
    return monthLength(month, rawYear());
  }

  protected int yearLength(int year)
  {
    return (int) (yearStart(year + 1) - yearStart(year));
  }

  protected int yearLength()
  {
    return yearLength(rawYear());
  }

  /** The Julian day number of the day before the first day of the year of the era. */
  protected long yearToJulianDay(int era, int year)
  {
    return HIJRAH_JAN_1_1_JULIAN_DAY - 1 + yearStart(era == 0 ? 1 - year : year);
  }

  /** {era, year of era, month 0-11, day of month, day of week 1-7, day of year from 0}. */
  protected int[] fieldInfo(long julianDay)
  {
    long day = julianDay - HIJRAH_JAN_1_1_JULIAN_DAY;
    int year = (int) Math.floorDiv(day * 30, CYCLE_DAYS) + 1;
    while (yearStart(year) > day)
      year--;
    while (yearStart(year + 1) <= day)
      year++;
    int dayOfYear = (int) (day - yearStart(year));
    int month = 11;
    while (month > 0 && monthDays(month, year) > dayOfYear)
      month--;
    int dayOfMonth = dayOfYear - monthDays(month, year) + 1;
    int dow = (int) Math.floorMod(julianDay + 1, 7L) + 1;
    return new int[] { year < 1 ? 0 : 1, year < 1 ? 1 - year : year, month, dayOfMonth, dow,
                       dayOfYear };
  }

  protected void handleEra(int era, int year)
  {
    int raw = (era == 0) ? 1 - year : year;
    if (raw >= 1)
    {
      set(ERA, 1);
      set(YEAR, raw);
    }
    else
    {
      set(ERA, 0);
      set(YEAR, 1 - raw);
    }
  }

  protected int getCurrentEra()
  {
    return 1;
  }

  private int rawYear()
  {
    int year = internalGet(YEAR);
    return (internalGetEra() == 0) ? 1 - year : year;
  }
}
