/*
 * Supplies en_BH day-first slash masks and the Time_Digit flag. Time_AM_PM has no row here, so the
 * parent chain answers a lookup for it, or MissingResourceException is thrown if no bundle in the
 * chain has it.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_BH extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_en_BH.java 120.0 2005/05/07 08:22:57 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );
  public Object[][] getContents()
  {
    // Rows pair a key with its value; their order does not affect lookup, because the pairs are
    // loaded into a keyed table.
    Object[][] resources = {
                             { "Date_Short_Format_Mask", "dd/MM/yy" },
                             { "Date_Medium_Format_Mask", "dd/MM/yyyy" },
                             { "Time_Digit", "0" }
                           };

    return resources;
  }
}
