package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * French calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_FR extends ListResourceBundle
{
  /**
   * Revision header registered through VersionInfo at class load, together with this package name.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_FR.java 120.0 2005/05/07 08:23:22 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // No medium mask is defined, so lookups for it fall through to a parent bundle. The trailing
    // comma after the last row is legal in a Java array initializer and adds no empty row.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "dd/MM/yy"},
        {"Time_AM_PM", "1"},
        {"Time_Digit", "0"},
      };
  }
}
