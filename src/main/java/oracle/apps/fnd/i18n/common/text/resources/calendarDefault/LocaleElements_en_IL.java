package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Israelian (Hebrew) calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_IL extends ListResourceBundle
{
  /**
   * Revision header registered through VersionInfo at static initialisation time.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_IL.java 120.0 2005/05/07 08:23:32 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Day-first masks with slashes. Short has a two-digit year and medium a four-digit year. The
    // trailing comma after the last row is allowed by Java and adds no entry.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "dd/MM/yy"},
        {"Date_Medium_Format_Mask", "dd/MM/yyyy"},
        {"Time_AM_PM", "1"},
        {"Time_Digit", "0"},
      };
  }
}
