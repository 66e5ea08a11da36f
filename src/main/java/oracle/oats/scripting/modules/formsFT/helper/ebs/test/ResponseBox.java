/*
 * Drives an EBS response box whose fields are laid out in rows of prompt label, input field and
 * LOV button. ResponseBoxUtil.getRBComponents supplies that component grid. Each field action
 * first finds the row whose label text equals the prompt, then wraps that row's field or button in
 * the generic TextField or Button helpers to read, type or click. ok and cancel press the box's
 * buttons only while it is showing, and validation does the same as ok.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.test;

import java.awt.Component;

import oracle.apps.fnd.ui.IconButton;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.util.ResponseBoxUtil;
import oracle.oats.scripting.modules.formsFT.helper.test.Button;
import oracle.oats.scripting.modules.formsFT.helper.test.TextField;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class ResponseBox extends EBSTestWindowComponent {
    private static final String HANDLER_NAME = "oracle.apps.fnd.formsClient.ResponseBoxMessenger";

    private static final String COMPONENT_NAME = "oracle.apps.fnd.ui.ResponseBox";

    public ResponseBox(MessageHandler handler, Component component) {
        super(handler, component);

        this.testComponentName = "responseBox";
    }

    protected void validateHC() {
        // Handler and component are both checked by class name through ReflectionUtility, using
        // the same names that getHandlerClassName and getComponentClassName return.
        if ((ReflectionUtility.isInstance("oracle.apps.fnd.formsClient.ResponseBoxMessenger", this.handler)) && (ReflectionUtility.isInstance("oracle.apps.fnd.ui.ResponseBox", this.component))) {
            return;
        }
        throw new RuntimeException("Invalid handler or component for [ResponseBox]: h--" + this.handler + ", c--" + this.component);
    }

    /**
     * Fails with a RuntimeException when no row has the prompt, when the row's field is not an
     * LWCommonText, or when the field is disabled; otherwise returns the text of the field
     * TextField reports as its real component.
     */
    public String getText(String prompt, Replayer replayer) throws Exception {
        int row = getRow(prompt);
        if (row < 0) {
            throw new RuntimeException("Can't find field: " + prompt);
        }
        Component field = getField(row);
        if (!(field instanceof LWCommonText)) {
            throw new RuntimeException("Invalid field: " + field);
        }
        TextField tcField = new TextField(null, field);
        LWCommonText textfield = (LWCommonText) tcField.getRealComponent();
        if (!(textfield.isEnabled())) {
            throw new RuntimeException("TextField is disabled");
        }

        return textfield.getText();
    }

    public void input(String prompt, String value, Replayer replayer) throws Exception {
        int row = getRow(prompt);
        if (row < 0) {
            throw new RuntimeException("Can't find field: " + prompt);
        }
        Component field = getField(row);
        if (!(field instanceof LWCommonText)) {
            throw new RuntimeException("Invalid field: " + field);
        }

        TextField tcField = new TextField(null, field);
        tcField.input(value, replayer);
    }

    /**
     * Focuses the row's text field first and only then clicks the LOV button from column 3 of the
     * same row; the button must be an IconButton or a RuntimeException is raised.
     */
    public void openDialog(String prompt, Replayer replayer) throws Exception {
        int row = getRow(prompt);
        if (row < 0) {
            throw new RuntimeException("Can't find field: " + prompt);
        }
        Component field = getField(row);
        if (!(field instanceof LWCommonText)) {
            throw new RuntimeException("Invalid field: " + field);
        }
        TextField tcField = new TextField(null, field);
        tcField.setFocus(replayer);
        Component lovButton = getLOVButton(row);
        if (!((Object) lovButton instanceof IconButton)) {
            throw new RuntimeException("Invalid LOV button: " + lovButton);
        }
        Button tcButton = new Button(null, lovButton);
        tcButton.click(replayer);
    }

    public void ok(Replayer replayer) throws Exception {
        // isShowing is called by reflection; when it returns false nothing happens, so ok on a
        // hidden box returns quietly without an error.
        Boolean showing = (Boolean) ReflectionUtility.executeMethod("oracle.apps.fnd.ui.ResponseBox", this.component, "isShowing");
        if (showing.booleanValue()) {
            PushButton btn = ResponseBoxUtil.getOKButton(this.component);
            Button okButton = new Button(null, btn);
            okButton.click(replayer);
        }
    }

    public void cancel(Replayer replayer) throws Exception {
        Boolean showing = (Boolean) ReflectionUtility.executeMethod("oracle.apps.fnd.ui.ResponseBox", this.component, "isShowing");
        if (showing.booleanValue()) {
            PushButton btn = ResponseBoxUtil.getCancelButton(this.component);
            Button cancelButton = new Button(null, btn);
            cancelButton.click(replayer);
        }
    }

    public void validation(Replayer replayer) throws Exception {
        ok(replayer);
    }

    /**
     * Linear search comparing the prompt with the text of the label in column 1 of each row:
     * exact, case-sensitive, first match wins, and -1 for a null prompt or no match. A non-label
     * in column 1 throws a ClassCastException.
     */
    private int getRow(String prompt) {
        int rowRT = -1;
        if (prompt == null) {
            return rowRT;
        }
        Component[][] components = ResponseBoxUtil.getRBComponents(this.component);
        for (int row = 0; row < components.length; ++row) {
            if (!(prompt.equals(((LWLabel) (Object) components[row][1]).getText()))) {
                continue;
            }
            rowRT = row;
            break;
        }

        return rowRT;
    }

    /**
     * getField and getLOVButton re-fetch the grid on each call and return null outside 0..rows-1;
     * callers then report the null as an invalid field or button, since instanceof fails on null.
     */
    private Component getField(int row) {
        Component[][] components = ResponseBoxUtil.getRBComponents(this.component);
        if ((row >= components.length) || (row < 0)) {
            return null;
        }
        return components[row][2];
    }

    private Component getLOVButton(int row) {
        Component[][] components = ResponseBoxUtil.getRBComponents(this.component);
        if ((row >= components.length) || (row < 0)) {
            return null;
        }
        return components[row][3];
    }

    protected String getComponentClassName() {
        return "oracle.apps.fnd.ui.ResponseBox";
    }

    protected String getHandlerClassName() {
        return "oracle.apps.fnd.formsClient.ResponseBoxMessenger";
    }
}
