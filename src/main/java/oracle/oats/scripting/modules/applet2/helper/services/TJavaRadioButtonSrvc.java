package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.Checkbox;
import java.awt.event.ItemEvent;

import javax.swing.JRadioButton;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.FTCoreException;

/**
 * Utility methods implementing services related to radio button, checkbox, and similar components 
 *
 */
public class TJavaRadioButtonSrvc {

	/**
	 * Simulates a radio button click
	 * @param target - AWT Checkbox or Java Swing JRadioButton object
	 * @return ResultEvent object containing the result of the click
	 */
	public static ResultEvent click(Object target) throws FTCoreException {
		ResultEvent rr = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(rr, "click: wrong target");
			return rr;
		}
		
		// An AWT Checkbox is toggled directly; setState fires no ItemEvent, so one is dispatched
		// to notify its listeners.
		if (target instanceof Checkbox) {
			Checkbox cb = (Checkbox) target;
			cb.setState( !cb.getState());
			cb.dispatchEvent(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb.getLabel(),
					cb.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		}
			
		// doClick(300) holds the pressed state 300 ms and fires the button's action and item
		// events.
		if (target instanceof JRadioButton)
			((JRadioButton) target).doClick(300);
		
		rr.setSuccess(true);
		return rr;
	}

	/**
	 * Check if the target Java object may be used by radio button services.
	 * 
	 * @param target target Java object
	 * @return true if the target is valid
	 */
	private static boolean checkTarget(Object target) {
		if (target == null)
			return false;

		if (target instanceof JRadioButton)
			return true;

		if (target instanceof Checkbox)
			return true;

		return false;
	}
	
}
