/*
 * Matches push buttons inside an EBS edit box or response box dialog, judged by the dialog's own
 * message handler. A click on such a button is treated as a Forms event.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.ebs;

import java.awt.Component;
import java.io.Serializable;

import oracle.apps.fnd.formsClient.EditBoxMessenger;
import oracle.apps.fnd.formsClient.ResponseBoxMessenger;
import oracle.apps.fnd.ui.EditBox;
import oracle.apps.fnd.ui.FormButton;
import oracle.apps.fnd.ui.ResponseBox;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.filter.forms.IFormsEventFilterable;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class ButtonEventFilter implements IFormsEventFilterable {
	@Override
	public boolean match(String actionName, Serializable[] actionArgs,
			boolean isFilterImmuned, Component src,
			IFormsEventFilterManager mgr) {
		boolean result = false;
		if (src instanceof FormButton) {
			// The EditBox ancestor is tried first. The ResponseBox ancestor is searched only when
			// src has no EditBox ancestor. So a button in an edit box whose handler is not an
			// EditBoxMessenger returns false, even if a response box also encloses it.
			EditBox editBox = (EditBox) ComponentUtility.getParentComponent(src,
					EditBox.class);
			if (editBox != null) {
				// The handler is looked up on the enclosing dialog container, not on the button
				// itself.
				MessageHandler editBoxMessenger = mgr.getMessageHandler(editBox);
				if (editBoxMessenger != null
						&& editBoxMessenger instanceof EditBoxMessenger) {
					result = true;
				}
			} else {
				ResponseBox responseBox = (ResponseBox) ComponentUtility
						.getParentComponent(src, ResponseBox.class);
				if (responseBox != null) {
					MessageHandler responseBoxMessenger = mgr
							.getMessageHandler(responseBox);
					if (responseBoxMessenger != null
							&& responseBoxMessenger instanceof ResponseBoxMessenger) {
						result = true;
					}
				}
			}
		}
		return result;

	}

}
