/*
 * Supplies twelve calendar and time defaults as a key/value table that ResourceBundle searches by
 * key, so this locale answers each of these keys itself instead of deferring to a parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_ca extends ListResourceBundle {
    public static final String           RCS_ID          = "$Header: LocaleElements_ca.java 120.0 2005/05/07 08:22:34 buildacct noship $";
    /**
     * Evaluated during class initialization, so the version call runs before any instance can
     * serve lookups.
     */
    public static final boolean          RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    public LocaleElements_ca() {
    }

    public Object[][] getContents() {
        // In these SimpleDateFormat masks the text inside single quotes, ' / ', is printed
        // literally between day, month and year, while dd and MM pad to two digits; Time_Digit is
        // "0" here, unlike the be and bg tables.
        return new Object[][]
            {
              {"Date_Short_Format_Mask", "dd/MM/yy"},
              {"Date_Long_Format_Mask", "EEEE, d' / 'MMMM' / 'yyyy"},
              {"Date_Medium_Format_Mask", "dd/MM/yyyy"},
              {"Date_Month_Year_Format_Mask", "MMMM' / 'yyyy"},
              {"Date_Dow_Month_Day_Format_Mask", "EEEE, d' / 'MMMM"},
              {"Time_AM_PM_Position", "0"},
              {"Time_PM_Symbol", "PM"},
              {"Time_AM_Symbol", "AM"},
              {"Time_AM_PM", "1"},
              {"Time_Digit", "0"},
              {"Time_Separator", ":"},
              {"Calendar_Start_Dow", "1"}
            };
    }
}
