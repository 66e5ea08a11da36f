package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Kuwaiti calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_KW extends ListResourceBundle
{
  /**
   * Revision header registered through VersionInfo at static initialisation.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_KW.java 120.0 2005/05/07 08:23:42 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Identical to en_IQ, en_JO, en_LB and en_LY. The classes share no code, so keep edits
    // consistent by hand where intended.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "dd/MM/yy"},
        {"Date_Medium_Format_Mask", "dd/MM/yyyy"},
        {"Time_Digit", "0"}
      };
  }
}
