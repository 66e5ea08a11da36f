package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Lithuanian calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_LT extends ListResourceBundle
{
  /**
   * Revision header registered with VersionInfo during class initialisation.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_LT.java 120.2 2006/01/18 18:12:27 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Year-first masks with dots, and no leading zeros on month or day. Short and medium differ
    // only in year width. The trailing comma adds no row.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "yy.M.d"},
        {"Date_Medium_Format_Mask", "yyyy.M.d"},
        {"Time_AM_PM", "1"},
        {"Time_Digit", "0"},
      };
  }
}
