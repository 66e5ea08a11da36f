/*
 * Returns a text field item's prompt, read through reflection from its private
 * accessible-description field and cast to String.
 */
package oracle.oats.scripting.modules.formsFT.helper.test.util;

import oracle.forms.handler.TextFieldItem;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class TextFieldItemUtil {

    public static String getPrompt(TextFieldItem textFieldItem) {
        return (String) ReflectionUtility.getFieldValue(textFieldItem, "mAccessibleDesc");
    }
}
