/*
 * Abstract calendar engine that holds an instant (milliseconds from the epoch plus a nanosecond
 * part) and an array of broken-down field values, and converts lazily between the two in both
 * directions. Callers change fields with set, add and roll, or change the instant with the setTime
 * methods; each change marks the other side stale, and get, getTimeInMillis and the comparison
 * methods rebuild it through complete or updateTime. Fields become a time through computeTime and
 * computeJulianDay, which use per-field stamps to pick the most recently set combination of date
 * fields; a time becomes fields through computeFieldsImpl and timeToFields. Era, year and month
 * rules of each calendar system come from subclasses through abstract hooks such as fieldInfo,
 * yearToJulianDay and monthLength, and createCalendar picks the subclass from a type code.
 * Time-zone offsets are always worked out on Gregorian fields, because TimeZone.getOffset takes
 * Gregorian values.
 */
package oracle.apps.fnd.i18n.common.util;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

public abstract class Calendar implements Serializable, Cloneable
{
  public static final String RCS_ID = "$Header: Calendar.java 120.4 2007/01/06 03:27:22 devuser noship $";

  /**
   * Runs once when the class loads, passing RCS_ID and the package name to
   * VersionInfo.recordClassVersion; the returned flag is only stored.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo
      .recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util");

  /**
   * Field indices into mFields and mStamp. DATE and DAY_OF_MONTH share index 5, and FIELD_COUNT
   * sizes both arrays and FIELD_NAME.
   */
  public static final int ERA = 0;
  public static final int YEAR = 1;
  public static final int MONTH = 2;
  public static final int WEEK_OF_YEAR = 3;
  public static final int WEEK_OF_MONTH = 4;
  public static final int DATE = 5;
  public static final int DAY_OF_MONTH = 5;
  public static final int DAY_OF_YEAR = 6;
  public static final int DAY_OF_WEEK = 7;
  public static final int DAY_OF_WEEK_IN_MONTH = 8;
  public static final int AM_PM = 9;
  public static final int HOUR = 10;
  public static final int HOUR_OF_DAY = 11;
  public static final int MINUTE = 12;
  public static final int SECOND = 13;
  public static final int MILLISECOND = 14;
  public static final int ZONE_OFFSET = 15;
  public static final int DST_OFFSET = 16;
  public static final int ZONE_HOUR = 17;
  public static final int ZONE_MINUTE = 18;
  public static final int NANOSECOND = 19;
  public static final int CENTURY = 20;
  public static final int FIELD_COUNT = 21;
  /**
   * Weekday values run from 1 to 7 starting at SUNDAY, the same range that julianDayToDayOfWeek
   * and gregorianFieldInfo produce.
   */
  public static final int SUNDAY = 1;
  public static final int MONDAY = 2;
  public static final int TUESDAY = 3;
  public static final int WEDNESDAY = 4;
  public static final int THURSDAY = 5;
  public static final int FRIDAY = 6;
  public static final int SATURDAY = 7;
  /**
   * Month values are zero-based, so the month arithmetic in add and roll works modulo 12 from
   * JANUARY = 0.
   */
  public static final int JANUARY = 0;
  public static final int FEBRUARY = 1;
  public static final int MARCH = 2;
  public static final int APRIL = 3;
  public static final int MAY = 4;
  public static final int JUNE = 5;
  public static final int JULY = 6;
  public static final int AUGUST = 7;
  public static final int SEPTEMBER = 8;
  public static final int OCTOBER = 9;
  public static final int NOVEMBER = 10;
  public static final int DECEMBER = 11;
  public static final int UNDECIMBER = 12;
  public static final int AM = 0;
  public static final int PM = 1;
  
  /**
   * Calendar type codes accepted by getInstance and mapped to subclasses in createCalendar; any
   * other code yields the Gregorian subclass.
   */
  public static final int GREGORIAN = 0;
  public static final int JAPANESE_IMPERIAL = 1;
  public static final int THAI_BUDDHA = 2;
  public static final int ENGLISH_HIJRAH = 3;
  public static final int ARABIC_HIJRAH = 4;
  public static final int ROC_OFFICIAL = 5;
  
  /**
   * Field values indexed by the field constants; they match the instant in mTime only while
   * m_AreFieldsSet is true.
   */
  protected int[] mFields;
  /**
   * Per-field stamps. UNSET (0) means no value, INTERNALLY_SET (1) means the value was computed
   * from mTime, and values from MINIMUM_USER_STAMP up record the order of set calls, so a larger
   * stamp means a more recent set.
   */
  protected transient int[] mStamp;
  /**
   * Instant in milliseconds from the epoch; it is valid only while m_IsTimeSet is true.
   */
  protected long mTime;
  
  /**
   * Nanoseconds within the current second, 0 to 999999999; its millisecond part repeats the last
   * three digits of mTime.
   */
  protected int mNanos = 0;
  protected int mCalendarType = GREGORIAN;

  /**
   * True when mTime matches the field values. Set calls clear it, so the next read runs
   * computeTime.
   */
  private boolean m_IsTimeSet;
  /**
   * True when mFields reflects mTime; when it is false, complete recomputes all fields.
   */
  private boolean m_AreFieldsSet;
  private transient boolean m_AreAllFieldsSet;
  private boolean m_Lenient = true;
  private TimeZone m_Zone;
  private int m_FirstDayOfWeek;
  private int m_MinimalDaysInFirstWeek;
  
  /**
   * Cache of {first day of week, minimal days in first week} per locale, shared by all instances
   * and filled by setWeekCountData.
   */
  private static Hashtable m_CachedLocaleData = new Hashtable(3);
  
  protected static final int UNSET = 0;
  protected static final int INTERNALLY_SET = 1;
  protected static final int MINIMUM_USER_STAMP = 2;
  /**
   * Next stamp handed out by set; adjustStamp renumbers the stamps before this counter can pass
   * Integer.MAX_VALUE.
   */
  protected int mNextStamp = MINIMUM_USER_STAMP;
  /**
   * Era codes used by add for two-era systems: BE years count down towards 1 and AE years count
   * up. gregorianFieldInfo returns these same codes.
   */
  protected static final int BE = 0;
  protected static final int AE = 1;
  private static final int EPOCH_YEAR = 1970;
  /**
   * Julian day number of the epoch day, used by millisToJulianDay and julianDayToMillis.
   */
  private static final int EPOCH_JULIAN_DAY = 2440588;
  
  /**
   * Julian day number of January 1 of year 1; gregorianFieldInfo counts its 400-, 100-, 4- and
   * 1-year cycles from this origin.
   */
  private static final int GREGORIAN_JAN_1_1_JULIAN_DAY = 1721426;
  private static final int ONE_SECOND = 1000;
  private static final int ONE_MINUTE = 60 * ONE_SECOND;
  private static final int ONE_HOUR = 60 * ONE_MINUTE;
  private static final long ONE_DAY = 24 * (long)ONE_HOUR;
  private static final long ONE_WEEK = 7 * ONE_DAY;
  private static final int MILLIS_PER_HOUR = 60 * 60 * 1000;
  private static final int MILLIS_PER_MINUTE = 60 * 1000;
  
  /**
   * Labels for toString, in field-index order.
   */
  private static final String[] FIELD_NAME = {
    ",ERA=", ",YEAR=", ",MONTH=", ",WEEK_OF_YEAR=", ",WEEK_OF_MONTH=", ",DAY_OF_MONTH=", ",DAY_OF_YEAR=",
    ",DAY_OF_WEEK=", ",DAY_OF_WEEK_IN_MONTH=", ",AM_PM=", ",HOUR=", ",HOUR_OF_DAY=", ",MINUTE=",
    ",SECOND=", ",MILLISECOND=", ",ZONE_OFFSET=", ",DST_OFFSET=", ",ZONE_HOUR=", ",ZONE_MINUTE=", ",NANOSECOND=", ",CENTURY="};
    
  /**
   * Days elapsed before each month in a common year, indexed by zero-based month; the leap-year
   * table adds one from March onward.
   */
  private static final int[] GREGORIAN_NUM_DAYS = {
    0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304,
    334 };
    
  private static final int[] GREGORIAN_LEAP_NUM_DAYS = {
    0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305,
    335 };
  
  protected Calendar()
  {
    this(TimeZone.getDefault(), Locale.getDefault());
  }

  /**
   * All constructors end here. Week settings come from the locale through the shared cache, and no
   * time is set. A fresh instance read before anything is set resolves, through the defaults in
   * computeTime, to day 1 of month 0 of EPOCH_YEAR in the current era, at local midnight.
   */
  protected Calendar(TimeZone zone, Locale locale)
  {
    mFields = new int[FIELD_COUNT];
    mStamp = new int[FIELD_COUNT];
    m_Zone = zone;
    setWeekCountData(locale);
  }

