package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Croatian calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_HR extends ListResourceBundle
{
  /**
   * Revision header passed to VersionInfo when the class is first initialised.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_HR.java 120.0 2005/05/07 08:23:28 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Year-first masks with dot separators. Short and medium are identical here, each with a
    // four-digit year. Both Time_AM_PM and Time_Digit are overridden, as strings, not numbers.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "yyyy.MM.dd"},
        {"Date_Medium_Format_Mask", "yyyy.MM.dd"},
        {"Time_AM_PM", "1"},
        {"Time_Digit", "0"}
      };
  }
}
