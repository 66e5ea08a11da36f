/*
 * Maps combo box messages with action code 2 to either a list item selection or a text input
 * action, each aimed at a ComboBox test component; any other property yields null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.ewt.comboBox.ComboBox;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.ComboBoxItem;
import oracle.oats.scripting.modules.formsFT.helper.Context;

public class ComboBoxActionListener implements ActionListener {

	@Override
	public AbstractAction[] onMessage(MessageHandler handler, Component component, int property, Context ctx, Message data) {

		AbstractAction[] as = null;
		AbstractAction aa = null;

		// No combo box action is recorded while the calendar shows.
		if(ctx.isCalendarShowing()){
			return as;
		}
		// This uses class equality rather than instanceof, so subclasses of ComboBoxItem are not
		// handled here.
		if (handler != null && ComboBoxItem.class.equals(handler.getClass()) 
				&& component instanceof ComboBox && 
				data.getActionCode() == 2) {
			ComboBox combb = (ComboBox) component;

			switch(property) {
			case 131:
				// The message carries the selected index. A negative index records nothing;
				// otherwise the item at that index is stored as value 0.
				int index = (Integer) data.getValueAt(0);
				if(index >= 0){
					aa = new ListAction.ListSelectItemAction();
					((ListAction.ListSelectItemAction)aa).setIndex(index);
					aa.setValue(0, combb.getItem(index));
				}
				break;
			case 332:
				// Property 332 reads the index and item from the widget's current selection
				// instead of from the message.
				aa = new ListAction.ListSelectItemAction();
				((ListAction.ListSelectItemAction)aa).setIndex(combb.getSelectedIndex());
				aa.setValue(0, combb.getSelectedItem());
				break;
			case 338:
				aa = new ComboBoxAction.TextFieldInputAction();
				aa.setValue(0, combb.getLWTextField().getText());
				break;
			}

			if(aa != null) {
				oracle.oats.scripting.modules.formsFT.helper.test.ComboBox c = new oracle.oats.scripting.modules.formsFT.helper.test.ComboBox(handler, component);
				aa.setTestComponent(c);
				as = new AbstractAction[1];
				as[0] = aa;
			}

		}
		return as;
	}
}
