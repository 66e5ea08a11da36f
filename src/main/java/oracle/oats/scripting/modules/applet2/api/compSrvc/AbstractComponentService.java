/*
 * Drives applet playback for one VUser. Robot actions such as key strokes and clicks are
 * dispatched locally through RobotService, while action and enumeration requests go to the helper
 * through the SocketMessageHandler set by setSocketMessageHandler. Before most operations it waits
 * for the handler to be acknowledged, and every failure is returned as a ResultEvent with success
 * false and the exception as data rather than thrown. Robot mouse requests arriving from the
 * helper are dispatched the same way and answered with a result event. The VUser supplies the
 * click delay setting and the variables used to transform string arguments.
 */
package oracle.oats.scripting.modules.applet2.api.compSrvc;

import java.io.Serializable;

import oracle.oats.scripting.modules.applet.api.AppletService;
import oracle.oats.scripting.modules.applet2.api.exception.AppletPlaybackException;
import oracle.oats.scripting.modules.applet2.common.api.communication.ISocketEventListener;
import oracle.oats.scripting.modules.applet2.common.api.communication.SocketMessageHandler;
import oracle.oats.scripting.modules.applet2.common.api.event.ActionRequestEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.EnumRequestEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.EventMessageException;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.TimeoutException;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.AbstractRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.IEventMessage;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.KeysRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.robot.RobotService;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 * A class representing means to send Java event messages to helper,
 * and process returned event results. Its public API is used 
 * to drive playback of several operations, where Java applet plays a role of the application under test.
 * Such operations are direct robot's events and enumeration requests.<br/>
 *
 */
public abstract class AbstractComponentService implements ISocketEventListener {
	
	/**
	 * The instance of VUser that is using this service
	 */
	private IteratingVUser m_vUser = null;
	
	/**
	 * Messages exchange protocol.
	 */
	protected SocketMessageHandler m_messageHandler;
	
	/**
	 * Keys are played locally through RobotService, but only after the helper has acknowledged. A
	 * TimeoutException from that wait is caught below and returned as a failed result.
	 */
	public ResultEvent keyStroke(String keys) {
		long timeout = 10000L;
		KeysRequestEvent request = new KeysRequestEvent(timeout, keys);
		request.setRequestID(System.currentTimeMillis());
		
		try {
			waitForAcknowledged(timeout);
		
			ResultEvent result = new ResultEvent(request);
			
			// If dispatch returns false, success stays false, yet the result is still marked
			// finished.
			boolean isFinished = RobotService.getInstance().dispatch(request);
			if (isFinished)
			{
				result.setSuccess(true);
			}
			result.setFinished();
			
			return result;
		} catch (Exception e) {
			return processOnException(request, new AppletPlaybackException("Fail  to execute key stroke \"" + keys + "\"", e));
		}
	}
	
	/**
	 * Registering as a listener lets helper-originated messages reach onClientMessageReceived. A
	 * null handler is stored but not registered.
	 */
	public void setSocketMessageHandler (SocketMessageHandler messageHandler) {
		m_messageHandler = messageHandler;
		if (m_messageHandler != null) {
			m_messageHandler.addEventListener (this);
		}
	}
	
