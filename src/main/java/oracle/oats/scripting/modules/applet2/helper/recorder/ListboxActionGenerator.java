/*
 * Turns selection events on AWT List and Swing JList components into recorded "select" or
 * "multiSelect" actions, each carrying the selected item's text with its double quotes escaped. An
 * AWT List is handled only for ITEM events, and a JList only for LISTSELECTION events that are not
 * from a list EnumUtil reports as part of a combo box. A single-select list, or a multi-select
 * list with exactly one item selected, gives "select". Otherwise the result is "multiSelect" plus
 * a CTRL or SHIFT marker, and any other source or case gives Action.IGNORE.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.List;
import java.awt.event.ItemEvent;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.utilities.EnumUtil;

public class ListboxActionGenerator extends DefaultActionGenerator {
	/**
	 * Component classes this generator handles, handed out by getSupportClasses.
	 */
	public static Class[] SUPPORT_CLASSES = { List.class, JList.class };

	public static final String ACTION_SELECT = "select";
	public static final String ACTION_MULTI_SELECT = "multiSelect";

	/**
	 * Second argument of a "multiSelect" action: CTRL marks an item toggled on its own, and SHIFT
	 * marks an item that extended a range.
	 */
	public static final String FUNCTION_KEY_CTRL = "<CTRL>";
	public static final String FUNCTION_KEY_SHIFT = "<SHIFT>";

	public Action processSemanticAction(RecQueueItem recItem) {
		// Case 1: List
		Object src = recItem.event.getSource();
		if (src instanceof List) {
			if (recItem.eventId != EventId.ITEM) {
				return Action.IGNORE;
			}

			List theList = (List) src;
			if (!theList.isMultipleMode()) {
				String itemText = theList.getSelectedItem();
				itemText = RecEventHandler.escapeQuote(itemText);
				Action action = new Action(ACTION_SELECT);
				action.addArgument(new Argument(itemText));
				return action;
			}
			// The list supports the multiselect function
			int[] indexes = theList.getSelectedIndexes();
			// An empty selection, such as after the last selected item was deselected, records
			// nothing.
			if (indexes.length < 1) {
				return Action.IGNORE;
			}

			if (indexes.length == 1) {
				// Only one item is selected as a result
				String itemText = theList.getSelectedItem();
				itemText = RecEventHandler.escapeQuote(itemText);
				Action action = new Action(ACTION_SELECT);
				action.addArgument(new Argument(itemText));
				return action;
			}

			// Otherwise, multiselect case
			ItemEvent itemEvent = (ItemEvent) recItem.event;
			// For an AWT List item event, getItem holds the Integer index of the item whose state
			// changed. Only that item is recorded, always with CTRL, not the whole current
			// selection.
			Integer item = (Integer) itemEvent.getItem();
			int iSel = item.intValue();
			if (iSel < 0) {
				return Action.IGNORE;
			}
			String itemText = theList.getItem(iSel);
			itemText = RecEventHandler.escapeQuote(itemText);

			Action action = new Action(ACTION_MULTI_SELECT);
			action.addArgument(new Argument(itemText));
			action.addArgument(new Argument(FUNCTION_KEY_CTRL));
			return action;
		}
		if (src instanceof JList) {
			if (recItem.eventId != EventId.LISTSELECTION) {
				return Action.IGNORE;
			}
			JList theList = (JList) src;
			if (EnumUtil.isComboboxPart(theList)) {
				return Action.IGNORE;
			}

			if (theList.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
				int index = theList.getSelectedIndex();
				if (index < 0) {
					return Action.IGNORE;
				}

				// The element's toString() becomes the recorded text, so a model element that is
				// null would fail here.
				String itemText = theList.getModel().getElementAt(index).toString();
				itemText = RecEventHandler.escapeQuote(itemText);
				Action action = new Action(ACTION_SELECT);
				action.addArgument(new Argument(itemText));
				return action;
			}

			int[] indices = theList.getSelectedIndices();
			if (indices.length == 0) {
				return Action.IGNORE;
			}
			if (indices.length == 1) {
				int i = indices[0];
				if (i < 0) {
					return Action.IGNORE;
				}
				String itemText = theList.getModel().getElementAt(i).toString();
				itemText = RecEventHandler.escapeQuote(itemText);
				Action action = new Action(ACTION_SELECT);
				action.addArgument(new Argument(itemText));
				return action;
			}

			// Lead is the index changed last and anchor is where the selection started. Clicking
			// item 2 and then shift-clicking item 5 gives anchor 2 and lead 5, so item 5 is
			// recorded with SHIFT. A ctrl-click on item 5 sets both to 5, which gives CTRL.
			int lead = theList.getLeadSelectionIndex();
			if (lead < 0) {
				return Action.IGNORE;
			}
			int anchor = theList.getAnchorSelectionIndex();
			String itemText = theList.getModel().getElementAt(lead).toString();
			itemText = RecEventHandler.escapeQuote(itemText);
			Action action = new Action(ACTION_MULTI_SELECT);
			action.addArgument(new Argument(itemText));
			// An anchor of -1 means no anchor exists, so the item is treated as a CTRL toggle.
			if (lead != anchor && anchor >= 0) {
				// range seletion
				action.addArgument(new Argument(FUNCTION_KEY_SHIFT));
			} else {
				action.addArgument(new Argument(FUNCTION_KEY_CTRL));
			}
			return action;
		}
		return Action.IGNORE;
	}

	public Class[] getSupportClasses() {
		return SUPPORT_CLASSES;
	}
}
