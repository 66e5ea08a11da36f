/*
 * Reads and moves the value of an EWT LWScrollbar treated as a java.awt.Adjustable, returning
 * results in a ResultEvent. Reading returns getValue as data. Setting has two paths: a scrollbar
 * whose parent is a ScrollBox is moved by changing the matching coordinate of the ScrollBox's own
 * scroll position, which is read and written reflectively. Any other scrollbar has the requested
 * value clamped into its range and set directly.
 */
package oracle.oats.scripting.modules.formsApplet.helper.services;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Point;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class TJavaScrollbarEwtSrvc {

	private static boolean checkTarget(Object target) {
		if (!ReflUtil.isInitialized()) {
			return false;
		}
		if (ReflUtil.isInstance(target, "oracle.ewt.lwAWT.LWScrollbar")) {
			return true;
		}
		return false;
	}

	public static ResultEvent getPosition(Object target) {
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "getPosition: wrong target");
			return result;
		}
		Adjustable adj = (Adjustable) target;
		int pos = adj.getValue();
		result.setData(pos);
		result.setSuccess(true);
		return result;
	}

	public static ResultEvent setPosition(Object target, Integer pos) {
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "setPosition: wrong target");
			return result;
		}

		Component scrollBox = ((Component) target).getParent();

		// scrollbars owned by a ScrollBox are moved through the ScrollBox itself
		if (scrollBox != null && ReflUtil.isInstance(scrollBox, "oracle.ewt.scrolling.scrollBox.ScrollBox")) {
			Object hScroll = ReflUtil.getFieldValue(scrollBox, "_hScroll");
			Object vScroll = ReflUtil.getFieldValue(scrollBox, "_vScroll");

			Point position = (Point) ReflUtil.executeMethod(scrollBox, "getScrollPosition");

			// The target is matched by identity against the ScrollBox's private scrollbar fields;
			// if it is neither, the position is written back unchanged.
			if (target == hScroll) {
				position.x = pos;
			} else if (target == vScroll) {
				position.y = pos;
			}

			ReflUtil.executeMethod(scrollBox, "setScrollPosition", new Class[] { Point.class }, new Object[] { position });
			result.setSuccess(true);
			return result;
		}

		Adjustable adj = (Adjustable) target;
		int position = pos.intValue();
		int max = adj.getMaximum();
		int min = adj.getMinimum();
		int thumb = adj.getVisibleAmount();
		// Clamps to [min, max - visible], e.g. with min 0, max 100 and visible 10, a request of 95
		// becomes 90 and -5 becomes 0.
		if (position < min)
			position = min;
		if (position > max - thumb)
			position = max - thumb;

		adj.setValue(position);
		result.setSuccess(true);
		return result;
	}
}
