/*
 * Matches Forms alert dialogs: a component whose own handler is an AlertDialog, or one inside a
 * modal lightweight window whose handler is an AlertDialog.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.AlertDialog;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class AlertDialogEventFilter implements IFormsEventFilterable {
	public AlertDialogEventFilter() {
		super();
	}

	/**
	 * @param mgr
	 *            -   the Event Filter Manager ( handle generating filter)
	 */
	public boolean match(String actionName, Serializable[] actionArgs,
			boolean isFilterImmuned, Component src,
			IFormsEventFilterManager mgr) {
		MessageHandler handler = mgr.getMessageHandler(src);
		if (null != handler && (handler instanceof AlertDialog))
			return true;
		else {
			LWWindow win = (LWWindow) ComponentUtility.getParentComponent(src,
					LWWindow.class);
			// Short-circuit order keeps this safe on a missing ancestor. The modal check and
			// handler lookup run only when an LWWindow exists, and a null handler fails
			// instanceof.
			return (win != null && win.isModal() && mgr
					.getMessageHandler(win) instanceof AlertDialog);
		}
	}
}
