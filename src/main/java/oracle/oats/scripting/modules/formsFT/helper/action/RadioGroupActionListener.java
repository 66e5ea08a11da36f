/*
 * Records a radio selection: a key-131 message to a RadioButtonItem handler becomes one
 * RadioGroupSelectAction bound to a test-side RadioGroup wrapper. The message contents are not
 * read, and everything else returns null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.RadioButtonItem;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.RadioGroup;

public class RadioGroupActionListener implements ActionListener {

	public AbstractAction[] onMessage(MessageHandler handler,
			Component component, int propertyKey, Context ctx, Message message) {
		AbstractAction[] actions = null;
		AbstractAction tmpAction = null;

		if (propertyKey == 131
				&& handler instanceof RadioButtonItem) {
			// No value slot is filled, matching the argument-free select() text.
			tmpAction = new RadioGroupAction.RadioGroupSelectAction();
		    RadioGroup radioGroup = new RadioGroup(handler, component);
			tmpAction.setTestComponent(radioGroup);
			actions = new AbstractAction[] { tmpAction };
		} 

		return actions;
	}
}
