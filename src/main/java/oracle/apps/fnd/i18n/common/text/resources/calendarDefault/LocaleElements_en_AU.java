/*
 * Provides the en_AU resource rows, the richest set among these bundles. Beside the short and
 * medium masks it adds long, weekday and month-year masks, all served through the
 * ListResourceBundle lookup.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_AU extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_en_AU.java 120.0 2005/05/07 08:22:53 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );
  /**
   * ListResourceBundle calls this to fill its lookup table; a null key or null value in any row
   * would raise NullPointerException during that load.
   */
  public Object[][] getContents()
  {
    Object[][] resources = {
                             { "Date_Short_Format_Mask", "d/MM/yy" },
                             { "Date_Long_Format_Mask", "EEEE, d MMMM yyyy" },
                             { "Date_Medium_Format_Mask", "d/MM/yyyy" },
                             { "Date_Dow_Month_Day_Format_Mask", "EEEE, d MMMM" },
                             { "Date_Month_Year_Format_Mask", "MMMM yyyy" },
                             { "Time_AM_PM", "1" },
                             { "Time_Digit", "0" }
                           };

    return resources;
  }
}
