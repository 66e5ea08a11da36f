/*
 * Sets and reads the thumb position of AWT Scrollbar and Swing JScrollBar targets through their
 * shared Adjustable interface, returning the outcome in a ResultEvent; any other target gets an
 * error result.
 */
package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.Adjustable;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;

public class TJavaScrollbarSrvc {
	
	/**
	 *	 Move thumb of Scrollbars/JScrollBars to position pos
	 */
	public static ResultEvent setPosition(Object target, Integer pos) {
		ResultEvent result = new ResultEvent();

		if ( target instanceof Scrollbar || target instanceof JScrollBar){
			Adjustable adj = (Adjustable)target;
			int position = pos;
			int max = adj.getMaximum();
			int min = adj.getMinimum();
			int thumb = adj.getVisibleAmount();			
			// The value is clamped to [min, max - visible]; with min 0, max 100 and visible 10, a
			// request of 95 becomes 90 and -5 becomes 0.
			if (position < min) {
				position = min;
			}
			if (position > max - thumb) {
				position = max - thumb;
			}
			adj.setValue(position);
			// Setting an AWT Scrollbar's value from code does not fire adjustment events, so its
			// listeners are called directly with a TRACK event carrying the clamped value.
			if (adj instanceof Scrollbar) {
				AdjustmentListener[] listeners = ((Scrollbar) adj).getAdjustmentListeners();
				if (listeners != null) {
					AdjustmentEvent adjEvent = new AdjustmentEvent(adj, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, position);
					for (AdjustmentListener l : listeners) {
						l.adjustmentValueChanged(adjEvent);
					}
				}
			}			
			result.setSuccess(true);
		}
		else{
			Dispatcher.setResultError(result, "getPosition: wrong target");
		}
		
		return result;
	}
	
	/**
	 *	 Retrieve current position of Scrollbars/JScrollBars components
	 */
	public static ResultEvent getPosition(Object target) {
		ResultEvent result = new ResultEvent();

		if (target instanceof Scrollbar || target instanceof JScrollBar) {
			Adjustable adj = (Adjustable)target;
			int pos = adj.getValue();
			result.setData(pos);
			result.setSuccess(true);
		} else {
			Dispatcher.setResultError(result, "getPosition: wrong target");
		}

		return result;
	}
	
}
