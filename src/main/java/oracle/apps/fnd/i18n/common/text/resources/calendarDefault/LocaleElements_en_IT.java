package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Italian calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_IT extends ListResourceBundle
{
  /**
   * Revision header recorded through VersionInfo at class initialisation.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_IT.java 120.0 2005/05/07 08:23:35 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // This is the only bundle shown that overrides Time_Separator, setting it to a dot. No medium
    // mask is defined, so that mask is inherited from a parent bundle.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "dd/MM/yy"},
        {"Time_AM_PM", "1"},
        {"Time_Separator", "."}
      };
  }
}
