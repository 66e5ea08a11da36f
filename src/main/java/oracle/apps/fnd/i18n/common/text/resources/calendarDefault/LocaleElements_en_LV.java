package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Latvian calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_LV extends ListResourceBundle
{
  /**
   * Revision header registered with VersionInfo at static initialisation.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_LV.java 120.0 2005/05/07 08:23:47 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Field order is year, then day, then month, which is unlike the year-month-day order of
    // en_LT. Reordering the letters changes how every date in this locale is printed.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "yy.d.M"},
        {"Date_Medium_Format_Mask", "yyyy.d.M"},
        {"Time_AM_PM", "1"},
        {"Time_Digit", "0"},
      };
  }
}
