/*
 * Overrides only the long and day-of-week masks for this locale; any other key is not found in
 * this table, so ResourceBundle looks it up in the parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_de_AT extends ListResourceBundle {
    public static final String           RCS_ID          = "$Header: LocaleElements_de_AT.java 120.0 2005/05/07 08:22:40 buildacct noship $";
    /**
     * Evaluated during class initialization, so the version call runs before any instance can
     * serve lookups.
     */
    public static final boolean          RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    public LocaleElements_de_AT() {
    }

    public Object[][] getContents() {
        // Both masks use dd, which pads the day to two digits, followed by a literal period before
        // the month name.
        return new Object[][]
            {
              {"Date_Long_Format_Mask", "EEEE, dd. MMMM yyyy"},
              {"Date_Dow_Month_Day_Format_Mask", "EEEE, dd. MMMM"}
            };
    }
}
