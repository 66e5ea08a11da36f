/*
 * Gives en_PL four settings: masks that run year, month and day with hyphens, plus Time_AM_PM and
 * Time_Digit, all read by key.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_PL extends ListResourceBundle
{
  public LocaleElements_en_PL() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_PL.java 120.0 2005/05/07 08:24:02 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * The array is rebuilt on each call, but ListResourceBundle calls this method once per instance
   * and serves later lookups from its cache.
   */
  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "yy-MM-dd"},
      {"Date_Medium_Format_Mask", "yyyy-MM-dd"},
      {"Time_AM_PM", "1"},
      {"Time_Digit", "0"}
    };
    return contents;
  }
}
