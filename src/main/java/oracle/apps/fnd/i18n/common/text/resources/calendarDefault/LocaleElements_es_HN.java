/*
 * Supplies date and time format settings as named string pairs for ResourceBundle lookups, which
 * read them through getContents; any key not listed here is sought in parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_HN extends ListResourceBundle
{
  public static final String RCS_ID =
    "$Header: LocaleElements_es_HN.java 120.0 2005/05/07 08:24:50 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
  
  public Object[][] getContents()
  {
    // Short and medium masks differ only in a two- versus four-digit year, and the quoted ' de '
    // is literal text between fields.
    return new Object[][]
    {
      { "Date_Short_Format_Mask"      ,  "MM-dd-yy" },
      { "Date_Long_Format_Mask"       ,  "EEEE dd' de 'MMMM' de 'yyyy" },
      { "Date_Medium_Format_Mask"     ,  "MM-dd-yyyy" },
      { "Date_Dow_Month_Day_Format_Mask"	,  "EEEE dd' de 'MMMM" },
      { "Time_AM_PM"                  ,  "0" },
      { "Time_Digit"                  ,  "0" }
    };
  }
}
