/*
 * Gives en_TR a dotted short date mask plus Time_AM_PM and Time_Digit; no medium mask is set, so
 * that key resolves through any parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_en_TR.java <br/><br/>
 *
 * Date and time format settings for the en_TR locale.
 */

public class LocaleElements_en_TR extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_en_TR.java 120.0 2005/05/07 08:24:21 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    /**
     * ListResourceBundle calls this once, on the first lookup, and caches the pairs in a map for
     * later lookups.
     */
    public Object[][] getContents()
    {
        return new Object[][] {
            {"Date_Short_Format_Mask", "dd.MM.yyyy" },
            {"Time_AM_PM", "1" },
            {"Time_Digit", "0" }
          };
    }
}
