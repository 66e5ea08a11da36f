/*
 * Turns recorded toolbar action events into script actions. isReady loads the toolbar class by
 * name and stores it in the static array that getSupportClasses returns, so that array holds a
 * class only after isReady has succeeded. processSemanticAction names the clicked item by its
 * label, then by its help text, and falls back to its position in the toolbar.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.recorder.DefaultActionGenerator;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.formsApplet.helper.services.TJavaToolbarEwtSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.formsApplet.recorder.event.ToolBarEventClone;

public class EwtToolbarActionGenerator extends DefaultActionGenerator {

	private static Class[] ewtSupportClasses = new Class[1];

	/**
	 * Returns false and leaves the array slot null when the class cannot be loaded by name.
	 */
	public static boolean isReady() {
		Class clz = ReflUtil.getClass("oracle.ewt.toolBar.ToolBar");
		if (clz != null) {
			ewtSupportClasses[0] = clz;
			return true;
		}
		return false;
	}

	@Override
	public Class[] getSupportClasses() {
		return ewtSupportClasses;
	}

	/**
	 * Mouse events never produce a toolbar action; only ACTION events carrying a ToolBarEventClone
	 * are recorded.
	 */
	public Action processMouseAction(RecQueueItem recItem) {

		return Action.IGNORE;
	}

	public Action processSemanticAction(RecQueueItem recItem) {
		recItem.event.getSource();
		if (recItem.eventId != EventId.ACTION)
			return Action.IGNORE;
		if (recItem.event instanceof ToolBarEventClone) {
			ToolBarEventClone ev = (ToolBarEventClone) recItem.event;
			Object item = ev.getItem();
			if (item == null && !ReflUtil.isInstance(item, "oracle.ewt.toolBar.ToolBarItem"))
				return Action.IGNORE;
			String label = TJavaToolbarEwtSrvc.getItemLabel(item);
			// A null label falls back to help text; if that is also null or empty, the item is
			// recorded by index instead, so an item at index 2 gives clickItemByIndex(2).
			if (label == null)
				label = TJavaToolbarEwtSrvc.getItemHelpText(item);
			if (label == null || label.length() == 0) {
				int index = ev.getItemIndex();
				// An index of -1 is not recorded.
				if (index == -1)
					return Action.IGNORE;
				Action action = new Action("clickItemByIndex");
				action.addArgument(new Argument(index));
				return action;
			}
			Action action = new Action("clickItemByLabel");
			action.addArgument(new Argument(label));
			return action;

		} else {
			return Action.IGNORE;
		}

	}

}
