/*
 * Asks an AWT window to close by dispatching a WINDOW_CLOSING event to it, and reports the
 * outcome, or an error for a null or non-window target, in a ResultEvent.
 */
package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.Window;
import java.awt.event.WindowEvent;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;

/**
 * Services for Java windows 
 */
public class TJavaWindowSrvc {

	public static ResultEvent close (Object target) {
		
		ResultEvent result = new ResultEvent();
		if (target != null && target instanceof Window){
			Window w = (Window)target;
			// A closing event lets the window's listeners and close behaviour decide what happens,
			// rather than disposing it directly.
			WindowEvent event = new WindowEvent(w, WindowEvent.WINDOW_CLOSING );
			
		    try {
		    	w.dispatchEvent(event);
		    	result.setSuccess(true);
			} catch (Exception ex) {
				// An exception thrown while the event is dispatched goes into the result instead
				// of to the caller.
				Dispatcher.setResultException(result, ex);
				return result;
			}
		    return result;
		    
		}else{
			Dispatcher.setResultError(result, "close: wrong target");
			return result;
		}
	}
}
