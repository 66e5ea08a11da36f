/*
 * Clicks an EWT push button by sending a synchronous mouse event at the centre of its on-screen
 * bounds. The returned ResultEvent carries an error message when the target is rejected or the
 * event fails.
 */
package oracle.oats.scripting.modules.formsApplet.helper.services;

import java.awt.Component;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.applet2.helper.services.TJavaObjectSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;

public class TJavaButtonEwtSrvc {
	public static ResultEvent click(Object target) throws Exception{
		
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "click: wrong target");
			return result;
		}
		
		Component component = (Component)target;
		// Coordinates are screen-absolute. getLocationOnScreen throws if the component is not
		// showing, and that exception propagates out of click. For a button at (100, 200) sized 80
		// by 20, the click lands at (140, 210).
		int x = component.getLocationOnScreen().x;
		int y = component.getLocationOnScreen().y;
		x += component.getWidth() / 2;
		y += component.getHeight() / 2;
		
		
		oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point pt = new oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point(x, y);		
		oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent mev = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), false, pt,	null, 1);
		try {
			TJavaObjectSrvc.syncExecMouseEvent(mev, result);
		} catch (Exception e) {
			result.setSuccess(false);
			Dispatcher.setResultError(result, "failed to click on button");
		}
		return result;
	}
	
	/**
	 * Rejects null, rejects any target while reflection support is not initialized, and rejects
	 * anything that is not an EWT push button.
	 */
	private static boolean checkTarget(Object target) {
		if (target == null) {
			return false;
		}
		if (!ReflUtil.isInitialized()) {
			return false;
		}
		
		if (ReflUtil.isInstance(target, "oracle.ewt.button.PushButton")) {
			return true;
		} 
		return false;
	}

}
