/*
 * Defines just two en_BE rows. Any other key, such as Date_Medium_Format_Mask, is absent here, so
 * ResourceBundle.getObject falls back to whatever parent bundle getBundle linked.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_BE extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_en_BE.java 120.0 2005/05/07 08:22:54 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );
  public Object[][] getContents()
  {
    Object[][] resources = {
                             { "Date_Short_Format_Mask", "d/MM/yy" },
                             { "Time_AM_PM", "1" }
                           };

    return resources;
  }
}
