/*
 * Gives en_NL only a short date mask and the Time_AM_PM entry, leaving other keys to whatever
 * parent bundle the lookup chain supplies.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_NL extends ListResourceBundle
{
  public LocaleElements_en_NL() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_NL.java 120.0 2005/05/07 08:23:54 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Only two pairs are listed, so a request for Date_Medium_Format_Mask throws
   * MissingResourceException unless a parent bundle holds that key.
   */
  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "d-M-yy"},
      {"Time_AM_PM", "1"}
    };
    return contents;
  }
}
