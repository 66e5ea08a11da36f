/*
 * Holds four date and time settings for locale en_MK as string pairs that ListResourceBundle turns
 * into a lookup by key.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_MK extends ListResourceBundle
{
  public LocaleElements_en_MK() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_MK.java 120.0 2005/05/07 08:23:51 appldev noship $";

  /**
   * Evaluated once when the class initialises, so the version call runs before any lookup, and its
   * boolean result is stored in this constant.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "d.M.yy"},
      {"Date_Medium_Format_Mask", "d.M.yyyy"},
      {"Time_AM_PM", "1"},
      {"Time_Digit", "0"}
    };
    return contents;
  }
}
