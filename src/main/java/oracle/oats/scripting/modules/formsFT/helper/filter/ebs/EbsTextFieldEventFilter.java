/*
 * Matches formatted text fields placed inside a response box whose message handler is a
 * ResponseBoxMessenger, so typing into such a field counts as a Forms event.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.ebs;

import java.awt.Component;
import java.io.Serializable;

import oracle.apps.fnd.formsClient.ResponseBoxMessenger;
import oracle.apps.fnd.ui.FormattedTextField;
import oracle.apps.fnd.ui.ResponseBox;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.filter.forms.IFormsEventFilterable;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class EbsTextFieldEventFilter implements IFormsEventFilterable {
	@Override
	public boolean match(String actionName, Serializable[] actionArgs,
			boolean isFilterImmuned, Component src,
			IFormsEventFilterManager mgr) {
		// Any other component type gives false. So does a field with no ResponseBox ancestor, or a
		// response box whose handler is missing or of another type. Unlike the button filter, edit
		// boxes are never considered here.
		if (src instanceof FormattedTextField) {
			ResponseBox responseBox = (ResponseBox) ComponentUtility
					.getParentComponent(src, ResponseBox.class);
			if (responseBox != null) {
				MessageHandler responseBoxMessenger = mgr
						.getMessageHandler(responseBox);
				if (responseBoxMessenger != null
						&& responseBoxMessenger instanceof ResponseBoxMessenger)
					return true;
			}
		}
		return false;
	}

}