  /**
   * Each getInstance overload takes any missing zone or locale from the JVM defaults and the type
   * from GREGORIAN, then delegates to createCalendar, so every call returns a new object.
   */
  public static Calendar getInstance()
  {
    return createCalendar(TimeZone.getDefault(), Locale.getDefault(), Calendar.GREGORIAN);
  }

  public static Calendar getInstance(int calendarType)
  {
    return createCalendar(TimeZone.getDefault(), Locale.getDefault(), calendarType);
  }

  public static Calendar getInstance(TimeZone zone)
  {
    return createCalendar(zone, Locale.getDefault(), Calendar.GREGORIAN);
  }

  public static Calendar getInstance(TimeZone zone, int calendarType)
  {
    return createCalendar(zone, Locale.getDefault(), calendarType);
  }

  public static Calendar getInstance(Locale locale)
  {
    return createCalendar(TimeZone.getDefault(), locale, Calendar.GREGORIAN);
  }

  public static Calendar getInstance(Locale locale, int calendarType)
  {
    return createCalendar(TimeZone.getDefault(), locale, calendarType);
  }

  public static Calendar getInstance(TimeZone zone, Locale locale)
  {
    return createCalendar(zone, locale, Calendar.GREGORIAN);
  }

  public static Calendar getInstance(TimeZone zone, Locale locale, int calendarType)
  {
    return createCalendar(zone, locale, calendarType);
  }

  /**
   * Reading the time first runs computeTime if fields have changed since the last computation.
   */
  public final Date getTime()
  {
    return new Date(getTimeInMillis());
  }

  /**
   * Rounds the millisecond time down to a whole second and adds mNanos back as the fraction. For
   * mTime -1 and mNanos 999000000 this gives second -1000 plus 999000000 ns, the same instant.
   */
  public final Timestamp getTimestamp()
  {
    Timestamp timestamp = new Timestamp(floorDivide(getTimeInMillis(), 1000L) * 1000L);
    timestamp.setNanos(mNanos);
    return timestamp;
  }

  /**
   * Computes mTime from the fields only when a set call has invalidated it.
   */
  public final long getTimeInMillis()
  {
    if (!m_IsTimeSet)
      updateTime();
    return mTime;
  }

  public final void setTime(Date time)
  {
    setTimeInMillis(time.getTime());
  }

  /**
   * Keeps the full nanosecond precision of the Timestamp: whole seconds come from floor division
   * and the millisecond part from getNanos. Time 1500 with nanos 500000123 stores mTime 1500 and
   * mNanos 500000123.
   */
  public final void setTimestamp(Timestamp time)
  {
    int nanos = time.getNanos();
    setTimeInNanos(floorDivide(time.getTime(), 1000L) * 1000L + nanos / 1000000, nanos);
  }

  /**
   * Derives mNanos from the millisecond remainder and folds negative values into range: millis -1
   * gives -1000000, then 999000000.
   */
  public final void setTimeInMillis(long millis)
  {
    int nanos = (int)((millis % 1000L) * 1000000L);
    if (nanos < 0)
      nanos = 1000000000 + nanos;
    setTimeInNanos(millis, nanos);
  }

  /**
   * Stores the instant and then always rebuilds every field from it, so fields and time agree when
   * this returns and every stamp becomes INTERNALLY_SET.
   */
  private void setTimeInNanos(long time, int nanos)
  {
    mNanos = nanos;
    mTime = time;
    m_IsTimeSet = true;
    m_AreFieldsSet = false;
    if (!m_AreFieldsSet)
    {
      computeFields();
      m_AreFieldsSet = true;
      m_AreAllFieldsSet = true;
    }
  }

  /**
   * Completes the time and the fields first, so out-of-range values set in lenient mode read back
   * normalised through computeTime and computeFields.
   */
  public int get(int field)
  {
    complete();
    return internalGet(field);
  }

  /**
   * Raw reads and writes that touch neither stamps nor flags; callers must keep validity in order
   * themselves.
   */
  final int internalGet(int field)
  {
    return mFields[field];
  }

  final void internalSet(int field, int value)
  {
    mFields[field] = value;
  }

  /**
   * Used by computeTime to drop user-set fields it did not use. Unlike clear(int), it leaves
   * m_IsTimeSet alone, because the time has just been computed.
   */
  final void internalClear(int field)
  {
    mFields[field] = 0;
    mStamp[field] = 0;
    m_AreFieldsSet = false;
    m_AreAllFieldsSet = false;
  }

  /**
   * MILLISECOND and NANOSECOND are kept in step. Setting one writes the other and stamps the
   * partner first, so the field actually passed holds the newest stamp. Setting MILLISECOND to 250
   * stores NANOSECOND 250000000.
   */
  public void set(int field, int value)
  {
    m_IsTimeSet = false;
    if (field == MILLISECOND)
    {
      internalSet(field, value);
      internalSet(NANOSECOND, value * 1000000);
      mStamp[NANOSECOND] = mNextStamp++;
    }
    else if (field == NANOSECOND)
    {
      if (value > 999999999 || value < 0)
        throw new IllegalArgumentException("nanosecond > 999999999 or < 0");
      internalSet(field, value);
      internalSet(MILLISECOND, value / 1000000);
      mStamp[MILLISECOND] = mNextStamp++;
    }
    else
    {
      internalSet(field, value);
    }
    // Stamps only grow. Once the counter reaches Integer.MAX_VALUE, the stamps are compacted so
    // their order is kept without overflow.
    mStamp[field] = mNextStamp++;
    if (mNextStamp == Integer.MAX_VALUE)
      adjustStamp();
    m_AreFieldsSet = false;
  }

  /**
   * The convenience setters call set in the order YEAR, MONTH, DATE and so on. DATE therefore ends
   * up newer than any week field set earlier, and computeJulianDay resolves the date from month
   * and day.
   */
  public final void set(int year, int month, int day)
  {
    set(YEAR, year);
    set(MONTH, month);
    set(DATE, day);
  }

  public final void set(int year, int month, int day, int hour, int minute)
  {
    set(YEAR, year);
    set(MONTH, month);
    set(DATE, day);
    set(HOUR_OF_DAY, hour);
    set(MINUTE, minute);
  }

  public final void set(int year, int month, int day, int hour, int minute, int second)
  {
    set(YEAR, year);
    set(MONTH, month);
    set(DATE, day);
    set(HOUR_OF_DAY, hour);
    set(MINUTE, minute);
    set(SECOND, second);
  }

  /**
   * NANOSECOND goes through set, so a value outside 0 to 999999999 throws, and MILLISECOND is
   * derived from it.
   */
  public final void set(int year, int month, int day, int hour, int minute, int second, int nanos)
  {
    set(YEAR, year);
    set(MONTH, month);
    set(DATE, day);
    set(HOUR_OF_DAY, hour);
    set(MINUTE, minute);
    set(SECOND, second);
    set(NANOSECOND, nanos);
  }

  /**
   * Drops all field values and stamps; the next read resolves from the defaults in computeTime.
   */
  public final void clear()
  {
    mFields = new int[FIELD_COUNT];
    mStamp = new int[FIELD_COUNT];
    m_AreFieldsSet = false;
    m_AreAllFieldsSet = false;
    m_IsTimeSet = false;
  }

  /**
   * Unlike internalClear, this also invalidates mTime, so the next read recomputes the time
   * without this field.
   */
  public final void clear(int field)
  {
    mFields[field] = 0;
    mStamp[field] = 0;
    m_AreFieldsSet = false;
    m_AreAllFieldsSet = false;
    m_IsTimeSet = false;
  }

  public final boolean isSet(int field)
  {
    return mStamp[field] != UNSET;
  }

  /**
   * Equality compares the instant, leniency, the week settings and the zone. Calendar type, mNanos
   * and field state are not compared, so calendars of different types at the same millisecond and
   * with the same settings are equal.
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (!(obj instanceof Calendar))
      return false;
    Calendar cal = (Calendar)obj;
    return getTimeInMillis() == cal.getTimeInMillis() && m_Lenient == cal.m_Lenient && m_FirstDayOfWeek == cal.m_FirstDayOfWeek && m_MinimalDaysInFirstWeek == cal.m_MinimalDaysInFirstWeek && m_Zone.equals(cal.m_Zone);
  }

  /**
   * Uses only values that equals also compares, so equal calendars hash alike.
   */
  public int hashCode()
  {
    return (m_Lenient ? 1 : 0) | m_FirstDayOfWeek << 1 | m_MinimalDaysInFirstWeek << 4 | m_Zone.hashCode() << 7;
  }

  /**
   * Returns false for anything that is not a Calendar, including null; both sides compute their
   * time first.
   */
  public boolean before(Object when)
  {
    return (when instanceof Calendar) && getTimeInMillis() < ((Calendar)when).getTimeInMillis();
  }

  public boolean after(Object when)
  {
    return (when instanceof Calendar) && getTimeInMillis() > ((Calendar)when).getTimeInMillis();
  }

