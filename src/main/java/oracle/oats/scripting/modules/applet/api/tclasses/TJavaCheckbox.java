/*
 * Adds check-state handling on top of the button's click. The current state is read from the
 * stored "checked" attribute, and setting a state clicks only when that state differs from the one
 * requested. The inherited click path of TJavaButton is therefore the only way this class changes
 * the state.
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
 * Class represents Java Check Box object.
 */
public class TJavaCheckbox extends TJavaButton {
	private static final long serialVersionUID = 1L;

	public TJavaCheckbox(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}

	/**
	 * Returns <code>true</code> if Check Box is checked.
	 * @return <code>true</code> if Check Box is checked, and <code>false</code> otherwise.
	 */
	public boolean isChecked() {
		// A missing attribute counts as unchecked, so the method returns false both for null and
		// for an explicit false.
		Boolean b = m_compInfo.getBooleanAttribute("checked");
		if (b != null && b.booleanValue()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * In order to set appropriate state, it clicks the Check Box.
	 * @param bSet 
	 * 		<code>true</code> to check the box, and <code>false</code> to clear it
	 */
	@DialogCaption(text = "Checkbox - Check")
	@Parameters(ids={"checked"})
	@InsertDialog(name="Check", treeOrder=10)
	@TreeText(
	            text = "Check box check: {{booleanSet}}")
	public void setCheck(boolean bSet) throws AbstractScriptException {
		boolean bOld = isChecked();
		// When the box is already in the requested state nothing is sent, and the enabled check
		// below is skipped, so a disabled box already in that state does not throw.
		if (bOld == bSet) {
			return;
		}
		// The enabled check runs only once a change is known to be needed; a single click follows,
		// and the state is not read again afterwards.
		if (!isEnabled()) {
			throw new AppletPlaybackException(
				"cannot change state of check box; it is disabled");
		}
		click();
	}
	
}
