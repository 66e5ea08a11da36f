/*
 * Provides only the en_CA short and medium date masks, so both time keys are left to the parent
 * bundle chain.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_CA extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_en_CA.java 120.0 2005/05/07 08:23:02 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );
    public Object[][] getContents()
    {
      Object[][] resources = {
                               { "Date_Short_Format_Mask", "dd/MM/yy" },
                               { "Date_Medium_Format_Mask", "d-MMM-yy" },
                             };

      return resources;
    }
}