  /**
   * YEAR, MONTH and ERA are changed through the fields and then pinned; every other field is added
   * to the instant as a fixed number of milliseconds.
   */
  public void add(int field, int amount)
  {
    if (amount == 0)
      return;
    complete();
    if (field == YEAR)
    {
      int year = internalGet(YEAR);
      // Two-era systems have no year zero: 2 AE plus -3 gives newYear -1, which is stored as year
      // 2 in BE.
      if (internalGetEra() == AE)
      {
        int newYear;
        if ((newYear = year + amount) > 0)
          set(YEAR, newYear);
        else
        {
          set(YEAR, 1 - newYear);
          set(ERA, BE);
        }
      }
      else if (internalGetEra() == BE)
      {
        int newYear;
        // BE years run backwards, so adding subtracts: 2 BE plus 3 gives -1, which is stored as
        // year 2 in AE.
        if ((newYear = year - amount) > 0)
          set(YEAR, newYear);
        else
        {
          set(YEAR, 1 - newYear);
          set(ERA, AE);
        }
      }
      else if (internalGetEra() == getCurrentEra())
        set(YEAR, year + amount);
      else
        handleEra(internalGetEra(), year + amount);
      // Runs after the year change, so a day that is valid only in the old year's month is
      // clamped.
      pinDayOfMonth();
    }
    else if (field == MONTH)
    {
      int newMonth;
      int year = internalGet(YEAR);
      int dy;
      // dy is the floor of newMonth / 12. Month 10 plus 3 gives 13 and dy 1. Month 0 minus 1 gives
      // -1 and dy (0 / 12) - 1 = -1, moving back one year.
      if ((newMonth = internalGet(MONTH) + amount) >= 0)
        dy = newMonth / 12;
      else
        dy = (newMonth + 1) / 12 - 1;
      if (dy != 0)
        if (internalGetEra() == AE)
        {
          int newYear = year + dy;
          if (newYear > 0)
            set(YEAR, newYear);
          else
          {
            set(YEAR, 1 - newYear);
            set(ERA, BE);
          }
        }
        else if (internalGetEra() == BE)
        {
          int newYear = year - dy;
          if (newYear > 0)
            set(YEAR, newYear);
          else
          {
            set(YEAR, 1 - newYear);
            set(ERA, AE);
          }
        }
        else if (internalGetEra() == getCurrentEra())
          set(YEAR, year + dy);
        else
          handleEra(internalGetEra(), year + dy);
      // Wraps the month into 0..11. In Java, -1 % 12 is -1, so 12 is added to get 11.
      if (newMonth >= 0)
        set(MONTH, newMonth % 12);
      else
      {
        int m = newMonth % 12;
        if (m < 0)
          m += 12;
        set(MONTH, 0 + m);
      }
      // Pinning runs after both the year and the month are updated, so day 31 moved into a shorter
      // month becomes that month's last day, as given by monthLength.
      pinDayOfMonth();
    }
    else if (field == ERA)
    {
      // The era is clamped to the range from BE through getCurrentEra.
      int newEra;
      if ((newEra = internalGet(ERA) + amount) < 0)
        newEra = BE;
      if (newEra > getCurrentEra())
        newEra = getCurrentEra();
      set(ERA, newEra);
    }
    else
    {
      // adj marks units of a day or longer, where the wall-clock time should survive a
      // daylight-saving change; hours, minutes, seconds and milliseconds move the instant exactly.
      boolean adj = true;
      long delta = amount;
      switch (field)
      {
        case MINUTE: // '\f'
          delta *= ONE_MINUTE;
          adj = false;
          break;

        case DAY_OF_YEAR: // '\006'
        case DAY_OF_WEEK: // '\007'
        case DAY_OF_MONTH: // '\005'
          delta *= ONE_DAY;
          break;

        case HOUR_OF_DAY: // '\013'
        case HOUR: // '\n'
          delta *= ONE_HOUR;
          adj = false;
          break;

        case WEEK_OF_YEAR: // '\003'
        case WEEK_OF_MONTH: // '\004'
        case DAY_OF_WEEK_IN_MONTH: // '\b'
          delta *= ONE_WEEK;
          break;

        // Each AM_PM step is half a day in milliseconds.
        case AM_PM: // '\t'
          delta *= 43200000L;
          break;

        case SECOND: // '\r'
          delta *= ONE_SECOND;
          adj = false;
          break;

        case MILLISECOND: // '\016'
          adj = false;
          break;
          
        case NANOSECOND: // '\023'
          // Carries whole milliseconds out of the nanos. Only the sub-millisecond remainder is
          // added back to mNanos.
          long sum = mNanos % 1000000 + (long)amount;
          // floorDivide keeps a negative sum correct: sum -1 gives delta -1 ms and a remainder of
          // 999999 ns.
          delta = floorDivide(sum, 1000000L);
          // setTimeInMillis resets mNanos to the whole-millisecond value, so adding the remainder
          // afterwards restores the sub-millisecond digits. With mNanos 123456789 and amount
          // 600000, sum is 1056789 and delta is 1, so mNanos becomes 124000000 + 56789 =
          // 124056789.
          setTimeInMillis(mTime + delta);
          mNanos += (int)(sum - delta * 1000000L);
          internalSet(NANOSECOND, mNanos);
          return;
                    
        default:
          throw new IllegalArgumentException();
      }
      // For day-based units, the DST offsets before and after the move are compared. If the step
      // crosses a change, the instant is moved by the difference so the hour of day stays the
      // same; losing a DST offset of 3600000 ms shifts the result forward one hour.
      long a = 0L;
      if (adj)
        a = internalGet(DST_OFFSET);
      setTimeInMillis(mTime + delta);
      if (adj)
      {
        long b;
        if ((b = a - internalGet(DST_OFFSET)) != 0L)
          setTimeInMillis(mTime + b);
      }
    }
  }

  public void roll(int field, boolean up)
  {
    roll(field, up ? 1 : -1);
  }

