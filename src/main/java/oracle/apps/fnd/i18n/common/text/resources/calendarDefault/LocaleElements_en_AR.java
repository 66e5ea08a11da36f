/*
 * Supplies the en_AR date masks and time flags as a ListResourceBundle, which reads its key-value
 * rows from getContents the first time a key is requested.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_AR extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_en_AR.java 120.0 2005/05/07 08:22:51 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );
  public Object[][] getContents()
  {
    // Every value is a String, even the digit flags, so callers must read Time_AM_PM and
    // Time_Digit with getString; casting them to Integer would throw ClassCastException.
    Object[][] resources = { { "Date_Short_Format_Mask", "dd/MM/yy" }, { "Date_Medium_Format_Mask", "dd/MM/yyyy" }, { "Time_AM_PM", "1" }, { "Time_Digit", "0" } };

    return resources;
  }
}
