package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Japanese calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_JP extends ListResourceBundle
{
  /**
   * Revision header passed to VersionInfo during static initialisation.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_JP.java 120.0 2005/05/07 08:23:38 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Year-first masks. Short uses a two-digit year and medium a four-digit year. The trailing
    // comma is legal and adds no row.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "yy/MM/dd"},
        {"Date_Medium_Format_Mask", "yyyy/MM/dd"},
        {"Time_AM_PM", "1"},
      };
  }
}