  /**
   * Rolling changes one field within its range without carrying into larger fields. min and max
   * are looked up only for valid field indices; any other index reaches the default branch and
   * throws.
   */
  public void roll(int field, int amount)
  {
    if (amount == 0)
      return;
    int min = 0;
    int max = 0;
    if (field >= 0 && field < FIELD_COUNT)
    {
      complete();
      min = getMinimum(field);
      max = getMaximum(field);
    }
    switch (field)
    {
      // These fields fall through to the generic wrap at the end, using the subclass's minimum and
      // maximum.
      case ERA: // '\0'
      case YEAR: // '\001'
      case AM_PM: // '\t'
      case MINUTE: // '\f'
      case SECOND: // '\r'
      case MILLISECOND: // '\016'
      case NANOSECOND: // '\023'
        break;

      // Wraps only the month and leaves YEAR alone, then clamps DATE to the new month's length.
      case MONTH: // '\002'
        int month = (internalGet(MONTH) + amount) % 12;
        if (month < 0)
          month += 12;
        set(MONTH, month);
        int monthLen = monthLength(month);
        if (internalGet(DATE) > monthLen)
          set(DATE, monthLen);
        return;
        
      // The day of month wraps over the length of the current month instead of the field's overall
      // maximum.
      case DATE: // '\005'
        max = monthLength(internalGet(MONTH));
        break;

      // Works on the instant. preMonthTime is the same weekday and time in the month's first week,
      // and monthLength spans every occurrence of that weekday in the month. For DATE 17 of a
      // 30-day month, dowim 2 and wrc 1 give four occurrences (3, 10, 17, 24), and rolling by 2
      // wraps 17 to 3.
      case DAY_OF_WEEK_IN_MONTH: // '\b'
        long delta = amount * ONE_WEEK;
        int dowim = (internalGet(DATE) - 1) / 7;
        int wrc = (monthLength(internalGet(MONTH)) - internalGet(DATE)) / 7;
        long preMonthTime = mTime - dowim * ONE_WEEK;
        long monthLength = ONE_WEEK * (dowim + wrc + 1);
        // mTime briefly holds only the wrapped offset from preMonthTime; the following
        // setTimeInMillis adds the base back, and the DST check keeps the wall-clock time as add
        // does.
        mTime = (mTime + delta - preMonthTime) % monthLength;
        if (mTime < 0L)
          mTime += monthLength;
        long weekDstBefore = internalGet(DST_OFFSET);
        setTimeInMillis(mTime + preMonthTime);
        long weekDstShift;
        if ((weekDstShift = weekDstBefore - internalGet(DST_OFFSET)) != 0L)
          setTimeInMillis(mTime + weekDstShift);
        return;
        
      // Uses the same scheme over the whole year, where preYearTime is day 1 at the current time
      // of day. Day 365 of a 365-day year rolled by 1 becomes day 1 of the same year.
      case DAY_OF_YEAR: // '\006'
        delta = amount * ONE_DAY;
        long preYearTime = mTime - (internalGet(DAY_OF_YEAR) - 1) * ONE_DAY;
        int yearLength = yearLength();
        mTime = (mTime + delta - preYearTime) % (yearLength * ONE_DAY);
        if (mTime < 0L)
          mTime += yearLength * ONE_DAY;
        long yearDstBefore = internalGet(DST_OFFSET);
        setTimeInMillis(mTime + preYearTime);
        long yearDstShift;
        if ((yearDstShift = yearDstBefore - internalGet(DST_OFFSET)) != 0L)
          setTimeInMillis(mTime + yearDstShift);
        return;
        
      // Wraps within the week that starts on getFirstDayOfWeek, with preYearTime reused as the
      // start of that week. With SUNDAY as the first day, rolling SATURDAY by 1 gives the Sunday
      // six days earlier.
      case DAY_OF_WEEK: // '\007'
        delta = amount * ONE_DAY;
        int dow = internalGet(DAY_OF_WEEK) - getFirstDayOfWeek();
        if (dow < 0)
          dow += 7;
        preYearTime = mTime - dow * ONE_DAY;
        mTime = (mTime + delta - preYearTime) % ONE_WEEK;
        if (mTime < 0L)
          mTime += ONE_WEEK;
        long dowDstBefore = internalGet(DST_OFFSET);
        setTimeInMillis(mTime + preYearTime);
        long dowDstShift;
        if ((dowDstShift = dowDstBefore - internalGet(DST_OFFSET)) != 0L)
          setTimeInMillis(mTime + dowDstShift);
        return;
        
      // In this case month is reused. It first holds the relative weekday of day 1, then
      // firstDate, the date on which week 1 starts; that date is 0 or negative when week 1 begins
      // in the previous month. cMT ends as the length of the span of whole weeks that covers the
      // month.
      case WEEK_OF_MONTH: // '\004'
        int cM = internalGet(MONTH);
        int cDoW = internalGet(DAY_OF_WEEK) - getFirstDayOfWeek();
        if (cDoW < 0)
          cDoW += 7;
        month = (cDoW - internalGet(DATE) + 1) % 7;
        if (month < 0)
          month += 7;
        // A first partial week shorter than getMinimalDaysInFirstWeek is not week 1, so week 1
        // starts the following week, at 8 - month.
        if (7 - month < getMinimalDaysInFirstWeek())
          month = 8 - month;
        else
          month = 1 - month;
        monthLen = monthLength(cM);
        long cMT = monthLen + 7 - (monthLen - internalGet(DATE) + cDoW) % 7;
        int firstDate = month;
        cMT -= firstDate;
        // Example: a 30-day month whose day 1 starts the week, with one minimal day, has firstDate
        // 1 and cMT 35. Day 15 rolled by 3 weeks gives (15 + 21 - 1) % 35 = 0, so the date becomes
        // 1. Results outside the month are clamped to 1 or monthLen.
        int diff = (internalGet(DATE) + amount * 7 - firstDate) % (int)cMT;
        if (diff < 0)
          diff += (int)cMT;
        int ema = diff + firstDate;
        if (ema < 1)
          ema = 1;
        if (ema > monthLen)
          ema = monthLen;
        set(DATE, ema);
        return;
        
      case WEEK_OF_YEAR: // '\003'
        int woy = internalGet(WEEK_OF_YEAR);
        int cYear = internalGet(YEAR);
        int moy = internalGet(DAY_OF_YEAR);
        // Rebases the week's year. A January date in week 52 or later belongs to the previous
        // year's last week, and a later date in week 1 belongs to the next year's first week, so
        // moy is shifted to a day of year within that year.
        if (internalGet(MONTH) == JANUARY)
        {
          if (woy >= 52)
          {
            cYear--;
            moy += yearLength(cYear);
          }
        }
        else if (woy == 1)
        {
          moy -= yearLength(cYear);
          cYear++;
        }
        int sed = woy + amount;
        // Only results below 1 or above 52 are wrapped, using the number of weeks in cYear. l is
        // the relative weekday of the year's last day; the first partial week counts when it holds
        // at least the minimal days, and the last when the next year's share of it falls short.
        // With 52 weeks, 53 wraps to 1 and 0 wraps to 52.
        if (sed < 1 || sed > 52)
        {
          int d = yearLength(cYear);
          int s = internalGet(DAY_OF_WEEK) - getFirstDayOfWeek();
          if (s < 0)
            s += 7;
          int l = (d - moy + s) % 7;
          if (l < 0)
            l += 7;
          int absM = l + 1;
          int wer = d - absM;
          woy = wer / 7;
          if (wer - woy * 7 >= getMinimalDaysInFirstWeek())
            woy++;
          if (6 - l < getMinimalDaysInFirstWeek())
            woy++;
          sed = (sed + woy - 1) % woy + 1;
        }
        set(WEEK_OF_YEAR, sed);
        set(YEAR, cYear);
        return;

      // Shifts the instant by the hour difference instead of setting the field, with the range
      // taken from getMaximum. HOUR_OF_DAY 23 rolled by 2 with maximum 23 gives 1, a shift of -22
      // hours.
      case HOUR: // '\n'
      case HOUR_OF_DAY: // '\013'
        Date start = getTime();
        int oldHour = internalGet(field);
        int newHour = (oldHour + amount) % (max + 1);
        if (newHour < 0)
          newHour += max + 1;
        setTime(new Date(start.getTime() + ONE_HOUR * (newHour - oldHour)));
        return;

      default:
        throw new IllegalArgumentException();
    }
    // Generic wrap into [min, max]: MINUTE 58 rolled by 5 with range 0..59 gives (58 + 5) % 60 =
    // 3.
    int yearLen = max - min + 1;
    int result = (internalGet(field) + amount - min) % yearLen;
    if (result < 0)
      result += yearLen;
    set(field, result + min);
  }

  /**
   * Only the fields are invalidated, so the stored instant is kept and expressed in the new zone
   * at the next get.
   */
  public void setTimeZone(TimeZone value)
  {
    m_Zone = value;
    m_AreFieldsSet = false;
  }

  public TimeZone getTimeZone()
  {
    return m_Zone;
  }

  public int getType()
  {
    return mCalendarType;
  }

  /**
   * Returns the locales that java.text.DateFormat reports.
   */
  public synchronized static Locale[] getAvailableLocales()
  {
    return DateFormat.getAvailableLocales();
  }

  public void setLenient(boolean lenient)
  {
    m_Lenient = lenient;
  }

  public boolean isLenient()
  {
    return m_Lenient;
  }

  /**
   * Changing the week definition drops only week fields that were computed and keeps user-set
   * ones, so the next complete recomputes them.
   */
  public void setFirstDayOfWeek(int day)
  {
    if (m_FirstDayOfWeek == day)
    {
      return;
    }
    else
    {
      m_FirstDayOfWeek = day;
      invalidateWeekFields();
      return;
    }
  }

  public int getFirstDayOfWeek()
  {
    return m_FirstDayOfWeek;
  }

  public void setMinimalDaysInFirstWeek(int n)
  {
    if (m_MinimalDaysInFirstWeek == n)
    {
      return;
    }
    else
    {
      m_MinimalDaysInFirstWeek = n;
      invalidateWeekFields();
      return;
    }
  }

  public int getMinimalDaysInFirstWeek()
  {
    return m_MinimalDaysInFirstWeek;
  }

  public abstract boolean isLeapYear(int year);

  public abstract int getMinimum(int field);

  public abstract int getMaximum(int field);

  public abstract int getGreatestMinimum(int field);

  public abstract int getLeastMaximum(int field);

  /**
   * Probes downwards from getGreatestMinimum on a lenient clone. It stops at the first value that
   * does not read back unchanged and returns the last value that did; the receiver is not
   * modified.
   */
  public int getActualMinimum(int field)
  {
    int fieldValue = getGreatestMinimum(field);
    int endValue = getMinimum(field);
    if(fieldValue == endValue)
      return fieldValue;
    Calendar work = (Calendar)clone();
    work.setLenient(true);
    int result = fieldValue;
    do
    {
      work.set(field, fieldValue);
      if(work.get(field) != fieldValue)
        break;
      result = fieldValue;
    } while(--fieldValue >= endValue);
    return result;
  }

  /**
   * Mirrors getActualMinimum, going upwards from getLeastMaximum. For week fields, DAY_OF_WEEK is
   * set to the first day of the week before probing, so every week probe is paired with a weekday
   * in computeJulianDay.
   */
  public int getActualMaximum(int field)
  {
    int fieldValue = getLeastMaximum(field);
    int endValue = getMaximum(field);
    if(fieldValue == endValue)
      return fieldValue;
    Calendar work = (Calendar)clone();
    work.setLenient(true);
    if(field == WEEK_OF_YEAR || field == WEEK_OF_MONTH)
      work.set(DAY_OF_WEEK, m_FirstDayOfWeek);
    int result = fieldValue;
    do
    {
      work.set(field, fieldValue);
      if(work.get(field) != fieldValue)
        break;
      result = fieldValue;
    } while(++fieldValue <= endValue);
    return result;
  }

