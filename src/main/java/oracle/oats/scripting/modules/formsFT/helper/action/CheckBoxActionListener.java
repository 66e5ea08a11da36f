/*
 * Records property 131 on a checkbox as one check action whose value 0 is the first value of the
 * message, targeted at a CheckBox test component. Other handlers or properties, or an empty
 * payload, give null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.CheckboxItem;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.CheckBox;

public class CheckBoxActionListener implements ActionListener{

	@Override
	public AbstractAction[] onMessage(MessageHandler handler, Component component, int property, Context ctx, Message data) {
		AbstractAction[] as = null;
		// The size check guards the getValueAt(0) read below.
		if (handler instanceof CheckboxItem && property == 131 && data.size() > 0) {
			AbstractAction a = new CheckBoxAction.CheckBoxCheckAction();
			a.setValue(0, data.getValueAt(0));
			if (a != null) {
				CheckBox c = new CheckBox(handler, component);
				a.setTestComponent(c);
				as = new AbstractAction[1];
				as[0] = a;
			}
		}
		return as;
	}
}
