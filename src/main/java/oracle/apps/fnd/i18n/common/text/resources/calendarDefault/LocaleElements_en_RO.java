/*
 * Provides en_RO with four settings: two dotted masks, Time_AM_PM and Time_Digit, read by key
 * through ListResourceBundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_RO extends ListResourceBundle
{
  public LocaleElements_en_RO() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_RO.java 120.0 2005/05/07 08:24:08 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "dd.MM.yyyy"},
      {"Date_Medium_Format_Mask", "dd.MM.yyyy"},
      {"Time_AM_PM", "1"},
      {"Time_Digit", "0"}
    };
    return contents;
  }
}
