package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Finnish calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_FI extends ListResourceBundle
{
  /**
   * Header string carrying this file's revision data. RCS_ID_RECORDED below passes it to
   * VersionInfo when the class loads, so edit it only in that format.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_FI.java 120.0 2005/05/07 08:23:21 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Only these keys are defined here. Any other key is looked up in the parent bundles of the
    // ResourceBundle chain. Short and medium masks are identical, with a day and month of one or
    // two digits and a four-digit year.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "d.M.yyyy"},
        {"Date_Medium_Format_Mask", "d.M.yyyy"},
        {"Time_AM_PM", "1"}
      };
  }
}
