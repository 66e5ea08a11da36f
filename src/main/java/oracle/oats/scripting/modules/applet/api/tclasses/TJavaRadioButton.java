/*
 * Adds radio-button behaviour to the button wrapper: a selected state read from the "checked"
 * attribute, and a select action that clicks only when needed. select refuses a disabled button,
 * sends nothing when the button already reads as checked, and otherwise uses the inherited click
 * at the component's centre, with its usual logging and error handling.
 */
package oracle.oats.scripting.modules.applet.api.tclasses;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.api.exception.AppletPlaybackException;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * This class provides methods to interact with the Java RadioButton type
 * components of Java Applets
 * 
 */
public class TJavaRadioButton extends TJavaButton {

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public TJavaRadioButton(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}

	/**
	 * Verifies if this radio button is selected
	 * 
	 * @return <code>boolean</code> true if this button is selected; false
	 *         otherwise
	 */
	public boolean isSelected() {
		// Reads the component record's "checked" attribute, not a request to the applet. A missing
		// attribute counts as not selected.
		Boolean b = m_compInfo.getBooleanAttribute("checked");
		if ((b != null) && b.booleanValue()) {
			return true;
		} else {
			return false;
		}
	}

	@DialogCaption(text = "Radio Button - Select")
	@Parameters(ids = { })
	@InsertDialog(name = "Select", treeOrder = 10)
	@TreeText(text = "Radio button select")
	public void select() throws AbstractScriptException {
		// The disabled check comes first, so a disabled button throws even when it is already
		// checked.
		if (!isEnabled()) {
			throw new AppletPlaybackException(
					"cannot select radio button; it is disabled");
		}

		// Skipping the click when already checked means repeated selects send no extra events and
		// record no extra steps.
		if (!isSelected()) {
			click();
		}
	}
}
