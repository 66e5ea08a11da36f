package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Hungarian calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_HU extends ListResourceBundle
{
  /**
   * Revision header registered through VersionInfo during static initialisation.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_HU.java 120.0 2005/05/07 08:23:29 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Both masks end with a literal dot after the day, and it is printed as written. Time_Digit is
    // not set and so is inherited. The trailing comma creates no extra row.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "yyyy.MM.dd."},
        {"Date_Medium_Format_Mask", "yyyy.MM.dd."},
        {"Time_AM_PM", "1"},
      };
  }
}
