/*
 * Overrides only the short and medium masks and Time_Digit; every other key comes from parent
 * bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_fr_BE extends ListResourceBundle
{
  public static final String RCS_ID =
    "$Header: LocaleElements_fr_BE.java 120.0 2005/05/07 08:25:09 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
  
  public Object[][] getContents()
  {
    // MMM asks for the abbreviated month name; the trailing comma after the last row adds no
    // element.
    return new Object[][]
    {
      { "Date_Short_Format_Mask"   ,  "d/MM/yy" },
      { "Date_Medium_Format_Mask"  ,  "dd-MMM-yy" },
      { "Time_Digit"               ,  "1" },
    };
  }
}
