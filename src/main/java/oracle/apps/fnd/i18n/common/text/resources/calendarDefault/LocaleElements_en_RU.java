/*
 * Gives en_RU dotted short and medium masks and the Time_AM_PM entry; Time_Digit is absent, so any
 * value for it must come from a parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_RU extends ListResourceBundle
{
  public LocaleElements_en_RU() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_RU.java 120.0 2005/05/07 08:24:09 appldev noship $";

  /**
   * Set during class initialisation by the version call, which receives this header and the
   * package name.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "dd.MM.yy"},
      {"Date_Medium_Format_Mask", "dd.MM.yyyy"},
      {"Time_AM_PM", "1"}
    };
    return contents;
  }
}
