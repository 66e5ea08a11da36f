/*
 * Holds three en_SY settings, two day-first slash masks and Time_Digit, as pairs that
 * ListResourceBundle loads into its lookup.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_SY extends ListResourceBundle
{
  public LocaleElements_en_SY() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_SY.java 120.0 2005/05/07 08:24:18 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * The pairs are read once per bundle and cached, and the values are strings, so a caller that
   * wants Time_Digit as a number must parse it.
   */
  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "dd/MM/yy"},
      {"Date_Medium_Format_Mask", "dd/MM/yyyy"},
      {"Time_Digit", "0"}
    };
    return contents;
  }
}
