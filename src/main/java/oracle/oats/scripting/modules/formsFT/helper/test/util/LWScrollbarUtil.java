/*
 * Returns a lightweight scrollbar's decrement and increment arrow components, read from its
 * private fields through reflection, as the up and down arrows.
 */
package oracle.oats.scripting.modules.formsFT.helper.test.util;

import java.awt.Component;

import oracle.ewt.lwAWT.LWScrollbar;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class LWScrollbarUtil {

    public static Component getUpArrow(LWScrollbar scrollbar) {
        return (Component) ReflectionUtility.getFieldValue(scrollbar, "_decArrow");
    }

    public static Component getDownArrow(LWScrollbar scrollbar) {
        return (Component) ReflectionUtility.getFieldValue(scrollbar, "_incArrow");
    }
}
