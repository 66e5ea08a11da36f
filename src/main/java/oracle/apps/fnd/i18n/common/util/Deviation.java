package oracle.apps.fnd.i18n.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.SimpleDateFormat;

/**
 * The Deviation class holds adjustments (deviations) to the tabular data
 * used by HijrahCalendar: month start days, month lengths, cycle year start
 * days, cycle start days and the adjusted field limits.
 *
 * This class implements both Cloneable and Serializable interfaces
 */
public
class Deviation implements Cloneable, Serializable {

  public static final String RCS_ID =
    "$Header: Deviation.java 120.6 2007/04/13 02:31:13 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util");

  // These fields are package-private so that HijrahCalendar can read the
  // adjusted tables directly.

  Hashtable mAdjustedMonthDays=new Hashtable();
  Hashtable mAdjustedMonthLengths=new Hashtable();
  Hashtable mAdjustedCycleYears=new Hashtable();
  Long[]   mAdjustedCycles=null;
  Integer[]   mAdjustedMinValues=null;
  Integer[]   mAdjustedLeastMaxValues=null;
  Integer[]   mAdjustedMaxValues=null;

  /**
   * Constructs a new empty instance of this class. Since this instance does
   * not have any discrepancy in calculating dates at this point, addDeviation
   * has to be explicitly called to add an entry.
   */
  public
  Deviation()  {

    // Start day of each 30-year cycle; a cycle has 10631 days.
    mAdjustedCycles = new Long[MAX_ADJUSTED_CYCLE];

    // Each cycle starts 10631 days after the previous one. For example, cycle 2 starts on day
    // 21262.
    for(int i = 0; i < mAdjustedCycles.length; i++)
      mAdjustedCycles[i] = new Long(10631 * i);
    // The limits start as copies of HijrahCalendar's fixed values and are widened only by
    // addDeviationAsHijrah.
    mAdjustedMinValues = new Integer[HijrahCalendar.MIN_VALUES.length];

    for(int i = 0; i < HijrahCalendar.MIN_VALUES.length; i++)
      mAdjustedMinValues[i] = new Integer(HijrahCalendar.MIN_VALUES[i]);

    mAdjustedLeastMaxValues = new Integer[HijrahCalendar.LEAST_MAX_VALUES.length];

    for(int i = 0; i < HijrahCalendar.LEAST_MAX_VALUES.length; i++)
      mAdjustedLeastMaxValues[i] = new Integer(HijrahCalendar.LEAST_MAX_VALUES[i]);

    mAdjustedMaxValues = new Integer[HijrahCalendar.MAX_VALUES.length];

    for(int i = 0; i < HijrahCalendar.MAX_VALUES.length; i++)
      mAdjustedMaxValues[i] = new Integer(HijrahCalendar.MAX_VALUES[i]);
  }

  /**
   * Gets a copy of the shared instance of this class. When this is called for
   * the first time, the deviation configuration file is searched for and
   * loaded.
   *
   * Here are the explanation of the properties used:
   * <p><CODE>oracle.apps.fnd.i18n.common.util.deviation.configDir</CODE>:
   * <BR>This is a root directory of the configuration file location.
   * If this property is specified, only this directory is searched.
   * <p><CODE>oracle.apps.fnd.i18n.common.util.deviation.configFile</CODE>:
   * <BR>The name of the configuration file
   *
   * <p><B>Searching directory<B> at the first call of this method when
   * configDir is not set:
   * <OL>
   *  <LI>package in the name <CODE>oracle.apps.fnd.i18n.common.util</CODE> under the classpath
   *  <LI>jar files under the classpath
   * </OL>
   */
  public static
  synchronized Deviation getDeviation() throws ParseException,
    IOException {

    // The shared instance is built once under the class lock. Callers always get a clone, so their
    // changes never reach the shared tables.
    if(m_Deviation == null) {
      m_Deviation = new Deviation();

      // A missing file leaves an instance with no deviations in place. A parse, read or range
      // error clears the instance, so the next call tries to load again.
      try {
        setConfig(m_Deviation);
      }
      catch(FileNotFoundException e) {
        // No config file: keep the instance without deviations
      }
      catch(ParseException e) {
        m_Deviation = null;
        throw e;
      }
      catch(IOException e) {
        m_Deviation = null;
        throw e;
      }
      catch(IllegalArgumentException e) {
        m_Deviation = null;
        throw e;
      }
    }

    return((Deviation) m_Deviation.clone());
  }

  /**
   * adds a new deviation entry with the start date, end date, and offset
   * parameters given in the Gregorian calendar. The dates are converted to
   * the Hijrah calendar and addDeviationAsHijrah is called. An entry is only
   * added when the start date falls on day 29, 30 or 1 of a Hijrah month.
   *
   * @param startYear    int
   * @param startMonth   int 0-11
   * @param startDay     int 1-31
   * @param endYear      int
   * @param endMonth     int 0-11
   * @param endDay       int 1-31
   * @param offset       a non-negative integer expressing the amount of
   *                     change desired in the Hijrah system day count.
   */
  public
  void addDeviation(final int startYear, final int startMonth, final int startDay,
    final int endYear, final int endMonth, final int endDay, int offset) {

    // start date
    GregorianCalendar gcDate = new GregorianCalendar(GMT_TIMEZONE);
    // Fields are set at midnight GMT so the millisecond bounds below compare whole days regardless
    // of the default time zone.
    gcDate.set(startYear, startMonth, startDay, 0, 0, 0, 0); //00:00:00.000

    Date dStart = gcDate.getTime();

    // end date
    gcDate.set(endYear, endMonth, endDay, 0, 0, 0, 0); //00:00:00.000

    Date dEnd = gcDate.getTime();

    // Check for bad parameters
    if(offset < 0) {
      throw new IllegalArgumentException(
        "Negative number cannot be specified as offset value.");
    }
    else if(dStart.getTime() < MIN_DEVIATION_MILLS) {
      throw new IllegalArgumentException(
        "Start date < Jul-16-622 00:00:00 GMT in Gregorina Calendar.");
    }
    else if(dEnd.getTime() > MAX_DEVIATION_MILLS) {
      throw new IllegalArgumentException(
        "End date > Jul-18-4988 00:00:00 GMT in Gregorina Calendar.");
    }
    else if(dEnd.getTime() < dStart.getTime()) {
      throw new IllegalArgumentException(
        "Start date > End date");
    }

    // Change the month range for the "end of month"
    HijrahCalendar hcDate = new HijrahCalendar(GMT_TIMEZONE,
      Locale.getDefault(), false);

    // Convert using the deviations recorded so far
    hcDate.m_Deviation = this;
    hcDate.setTime(dStart);

    // Decode the Hijrah calendar date
    hcDate.get(HijrahCalendar.ERA);
    int startYearH = hcDate.get(HijrahCalendar.YEAR);
    int startMonthH = hcDate.get(HijrahCalendar.MONTH);
    int startDayH = hcDate.get(HijrahCalendar.DAY_OF_MONTH);

    hcDate.setTime(dEnd);
    hcDate.get(HijrahCalendar.ERA);
    int endYearH = hcDate.get(HijrahCalendar.YEAR);
    int endMonthH = hcDate.get(HijrahCalendar.MONTH);
    hcDate.get(HijrahCalendar.DAY_OF_MONTH);

    // A start on day 29 or 30 means the current month runs long. That month is shortened, and the
    // following month takes the days.
    if((startDayH == 29) || (startDayH == 30)) {
      // Adjust the end of month range
      if ((startYearH == endYearH) && (startMonthH == endMonthH)) {
        // check if within the same month and year
        if (startMonthH == 11) { // last month of the year
          endMonthH = 0;
          endYearH += 1;
        }
        else {
           endMonthH += 1;
        }
      }

      // Do the calculation
      addDeviationAsHijrah(startYearH, startMonthH, endYearH, endMonthH, offset);
    }
    else if(startDayH == 1) {
      // Adjust the start of month range
      offset = -offset;

      if(startMonthH == 0) { // first month of the year
        startMonthH = 11;
        startYearH -= 1;
      }
      else {
        startMonthH -= 1;
      }

      // Do the calculation
      addDeviationAsHijrah(startYearH, startMonthH, endYearH, endMonthH, offset);
    }
  } // complete addDeviation

  /**
   * adds a new deviation entry with starting year, starting month, ending year,
   * ending month, and offset parameters in the Hijrah calendar. The length of
   * startMonth of startYear is reduced by offset days and the length of
   * endMonth of endYear is increased by offset days; the start days of the
   * following months, cycle years and cycles are shifted accordingly.
   *
   * @param startYear a int indicating the starting Hijrah year (1 or more).
   * @param startMonth an integer 0-11 indicating the starting month for the Hijrah day deviation.
   * @param endYear a int indicating the ending Hijrah year (1-4500).
   * @param endMonth an integer indicating the ending month for the Hijrah day
   *        deviation. Valid values 0-11.
   * @param offset an integer expressing the amount of change desired in the Hijrah system day count.
   */
  public
  void addDeviationAsHijrah(int startYear, int startMonth, int endYear,
    int endMonth, int offset) {

    // Check for bad param
    if(startYear < 1) {
      throw new IllegalArgumentException("startYear < 1");
    }

    if (endYear < 1) {
      throw new IllegalArgumentException("endYear < 1");
    }

    if (endYear > 4500) {
      throw new IllegalArgumentException("endYear > 4500");
    }

    if ((startMonth < 0) || (startMonth > 11)) {
      throw new IllegalArgumentException("startMonth < 0 || startMonth > 11");
    }

    if ((endMonth < 0) || (endMonth > 11)) {
      throw new IllegalArgumentException("endMonth < 0 || endMonth > 11");
    }

    if (endYear < startYear) {
      throw new IllegalArgumentException("startYear > endYear");
    }

    if ((endYear == startYear) && (endMonth < startMonth)) {
      throw new IllegalArgumentException("startYear == endYear && endMonth < startMonth");
    }

    // process start date
    boolean isLeap_SY = HijrahCalendar.isLeapYearInternal(startYear);
    // Use a table already adjusted by an earlier entry if there is one. Otherwise seed it from the
    // leap or common base table, so that successive deviations accumulate.
    Integer[] monthDays_SY =
        (Integer[]) mAdjustedMonthDays.get(new Integer(startYear));

    if(monthDays_SY == null) {
      if(isLeap_SY) {
        monthDays_SY = new Integer[HijrahCalendar.LEAP_NUM_DAYS.length];

        for(int i=0; i < HijrahCalendar.LEAP_NUM_DAYS.length; i++) {
          monthDays_SY[i] = new Integer(HijrahCalendar.LEAP_NUM_DAYS[i]);
        }
      }
      else {
        monthDays_SY = new Integer[HijrahCalendar.NUM_DAYS.length];

        for(int i=0; i < HijrahCalendar.NUM_DAYS.length; i++) {
          monthDays_SY[i] = new Integer(HijrahCalendar.NUM_DAYS[i]);
        }
      }
    }

    // Build a new array instead of editing in place. Clones from copyHashTable share the stored
    // arrays, so mutating one would change every copy.
    Integer[] newMonthDays_SY = new Integer[monthDays_SY.length];
    for(int i=0; i<12; i++) {
      // Months after startMonth begin offset days earlier because startMonth itself becomes offset
      // days shorter. Months up to and including startMonth keep their start day.
      if(i > startMonth) {
        newMonthDays_SY[i] = new Integer(monthDays_SY[i].intValue()-offset);
      }
      else {
        newMonthDays_SY[i] = new Integer(monthDays_SY[i].intValue());
      }
    }
    // This replaces any earlier table for startYear. When startYear equals endYear, the end-side
    // lookup at 374 reads this table back, so both shifts apply to the same year.
    mAdjustedMonthDays.put(new Integer(startYear), newMonthDays_SY);

    Integer[] monthLength_SY =
        (Integer[]) mAdjustedMonthLengths.get(new Integer(startYear));

    if(monthLength_SY == null) {
      if(isLeap_SY) {
        monthLength_SY = new Integer[HijrahCalendar.LEAP_MONTH_LENGTH.length];

        for(int i=0; i < HijrahCalendar.LEAP_MONTH_LENGTH.length; i++) {
          monthLength_SY[i] = new Integer(HijrahCalendar.LEAP_MONTH_LENGTH[i]);
        }
      }
      else {
        monthLength_SY = new Integer[HijrahCalendar.MONTH_LENGTH.length];

        for(int i=0; i < HijrahCalendar.MONTH_LENGTH.length; i++) {
          monthLength_SY[i] = new Integer(HijrahCalendar.MONTH_LENGTH[i]);
        }
      }
    }

    Integer[] newMonthLength_SY = new Integer[monthLength_SY.length];
    for(int i=0; i<12; i++) {
      if(i == startMonth) {
        newMonthLength_SY[i] = new Integer(monthLength_SY[i].intValue()-offset);
      }
      else {
        newMonthLength_SY[i] = new Integer(monthLength_SY[i].intValue());
      }
    }
    mAdjustedMonthLengths.put(new Integer(startYear), newMonthLength_SY);

    // process the offset of a cycle year
    if (startYear != endYear) { // if they are in different year
      // Cycle index and year-within-cycle for a 1-based Hijrah year; for example, year 31 gives
      // cycle 1, position 0, and year 30 gives cycle 0, position 29.
      int SY_CTest = (startYear-1)/30;
      int SY_ETest = (startYear-1)%30;
      Integer[] year_SY =
          (Integer[]) mAdjustedCycleYears.get(new Integer(SY_CTest));

      if(year_SY == null) {
        year_SY = new Integer[HijrahCalendar.CYCLEYEAR_START_DATE.length];

        for(int i=0; i < year_SY.length; i++) {
          year_SY[i] = new Integer(HijrahCalendar.CYCLEYEAR_START_DATE[i]);
        }
      }

      // Only the cycle years after the start year move, because their start days follow the
      // shortened month. The start year's own entry stays as it is.
      for(int i=SY_ETest+1; i<HijrahCalendar.CYCLEYEAR_START_DATE.length; i++) {
        year_SY[i] = new Integer(year_SY[i].intValue()-offset);
      }
      mAdjustedCycleYears.put(new Integer(SY_CTest), year_SY);

      // process the offset of a cycle
      SY_CTest = (startYear-1)/30;
      int EY_CTest = (endYear-1)/30;
      // When both years are in the same cycle, the cycle start days are untouched. The change is
      // absorbed by the cycle-year table within that cycle.
      if (SY_CTest != EY_CTest) { // if two are in different cycle
        // The start-side shortening moves every later cycle back by offset days. The loop at 366
        // moves cycles after the end cycle forward again, so only cycles from SY_CTest+1 through
        // EY_CTest keep the net -offset.
        for(int i=SY_CTest+1; i< mAdjustedCycles.length; i++) {
           mAdjustedCycles[i] = new Long(mAdjustedCycles[i].longValue()-offset);
        }

        for(int i=EY_CTest+1; i< mAdjustedCycles.length; i++) {
          mAdjustedCycles[i] = new Long(mAdjustedCycles[i].longValue()+offset);
        }
      }
    } // complete process offset in the cycle

    // process end date
    boolean isLeap_EY = HijrahCalendar.isLeapYearInternal(endYear);
    Integer[] monthDays_EY =
        (Integer[]) mAdjustedMonthDays.get(new Integer(endYear));

    if(monthDays_EY == null) {
      if(isLeap_EY) {
        monthDays_EY = new Integer[HijrahCalendar.LEAP_NUM_DAYS.length];

        for(int i=0; i < HijrahCalendar.LEAP_NUM_DAYS.length; i++) {
          monthDays_EY[i] = new Integer(HijrahCalendar.LEAP_NUM_DAYS[i]);
        }
      }
      else {
        monthDays_EY = new Integer[HijrahCalendar.NUM_DAYS.length];

        for(int i=0; i < HijrahCalendar.NUM_DAYS.length; i++) {
          monthDays_EY[i] = new Integer(HijrahCalendar.NUM_DAYS[i]);
        }
      }
    }

    Integer[] newMonthDays_EY = new Integer[monthDays_EY.length];
    for(int i=0; i<12; i++) {
      // This mirrors the start side: months after endMonth begin offset days later because
      // endMonth grows by offset.
      if(i > endMonth) {
        newMonthDays_EY[i] = new Integer(monthDays_EY[i].intValue()+offset);
      }
      else {
        newMonthDays_EY[i] = new Integer(monthDays_EY[i].intValue());
      }
    }
    mAdjustedMonthDays.put(new Integer(endYear), newMonthDays_EY);

    Integer[] monthLength_EY =
        (Integer[]) mAdjustedMonthLengths.get(new Integer(endYear));

    if(monthLength_EY == null) {
      if(isLeap_EY) {
        monthLength_EY = new Integer[HijrahCalendar.LEAP_MONTH_LENGTH.length];

        for(int i=0; i < HijrahCalendar.LEAP_MONTH_LENGTH.length; i++) {
          monthLength_EY[i] = new Integer(HijrahCalendar.LEAP_MONTH_LENGTH[i]);
        }
      }
      else {
        monthLength_EY = new Integer[HijrahCalendar.MONTH_LENGTH.length];

        for(int i=0; i < HijrahCalendar.MONTH_LENGTH.length; i++) {
          monthLength_EY[i] = new Integer(HijrahCalendar.MONTH_LENGTH[i]);
        }
      }
    }

    Integer[] newMonthLength_EY = new Integer[monthLength_EY.length];

    for(int i=0; i<12; i++) {
      if(i == endMonth) {
        newMonthLength_EY[i] = new Integer(monthLength_EY[i].intValue()+offset);
      }
      else {
        newMonthLength_EY[i] = new Integer(monthLength_EY[i].intValue());
      }
    }
    mAdjustedMonthLengths.put(new Integer(endYear), newMonthLength_EY);

    // process the offset of a cycle year
    if (startYear != endYear) { // if they are in different year
      int EY_CTest = (endYear-1)/30;
      int EY_ETest = (endYear-1)%30;
      Integer[] year_EY = (Integer[]) mAdjustedCycleYears.get(new Integer(EY_CTest));

      if(year_EY == null) {
        year_EY = new Integer[HijrahCalendar.CYCLEYEAR_START_DATE.length];

        for(int i=0; i < year_EY.length; i++) {
          year_EY[i] = new Integer(HijrahCalendar.CYCLEYEAR_START_DATE[i]);
        }
      }

      // The cycle years after the end year start offset days later, which restores the day count
      // lost on the start side.
      for(int i=EY_ETest+1; i<HijrahCalendar.CYCLEYEAR_START_DATE.length; i++) {
        year_EY[i] = new Integer(year_EY[i].intValue()+offset);
      }
      mAdjustedCycleYears.put(new Integer(EY_CTest), year_EY);
    } // complete process offset in the cycle

    // Change the Base Values
    Integer[] SY_MonthLengths =
      (Integer[]) mAdjustedMonthLengths.get(new Integer(startYear));
    Integer[] EY_MonthLengths =
      (Integer[]) mAdjustedMonthLengths.get(new Integer(endYear));

    Integer[] SY_MonthStartDay =
      (Integer[]) mAdjustedMonthDays.get(new Integer(startYear));
    Integer[] EY_MonthStartDay =
      (Integer[]) mAdjustedMonthDays.get(new Integer(endYear));

    int SY_CrrntDayInMonth = SY_MonthLengths[startMonth];
    int EY_CrrntDayInMonth = EY_MonthLengths[endMonth];
    // The day count of the adjusted year is the last month's start day plus its length. For
    // example, a start day of 325 with a length of 29 gives 354.
    int SY_monthStartdays =
      SY_MonthStartDay[12 -1].intValue() +
      SY_MonthLengths[12 -1].intValue();
    int EY_monthStartdays =
      EY_MonthStartDay[12 -1].intValue() +
      EY_MonthLengths[12 -1].intValue();

    // The DAY_OF_MONTH and DAY_OF_YEAR limits only widen. The max only grows and the least max
    // only shrinks to cover the new month and year lengths. They are never narrowed back by later
    // entries.
    int checkInt = mAdjustedMaxValues[HijrahCalendar.DAY_OF_MONTH].intValue();
    int checkIntLeastMax =
        mAdjustedLeastMaxValues[HijrahCalendar.DAY_OF_MONTH].intValue();

    // processing max value
    if(checkInt < SY_CrrntDayInMonth) {
      checkInt = SY_CrrntDayInMonth;
    }

    if(checkInt < EY_CrrntDayInMonth) {
      checkInt = EY_CrrntDayInMonth;
    }

    mAdjustedMaxValues[HijrahCalendar.DAY_OF_MONTH] = new Integer(checkInt);

    // processing least maximum value
    if(checkIntLeastMax > SY_CrrntDayInMonth) {
      checkIntLeastMax = SY_CrrntDayInMonth;
     }

    if(checkIntLeastMax > EY_CrrntDayInMonth) {
      checkIntLeastMax = EY_CrrntDayInMonth;
    }

    mAdjustedLeastMaxValues[HijrahCalendar.DAY_OF_MONTH] =
      new Integer(checkIntLeastMax);
    checkInt = mAdjustedMaxValues[HijrahCalendar.DAY_OF_YEAR].intValue();
    checkIntLeastMax = mAdjustedLeastMaxValues[HijrahCalendar.DAY_OF_YEAR].intValue();
    // processing max value
    if(checkInt < SY_monthStartdays) {
      checkInt = SY_monthStartdays;
    }

    if(checkInt < EY_monthStartdays) {
      checkInt = EY_monthStartdays;
    }
     mAdjustedMaxValues[HijrahCalendar.DAY_OF_YEAR] = new Integer(checkInt);

    // processing least maximum value
    if(checkIntLeastMax > SY_monthStartdays) {
      checkIntLeastMax = SY_monthStartdays;
    }
    if(checkIntLeastMax > EY_monthStartdays) {
      checkIntLeastMax = EY_monthStartdays;
    }
    mAdjustedLeastMaxValues[HijrahCalendar.DAY_OF_YEAR] =
      new Integer(checkIntLeastMax);

    // Record additions/deletions in a vector
    deviationElements.addElement(startYear+"/"+startMonth+"-"+endYear+"/"+
      endMonth+":"+offset);
  } // complete addDeviationAsHijrah

  /**
   * This returns the live vector, so a caller's changes to it show up in this instance's record.
   */
  public
  Vector getDeviationElements() {
    return(deviationElements);
  }

  public
  boolean equals(Object obj) {
    if(obj == null) {
      return(false);
    }

    if((obj instanceof Deviation) == false) {
      return(false);
    }

    Deviation another = (Deviation) obj;

    // These are reference comparisons, so two separately loaded instances with equal contents
    // compare unequal.
    boolean result = (mAdjustedCycles == another.mAdjustedCycles) &&
      (mAdjustedCycleYears == another.mAdjustedCycleYears) &&
      (mAdjustedMonthDays == another.mAdjustedMonthDays) &&
      (mAdjustedMonthLengths == another.mAdjustedMonthLengths) &&
      (mAdjustedMinValues == another.mAdjustedMinValues) &&
      (mAdjustedMaxValues == another.mAdjustedMaxValues) &&
      (mAdjustedLeastMaxValues == another.mAdjustedLeastMaxValues);

    return(result);
  } // complete equal

  public
  Object clone() {
    try {
      // super.clone copies the references only, so copyMembers gives the copy its own arrays,
      // tables and element vector.
      Deviation copy = (Deviation) super.clone();
      copyMembers(this, copy);
      return(copy);
    }
    catch(CloneNotSupportedException e) {
      throw(new InternalError()); // This can not happen.
    }
  } // complete clone

  public
  int hashCode() {
    int hash = 1;

    for(int i = 0; i < mAdjustedCycles.length; i++) {
      hash = hash * 17 + mAdjustedCycles[i].hashCode();
    }

    return((((((hash * 17 + mAdjustedCycleYears.hashCode()) * 17
                 + mAdjustedMonthDays.hashCode()) * 17
                + mAdjustedMonthLengths.hashCode()) * 17
               + mAdjustedMaxValues.hashCode()) * 17
              + mAdjustedLeastMaxValues.hashCode()) * 17
             + mAdjustedMinValues.hashCode());
  } // complete hashCode
  private
  Vector deviationElements = new Vector();

  private static Deviation m_Deviation = null;

  private static final long MAX_DEVIATION_MILLS = 95256086400000L;

    // milliseconds to Jul-18-4988 00:00:00 GMT in Gregorina Calendar

  private static final long MIN_DEVIATION_MILLS = -42521846400000L;
    // milliseconds to Jul-16-0622 00:00:00 GMT in Gregorina Calendar

  private static final TimeZone GMT_TIMEZONE = TimeZone.getTimeZone("GMT");
  private static final char FILE_SEP = File.separatorChar;
  private static final String PATH_SEP = File.pathSeparator;
  private static final String DEFAULT_CONFIG_FILENAME = "deviation.cfg";
  private static final String DEFAULT_CONFIG_PATH = "oracle" + FILE_SEP +
    "apps" + FILE_SEP + "fnd" + FILE_SEP + "i18n" + FILE_SEP + "common" +
    FILE_SEP + "util";

  // number of 30-year cycles held in mAdjustedCycles
  private static final int MAX_ADJUSTED_CYCLE = 150;

  private
  void copyMembers(Deviation from, Deviation to) {
    Long[] longArr = new Long[from.mAdjustedCycles.length];
    System.arraycopy(from.mAdjustedCycles, 0, longArr, 0,
      from.mAdjustedCycles.length);
    to.mAdjustedCycles = longArr;

    to.mAdjustedCycleYears = copyHashTable(from.mAdjustedCycleYears);
    to.mAdjustedMonthDays = copyHashTable(from.mAdjustedMonthDays);
    to.mAdjustedMonthLengths = copyHashTable(from.mAdjustedMonthLengths);

    Integer[] intArr = new Integer[from.mAdjustedLeastMaxValues.length];
    System.arraycopy(from.mAdjustedLeastMaxValues, 0, intArr, 0,
      from.mAdjustedLeastMaxValues.length);
    to.mAdjustedLeastMaxValues = intArr;

    intArr = new Integer[from.mAdjustedMaxValues.length];
    System.arraycopy(from.mAdjustedMaxValues, 0, intArr, 0,
      from.mAdjustedMaxValues.length);
    to.mAdjustedMaxValues = intArr;

    intArr = new Integer[from.mAdjustedMinValues.length];
    System.arraycopy(from.mAdjustedMinValues, 0, intArr, 0,
      from.mAdjustedMinValues.length);
    to.mAdjustedMinValues = intArr;

    to.deviationElements = new Vector();

    for(int i = 0; i < from.deviationElements.size(); i++) {
      to.deviationElements.addElement(from.deviationElements.elementAt(i));
    }
  } // complete copyMembers

  /**
   * This is a shallow copy: keys and Integer[] values are shared with the source. It relies on
   * callers replacing the arrays rather than changing them.
   */
  private
  Hashtable copyHashTable(Hashtable from) {
    Hashtable to = new Hashtable();

    Enumeration keysEnum = from.keys();

    while(keysEnum.hasMoreElements()) {
      Object key = keysEnum.nextElement();
      to.put(key, from.get(key));
    }
    return(to);
  } // complete copyHashTable

  /**
   * get the configuration file as InputStream.
   *
   * @exception IOException if unable to open the configuration file
   */
  private static
  InputStream getConfigFileInputStream() throws IOException {
    // The file name defaults to deviation.cfg when the property is unset.
    String configFile = System.getProperty("oracle.apps.fnd.i18n.common.util.deviation.configFile");

    if(configFile == null) {
      configFile = DEFAULT_CONFIG_FILENAME;
    }

    String configDir = System.getProperty("oracle.apps.fnd.i18n.common.util.deviation.configDir");

    // When configDir is set, only that directory is searched. A missing file there returns null
    // and the classpath is not tried.
    if(configDir != null) {

      if((configDir.length() != 0) ||
          (!configDir.endsWith(System.getProperty("file.separator")))) {
        configDir += System.getProperty("file.separator");
      }

      File f = new File(configDir + FILE_SEP + configFile);

      if(f.exists()) {

        try {
          return(new FileInputStream(f));
        }
        catch(IOException e) {
          throw(e);
        }
      }
      return(null); // If the file is not found here, return null
    }

    // If oracle.apps.fnd.i18n.common.util.deviation.configDir is not specified
    String classPath = System.getProperty("java.class.path");
    StringTokenizer st = new StringTokenizer(classPath, PATH_SEP);

    while(st.hasMoreTokens()) {
      String path = st.nextToken();
      File root = new File(path);

      if(root.exists()) {

        if(root.isDirectory()) {

          // Directories are searched under the package path oracle/apps/fnd/i18n/common/util.
          if(new File(path+FILE_SEP+DEFAULT_CONFIG_PATH,
              configFile).exists()) {

            try {
              return(new FileInputStream(path+FILE_SEP+DEFAULT_CONFIG_PATH+
                  FILE_SEP+configFile));
            }
            catch(IOException e) {
              throw(e);
            }
          }
        }
        else { // Not a directory, treat as zip file
          // A classpath entry that is not a directory is opened as a zip or jar. Entries that
          // cannot be opened are skipped.
          ZipFile zf = null;

          try {
            zf = new ZipFile(root);
          }
          catch(IOException e) {
            // Not a readable zip file; skip it
          }

          if(zf != null) {
            String fullPath = DEFAULT_CONFIG_PATH + FILE_SEP + configFile;
            ZipEntry ze = zf.getEntry(fullPath);

            // If the entry name with the platform separator is not found, the lookup is retried
            // with the other separator.
            if(ze == null) {
              // Check with delimiter replaced with other delimiter (e.g. '\'
              // replaces '/' if platform supports '\' as delimiter OR vice
              // versa.
              if(FILE_SEP == '/') {
                fullPath = fullPath.replace('/', '\\');
              }
              else if(FILE_SEP == '\\') {
                fullPath = fullPath.replace('\\', '/');
              }
              ze = zf.getEntry(fullPath);
            }

            if(ze != null) {
              final ZipFile entryZip = zf;

              try {
                return(new FilterInputStream(zf.getInputStream(ze)) {
                  public void close() throws IOException {
                    try {
                      super.close();
                    }
                    finally {
                      entryZip.close();
                    }
                  }
                });
              }
              catch(IOException e) {
                zf.close();
                throw(e);
              }
            }
            zf.close();
          }
        }
      }
    }

    // Null means no file was found anywhere. setConfig turns this into a FileNotFoundException.
    return(null); // If the configuration file is not found, we can not do
    // anything
  }

  /**
   * Sets specified deviations to the specified deviation class.
   */
  private
  static void setConfig(Deviation deviation)
    throws IOException, FileNotFoundException, ParseException {

    InputStream configFile = getConfigFileInputStream();

    if(configFile == null) {
      throw(new FileNotFoundException("No config file found."));
    }

    // Dates are parsed as, for example, "Jul-16-622 AD", in English and in GMT, so the file reads
    // the same in any default locale.
    SimpleDateFormat sdf = new SimpleDateFormat(11,
      "MMM-dd-yyyy G", Locale.US);
    sdf.setTimeZone(GMT_TIMEZONE);

    InputStreamReader isr = new InputStreamReader(configFile);
    BufferedReader br     = new BufferedReader(isr);
    String readLine       = "";
    int lineCount         = 0;

    try {
    while((readLine = br.readLine()) != null) {
      lineCount++;
      // The config format has one entry per line, in the form <"start" "end"> : offset. The end
      // date may be empty. Leading and trailing blanks are trimmed.
      char[] readChar = readLine.trim().toCharArray();

      // flag setting
      int inQuotFlag = 0;

      // flag identification scheme
      // 0 -- before '<'
      // 10 -- after '<'
      // 11 -- in start date
      // 12 -- after start date
      // 13 -- in end date
      // 14 -- after end date
      // 20 -- after '>'
      // 21 -- in offset

      String startDateStr = "";
      String endDateStr   = "";
      String offsetStr    = "";
      // The end date defaults to the maximum allowed date when the end quotes are empty.
      Date startDate = new Date(MIN_DEVIATION_MILLS);
      Date endDate   = new Date(MAX_DEVIATION_MILLS);
      int offset     = -1;

      // This is a character state machine driven by inQuotFlag. The quotes and ':' are only valid
      // after '<' and '>' respectively, and characters are collected only while inside the quotes
      // or after ':'.
      for(int i=0; i<readChar.length; i++) {
        char c = readChar[i];

        if(c == '<') {

          if(inQuotFlag != 0) {
            throw(new ParseException("'<' is not used properly at line " +
                lineCount + ".", lineCount));
          }
          inQuotFlag = 10;
        }
        else if(c == '>') {

          // '>' is accepted only after the start date's closing quote.
          if(inQuotFlag < 12) {
            throw(new ParseException("'<' is used improperly at line " +
                lineCount + ".", lineCount));
          }
          inQuotFlag = 20;
        }
        else if((c == '"') && inQuotFlag < 10) {
          throw(new ParseException("'\"' is used improperly at line " +
              lineCount + ".", lineCount));
        }
        else if((c == ':') && inQuotFlag < 20) {
          throw(new ParseException("':' is used improperly at line " +
              lineCount + ".", lineCount));
        }

        if((10 <= inQuotFlag) && (inQuotFlag < 20)) { // date info processing
          if((inQuotFlag == 10) && (c == '"')) {
            inQuotFlag = 11;
            continue;
          }

          if((inQuotFlag == 11) && (c == '"')) {
            inQuotFlag = 12;
            continue;
          }

          if(inQuotFlag == 11) {
            startDateStr = startDateStr + c;
          }

          if((inQuotFlag == 12) && (c == '"')) {
            inQuotFlag = 13;
            continue;
          }

          if((inQuotFlag == 13) && (c == '"')) {
            inQuotFlag = 14;
            continue;
          }

          if(inQuotFlag == 13) {
            endDateStr = endDateStr + c;
          }
        } // complete date processing

        if(inQuotFlag >= 20) {

          if(c == ':') {
            inQuotFlag = 21;
          }
          else if(inQuotFlag == 21) {
            offsetStr = offsetStr + c;
          }
        } // complete offset processing
      } // complete a line processing

      // store info to deviation instance

      // get start date
      if("".equals(startDateStr)) {
        // An empty line has no start date, so it fails here.
        throw(new ParseException("Start date is not properly defined at line " +
          lineCount + ".", lineCount));
      }

      try {
        startDate = sdf.parse(startDateStr);
      }
      catch(ParseException e) {
        throw(new ParseException("Start date is not properly defined at line " +
          lineCount + ".", lineCount));
      }

      // get offset value

      if("".equals(offsetStr)) {
        throw(new ParseException("Offset is not properly defined at line " +
          lineCount + ".", lineCount));
      }

      try {
        // Blanks between ':' and the digits are kept in offsetStr and trimmed before parsing.
        offset = Integer.parseInt(offsetStr.trim());
      }
      catch(NumberFormatException e) {
        throw(new ParseException("Offset date is not properly defined at line " +
          lineCount + ".", lineCount));
      }

      // get end date
      if("".equals(endDateStr)) {
        // do nothing to use default max date
      }
      else {

        try {
          endDate = sdf.parse(endDateStr);
        }
        catch(ParseException e) {
          throw(new ParseException("End date is not properly defined at line " +
            lineCount + ".", lineCount));
        }
      }
      // Every line is applied in file order through the same checks as the public addDeviation. An
      // invalid range throws IllegalArgumentException out of setConfig.
      deviation.addDeviation(startDate, endDate, offset);
    } // complete whole deviation  file
    }
    finally {
      // The streams are closed whether or not the whole file reads cleanly.
      br.close();
      isr.close();
      configFile.close();
    }
  } // complete setConfig

  /**
   * add a deviation entry. The specified dates are split into Gregorian
   * year, month and day before calling addDeviation.
   * @param startDate Date indicating the beginning point for this deviation.
   * @param endDate Date indicating the maximum boundary for this deviation.
   * @param offset a int expressing the amount of change desired
   *        in the Hijrah system day count.
   */
  private
  void addDeviation(Date startDate, Date endDate, int offset) {
    // The dates are split in GMT to match the GMT parsing in setConfig, so the calendar day is not
    // shifted by the default time zone.
    GregorianCalendar startgcDate = new GregorianCalendar(GMT_TIMEZONE);
    startgcDate.setTime(startDate);

    int startYear = startgcDate.get(GregorianCalendar.YEAR);
    int startMonth = startgcDate.get(GregorianCalendar.MONTH);
    int startDay = startgcDate.get(GregorianCalendar.DAY_OF_MONTH);

    GregorianCalendar endgcDate = new GregorianCalendar(GMT_TIMEZONE);
    endgcDate.setTime(endDate);

    int endYear = endgcDate.get(GregorianCalendar.YEAR);
    int endMonth = endgcDate.get(GregorianCalendar.MONTH);
    int endDay = endgcDate.get(GregorianCalendar.DAY_OF_MONTH);

    this.addDeviation(startYear, startMonth, startDay, endYear, endMonth, endDay,
      offset);
  }
}
