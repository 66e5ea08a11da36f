package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Japanese calendar locale elements resource bundle.
 * Japanese Emperor (Jcal) calendar resouce bundle for English (en).
 */
public class LocaleElements_en_JP_JCAL extends ListResourceBundle
{
  /**
   * Revision header registered through VersionInfo at class load, under this package name.
   */
  public static final String RCS_ID = "$Header: LocaleElements_en_JP_JCAL.java 120.0 2005/05/07 08:23:39 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Overrides ListResourceBundle.getContents.  Returns the calendar
   * resources for this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // The letters o and g are not SimpleDateFormat pattern letters, so these masks must be read by
    // a formatter that defines them. SimpleDateFormat rejects unknown pattern letters with an
    // IllegalArgumentException. Row order does not matter, since lookup is by key.
    return new Object [][]
      {
        {"Date_Long_Format_Mask", "EEEE, MMMM d, oooo gg"},
        {"Date_Short_Format_Mask", "oo/MM/dd"},
        {"Date_Medium_Format_Mask", "gg oooo/MM/dd"},
        {"Date_Month_Year_Format_Mask", "MMMM, oooo gg"},
        {"Time_AM_PM", "1"},
      };
  }
}
