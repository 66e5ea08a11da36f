/*
 * Turns adjustment events from AWT and Swing scrollbars into setPosition actions that carry the
 * scrollbar's current value. Mouse and text events on scrollbars produce IGNORE.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Adjustable;
import java.awt.Component;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;

public class ScrollbarActionGenerator extends DefaultActionGenerator 
{
	/**
	 * These are the classes reported through getSupportClasses; both implement Adjustable, which
	 * processSemanticAction relies on.
	 */
	public static Class[] SUPPORT_CLASSES = {java.awt.Scrollbar.class, javax.swing.JScrollBar.class};
	public static final String SET_POS_ACTION_NAME = "setPosition";
	/*Mouse events on scrollbars are not recorded,
	 * so this method returns IGNORE
	 * */
	public Action processMouseAction(RecQueueItem recItem) {
		return Action.IGNORE;
	}

	public Action processSemanticAction(RecQueueItem recItem) {
		Action ret = Action.IGNORE;
		// Only ADJUSTMENT events are turned into actions; every other semantic event is ignored.
		if (recItem.eventId != EventId.ADJUSTMENT)
		{
			return ret;
		}
		Adjustable scroll =(Adjustable)recItem.event.getSource();
		if (scroll == null)
		{
			return Action.IGNORE;
		}
		if(scroll instanceof Component)
		{
			Component comp = (Component)scroll;
			// A scrollbar inside a combo box's popup is skipped, so scrolling that list records
			// nothing here.
			if(RecorderUtil.getComboByPart(comp)!=null)
				return Action.IGNORE;
		}
		int max = scroll.getMaximum();
		int min = scroll.getMinimum();
		int value = scroll.getValue();
		// The value is clamped into the range from minimum to maximum. For example, with min 0,
		// max 100 and value 120, setPosition records 100.
		if (value < min) {
			value = min;
		}
		if (value > max) {
			value = max;
		}
		ret = new Action(SET_POS_ACTION_NAME);
		ret.addArgument(new Argument(value));
		return ret;
	}

	/*Not supported*/
	public Action processTextAction(RecQueueItem recItem) {
		return Action.IGNORE;
	}

	public Class[] getSupportClasses() {
		return SUPPORT_CLASSES;
	}

}
