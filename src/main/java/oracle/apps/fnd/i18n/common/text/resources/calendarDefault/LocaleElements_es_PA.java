/*
 * Gives ResourceBundle lookups four settings; the long, month-year and day-of-week masks are
 * absent, so those keys resolve from parent bundles or end in MissingResourceException.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_PA extends ListResourceBundle
{
  public static final String RCS_ID =
    "$Header: LocaleElements_es_PA.java 120.0 2005/05/07 08:24:54 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
  
  public Object[][] getContents()
  {
    // Month precedes day, slash-separated, and the medium mask only widens the year to four
    // digits.
    return new Object[][]
    {
      { "Date_Short_Format_Mask"      ,  "MM/dd/yy" },
      { "Date_Medium_Format_Mask"     ,  "MM/dd/yyyy" },
      { "Time_AM_PM"                  ,  "0" },
      { "Time_Digit"                  ,  "0" }
    };
  }
}