	/** Send a service request to the helper via communication layer.<p/>
	 * @param info The object to be invoked. Ref: {@link JavaTestObject}.
	 * @param mtdName Invoked method name.
	 * @param argTypes The method's arguments scema.
	 * @param argValues The method's arguments.
	 * @param timeout The timeout of this service invoking.
	 * @return The returned result of invoking. Ref: {@link ResultEvent}.
	 */
	public ResultEvent sendActionRequest(JavaTestObject info, String mtdName, Class[] argTypes, Serializable[] argValues, long timeout) {
		
		// An acknowledge timeout returns a failed result with no request attached.
		try {
			waitForAcknowledged(timeout);
		} catch (TimeoutException e) {
			return processOnException(null, new AppletPlaybackException("Wait for acknowledge timeout.", e));
		}
		
		try {
			// Strings are transformed with the VUser's variables before the request is built. On
			// failure, the request is built from the untransformed values only to report the
			// error.
			argValues = transformArguments(argValues);
		} catch (AbstractScriptException e1) 
		{
			ActionRequestEvent request = new ActionRequestEvent(info, mtdName, argTypes, argValues, timeout);
			return processOnException(request,e1);
		}
		
		ActionRequestEvent request = new ActionRequestEvent(info, mtdName, argTypes, argValues, timeout);
		request.setRequestID(System.currentTimeMillis());
		
		try {
			return m_messageHandler.sendCommand(request);
		} catch (EventMessageException e) {
			
			// retry once after waiting for the helper
			
			AppletService.getTheService().waitForHelper();
			// Whether or not the sleep is interrupted, the same request with its original ID is
			// sent once more after the pause.
			try { Thread.sleep(5000L); } catch (Exception e1) {}
			
			try {
				return m_messageHandler.sendCommand(request);
			} catch (EventMessageException e1) {
				// A second failure reports the first send's exception, not the retry's.
				return processOnException(request,new AppletPlaybackException("Receive event result exception.", e));
			}
		}
	}
	
	/**
	 * Sends a Java applet service enumeration request.
	 * @param mtdName The Java applet service method to invoke.
	 * @param argValues Arguments expected by the invoked service. 
	 * @param timeout Time in milliseconds after which an exception will be signaled if receiving of data from the helper does not occur.
	 * @param requestAll Sent to enumeration implementation indicates whether to stop as soon as one element is obtained or not.
	 * @return The returned result of the request. Ref: {@link ResultEvent}.
	 */
	public ResultEvent sendEnumRequest(String mtdName, Serializable[] argValues, long timeout, boolean requestAll) {
		
		try {
			waitForAcknowledged(timeout);
		} catch (TimeoutException e) {
			return processOnException(null, new AppletPlaybackException("Wait for acknowledge timeout.", e));
		}
		
		// requestAll true is encoded as 2 (collect all elements) and false as 1 (stop after the
		// first).
		EnumRequestEvent request = new EnumRequestEvent(mtdName, argValues, timeout, (requestAll ? 2 : 1) );
		request.setRequestID(System.currentTimeMillis());
		
		try {
			return m_messageHandler.sendCommand(request);
		} catch (EventMessageException e) {
			
			// retry once after waiting for the helper
			
			AppletService.getTheService().waitForHelper();
			try { Thread.sleep(5000L); } catch (Exception e1) {}
			
			try {
				return m_messageHandler.sendCommand(request);
			} catch (EventMessageException e1) {
				return processOnException(request,new AppletPlaybackException("Receive event result exception.", e));
			}
		}
	}
	
	/**
	 * Waits at most about 10 s in two 5 s rounds whatever timeout is; that value only goes into
	 * the exception. Each round waits on the handler's monitor, returning early if that monitor is
	 * notified, or sleeps when no handler is set. The second round first asks AppletService to
	 * wait for the helper. All exceptions, interrupts included, are swallowed, so only the final
	 * acknowledged check decides the outcome.
	 */
	public void waitForAcknowledged (long timeout) throws TimeoutException {
		
		try {
			if ((m_messageHandler == null) || (!m_messageHandler.isAcknowledged())) {
				if (m_messageHandler != null) {
					synchronized (m_messageHandler) {
						m_messageHandler.wait(5000L);
					}
				}
				else {
					Thread.sleep(5000L);
				}
			}
		}
		catch (Exception e) {}

		try {
			if ((m_messageHandler == null) || (!m_messageHandler.isAcknowledged())) {
				AppletService.getTheService().waitForHelper();
				if (m_messageHandler != null) {
					synchronized (m_messageHandler) {
						m_messageHandler.wait(5000L);
					}
				}
				else {
					Thread.sleep(5000L);
				}
			}
		}
		catch (Exception e) {}

		// This check also throws when no handler was ever set.
		if ((m_messageHandler != null) && (m_messageHandler.isAcknowledged()))
			return;
		throw new TimeoutException("Waiting for acknowledge timeout.", timeout);

	}

