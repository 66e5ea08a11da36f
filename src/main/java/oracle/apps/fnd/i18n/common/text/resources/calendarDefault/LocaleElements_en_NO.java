/*
 * Provides en_NO with a dotted short date mask plus the Time_AM_PM and Time_Digit values, looked
 * up by key through ListResourceBundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_NO extends ListResourceBundle
{
  public LocaleElements_en_NO() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_NO.java 120.0 2005/05/07 08:23:55 appldev noship $";

  /**
   * The static initialiser runs this call on first use of the class, before getContents can be
   * reached, passing the header and package name.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "dd.MM.yy"},
      {"Time_AM_PM", "1"},
      {"Time_Digit", "0"}
    };
    return contents;
  }
}
