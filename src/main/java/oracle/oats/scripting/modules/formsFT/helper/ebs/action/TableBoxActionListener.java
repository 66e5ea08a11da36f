/*
 * Records what a user did in a table-box dialog once the dialog reports it is done. onMessage
 * reacts only to property 1 from a TableBoxMessenger whose message code is the done code. On an OK
 * result it reads the box's grid through private fields and records one set-text or check action
 * per marked cell that is still editable or enabled, followed by a final OK click. A cancel result
 * records a single cancel click. buildAction picks the action kind from the cell's component type,
 * and all actions share one TableBox test component.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.ui.FormattedTextField;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ActionListener;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.TableBox;
import oracle.oats.scripting.modules.formsFT.helper.ebs.util.TableBoxUtility;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class TableBoxActionListener implements ActionListener {
	private static final String HANDLER_NAME = "oracle.apps.fnd.formsClient.TableBoxMessenger";
	private static final String COMPONENT_NAME = "oracle.apps.fnd.ui.TableBox";
	private static final int TBLBOX_MSG_DONE = 20402;
	private static final String TRUE = "T";

	public AbstractAction[] onMessage(MessageHandler handler,
			Component component, int propertyKey, Context ctx, Message message) {
		AbstractAction[] as = null;
		if ((propertyKey == 1)
				&& (ReflectionUtility.isInstance(
						"oracle.apps.fnd.formsClient.TableBoxMessenger",
						handler))) {
			int code = ((Integer) message.getValueAt(0)).intValue();
			// 20402 is the done code also held in TBLBOX_MSG_DONE; the second message value
			// separates OK (true) from cancel (false).
			if (code == 20402) {
				boolean ok = ((Boolean) message.getValueAt(1))
						.booleanValue();
				// When no component is passed, the box is taken from the messenger's m_tblBox
				// field; if that is also null, an exception is thrown instead of recording actions
				// with no target.
				if (component == null) {
					component = (Component) ReflectionUtility
							.getDeclaredField(
									"oracle.apps.fnd.formsClient.TableBoxMessenger",
									handler, "m_tblBox");
				}
				if (component == null) {
					throw new RuntimeException("TableBox component is null.");
				}
				TestComponent tc = new TableBox(handler, component);

				if (ok) {
					int row = Integer.parseInt(ReflectionUtility
							.getDeclaredField(
									"oracle.apps.fnd.ui.TableBox",
									component, "mNumRow")
							.toString());
					int col = Integer.parseInt(ReflectionUtility
							.getDeclaredField(
									"oracle.apps.fnd.ui.TableBox",
									component, "mNumCol")
							.toString());
					Component[][] cs = (Component[][]) ReflectionUtility
							.getDeclaredField(
									"oracle.apps.fnd.ui.TableBox",
									component, "mComponents");
					String[][] modin = (String[][]) ReflectionUtility
							.getDeclaredField(
									"oracle.apps.fnd.ui.TableBox",
									component, "modin");
					// modin is indexed [column][row] and marks changed cells with "T". The
					// valid-component map is built at most once, on the first marked cell, and
					// stays null if no cell is marked.
					boolean collected = false;
					Map collection = null;
					List actions = new ArrayList();
					for (int i = 0; i < col; i++) {
						for (int j = 0; j < row; j++) {
							if (modin[i][j].equals("T")) {
								if (!collected) {
									collection = TableBoxUtility
											.collectValidComponent(row, col, cs);
									collected = true;
								}
								// mComponents is indexed [row][column] with a one-row offset, so
								// cell (row j, column i) sits at cs[j+1][i]. The same offset keys
								// the collection map, whose value gives the row and column written
								// into the script.
								Component c = cs[(j + 1)][i];
								Point userView = (Point) collection
										.get(new Point(j + 1, i));
								// Only editable text fields and enabled checkboxes are recorded;
								// other marked cells are skipped.
								if (((Object) c instanceof FormattedTextField)) {
									if (((FormattedTextField) (Object) c).isEditable())
										actions.add(buildAction(userView, c,
												tc));
								} else if ((c instanceof LWCheckbox)
										&& (((LWCheckbox) c).isEnabled())) {
									actions.add(buildAction(userView, c, tc));
								}
							}
						}
					}
					// The OK click is appended last, after every cell action, which are ordered
					// column by column.
					AbstractAction a = new TableBoxAction.TableBoxClickAction();
					a.setTestComponent(tc);
					actions.add(a);
					as = (AbstractAction[]) actions
							.toArray(new AbstractAction[actions.size()]);
				} else {
					as = new AbstractAction[1];
					as[0] = new TableBoxAction.TableBoxCancelAction();
					as[0].setTestComponent(tc);
				}
			}
		}
		return as;
	}

	private AbstractAction buildAction(Point p, Component c, TestComponent tc) {
		// The point's x is used as the row and its y as the column.
		int row = p.x;
		int col = p.y;
		AbstractAction action = null;
		if (((Object) c instanceof FormattedTextField)) {
			// Text fields record their current text as a third value; any other component is
			// recorded as a check of the cell with no value.
			action = new TableBoxAction.TableBoxInputAction();
			action.setValue(0, new Integer(row));
			action.setValue(1, new Integer(col));
			action.setValue(2, ((FormattedTextField) (Object) c).getText());
			action.setTestComponent(tc);
		} else {
			action = new TableBoxAction.TableBoxCheckAction();
			action.setValue(0, new Integer(row));
			action.setValue(1, new Integer(col));
			action.setTestComponent(tc);
		}
		return action;
	}
}
