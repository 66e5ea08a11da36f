/*
 * Defines the en_EE dot-separated masks, with an unpadded day and a padded month, plus the
 * Time_AM_PM flag.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_EE extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_en_EE.java 120.0 2005/05/07 08:23:17 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );
  public Object[][] getContents()
  {
    // d.MM.yy prints day 5 of month 7 as 5.07 before the year; Time_Digit comes from the parent
    // chain.
    Object[][] resources = {
                             { "Date_Short_Format_Mask", "d.MM.yy" },
                             { "Date_Medium_Format_Mask", "d.MM.yyyy" },
                             { "Time_AM_PM", "1" }
                           };

    return resources;
  }
}
