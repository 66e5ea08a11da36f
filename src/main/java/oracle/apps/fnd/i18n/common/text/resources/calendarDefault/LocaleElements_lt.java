/*
 * Defines twelve date and time settings with year-first masks, including AM/PM symbols, separator
 * and Calendar_Start_Dow, so these keys never reach parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_lt extends ListResourceBundle
{
  public static final String RCS_ID =
    "$Header: LocaleElements_lt.java 120.2 2006/01/18 18:10:51 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
  
  public Object[][] getContents()
  {
    // Order is year, month, day with M and d unpadded: month 3, day 7 under yy.M.d gives the
    // year's last two digits then .3.7; the medium mask only widens the year.
    return new Object[][]
    {
      { "Date_Short_Format_Mask"      ,  "yy.M.d" },
      { "Date_Long_Format_Mask"       ,  "EEEE, yyyy, MMMM d" },
      { "Date_Medium_Format_Mask"     ,  "yyyy.M.d" },
      { "Date_Month_Year_Format_Mask" ,  "yyyy, MMMM" },
      { "Date_Dow_Month_Day_Format_Mask"	,  "EEEE, MMMM d" },
      { "Time_AM_PM_Position"         ,  "0" },
      { "Time_PM_Symbol"              ,  "PM" },
      { "Time_AM_Symbol"              ,  "AM" },
      { "Time_AM_PM"                  ,  "1" },
      { "Time_Digit"                  ,  "0" },
      { "Time_Separator"              ,  ":" },
      { "Calendar_Start_Dow"	      ,	 "1" }	
    };
  }
}
