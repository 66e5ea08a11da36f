/*
 * Provides month-first, hyphen-separated date masks and two time flags to ResourceBundle lookups
 * by key.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_PR extends ListResourceBundle
{
  public static final String RCS_ID =
    "$Header: LocaleElements_es_PR.java 120.0 2005/05/07 08:24:57 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
  
  public Object[][] getContents()
  {
    // The flags are the strings "0", not numbers, so getString returns them as text; keys match
    // case-sensitively.
    return new Object[][]
    {
      { "Date_Short_Format_Mask"      ,  "MM-dd-yy" },
      { "Date_Medium_Format_Mask"     ,  "MM-dd-yyyy" },
      { "Time_AM_PM"                  ,  "0" },
      { "Time_Digit"                  ,  "0" }
    };
  }
}
