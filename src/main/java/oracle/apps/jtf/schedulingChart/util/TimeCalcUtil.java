/*
 * Converts between time spans in milliseconds, whole days and scrollbar percentages for the
 * scheduling chart. Day and hour arithmetic goes through the millisecond constants, and the
 * scrollbar helpers express one span as a percentage of a DateRange's length, with 100 meaning the
 * whole range.
 */
package oracle.apps.jtf.schedulingChart.util;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.common.DateRange;

public class TimeCalcUtil
{
  public static final String RCS_ID =
    "$Header: TimeCalcUtil.java 115.8 2005/01/12 22:37:35 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.jtf.schedulingChart.util");

  public static final long NO_DAYS_IN_A_WEEK = 7;
  public static final long NO_HOURS_IN_A_DAY = 24;
  public static final long NO_MINS_IN_A_HOUR = 60;
  public static final long NO_SECS_IN_A_MIN = 60;
  public static final long NO_MILISEC_IN_A_SEC = 1000;
  /**
   * The constants build on each other: 1000 ms a second, 60000 a minute, 3600000 an hour, 86400000
   * a day and 604800000 a week.
   */
  public static final long NO_MILISEC_IN_A_MIN = NO_MILISEC_IN_A_SEC
                                                 * NO_SECS_IN_A_MIN;
  public static final long NO_MILISEC_IN_A_HOUR = NO_MILISEC_IN_A_MIN
                                                  * NO_MINS_IN_A_HOUR;
  public static final long NO_MILISEC_IN_A_DAY = NO_MILISEC_IN_A_HOUR
                                                 * NO_HOURS_IN_A_DAY;
  public static final long NO_MILISEC_IN_A_WEEK = NO_MILISEC_IN_A_DAY
                                                  * NO_DAYS_IN_A_WEEK;

  public static long addDays(long numDays, int days)
  {
    // NO_MILISEC_IN_A_DAY is a long, so a large day count does not overflow int.
    return numDays + (days * NO_MILISEC_IN_A_DAY);
  }

  /**
   * numDays holds milliseconds here; for example, 0 plus 2 hours gives 7200000.
   */
  public static long addHours(long numDays, int hours)
  {
    return numDays + (hours * NO_MILISEC_IN_A_HOUR);
  }

  public static Date addHours(Date date, int hours)
  {
    Date displayDate = new Date(addHours(date.getTime(), hours));
    return displayDate;
  }

  public static Date addDays(Date date, int days)
  {
    Date displayDate;

    long oldTime = date.getTime();
    // The 24l literal makes the product long, so large day counts do not overflow int; 3 days adds
    // 259200000 ms.
    oldTime += days * 24l * 60 * 60 * 1000;
    displayDate = new Date(oldTime);

    return displayDate;
  }

  public static Date convScrollbarValueToTime(DateRange dateRange,
                                              int iScrollbarValue)
  {
    long lStart = dateRange.getStart();
    long lEnd = dateRange.getEnd();
    // One hundredth of the range length, so the scrollbar value acts as a percentage: a 10-day
    // range with value 50 gives a Date holding 5 days' worth of milliseconds. Integer division
    // drops any remainder.
    long lGapFreq = (lEnd - lStart) / 100;
    return new Date(lGapFreq * iScrollbarValue);
  }

  public static synchronized int getTotalNoDays(Vector dateRanges)
  {
    // Sums the whole days of each DateRange separately, so partial days are truncated per range:
    // two 36-hour ranges give 2, not 3.
    int totalDayGapsForRange = 0;
    DateRange currentDateRange = null;
    Enumeration enumList = dateRanges.elements();

    while(enumList.hasMoreElements())
    {
      currentDateRange = (DateRange)enumList.nextElement();
      totalDayGapsForRange += getNoDays(currentDateRange);
    }

    return totalDayGapsForRange;
  }

  public static synchronized int getNoDays(DateRange dateRange)
  {
    long lStart = dateRange.getStart();
    long lEnd = dateRange.getEnd();
    return getNoDays((lEnd - lStart));
  }

  public static synchronized int getNoDays(long iTotalTime)
  {
    int iCount = 0;
    long lTotalTime = iTotalTime;

    // Integer division truncates toward zero: 36 hours gives 1 day, and -36 hours gives -1.
    return iCount + (int)(lTotalTime / NO_MILISEC_IN_A_DAY);
  }
  public static synchronized int calcScrollValueOffset(
    DateRange vsDateRange, long iOldTimeOffset)
  {

    // Expresses the old offset as a truncated percentage of the range length: 3 days into a 12-day
    // range gives 25. A zero-length range makes the division throw ArithmeticException.
    int iValueOffset = 0;
    long lStart = vsDateRange.getStart();
    // 100 offset needed to perform simplest percentage calculation
    iValueOffset = (int)((iOldTimeOffset * 100) / (vsDateRange.getEnd() - lStart));

    return iValueOffset;
  }

  public static int convTimeToScrollbarValue(DateRange vsDateRange,
                                             DateRange newDateRange,
                                             long diffToSet,
                                             int theMaxValue)
  {
    int iScrollbarValue = 0;
    long lStart = vsDateRange.getStart();
    long lEnd = vsDateRange.getEnd();

    long lNewTimeRange = newDateRange.getEnd() - newDateRange.getStart();
    long lOldTimeRange = lEnd - lStart;

    // The new range's length as a truncated percentage of the visible range's length; for example,
    // a 2-day range against a 10-day range gives 20.
    iScrollbarValue = (int)(lNewTimeRange * 100 / lOldTimeRange);

    return iScrollbarValue;
  }
}
