/*
 * Replays a recorded Forms conversation against a server, one session at a time. Each FormsSession
 * owns a Context, a FormsDispatcher, a message log, a snapshot tree and a set of engine listeners
 * registered on the Context. Server-driven listeners build client replies and add them to the
 * session's queue through SMImplementator. SMImplementator sends them after each non-verbose
 * terminal exchange. FVMImplementator instead dispatches messages directly under a record id and
 * uses no queue. Whichever implementor was fetched last decides how the outer disconnect and
 * status-bar calls behave, and getSMImpl is also called by the listeners themselves.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.properties.ID;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.formsLT.api.ConnectMode;
import oracle.oats.scripting.modules.formsLT.api.FormsPropertyCollection;
import oracle.oats.scripting.modules.formsLT.api.RegisterPropertyOptions;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsLTException;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.EUMData;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.FormsDispatcher;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.HTTPConnectionWrapper;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.IFormsDispatcherListener;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.IHandlerProvider;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.forms.common.FormsMessage;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.util.OracleMessageParser;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TClassUtils;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTAlertDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTCancelQueryDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTChoiceBoxMessenger;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTDisplayErrorDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTEditBoxMessenger;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTEditorDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTFlexWindowMessenger;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTHelpDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTInfoBoxMessenger;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTListValuesDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTLogonDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTMenuParametersDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTModalWindow;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTResponseBoxMessenger;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTTableBox;
import oracle.oats.scripting.modules.formsLT.shared.AbstractEngineListener;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;
import oracle.oats.scripting.modules.formsLT.shared.IEngine;
import oracle.oats.scripting.modules.formsLT.shared.MessageLogger;
import oracle.oats.scripting.modules.formsLT.shared.SnapshotDataListener;
import oracle.oats.scripting.modules.formsLT.shared.messages.ApplicationTimerClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.FormStatusBarClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.GenericClientMessengerClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedProperty;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMAlertDialogClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMCancelQueryDialogClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMChoiceBoxMessengerClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMDisplayErrorDialogClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMEditBoxMessengerClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMEditorDialogClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMFlexWindowMessengerClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMHelpDialogClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMInfoBoxMessengerClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMListValuesDialogClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMLogonDialogClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMMenuParametersDialogClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMResponseBoxMessengerClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMTableBoxMessengerClass;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotNode;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotTreeBuilder;
import oracle.oats.scripting.modules.http.api.ThinBrowser;

import org.apache.log4j.Logger;

public class OracleFormsPlayback {

	/**
	 * A session only moves forward, from NotStarted to Connected to Disconnected; the guards in
	 * connect and disconnect reject any other move, so a disconnected session cannot be
	 * reconnected.
	 */
	private enum SessionState {
		NotStarted, 
		Connected, 
		Disconnected;
	}

	private SMImplementator m_SMImpl = new SMImplementator();
	private FVMImplementator m_FVMImpl = new FVMImplementator();

	/**
	 * Starts as the FVM implementor, but getSMImpl and getFVMImpl each overwrite it as a side
	 * effect, so any listener reply queued through getSMImpl switches it to SM.
	 */
	private Object m_lastActiveImplementor = m_FVMImpl;

	private FormsSession m_currentSession;
	
	/**
	 * Holds the bytes received by sessions that connectToServer has already replaced, so that
	 * getReceviedBytesCount spans every session of this object.
	 */
	private long m_lastRecvBytesCount = 0L;

	/**
	 * Holds all per-connection state. The outer class and both implementors reach it only through
	 * getSession, so replacing m_currentSession gives every accessor the new state at once.
	 */
	private class FormsSession {

		private final Context m_context;
		private final FormsDispatcher m_disp;
		private final FormsPlaybackValidator m_validator;
		private final ModalWindowHandlerProvider m_modalWindowHandlerProvider = new ModalWindowHandlerProvider();
		private final TimerHandlerProvider m_timerHandlerProvider = new TimerHandlerProvider();
		private final StatusBarInfoProvider m_statusBarInfoProvider = new StatusBarInfoProvider();

		private MessageLogger m_messageLog;
		private final SnapshotTreeBuilder m_snapshotTree;
		/**
		 * Filled by listener replies through queueMessageToSend, drained by sendQueuedMessages,
		 * and cleared whenever the engine reports a terminal client set.
		 */
		private final Queue<Message> m_msgQueue = new LinkedList<Message>();

		/**
		 * Window and focus ids are written by WindowMessageListener and FocusMessageListener
		 * through SMImplementator; 0 is the value before any event, and -1 is written when the
		 * active-window stack is empty.
		 */
		private int m_prevActiveWindowId = 0;
		private int m_currActiveWindowId = 0;
		private int m_currentItemInFocus = 0;


		private SnapshotNode m_lastObjectDetailsContents = null;
		private MessageLogger.MessageContext m_lastRequestAndResponseContents = null;

		private boolean m_isDeferredTerminal = false;

		private FormsPropertyCollection m_propertyCollection;
		private IteratingVUser m_vuser;

		private SessionState m_sessionState = SessionState.NotStarted;

		/**
		 * Set by SMImplementator.play: after every terminal message, but after a normal Message
		 * only when the dispatch succeeded; sendTerminalAsNeeded reads it.
		 */
		private Object lastSentMessage;

		private Byte mLastReplayedTerminalMessage;
		private Integer mLastReplayedActionRecId;

		private EUMListener mEUMlistener;
		/**
		 * Stays null when the heartbeat interval setting is 0 or below at construction time.
		 */
		private FormsHeartBeat m_heartBeat;

		/**
		 * Builds the Context in playback FVM mode and registers every listener before the
		 * dispatcher exists; each listener holds this session or the outer object, which reach the
		 * session through m_currentSession.
		 */
		private FormsSession(FormsPropertyCollection collection, IteratingVUser vuser) {
			mEUMlistener = new EUMListener(OracleFormsPlayback.this);
			this.m_propertyCollection = collection;
			this.m_context = new Context(Context.ContextType.PLAYBACK,
					Context.ContextMode.FVM);

			m_snapshotTree = new SnapshotTreeBuilder(m_context);

			this.m_context
					.addEngineListener(new PlaybackEngineListener(this));
			this.m_context.addEngineListener(mEUMlistener);

			this.m_messageLog = new MessageLogger();
			this.m_vuser = vuser;
			this.m_context.addEngineListener(new MessageLogListener(
					this.m_messageLog));
			this.m_context.addEngineListener(new SnapshotDataListener(
					this.m_snapshotTree));
			this.m_context
					.addEngineListener(new WindowMessageListener(OracleFormsPlayback.this));
			this.m_context
					.addEngineListener(new FocusMessageListener(OracleFormsPlayback.this));
			this.m_context.addEngineListener(new GetMessageListener(
					OracleFormsPlayback.this, collection));
			this.m_context
					.addEngineListener(new GenericClientMessageListener(OracleFormsPlayback.this));
			this.m_context.addEngineListener(new TimerMessageListener(OracleFormsPlayback.this));

			// The heartbeat is built here but its thread is started only after a successful
			// connect.
			m_disp = new FormsDispatcher();
			if (getHeartBeatInterval() > 0) {
				m_heartBeat = new FormsHeartBeat(OracleFormsPlayback.this, m_disp, getHeartBeatInterval() );				
			}
			m_validator = new FormsPlaybackValidator();
		}

		/**
		 * Defaults to false when no virtual user was supplied; otherwise reads the setting on
		 * every call.
		 */
		private boolean isCaptureMessageDetailsEnabled() {
			if (this.m_vuser != null) {
				return this.m_vuser.settings.getBoolean(
						"formslt.capture_message_details", false);
			}
			return false;
		}

		private void connectToServer(IteratingVUser vuser, ThinBrowser browser,
				ConnectMode connMode, final String formsServerHost,
				int serverPort, final String formsURL) throws AbstractScriptException {
			
			// Rejects both a second connect and a connect after disconnect, because only
			// NotStarted passes.
			if(m_sessionState != SessionState.NotStarted){
				throw new IllegalStateException("Cannot connect twice using the same session");
			}
			
			// The wrapper receives the outer object, the browser, the URL, the configured maximum
			// response length (0 when unset) and the user's settings.
			HTTPConnectionWrapper cw = new HTTPConnectionWrapper(
					OracleFormsPlayback.this, browser, formsURL, getMaxResponseLength(),
					vuser.settings);

			IFormsDispatcherListener listener = new FormsDispatchListener(
					this.m_validator, this.m_context);

			FormsMessage fminterface = new FormsMessage();

			this.m_disp
					.init(connMode, formsServerHost, serverPort, formsURL, cw,
							listener, fminterface, new MessageConsoleWriter(
									vuser.settings, this.m_context));
			
			// Reached only if init returns normally; if it throws, the state stays NotStarted and
			// no heartbeat thread is started.
			this.m_sessionState = SessionState.Connected;
			
			if (getHeartBeatInterval() > 0) {				
				// The thread name joins the virtual user's id and this session's hash code, so
				// several sessions of one user get different names.
				new Thread(m_heartBeat, "HeartBeat: "+vuser.getId()+"-"+hashCode()).start();
			}
		}

		private int getMaxResponseLength() {
			if (this.m_vuser != null) {
				return this.m_vuser.settings.getInt(
						"formslt.max_response_length", 0);
			}
			return 0;			
		}

		private void disconnectFromServer(){
			
			if(this.m_sessionState != SessionState.Connected){
				throw new IllegalStateException("Not connected to a Forms server");
			}
			
			// The interval is read again here. m_heartBeat exists only if the interval was above 0
			// when the session was constructed.
			if (getHeartBeatInterval() > 0) {
				m_heartBeat.kill();
			}
			this.m_disp.shutdown();
			// Removing the listeners stops them from adding replies or updating window, focus and
			// timer state for this session.
			this.m_context.removeAllEngineListeners();
			
			this.m_sessionState = SessionState.Disconnected;
		}
		private int getHeartBeatInterval() {
			if (this.m_vuser != null) {
				return this.m_vuser.settings.getInt(
						"formslt.heartBeatInterval", 0);
			}
			return 0;
		}
	}

	/**
	 * Sums the bytes from replaced sessions and those of the current dispatcher; throws
	 * IllegalStateException when no session was ever created.
	 */
	public long getReceviedBytesCount(){
		return m_lastRecvBytesCount + getSession().m_disp.getReceviedBytesCount();
	}
	public boolean isCaptureMessageDetailsEnabled() {
		return getSession().isCaptureMessageDetailsEnabled();
	}

	/**
	 * Every public accessor goes through here, so each one throws IllegalStateException before the
	 * first connectToServer.
	 */
	FormsSession getSession() {
		if (m_currentSession == null) {
			throw new IllegalStateException("No Forms session exists");
		}
		return m_currentSession;
	}

	public FormsVersion getVersion() {
		return getSession().m_context.getFormsVersion();
	}

	public void initializeContext(final String formsVersion) {
		getSession().m_context.initialize(formsVersion);
	}

	/**
	 * Unlike most accessors, returns false instead of throwing when no session exists.
	 */
	public boolean isConnected() {
		if (m_currentSession != null) {
			if (m_currentSession.m_sessionState == SessionState.Connected) {
				return true;
			}
			return false;
		}
		return false;
	}
	/**
	 * Replaces any existing session, disconnecting it first if it is still connected. Its byte
	 * count is carried over and its heartbeat stopped. The new session is assigned before connecting, so if
	 * connecting fails, the field holds an unconnected NotStarted session.
	 */
	public void connectToServer(IteratingVUser vuser, ThinBrowser browser,
			ConnectMode connMode, final String formsServerHost,
			int serverPort, final String formsURL, FormsPropertyCollection collection) throws AbstractScriptException {
		if(m_currentSession != null){
			// The old dispatcher's count is added before the session is dropped, so its bytes are
			// not lost from getReceviedBytesCount.
			m_lastRecvBytesCount += m_currentSession.m_disp.getReceviedBytesCount();
			if (m_currentSession.m_sessionState == SessionState.Connected) {
				m_currentSession.disconnectFromServer();
			}
		}
		
		// Catches a heartbeat that the disconnect above did not stop, for example when the old
		// session never reached Connected; the isKilled check prevents killing it twice.
		if( m_currentSession!= null && m_currentSession.m_heartBeat != null && !m_currentSession.m_heartBeat.isKilled()){
			m_currentSession.m_heartBeat.kill();
		}
		m_currentSession = new FormsSession(collection, vuser);
			m_currentSession.connectToServer(vuser, browser, connMode, formsServerHost, serverPort, formsURL);
	}	
	public MessageLogger getMessageLogger() {
		return getSession().m_messageLog;
	}

	/**
	 * Delegates to a new OracleMessageParser; logicalNames is an output list the parser may fill,
	 * and SMImplementator.sendMessage reads it by message index.
	 */
	public List<Object> parseMessages(String xml, Integer handlerIdOverride,
			List<String> logicalNames) throws AbstractScriptException {
		List<Object> messages = new ArrayList<Object>();

		OracleMessageParser parser = new OracleMessageParser();
		messages = parser.parseOracleMessages(xml, handlerIdOverride,
				logicalNames);

		return messages;
	}

	public SnapshotNode getSnapshot(int handlerId) {
		return getSession().m_snapshotTree.getSnapshotNode(handlerId);
	}

	public void setLastObjectDetailsContents(
			final SnapshotNode lastObjectDetailsContents) {
		getSession().m_lastObjectDetailsContents = lastObjectDetailsContents;
	}

	/**
	 * Returns an empty string when nothing was stored, otherwise the snapshot's XML using the
	 * mapped class names.
	 */
	public String getLastObjectDetailsContents() {
		return getSession().m_lastObjectDetailsContents == null ? "" : getSession().m_lastObjectDetailsContents
				.getXMLRepresentation(TClassUtils.getInstance().getMappedNiceClassNames());
	}

	public void setLastRequestAndResponseContents(
			final MessageLogger.MessageContext lastRequestAndResponseContents) {
		getSession().m_lastRequestAndResponseContents = lastRequestAndResponseContents;
	}

	public String getLastRequestAndResponseContents() {
		return getSession().m_lastRequestAndResponseContents == null ? "" : getSession().m_lastRequestAndResponseContents
				.getXMLRepresentation();
	}

	/**
	 * Routes by the last implementor fetched; before either getter is called this is the FVM path,
	 * which skips the SM step of sending a pending terminal message.
	 */
	public void disconnectFromServer() {
		
		if (getLastActiveImplementor() instanceof SMImplementator) {
			getSMImpl().disconnectFromServer();
		} else if (getLastActiveImplementor() instanceof FVMImplementator) {
			getFVMImpl().disconnectFromServer();
		} else {			
			throw new RuntimeException("Invalid playback implementor: ["+getLastActiveImplementor()+"]");
		}
	}	
	
	private static final Logger m_logger = Logger.getLogger(OracleFormsPlayback.class);
	
	/**
	 * Only the Fail recovery action disconnects; every other configured action leaves the session
	 * connected and the exception is not rethrown here.
	 */
	public void disconnectFromServerByException(FormsLTException ex){
		ErrorRecoveryId errRecoveryId = ex.getErrorRecoveryId();
		ErrorRecoveryAction erAction = getSession().m_vuser.settings.getErrorRecovery(errRecoveryId );
		if( erAction == ErrorRecoveryAction.Fail){
			this.disconnectFromServer();
			m_logger.warn("Forms disconnected due to exception");
		}
	}
	public WrappedMessage getHandler(int handlerId) {
		return getSession().m_context.getHandler(handlerId);
	}

	public int getHandlerClassId(int handlerId) {
		return getSession().m_context.getHandlerClassId(handlerId);
	}

	public int getHandlerId(String handlerLogicalName) {
		return getSession().m_context.getHandlerId(handlerLogicalName);
	}

	public String getHandlerLogicalName(int handlerId) {
		return getSession().m_context.getHandlerLogicalName(handlerId);
	}

	public int getModalWindowHandlerId(
			Class<? extends TFormsLTModalWindow> tClass) {
		return getSession().m_modalWindowHandlerProvider.getHanderId(tClass);
	}

	public int getMenuId(int ownerHandlerId, final String menuPath) {
		return getSession().m_context.getMenuId(ownerHandlerId, menuPath);
	}

	public String getMenuPath(int ownerHandlerId, int menuId) {
		return getSession().m_context.getMenuPath(ownerHandlerId, menuId);
	}

	/**
	 * The SM branch may first dispatch a verbose terminal message, so it can change server state;
	 * the FVM branch only reads the cached text.
	 */
	public String getLastStatusBarTextValue() {
		if (getLastActiveImplementor() instanceof SMImplementator) {
			return getSMImpl().getLastStatusBarTextValue();
		}
		
		if (getLastActiveImplementor() instanceof FVMImplementator) {
			return getFVMImpl().getLastStatusBarTextValue();
		}
		
		throw new RuntimeException("Invalid playback implementor: ["+getLastActiveImplementor()+"]");


	}

	public int getNextTimerId() {
		return getSession().m_timerHandlerProvider.getNextTimerId();
	}

	/**
	 * Both isFVMSession and the getter it calls set the last implementor, so the branch taken is
	 * also the implementor that stays active.
	 */
	public void sendTerminalMessage(final int recId, final int responseCode, final boolean isVerbose)
			throws AbstractScriptException {
		if(isFVMSession()){
			this.getFVMImpl().sendTerminalMessage(recId, responseCode, isVerbose);
		} else {
			this.getSMImpl().sendTerminalMessage(recId, responseCode, isVerbose);
		}

	}

	private void setLastActiveImplementor(Object impl) {
		m_lastActiveImplementor = impl;
	}
	public boolean isFVMSession(){
		return getLastActiveImplementor() instanceof FVMImplementator;
	}
	private Object getLastActiveImplementor(){
			return m_lastActiveImplementor;
	}
	/**
	 * Forwards create, destroy and update events to the modal-window, status-bar and timer
	 * providers of one session; client and server updates reach the same provider calls.
	 */
	private static class PlaybackEngineListener implements IEngine.IListener {

		private final IHandlerProvider handlerProviders[];
		private final FormsSession m_session;

		public PlaybackEngineListener(FormsSession session) {
			m_session = session;
			handlerProviders = new IHandlerProvider[] {
					session.m_modalWindowHandlerProvider,
					session.m_statusBarInfoProvider,
					session.m_timerHandlerProvider };
		}
		
		@Override
		public void onPostClientGet(WrappedMessage wm, Context ctx) {
			
		}

		@Override
		public void onPostClientUpdate(WrappedMessage wm, Context ctx) {
			for (IHandlerProvider provider : handlerProviders) {
				provider.update(wm, ctx);
			}
		}

		@Override
		public void onPostCreate(WrappedMessage wm, Context ctx) {
			for (IHandlerProvider provider : handlerProviders) {
				provider.add(wm, ctx);
			}
		}

		@Override
		public void onPostDestroy(WrappedMessage wm, Context ctx) {
			for (IHandlerProvider provider : handlerProviders) {
				provider.remove(wm, ctx);
			}
		}

		@Override
		public void onPostServerGet(WrappedMessage wm, Context ctx) {
		}

		@Override
		public void onPostServerUpdate(WrappedMessage wm, Context ctx) {
			for (IHandlerProvider provider : handlerProviders) {
				provider.update(wm, ctx);
			}
		}

		@Override
		public void onPostTerminalClientGet(WrappedTerminalMessage wtm,
				Context ctx) {
		}

		@Override
		public void onPostTerminalClientSet(WrappedTerminalMessage wtm,
				Context ctx) {
			// A terminal client set drops every reply still queued, so queued replies must be
			// drained by sendQueuedMessages before the next terminal client message is set.
			if (!m_session.m_msgQueue.isEmpty()) {
				m_session.m_msgQueue.clear();
			}
		}

		@Override
		public void onPostTerminalClientSetRepeat(WrappedTerminalMessage wtm,
				Context ctx) {
		}

		@Override
		public void onPostTerminalServerGet(WrappedTerminalMessage wtm,
				Context ctx) {
		}

		@Override
		public void onPostTerminalServerSet(WrappedTerminalMessage wtm,
				Context ctx) {
		}

		@Override
		public void onPostTerminalServerSetRepeat(WrappedTerminalMessage wtm,
				Context ctx) {
		}

		@Override
		public void free() {
			for (IHandlerProvider provider : handlerProviders) {
				provider.free();
				provider = null;
			}
		}

	}

	/**
	 * Keeps one stack of live messages for each modal-window message class, so the most recently
	 * created window of a class can be found from its TFormsLT type. Pairs are removed last in,
	 * first out.
	 */
	private static class ModalWindowHandlerProvider implements
			IHandlerProvider {

		private Map<Class<?>, List<WrappedMessage>> modalWindowInstances = new HashMap<Class<?>, List<WrappedMessage>>();

		/**
		 * Shared static lookup from the 14 TFormsLT dialog types to their message classes. Each of
		 * its values also has a stack in modalWindowInstances, so add and containHandler never get
		 * a null list for a modal message.
		 */
		private static Map<Class<?>, Class<?>> modalWindowTypes = new HashMap<Class<?>, Class<?>>();

		static {
			modalWindowTypes.put(TFormsLTAlertDialog.class,
					FVMAlertDialogClass.class);
			modalWindowTypes.put(TFormsLTCancelQueryDialog.class,
					FVMCancelQueryDialogClass.class);
			modalWindowTypes.put(TFormsLTChoiceBoxMessenger.class,
					FVMChoiceBoxMessengerClass.class);
			modalWindowTypes.put(TFormsLTDisplayErrorDialog.class,
					FVMDisplayErrorDialogClass.class);
			modalWindowTypes.put(TFormsLTEditBoxMessenger.class,
					FVMEditBoxMessengerClass.class);
			modalWindowTypes.put(TFormsLTEditorDialog.class,
					FVMEditorDialogClass.class);
			modalWindowTypes.put(TFormsLTFlexWindowMessenger.class,
					FVMFlexWindowMessengerClass.class);
			modalWindowTypes.put(TFormsLTHelpDialog.class,
					FVMHelpDialogClass.class);
			modalWindowTypes.put(TFormsLTInfoBoxMessenger.class,
					FVMInfoBoxMessengerClass.class);
			modalWindowTypes.put(TFormsLTListValuesDialog.class,
					FVMListValuesDialogClass.class);
			modalWindowTypes.put(TFormsLTLogonDialog.class,
					FVMLogonDialogClass.class);
			modalWindowTypes.put(TFormsLTMenuParametersDialog.class,
					FVMMenuParametersDialogClass.class);
			modalWindowTypes.put(TFormsLTResponseBoxMessenger.class,
					FVMResponseBoxMessengerClass.class);
			modalWindowTypes.put(TFormsLTTableBox.class,
					FVMTableBoxMessengerClass.class);
		}

		public ModalWindowHandlerProvider() {

			modalWindowInstances.put(FVMAlertDialogClass.class,
					new ArrayList<WrappedMessage>());
			modalWindowInstances.put(FVMCancelQueryDialogClass.class,
					new ArrayList<WrappedMessage>());
			modalWindowInstances.put(FVMChoiceBoxMessengerClass.class,
					new ArrayList<WrappedMessage>());
			modalWindowInstances.put(FVMDisplayErrorDialogClass.class,
					new ArrayList<WrappedMessage>());
			modalWindowInstances.put(FVMEditBoxMessengerClass.class,
					new ArrayList<WrappedMessage>());
			modalWindowInstances.put(FVMEditorDialogClass.class,
					new ArrayList<WrappedMessage>());
			modalWindowInstances.put(FVMFlexWindowMessengerClass.class,
					new ArrayList<WrappedMessage>());
			modalWindowInstances.put(FVMHelpDialogClass.class,
					new ArrayList<WrappedMessage>());
			modalWindowInstances.put(FVMInfoBoxMessengerClass.class,
					new ArrayList<WrappedMessage>());
			modalWindowInstances.put(FVMListValuesDialogClass.class,
					new ArrayList<WrappedMessage>());
			modalWindowInstances.put(FVMLogonDialogClass.class,
					new ArrayList<WrappedMessage>());
			modalWindowInstances.put(FVMMenuParametersDialogClass.class,
					new ArrayList<WrappedMessage>());

			modalWindowInstances.put(FVMResponseBoxMessengerClass.class,
					new ArrayList<WrappedMessage>());
			modalWindowInstances.put(FVMTableBoxMessengerClass.class,
					new ArrayList<WrappedMessage>());

		}

		/**
		 * Example: with two alert dialogs created as handlers 40 then 55 and neither destroyed,
		 * TFormsLTAlertDialog gives 55. An empty stack or an unmapped type gives -1.
		 */
		public Integer getHanderId(
				Class<? extends TFormsLTModalWindow> tClassType) {
			if (modalWindowTypes.containsKey(tClassType)) {

				Class msgType = modalWindowTypes.get(tClassType);

				List<WrappedMessage> instanceStack = modalWindowInstances
						.get(msgType);
				return instanceStack.size() == 0 ? -1 : instanceStack.get(
						instanceStack.size() - 1).getHandlerId();
			} else {
				return -1;
			}
		}

		@Override
		public void add(WrappedMessage wm, Context ctx) {
			// Uses the message's runtime class as the key, so only exact classes listed in
			// modalWindowTypes count as modal windows.
			if (!this.isModalWindow(wm)) {
				return;
			}

			List<WrappedMessage> instanceStack = modalWindowInstances.get(wm
					.getClass());

			instanceStack.add(wm);
		}

		@Override
		public void remove(WrappedMessage wm, Context ctx) {
			if (!isModalWindow(wm)) {
				return;
			}

			List<WrappedMessage> instanceStack = modalWindowInstances.get(wm
					.getClass());

			// Destroying a modal window when none of its class is recorded is treated as fatal
			// rather than ignored.
			if (instanceStack == null || instanceStack.size() == 0) {
				throw new RuntimeException(
						"Intend to remove an unknown modal window: " + wm);
			}

			final int index = instanceStack.size() - 1;

			WrappedMessage wmCached = instanceStack.get(index);
			// Only the top of the stack may be removed; destroying an older window of the same
			// class while a newer one is open throws instead of leaving the stacks out of order.
			if (wmCached.getHandlerId() != wm.getHandlerId()) {
				throw new RuntimeException(
						"Fatal: inconsistent modal window detected!: \n1:"
								+ wmCached + "\n2:" + wm);
			} else {
				instanceStack.remove(index);
			}
		}

		/**
		 * Unlike removal, this searches the whole stack, so any still-open instance of the class
		 * matches.
		 */
		@Override
		public boolean containHandler(WrappedMessage wm, Context ctx) {
			if (!isModalWindow(wm)) {
				return false;
			}

			List<WrappedMessage> instanceStack = modalWindowInstances.get(wm
					.getClass());

			for (WrappedMessage wmCached : instanceStack) {
				if (wmCached.getHandlerId() == wm.getHandlerId()) {
					return true;
				}
			}

			return false;
		}

		private boolean isModalWindow(WrappedMessage wm) {
			if (wm == null) {
				return false;
			}

			return modalWindowTypes.containsValue(wm.getClass());
		}

		@Override
		public void update(WrappedMessage message, Context ctx) {
		}

		@Override
		public void free() {
			modalWindowInstances.clear();
		}

	}

	/**
	 * Tracks scheduled application timers by handler id; it ignores create and destroy events and
	 * changes only on updates.
	 */
	private static class TimerHandlerProvider implements IHandlerProvider {
		/**
		 * Insertion order matters. getNextTimerId returns the timer scheduled earliest that is
		 * still pending, and re-scheduling an id already present keeps its original position.
		 */
		private Map<Integer, WrappedMessage> timers = new LinkedHashMap<Integer, WrappedMessage>();

		public TimerHandlerProvider() {

		}

		@Override
		public void add(WrappedMessage message, Context ctx) {
		}

		/**
		 * Returns -1 when no timer is pending, so callers can tell "no timer" apart from a real
		 * handler id.
		 */
		public int getNextTimerId() {
			if (timers.size() == 0) {
				return -1;
			}

			WrappedMessage wm = timers.values().iterator().next();

			return wm == null ? -1 : wm.getHandlerId();
		}

		@Override
		public void remove(WrappedMessage message, Context ctx) {
		}

		@Override
		public boolean containHandler(WrappedMessage message, Context ctx) {

			if (!(message instanceof ApplicationTimerClass)) {
				return false;
			}

			return timers.containsKey(message.getHandlerId());
		}

		@Override
		public void update(WrappedMessage message, Context ctx) {
			addOrRemove(message, ctx);
		}

		private void addOrRemove(WrappedMessage message, Context ctx) {
			if (!(message instanceof ApplicationTimerClass)) {
				return;
			}

			// A server update carrying the TIMER_SCHEDULE action adds or refreshes the timer. Any
			// client update for a timer removes it, and other server updates leave it alone.
			if (!message.isClientMessage()
					&& message.getActionType() == FormsID.TIMER_SCHEDULE) {
				timers.put(message.getHandlerId(), message);
			} else if (message.isClientMessage()) {
				timers.remove(message.getHandlerId());
			}
		}

		@Override
		public void free() {
			timers.clear();
		}

	}

	/**
	 * Remembers the last status-bar message line sent by the server; create, destroy and
	 * containHandler calls do nothing here.
	 */
	private static class StatusBarInfoProvider implements IHandlerProvider {
		private String m_lastKnownStatusBarTextValue = null;

		public StatusBarInfoProvider() {
		}

		private void updateStatusBarText(final String value) {
			m_lastKnownStatusBarTextValue = value;
		}

		public String getCurrentStatusBarTextValue() {
			return m_lastKnownStatusBarTextValue == null ? "" : m_lastKnownStatusBarTextValue;
		}
		@Override
		public void add(WrappedMessage message, Context ctx) {
		}

		@Override
		public boolean containHandler(WrappedMessage message, Context ctx) {

			return false;
		}

		@Override
		public void remove(WrappedMessage message, Context ctx) {
		}

		@Override
		public void update(WrappedMessage message, Context ctx) {
			// Client messages are skipped, so only text pushed by the server is recorded.
			if (!((message instanceof FormStatusBarClass))
					|| message.isClientMessage()) {
				return;
			}

			// The property id is matched against the version-specific id of the message line; if
			// one message carries it several times, the last value wins.
			for (int i = 0; i < message.size(); i++) {
				int propId = message.getPropertyAt(i);

				if (FormsID.STBAR_MSGLINE.getVersionSpecificID(message
						.getFormsVersion()) == propId) {
					final String value = (String) message.getValueAt(i);
					updateStatusBarText(value);
				}
			}
		}

		@Override
		public void free() {

		}

	}
	
	/**
	 * Switched on by initializeContext2 when a message carries both INITIAL_VERSION and the
	 * MONITOR marker; nothing in the class switches it off.
	 */
	private boolean mEUMenabled = false;
	public boolean isEUMenabled() {
		return mEUMenabled;
	}
	public void setEUMenabled(boolean value) {
		this.mEUMenabled = value;
	}
	public Map<String, EUMData> getEUMData(){
		return this.getSession().mEUMlistener.getEUMData();
	}
	public void removeEUMData(final String startTime){
		getSession().mEUMlistener.removeEUMData(startTime);
	}
	/**
	 * Writes the current time in milliseconds as 8 bytes, least significant first. For example,
	 * 258 gives 2, 1, 0, 0, 0, 0, 0, 0. A remainder above 127, such as 200, becomes the byte -56
	 * because of the narrowing cast.
	 */
	public static byte[] getBlockStart(){
		long currTime = System.currentTimeMillis();
		byte[] start = new byte[8];
        long l = currTime;
        for (int i = 0; i < start.length; i++) {           		
        	start[i] = (byte)(l%256);
        	l/=256;
        }        
        return start;
	}
	
	/**
	 * Joins the signed byte values with commas and no spaces, so the bytes 2, -56 and 0 become
	 * "2,-56,0". An empty array gives "" and null throws.
	 */
	public static String getByteArrayAsString(byte[] start){
		if(start == null){
			throw new IllegalArgumentException("Input is NULL!");
		}
		if(start.length== 0){
			return "";
		}
		StringBuilder buffer = new StringBuilder(start.length*2-1);
			
			for(int j= 0 ; j < start.length; j++){
				buffer.append(start[j]);
				if(j < start.length - 1){
					buffer.append(',');
				}
			}
			
		return buffer.toString();
	}
	public static String getBlockStartAsString(){
		return getByteArrayAsString(getBlockStart());
	}
	/**
	 * Answers each server creation of a generic client messenger by queuing a reply to the same
	 * handler and handler class.
	 */
	private static class GenericClientMessageListener  extends AbstractEngineListener{
		
		private OracleFormsPlayback m_ofp;

		public GenericClientMessageListener(OracleFormsPlayback ofp) {
			m_ofp = ofp;
		}

		private void onCreateGenericMessageFromServer(WrappedMessage wm) {

			final int handlerId = wm.getHandlerId();
			final int handlerClassId = wm.getHandlerClassId();

			// Action byte 2 with the created handler's class and id. The three values that follow
			// all use property id 1: the opcode constant, 0, and an empty String array.
			final Message genericClient = new Message((byte) 2, handlerClassId, handlerId);
			
			final int CMDLINE_OPCODE = 21002;
			genericClient.add(1, new Integer(CMDLINE_OPCODE)); 
			genericClient.add(1, new Integer(0));
			genericClient.add(1, new String[0]);			
			
			m_ofp.getSMImpl().queueMessageToSend(genericClient);
		}

		@Override
		public void onPostCreate(WrappedMessage wm, Context ctx) {
			if(wm instanceof GenericClientMessengerClass){
				onCreateGenericMessageFromServer(wm);
			}
		}

		@Override
		public void free() {
			
		}		
		
	}
	/**
	 * Answers server get requests by queuing a client reply with action byte 4. Registered
	 * property values take priority, then fixed defaults for some properties, and last the values
	 * cached on the handler's own message.
	 */
	private static class GetMessageListener extends AbstractEngineListener {

		private OracleFormsPlayback m_ofp;
		private final FormsPropertyCollection m_propertyCollection;

		public GetMessageListener(OracleFormsPlayback ofp,
				FormsPropertyCollection collection) {
			m_ofp = ofp;
			m_propertyCollection = collection;
		}

		private static final Logger g_logger = Logger.getLogger( GetMessageListener.class.getName());
		
		private void onComponentGet(WrappedMessage m) {
			int handlerId = m.getHandlerId();
			// Handler class 0 is used for the reply; sendQueuedMessages later sends it only if the
			// Context still holds this handler id.
			Message msg = new Message((byte) 4, 0, handlerId);

			for (int i = 0; i < m.size(); i++) {
				final int propId = m.getPropertyAt(i);

				final FormsID formId = FormsID.getInstance(m.getFormsVersion(),
						propId);

				// A registered value is used only when its options cover all messages or MSG_GET
				// and it actually holds a wrapped property; otherwise the fixed defaults and
				// cached values below apply.
				FormsPropertyCollection.RegisteredProperty rp = this.m_propertyCollection
						.get(handlerId, formId);
				if (rp != null) {
					RegisterPropertyOptions options = rp.getRegisterPropertyOptions();
					if (RegisterPropertyOptions.RegisterForAllMessages == options
						||  RegisterPropertyOptions.RegisterForMSG_GET == options) {
						WrappedProperty registeredWProp = rp.getWrappedProperty();						
						if (registeredWProp!= null) {
							msg.add(propId, registeredWProp.getPropertyValue());
							// The registered value answers this property; the remaining
							// requested properties are still processed.
							continue;
						}
					} 
				} 

				// These four properties get constant answers whatever the handler has cached.
				if (FormsID.BGPATTERN == formId) {
					String bgPattern = "transparent";
					msg.add(propId, bgPattern);
				} else if (FormsID.BACKGROUND == formId) {
					Integer bgColor = 11;
					msg.add(propId, bgColor);
				} else if (FormsID.FOREGROUND == formId) {
					Integer fgColor = 0;
					msg.add(propId, fgColor);
				} else if (FormsID.LANGUAGE_DIRECTION == formId) {
					Integer direction = new Integer(1);
					msg.add(propId, direction);
				} else if (FormsID.VISIBLERECT == formId) {
					// The property is omitted from the reply when no OUTERSIZE is cached, so a
					// request for VISIBLERECT alone can leave the reply empty.
					Rectangle rect = getVisibleRect(handlerId);
					if (rect != null) {
						msg.add(propId, rect);
					}
				}else if(FormsID.CUSTOM_PROPERTY == formId){
					// The requested value is the custom property's name, which getCustomProperty
					// resolves.
					Object obj = this.getCustomProperty(handlerId, formId, m.getValueAt(i));
					msg.add(propId, obj);
				} else {
					Object obj = getPropertyValue(handlerId, formId);
					// For handler 6, a missing TITLE is answered with an empty string instead of
					// null.
					if(obj == null && m.getHandlerId() == 6 && FormsID.TITLE == formId ){
						obj = "";						
					}
					// This branch writes the id mapped for the session's Forms version, while the
					// branches above reuse the id exactly as it arrived in the request.
					msg.add(formId.getVersionSpecificID(m_ofp.getVersion()), obj);
				}
			}

			// An empty reply is never queued; only a warning is logged.
			if (msg.size() > 0) {
				m_ofp.getSMImpl().queueMessageToSend(msg);
			} else {
				g_logger.warn("No properties found at all for handlerId "+handlerId);
			}
		}

		/**
		 * Reports a rectangle at the origin sized by the handler's cached OUTERSIZE. Returns null
		 * if that property is absent.
		 */
		private Rectangle getVisibleRect(final int handlerId) {
			Point p = (Point) getPropertyValue(handlerId, FormsID.OUTERSIZE);
			if (p == null) {
				return null;
			}
			return new Rectangle(0, 0, p.x, p.y);
		}

		/**
		 * Scans the properties of the handler's last known message in order and returns the first
		 * one whose FormsID is the same instance as propId; it gives null for an unknown handler
		 * or a missing property.
		 */
		private Object getPropertyValue(final int handlerId, final FormsID propId) {
			WrappedMessage m = m_ofp.getHandler(handlerId);
			if(m == null){
				return null;
			}
			final int size = m.size();
			
			for (int i = 0; i < size; i++) {
				int id = m.getPropertyAt(i);

				final FormsID formsId = FormsID.getInstance(m.getFormsVersion(),
						id);
				if (formsId == propId) {
					return m.getValueAt(i);
				}
			}

			return null;
		}
		/**
		 * If the requested name matches a standard FormsID, that property's cached value is
		 * returned, which may be null. Two special names get fixed strings. Any other name, or a
		 * value that is not a String, gives null.
		 */
		private Object getCustomProperty(final int handlerId, final FormsID propId, Object value){
			if(value instanceof String){
				String propertyValue = (String)value;
				FormsID customPropId = FormsID.getInstanceByName(propertyValue);
				// First, check if this key is an alias of a standard property key
				if ( customPropId != null) {					
					Object version = getPropertyValue(handlerId, customPropId);
					return version;
				}
				if(propertyValue.equals("WUC_BEAN_VERSION")){
					String version = "10.1.2.3";
					return version;
				}
				if(propertyValue.equals("WUC_GET_LOCAL_PROPERTY")){
					String version = "1.0";
					return version;
				}

			}
			
			return null;
		}

		@Override
		public void onPostServerGet(WrappedMessage wm, Context ctx) {
			onComponentGet(wm);
		}

		@Override
		public void free() {
		}

	}


	/**
	 * Echoes focus changes from the server back as client focus messages, and records which item
	 * the client reports as focused.
	 */
	private static class FocusMessageListener extends AbstractEngineListener {

		private OracleFormsPlayback m_ofp;

		public FocusMessageListener(OracleFormsPlayback ofp) {
			this.m_ofp = ofp;
		}

		private void onSetFocusFromServer(WrappedMessage wm) {
			int handlerid = wm.getHandlerId();
			Message focus = new Message((byte) 2, 0, handlerid);
			focus.add(ID.FOCUS.toID(), true);

			m_ofp.getSMImpl().queueMessageToSend(focus);

		}

		@Override
		public void onPostServerUpdate(WrappedMessage wm, Context ctx) {
			Object focus = wm.getProperty(FormsID.FOCUS);
			// Only a value equal to Boolean.TRUE counts; focus set to false or to another type
			// causes no reply.
			if (focus != null && Boolean.TRUE.equals(focus)) {
				onSetFocusFromServer(wm);
			}
		}

		@Override
		public void onPostClientUpdate(WrappedMessage wm, Context ctx) {
			Object focus = wm.getProperty(FormsID.FOCUS);
			if (focus != null && Boolean.TRUE.equals(focus)) {
				// Goes through getSMImpl, so a client focus event also makes SM the last active
				// implementor.
				m_ofp.getSMImpl().setCurrentItemInFocus(wm.getHandlerId());
			}
		}

		@Override
		public void free() {

		}
	}

	/**
	 * Answers any server update that carries a TIMER_SCHEDULE value by queuing a TIMER_EXPIRED
	 * message for the same handler, so timers fire as soon as the queue is drained.
	 */
	private static class TimerMessageListener extends AbstractEngineListener {

		private OracleFormsPlayback m_ofp;

		public TimerMessageListener(OracleFormsPlayback ofp) {
			this.m_ofp = ofp;
		}

		private void onScheduleTimerFromServer(WrappedMessage wm) {
			final int handlerId = wm.getHandlerId();
			Message timer = new Message((byte) 2, 0, handlerId);
			// TIMER_EXPIRED is added with a null value.
			timer.add(ID.TIMER_EXPIRED.toID(), null);

			m_ofp.getSMImpl().queueMessageToSend(timer);
		}

		@Override
		public void onPostServerUpdate(WrappedMessage wm, Context ctx) {
			Object timer = wm.getProperty(FormsID.TIMER_SCHEDULE);
			if (timer != null) {
				onScheduleTimerFromServer(wm);
			}
		}

		@Override
		public void free() {
		}
	}

	/**
	 * Echoes window raise and visibility requests from the server, and keeps a most-recent-first
	 * stack of activated windows to maintain the current and previous active window ids.
	 */
	private static class WindowMessageListener extends AbstractEngineListener {

		private LinkedList<Integer> m_activeWindow = new LinkedList<Integer>();
		private OracleFormsPlayback m_ofp;

		public WindowMessageListener(OracleFormsPlayback ofp) {
			this.m_ofp = ofp;
		}

		private void setCurrActiveWindowId(int windowId) {
			m_ofp.getSMImpl().setCurrActiveWindowId(windowId);
		}

		private void setPrevActiveWindowId(int windowId) {
			m_ofp.getSMImpl().setPrevActiveWindowId(windowId);
		}

		private void onVisibleActionFromServerActivate(WrappedMessage wm) {
			final int handlerId = wm.getHandlerId();

			Message activate = new Message((byte) 2, 0, handlerId);
			activate.add(ID.WINDOW_ACTIVATED.toID(), true);
			m_ofp.getSMImpl().queueMessageToSend(activate);
		}

		private void onVisibleActionFromServerVisible(WrappedMessage wm) {
			final int handlerId = wm.getHandlerId();
			Message activate = new Message((byte) 2, 0, handlerId);
			activate.add(ID.VISIBLE.toID(), true);
			m_ofp.getSMImpl().queueMessageToSend(activate);
		}

		@Override
		public void onPostServerUpdate(WrappedMessage wm, Context ctx) {
			// Only an Integer WINDOW_RAISE of 0 queues an activation reply.
			Object raiseWindow = wm.getProperty(FormsID.WINDOW_RAISE);
			if (raiseWindow != null && raiseWindow instanceof Integer) {
				Integer value = (Integer) raiseWindow;
				if (value == 0) {
					onVisibleActionFromServerActivate(wm);
				}
			}

			Object visible = wm.getProperty(FormsID.VISIBLE);
			// VISIBLE -1 queues both activate and visible replies, in that order; any other
			// non-zero value queues only the visible reply, and 0 queues nothing.
			if (visible != null && visible instanceof Integer) {
				Integer value = (Integer) visible;
				if (value == -1) {
					onVisibleActionFromServerActivate(wm);
					onVisibleActionFromServerVisible(wm);
				} else if (value != 0) {
					onVisibleActionFromServerVisible(wm);
				}

			}
		}

		/**
		 * Example: activating 10 then 20 sets prev -1 and curr 10, then prev 10 and curr 20.
		 * Deactivating 20 then sets prev 20 and curr 10, and the stack is left holding only 10.
		 */
		@Override
		public void onPostClientUpdate(WrappedMessage wm, Context ctx) {
			int handlerid = wm.getHandlerId();
			Object visible = wm.getProperty(FormsID.WINDOW_ACTIVATED);
			if (visible != null && Boolean.TRUE.equals(visible)) {
				Integer prev = m_activeWindow.peek();
				setPrevActiveWindowId(prev != null ? prev : -1);
				// A window activated twice is pushed twice, so it must also be deactivated twice
				// before it leaves the stack.
				m_activeWindow.addFirst(handlerid);
				setCurrActiveWindowId(handlerid);
			} else if (visible != null && Boolean.FALSE.equals(visible)) {
				Integer curr = m_activeWindow.peek();
				// A deactivation is ignored unless it names the window on top of the stack, so
				// deactivating 10 while 20 is on top changes nothing.
				if (curr == null || curr.intValue() != handlerid)
					return;

				setPrevActiveWindowId(m_activeWindow.removeFirst());
				curr = m_activeWindow.peek();
				setCurrActiveWindowId(curr != null ? curr : -1);
			}

		}

		@Override
		public void free() {
			m_activeWindow.clear();
		}

	}

	/**
	 * Falls back in three steps: the logical name, then the newest open modal window of the given
	 * class, then the earliest pending timer. It returns -1 only when all three find nothing.
	 */
	public int getHandlerId(String logicalName, int handlerClassId) {
		int overrideId = getHandlerId(logicalName);
		if (overrideId == -1 && WrappedMessage.isModalWindowHandler(handlerClassId)) {
			overrideId = getModalWindowHandlerId(TFormsLTModalWindow.getModalWindowTClass(handlerClassId));
		}
		if (overrideId == -1) {
			overrideId = getNextTimerId();
		}
		return overrideId;
	}

	/**
	 * Example: a message containing actionString="INITIAL_VERSION" action="5"
	 * type="java.lang.Integer" value="123"/> initializes the Context with "123", taken from the
	 * third group.
	 */
	public void initializeContext2(final String xmlMessage) {
		if (xmlMessage.indexOf("INITIAL_VERSION") > 0) {
			Pattern pattern = Pattern
					.compile("(.*)actionString=\"INITIAL_VERSION\" action=\"([0-9]+)\" type=\"java.lang.Integer\" value=\"([0-9]+)\"/>(.*)");
			Matcher mat = pattern.matcher(xmlMessage);
			if (mat.find()) {
				initializeContext(mat.group(3));
			}
			// The MONITOR check sits inside the INITIAL_VERSION branch, so the monitoring flag is
			// set only on a message that carries both.
			if( xmlMessage.indexOf("\"MONITOR\"") > 0){
				setEUMenabled(true);
			}
		}
	}

	/**
	 * Both getters record the implementor they return, so merely fetching one changes how
	 * disconnectFromServer, getLastStatusBarTextValue and sendTerminalMessage route later calls.
	 */
	public SMImplementator getSMImpl() {
		this.setLastActiveImplementor(m_SMImpl);
		return m_SMImpl;
	}
	public FVMImplementator getFVMImpl() {
		this.setLastActiveImplementor(m_FVMImpl);
		return m_FVMImpl;
	}
	/**
	 * Sends each message, then after a non-verbose terminal exchange drains the replies that the
	 * listeners queued, sending extra terminal messages as the response codes require.
	 */
	public class SMImplementator {
		public int getCurrentItemInFocus() {
			return OracleFormsPlayback.this.getSession().m_currentItemInFocus;
		}

		public void setCurrentItemInFocus(int handlerId) {
			OracleFormsPlayback.this.getSession().m_currentItemInFocus = handlerId;
		}

		public int getCurrActiveWindowId() {
			return OracleFormsPlayback.this.getSession().m_currActiveWindowId;
		}

		public void setCurrActiveWindowId(int handlerId) {
			OracleFormsPlayback.this.getSession().m_currActiveWindowId = handlerId;
		}

		public int getPrevActiveWindowId() {
			return OracleFormsPlayback.this.getSession().m_prevActiveWindowId;
		}

		public void setPrevActiveWindowId(int handlerId) {
			OracleFormsPlayback.this.getSession().m_prevActiveWindowId = handlerId;
		}

		/**
		 * Only queues the message; nothing is sent until sendQueuedMessages runs after the next
		 * non-verbose terminal message.
		 */
		public void queueMessageToSend(final Message m) {
			OracleFormsPlayback.this.getSession().m_msgQueue.add(m);
		}

		public void setDeferredTerminal(final boolean isDeferredTerminal) {
			OracleFormsPlayback.this.getSession().m_isDeferredTerminal = isDeferredTerminal;
		}

		public boolean isDeferredTerminal() {
			return OracleFormsPlayback.this.getSession().m_isDeferredTerminal;
		}

		public FormsPropertyCollection getPropertyCollection() {
			return OracleFormsPlayback.this.getSession().m_propertyCollection;
		}

		/**
		 * May first flush a pending terminal message, so the returned text includes any status-bar
		 * update in that response.
		 */
		public String getLastStatusBarTextValue() {
			sendTerminalAsNeeded();

			return OracleFormsPlayback.this.getSession().m_statusBarInfoProvider
					.getCurrentStatusBarTextValue();
		}

		public Object getLastSentMessage(){
			return OracleFormsPlayback.this.getSession().lastSentMessage;
		}

		private void setLastSentMessage(final Object msg){
			OracleFormsPlayback.this.getSession().lastSentMessage = msg;

		}
		/**
		 * If the last thing sent was a normal Message whose handler has class id 1000, a verbose
		 * terminal message is sent first; a script failure there is rethrown unchecked.
		 */
		private void sendTerminalAsNeeded() {
			final Object lastSentMsg = this.getLastSentMessage();
			if (lastSentMsg instanceof Message) {
				Message msgObj = (Message) lastSentMsg;
				int classId = OracleFormsPlayback.this
						.getHandlerClassId(msgObj.getHandlerId());
				if (classId == 1000) {
					try {
						this.play(-1, new TerminalMessage(), true);
					} catch (AbstractScriptException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}

		public void disconnectFromServer() {
			sendTerminalAsNeeded();
			OracleFormsPlayback.this.getSession().disconnectFromServer();
		}

		/**
		 * Records the message as last sent only when the dispatch succeeds, so a failed send does
		 * not trigger sendTerminalAsNeeded.
		 */
		private boolean play(final Message msg, final boolean isVerbose) throws AbstractScriptException {
			final boolean succ = OracleFormsPlayback.this.getSession().m_disp
					.dispatch(msg, isVerbose);
			if (succ) {
				this.setLastSentMessage(msg);
			}
			return succ;
		}

		/**
		 * Always records the terminal message as last sent, which turns off sendTerminalAsNeeded
		 * until another normal Message succeeds.
		 */
		private TerminalMessage play(final int recId, final TerminalMessage tmsg, final boolean isVerbose)
				throws AbstractScriptException {
			TerminalMessage rtTM = OracleFormsPlayback.this.getSession().m_disp
					.dispatch(recId, tmsg, isVerbose);
			this.setLastSentMessage(tmsg);
			return rtTM;
		}

		/**
		 * Drains the queue in FIFO order. Replies whose handler the Context still knows are sent;
		 * the others are dropped. It can recurse, since each sendTerminalMessage it calls drains
		 * again whatever its own response queued.
		 */
		private void sendQueuedMessages(final int recId, TerminalMessage tmsg) throws AbstractScriptException {
			boolean shouldSendTerminal = false;

			while (true) {
				if(OracleFormsPlayback.this.getSession().m_msgQueue.isEmpty()){
					break;
				}
				Message m = OracleFormsPlayback.this.getSession().m_msgQueue.remove();

				if (OracleFormsPlayback.this.getSession().m_context
						.containHandler(m.getHandlerId())) {
					shouldSendTerminal = true;
					play(m, false);
				}

				// A reply with action code 4 triggers a terminal message right away, whether or
				// not that reply was sent, and resets the pending flag so the loop-end check does
				// not repeat it.
				if (m.getActionCode() == 4) {
					shouldSendTerminal = false;
					sendTerminalMessage(recId, tmsg.getResponseCode(), false);
				}
			}

			// Replies sent since the last terminal are closed with another terminal only when the
			// response code was 1.
			if (shouldSendTerminal) {
				if (tmsg.getResponseCode() == 1) {
					sendTerminalMessage(recId, tmsg.getResponseCode(), false);
				}
			}

			// Response code 2 always gets another terminal with the same code, even when nothing
			// was queued.
			if (2 == tmsg.getResponseCode()) {
				sendTerminalMessage(recId, tmsg.getResponseCode(), false);
			}
		}

		public void sendTerminalMessage(final int recId, final int responseCode, final boolean isVerbose)
				throws AbstractScriptException {

			TerminalMessage response = play(recId, new TerminalMessage(
					responseCode), isVerbose);
			// Verbose terminals skip both the null check and the queue drain, so queued replies
			// wait for the next non-verbose exchange.
			if (!isVerbose) {
				if (response == null) {
					throw FormsPlaybackException.createUnexpectedError(
							"Fail to send terminal message: " + responseCode, null);
				}
				sendQueuedMessages(recId, response);
			}
			}

		public boolean sendMessage(final String msg, final boolean isVerbose,
				final Integer handlerIdOverride) throws AbstractScriptException {
			if (msg == null) {
				throw FormsPlaybackException.createMalformedMessageException(
						msg, null);
			}

			// Runs before parsing, so a message carrying INITIAL_VERSION sets the Context's Forms
			// version before it is used.
			OracleFormsPlayback.this.initializeContext2(msg);

			boolean successful = false;
			List<String> logicalNames = new ArrayList<String>();
			List<Object> messages = OracleFormsPlayback.this.parseMessages(msg,
					handlerIdOverride, logicalNames);

			for (int i = 0, size = messages.size(); i < size; i++) {
				Object obj = messages.get(i);
				
				if (obj instanceof Message) {
					Message msgObj = (Message) obj;
					int newId = -1;
					// Without a <Messages> wrapper the caller's override is used as given; with
					// it, the id is resolved for each message from its logical name, the newest
					// open modal window, and then the earliest pending timer.
					if (msg.indexOf("<Messages>") < 0) {
						newId = handlerIdOverride != null ? handlerIdOverride
								: -1;
					} else {
						// force handlerId resolution: (for modal window and
						// timer): complicated logic placed below
						String ln = logicalNames.get(i);
						if (ln != null) {
							newId = OracleFormsPlayback.this
									.getSession().m_context.getHandlerId(ln);
						}
						if (newId == -1 && msgObj.getHandlerClassId() > 0) {
							newId = OracleFormsPlayback.this
									.getModalWindowHandlerId(TFormsLTModalWindow
											.getModalWindowTClass(msgObj
													.getHandlerClassId()));
						}
						if (newId == -1) {
							try {
								newId = OracleFormsPlayback.this
										.getNextTimerId();
							} catch (Exception e) { // suppress
							}
						}
					}
					// The id is written into Message's private mHandlerId field by reflection; if
					// that fails, only a warning is logged and the message is sent with its
					// original id.
					if (newId != -1 && newId != msgObj.getHandlerId()) {
						try {
							Field idField = Message.class
									.getDeclaredField("mHandlerId");
							idField.setAccessible(true);
							idField.set(msgObj, newId);
							idField.setAccessible(false);
						} catch (Exception e) {	
							m_logger.warn("Failed to correlate handlerId of raw message: original hid="+msgObj.getHandlerId(), e);
						}
					}
					// Each send overwrites the result, so the method reports the last normal
					// Message's outcome, unless a later terminal message got a response.
					successful = this.play((Message) obj, isVerbose);
				} else if (obj instanceof TerminalMessage) {
					// Terminal messages sent here use record id -1 and never drain the queue.
					TerminalMessage response = this.play(-1, (TerminalMessage) obj,
							isVerbose);
					if (response != null) {
						successful = true;
					}
				}
			}

			return successful;
		}

		public boolean sendMessage(final Message msg, final boolean isVerbose) throws AbstractScriptException{
			return this.play(msg, isVerbose);
		}
		public void sendVerboseTerminalMessage(final TerminalMessage tmsg)
				throws AbstractScriptException {
			this.play(-1, tmsg, true);
		}

		public void sendVerboseMessage(final Message msg) throws AbstractScriptException{
			this.play(msg, true);
		}
	}

	/**
	 * Sends directly through the dispatcher with the caller's record id. It keeps no queue and no
	 * last-sent message, and it never sends extra terminal messages.
	 */
	public class FVMImplementator {

		/**
		 * Stores the code and record id for callers only; nothing in this class reads them apart
		 * from the getters.
		 */
		public void setLastReplayedTerminalMessage(final Byte tmsgCode) {
			OracleFormsPlayback.this.getSession().mLastReplayedTerminalMessage = tmsgCode;
		}

		public Byte getLastReplayedTerminalMessage() {
			return OracleFormsPlayback.this.getSession().mLastReplayedTerminalMessage;
		}

		public void disconnectFromServer() {
			OracleFormsPlayback.this.getSession().disconnectFromServer();
		}

		public void setLastReplayedActionRecId(final Integer id) {
			OracleFormsPlayback.this.getSession().mLastReplayedActionRecId = id;
		}

		public Integer getLastReplayedActionRecId() {
			return OracleFormsPlayback.this.getSession().mLastReplayedActionRecId;
		}
		public String getLastStatusBarTextValue() {
			
			return OracleFormsPlayback.this.getSession().m_statusBarInfoProvider
					.getCurrentStatusBarTextValue();
		}

		public void sendTerminalMessage(final int recId, final int responseCode, final boolean isVerbose)
				throws AbstractScriptException {

			// The null check applies to verbose sends too, unlike in SMImplementator, which checks
			// only when not verbose.
			TerminalMessage rtTM = OracleFormsPlayback.this.getSession().m_disp
					.dispatch(recId, new TerminalMessage(responseCode),
							isVerbose);
			// A null response is reported as an error.
			if (rtTM == null) {
				throw FormsPlaybackException.createUnexpectedError(
						"Fail to send terminal message: " + responseCode, null);
			}
		}

		public boolean sendMessage(final int recId, final Message msg, final boolean isVerbose) throws AbstractScriptException{
			return OracleFormsPlayback.this.getSession().m_disp.dispatch(recId, msg, isVerbose);
		}

		/**
		 * Parses without logical names, so handler ids are not re-resolved; only
		 * overrideHandlerId, which is passed to the parser, can change them.
		 */
		public boolean sendMessage(final int recId, final String msg, final boolean isVerbose,
				final Integer overrideHandlerId) throws AbstractScriptException {

			boolean successful = false;
			List<Object> messages = OracleFormsPlayback.this.parseMessages(msg,
					overrideHandlerId, null);

			// The result is the outcome of the last normal Message, or true after any terminal
			// message, because a failed terminal throws instead of returning.
			for (Object obj : messages) {
				if (obj instanceof Message) {
					successful = this.sendMessage(recId, (Message) obj, isVerbose);
				} else if (obj instanceof TerminalMessage) {
					this.sendTerminalMessage(recId, ((TerminalMessage) obj)
							.getResponseCode(), isVerbose);
					successful = true;
				}
			}
			return successful;
		}
	}
}
