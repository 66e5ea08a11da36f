/*
 * Supplies no calendar settings of its own: the empty table makes every key lookup for this locale
 * resolve through the parent bundles that ResourceBundle chains in.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_de_CH extends ListResourceBundle {
    public static final String           RCS_ID          = "$Header: LocaleElements_de_CH.java 120.0 2005/05/07 08:22:41 buildacct noship $";
    public static final boolean          RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    public LocaleElements_de_CH() {
    }

    /**
     * Returns a fresh empty table on each call, so any key requested here is answered by a parent
     * bundle.
     */
    public Object[][] getContents() {
        return new Object[][]
            {
            };
    }
}
