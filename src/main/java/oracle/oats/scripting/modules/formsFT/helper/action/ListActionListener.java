/*
 * Records list selections on PopListItem handlers, skipping every message while the context
 * reports a calendar showing. Key 131 takes the index from the message and reads the item text
 * from the component. Key 332 reads both index and text from the component's current selection.
 * Either way the action is bound to a test-side List wrapper and returned alone; other keys give
 * null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.PopListItem;
import oracle.forms.ui.VPopList;
import oracle.forms.ui.VTList;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.List;

public class ListActionListener implements ActionListener {

	public AbstractAction[] onMessage(MessageHandler handler,
			Component component, int propertyKey, Context ctx, Message message) {
		AbstractAction[] actions = null;
		AbstractAction tmpAction = null;
		if (ctx.isCalendarShowing()) {
			return actions;
		}

		// The exact class match, not instanceof, means subclasses of PopListItem fall through to
		// null.
		if (handler != null && PopListItem.class.equals(handler.getClass())) {
			switch (propertyKey) {
			case 131:
				tmpAction = new ListAction.ListSelectItemAction();
				int index = ((Integer) message.getValueAt(0)).intValue();
				((ListAction.ListSelectItemAction) tmpAction).setIndex(index);
				// If the component is neither a VPopList nor a VTList, value slot 0 stays unset,
				// yet the action is still returned.
				if ((Object) component instanceof VPopList) {
					tmpAction.setValue(0,
							((VPopList) (Object) component).getItem(index));
				} else if (component instanceof VTList) {
					tmpAction.setValue(0, ((VTList) component).getItem(index));
				}
				break;
			case 332:
				tmpAction = new ListAction.ListSelectItemAction();
				if ((Object) component instanceof VPopList) {
					((ListAction.ListSelectItemAction) tmpAction)
							.setIndex(((VPopList) (Object) component)
									.getSelectedIndex());
					tmpAction.setValue(0,
							((VPopList) (Object) component).getSelectedItem());
				} else if (component instanceof VTList) {
					((ListAction.ListSelectItemAction) tmpAction)
							.setIndex(((VTList) component).getSelectedIndex());
					tmpAction
							.setValue(0, ((VTList) component).getSelectedItem());
				}
				break;
			}
			if (tmpAction != null) {
			    List list = new List(handler, component);
				tmpAction.setTestComponent(list);
				actions = new AbstractAction[] { tmpAction };
			}

		}

		return actions;
	}
}
