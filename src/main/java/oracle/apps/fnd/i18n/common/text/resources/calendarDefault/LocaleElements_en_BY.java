/*
 * Defines the en_BY resources, the one bundle among these with a Time_Separator row. It also holds
 * unpadded dot-separated date masks and the Time_AM_PM flag.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_BY extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_en_BY.java 120.0 2005/05/07 08:23:01 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );
  public Object[][] getContents()
  {
    Object[][] resources = {
                             { "Date_Short_Format_Mask", "d.M.yy" },
                             { "Date_Medium_Format_Mask", "d.M.yyyy" },
                             { "Time_AM_PM", "1" },
                             { "Time_Separator", "." }
                           };

    return resources;
  }
}
