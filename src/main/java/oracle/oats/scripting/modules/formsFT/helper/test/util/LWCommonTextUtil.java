/*
 * Calls deliverTextChangedIfNecessary, looked up as a declared method of LWTextComponent rather
 * than of the field's runtime class, through reflection. The parameter type comes from
 * rect.getClass(), so rect must be non-null.
 */
package oracle.oats.scripting.modules.formsFT.helper.test.util;

import java.awt.Rectangle;

import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class LWCommonTextUtil {

    public static void deliverTextChangedIfNecessary(LWCommonText textfield, Rectangle rect) {
        ReflectionUtility.executeDeclaredMethod("oracle.ewt.lwAWT.lwText.LWTextComponent",
                textfield,
                "deliverTextChangedIfNecessary",
                new Class[]{rect.getClass()},
                new Object[]{rect});
    }
}
