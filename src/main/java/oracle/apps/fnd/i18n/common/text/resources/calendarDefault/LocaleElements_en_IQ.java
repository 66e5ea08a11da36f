package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Iraqi calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_IQ extends ListResourceBundle
{
  /**
   * Revision header passed to VersionInfo.recordClassVersion when the class initialises.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_IQ.java 120.0 2005/05/07 08:23:33 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Same contents as en_JO, en_KW, en_LB and en_LY. Each is a separate class, so an edit must be
    // repeated wherever it should apply. Time_AM_PM is inherited.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "dd/MM/yy"},
        {"Date_Medium_Format_Mask", "dd/MM/yyyy"},
        {"Time_Digit", "0"}
      };
  }
}
