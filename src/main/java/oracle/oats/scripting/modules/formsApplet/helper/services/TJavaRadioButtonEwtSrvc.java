/*
 * Clicks an EWT radio button for a test script. The target must be an
 * oracle.forms.ui.ExtendedCheckbox, checked reflectively through ReflUtil, which has to be
 * initialized first. The click is sent as a mouse request at the component's screen center, and
 * the outcome is reported in a ResultEvent.
 */
package oracle.oats.scripting.modules.formsApplet.helper.services;

import java.awt.Component;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.applet2.helper.services.TJavaObjectSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

public class TJavaRadioButtonEwtSrvc extends TJavaButtonEwtSrvc {
	/**
	 * Returns false for a null target, an uninitialized ReflUtil or a target that is not an
	 * ExtendedCheckbox, logging which check failed.
	 */
	private static boolean checkTarget(Object target) {
		if (target == null) {
			Logger.getLogger("").info("target == null");
			return false;
		}
		if (!ReflUtil.isInitialized()) {
			Logger.getLogger("").info("ReflUtil.isInitialized() == false");
			return false;
		}
		if (ReflUtil.isInstance(target, "oracle.forms.ui.ExtendedCheckbox")) {
			return true;
		}
		Logger.getLogger("").info("is not instance of oracle.forms.ui.ExtendedCheckbox");
		return false;
	}

	/**
	 * Clicks the center of the radio button.
	 * 
	 * @param target
	 * @return ResultEvent
	 * @throws Exception
	 */
	public static ResultEvent click(Object target) throws Exception {
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "click: wrong target");
			return result;
		}

		Component c = (Component) target;
		int x = c.getLocationOnScreen().x;
		int y = c.getLocationOnScreen().y;
		// Offsets the screen origin to the center, e.g. origin (100, 200) and size 20x16 give the
		// point (110, 208).
		x += c.getWidth() / 2;
		y += c.getHeight() / 2;
		Point pt = new Point(x, y);
		MouseRequestEvent mev = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), false, pt, null, 1);
		try {
			TJavaObjectSrvc.syncExecMouseEvent(mev, result);
		} catch (Exception e) {
			result.setSuccess(false);
			Dispatcher.setResultError(result, "failed to click on button");
		}
		return result;
	}
}
