/*
 * Defines a full set of twelve date and time settings, including AM/PM symbols and their position,
 * the time separator and Calendar_Start_Dow, so lookups for these keys never reach parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_et extends ListResourceBundle
{
  public static final String RCS_ID =
    "$Header: LocaleElements_et.java 120.0 2005/05/07 08:25:04 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
  
  public Object[][] getContents()
  {
    // Single d and M leave day and month unpadded, so day 5 of month 3 gives 5-3- then the year;
    // the long masks put commas after the weekday and the day.
    return new Object[][]
    {
      { "Date_Short_Format_Mask"      ,  "d-M-yy" },
      { "Date_Long_Format_Mask"       ,  "EEEE, d, MMMM yyyy" },
      { "Date_Medium_Format_Mask"     ,  "d-M-yyyy" },
      { "Date_Month_Year_Format_Mask" ,  "MMMM yyyy" },
      { "Date_Dow_Month_Day_Format_Mask"  ,  "EEEE, d, MMMM" },
      { "Time_AM_PM_Position"         ,  "0" },
      { "Time_PM_Symbol"              ,  "PM" },
      { "Time_AM_Symbol"              ,  "AM" },
      { "Time_AM_PM"                  ,  "1" },
      { "Time_Digit"                  ,  "1" },
      { "Time_Separator"              ,  ":" },
      { "Calendar_Start_Dow"	      ,	 "1" }
    };
  }
}
