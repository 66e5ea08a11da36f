/*
 * Supplies en_NZ with the fullest set in this package: short, medium and long masks, a
 * weekday-with-day mask, a month-year mask and two time settings, all as keyed strings.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_NZ extends ListResourceBundle
{
  public LocaleElements_en_NZ() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_NZ.java 120.0 2005/05/07 08:23:57 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "d/MM/yy"},
      {"Date_Long_Format_Mask", "EEEE, d MMMM yyyy"},
      {"Date_Medium_Format_Mask", "d/MM/yyyy"},
      {"Date_Dow_Month_Day_Format_Mask", "EEEE, d MMMM"},
      {"Date_Month_Year_Format_Mask", "MMMM yyyy"},
      {"Time_AM_PM", "1"},
      {"Time_Digit", "0"}
    };
    return contents;
  }
}
