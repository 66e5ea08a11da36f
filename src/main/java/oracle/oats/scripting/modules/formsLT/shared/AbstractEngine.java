/*
 * Routes Forms messages travelling to and from the server through a chain of listeners that keep
 * lookup tables on handlers and menus. Each of the four toServer/fromServer methods wraps the
 * envelope with the factory chosen at construction and switches on the message's action or
 * response code. For plain messages it then runs the wrapper's own hook, and for every message it
 * calls the matching post hook on each listener in array order. The core listener keeps handler
 * id, name, class and wrapper maps, and the menu listener keeps menu trees and the window-to-menu
 * links. The clean listener, placed last, frees each wrapped message after the others have read
 * it, and the public getters answer from the core and menu listeners' tables.
 */
package oracle.oats.scripting.modules.formsLT.shared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.envelope.TerminalMessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.messages.FormWindowClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.MenuInfoClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.MessageHandlerFactory;
import oracle.oats.scripting.modules.formsLT.shared.messages.RunFormClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMMessageHandlerFactory;
import oracle.oats.scripting.modules.formsLT.utils.FormsVersionUtil;

/**
 * Subclasses share the dispatch code and lookups; the state shared across calls is the listener
 * array, the per-class index counters and the detected forms version.
 */
abstract class AbstractEngine implements IEngine
{
	/**
	 * Stays Unknown until captureVersion sees the matching client message or setFormsVersion is
	 * called.
	 */
	private FormsVersion formsVersion = FormsVersion.Unknown;
	private MenuListener menuListener = null;
	private CoreListener coreListener = null;
	private CleanListener cleanListener = null;
	/**
	 * Dispatch order: each loop walks this array front to back, so the core and menu tables are
	 * updated from a wrapper before the clean listener frees it.
	 */
	private IListener[] eListeners = null;
	/**
	 * Counter maps keyed by wrapper subclass, created on demand by getIndexCounter and emptied by
	 * removeAllListeners.
	 */
	private Map<Class<? extends WrappedMessage>, Map<String, Integer>> m_indexCounter = new HashMap<Class<? extends WrappedMessage>, Map<String, Integer>>(
			4);

	/**
	 * Global Context
	 */
	protected Context m_context;

	/**
	 * Responsible to create MessageHandler Object When Received Message
	 */
	protected IMessageHandlerFactory m_messageFactoryHandler;
	private Logger m_logger = Logger.getLogger(this.getClass().getName());

