/*
 * Records what happens in a ListValuesDialog. Key 105 becomes a cancel, key 454 a find carrying
 * the message's search text, and key 450 a select. For a select, the message's index picks a table
 * row whose cells are joined into one pipe-separated value. The action is bound to a test-side
 * ListOfValues wrapper and returned alone; other keys or handlers give null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.ListValuesDialog;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringUtility;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.ListOfValues;
import oracle.oats.scripting.modules.formsFT.helper.test.util.ListOfValuesUtil;

public class ListOfValuesActionListener implements ActionListener {

	public AbstractAction[] onMessage(MessageHandler handler,
			Component component, int propertyKey, Context ctx, Message message) {
		AbstractAction[] actions = null;
		AbstractAction tmpAction = null;

		if (handler instanceof ListValuesDialog) {
			if (propertyKey == 105) {
				tmpAction = new ListOfValuesAction.ListOfValuesCancelAction();

			} else if (propertyKey == 454) {
				tmpAction = new ListOfValuesAction.ListOfValuesFindAction();
				if (message != null)
					tmpAction.setValue(0, message.getValueAt(0));

			} else if (propertyKey == 450) {

				tmpAction = new ListOfValuesAction.ListOfValuesSelectAction();
				if (message != null) {
					int index = ((Integer) message.getValueAt(0)).intValue();
					((ListOfValuesAction.ListOfValuesSelectAction) tmpAction).setIndex(index);
					ListValuesDialog lvd = (ListValuesDialog) handler;
					int columnCount = ListOfValuesUtil.getTable(lvd)
							.getColumnCount();
					// The row passed to getCellData is one less than the message index, so index 3
					// reads row 2.
					int row = index - 1;
					String[] values = new String[columnCount];
					for (int i = 0; i < columnCount; i++) {
						values[i] = ListOfValuesUtil.getTable(lvd)
								.getCellData(i, row);
					}

					// When the first column has no data, the text in the dialog's find field takes
					// its place.
					if (values[0] == null) {
						values[0] = ListOfValuesUtil.getFindField(lvd)
								.getText();
					}

					// join the non-null cells with '|', escaping any '|' inside them
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < values.length; i++) {
						if (values[i] != null) {
							String value = StringUtility.replaceAll(values[i],
									"|", "\\|");
							sb.append(value + "|");
						}
					}
					// Cells a|b, null and c give a\|b|c once the trailing pipe is dropped. If
					// every cell is null, the value is null.
					tmpAction.setValue(0, sb.length() > 0 ? sb.deleteCharAt(
							sb.length() - 1).toString() : null);
				}
			}
			

			if (tmpAction != null) {
				ListOfValues lov = new ListOfValues(handler, component);
				tmpAction.setTestComponent(lov);
				actions = new AbstractAction[] { tmpAction };
			}

			if (tmpAction instanceof ListOfValuesAction.ListOfValuesSelectAction) {
			}
		}
		return actions;
	}
}
