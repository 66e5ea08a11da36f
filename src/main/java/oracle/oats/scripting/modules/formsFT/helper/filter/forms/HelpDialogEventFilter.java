/*
 * Matches the Forms help dialog by its HelpDialog handler, or any component inside an FWindow
 * whose handler is a HelpDialog.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;

import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.HelpDialog;
import oracle.forms.ui.FWindow;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class HelpDialogEventFilter implements IFormsEventFilterable {

	@Override
	public boolean match(String actionName, Serializable[] actionArgs,
			boolean isFilterImmuned, Component src,
			IFormsEventFilterManager mgr) {

		MessageHandler handler = mgr.getMessageHandler(src);

		if (handler instanceof HelpDialog)
			return true;
		else {

			// The fallback uses the nearest FWindow ancestor without any modal check. A missing or
			// other-typed handler on that window gives false.
			FWindow parentWin = (FWindow) ComponentUtility.getParentComponent(
					src, FWindow.class);

			if (parentWin != null) {

				return (mgr.getMessageHandler(parentWin) instanceof HelpDialog);
			} else
				return false;
		}
	}

}
