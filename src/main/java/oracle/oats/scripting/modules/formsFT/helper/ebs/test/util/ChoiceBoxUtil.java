package oracle.oats.scripting.modules.formsFT.helper.ebs.test.util;

import java.awt.Component;

import oracle.ewt.button.PushButton;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/**
 * ChoiceBox Field getter utilities
 *
 */
public class ChoiceBoxUtil {

    public ChoiceBoxUtil() {
        super();
    }

    /**
     * Gets ChoiceBox' button array.
     * @param ChoiceBox an {@code oracle.apps.fnd.ui.ChoiceBox} instance
     * @return an array of {@code oracle.ewt.button.PushButton} instances
     */
    public static PushButton[] getFormButtons(Component ChoiceBox) {
        return (PushButton[])ReflectionUtility.getFieldValue(ChoiceBox, "mButtonArray");
    }

    /**
     * Reads the dialog's mMessage label; throws NullPointerException if that field is null.
     */
    public static String getMessage(Component ChoiceBox) {
        MultiLineLabel label = (MultiLineLabel)ReflectionUtility.getFieldValue(ChoiceBox, "mMessage");
        return label.getText();
    }
}