	public ResultEvent click (boolean rightClick, Point p, String funcKey) {
		return multiClick(1, rightClick, p, funcKey);
	}
	
	/**
	 * Unlike keyStroke, clicks do not wait for acknowledgement. The ClickDelay setting is read
	 * before the try, so a VUser must be set or the call fails outside the failed-result path.
	 */
	public ResultEvent multiClick (int clickCount, boolean rightClick, Point p, String funcKey) {
		long timeout = 10000L;
		MouseRequestEvent request = new MouseRequestEvent(timeout, rightClick, p, funcKey, clickCount, getSettings().getInt("ClickDelay"));
		request.setRequestID(System.currentTimeMillis());
		
		try {
			ResultEvent result = new ResultEvent(request);
			
			boolean isFinished = RobotService.getInstance().dispatch(request);
			if (isFinished)
			{
				result.setSuccess(true);
			}
			result.setFinished();
			
			return result;
		} catch (Exception e) {
			return processOnException(request, new AppletPlaybackException("Fail to click on (" + p.x + "," + p.y + ")", e));
		}
	}
	
	public void setVUser(IteratingVUser vUser) {
		m_vUser = vUser;
	}


	/**
	 * @return the current iterating VUser instance, or {@code null} if none was set.
	 */
	public IteratingVUser getVUser() {
		return m_vUser;
	}

	
	/**
	 * @return Settings of VUser that is running the current script.
	 */
	public VUserSettings getSettings () {
		// Returns null when no VUser is set; every reader of ClickDelay depends on a VUser being
		// present.
		if (m_vUser != null) {
			return m_vUser.settings;
		}
		return null;
	}

	
	/**
	 * request may be null, as after an acknowledge timeout. The exception becomes the result's
	 * data, which JavaEnumSrvc casts back to Exception.
	 */
	private ResultEvent processOnException(AbstractRequestEvent request, Exception exception) {
		ResultEvent result = new ResultEvent(request);
		result.setSuccess(false);
		result.setData(exception);
		
		return result;
	}
	
	/**
	 * Returns the same array when it is null or empty, or when no VUser is set; otherwise it
	 * returns a new array and leaves the caller's untouched. For {"abc", 3} the result is
	 * {Transforms.transform("abc", variables), 3}, since only String elements are transformed.
	 */
	private Serializable[] transformArguments(Serializable[] argValues) throws AbstractScriptException {
		if (argValues == null || argValues.length == 0) {
			return argValues;
		}
		//transform arguments only if a VUser is set.
		if (m_vUser == null) {
			return argValues;
		}
		
		Serializable[] newArgs = new Serializable[argValues.length];
		for (int i = 0; i < argValues.length; i++) {
			if (argValues[i] instanceof String) {
				newArgs[i] = Transforms.transform((String)argValues[i], m_vUser.variables);
			}
			else {
				newArgs[i] = argValues[i];
			}
		}
		return newArgs;
	}
	
	
	/**
	 * Robot-related events are sent from the helper to OATS scripting side.
	 */
	public void onClientMessageReceived (IEventMessage request) {
		// Only mouse requests from the helper are played, using the VUser's click delay, and the
		// result is sent back through the handler. Any exception, including one from a missing
		// VUser, is sent back as a failed result.
		if (request instanceof MouseRequestEvent) {
			// only mouse requests are handled
			try {
				ResultEvent result = new ResultEvent((MouseRequestEvent) request);
				((MouseRequestEvent) request).setMouseClickDelay(getSettings().getInt("ClickDelay"));
				
				boolean isFinished = RobotService.getInstance().dispatch((MouseRequestEvent) request);
				if (isFinished)
				{
					result.setSuccess(true);
				}
				result.setFinished();
				
				m_messageHandler.sendEvent(result);				
			} catch (Exception e) {
				ResultEvent failed = processOnException((MouseRequestEvent) request, new AppletPlaybackException("Fail to play mouse request.", e));
				failed.setFinished();
				try {
					m_messageHandler.sendEvent(failed);
				} catch (Exception e1) {}
				return;
			}
		}
	}
}
