/*
 * Turns a message sent to a HelpDialog handler with property key 171 into a recorded OK action. It
 * wraps the handler and component in a test-side HelpDialog and returns a one-element action
 * array. Any other handler or key yields null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.HelpDialog;
import oracle.oats.scripting.modules.formsFT.helper.Context;

public class HelpDialogActionListener implements ActionListener {
	public AbstractAction[] onMessage(MessageHandler handler,
			Component component, int propertyKey, Context ctx, Message message) {
		AbstractAction[] actions = null;
		
		if (handler instanceof HelpDialog) {
			HelpDialog oldHandler = (HelpDialog) handler;
			if (propertyKey == 171) {
			    oracle.oats.scripting.modules.formsFT.helper.test.HelpDialog helpDialog = new oracle.oats.scripting.modules.formsFT.helper.test.HelpDialog(
						oldHandler, component);
				actions = new AbstractAction[1];
				actions[0] = new HelpDialogAction.OKAction();
				actions[0].setTestComponent(helpDialog);
			}
		}
		return actions;
	}

}
