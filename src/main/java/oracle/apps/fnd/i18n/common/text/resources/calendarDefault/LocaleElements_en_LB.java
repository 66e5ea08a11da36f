package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Lebanon calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_LB extends ListResourceBundle
{
  /**
   * Revision header passed to VersionInfo.recordClassVersion when the class loads.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_LB.java 120.0 2005/05/07 08:23:43 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Day-first masks with slashes, differing only in year width. Time_AM_PM is not set here and
    // comes from a parent bundle.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "dd/MM/yy"},
        {"Date_Medium_Format_Mask", "dd/MM/yyyy"},
        {"Time_Digit", "0"}
      };
  }
}
