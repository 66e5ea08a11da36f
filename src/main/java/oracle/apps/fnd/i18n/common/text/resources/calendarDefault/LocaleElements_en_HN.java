package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Honduran calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_HN extends ListResourceBundle
{
  /**
   * Revision header registered with VersionInfo at class initialisation, under this package name.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_HN.java 120.0 2005/05/07 08:23:27 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // The month comes before the day and the separator is a hyphen. The short and medium masks
    // differ only in year width. Any key not listed resolves through the parent bundle chain.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "MM-dd-yy"},
        {"Date_Medium_Format_Mask", "MM-dd-yyyy"},
        {"Time_Digit", "0"}
      };
  }
}
