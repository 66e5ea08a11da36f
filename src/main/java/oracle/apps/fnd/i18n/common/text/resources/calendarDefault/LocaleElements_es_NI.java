/*
 * Serves the same six format pairs as the es_HN bundle to ResourceBundle lookups by key.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_NI extends ListResourceBundle
{
  public static final String RCS_ID =
    "$Header: LocaleElements_es_NI.java 120.0 2005/05/07 08:24:53 builduser noship $";
  /**
   * Set once during class initialization by calling VersionInfo.recordClassVersion with the header
   * string and this package name, so the call happens whenever the bundle class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
  
  public Object[][] getContents()
  {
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
