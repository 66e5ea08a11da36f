/*
 * Matches a flex window component by its FlexWindowMessenger handler. It also matches any
 * component inside a modal lightweight window whose handler is a FlexWindowMessenger.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.ebs;

import java.awt.Component;
import java.io.Serializable;

import oracle.apps.fnd.formsClient.FlexWindowMessenger;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.filter.forms.IFormsEventFilterable;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class FlexWindowEventFilter implements IFormsEventFilterable {

	@Override
	public boolean match(String actionName, Serializable[] actionArgs,
			boolean isFilterImmuned, Component src,
			IFormsEventFilterManager mgr) {
		boolean result = false;

		MessageHandler handler = mgr.getMessageHandler(src);

		if (handler instanceof FlexWindowMessenger) {
			result = true;
		}

		else {
			LWWindow win = (LWWindow) ComponentUtility.getParentComponent(src,
					LWWindow.class);
			// Only a modal ancestor window is consulted. A component in a modeless flex window, or
			// with no LWWindow ancestor, falls through to false.
			if (win != null && win.isModal()) {

				MessageHandler flexWindowMessenger = mgr
						.getMessageHandler(win);
				if (flexWindowMessenger != null
						&& flexWindowMessenger instanceof FlexWindowMessenger)
					result = true;
			}
		}

		return result;
	}

}
