/*
 * Matches hierarchical tree items by a TreeItem handler. It also matches a component that has no
 * handler of its own but whose direct parent has any handler.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;

import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.TreeItem;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;

public class DTreeEventFilter implements IFormsEventFilterable {

	@Override
	public boolean match(String actionName, Serializable[] actionArgs,
			boolean isFilterImmuned, Component src,
			IFormsEventFilterManager mgr) {
		MessageHandler handler = mgr.getMessageHandler(src);
		if (handler instanceof TreeItem) {
			return true;
		}
		else if (handler == null) {
			// Only the immediate parent is checked, and any handler type there counts, not just
			// TreeItem. With FormsEventFilterManager, a null parent yields a null handler and so
			// false.
			if (mgr.getMessageHandler(src.getParent()) != null) { 
				return true;
			}
		}
		return false;
	}

}
