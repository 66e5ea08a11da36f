package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Iceland calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_IS extends ListResourceBundle
{
  /**
   * Revision header registered with VersionInfo during class loading.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_IS.java 120.0 2005/05/07 08:23:34 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Same date masks as en_FI, but this bundle also sets Time_Digit. Day and month are printed
    // without leading zeros. Keys not listed fall back to a parent bundle.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "d.M.yyyy"},
        {"Date_Medium_Format_Mask", "d.M.yyyy"},
        {"Time_AM_PM", "1"},
        {"Time_Digit", "0"},
      };
  }
}
