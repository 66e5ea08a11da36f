/*
 * Overrides the medium date mask, Time_AM_PM and Time_Digit for es_GT with no short mask, like
 * es_CO.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_es_GT.java <br/><br/>
 *
 * Date and time format settings for the es_GT locale.
 */

public class LocaleElements_es_GT extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_es_GT.java 120.0 2005/05/07 08:24:48 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // Unlisted keys, such as the short date mask, go to a parent bundle if one is set;
        // otherwise getObject throws MissingResourceException.
        return new Object[][] {
            {"Date_Medium_Format_Mask", "d/MM/yyyy" },
            {"Time_AM_PM", "0" },
            {"Time_Digit", "0" }
          };
    }
}
