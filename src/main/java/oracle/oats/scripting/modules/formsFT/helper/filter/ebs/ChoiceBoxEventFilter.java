/*
 * Matches a choice box itself, whose own message handler is a ChoiceBoxMessenger. It also matches
 * any component inside a modal lightweight window whose handler is a ChoiceBoxMessenger.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.ebs;

import java.awt.Component;
import java.io.Serializable;

import oracle.apps.fnd.formsClient.ChoiceBoxMessenger;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.filter.forms.IFormsEventFilterable;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class ChoiceBoxEventFilter implements IFormsEventFilterable {

	@Override
	public boolean match(String actionName, Serializable[] actionArgs,
			boolean isFilterImmuned, Component src,
			IFormsEventFilterManager mgr) {
		MessageHandler handler = mgr.getMessageHandler(src);
		boolean result = false;

		if (handler == null) {
			handler = mgr.getMessageHandler(src);
		}

		if (handler instanceof ChoiceBoxMessenger) {
			result = true;
		}

		else {
			// The fallback path runs for a null handler as well as a handler of another type,
			// because instanceof is false for null.
			LWWindow win = (LWWindow) ComponentUtility.getParentComponent(src,
					LWWindow.class);
			// Non-modal ancestor windows are ignored, so a component in a modeless window gives
			// false even when that window's handler is a ChoiceBoxMessenger.
			if (win != null && win.isModal()) {

				MessageHandler choiceBoxMessenger = mgr.getMessageHandler(win);
				if (choiceBoxMessenger != null
						&& choiceBoxMessenger instanceof ChoiceBoxMessenger)
					result = true;
			}
		}

		return result;
	}

}
