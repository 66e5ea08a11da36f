/*
 * Overrides the same three masks as the fr_CH bundle plus Time_Digit and Time_Separator; other
 * keys come from parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_it_CH extends ListResourceBundle
{
  public static final String RCS_ID =
    "$Header: LocaleElements_it_CH.java 120.0 2005/05/07 08:25:21 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
  
  public Object[][] getContents()
  {
    // Spacing before the commas varies, but only the strings matter; the dot after d is literal
    // text.
    return new Object[][]
    {
      { "Date_Short_Format_Mask" ,  "dd.MM.yy" },
      { "Date_Long_Format_Mask"  , "EEEE, d. MMMM yyyy" },
      { "Date_Dow_Month_Day_Format_Mask"   , "EEEE, d. MMMM" },
      { "Time_Digit"  , "0" },
      { "Time_Separator", ":" }
    };
  }
}
