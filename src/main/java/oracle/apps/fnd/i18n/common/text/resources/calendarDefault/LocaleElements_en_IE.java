package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Irish calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_IE extends ListResourceBundle
{
  /**
   * Revision header recorded with VersionInfo when the class loads.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_IE.java 120.0 2005/05/07 08:23:30 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Same rows and values as en_GB. Changing one of these bundles does not change the other.
    // Medium uses MMM, a short month name, and long uses MMMM, the full month name.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "dd/MM/yy"},
        {"Date_Long_Format_Mask", "dd MMMM yyyy"},
        {"Date_Medium_Format_Mask", "dd-MMM-yy"},
        {"Date_Dow_Month_Day_Format_Mask", "dd MMMM"},
        {"Date_Month_Year_Format_Mask", "MMMM yyyy"},
        {"Time_AM_PM", "1"},
        {"Time_Digit", "0"},
        {"Calendar_Start_Dow", "2"}
      };
  }
}
