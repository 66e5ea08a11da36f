package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Korea calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_KR extends ListResourceBundle
{
  /**
   * Revision header recorded with VersionInfo when the class initialises.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_KR.java 120.0 2005/05/07 08:23:40 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Each field is followed by a literal dot, and a space separates the fields. Day and month
    // have no leading zeros. Only the two masks are defined, so all time keys are inherited.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "yy. M. d."},
        {"Date_Medium_Format_Mask", "yyyy. M. d."}
      };
  }
}
