/*
 * Maps four format keys to day-first masks and time flags for ResourceBundle lookups.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_VE extends ListResourceBundle
{
  public static final String RCS_ID =
    "$Header: LocaleElements_es_VE.java 120.0 2005/05/07 08:25:03 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
  
  public Object[][] getContents()
  {
    // Keys must be unique: if one were listed twice, the later pair would replace the earlier in
    // the cached lookup map.
    return new Object[][]
    {
      { "Date_Short_Format_Mask"      ,  "dd/MM/yy" },
      { "Date_Medium_Format_Mask"     ,  "dd/MM/yyyy" },
      { "Time_AM_PM"                  ,  "0" },
      { "Time_Digit"                  ,  "0" }
    };
  }
}
