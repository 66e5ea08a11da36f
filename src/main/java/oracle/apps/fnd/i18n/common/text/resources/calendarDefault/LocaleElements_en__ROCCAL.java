/*
 * Sets the long, short, medium and month-year date masks for the en language with the ROCCAL
 * variant, the same four rows as en_TW_ROCCAL; it gives no time entries.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_en__ROCCAL.java <br/><br/>
 *
 * Date and time format settings for the en locale with the ROCCAL variant.
 */

public class LocaleElements_en__ROCCAL extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_en__ROCCAL.java 120.0 2005/05/07 08:24:35 appldev noship $";

    /**
     * Runs once per class initialization.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // The long mask ends in gg, while the short, medium and month-year masks use a single g.
        return new Object[][] {
            {"Date_Long_Format_Mask", "EEEE, MMMM d, oooo gg" },
            {"Date_Short_Format_Mask", "g oooo/M/d" },
            {"Date_Medium_Format_Mask", "g oooo/M/d" },
            {"Date_Month_Year_Format_Mask", "MMMM, oooo g" }
          };
    }
}
