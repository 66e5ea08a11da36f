/*
 * Reaches into a SpreadTable's component for its m_ROG grid, and from that grid for its m_adapter
 * object, both by reflection.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.util;

import java.awt.Component;

import oracle.oats.scripting.modules.formsFT.helper.ebs.test.SpreadTable;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/**
 * A Set of utility methods for {@link SpreadTable}.
 *
 */
public class SpreadTableUtility {

    public static Component getROG(SpreadTable tab) {
        return (Component)ReflectionUtility.getFieldValue(tab.getComponent(), "m_ROG");
    }

    /**
     * Goes through getROG, so it reads the same grid and then takes that grid's adapter.
     */
    public static Object getSpreadTableAdapter(SpreadTable tab) {
        Component rog = getROG(tab);
        return ReflectionUtility.getFieldValue(rog, "m_adapter");
    }
}
