package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Guatemalan calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_GT extends ListResourceBundle
{
  /**
   * Revision header stored in a public constant and registered through VersionInfo when the class
   * loads.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_GT.java 120.0 2005/05/07 08:23:25 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // The day has no leading zero, while the month is always two digits. The short and medium
    // masks differ only in year width, yy against yyyy. Time_AM_PM is not set here and is
    // inherited.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "d/MM/yy"},
        {"Date_Medium_Format_Mask", "d/MM/yyyy"},
        {"Time_Digit", "0"}
      };
  }
}
