package oracle.oats.scripting.modules.applet2.helper.services;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.EventMessageException;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.TimeoutException;
import oracle.oats.scripting.modules.applet2.helper.communication.CommunicationLayer;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;

/**
 * Utility functions implementing services common for all objects
 *
 */
public class TJavaObjectSrvc {
	
	/**
	 * default callback timeout in milliseconds
	 */
	private static final long DEFAULT_TIMEOUT = 10000;
	
	/**
	 * return the callback timeout in milliseconds
	 * @return timeout in milliseconds
	 */
	public static long getCallbackTimeout() {
		// Always the fixed 10000 ms; no configuration is read.
		return DEFAULT_TIMEOUT;
	}

	/**
	 * Sends mouse event to helper, and waits for result
	 * 
	 * @param mr
	 *            MouseRequestEvent object describing details of mouse event
	 * @param rr
	 *            ResultEvent object receiving the result of the mouse event
	 * @see MouseRequestEvent, ResultEvent
	 */
	public static void syncExecMouseEvent(MouseRequestEvent mr, ResultEvent rr) throws EventMessageException, TimeoutException {
		// send request...
		ResultEvent tr = CommunicationLayer.getInstance().sendCallback(mr);
		// Copies data and status into the caller's rr so the same object can be handed back;
		// exceptions from sending propagate to the caller.
		rr.setData(tr.getData());
		rr.setSuccess(tr.isSuccess());
	}

}
