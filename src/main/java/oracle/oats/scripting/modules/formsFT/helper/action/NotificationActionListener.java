/*
 * Turns a key-476 message to an AlertDialog handler into one action, chosen by the byte in the
 * message's first value and bound to a test-side AlertDialog wrapper.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.AlertDialog;
import oracle.oats.scripting.modules.formsFT.helper.Context;

public class NotificationActionListener implements ActionListener {

	public AbstractAction[] onMessage(MessageHandler handler,
			Component component, int propertyKey, Context ctx, Message message) {
		AbstractAction[] actions = null;
		AbstractAction tmpAction = null;
		// Checked first, so other keys skip the handler test and never read the message.
		if (propertyKey != 476) {
			return actions;
		}

		if (handler instanceof AlertDialog) {
			byte action = ((Byte) message.getValueAt(0)).byteValue();
			// Byte 0 maps to none, 1 to yes, 2 to no and 4 to cancel. Any other byte, 3 included,
			// leaves no action, and the method returns null.
			switch (action) {

			case 0:
				tmpAction = new NotificationAction.NotificationNoneAction();
				break;

			case 1:
				tmpAction = new NotificationAction.NotificationYesAction();
				break;

			case 2:
				tmpAction = new NotificationAction.NotificationNoAction();
				break;

			case 4:
				tmpAction = new NotificationAction.NotificationCancelAction();
				break;
			default:
			}
			if (tmpAction != null) {
			    oracle.oats.scripting.modules.formsFT.helper.test.AlertDialog alertDialog = new oracle.oats.scripting.modules.formsFT.helper.test.AlertDialog(
						handler, component);
				tmpAction.setTestComponent(alertDialog);
				actions = new AbstractAction[] { tmpAction };
			}

		}
		return actions;
	}
}
