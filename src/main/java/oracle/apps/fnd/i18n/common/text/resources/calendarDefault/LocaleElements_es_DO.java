/*
 * Sets short and medium date masks that start with MM, plus Time_AM_PM and Time_Digit, for es_DO;
 * no other bundle here puts the month first.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_es_DO.java <br/><br/>
 *
 * Date and time format settings for the es_DO locale.
 */

public class LocaleElements_es_DO extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_es_DO.java 120.0 2005/05/07 08:24:44 appldev noship $";

    /**
     * Depends on RCS_ID being declared first.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // Rows may appear in any order, because ListResourceBundle copies them into a map on first
        // use.
        return new Object[][] {
            {"Date_Short_Format_Mask", "MM/dd/yy" },
            {"Date_Medium_Format_Mask", "MM/dd/yyyy" },
            {"Time_AM_PM", "0" },
            {"Time_Digit", "0" }
          };
    }
}