	/**
	 * The factory must be set before the listeners are built, because the CoreListener constructor
	 * wraps its placeholder message through m_messageFactoryHandler. SM and VM share the standard
	 * factory, FVM gets its own, and any other mode fails with an AssertionError.
	 */
	public AbstractEngine(Context context, Context.ContextMode mode)
	{
		m_context = context;
		switch (mode)
		{
		case SM:
			m_messageFactoryHandler = new MessageHandlerFactory(m_context);
			break;
		case FVM:
			m_messageFactoryHandler = new FVMMessageHandlerFactory(m_context);
			break;
		case VM:
			m_messageFactoryHandler = new MessageHandlerFactory(m_context);
			break;
		default:
			throw new AssertionError(new StringBuilder("Fatal Error: Invalid mode--").append(mode).toString());
		}

		coreListener = new CoreListener();
		menuListener = new MenuListener();
		cleanListener = new CleanListener();
		// Clean listener goes last; addListener relies on it occupying the final slot.
		eListeners = new IListener[] { coreListener, menuListener, cleanListener };
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.oats.scripting.modules.formsLT.shared.IEngine#toServer(oracle.oats.scripting.modules.formsLT.shared.envelope
	 * .MessageEnvelope)
	 */
	public void toServer(MessageEnvelope env)
	{
		// ignore envelopes without a message
		if (env == null || env.getMessage() == null)
			return;

		Message msg = env.getMessage();

		// capture the version before the message is handled
		this.captureVersion(msg);

		// The second argument is true here and false in fromServer, telling the factory which
		// direction the message travels.
		WrappedMessage wm = m_messageFactoryHandler.createWrappedMessage(env, true);
		// Only action codes 2 and 4 are dispatched for client messages; any other code is wrapped
		// and then ignored.
		switch (msg.getActionCode())
		{
		case 2:
			wm.onClientUpdate();
			for (int i = 0; i < eListeners.length; i++)
			{
				eListeners[i].onPostClientUpdate(wm, m_context);
			}
			break;
		case 4:
			wm.onClientGet();
			for (int i = 0; i < eListeners.length; i++)
			{
				eListeners[i].onPostClientGet(wm, m_context);
			}
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.oats.scripting.modules.formsLT.shared.IEngine#fromServer(oracle.oats.scripting.modules.formsLT.shared.envelope
	 * .MessageEnvelope)
	 */
	public void fromServer(MessageEnvelope env)
	{
		// ignore envelopes without a message
		if (env == null || env.getMessage() == null)
			return;

		// Codes 1 to 4 select create, update, destroy and get. For example, code 1 on a menu info
		// message lets CoreListener.add register the handler, then MenuListener builds the menu
		// tree, then CleanListener frees the wrapper.
		WrappedMessage wm = m_messageFactoryHandler.createWrappedMessage(env, false);

		Message msg = env.getMessage();
		switch (msg.getActionCode())
		{
		case 1:
		{
			wm.onCreate();
			for (int i = 0; i < eListeners.length; i++)
			{
				eListeners[i].onPostCreate(wm, m_context);
			}
			break;
		}
		case 2:
		{
			wm.onServerUpdate();
			for (int i = 0; i < eListeners.length; i++)
			{
				eListeners[i].onPostServerUpdate(wm, m_context);
			}
			break;
		}
		case 3:
		{
			wm.onDestroy();
			for (int i = 0; i < eListeners.length; i++)
			{
				eListeners[i].onPostDestroy(wm, m_context);
			}
			break;
		}
		case 4:
		{
			wm.onServerGet();
			for (int i = 0; i < eListeners.length; i++)
			{
				eListeners[i].onPostServerGet(wm, m_context);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Terminal messages have no hook on the wrapper itself; response code 1 maps to set, 2 to
	 * set-repeat, 3 to get, and other codes run nothing.
	 */
	public void toServer(TerminalMessageEnvelope tenv)
	{
		// ignore envelopes without a message
		if (tenv == null || tenv.getMessage() == null)
			return;

		WrappedTerminalMessage wtm = m_messageFactoryHandler.createWrappedTerminalMessage(tenv, true);

		TerminalMessage tmsg = tenv.getMessage();
		switch (tmsg.getResponseCode())
		{
		case 1:
		{
			for (int i = 0; i < eListeners.length; i++)
			{
				eListeners[i].onPostTerminalClientSet(wtm, m_context);
			}
			break;
		}
		case 2:
		{
			for (int i = 0; i < eListeners.length; i++)
			{
				eListeners[i].onPostTerminalClientSetRepeat(wtm, m_context);
			}
			break;
		}
		case 3:
		{
			for (int i = 0; i < eListeners.length; i++)
			{
				eListeners[i].onPostTerminalClientGet(wtm, m_context);
			}
			break;
		}
		}

		return;
	}

	/**
	 * Same response-code mapping as the client side, calling the server-side terminal hooks.
	 */
	public void fromServer(TerminalMessageEnvelope tenv)
	{
		// ignore envelopes without a message
		if (tenv == null || tenv.getMessage() == null)
			return;

		WrappedTerminalMessage wtm = m_messageFactoryHandler.createWrappedTerminalMessage(tenv, false);

		TerminalMessage tmsg = tenv.getMessage();
		switch (tmsg.getResponseCode())
		{
		case 1:
		{
			for (int i = 0; i < eListeners.length; i++)
			{
				eListeners[i].onPostTerminalServerSet(wtm, m_context);
			}
			break;
		}
		case 2:
		{
			for (int i = 0; i < eListeners.length; i++)
			{
				eListeners[i].onPostTerminalServerSetRepeat(wtm, m_context);
			}
			break;
		}
		case 3:
		{
			for (int i = 0; i < eListeners.length; i++)
			{
				eListeners[i].onPostTerminalServerGet(wtm, m_context);
			}
			break;
		}
		}

		return;
	}

	/**
	 * Adds a listener, keeping the CleanListener at the end of the list.
	 */
	public synchronized void addListener(IListener listener)
	{
		if (listener == null)
			return;

		// Copies every element but the last (the clean listener), puts the new listener second to
		// last and the clean listener last: [core, menu, clean] plus L gives [core, menu, L,
		// clean]. After removeAllListeners the copy length is -1, so System.arraycopy throws
		// IndexOutOfBoundsException.
		IListener[] listeners = new IListener[this.eListeners.length + 1];
		System.arraycopy(this.eListeners, 0, listeners, 0, ((this.eListeners.length - 1)));
		listeners[listeners.length - 2] = listener;
		listeners[listeners.length - 1] = this.cleanListener;
		this.eListeners = listeners;
	}

	/**
	 * Removes all listeners in the listeners list including CoreListener, MenuListener and CleanListener.
	 */
	public synchronized void removeAllListeners()
	{
		// remember to free all resource
		for (IListener listener : this.eListeners)
		{
			listener.free();
			listener = null;
		}

		this.eListeners = new IListener[0];

		// Inner maps are cleared first, so a caller still holding a map from getIndexCounter sees
		// it empty as well.
		for (Map.Entry<Class<? extends WrappedMessage>, Map<String, Integer>> entry : this.m_indexCounter.entrySet())
		{
			entry.getValue().clear();
		}
		this.m_indexCounter.clear();
	}

	/**
	 * get forms version from client
	 */
	@Override
	public FormsVersion getFormsVersion()
	{
		// Only logs; Unknown is still returned.
		if (formsVersion == FormsVersion.Unknown)
		{
			m_logger.warning("AbstractEngine.getFormsVersion() is called before initializing formsVersion first!");
		}

		return formsVersion;
	}

	/**
	 * Null when the id has no registered name.
	 */
	public String getHandlerLogicalName(int handlerId)
	{
		return this.coreListener.getHandlerLogicalName(handlerId);
	}

	/**
	 * -1 when the name is unknown; names starting with COMPONENT_ID_ are parsed rather than looked
	 * up.
	 */
	public int getHandlerId(String handlerLogicalName)
	{
		return this.coreListener.getHandlerId(handlerLogicalName);
	}

	/**
	 * Returns the class id of the handler, or -1 if it is unknown.
	 */
	public int getHandlerClassId(int handlerId)
	{
		return this.coreListener.getHandlerClassId(handlerId);
	}

	public WrappedMessage getHandler(int handlerId)
	{
		return this.coreListener.getHandler(handlerId);
	}

	/**
	 * Get factory object
	 * 
	 * @return an instance of IMessageHandlerFactory
	 */
	public IMessageHandlerFactory getMessageHandlerFactory()
	{
		return m_messageFactoryHandler;
	}

	public boolean containHandler(int handlerId)
	{
		return this.coreListener.containHandler(handlerId);
	}

	public String getMenuPath(int ownerHandlerId, int menuId)
	{
		return this.menuListener.getMenuPath(ownerHandlerId, menuId);
	}

	public int getMenuId(int ownerHandlerId, String menuPath)
	{
		return this.menuListener.getMenuId(ownerHandlerId, menuPath);
	}

	/**
	 * Creates and registers an empty map the first time a class is asked for, so later calls
	 * return the same instance and callers update it in place.
	 */
	public Map<String, Integer> getIndexCounter(Class<? extends WrappedMessage> c)
	{
		Map<String, Integer> counter = this.m_indexCounter.get(c);
		if (counter == null)
		{
			counter = new HashMap<String, Integer>(2);
			this.m_indexCounter.put(c, counter);
		}
		return counter;
	}

	private void captureVersion(Message msg)
	{
		// Only a client update (action code 2) on handler 1 is inspected. Its first property is
		// resolved with a fixed FormsVersion constant, since the real version is what is being
		// read, and String.valueOf turns a null value into "null".
		if (msg != null && msg.getHandlerId() == 1 && msg.getActionCode() == 2)
		{
			if (msg.size() > 0)
			{
				int propId = msg.getPropertyAt(0);
				if (FormsID.getInstance(FormsVersion.Version10g, propId) == FormsID.INITIAL_VERSION)
				{
					String version = String.valueOf(msg.getValueAt(0));
					setFormsVersion(version);
				}
			}
		}
	}

	@Override
	public void setFormsVersion(String version)
	{
		// Parsing is left to FormsVersionUtil; the result replaces any earlier value.
		this.formsVersion = FormsVersionUtil.parseFormsVersion(version);
	}

	/**
	 * Holds no state and must stay last in the array: every plain post hook calls free on the
	 * wrapper that the earlier listeners have just used.
	 */
	private static class CleanListener extends AbstractEngineListener
	{
		@Override
		public void onPostClientGet(WrappedMessage wm, Context ctx)
		{
			freeWrappedMessage(wm);
		}

		@Override
		public void onPostClientUpdate(WrappedMessage wm, Context ctx)
		{
			freeWrappedMessage(wm);
		}

		@Override
		public void onPostCreate(WrappedMessage wm, Context ctx)
		{
			freeWrappedMessage(wm);
		}

		@Override
		public void onPostDestroy(WrappedMessage wm, Context ctx)
		{
			freeWrappedMessage(wm);
		}

		@Override
		public void onPostServerGet(WrappedMessage wm, Context ctx)
		{
			freeWrappedMessage(wm);
		}

		@Override
		public void onPostServerUpdate(WrappedMessage wm, Context ctx)
		{
			freeWrappedMessage(wm);
		}

		@Override
		public void onPostTerminalClientGet(WrappedTerminalMessage wtm, Context ctx)
		{
			freeWrappedTerminalMessage(wtm);
		}

		@Override
		public void onPostTerminalClientSet(WrappedTerminalMessage wtm, Context ctx)
		{
			freeWrappedTerminalMessage(wtm);
		}

		@Override
		public void onPostTerminalClientSetRepeat(WrappedTerminalMessage wtm, Context ctx)
		{
			freeWrappedTerminalMessage(wtm);
		}

		@Override
		public void onPostTerminalServerGet(WrappedTerminalMessage wtm, Context ctx)
		{
			freeWrappedTerminalMessage(wtm);
		}

		@Override
		public void onPostTerminalServerSet(WrappedTerminalMessage wtm, Context ctx)
		{
			freeWrappedTerminalMessage(wtm);
		}

		@Override
		public void onPostTerminalServerSetRepeat(WrappedTerminalMessage wtm, Context ctx)
		{
			freeWrappedTerminalMessage(wtm);
		}

		@Override
		public void free()
		{
		}

		private void freeWrappedMessage(WrappedMessage wm)
		{
			wm.free();
			wm = null;
		}

		private void freeWrappedTerminalMessage(WrappedTerminalMessage wtm)
		{
			wtm = null;
		}
	}

	/**
	 * This AbstractEngineListener maintains four structures:
	 * <ol>
	 * <li>The map between HandlerID and Handler Name</li>
	 * <li>The map between Handler Name and HandlerID</li>
	 * <li>The map between HandlerID and Handler Class ID</li>
	 * <li>The map between HandlerID and Handler</li>
	 * </ol>
	 */
	private class CoreListener extends AbstractEngineListener
	{
		/**
		 * The two name maps are kept as inverses of each other; add, update and remove change both
		 * together.
		 */
		private Map<String, Integer> map_logicalName_handlerId = new HashMap<String, Integer>();
		private Map<Integer, String> map_handlerId_logicalName = new HashMap<Integer, String>();
		private Map<Integer, Integer> map_handlerId_handlerClassId = new HashMap<Integer, Integer>();
		private Map<Integer, WrappedMessage> map_handlerId_handler = new HashMap<Integer, WrappedMessage>();

		/**
		 * Seeds handler 1 before any create message arrives: its name, class id 1 and a
		 * placeholder wrapper. Updates for handler 1 then merge into that placeholder, and
		 * handleDestroyedMessage treats handler 1 as known.
		 */
		CoreListener()
		{
			Integer runformId = 1;
			String runformLN = "Oracle Applications";
			this.map_handlerId_logicalName.put(runformId, runformLN);
			this.map_logicalName_handlerId.put(runformLN, runformId);
			this.map_handlerId_handlerClassId.put(runformId, 1);
			// Create a placeholder RunForm message and store it into map_handlerId_handler.
			Message msg = new Message((byte) 1, 1, 1);
			long time = System.currentTimeMillis();
			WrappedMessage runFormWm = m_messageFactoryHandler.createWrappedMessage(new MessageEnvelope(msg, time, time), false);
			this.map_handlerId_handler.put(runformId, runFormWm);
		}

		private void add(WrappedMessage message)
		{
			if (message == null)
				return;

			Integer handlerId = message.getHandlerId();
			// A null logical name passes through generateUniqueName and is stored as a null
			// HashMap key.
			String logicalName = generateUniqueName(message.getLogicalName());
			this.map_handlerId_logicalName.put(handlerId, logicalName);
			this.map_logicalName_handlerId.put(logicalName, handlerId);
			int handlerClassId = message.getHandlerClassId();
			// The class id is recorded once, from the first positive value; later or non-positive
			// values are ignored.
			if (handlerClassId > 0 && (this.map_handlerId_handlerClassId.containsKey(handlerId) == false))
			{
				this.map_handlerId_handlerClassId.put(handlerId, handlerClassId);
			}
			// Stores the result of clone() rather than the wrapper itself, because CleanListener
			// calls free on the wrapper later in the same dispatch.
			this.map_handlerId_handler.put(handlerId, (WrappedMessage) message.clone());
		}

		public String getHandlerLogicalName(int handlerId)
		{
			return this.map_handlerId_logicalName.get(handlerId);
		}

		/**
		 * COMPONENT_ID_ names bypass the map: "COMPONENT_ID_42" yields 42 from the text after the
		 * last underscore, and a non-numeric suffix throws NumberFormatException.
		 */
		public int getHandlerId(String logicalName)
		{
			// Regarding special handlers, extract id from logicalName
			if (logicalName.startsWith("COMPONENT_ID_"))
			{
				int pos = logicalName.lastIndexOf("_");
				String sId = logicalName.substring(pos + 1);

				return Integer.valueOf(sId);
			}

			Integer handlerIdValue = this.map_logicalName_handlerId.get(logicalName);
			if (handlerIdValue != null)
			{
				int handlerId = handlerIdValue;
				return handlerId;
			}

			return -1;
		}

		public int getHandlerClassId(int handlerId)
		{
			// Hard-wired, so handler 1 still reports class 1 after free() has cleared the maps.
			if (handlerId == 1)
			{
				return 1;
			}

			Integer handlerClassId = this.map_handlerId_handlerClassId.get(handlerId);
			return (handlerClassId == null) ? -1 : ((int) handlerClassId);
		}

		public WrappedMessage getHandler(int handlerId)
		{
			return this.map_handlerId_handler.get(handlerId);
		}

		private void remove(WrappedMessage message)
		{
			// Handler 1 is never unregistered. Other handlers lose both name entries and the class
			// id, and their stored clone is freed.
			if (message == null || message.getHandlerId() == 1)
				return;

			int hId = message.getHandlerId();
			Integer handlerId = hId;
			String logicalName = getHandlerLogicalName(hId);
			this.map_handlerId_logicalName.remove(handlerId);
			this.map_logicalName_handlerId.remove(logicalName);
			this.map_handlerId_handlerClassId.remove(handlerId);
			WrappedMessage wm = this.map_handlerId_handler.remove(handlerId);
			if (wm != null)
			{
				wm.free();
				wm = null;
			}
		}

		public boolean containHandler(int handlerId)
		{
			return this.map_handlerId_logicalName.containsKey(handlerId);
		}

		/**
		 * Generate a unique logical name for a handler, the algorithm will return a new name in the format
		 * "OriginalName_%d"
		 */
		private String generateUniqueName(String candidateLogicalName)
		{
			if (candidateLogicalName == null)
			{
				return null;
			}

			// Example: with "FORM" and "FORM_1" taken, the loop tries "FORM_1" and then returns
			// "FORM_2"; each call starts counting at 1.
			if (this.map_logicalName_handlerId.containsKey(candidateLogicalName) == false)
			{
				return candidateLogicalName;
			}

			int nextId = 1;
			String newName = candidateLogicalName;
			boolean found = true;
			while (found == true)
			{
				newName = new StringBuilder(candidateLogicalName).append("_").append(String.valueOf(nextId++)).toString();
				if (this.map_logicalName_handlerId.containsKey(newName) == false)
				{
					found = false;
				}
			}

			return newName;
		}

		private void update(WrappedMessage message)
		{
			if (message == null)
				return;

			// mark client messages for unknown handlers as destroyed
			handleDestroyedMessage(message);

			if (message.isDestroyed() == true)
			{
				return;
			}

			Integer handlerId = message.getHandlerId();
			String newLogicalName = message.getLogicalName();
			String oldLogicalName = this.map_handlerId_logicalName.get(handlerId);
			// A null logical name throws NullPointerException here. On a rename, handler 7 mapped
			// to "A" and updated to "B" ends up as "B" (or "B_1" if "B" is taken), and "A" is
			// dropped from the reverse map. setLogicalName passes the unique name on to the
			// listeners after this one.
			if (newLogicalName.equals(oldLogicalName) == false)
			{
				newLogicalName = generateUniqueName(newLogicalName);// make unique
				message.setLogicalName(newLogicalName);

				if (map_logicalName_handlerId.containsKey(oldLogicalName))
				{
					map_logicalName_handlerId.remove(oldLogicalName);
				}
			}

			this.map_handlerId_logicalName.put(handlerId, newLogicalName);
			this.map_logicalName_handlerId.put(newLogicalName, handlerId);

			int handlerClassId = message.getHandlerClassId();
			if (handlerClassId > 0 && (this.map_handlerId_handlerClassId.containsKey(handlerId) == false))
			{
				this.map_handlerId_handlerClassId.put(handlerId, handlerClassId);
			}

			// Properties are merged into the stored clone. The else branch stores the incoming
			// wrapper itself, and only for handler 1, for example after free() has cleared the
			// placeholder.
			WrappedMessage wm = this.map_handlerId_handler.get(handlerId);
			if (wm != null)
			{
				wm.updateProperty(message, m_context);
			}
			else
			{
				if (message.getHandlerId() == 1)
				{
					this.map_handlerId_handler.put(1, message);
				}
			}
		}

		private void handleDestroyedMessage(WrappedMessage message)
		{
			// Any client message for a handler missing from the name map is flagged, which makes
			// update return early.
			if (message.isClientMessage() && !containHandler(message.getHandlerId()))
			{
				// a RunForm message carrying the initial version is not destroyed
				if (message instanceof RunFormClass && message.getActionType() == FormsID.INITIAL_VERSION)
				{
					return;
				}

				message.setDestroyed(true);
			}
		}

		@Override
		public void onPostClientUpdate(WrappedMessage wm, Context ctx)
		{
			update(wm);
		}

		@Override
		public void onPostCreate(WrappedMessage wm, Context ctx)
		{
			add(wm);
		}

		@Override
		public void onPostDestroy(WrappedMessage wm, Context ctx)
		{
			remove(wm);
		}

		@Override
		public void onPostServerUpdate(WrappedMessage wm, Context ctx)
		{
			update(wm);
		}

		@Override
		public void free()
		{
			// Also drops handler 1's placeholder and name, so getHandler(1) returns null until an
			// update for handler 1 stores one again.
			this.map_handlerId_handler.clear();
			this.map_handlerId_handlerClassId.clear();
			this.map_handlerId_logicalName.clear();
			this.map_logicalName_handlerId.clear();
		}

	}

	/**
	 * One node of a menu tree. It links only upward to its parent, and setLabel/setHelp trim their
	 * input, so a null argument throws NullPointerException.
	 */
	private static class MenuItem
	{
		private static final long serialVersionUID = 1L;
		private int m_menuItemId;
		private String m_menuItemLabel;
		private String m_menuItemHelp;
		private MenuItem mParent;

		public MenuItem(Integer menuId)
		{
			this(menuId, null);
		}

		public MenuItem(Integer menuId, MenuItem parent)
		{
			m_menuItemId = menuId;
			m_menuItemLabel = "";
			m_menuItemHelp = "";
			mParent = parent;
		}

		public int getId()
		{
			return m_menuItemId;
		}

		public void setLabel(String menuItemLabel)
		{
			m_menuItemLabel = menuItemLabel.trim();
		}

		public String getLabel()
		{
			return m_menuItemLabel;
		}

		public void setHelp(String menuItemHelp)
		{
			m_menuItemHelp = menuItemHelp.trim();
		}

		public String getHelp()
		{
			return m_menuItemHelp;
		}

		public void setParent(MenuItem miParent)
		{
			mParent = miParent;
		}

		public MenuItem getParent()
		{
			return mParent;
		}

		public boolean hasParent()
		{
			if (mParent != null)
			{
				return true;
			}

			return false;
		}

		public String getLogicalName()
		{
			// Non-empty help text wins over the path: an item with help "Save file" is keyed by
			// that text, while one without help is keyed by something like "File|Save".
			if (getHelp() != null && !"".equals(getHelp()))
			{
				return getHelp();
			}

			return getFullPath();
		}

		public String getFullPath()
		{
			// Walks up the parents, prepending each label plus "|": an item "Save" under "File"
			// gives "File|Save".
			StringBuilder sb = new StringBuilder();
			sb.append(getLabel());
			MenuItem parent = getParent();
			while (parent != null)
			{
				sb.insert(0, new StringBuilder(parent.getLabel()).append("|").toString());
				parent = parent.getParent();
			}

			return sb.toString();
		}
	}

	/**
	 * Two-step lookup: a window handler id leads to a menu info handler id (set on window server
	 * updates), which leads to item maps built when that menu info is created.
	 */
	private static class MenuListener extends AbstractEngineListener
	{
		// Map<OwnerHandlerId, MenuInfoId>
		private Map<Integer, Integer> mOwnerMenu = new HashMap<Integer, Integer>();
		// Map<MenuInfoId, Map<MenuId, MenuItem>>
		private Map<Integer, Map<Integer, MenuItem>> mMenuIdPool = new HashMap<Integer, Map<Integer, MenuItem>>();
		// Map<MenuInfoId, Map<MenuPath, MenuItem>>
		private Map<Integer, Map<String, MenuItem>> mMenuPathPool = new HashMap<Integer, Map<String, MenuItem>>();

		/**
		 * Falls back to "Unknown Menu: 12" for menu 12 when the window link, the menu info or the
		 * item is missing.
		 */
		public String getMenuPath(int ownerHandlerId, int menuId)
		{
			Integer menuInfoId = mOwnerMenu.get(ownerHandlerId);
			MenuItem mi = null;
			if (menuInfoId != null)
			{
				Map<Integer, MenuItem> menuInfo = mMenuIdPool.get(menuInfoId);
				if (menuInfo != null)
				{
					mi = menuInfo.get(menuId);
				}
			}

			if (mi != null)
			{
				return mi.getLogicalName();
			}
			else
			{
				return new StringBuilder("Unknown Menu: ").append(menuId).toString();
			}
		}

		/**
		 * The path map is keyed by each item's logical name (help text or full path), and any
		 * missing link yields -1.
		 */
		public int getMenuId(int ownerHandlerId, String menuPath)
		{
			Integer menuInfoId = mOwnerMenu.get(ownerHandlerId);
			MenuItem mi = null;
			if (menuInfoId != null)
			{
				Map<String, MenuItem> menuInfo = mMenuPathPool.get(menuInfoId);
				if (menuInfo != null)
				{
					mi = menuInfo.get(menuPath);
				}
			}

			if (mi != null)
			{
				return mi.getId();
			}

			return -1;
		}

		@Override
		public void onPostCreate(WrappedMessage wm, Context ctx)
		{
			// Reads a flat property list. Each MENU_MENUITEM starts a new item, and the following
			// label, help and submenu markers apply to it. An item is stored only when the next
			// one starts or the list ends, because its logical name, the path map key, is not
			// final until then. Properties before the first item are ignored.
			if (wm instanceof MenuInfoClass)
			{
				Map<Integer, MenuItem> menuIdInfo = new HashMap<Integer, MenuItem>();
				Map<String, MenuItem> menuPathInfo = new HashMap<String, MenuItem>();
				mMenuIdPool.put(wm.getHandlerId(), menuIdInfo);
				mMenuPathPool.put(wm.getHandlerId(), menuPathInfo);

				int size = wm.size();
				int parentLevel = 0;
				MenuItem mi = null;
				ArrayList<MenuItem> parent = new ArrayList<MenuItem>();
				for (int i = 0; i < size; i++)
				{
					int propId = wm.getPropertyAt(i);
					Object propVal = wm.getValueAt(i);
					FormsID formsId = FormsID.getInstance(wm.getFormsVersion(), propId);
					if (FormsID.MENU_MENUITEM == formsId)
					{
						if (mi != null)
						{
							menuIdInfo.put(mi.getId(), mi);
							menuPathInfo.put(mi.getLogicalName(), mi);
							// Trace: item 1 "File", SUBMENU, item 2 "Save", ENDSUBMENU, item 3
							// "Help". SUBMENU pushes 1, so item 2 gets parent 1 and is later
							// stored as "File|Save". ENDSUBMENU pops, so item 3 has no parent. A
							// repeated id or logical name overwrites the earlier entry.
							MenuItem miParent = (parentLevel == 0) ? null : parent.get(parentLevel - 1);
							mi = new MenuItem((Integer) propVal, miParent);
						}
						else
						{
							mi = new MenuItem((Integer) propVal);
						}
					}
					else if (mi != null)
					{
						if (FormsID.LABEL == formsId)
						{
							mi.setLabel((String) propVal);
						}
						else if (FormsID.MENU_HELP == formsId)
						{
							mi.setHelp((String) propVal);
						}
						else if (FormsID.MENU_SUBMENU == formsId)
						{
							// The list works as a stack indexed by parentLevel. An ENDSUBMENU at
							// level 0 calls remove(-1) and throws IndexOutOfBoundsException.
							parent.add(parentLevel, mi);
							parentLevel++;
						}
						else if (FormsID.MENU_ENDSUBMENU == formsId)
						{
							parent.remove(parentLevel - 1);
							parentLevel--;
						}
					}// if ( mi != null )
				}// for(int i=0;i<size;i++)

				// Stores the last item, which no following MENU_MENUITEM would otherwise flush.
				if (mi != null)
				{
					menuIdInfo.put(mi.getId(), mi);
					menuPathInfo.put(mi.getLogicalName(), mi);
				}
			}// if(wm instanceof MenuInfoClass)
		}

		@Override
		public void onPostDestroy(WrappedMessage wm, Context ctx)
		{
			// Destroying a menu info drops its trees, and destroying a window drops its link. A
			// window still linked to a removed menu info then gets "Unknown Menu" and -1.
			if (wm instanceof MenuInfoClass)
			{
				mMenuIdPool.remove((Integer) wm.getHandlerId());
				mMenuPathPool.remove((Integer) wm.getHandlerId());
			}
			else if (wm instanceof FormWindowClass)
			{
				mOwnerMenu.remove((Integer) wm.getHandlerId());
			}
		}

		@Override
		public void onPostServerUpdate(WrappedMessage wm, Context ctx)
		{
			if (wm instanceof FormWindowClass)
			{
				int size = wm.size();
				if (size > 0)
				{
					// Only the first property is checked, and only for the version-specific
					// WINDOW_MENU id; its value is cast to Integer.
					int propId = wm.getPropertyAt(0);
					if (propId == FormsID.WINDOW_MENU.getVersionSpecificID(wm.getFormsVersion()))
					{
						Integer menuInfoId = (Integer) wm.getValueAt(0);
						mOwnerMenu.put(wm.getHandlerId(), menuInfoId);
					}
				}
			}
		}

		@Override
		public void free()
		{
			this.mOwnerMenu.clear();
			this.mMenuPathPool.clear();
			this.mMenuIdPool.clear();
		}
	}
}
