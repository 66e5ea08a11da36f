/*
 * Reads the OK push button of a forms help dialog from a private field through reflection and
 * casts it to PushButton.
 */
package oracle.oats.scripting.modules.formsFT.helper.test.util;

import oracle.ewt.button.PushButton;
import oracle.forms.handler.HelpDialog;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class HelpDialogUtil {

    public static PushButton getOKButton(HelpDialog dialog) {
        return (PushButton) ReflectionUtility.getFieldValue(dialog, "mOKButton");
    }
}
