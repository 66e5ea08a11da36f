/*
 * Holds the values needed to build a time zone on the client: the raw offset, whether daylight
 * time is used, the start and end rules of that daylight period, and the zone id. The values are
 * kept exactly as they are given, and nothing is computed or checked here.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

/**
* Stores information used to derive Java TimeZones on
* the front-end.
*/
public class TimeZoneInfo implements Serializable
{
  public static final String RCS_ID =
    "$Header: TimeZoneInfo.java 120.0 2005/05/24 17:41:07 appldev noship $";

  /**
   * The start and end rule fields are stored even when this flag is false, and nothing here clears
   * them.
   */
  public boolean useDaylightTime;
  public int rawOffset;

  /**
   * The start group and the end group have the same five fields in the same order: month, day, day
   * of week, week of month and time.
   */
  public int startMonth;
  public int startDay;
  public int startDayOfWeek;
  public int startWeekOfMonth;
  public int startTime;

  public int endMonth;
  public int endDay;
  public int endDayOfWeek;
  public int endWeekOfMonth;
  public int endTime;

  /**
   * Stored as given, so it can be null because the constructor does not check it.
   */
  public String ID;

  /**
   * Ten int parameters sit side by side, so a swapped argument still compiles and silently stores
   * the wrong rule; the order is the daylight flag, the raw offset, the five start values, the
   * five end values, and then the id.
   */
  public TimeZoneInfo(boolean useDaylightTime,
                      int rawOffset,
                      int startMonth,
                      int startDay,
                      int startDayOfWeek,
                      int startWeekOfMonth,
                      int startTime,
                      int endMonth,
                      int endDay,
                      int endDayOfWeek,
                      int endWeekOfMonth,
                      int endTime,
                      String ID)
  {
    this.useDaylightTime = useDaylightTime;
    this.rawOffset = rawOffset;

    this.startMonth = startMonth;
    this.startDay = startDay;
    this.startDayOfWeek = startDayOfWeek;
    this.startWeekOfMonth = startWeekOfMonth;
    this.startTime = startTime;

    this.endMonth = endMonth;
    this.endDay = endDay;
    this.endDayOfWeek = endDayOfWeek;
    this.endWeekOfMonth = endWeekOfMonth;
    this.endTime = endTime;

    this.ID = ID;
  }

}
