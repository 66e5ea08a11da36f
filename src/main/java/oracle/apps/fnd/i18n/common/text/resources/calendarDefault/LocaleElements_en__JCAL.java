/*
 * Sets the long, short, medium and month-year date masks and Time_AM_PM for the en language with
 * the JCAL variant and no country.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_en__JCAL.java <br/><br/>
 *
 * Date and time format settings for the en locale with the JCAL variant.
 */

public class LocaleElements_en__JCAL extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_en__JCAL.java 120.0 2005/05/07 08:24:34 appldev noship $";

    /**
     * Set once, when the class initializes.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // Compared with en__ROCCAL, the medium mask here starts with gg rather than g, and the
        // short mask has no g letter at all.
        return new Object[][] {
            {"Date_Long_Format_Mask", "EEEE, MMMM d, oooo gg" },
            {"Date_Short_Format_Mask", "oo/MM/dd" },
            {"Date_Medium_Format_Mask", "gg oooo/MM/dd" },
            {"Date_Month_Year_Format_Mask", "MMMM, oooo gg" },
            {"Time_AM_PM", "1" }
          };
    }
}
