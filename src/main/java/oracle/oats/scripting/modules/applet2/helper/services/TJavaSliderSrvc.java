package oracle.oats.scripting.modules.applet2.helper.services;

import javax.swing.JSlider;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;

/**
 * Utility methods implementing slider services
 *
 */
public class TJavaSliderSrvc {

	/**
	 * Move slider to given position
	 * @param target - Java Swing JSlider object
	 * @param pos - new value for slider, clamped to the range from minimum to maximum minus extent
	 * @return ResultEvent object containing success or failure of the operation
	 */
	public static ResultEvent setPosition(Object target, Integer pos) {
		ResultEvent rr = new ResultEvent();
		if (!(target instanceof JSlider)) {
			Dispatcher.setResultError(rr, "setPosition: wrong target");
			return rr;
		}
		
		
		JSlider adj = (JSlider) target;
		// A null pos throws NullPointerException here.
		int newpos = pos.intValue();
		int scrsiz = adj.getMaximum();
		int minimu = adj.getMinimum();
		int thumb = adj.getExtent();
		
		if (newpos < minimu) newpos = minimu;
		
		// Clamped to maximum minus extent, e.g. max 100 and extent 20 clamp 95 to 80; applied
		// after the minimum check, so it wins if the range is smaller than the extent.
		if (newpos > scrsiz - thumb) 
			newpos = scrsiz - thumb;

		adj.setValue(newpos);
		
		rr.setSuccess(true);

		return rr;
	}

	/**
	 * Return slider position
	 * @param target - Java Swing JSlider object
	 * @return ResultEvent object containing slider value
	 */
	public static ResultEvent getPosition(Object target) {
		ResultEvent rr = new ResultEvent();
		if (!(target instanceof JSlider)) {
			Dispatcher.setResultError(rr, "getPosition: wrong target");
			return rr;
		}
		
		JSlider adj = (JSlider) target;
		int pos = adj.getValue();

		rr.setData(Integer.valueOf(pos));
		rr.setSuccess(true);

		return rr;
	}

}