  /**
   * Copies the field and stamp arrays and clones the zone, so the copy can be changed without
   * affecting this calendar.
   */
  public Object clone()
  {
    try
    {
      Calendar that = (Calendar)super.clone();
      that.mFields = new int[FIELD_COUNT];
      that.mStamp = new int[FIELD_COUNT];
      System.arraycopy(mFields, 0, that.mFields, 0, FIELD_COUNT);
      System.arraycopy(mStamp, 0, that.mStamp, 0, FIELD_COUNT);
      that.m_Zone = (TimeZone)m_Zone.clone();
      return that;
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError();
    }
  }

  /**
   * Prints '?' for the time when it is stale and for each field whose stamp is UNSET.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append(getClass().getName());
    buffer.append("[time=");
    buffer.append(m_IsTimeSet ? String.valueOf(mTime) : "?");
    buffer.append(",areFieldsSet=");
    buffer.append(m_AreFieldsSet);
    buffer.append(",areAllFieldsSet=");
    buffer.append(m_AreAllFieldsSet);
    buffer.append(",lenient=");
    buffer.append(m_Lenient);
    buffer.append(",zone=");
    buffer.append(m_Zone);
    buffer.append(",firstDayOfWeek=");
    buffer.append(m_FirstDayOfWeek);
    buffer.append(",minimalDaysInFirstWeek=");
    buffer.append(m_MinimalDaysInFirstWeek);
    for (int i = 0; i < FIELD_COUNT; i++)
    {
      buffer.append(FIELD_NAME[i]);
      buffer.append(isSet(i) ? String.valueOf(mFields[i]) : "?");
    }
    buffer.append(']');
    return buffer.toString();
  }

  protected abstract int[] fieldInfo(long time);

  protected abstract long yearToJulianDay(int era, int year);

  protected abstract int monthDays(int month, int year);

  protected abstract int monthDays(int month);

  protected abstract int monthLength(int month, int year);

  protected abstract int monthLength(int month);

  protected abstract int yearLength(int year);

  protected abstract int yearLength();

  protected abstract void handleEra(int era, int year);

  protected abstract int getCurrentEra();

  /**
   * Falls back to getCurrentEra when ERA has never been set.
   */
  protected final int internalGetEra()
  {
    return isSet(ERA) ? internalGet(ERA) : getCurrentEra();
  }

  /**
   * Brings both sides up to date: first the time from the fields, then the fields from the time.
   */
  private void complete()
  {
    if (!m_IsTimeSet)
      updateTime();
    if (!m_AreFieldsSet)
    {
      computeFields();
      m_AreFieldsSet = true;
      m_AreAllFieldsSet = true;
    }
  }

  /**
   * In lenient mode, or when only some fields were set, the fields are marked stale so complete
   * recomputes all of them from the new time, which normalises values such as MONTH 13.
   */
  private void updateTime()
  {
    computeTime();
    if (isLenient() || !m_AreAllFieldsSet)
      m_AreFieldsSet = false;
    m_IsTimeSet = true;
  }

  /**
   * Strict mode rejects out-of-range fields before anything is computed. A missing YEAR defaults
   * to EPOCH_YEAR.
   */
  private void computeTime()
  {
    if (!isLenient() && !validateFields())
      throw new IllegalArgumentException();
    int year = mStamp[YEAR] != UNSET ? internalGet(YEAR) : EPOCH_YEAR;
    // bit mask of the fields used to compute the time; YEAR is always used
    int fieldMask = 1 << YEAR;
    int era = getCurrentEra();
    if (mStamp[ERA] != UNSET)
    {
      era = internalGet(ERA);
      fieldMask |= 1 << ERA;
    }
    // computeJulianDay reports the fields it used by updating this one-element mask holder.
    int pinfo[] = { fieldMask };
    long julianDay = computeJulianDay(era, year, pinfo);
    fieldMask = pinfo[0];
    int millisInDay = 0;
    int hourOfDayStamp = mStamp[HOUR_OF_DAY];
    int hourStamp = mStamp[HOUR];
    // The later of HOUR and HOUR_OF_DAY wins. AM_PM applies only with HOUR, and PM adds 12 hours.
    int bestHourStamp = hourStamp > hourOfDayStamp ? hourStamp : hourOfDayStamp;
    if (bestHourStamp != UNSET)
    {
      if (bestHourStamp == hourOfDayStamp)
      {
        millisInDay += internalGet(HOUR_OF_DAY);
        fieldMask |= 1 << HOUR_OF_DAY;
      }
      else
      {
        millisInDay += internalGet(HOUR);
        fieldMask |= 1 << HOUR;
        if (mStamp[AM_PM] != UNSET)
        {
          millisInDay += 12 * internalGet(AM_PM);
          fieldMask |= 1 << AM_PM;
        }
      }
    }
    // Builds the milliseconds in the day by successive multiplication: 14:30:15 plus 250 ms gives
    // ((14 * 60 + 30) * 60 + 15) * 1000 + 250 = 52215250.
    millisInDay *= 60;
    if (mStamp[MINUTE] != UNSET)
    {
      millisInDay += internalGet(MINUTE);
      fieldMask |= 1 << MINUTE;
    }
    millisInDay *= 60;
    if (mStamp[SECOND] != UNSET)
    {
      millisInDay += internalGet(SECOND);
      fieldMask |= 1 << SECOND;
    }
    millisInDay *= 1000;
    // the millisecond value itself is carried by NANOSECOND
    if (mStamp[MILLISECOND] != UNSET)
    {
      fieldMask |= 1 << MILLISECOND;
    }
    
    // mNanos is taken from NANOSECOND here, so a time built from fields keeps its sub-millisecond
    // part.
    if(mStamp[NANOSECOND] != UNSET)
    {
      mNanos = internalGet(NANOSECOND);
      millisInDay += mNanos/1000000;
      fieldMask |= 1 << NANOSECOND;
    }
    
    long millis = julianDayToMillis(julianDay) + millisInDay;
    // An explicit ZONE_HOUR or ZONE_MINUTE (stamp of MINIMUM_USER_STAMP or more) takes precedence
    // over ZONE_OFFSET, DST_OFFSET and the zone.
    if (mStamp[ZONE_HOUR] < 2 && mStamp[ZONE_MINUTE] < 2)
    {
      int rawOffset;
      if (mStamp[ZONE_OFFSET] >= 2)
      {
        rawOffset = internalGet(ZONE_OFFSET);
        fieldMask |= 1 << ZONE_OFFSET;
      }
      else
      {
        rawOffset = m_Zone.getRawOffset();
      }
      int dstOffset;
      // A user-set DST_OFFSET is added to the raw offset. Otherwise the zone's DST offset is
      // looked up at the local time read as standard time.
      if (mStamp[DST_OFFSET] >= 2)
      {
        dstOffset = rawOffset + internalGet(DST_OFFSET);
        fieldMask |= 1 << DST_OFFSET;
      }
      else
      {
        int dst[] = getOffset(millis - rawOffset, m_Zone);
        dstOffset = dst[1];
        // If the DST offset one dstOffset earlier differs, the local time lies at a
        // standard-to-daylight switch. Strict mode rejects it, and lenient mode treats it as
        // standard time.
        if (isInSTDToDSTTransition(millis, rawOffset, dstOffset))
        {
          if (!isLenient())
            throw new IllegalArgumentException();
          dstOffset = 0;
        }
        dstOffset += rawOffset;
      }
      mTime = millis - dstOffset;
    }
    else
    {
      int offset = 0;
      int hourOffset = 0;
      if (mStamp[ZONE_HOUR] >= 2)
      {
        hourOffset = internalGet(ZONE_HOUR) * MILLIS_PER_HOUR;
        fieldMask |= 1 << ZONE_HOUR;
      }
      int minuteOffset = 0;
      if (mStamp[ZONE_MINUTE] >= 2)
      {
        minuteOffset = internalGet(ZONE_MINUTE) * MILLIS_PER_MINUTE;
        fieldMask |= 1 << ZONE_MINUTE;
      }
      // The sign of ZONE_HOUR applies to the minutes too: ZONE_HOUR -5 and ZONE_MINUTE 30 give
      // -19800000 ms. With ZONE_HOUR 0, ZONE_MINUTE carries its own sign.
      if (hourOffset > 0)
        offset = hourOffset + minuteOffset;
      else if(hourOffset < 0)
        offset = hourOffset - minuteOffset;
      else
        offset = minuteOffset;
      mTime = millis - offset;
    }
    // Lenient mode refreshes the field values from the new instant before the stamps are reset
    // below.
    if (isLenient())
    {
      computeFieldsImpl();
    }
    // User-set fields that the computation used become INTERNALLY_SET and the rest are cleared, so
    // settings that were not used do not affect the next computation.
    for (int i = 0; i < mFields.length; i++)
    {
      if (!isSet(i))
        continue;
      int mask = 1 << i;
      if ((fieldMask & mask) != mask)
        internalClear(i);
      else
        mStamp[i] = INTERNALLY_SET;
    }
  }

