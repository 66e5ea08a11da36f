/*
 * Overrides four entries for en_YU: short and medium date masks that start with the year,
 * Time_AM_PM, and a dot as Time_Separator.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_en_YU.java <br/><br/>
 *
 * Date and time format settings for the en_YU locale.
 */

public class LocaleElements_en_YU extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_en_YU.java 120.0 2005/05/07 08:24:31 appldev noship $";

    /**
     * Set once during class initialization.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // Each value is a String, including the numeric-looking flags, so getString returns each
        // one without a cast failure.
        return new Object[][] {
            {"Date_Short_Format_Mask", "yy.M.d" },
            {"Date_Medium_Format_Mask", "yyyy.M.d" },
            {"Time_AM_PM", "1" },
            {"Time_Separator", "." }
          };
    }
}
