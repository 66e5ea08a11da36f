/*
 * Gives the en_BG year-first date masks plus the Time_AM_PM flag through the standard
 * ListResourceBundle contract.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_BG extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_en_BG.java 120.0 2005/05/07 08:22:55 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );
    public Object[][] getContents()
    {
      Object[][] resources = {
                               { "Date_Short_Format_Mask", "yy-M-d" },
                               { "Date_Medium_Format_Mask", "yyyy-M-d" },
                               { "Time_AM_PM", "1" }
                             };

      return resources;
    }
}
