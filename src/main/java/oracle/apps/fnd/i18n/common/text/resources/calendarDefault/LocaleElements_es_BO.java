/*
 * Gives es_BO dash-separated short and medium date masks, Time_AM_PM set to "0", and Time_Digit;
 * es_CL carries the same four rows.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_es_BO.java <br/><br/>
 *
 * Date and time format settings for the es_BO locale.
 */

public class LocaleElements_es_BO extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_es_BO.java 120.0 2005/05/07 08:24:39 appldev noship $";

    /**
     * Must stay after RCS_ID, because an initializer cannot use a field declared later by its
     * simple name.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        return new Object[][] {
            {"Date_Short_Format_Mask", "dd-MM-yy" },
            {"Date_Medium_Format_Mask", "dd-MM-yyyy" },
            {"Time_AM_PM", "0" },
            {"Time_Digit", "0" }
          };
    }
}
