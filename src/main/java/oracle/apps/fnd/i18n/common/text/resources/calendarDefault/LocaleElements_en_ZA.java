/*
 * Supplies seven entries for en_ZA, the most of these bundles: short, long, medium, day-month and
 * month-year date masks plus Time_AM_PM and Time_Digit.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleElements_en_ZA.java <br/><br/>
 *
 * Date and time format settings for the en_ZA locale.
 */

public class LocaleElements_en_ZA extends ListResourceBundle
{
    public static final String RCS_ID =
          "$Header: LocaleElements_en_ZA.java 120.0 2005/05/07 08:24:32 appldev noship $";

    /**
     * Computed once at class initialization.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // The short and medium masks differ in field width: the short one has two y letters and
        // the medium one has four.
        return new Object[][] {
            {"Date_Short_Format_Mask", "yy/MM/dd" },
            {"Date_Long_Format_Mask", "dd MMMM yyyy" },
            {"Date_Medium_Format_Mask", "yyyy/MM/dd" },
            {"Date_Dow_Month_Day_Format_Mask", "dd MMMM" },
            {"Date_Month_Year_Format_Mask", "MMMM yyyy" },
            {"Time_AM_PM", "1" },
            {"Time_Digit", "0" }
          };
    }
}
