package oracle.oats.scripting.modules.formsFT.helper.ebs.test.util;

import java.awt.Component;

import oracle.ewt.button.PushButton;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/**
 * ResponseBox Field getter utilities
 *
 */
public class ResponseBoxUtil {
    public ResponseBoxUtil() {
        super();
    }
    
    /**
     * Gets OK button.
     * @param responseBox an {@code oracle.apps.fnd.ui.ResponseBox} instance
     * @return instance of {@code oracle.ewt.button.PushButton}
     */
    public static PushButton getOKButton(Component responseBox) {
        // Reads the private mOKButton field directly, so the button is returned even when it is
        // not visible.
        return (PushButton)ReflectionUtility.getFieldValue(responseBox, "mOKButton");
    }
    
    /**
     * Gets Cancel button.
     * @param responseBox an {@code oracle.apps.fnd.ui.ResponseBox} instance
     * @return instance of {@code oracle.ewt.button.PushButton}
     */
    public static PushButton getCancelButton(Component responseBox) {
        return (PushButton)ReflectionUtility.getFieldValue(responseBox, "mCancelButton");
    }
    
    /**
     * Gets ResponseBox' component 2-d array.
     * @param responseBox an {@code oracle.apps.fnd.ui.ResponseBox} instance
     * @return a 2-d array of {@code java.awt.Component}
     */
    public static Component[][] getRBComponents(Component responseBox) {
        // Returns the dialog's own array, not a copy; changes to it affect the live ResponseBox.
        return (Component[][])ReflectionUtility.getFieldValue(responseBox, "mComponents");
    }
}
