/*
 * Connects over TCP to a local port, hands the socket to a SocketMessageHandler that reports
 * incoming events back to this listener, and announces itself with a ready event carrying the
 * browser ID. Messages sent before the agent acknowledges are cached, with a few connection
 * attempts, and flushed once an AgentAcknowledgeEvent arrives. That event also fixes the mode:
 * playback builds a Dispatcher, and recording starts a Recorder. Later requests go to the recorder
 * or dispatcher, wait until their ResultEvent is finished, and send it back. connectToOpenscript
 * must run first, since it sets the port and browser ID that every connection path reads.
 */
package oracle.oats.scripting.modules.applet2.helper.communication;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.applet2.common.api.communication.ISocketEventListener;
import oracle.oats.scripting.modules.applet2.common.api.communication.SocketMessageHandler;
import oracle.oats.scripting.modules.applet2.common.api.event.ActionRequestEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.AgentAcknowledgeEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.AgentStopEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.CaptureRequestEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.CommunicationLayerQuitEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.CommunicationLayerReadyEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.EnumRequestEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.JavaRecordedData;
import oracle.oats.scripting.modules.applet2.common.api.event.RecordModeChangeEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.AppletHelperException;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.EventMessageException;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.TimeoutException;
import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;
import oracle.oats.scripting.modules.applet2.common.api.utilities.Preferences;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.applet2.helper.recorder.Recorder;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.AbstractRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.IEventMessage;

/**
 * This class is the communication protocol between OATS and the applet helper.  It maintains 
 * a TCP socket connection to OATS, waits for request events from OATS, dispatches to other 
 * appropriate class and sends response event back to OATS.
 */
public class CommunicationLayer implements ISocketEventListener {

	private static final Logger m_logger = Logger.getLogger(CommunicationLayer.class.getSimpleName());

	public enum CommunicationMode {
		RECORDING, PLAYBACK
	}
	/**
	 * Length of each wait slice in blockThreadUntilRequestFinished, in milliseconds.
	 */
	private static final long WAIT_TIME = 5000;
	/**
	 * Limit on unacknowledged send attempts over the life of the instance.
	 */
	private static final int MAX_TRY_TIMES = 5;
	// singleton
	private static CommunicationLayer g_instance;

	public static CommunicationLayer getInstance() {
		synchronized (CommunicationLayer.class) {
			if ( g_instance == null ) {
				// The constructor stores itself into g_instance, so the result of new need not be
				// kept.
				new CommunicationLayer();
			}

			return g_instance;
		}
	}

	private boolean m_isReady = false;
	private SocketMessageHandler m_messageHandler;
	private Socket m_socket;
	/**
	 * Events queued before acknowledgement; they are resent and cleared when AgentAcknowledgeEvent
	 * arrives.
	 */
	private List<IEventMessage> m_cachedEvents;
	private Dispatcher m_dispatch; 
	/**
	 * Only ever incremented, so after five unacknowledged sends every later one is silently
	 * dropped.
	 */
	private int m_tryTimes = 0;
	private Recorder m_recorder;
	/**
	 * Null until the first AgentAcknowledgeEvent is received.
	 */
	private CommunicationMode m_mode; 
	private int m_openscriptPort = 0; 
	private String browserID; 

	private CommunicationLayer() {
		m_cachedEvents = new ArrayList<IEventMessage>();
		g_instance = this;
	}

	/**
	 * This function looks up if CommunicationLayer is already initialized
	 * 
	 * @return true if the instance exists
	 */
	public static boolean isInitialized() {
		return g_instance != null;
	}

	/**
	 * This function establishes a socket connection to Openscript Server
	 * 
	 * @param port
	 *            OpenScript Server Port
	 * @param browserID
	 *            browser id/process id reported to OpenScript
	 */
	public void connectToOpenscript(int port,String browserID) {
		// Stored before connecting because tryConnecting and reConnectToOpenScript read these
		// fields. Exceptions are logged here and not rethrown.
		this.m_openscriptPort = port;
		this.browserID = browserID;
		try { 
			if( !isReady() ) { 
				tryConnecting();
			} else { 
				reConnecting();
			} 

		} catch (Exception e) {
			e.printStackTrace();
			m_logger.error("ConnectToOpenScript Start ComunnicationLayer FAILED. Openscript Port :"  
					+ m_openscriptPort , e);
		}
	}

	private void tryConnecting() throws Exception { 
		if ( !isReady() ) {
			String bid = getBrowserID();
			System.out.println("Start ComunnicationLayer with browser id/process id:" + bid);
			m_socket = new Socket("localhost", m_openscriptPort);

			// The handler is started with this as listener before the ready event goes out, so the
			// agent's reply reaches onClientMessageReceived.
			m_messageHandler = new SocketMessageHandler(m_socket);
			m_messageHandler.addEventListener(this);
			m_messageHandler.start();

			// Marked ready before the send, so isReady stays true even if sending the ready event
			// throws.
			setIsReady();

			m_messageHandler.sendEvent(new CommunicationLayerReadyEvent(bid));
		}
	}

