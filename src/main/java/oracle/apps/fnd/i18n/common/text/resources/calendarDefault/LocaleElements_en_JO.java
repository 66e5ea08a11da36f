package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Jordanian calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_JO extends ListResourceBundle
{
  /**
   * Revision header registered with VersionInfo when the class loads.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_JO.java 120.0 2005/05/07 08:23:37 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Day-first short and medium masks that differ only in year width. Keys must be unique within
    // this array. Other keys resolve through parent bundles.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "dd/MM/yy"},
        {"Date_Medium_Format_Mask", "dd/MM/yyyy"},
        {"Time_Digit", "0"}
      };
  }
}
