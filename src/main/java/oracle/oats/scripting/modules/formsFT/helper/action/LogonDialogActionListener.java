/*
 * Maps messages to a LogonDialog handler to recorded actions. Keys 433, 434 and 435 all yield a
 * connect action holding the message's first three values, and key 105 yields a cancel. Each
 * result is a one-element array bound to a new test-side LogonDialog wrapper. The OK action is
 * never produced here, and other keys return null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.LogonDialog;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.util.Utility;

public class LogonDialogActionListener implements ActionListener {
	public AbstractAction[] onMessage(MessageHandler handler,
			Component component, int propertyKey, Context ctx, Message message) {
		AbstractAction[] actions = null;

		if (handler instanceof LogonDialog) {
			if (propertyKey == 433
					|| propertyKey == 434
					|| propertyKey == 435) {
			    oracle.oats.scripting.modules.formsFT.helper.test.LogonDialog logonDialog = new oracle.oats.scripting.modules.formsFT.helper.test.LogonDialog(
						handler, component);
				actions = new AbstractAction[1];
				actions[0] = new LogonDialogAction.LogonDialogConnectAction();
				// Each value is stored as Utility.encodeString returns it, not as raw text, and
				// the message must carry at least three values.
				actions[0].setValue(0, Utility.encodeString(message.getValueAt(0).toString()));
				actions[0].setValue(1, Utility.encodeString(message.getValueAt(1).toString()));
				actions[0].setValue(2, Utility.encodeString(message.getValueAt(2).toString()));
				actions[0].setTestComponent(logonDialog);
			} else if (propertyKey == 105) {
			    oracle.oats.scripting.modules.formsFT.helper.test.LogonDialog logonDialog = new oracle.oats.scripting.modules.formsFT.helper.test.LogonDialog(
						handler, component);
				actions = new AbstractAction[1];
				actions[0] = new LogonDialogAction.LogonDialogCancelAction();
				actions[0].setTestComponent(logonDialog);
			}
		}
		return actions;
	}
}
