/*
 * Supplies the en_DO masks, which put the month first unlike the day-first bundles around it, plus
 * the Time_Digit flag.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_DO extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_en_DO.java 120.0 2005/05/07 08:23:13 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );
    public Object[][] getContents()
    {
      // MM/dd/yy renders month 7 day 5 as 07/05, so swapping these patterns would quietly change
      // how numeric dates are read.
      Object[][] resources = {
                               { "Date_Short_Format_Mask", "MM/dd/yy" },
                               { "Date_Medium_Format_Mask", "MM/dd/yyyy" },
                               { "Time_Digit", "0" }
                             };

      return resources;
    }
}
