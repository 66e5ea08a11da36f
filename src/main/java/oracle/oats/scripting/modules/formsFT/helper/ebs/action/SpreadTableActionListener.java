/*
 * Turns Forms messages from a SpreadTableWrapper component into recorded spread-table actions.
 * onMessage unpacks a nested message into an action name and key/value pairs. For most events it
 * builds one action; for a popup selection it builds a focus-cell action plus a popup-menu action.
 * Every action is bound to a new SpreadTable test component. Row and column numbers arrive
 * one-based and convertRow shifts them to zero-based, and getDisplayColumnIndex then maps columns
 * to their place among the visible columns. A missing or unparsable value makes onMessage return
 * null, so nothing is recorded.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.JavaContainer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ActionListener;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.SpreadTable;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.util.ReadOnlyGridUtil;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.util.SpreadTableWrapperUtil;
import oracle.oats.scripting.modules.formsFT.helper.util.MessageUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

import org.apache.log4j.Logger;

public class SpreadTableActionListener implements ActionListener {
	private static final Logger m_logger = Logger
			.getLogger(SpreadTableActionListener.class);
	/**
	 * ACTION TYPES;
	 */
	// 1.Popup menu clicked.
	public static final String ACTION_POPUPSELECTED = "popupSelected";
	// 2.Focus changed.
	public static final String ACTION_FOCUSCHANGED = "focusChanged";
	// 3.Row selection event.
	public static final String ACTION_ROWSELECTIONEVENT = "rowSelectionEvent";
	// 4.Double click.
	public static final String ACTION_DOUBLECLICK = "doubleClick";
	// 5.Link clicked.
	public static final String ACTION_LINKCLICKED = "linkClicked";
	/**
	 * PROPERTIES;
	 */
	// 1.Popup action. (onPopupSelected)
	public static final String PROP_POPUPACTION = "popupAction";
	// 2.Linked to "focusChanged","popupSelected","doubleClick","linkClicked"
	public static final String PROP_CURRENTROW = "currentRow";
	// 3.Linked to "popupSelected","doubleClick","linkClicked"
	public static final String PROP_COLUMNINDEX = "columnIndex";
	// 4.Linked to "rowSelectionEvent"
	public static final String PROP_SELECTEDROWS = "selectedRows";
	private static final String COMPONENT_NAME = "oracle.apps.jtf.table.SpreadTableWrapper";
	private static final String COMPONENT_NAME_READONLYGRID = "oracle.apps.jtf.table.ReadOnlyGrid";
	private static final String COMPONENT_NAME_ROG = "oracle.apps.jtf.table.ReadOnlyGrid";
	private static final String COMPONENT_NAME_COLUMNDEFINITION = "oracle.apps.jtf.table.ColumnDefinition";

	@Override
	public AbstractAction[] onMessage(MessageHandler handler,
			Component component, int propertyKey, Context ctx,
			Message message) {
		// Stays null unless an event is recognised and all its values resolve; returning null
		// means no action is recorded.
		AbstractAction[] as = null;
		// Only property 398 from a SpreadTableWrapper hosted by a JavaContainer is handled; every
		// other message yields null.
		if (((handler instanceof JavaContainer))
				&& (ReflectionUtility.isInstance(
						"oracle.apps.jtf.table.SpreadTableWrapper", component))
				&& (propertyKey == 398)) {
			// The payload is a nested message; if its first value is not a Message, nothing is
			// recorded.
			Object o = message.getValueAt(0);
			if ((o instanceof Message)) {
				Message msg = (Message) o;
				String action = (String) msg.getValueAt(0);
				Map data = new HashMap();
				// Values after the action name are read as key/value pairs: a nested message of
				// size 5 gives pairs (1,2) and (3,4), while with size 4 the value at index 3 has
				// no partner and is skipped.
				for (int i = 1; i < msg.size() - 1; i += 2) {
					String key = (String) msg.getValueAt(i);
					String value = (String) msg.getValueAt(i + 1);
					data.put(key, value);
				}
				String row;
				if ("popupSelected".equals(action)) {
					String actionSelected = (String) data.get("popupAction");
					row = convertRow((String) data.get("currentRow"));
					// The column index also goes through convertRow, so it is made zero-based
					// before being mapped to a display position.
					String column = getDisplayColumnIndex(component,
							convertRow((String) data.get("columnIndex")));
					// A missing popup action, an unparsable row, or a hidden or unknown column
					// ends processing with null after the nested message is printed.
					if ((actionSelected == null) || (row == null)
							|| (column == null)) {
						System.out
								.println("Error(NOT FOUND): "
										+ MessageUtility.serialMessage(msg));
						return as;
					}
					Object rog = SpreadTableWrapperUtil.getROG(component);
					LWPopupMenu pMenu = ReadOnlyGridUtil.getGridPopup(rog);
					Container container = pMenu.getContent();
					// Searches the grid popup for the item whose action command matches; the
					// recorded step uses that item's label. If no item matches, the loop ends and
					// null is returned.
					for (int i = 0; i < container.getComponentCount(); i++) {
						Component comp = container.getComponent(i);
						if ((comp instanceof LWMenuItem)) {
							LWMenuItem menu = (LWMenuItem) comp;
							if (actionSelected.equals(menu.getActionCommand())) {
								// The pair is returned in this order, focus the cell and then pick
								// the menu item by label, and both actions share one SpreadTable.
								AbstractAction act1 = new SpreadTableAction.FocusCellAction();
								act1.setValue(0, row);
								act1.setValue(1, column);
								AbstractAction act2 = new SpreadTableAction.SelectPopupMenuAction();
								act2.setValue(0, menu.getLabel());
								SpreadTable st = new SpreadTable(handler,
										component);
								act1.setTestComponent(st);
								act2.setTestComponent(st);
								as = new AbstractAction[] { act1, act2 };
								return as;
							}
						}
					}
				} else if ("focusChanged".equals(action)) {
					// Focus changes carry only a row, so a single row-focus action is recorded.
					row = convertRow((String) data.get("currentRow"));
					if (row == null) {
						return as;
					}
					AbstractAction act1 = new SpreadTableAction.FocusRowAction();
					act1.setValue(0, row);
					SpreadTable st = new SpreadTable(handler, component);
					act1.setTestComponent(st);
					as = new AbstractAction[] { act1 };
				} else if ("rowSelectionEvent".equals(action)) {
					String rows = (String) data.get("selectedRows");
					if (rows == null) {
						return as;
					}
					// The selected-rows string is split on markers of the form [n] with n from 1
					// to 9. The pieces at positions 1 and 2 become the first and last selected
					// row, so at least three pieces are expected.
					String[] items = new StringEh(rows).split("\\[[1-9]\\]");
					final String rowB = convertRow(items[1]);
					final String rowE = convertRow(items[2]);
					AbstractAction act1 = new SpreadTableAction.SelectRowAction();
					act1.setValue(0, rowB);
					act1.setValue(1, rowE);
					SpreadTable st = new SpreadTable(handler, component);
					act1.setTestComponent(st);
					as = new AbstractAction[] { act1 };
				} else if ("doubleClick".equals(action)) {
					// Uses the same row and display-column resolution as popup selection; a null
					// in either one drops the event.
					row = convertRow((String) data.get("currentRow"));
					String column = getDisplayColumnIndex(component,
							convertRow((String) data.get("columnIndex")));
					if ((row == null) || (column == null)) {
						return as;
					}
					AbstractAction act1 = new SpreadTableAction.DoubleClickAction();
					act1.setValue(0, row);
					act1.setValue(1, column);
					SpreadTable st = new SpreadTable(handler, component);
					act1.setTestComponent(st);
					as = new AbstractAction[] { act1 };
				} else if ("linkClicked".equals(action)) {
					// Resolved like a double click, but recorded as a link click.
					row = convertRow((String) data.get("currentRow"));
					String column = getDisplayColumnIndex(component,
							convertRow((String) data.get("columnIndex")));
					if ((row == null) || (column == null)) {
						return as;
					}
					AbstractAction act1 = new SpreadTableAction.ClickLinkAction();
					act1.setValue(0, row);
					act1.setValue(1, column);
					SpreadTable st = new SpreadTable(handler, component);
					act1.setTestComponent(st);
					as = new AbstractAction[] { act1 };
				}
			}
		}
		return as;
	}

	/**
	 * Parses a one-based number and returns it minus one as a string, so "3" becomes "2". Null or
	 * non-numeric input prints a stack trace and yields null, which callers treat as
	 * do-not-record.
	 */
	private String convertRow(String row) {
		try {
			int iRow = Integer.valueOf(row);
			return String.valueOf(iRow - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Maps model column to visible position; it is rebuilt from scratch on each
	 * getDisplayColumnIndex call, so it only holds the latest lookup's result.
	 */
	private final Map mColumnMap = new HashMap();

	// Maps a model column index to its position among the visible columns in display order.
	private String getDisplayColumnIndex(Component component,
			String realColumnIndex) {
		if (realColumnIndex == null) {
			return null;
		}
		// The grid behind the wrapper and its column metadata are read reflectively.
		Component rog = (Component) ReflectionUtility.getFieldValue(component,
				"m_ROG");

		int colCount = ((Integer) ReflectionUtility.executeDeclaredMethod(
				"oracle.apps.jtf.table.ReadOnlyGrid", rog, "getColumnCount"))
				.intValue();

		mColumnMap.clear();
		// Keyed by display index, so the loop below walks columns in ascending display order;
		// hidden columns are left out.
		Map tempMap = new TreeMap();
		for (int i = 0; i < colCount; i++) {
			int displayCol = ((Integer) ReflectionUtility.executeDeclaredMethod(
					"oracle.apps.jtf.table.ReadOnlyGrid", rog,
					"getColumnDisplayIndex", new Class[] { Integer.TYPE },
					new Object[] { new Integer(i) })).intValue();

			Object colObj = ReflectionUtility.executeDeclaredMethod(
					"oracle.apps.jtf.table.ReadOnlyGrid", rog,
					"getColumnDefinition", new Class[] { Integer.TYPE },
					new Object[] { new Integer(i) });

			// A column with no definition is treated as hidden.
			boolean vis = false;
			if (colObj != null) {
				vis = ((Boolean) ReflectionUtility.executeDeclaredMethod(
						"oracle.apps.jtf.table.ColumnDefinition", colObj,
						"isVisible", new Class[0], new Object[0]))
						.booleanValue();
			}
			if (vis)
				tempMap.put(new Integer(displayCol), new Integer(i));
		}
		// Numbers the visible columns 0, 1, 2 and so on in display order. For example, model 0 at
		// display 2, model 1 hidden at display 0 and model 2 at display 1 give {2→0, 0→1}, so real
		// index "0" maps to "1".
		int index = 0;
		for (Iterator it = tempMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			mColumnMap.put((Integer) entry.getValue(), new Integer(index));
			index++;
		}
		// A column that is hidden or beyond the column count has no entry and yields null.
		Object displayIndex = mColumnMap.get(Integer.valueOf(realColumnIndex));
		return displayIndex == null ? null : displayIndex.toString();
	}
}
