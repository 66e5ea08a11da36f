/*
 * Supplies four date masks, leaving every time key to parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_ja_JP_JCAL extends ListResourceBundle
{
  public static final String RCS_ID =
    "$Header: LocaleElements_ja_JP_JCAL.java 120.0 2005/05/07 08:25:26 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents()
  {
    return new Object[][]
    {
      { "Date_Short_Format_Mask"      ,  "oo/MM/dd" },
      { "Date_Long_Format_Mask"       ,  "ggoooo'\u5E74'M'\u6708'd'\u65E5' EEEE" },
      { "Date_Medium_Format_Mask"     ,  "ggoooo'\u5E74'M'\u6708'd'\u65E5'" },
      { "Date_Month_Year_Format_Mask" ,  "ggoooo'\u5E74'M'\u6708'" },
    };
  }

  private static Hashtable m_TimezoneRes;
}
