/*
 * Overrides three keys for this locale, the short and medium date masks and the digit flag; every
 * other key misses this table and resolves through the parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_AE extends ListResourceBundle {
    public static final String           RCS_ID          = "$Header: LocaleElements_en_AE.java 120.0 2005/05/07 08:22:48 buildacct noship $";
    /**
     * Evaluated during class initialization, so the version call runs before any instance can
     * serve lookups.
     */
    public static final boolean          RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    public LocaleElements_en_AE() {
    }

    public Object[][] getContents() {
        // Both masks put the day first with dd/MM, padding to two digits; the flag is stored as
        // the string "0".
        return new Object[][]
            {
              {"Date_Short_Format_Mask", "dd/MM/yy"},
              {"Date_Medium_Format_Mask", "dd/MM/yyyy"},
              {"Time_Digit", "0"}
            };
    }
}
