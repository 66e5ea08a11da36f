/*
 * Holds the en_DZ day-first slash masks and the Time_Digit flag in a one-line array; the rows
 * match those of en_EC and en_EG.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_DZ extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_en_DZ.java 120.0 2005/05/07 08:23:14 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );
  public Object[][] getContents()
  {
    // There are three key-value rows here, and the parent bundle resolves Time_AM_PM.
    Object[][] resources = { { "Date_Short_Format_Mask", "dd/MM/yy" }, { "Date_Medium_Format_Mask", "dd/MM/yyyy" }, { "Time_Digit", "0" } };

    return resources;
  }
}
