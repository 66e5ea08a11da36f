/*
 * Supplies no calendar settings of its own: the empty table makes every key lookup for this locale
 * resolve through the parent bundles that ResourceBundle chains in.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_ar_AE extends ListResourceBundle {
    public static final String           RCS_ID          = "$Header: LocaleElements_ar_AE.java 120.0 2005/05/07 08:22:10 buildacct noship $";
    /**
     * Evaluated during class initialization, so the version call runs before any instance can
     * serve lookups.
     */
    public static final boolean          RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    public LocaleElements_ar_AE() {
    }

    public Object[][] getContents() {
        return new Object[][]
            {
            };
    }
}
