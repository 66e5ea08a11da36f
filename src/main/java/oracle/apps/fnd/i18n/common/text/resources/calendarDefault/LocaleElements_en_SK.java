/*
 * Gives en_SK three settings: two identical dotted masks with single-letter day and month, and the
 * Time_AM_PM entry.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_SK extends ListResourceBundle
{
  public LocaleElements_en_SK() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_SK.java 120.0 2005/05/07 08:24:15 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * ListResourceBundle calls this method once to fill its cache; both mask keys return the same
   * string, and any Time_Digit value must come from a parent bundle.
   */
  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "d.M.yyyy"},
      {"Date_Medium_Format_Mask", "d.M.yyyy"},
      {"Time_AM_PM", "1"}
    };
    return contents;
  }
}
