/*
 * Gives access to the text field and the OK and Cancel push buttons of a forms editor dialog by
 * reading its private fields through reflection. Each getter casts the field value to its widget
 * type, so a value of another type raises ClassCastException.
 */
package oracle.oats.scripting.modules.formsFT.helper.test.util;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.forms.handler.EditorDialog;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class EditorDialogUtil {

    public static LWCommonText getEditorField(EditorDialog dialog) {
        return (LWCommonText) ReflectionUtility.getFieldValue(dialog, "mEditField");
    }

    public static PushButton getOKButton(EditorDialog dialog) {
        return (PushButton) ReflectionUtility.getFieldValue(dialog, "mOKButton");
    }

    public static PushButton getCancelButton(EditorDialog dialog) {
        return (PushButton) ReflectionUtility.getFieldValue(dialog, "mCancelButton");
    }
}
