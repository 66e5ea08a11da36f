/*
 * Returns the en_DK dash-separated, day-first masks, with padded fields, and both time flags.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The class has no constructor or fields beyond its version constants, so its instances differ
 * only in the parent bundle linked to them.
 */
public class LocaleElements_en_DK extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_en_DK.java 120.0 2005/05/07 08:23:12 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );
    public Object[][] getContents()
    {
      // Dash separators set these rows apart from the dot-separated en_DE rows; dd and MM keep day
      // 5 and month 7 as 05 and 07.
      Object[][] resources = {
                               { "Date_Short_Format_Mask", "dd-MM-yy" },
                               { "Date_Medium_Format_Mask", "dd-MM-yyyy" },
                               { "Time_AM_PM", "1" },
                               { "Time_Digit", "0" }
                             };

      return resources;
    }
}