	public void reConnecting() throws Exception {
		// Reconnect only when the socket to OpenScript has been closed

		if ( isReady() && m_socket.isClosed() ) {
			// m_socket is non-null here, because setIsReady is only reached after a socket was
			// created.
			reConnectToOpenScript();
		} else {
			System.out.println("Connection is ok, reConnecting cancel!");
		}
	}

	private void reConnectToOpenScript() throws Exception {
		String bid = getBrowserID();
		int  serverPort = m_openscriptPort;

		m_logger.info("reConnectToOpenScript Start ComunnicationLayer with browser id/process id:" + bid
				+ " Server Port :" + serverPort );
		if ( m_socket.isConnected() ) {
			m_socket.close();
		}

		m_socket = new Socket("localhost", serverPort);
		// The existing handler is reused on the new socket, so its listener registration carries
		// over.
		m_messageHandler.setReStart(m_socket);

		setIsReady();

		m_messageHandler.sendEvent(new CommunicationLayerReadyEvent(bid));
	}

	private String getBrowserID() {
		return this.browserID;
	}

	public void sendEventMessage(IEventMessage message) throws EventMessageException {
		if (m_messageHandler != null && m_messageHandler.isAcknowledged()) {
			m_messageHandler.sendEvent(message);
		} else if ( m_tryTimes < MAX_TRY_TIMES ) { 
			try {
				// When already ready, tryConnecting does nothing and the message is just cached.
				// If connecting throws, the message is lost, but the attempt still counts.
				tryConnecting();
				m_cachedEvents.add(message);
			} catch (Exception e) {
				// connection failed, the message is dropped
			} finally { 
				m_tryTimes++; 
			} 
		}
	}

	public ResultEvent sendCallback(AbstractRequestEvent command) throws EventMessageException, TimeoutException {
		if (m_messageHandler != null && m_messageHandler.isAcknowledged()) {
			// The current time in milliseconds serves as the request ID.
			command.setRequestID( System.currentTimeMillis() );
			return  m_messageHandler.sendCommand(command);
		} else if ( m_tryTimes < MAX_TRY_TIMES ) { 
			try {
				// Before acknowledgement the command is only cached, and the caller gets null
				// instead of a result.
				tryConnecting();
				((List) m_cachedEvents).add(command);
			} catch (Exception e) {
				// connection failed, the command is dropped
			} finally { 
				m_tryTimes++; 
			} 
		}
		return null;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
		// The quit event is sent before the handler is stopped and the socket closed, while the
		// connection can still carry it.
		m_messageHandler.sendEvent(new CommunicationLayerQuitEvent());
		m_messageHandler.setStop();
		m_socket.close();
	}

	@Override
	public void onClientMessageReceived(final IEventMessage event) {
		if ( event instanceof AgentAcknowledgeEvent) {
			// Set first, so the cached events resent below go straight to the handler instead of
			// back into the cache.
			m_messageHandler.setIsAcknowledged();
			Preferences.setPreferences( ((AgentAcknowledgeEvent) event).getSettings() );

			if ( ((AgentAcknowledgeEvent) event).getMode().equals(AgentAcknowledgeEvent.AgentMode.AGENT_CONTROLLER )) { 
				m_mode = CommunicationMode.PLAYBACK;
				m_dispatch = initDispatcher();
			} else { 
				m_mode = CommunicationMode.RECORDING;
				System.out.println("Start Recording");
				startRecorder( (AgentAcknowledgeEvent) event );
			}

			for ( int i = 0; i < m_cachedEvents.size(); i++ ) {
				try {
					sendEventMessage(m_cachedEvents.get(i));
				} catch (EventMessageException e) {
				}
			}

			m_cachedEvents.clear();

		} else if ( event instanceof AgentStopEvent ) { 
			// The recorder is flushed and stopped only in recording mode. Errors from the shutdown
			// are ignored.
			if ( CommunicationMode.RECORDING.equals( m_mode ) )
				stopRecorder();

			try {
				finalize();
			} catch (Throwable e) {
			}
		} else if ( event instanceof RecordModeChangeEvent ) { 
			// Mode change requests are ignored unless recording.
			if ( m_mode == CommunicationMode.RECORDING ) { 
				RecordModeChangeEvent.RecordMode  recMode  = ( (RecordModeChangeEvent) event ).getRequestedMode();
				changeRecordMode( recMode );
			}
		} else if ( event instanceof CaptureRequestEvent ) { 
			CaptureRequestEvent req = (CaptureRequestEvent) event;
			ResultEvent result = new ResultEvent( req );
			if ( m_mode == CommunicationMode.RECORDING && m_recorder != null ) { 
				try { 
					m_recorder.execCaptureRequest(req, result);
					// A failure or timeout here is turned into a failed result, so a reply is
					// still sent.
					blockThreadUntilRequestFinished( result, req.getTimeout() );
				} catch ( Exception e ) { 
					result.setSuccess( false );
					result.setData( e );
				}
			} else { 
				result.setSuccess( false );
				result.setData( new AppletHelperException("Capture request send to applet helper that is not recording") );
			}

			try { 
				this.sendEventMessage(result);
			} catch ( EventMessageException e ) { 
			}

		} else if ( event instanceof ActionRequestEvent ){ 
			// Action requests run on their own thread, so the caller is not blocked while the
			// dispatch waits. Capture and enum requests run on the calling thread.
			Runnable run = new Runnable() {
				public void run() {
					ActionRequestEvent req = (ActionRequestEvent) event;
					ResultEvent result = new ResultEvent(req);
					try { 
						m_dispatch.dispatch(req, result);
						blockThreadUntilRequestFinished( result, req.getTimeout() );
					} catch ( Exception e ) { 
						result.setSuccess( false );
						result.setData( e );
					}

					try { 
						sendEventMessage(result);
					} catch ( EventMessageException e ) { 
					}					
				}
			};

			new Thread( run ).start();
		} else if ( event instanceof EnumRequestEvent ) { 
			EnumRequestEvent req = (EnumRequestEvent) event;
			ResultEvent result = new ResultEvent(req);
			try { 
				m_dispatch.dispatch(req, result);
				blockThreadUntilRequestFinished(result, req.getTimeout());
			} catch ( Exception e ) { 
				result.setSuccess( false );
				result.setData( e );
			}
			try { 
				this.sendEventMessage( result );
			} catch ( EventMessageException e ) { 
			}
		}
	}

