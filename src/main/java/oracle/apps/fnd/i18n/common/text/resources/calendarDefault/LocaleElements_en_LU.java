package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Luxembourg calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_LU extends ListResourceBundle
{
  /**
   * Revision header recorded through VersionInfo when the class is initialised.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_LU.java 120.0 2005/05/07 08:23:46 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Day-first masks with dots and two-digit day and month. Short and medium differ only in year
    // width. Both time keys are overridden as string values.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "dd.MM.yy"},
        {"Date_Medium_Format_Mask", "dd.MM.yyyy"},
        {"Time_AM_PM", "1"},
        {"Time_Digit", "0"},
      };
  }
}
