/*
 * Overrides three keys for this locale, the short and medium date masks and the time separator;
 * every other key misses this table and resolves through the parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_AL extends ListResourceBundle {
    public static final String           RCS_ID          = "$Header: LocaleElements_en_AL.java 120.0 2005/05/07 08:22:49 buildacct noship $";
    /**
     * Evaluated during class initialization, so the version call runs before any instance can
     * serve lookups.
     */
    public static final boolean          RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    public LocaleElements_en_AL() {
    }

    public Object[][] getContents() {
        // Both masks put the year first with padded month and day, and the separator entry
        // replaces the parent's with a dot.
        return new Object[][]
            {
              {"Date_Short_Format_Mask", "yy-MM-dd"},
              {"Date_Medium_Format_Mask", "yyyy-MM-dd"},
              {"Time_Separator", "."}
            };
    }
}
