/*
 * Gives en_PT just a short date mask with a four-letter year and the Time_AM_PM entry, so every
 * other key depends on a parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_PT extends ListResourceBundle
{
  public LocaleElements_en_PT() {}

  public static final String RCS_ID = "$Header: LocaleElements_en_PT.java 120.0 2005/05/07 08:24:04 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents() {
    final Object[][] contents = new Object[][] {
      {"Date_Short_Format_Mask", "dd-MM-yyyy"},
      {"Time_AM_PM", "1"}
    };
    return contents;
  }
}