	/**
	 * This function blocks the thread that the request is sent from and return until the result is set as finished.
	 * 
	 * @param result The result object with finished flag
	 * @throws TimeoutException Thrown if the request execution exceed the timeout period.
	 * @throws InterruptedException Thrown if not able to get the result
	 */
	public void blockThreadUntilRequestFinished(ResultEvent result, long timeout) throws TimeoutException, InterruptedException {
		long current_time = System.currentTimeMillis();
		// isFinished is checked before each slice, so a result already finished returns at once.
		while( !result.isFinished() ) {
			synchronized(result) { 
				// Waits up to 5,000 ms per slice; a notify on result ends the slice early.
				result.wait( WAIT_TIME  );
			}
			// The timeout is checked only after each slice. With timeout 12000 and no notify,
			// checks happen at about 5,000, 10,000 and 15,000 ms, and the throw comes at about
			// 15,000. A timeout of zero or less waits without limit.
			if ( timeout > 0 && System.currentTimeMillis() - current_time >= timeout ) { 
				throw new TimeoutException("Dispatcher process request timeout", timeout);
			}
		}
	}

	private synchronized void setIsReady() {
		m_isReady = true;
	}

	/**
	 * check if CommunicationLayer is already connected.
	 * 
	 * @return ready
	 */
	public boolean isReady() {
		return m_isReady;
	}

	private boolean startRecorder( AgentAcknowledgeEvent settings ) {
		if ( m_recorder == null ) {
			m_recorder = new Recorder( this );
		}
		// An existing recorder is reused, so acknowledging again restarts recording on the same
		// instance.
		return m_recorder.onStartRecording( settings );
	}

	private Dispatcher initDispatcher() {
		if ( m_dispatch == null ) {
			m_dispatch = new Dispatcher();
			// Context is initialised only when the dispatcher is first created.
			Context.getCurrent().init();
		}
		return m_dispatch;
	}

	private boolean stopRecorder() {
		if ( m_recorder != null ) {
			// Pending recorded data is flushed before stopping so it is not lost.
			m_recorder.onFlushRecording();
			return m_recorder.onStopRecording();
		}
		return false;
	}

	private boolean flushRecorder() {
		if ( m_recorder != null ) {
			return m_recorder.onFlushRecording();
		}
		return false;
	}

	private boolean changeRecordMode( RecordModeChangeEvent.RecordMode requestedMode ) { 
		switch ( requestedMode ) {
		case PAUSE: 
			return pauseRecorder();
		case RESUME: 
			return resumeRecorder();
		case CAPTURE: 
			return setRecorderCaptureMode();
		default: 
			return false;
		}
	}

	private boolean pauseRecorder() { 
		if ( m_recorder != null ) {
			// Recorded data is flushed before pausing as well.
			m_recorder.onFlushRecording();
			return m_recorder.onPauseRecording();
		} else {
			return false;
		}
	}

	private boolean resumeRecorder() { 
		if ( m_recorder != null ) {
			return m_recorder.onResumeRecording();
		} else {
			return false;
		}
	}

	private boolean setRecorderCaptureMode() { 
		if ( m_recorder != null) {
			return m_recorder.onCaptureMode();
		} else {
			return false;
		}
	}

	public void sendRecordedData(JavaRecordedData recData) throws EventMessageException {
		// Recorded data takes the same path as other events, so it is cached or dropped before
		// acknowledgement.
		sendEventMessage(recData);
	}
}
