/*
 * Supplies en_MX with three settings as key-value strings for bundle lookup; both masks give the
 * day as a single letter and the month as two.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_MX extends ListResourceBundle
{
  public LocaleElements_en_MX() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_MX.java 120.0 2005/05/07 08:23:52 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * When the pairs are loaded, a null key or value throws NullPointerException, and a key listed
   * twice keeps only its later value.
   */
  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "d/MM/yy"},
      {"Date_Medium_Format_Mask", "d/MM/yyyy"},
      {"Time_Digit", "0"}
    };
    return contents;
  }
}
