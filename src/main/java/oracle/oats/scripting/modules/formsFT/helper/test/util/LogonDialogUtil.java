/*
 * Returns the three text fields and the OK, Connect and Cancel push buttons of a forms logon
 * dialog. Each one is read from a private field of the dialog by name through reflection and cast
 * to its widget type.
 */
package oracle.oats.scripting.modules.formsFT.helper.test.util;

import oracle.ewt.button.PushButton;
import oracle.forms.handler.LogonDialog;
import oracle.forms.ui.VTextField;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class LogonDialogUtil {

    /**
     * The three text-field getters differ only in the field they read, mField1 to mField3.
     */
    public static VTextField getTextField1(LogonDialog dialog) {
        return (VTextField) ReflectionUtility.getFieldValue(dialog, "mField1");
    }

    public static VTextField getTextField2(LogonDialog dialog) {
        return (VTextField) ReflectionUtility.getFieldValue(dialog, "mField2");
    }

    public static VTextField getTextField3(LogonDialog dialog) {
        return (VTextField) ReflectionUtility.getFieldValue(dialog, "mField3");
    }

    public static PushButton getOKButton(LogonDialog dialog) {
        return (PushButton) ReflectionUtility.getFieldValue(dialog, "mOKButton");
    }

    public static PushButton getConnectButton(LogonDialog dialog) {
        return (PushButton) ReflectionUtility.getFieldValue(dialog, "mConnectButton");
    }

    public static PushButton getCancelButton(LogonDialog dialog) {
        return (PushButton) ReflectionUtility.getFieldValue(dialog, "mCancelButton");
    }
}