  /**
   * Compares the DST offset at the standard-time guess with the offset one dstOffset earlier; no
   * DST, or equal offsets, means no transition.
   */
  private boolean isInSTDToDSTTransition(long millis, int rawOffset, int dstOffset)
  {
    if (dstOffset != 0)
    {
      int dstOffset1 = getOffset((millis - rawOffset) - dstOffset, m_Zone)[1];
      if (dstOffset != dstOffset1)
        return true;
    }
    return false;
  }

  /**
   * Marks every field INTERNALLY_SET, so any later set call outranks them in computeJulianDay.
   */
  private void computeFields()
  {
    computeFieldsImpl();
    for (int i = 0; i < FIELD_COUNT; i++)
      mStamp[i] = INTERNALLY_SET;
  }

  /**
   * Converts to local wall time by adding the zone's total offset, clamping to Long.MAX_VALUE or
   * Long.MIN_VALUE if the addition overflows.
   */
  private void computeFieldsImpl()
  {
    int offsets[] = getOffset(mTime, m_Zone);
    int rawOffset = offsets[0];
    int dstOffset = offsets[1];
    int totalOffset = rawOffset + dstOffset;
    long millis = mTime + totalOffset;
    if (mTime > 0L && millis < 0L && totalOffset > 0)
      millis = Long.MAX_VALUE;
    else if (mTime < 0L && millis > 0L && totalOffset < 0)
      millis = Long.MIN_VALUE;
    timeToFields(millis, false);
    // dayMillis is the floor remainder within the day, so times before the epoch still give 0 to
    // ONE_DAY - 1. Hour 15 yields AM_PM 1 and HOUR 3.
    long dayMillis = millis - floorDivide(millis, ONE_DAY) * ONE_DAY;
    if (dayMillis < 0L)
      dayMillis += ONE_DAY;
    int millisInDay = (int)dayMillis;
    internalSet(MILLISECOND, millisInDay % 1000);
    millisInDay /= 1000;
    internalSet(SECOND, millisInDay % 60);
    millisInDay /= 60;
    internalSet(MINUTE, millisInDay % 60);
    millisInDay /= 60;
    internalSet(HOUR_OF_DAY, millisInDay);
    internalSet(AM_PM, millisInDay / 12);
    internalSet(HOUR, millisInDay % 12);
    internalSet(ZONE_OFFSET, rawOffset);
    internalSet(DST_OFFSET, dstOffset);
    // ZONE_HOUR and ZONE_MINUTE share the offset's sign because Java division truncates: -3:30
    // gives -3 and -30.
    internalSet(ZONE_HOUR, totalOffset / MILLIS_PER_HOUR);
    internalSet(ZONE_MINUTE, (totalOffset % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE);
    internalSet(NANOSECOND, mNanos);
    // CENTURY counts years 1 to 100 as century 1, so 1900 gives 19 and 1901 gives 20.
    internalSet(CENTURY, internalGet(YEAR)/100 + ((internalGet(YEAR)%100 > 0) ? 1 : 0));
  }

  /**
   * Returns {raw offset, DST offset} for an epoch-millisecond instant. The Gregorian fields of the
   * local standard time are passed to TimeZone.getOffset, and its result minus the raw offset is
   * the DST part.
   */
  private final int[] getOffset(long millis, TimeZone zone)
  {
    int rawOffset = zone.getRawOffset();
    long dstMillis = millis + rawOffset;
    if (millis > 0L && dstMillis < 0L && rawOffset > 0)
      dstMillis = Long.MAX_VALUE;
    else if (millis < 0L && dstMillis > 0L && rawOffset < 0)
      dstMillis = Long.MIN_VALUE;
    long julianDay = millisToJulianDay(dstMillis);
    int fields[] = gregorianFieldInfo(julianDay);
    int era = fields[0];
    int year = fields[1];
    int month = fields[2];
    int date = fields[3];
    int dayOfWeek = fields[4];
    long dayMillis = dstMillis;
    long d = dayMillis / ONE_DAY;
    dayMillis -= d * ONE_DAY;
    if (dayMillis < 0L)
      dayMillis += ONE_DAY;
    int dstOffset = zone.getOffset(era, year, month, date, dayOfWeek, (int)dayMillis) - rawOffset;
    
    // When the zone reports daylight time but getOffset returned no DST part, the DST amount is
    // read by reflection from TimeZone.getDSTSavings. If that lookup or call throws, dstOffset
    // stays 0.
    if (zone.inDaylightTime(new Date(millis)) || dstOffset != 0)
    {
      if (dstOffset == 0)
        try
        {
          Class tzClass = timeZoneClass == null ? (timeZoneClass = classLiteral("java.util.TimeZone")) : timeZoneClass;
          Method getDSTSavings = tzClass.getMethod("getDSTSavings", new Class[0]);
          dstOffset = ((Integer)getDSTSavings.invoke(zone, (Object[])null)).intValue();
        }
        catch (NoSuchMethodException e){}
        catch (Exception e) {}
    }
    
    int result[] = new int[2];
    result[0] = rawOffset;
    result[1] = dstOffset;
    return result;
  }

  /**
   * Resolves the date part to a Julian day from whichever field group was set most recently: DATE;
   * WEEK_OF_MONTH or DAY_OF_WEEK_IN_MONTH with DAY_OF_WEEK; DAY_OF_YEAR; or WEEK_OF_YEAR with
   * DAY_OF_WEEK. The fields it uses are OR'ed into fieldMaskHolder[0].
   */
  private final long computeJulianDay(int era, int year, int fieldMaskHolder[])
  {
    boolean useMonth = false;
    int month = 0;
    int dayOfMonth = 0;
    long julianDay = 0L;
    int fieldMask = fieldMaskHolder[0];
    int dow = mStamp[DAY_OF_WEEK];
    int moy = mStamp[MONTH];
    int dom = mStamp[DATE];
    // A week-based pair counts only when both of its fields are set, and it takes the later of the
    // two stamps.
    int woms = aggregateStamp(mStamp[WEEK_OF_MONTH], dow);
    int dowim = aggregateStamp(mStamp[DAY_OF_WEEK_IN_MONTH], dow);
    int doy = mStamp[DAY_OF_YEAR];
    int woy = aggregateStamp(mStamp[WEEK_OF_YEAR], dow);
    int bestStamp = dom;
    if (woms > bestStamp)
      bestStamp = woms;
    if (dowim > bestStamp)
      bestStamp = dowim;
    if (doy > bestStamp)
      bestStamp = doy;
    if (woy > bestStamp)
      bestStamp = woy;
    // With no complete group, partly set week fields are tried. If none of those is set either,
    // the MONTH stamp is copied into dom, which selects the month path with day 1.
    if (bestStamp == UNSET)
    {
      woms = mStamp[WEEK_OF_MONTH];
      dowim = Math.max(mStamp[DAY_OF_WEEK_IN_MONTH], dow);
      bestStamp = Math.max(Math.max(woms, dowim), mStamp[WEEK_OF_YEAR]);
      if (bestStamp == UNSET)
        bestStamp = dom = moy;
    }
    // The month path wins for DATE, or for a week-of-month or weekday-in-month group that is not
    // older than WEEK_OF_YEAR. Otherwise the year path uses DAY_OF_YEAR or WEEK_OF_YEAR.
    if (bestStamp == dom || bestStamp == woms && mStamp[WEEK_OF_MONTH] >= mStamp[WEEK_OF_YEAR] || bestStamp == dowim && mStamp[DAY_OF_WEEK_IN_MONTH] >= mStamp[WEEK_OF_YEAR])
    {
      useMonth = true;
      month = moy != UNSET ? internalGet(MONTH) - 0 : 0;
      // An out-of-range month carries into the year by floor division: month 14 gives year + 1 and
      // month 2, and month -1 gives year - 1 and month 11.
      if (month < 0 || month > 11)
      {
        int rem[] = new int[1];
        year += floorDivide(month, 12, rem);
        month = rem[0];
      }
      fieldMask |= 1 << MONTH;
    }
    // The code treats firstDayOfYear + 1 as the year's first day, so adding a 1-based day of year
    // or day of month lands on the right day.
    long firstDayOfYear = yearToJulianDay(era, year);
    int firstDayOfWeek = getFirstDayOfWeek();
    int minimalDaysInFirstWeek = getMinimalDaysInFirstWeek();
    // For BE the year is mapped to 1 - year before month lengths are looked up, so 1 BE becomes
    // year 0.
    int monthYear = era == BE ? 1 - year : year;
    int relDow;
    int wfdm;
    int wfdm2;
    if (useMonth)
    {
      long firstDayOfMonth = firstDayOfYear + monthDays(month, monthYear);
      if (bestStamp == dom)
      {
        if (mStamp[DATE] != UNSET)
        {
          dayOfMonth = internalGet(DATE);
          fieldMask |= 1 << DATE;
        }
        else
        {
          dayOfMonth = 1;
        }
      }
      else
      {
        // Weekday of day 1 relative to getFirstDayOfWeek, from 0 to 6. wfdm is then the date in
        // week 1's row that has the requested weekday, and it may be 0 or negative.
        int firstDayOfMonthDow = julianDayToDayOfWeek(firstDayOfMonth + 1L) - firstDayOfWeek;
        if (firstDayOfMonthDow < 0)
          firstDayOfMonthDow += 7;
        relDow = 0;
        if (dow != UNSET)
        {
          relDow = internalGet(DAY_OF_WEEK) - firstDayOfWeek;
          if (relDow < 0)
            relDow += 7;
          fieldMask |= 1 << DAY_OF_WEEK;
        }
        wfdm = 1 - firstDayOfMonthDow + relDow;
        if (bestStamp == woms)
        {
          // If the first partial week has fewer than the minimal days, week 1 is the next row.
          if (7 - firstDayOfMonthDow < minimalDaysInFirstWeek)
            wfdm += 7;
          dayOfMonth = wfdm + 7 * (internalGet(WEEK_OF_MONTH) - 1);
          fieldMask |= 1 << WEEK_OF_MONTH;
        }
        else
        {
          // For DAY_OF_WEEK_IN_MONTH, wfdm moves to the first matching date inside the month: day
          // 1 with relative weekday 3 and requested weekday 1 gives -1, then 6, and count 2 gives
          // 13. Negative counts go back from the end: count -1 in a 31-day month gives 6 + 7 *
          // ((31 - 6) / 7) = 27.
          if (wfdm < 1)
            wfdm += 7;
          wfdm2 = 1;
          if (mStamp[DAY_OF_WEEK_IN_MONTH] != UNSET)
          {
            wfdm2 = internalGet(DAY_OF_WEEK_IN_MONTH);
            fieldMask |= 1 << DAY_OF_WEEK_IN_MONTH;
          }
          if (wfdm2 >= 0)
            dayOfMonth = wfdm + 7 * (wfdm2 - 1);
          else
            dayOfMonth = wfdm + 7 * ((monthLength(month, monthYear) - wfdm) / 7 + wfdm2 + 1);
        }
      }
      julianDay = firstDayOfMonth + dayOfMonth;
    }
    else
    {
      if (bestStamp == doy)
      {
        julianDay = firstDayOfYear + internalGet(DAY_OF_YEAR);
        fieldMask |= 1 << DAY_OF_YEAR;
      }
      else
      {
        int firstDayOfYearDow = julianDayToDayOfWeek(firstDayOfYear + 1L) - firstDayOfWeek;
        if (firstDayOfYearDow < 0)
          firstDayOfYearDow += 7;
        relDow = 0;
        if (dow != UNSET)
        {
          relDow = internalGet(DAY_OF_WEEK) - firstDayOfWeek;
          if (relDow < 0)
            relDow += 7;
          fieldMask |= 1 << DAY_OF_WEEK;
        }
        // Same row arithmetic over the year: wfdm is the day of year in week 1 with the requested
        // weekday, moved a week later when the first partial week is too short.
        wfdm = 1 - firstDayOfYearDow + relDow;
        if (7 - firstDayOfYearDow < minimalDaysInFirstWeek)
        {
          wfdm += 7;
        }
        wfdm2 = (wfdm + 7 * (internalGet(WEEK_OF_YEAR) - 1));
        fieldMask |= 1 << WEEK_OF_YEAR;
        julianDay = firstDayOfYear + wfdm2;
      }
    }
    fieldMaskHolder[0] = fieldMask;
    return julianDay;
  }

  /**
   * Fills the date fields from the subclass's fieldInfo, then, unless quick is set, the week
   * fields using the locale's week rules. The day of year from fieldInfo is zero-based, hence the
   * increment.
   */
  private final void timeToFields(long millis, boolean quick)
  {
    long julianDay = millisToJulianDay(millis);
    int fields[] = fieldInfo(julianDay);
    int era = fields[0];
    int year = fields[1];
    int month = fields[2];
    int day = fields[3];
    int dow = fields[4];
    int doy = fields[5];
    internalSet(ERA, era);
    internalSet(YEAR, year);
    internalSet(MONTH, month + 0);
    internalSet(DATE, day);
    internalSet(DAY_OF_WEEK, dow);
    doy++;
    internalSet(DAY_OF_YEAR, doy);
    if (quick)
      return;
    // Turns the year into a single signed count, with BE mapped to 1 - year, for yearLength.
    year = era == AE ? year : 1 - year;
    int firstDayOfWeek = getFirstDayOfWeek();
    int minimalDaysInFirstWeek = getMinimalDaysInFirstWeek();
    int relDow = (dow + 7 - firstDayOfWeek) % 7;
    // Relative weekday of the year's first day: dow - (doy - 1) - firstDayOfWeek, with 700, a
    // multiple of 7, added so the operand stays non-negative.
    int relDowJan1 = (dow - doy + 701 - firstDayOfWeek) % 7;
    int woy = (doy - 1 + relDowJan1) / 7;
    if (7 - relDowJan1 >= minimalDaysInFirstWeek)
      woy++;
    // Late in the year, a date belongs to week 1 of the next year when the days after the year's
    // last day in its week reach the minimal days. A date in week 0 is numbered as the last week
    // of the previous year.
    if (doy > 359)
    {
      int length = yearLength(year);
      int relDowDec31 = (relDow + length - doy) % 7;
      if (relDowDec31 < 0)
        relDowDec31 += 7;
      if (6 - relDowDec31 >= minimalDaysInFirstWeek && (doy + 7) - relDow > length)
        woy = 1;
    }
    else if (woy == 0)
    {
      woy = weekNumber(doy + yearLength(year - 1), dow);
    }
    internalSet(WEEK_OF_YEAR, woy);
    internalSet(WEEK_OF_MONTH, weekNumber(day, dow));
    internalSet(DAY_OF_WEEK_IN_MONTH, (day - 1) / 7 + 1);
  }

  /**
   * Floor division keeps instants before the epoch on the earlier day: millis -1 maps to
   * EPOCH_JULIAN_DAY - 1.
   */
  private final long millisToJulianDay(long millis)
  {
    return EPOCH_JULIAN_DAY + floorDivide(millis, ONE_DAY);
  }

  private static final long julianDayToMillis(long julian)
  {
    return (julian - EPOCH_JULIAN_DAY) * ONE_DAY;
  }

  /**
   * Maps a Julian day to 1..7 with SUNDAY = 1: EPOCH_JULIAN_DAY gives (2440589 % 7) + 1 = 5,
   * THURSDAY. The +8 branch handles negative remainders.
   */
  private static final int julianDayToDayOfWeek(long julian)
  {
    int dow = (int)((julian + 1L) % 7L);
    return dow + (dow < 0 ? 8 : 1);
  }

  /**
   * Stamp of a two-field group: 0 unless both fields are set, otherwise the later of the two.
   */
  private static final int aggregateStamp(int stamp, int dow)
  {
    return (stamp == UNSET || dow == UNSET) ? 0 : Math.max(stamp, dow);
  }

  /**
   * Week number of desiredDay in a period where that day falls on weekday dayOfPeriod. A leading
   * partial week is week 1 only if it holds at least the minimal days; otherwise it is week 0.
   */
  private final int weekNumber(int desiredDay, int dayOfPeriod)
  {
    int periodStartDayOfWeek = (dayOfPeriod - getFirstDayOfWeek() - desiredDay + 1) % 7;
    if (periodStartDayOfWeek < 0)
      periodStartDayOfWeek += 7;
    int weekNo = (desiredDay + periodStartDayOfWeek - 1) / 7;
    if (7 - periodStartDayOfWeek >= getMinimalDaysInFirstWeek())
      weekNo++;
    return weekNo;
  }

  /**
   * Clamps DATE to the month length after add changes YEAR or MONTH: DATE 31 moved into a 30-day
   * month becomes 30.
   */
  private final void pinDayOfMonth()
  {
    int monthLen = monthLength(internalGet(MONTH));
    if (internalGet(DATE) > monthLen)
      set(DATE, monthLen);
  }

  private final boolean boundsCheck(int value, int field)
  {
    return value >= getMinimum(field) && value <= getMaximum(field);
  }

  /**
   * Renumbers user stamps to consecutive values from MINIMUM_USER_STAMP, keeping their order, and
   * restarts the counter after them. Stamps {0, 1, 5, 9} become {0, 1, 2, 3}, and mNextStamp
   * becomes 4.
   */
  private final void adjustStamp()
  {
    int min = MINIMUM_USER_STAMP;
    int max = min;
    do
    {
      int next = Integer.MAX_VALUE;
      for (int i = 0; i < mStamp.length; i++)
      {
        int v = mStamp[i];
        if (v >= min && next > v)
          next = v;
        if (max < v)
          max = v;
      }
      if (max != next && next == Integer.MAX_VALUE)
        break;
      for (int i = 0; i < mStamp.length; i++)
        if (mStamp[i] == next)
          mStamp[i] = min;
      min++;
      if (next == max)
        break;
    } while (true);
    mNextStamp = min;
  }

  /**
   * Strict-mode check. Every set field must lie within getMinimum..getMaximum, except DATE and
   * DAY_OF_YEAR, which are checked only when user-set, against the current month and year length.
   * DAY_OF_WEEK_IN_MONTH 0 is rejected.
   */
  private boolean validateFields()
  {
    for (int field = 0; field < FIELD_COUNT; field++)
    {
      if (field != DATE && field != DAY_OF_YEAR && isSet(field) && !boundsCheck(internalGet(field), field))
        return false;
    }
    if (mStamp[DATE] >= MINIMUM_USER_STAMP)
    {
      int date = internalGet(DATE);
      if (date < getMinimum(DATE) || date > monthLength(internalGet(MONTH)))
        return false;
    }
    if (mStamp[DAY_OF_YEAR] >= MINIMUM_USER_STAMP)
    {
      int doy = internalGet(DAY_OF_YEAR);
      if (doy < 1 || doy > yearLength())
        return false;
    }
    if (isSet(DAY_OF_WEEK_IN_MONTH) && 0 == internalGet(DAY_OF_WEEK_IN_MONTH))
      return false;
    return true;
  }

  private void invalidateWeekFields()
  {
    if (mStamp[WEEK_OF_MONTH] == INTERNALLY_SET)
    {
      mStamp[WEEK_OF_MONTH] = UNSET;
      m_AreFieldsSet = false;
    }
    if (mStamp[WEEK_OF_YEAR] == INTERNALLY_SET)
    {
      mStamp[WEEK_OF_YEAR] = UNSET;
      m_AreFieldsSet = false;
    }
  }
  
  /**
   * Maps a type code to a subclass. Both Hijrah codes use the same class, and setType is called
   * only for ENGLISH_HIJRAH.
   */
  private static Calendar createCalendar(TimeZone zone, Locale locale, int calendarType)
  {
    Calendar jcal = null;
    switch(calendarType)
    {
      case GREGORIAN:
        jcal = new GregorianCalendar(zone, locale);
        break;
      case JAPANESE_IMPERIAL:
        jcal = new JapaneseCalendar(zone, locale);
        break;
      case THAI_BUDDHA:
        jcal = new BuddhistCalendar(zone, locale);
        break;
      case ENGLISH_HIJRAH:
        jcal = new HijrahCalendar(zone, locale);
         ((HijrahCalendar)jcal).setType(ENGLISH_HIJRAH);
        break;
      case ARABIC_HIJRAH:
        jcal = new HijrahCalendar(zone, locale);
        break;
      case ROC_OFFICIAL:
        jcal = new ROCCalendar(zone, locale);
        break;
      default:
        jcal = new GregorianCalendar(zone, locale);
        break;
    }  
    return jcal;
  }  
  
  /**
   * Reads the first day of week and the minimal days from java.util.Calendar once per locale, then
   * reuses the cached pair for later instances.
   */
  private void setWeekCountData(Locale locale)
  {
    int dow[] = (int[])m_CachedLocaleData.get(locale);
    if(dow == null)
    {
      java.util.Calendar jcal = java.util.Calendar.getInstance(locale);
      dow = new int[2];
      dow[0] = jcal.getFirstDayOfWeek();
      dow[1] = jcal.getMinimalDaysInFirstWeek();
      m_CachedLocaleData.put(locale, dow);
    }
    m_FirstDayOfWeek = dow[0];
    m_MinimalDaysInFirstWeek = dow[1];
  }
  
  /**
   * Floor division for a positive denominator: -1 / 1000 gives ((-1 + 1) / 1000) - 1 = -1, rather
   * than Java's 0.
   */
  private static final long floorDivide(long numerator, long denominator)
  {
    return numerator >= 0L ? numerator / denominator : ((numerator + 1L) / denominator) - 1L;
  }

  /**
   * Floor division that also returns a non-negative remainder: -1 divided by 12 gives quotient -1
   * and remainder 11.
   */
  private static final int floorDivide(int numerator, int denominator, int remainder[])
  {
    if(numerator >= 0)
    {
      remainder[0] = numerator % denominator;
      return numerator / denominator;
    } else
    {
      int quotient = ((numerator + 1) / denominator) - 1;
      remainder[0] = numerator - (quotient * denominator);
      return quotient;
    }
  }

  /**
   * Same as above for a long numerator; the quotient must fit in an int.
   */
  private static final int floorDivide(long numerator, int denominator, int remainder[])
  {
    if(numerator >= 0L)
    {
      remainder[0] = (int)(numerator % (long)denominator);
      return (int)(numerator / (long)denominator);
    } else
    {
      int quotient = (int)(((numerator + 1L) / (long)denominator) - 1L);
      remainder[0] = (int)(numerator - (quotient * denominator));
      return quotient;
    }
  }
  
  /**
   * Computes proleptic Gregorian era, year, month, day, weekday and zero-based day of year for a
   * Julian day; getOffset uses it whatever the subclass. Days since January 1 of year 1 are split
   * into 400-year cycles of 146097 days, then 100-year, 4-year and 1-year cycles.
   */
  final int[] gregorianFieldInfo(long julianDay)
  {
    
    long julianNumber = julianDay - GREGORIAN_JAN_1_1_JULIAN_DAY;

    int n400 = 0;
    int n100 = 0;
    int n4 = 0;
    int n1 = 0;
    int d1 = 0;

    if (julianNumber > 0) {
        n400 = (int)(julianNumber / (400*365 + 97));
        d1 = (int)(julianNumber % (400*365 + 97));
        n100 = d1 / (100*365 + 24);
        d1 = d1 % (100*365 + 24);
        n4 = d1 / (4*365 + 1);
        d1 = d1 % (4*365 + 1);
        n1 = d1 / 365;
        d1 = d1 % 365;
    } else {
        int[] r = new int[1];
        n400 = floorDivide(julianNumber, (400*365 + 97), r);
        n100 = floorDivide(r[0], (100*365 + 24), r);
        n4 = floorDivide(r[0], (4*365 + 1), r);
        n1 = floorDivide(r[0], 365, r);
        d1 = r[0];
    }

    int year = (400 * n400) + (100 * n100) + (4 * n4) + n1
                + (((n100 == 4) || (n1 == 4)) ? 0 : 1);
    // n100 or n1 equal to 4 means the last day of a leap cycle: it is day 365 of the year that
    // ends the cycle, so the year is not advanced.
    if((n100 == 4)||(n1 == 4))
     d1 = 365;

    boolean isLeap = (((year&3) == 0) && ((year%100 != 0) || (year%400 == 0)));

    // julianNumber 0 falls on a Monday: (0 + 1) % 7 + 1 = 2 = MONDAY.
    int dow = (int)((julianNumber + 1) % 7);

    int _dayOfYear = d1;
    int _month = 0;
    int _dayOfMonth = 0;
    // shift days after February so that the month can be derived uniformly
    if (d1 >= (isLeap ? 60 : 59)) {
        d1 += (isLeap ? 1 : 2);
    }
    _month = (12 * d1 + 6) / 367; // month

    // Example for a common year: d1 58 gives month 1 and day 58 - 31 + 1 = 28. d1 59 becomes 61,
    // giving month (732 + 6) / 367 = 2 and day 1.
    _dayOfMonth = _dayOfYear 
                    - (isLeap ? GREGORIAN_LEAP_NUM_DAYS[_month]
                                 : GREGORIAN_NUM_DAYS[_month])
                    + 1;

    dow = (dow < 0) ? dow+8 : dow+1; // dayOfWeek

    // Years before 1 are returned as era 0 with 1 - year, so year 0 becomes year 1 in era 0.
    int year2 = (year < 1) ? 0 : 1;
    int year3 = (year < 1) ? 1-year : year;
    int month = _month;
    int dayOfMonth = _dayOfMonth;
    int dayOfWeek = dow;
    int dayOfYear = _dayOfYear;
    
    int result[] = new int[6];
    result[0] = year2;
    result[1] = year3;
    result[2] = month;
    result[3] = dayOfMonth;
    result[4] = dayOfWeek;
    result[5] = dayOfYear;
    return result;
  }
  
   /**
    * Loads a class by name and turns a missing class into NoClassDefFoundError.
    */
   static Class classLiteral(String className)
  {
     try
     {
       return Class.forName(className);
     }
     catch (ClassNotFoundException e)
     {
       throw new NoClassDefFoundError(e.getMessage());
     }
   }
  
   /**
    * Filled by getOffset on first use, so later calls skip the lookup.
    */
   private static Class timeZoneClass = null;
}
