/*
 * Matches an EBS info box by its InfoBoxMessenger handler, or any component inside an InfoBox
 * whose handler is an InfoBoxMessenger.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.ebs;

import java.awt.Component;
import java.io.Serializable;

import oracle.apps.fnd.formsClient.InfoBoxMessenger;
import oracle.apps.fnd.ui.InfoBox;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.filter.forms.IFormsEventFilterable;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class InfoBoxEventFilter implements IFormsEventFilterable {
	@Override
	public boolean match(String actionName, Serializable[] actionArgs,
			boolean isFilterImmuned, Component src,
			IFormsEventFilterManager mgr) {

		MessageHandler handler = mgr.getMessageHandler(src);

		if (handler instanceof InfoBoxMessenger)
			return true;

		else {

			// This is the fallback to the nearest InfoBox ancestor. A missing or other-typed
			// handler on that box fails instanceof, so the result is false.
			InfoBox parentWin = (InfoBox) ComponentUtility.getParentComponent(
					src, InfoBox.class);

			if (parentWin != null) {

				return (mgr.getMessageHandler(parentWin) instanceof InfoBoxMessenger);
			} else
				return false;
		}

	}

}
