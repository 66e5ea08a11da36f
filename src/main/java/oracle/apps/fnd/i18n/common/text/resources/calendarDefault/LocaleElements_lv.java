/*
 * Defines twelve date and time settings whose numeric masks run year, day, month, swapping the
 * last two fields relative to the lt bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_lv extends ListResourceBundle
{
  public static final String RCS_ID =
    "$Header: LocaleElements_lv.java 120.0 2005/05/07 08:25:31 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
  
  public Object[][] getContents()
  {
    // With yy.d.M, day 7 of month 3 ends in .7.3 after the two-digit year; the long and
    // day-of-week masks put d before MMMM.
    return new Object[][]
    {
      { "Date_Short_Format_Mask"      ,  "yy.d.M" },
      { "Date_Long_Format_Mask"       ,  "EEEE, yyyy, d MMMM" },
      { "Date_Medium_Format_Mask"     ,  "yyyy.d.M" },
      { "Date_Month_Year_Format_Mask" ,  "yyyy, MMMM" },
      { "Date_Dow_Month_Day_Format_Mask"	,  "EEEE, d MMMM" },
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
