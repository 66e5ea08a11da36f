/*
 * Turns a recorded custom mouse click on an EWT lightweight scroll bar into a setPosition action
 * holding the scroll value. isReady must run first: it looks up the EWT scroll bar class and
 * stores it in the static one-slot array that getSupportClasses returns, and that slot stays null
 * until then.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import java.awt.Adjustable;
import java.awt.Component;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecorderUtil;
import oracle.oats.scripting.modules.applet2.helper.recorder.ScrollbarActionGenerator;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class EwtScrollbarActionGenerator extends ScrollbarActionGenerator {

	private static Class[] ewtSupportClasses = new Class[1];

	public Class[] getSupportClasses() {
		return ewtSupportClasses;
	}


	static public boolean isReady() {
		Class<?> clz = ReflUtil.getClass("oracle.ewt.lwAWT.LWScrollbar");
		if (clz != null) {
			ewtSupportClasses[0] = clz;
			return true;
		}
		return false;
	}
	

	/**
	 * Handles only CUSTOMMOUSECLICK items. Scroll bars that belong to a combo box return IGNORE,
	 * so no scroll action is recorded for them.
	 */
	public Action processMouseAction(RecQueueItem recItem) {
		if (recItem.eventId != EventId.CUSTOMMOUSECLICK)
            return Action.IGNORE;

		// The event source is the scroll bar itself.
		Adjustable scroll = (Adjustable)recItem.event.getSource();
		if (scroll == null) {
			return Action.IGNORE;
		}
		if(scroll instanceof Component && RecorderUtil.getComboByPart((Component)scroll) != null)
			return Action.IGNORE;
		
		//Read the range and position of the scroll bar.
		int max = scroll.getMaximum();
		int min = scroll.getMinimum();
		int value = scroll.getValue();
		int visible = scroll.getVisibleAmount();

		System.out.println("Scroll bar max=" + max + ", min=" + min
				+ ", value=" + value + ", visible" + visible);

		//Make sure the value is within the scroll range.
		if (value < min)
			value = min;
		if (value > max)
			value = max;

		//Generate the related script action. 
		Action action = new Action("setPosition");
		action.addArgument(new Argument(value));
		return action;
	}
}
