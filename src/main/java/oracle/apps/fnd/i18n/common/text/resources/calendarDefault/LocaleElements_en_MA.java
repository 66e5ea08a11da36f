/*
 * Supplies a locale bundle of three date and time settings for en_MA, matched to that locale by
 * the class-name suffix and read through the standard ResourceBundle lookup.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_MA extends ListResourceBundle
{
  /**
   * ResourceBundle.getBundle creates the bundle by reflection, so this constructor must stay
   * public and take no arguments.
   */
  public LocaleElements_en_MA() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_MA.java 120.0 2005/05/07 08:23:49 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "dd/MM/yy"},
      {"Date_Medium_Format_Mask", "dd/MM/yyyy"},
      {"Time_Digit", "0"}
    };
    return contents;
  }
}
