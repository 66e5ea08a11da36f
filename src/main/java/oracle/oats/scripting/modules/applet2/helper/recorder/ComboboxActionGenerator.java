/*
 * Records item selection in an AWT Choice or a Swing JComboBox as a "selectItem" action whose
 * argument is the selected text passed through RecEventHandler.escapeQuote. Any other event or
 * source yields IGNORE.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Choice;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.utilities.EnumUtil;

public class ComboboxActionGenerator extends
		DefaultActionGenerator {
	public static Class<?>[] SUPPORT_CLASSES = { Choice.class, JComboBox.class };

	@Override
	public Action processSemanticAction(RecQueueItem recItem) {
		Object src = recItem.event.getSource();
		if (src instanceof Choice) {
			if (recItem.eventId != EventId.ITEM)
				return Action.IGNORE;
			Choice ch = (Choice) src;
			String selText = ch.getSelectedItem();
			if (selText == null)
				return Action.IGNORE;
			String escaped = RecEventHandler.escapeQuote(selText);
			Action action = new Action("selectItem");
			action.addArgument(new Argument(escaped));
			return action;
		} else if (src instanceof JComboBox) {
			if (recItem.eventId != EventId.ACTION)
				return Action.IGNORE;
			// A JComboBox ACTION counts only when the last component traced by RecEventHandler is
			// a JList that EnumUtil.isComboboxPart accepts. Otherwise, for example when that list
			// was not the last traced component, nothing is recorded.
			if (!(RecEventHandler.lastTracedComp instanceof JList))
				return Action.IGNORE;
			if (!EnumUtil.isComboboxPart((Component) RecEventHandler.lastTracedComp))
				return Action.IGNORE;
			JComboBox cb = (JComboBox) src;
			int index = cb.getSelectedIndex();
			// getSelectedIndex returns -1 when nothing is selected, which records nothing; index 2
			// records the toString text of the third item.
			if (index > -1) {
				String selText = cb.getItemAt(index).toString();
				String escaped = RecEventHandler.escapeQuote(selText);
				Action action = new Action("selectItem");
				action.addArgument(new Argument(escaped));
				return action;
			}
			return Action.IGNORE;
		} else
			return Action.IGNORE;
	}

	@Override
	public Class<?>[] getSupportClasses() {
		return SUPPORT_CLASSES;
	}
}
