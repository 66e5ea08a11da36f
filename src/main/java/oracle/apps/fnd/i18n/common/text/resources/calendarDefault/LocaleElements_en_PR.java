/*
 * Maps three en_PR settings to strings for lookup by key through ListResourceBundle; both masks
 * put the month first and use hyphens.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_PR extends ListResourceBundle
{
  public LocaleElements_en_PR() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_PR.java 120.0 2005/05/07 08:24:03 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "MM-dd-yy"},
      {"Date_Medium_Format_Mask", "MM-dd-yyyy"},
      {"Time_Digit", "0"}
    };
    return contents;
  }
}
