package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Greece (Greek) calendar locale elements resource bundle.
 * Default resouce bundle for English (en).
 */
public class LocaleElements_en_GR extends ListResourceBundle
{
  /**
   * Revision header recorded with VersionInfo during static initialisation.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_GR.java 120.0 2005/05/07 08:23:24 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // Only the short mask is overridden. Every other calendar key comes from a parent bundle. Here
    // the short mask uses a four-digit year, unlike most short masks in this package.
    return new Object [][]
      {
        {"Date_Short_Format_Mask", "d/M/yyyy"}
      };
  }
}
