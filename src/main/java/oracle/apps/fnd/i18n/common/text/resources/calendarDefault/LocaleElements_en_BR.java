/*
 * Carries the en_BR short and medium masks together with both time flags, in the same four-row
 * layout used by several other bundles in this package.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_BR extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_en_BR.java 120.0 2005/05/07 08:23:00 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );
  /**
   * Values stay Strings, with Time_AM_PM and Time_Digit holding their digits as text; the class
   * keeps no state beyond its static version fields.
   */
  public Object[][] getContents()
  {
    Object[][] resources = {
                             { "Date_Short_Format_Mask", "dd/MM/yy" },
                             { "Date_Medium_Format_Mask", "dd/MM/yyyy" },
                             { "Time_AM_PM", "1" },
                             { "Time_Digit", "0" }
                           };

    return resources;
  }
}
