/*
 * Gives en_SE a single short mask, ordered year, month and day with a four-digit year, plus
 * Time_AM_PM and Time_Digit, all read by key.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_SE extends ListResourceBundle
{
  public LocaleElements_en_SE() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_SE.java 120.0 2005/05/07 08:24:13 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * No medium or long mask is listed, so those keys resolve only through a parent bundle, and
   * otherwise the lookup throws MissingResourceException.
   */
  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "yyyy-MM-dd"},
      {"Time_AM_PM", "1"},
      {"Time_Digit", "0"}
    };
    return contents;
  }
}
