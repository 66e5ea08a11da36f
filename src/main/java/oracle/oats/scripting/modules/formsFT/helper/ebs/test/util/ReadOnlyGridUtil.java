package oracle.oats.scripting.modules.formsFT.helper.ebs.test.util;

import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/**
 * ReadOnlyGrid Field getter utilities
 *
 */
public class ReadOnlyGridUtil {


    public ReadOnlyGridUtil() {
        super();
    }

    /**
     * @param readOnlyGrid an {@code oracle.apps.fnd.ui.ReadOnlyGrid} instance
     * @return an instance of {@code oracle.ewt.lwAWT.lwMenu.LWPopupMenu}
     */
    public static LWPopupMenu getGridPopup(Object readOnlyGrid) {
        // Invokes the grid's own getGridPopup method instead of reading a field, so whatever that
        // method does to build the menu still applies.
        return (LWPopupMenu)ReflectionUtility.executeMethod(readOnlyGrid, "getGridPopup");
    }
}
