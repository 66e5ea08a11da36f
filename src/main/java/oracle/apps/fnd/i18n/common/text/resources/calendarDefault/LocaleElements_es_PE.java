/*
 * Provides day-first, slash-separated date masks and two time flags to ResourceBundle lookups;
 * unlisted keys resolve through parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_PE extends ListResourceBundle
{
  public static final String RCS_ID =
    "$Header: LocaleElements_es_PE.java 120.0 2005/05/07 08:24:55 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
  
  /**
   * ListResourceBundle calls this on the first lookup and caches the pairs; a null key or value
   * would throw NullPointerException at that point.
   */
  public Object[][] getContents()
  {
    return new Object[][]
    {
      { "Date_Short_Format_Mask"      ,  "dd/MM/yy" },
      { "Date_Medium_Format_Mask"     ,  "dd/MM/yyyy" },
      { "Time_AM_PM"                  ,  "0" },
      { "Time_Digit"                  ,  "0" }
    };
  }
}
