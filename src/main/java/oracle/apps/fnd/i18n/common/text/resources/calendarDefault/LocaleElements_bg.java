/*
 * Supplies twelve calendar and time defaults as a key/value table that ResourceBundle searches by
 * key, so this locale answers each of these keys itself instead of deferring to a parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_bg extends ListResourceBundle {
    public static final String           RCS_ID          = "$Header: LocaleElements_bg.java 120.0 2005/05/07 08:22:33 buildacct noship $";
    /**
     * Evaluated during class initialization, so the version call runs before any instance can
     * serve lookups.
     */
    public static final boolean          RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    public LocaleElements_bg() {
    }

    public Object[][] getContents() {
        // Every date mask here puts the year first, and the short mask's yy yields two digits
        // while yyyy yields four; the numeric flags are strings, so callers must parse them.
        return new Object[][]
            {
              {"Date_Short_Format_Mask", "yy-M-d"},
              {"Date_Long_Format_Mask", "EEEE, yyyy, MMMM d"},
              {"Date_Medium_Format_Mask", "yyyy-M-d"},
              {"Date_Month_Year_Format_Mask", "yyyy, MMMM"},
              {"Date_Dow_Month_Day_Format_Mask", "EEEE, MMMM d"},
              {"Time_AM_PM_Position", "0"},
              {"Time_PM_Symbol", "PM"},
              {"Time_AM_Symbol", "AM"},
              {"Time_AM_PM", "1"},
              {"Time_Digit", "1"},
              {"Time_Separator", ":"},
              {"Calendar_Start_Dow", "1"}
            };
    }
}
