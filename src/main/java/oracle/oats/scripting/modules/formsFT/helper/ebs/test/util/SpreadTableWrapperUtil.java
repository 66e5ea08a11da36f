package oracle.oats.scripting.modules.formsFT.helper.ebs.test.util;

import java.awt.Component;

import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/**
 * SpreadTableWrapper Field getter utilities
 *
 */
public class SpreadTableWrapperUtil {
    public SpreadTableWrapperUtil() {
        super();
    }
    
    /**
     * Gets the underlying ReadOnlyGrid instance.
     * @param spreadTableWrapper a SpreadTableWrapper instance
     * @return the value of the wrapper's {@code m_ROG} field
     */
    public static Object getROG(Component spreadTableWrapper) {
        // The result is left as Object so callers can pass it to ReadOnlyGridUtil without the grid
        // class being known here.
        return ReflectionUtility.getFieldValue(spreadTableWrapper, "m_ROG");
    }
}
