/*
 * Holds the long, short, medium and month-year date masks for en_TW with the ROCCAL variant, the
 * same four entries as en__ROCCAL. It sets no time keys, so when loaded via getBundle those come
 * from parents such as en_TW.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_en_TW_ROCCAL.java <br/><br/>
 *
 * Date and time format settings for the en_TW locale with the ROCCAL variant.
 */

public class LocaleElements_en_TW_ROCCAL extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_en_TW_ROCCAL.java 120.0 2005/05/07 08:24:24 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // A null key or value here would make the first lookup throw NullPointerException.
        return new Object[][] {
            {"Date_Long_Format_Mask", "EEEE, MMMM d, oooo gg" },
            {"Date_Short_Format_Mask", "g oooo/M/d" },
            {"Date_Medium_Format_Mask", "g oooo/M/d" },
            {"Date_Month_Year_Format_Mask", "MMMM, oooo g" }
          };
    }
}
