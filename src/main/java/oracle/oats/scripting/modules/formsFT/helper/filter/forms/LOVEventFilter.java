/*
 * Matches the list-of-values dialog by its ListValuesDialog handler, or any component inside an
 * FWindow whose handler is a ListValuesDialog.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.ListValuesDialog;
import oracle.forms.ui.FWindow;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class LOVEventFilter implements IFormsEventFilterable {

	@Override
	public boolean match(String actionName, Serializable[] actionArgs,
			boolean isFilterImmuned, Component src,
			IFormsEventFilterManager mgr) {

		MessageHandler handler = mgr.getMessageHandler(src);
		if (handler instanceof ListValuesDialog)
			return true;
		else {

			// The ancestor searched for is an FWindow. Unlike the alert and editor filters, no
			// modal check is made before asking for its handler.
			LWWindow win = (LWWindow) ComponentUtility.getParentComponent(src,
					FWindow.class);

			return (win != null && mgr.getMessageHandler(win) instanceof ListValuesDialog);
		}
	}

}
