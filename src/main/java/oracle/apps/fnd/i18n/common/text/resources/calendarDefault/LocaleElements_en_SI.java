/*
 * Provides en_SI with dotted masks ordered year, month and day, plus the Time_AM_PM entry, looked
 * up by key through ListResourceBundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_SI extends ListResourceBundle
{
  public LocaleElements_en_SI() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_SI.java 120.0 2005/05/07 08:24:14 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "y.M.d"},
      {"Date_Medium_Format_Mask", "yyyy.M.d"},
      {"Time_AM_PM", "1"}
    };
    return contents;
  }
}
