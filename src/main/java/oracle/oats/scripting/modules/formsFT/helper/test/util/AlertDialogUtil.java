/*
 * Reads private parts of a forms alert dialog through reflection: the alert pane held by the
 * dialog, its message text, and its yes, no and cancel buttons, each read from the pane by field
 * name.
 */
package oracle.oats.scripting.modules.formsFT.helper.test.util;

import java.awt.Component;

import oracle.ewt.alert.AlertPane;
import oracle.forms.handler.AlertDialog;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class AlertDialogUtil {

    public static AlertPane getAlertPane(AlertDialog dialog) {
        return (AlertPane) ReflectionUtility.getFieldValue(dialog, "mAlert");
    }

    public static String getMessage(AlertDialog dialog) {
        return getAlertPane(dialog).getMessage();
    }

    public static Component getYesButton(AlertDialog dialog) {
        // Each button getter reads the pane from the dialog again and then reads the named field
        // from that pane.
        return (Component) ReflectionUtility.getFieldValue(getAlertPane(dialog), "_yes");
    }

    public static Component getNoButton(AlertDialog dialog) {
        return (Component) ReflectionUtility.getFieldValue(getAlertPane(dialog), "_no");
    }

    public static Component getCancelButton(AlertDialog dialog) {
        return (Component) ReflectionUtility.getFieldValue(getAlertPane(dialog), "_cancel");
    }
}
