package oracle.oats.scripting.modules.formsFT.helper;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.handler.AlertDialog;
import oracle.forms.handler.BlockScroller;
import oracle.forms.handler.ButtonItem;
import oracle.forms.handler.CheckboxItem;
import oracle.forms.handler.ComboBoxItem;
import oracle.forms.handler.EditorDialog;
import oracle.forms.handler.FormStatusBar;
import oracle.forms.handler.HelpDialog;
import oracle.forms.handler.IconicButtonItem;
import oracle.forms.handler.ImageItem;
import oracle.forms.handler.ListValuesDialog;
import oracle.forms.handler.LogonDialog;
import oracle.forms.handler.MenuInfo;
import oracle.forms.handler.PopListItem;
import oracle.forms.handler.RadioButtonItem;
import oracle.forms.handler.TListItem;
import oracle.forms.handler.TabControl;
import oracle.forms.handler.TextAreaItem;
import oracle.forms.handler.TextFieldItem;
import oracle.forms.handler.TreeItem;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.test.Button;
import oracle.oats.scripting.modules.formsFT.helper.test.Calendar;
import oracle.oats.scripting.modules.formsFT.helper.test.CheckBox;
import oracle.oats.scripting.modules.formsFT.helper.test.ComboBox;
import oracle.oats.scripting.modules.formsFT.helper.test.FormWindow;
import oracle.oats.scripting.modules.formsFT.helper.test.ListOfValues;
import oracle.oats.scripting.modules.formsFT.helper.test.OracleForms;
import oracle.oats.scripting.modules.formsFT.helper.test.RadioGroup;
import oracle.oats.scripting.modules.formsFT.helper.test.StatusBar;
import oracle.oats.scripting.modules.formsFT.helper.test.TabbedRegion;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;
import oracle.oats.scripting.modules.formsFT.helper.test.TextField;
import oracle.oats.scripting.modules.formsFT.helper.test.Tree;
import oracle.oats.scripting.modules.formsFT.helper.test.TreeList;
import oracle.oats.scripting.modules.formsFT.helper.util.FormsUtil;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.Utility;

import org.apache.log4j.Logger;

/**
 * 
 * Context
 * 
 * Holds the state of one Oracle Forms runform during recording.
 * 
 * onRefreshHandler() & onDestoryHandler() keep the handler => component
 * caches up to date when the form is refreshed or handlers are destroyed.
 * 
 * Focus messages issued by the server are collected so that they are not
 * taken for "user focus actions".
 * 
 * */
public class Context {

	private Engine engine;

	private Object runForm;

	// component => handler cache
	private Map componentHandlerCache = new HashMap(256);

	// handler type => set of components
	private Map handlerTypeComponentsCache = new HashMap(32);

	private static final Logger m_logger_repository = Logger.getLogger(Constants.LOG_RECORD_REPOSITORY);

	private static final Logger m_logger_context = Logger.getLogger(Constants.DEBUG_CONTEXT);

	private boolean calendarShowing = false;

	public boolean isCalendarShowing() {
		return calendarShowing;
	}

	private boolean spreadTableShowing = false;

	public void setCalendarShowing(boolean s) {
		calendarShowing = s;
	}

	public boolean isSpreadTableShowing() {
		return spreadTableShowing;
	}

	public void setSpreadTableShowing(boolean s) {
		spreadTableShowing = s;
	}

	private static Boolean isEBSForms = null;

	/**
	 * Detects whether the EBS forms client classes are available.
	 */
	public static void resetIsEBSForms() {
		try {
			// The result is cached in isEBSForms, so the class lookup runs once unless
			// resetIsEBSForms is called again.
			Class.forName("oracle.apps.fnd.formsClient.FlexWindowMessenger");
			isEBSForms = Boolean.TRUE;
		} catch (ClassNotFoundException e) {
			isEBSForms = Boolean.FALSE;
		}
	}

	public static boolean isEBSForms() {
		if (isEBSForms == null)
			resetIsEBSForms();
		return isEBSForms.booleanValue();
	}

	/**
	 * The reason for reflection invocation, no module compile depend exist
	 */
	public static boolean isJinitiator() {
		try {
			Class.forName("oracle.jre.protocol.jar.Handler");
			return true;
		} catch (ClassNotFoundException e) {
		}
		return false;
	}

	public Context(Engine e, Object rf) {
		engine = e;
		runForm = rf;
	}

	/*------------------------------------------
	 * 
	 * 
	 * Configurations
	 * 
	 * 
	 *------------------------------------------*/
	public static class ContextConfig {

		/**
		 * Uni-directional mapping between Forms MessageHandler & Forms TestComponent
		 */
		private static final Map handlerComponentMap = new HashMap(256);

		/**
		 * White list for Modal Components.
		 */
		private static final Set modalComponents = new HashSet(16);

		static {
			initHandlerComponentMap();

			initModalComponentSet();
		}

		private ContextConfig() {
		}

		/**
		 * Criterion for what components interested by Modular Recording.
		 *
		 * Interested Means:
		 *
		 * 1. The handler class has a mapped TestComponent
		 */
		public static boolean isInterestedHandler(MessageHandler handler) {
			if (handler == null)
				return false;
			// Matches the exact handler class only; a subclass of a mapped handler is not counted
			// as interested.
			return handlerComponentMap.containsKey(handler.getClass());
		}

		/**
		 * Whether the class of the test component is registered as modal.
		 */
		public static boolean isModalComponent(TestComponent tc) {
			if (tc == null)
				return false;
			return modalComponents.contains(tc.getClass());
		}

		public static boolean isModalComponent(String type) {

			for (Object o : modalComponents) {
				// Compares fully qualified class names, so type must be a full name such as the
				// value of Class.getName().
				if (((Class) o).getName().equals(type)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Setup Component Handler Mapping.
		 */
		private static void initHandlerComponentMap() {

			/* File-Scoped PCF */
			handlerComponentMap.put(ButtonItem.class, Button.class);
			handlerComponentMap.put(IconicButtonItem.class, Button.class);
			handlerComponentMap.put(CheckboxItem.class, CheckBox.class);
			handlerComponentMap.put(oracle.forms.handler.FormWindow.class, FormWindow.class);
			handlerComponentMap.put(PopListItem.class, oracle.oats.scripting.modules.formsFT.helper.test.List.class);
			handlerComponentMap.put(TListItem.class, TreeList.class);
			handlerComponentMap.put(RadioButtonItem.class, RadioGroup.class);
			handlerComponentMap.put(TabControl.class, TabbedRegion.class);
			handlerComponentMap.put(TextFieldItem.class, TextField.class);
			handlerComponentMap.put(TextAreaItem.class, TextField.class);
			handlerComponentMap.put(TreeItem.class, Tree.class);

			/* Modal-Window Hierarchy PCF */
			handlerComponentMap.put(EditorDialog.class, oracle.oats.scripting.modules.formsFT.helper.test.EditorDialog.class);
			handlerComponentMap.put(HelpDialog.class, oracle.oats.scripting.modules.formsFT.helper.test.HelpDialog.class);
			handlerComponentMap.put(ListValuesDialog.class, ListOfValues.class);
			handlerComponentMap.put(AlertDialog.class, oracle.oats.scripting.modules.formsFT.helper.test.AlertDialog.class);

			/* @inspection code scraping */
			handlerComponentMap.put(TListItem.class, TreeList.class);
			handlerComponentMap.put(BlockScroller.class, oracle.oats.scripting.modules.formsFT.helper.test.BlockScroller.class);
			handlerComponentMap.put(LogonDialog.class, oracle.oats.scripting.modules.formsFT.helper.test.LogonDialog.class);
			handlerComponentMap.put(ImageItem.class, oracle.oats.scripting.modules.formsFT.helper.test.ImageItem.class);
			handlerComponentMap.put(ComboBoxItem.class, ComboBox.class);
			handlerComponentMap.put(FormStatusBar.class, StatusBar.class);

			// Runs last, so EBS mappings replace any standard mapping for the same handler class.
			EBSContext.ContextConfig.initHandlerComponentMap(handlerComponentMap);
		}

		/**
		 * Setup Modal Components.
		 */
		private static void initModalComponentSet() {

			/* Popup Window Hierarchy */
			modalComponents.add(oracle.oats.scripting.modules.formsFT.helper.test.Calendar.class);

			/* Modal-Window Hierarchy PCF */
			modalComponents.add(oracle.oats.scripting.modules.formsFT.helper.test.EditorDialog.class);
			modalComponents.add(oracle.oats.scripting.modules.formsFT.helper.test.HelpDialog.class);
			modalComponents.add(ListOfValues.class);
			modalComponents.add(oracle.oats.scripting.modules.formsFT.helper.test.AlertDialog.class);

			/* Root */
			modalComponents.add(OracleForms.class);

			/* @inspection code scraping */
			modalComponents.add(oracle.oats.scripting.modules.formsFT.helper.test.LogonDialog.class);
			modalComponents.add(StatusBar.class);
			EBSContext.ContextConfig.initModalComponentSet(modalComponents);

		}

	}// END ContextConfig

	/**
	 * Returns the cached components whose handlers are of the given type.
	 */
	public synchronized Component[] getComponents(Class handlerType) {
		// A null or unknown handler type yields an empty array, never null. The result is a copy,
		// so callers may change it without touching the cache.
		if (handlerType != null && handlerTypeComponentsCache.containsKey(handlerType)) {
			Set s = (Set) handlerTypeComponentsCache.get(handlerType);
			return (Component[]) s.toArray(new Component[s.size()]);
		}
		return new Component[0];
	}

	/**
	 * Returns the AWT component of the handler with the given id, or null.
	 */
	public Component getComponent(int handlerID) {
		MessageHandler h = getHandler(handlerID);
		if (h != null)
			return Utility.getComponent(h);
		return null;
	}

	/**
	 * Looks the handler up in the runform's handler table.
	 */
	public MessageHandler getHandler(int handlerID) {
		// Returns null rather than casting when there is no runform or its handler table cannot be
		// read, so callers must check for null.
		return runForm != null && FormsUtil.getMessageHandlerTable(runForm) != null ? ((Runform) runForm).getHandler(handlerID)
				: null;
	}

	/**
	 * @param comp If comp = null, or comp do not supported, the returned handler
	 *             will be null
	 */
	public synchronized MessageHandler getHandler(Component comp) {
		// Only handlers cached by onRefreshHandler are found; before the first refresh every
		// component maps to null.
		if (comp != null && componentHandlerCache.containsKey(comp)) {
			return (MessageHandler) componentHandlerCache.get(comp);
		}
		return null;
	}

	public ClassLoader getFormsClassLoader() {
		return FormsUtil.getRunFormMainApplet(getRunForm()).getClass().getClassLoader();
	}

	public Runform getRunForm() {
		return (Runform) runForm;
	}

	public Frame getRunFormMainFrame() {
		return (Frame) ReflectionUtility.executeMethod(ReflectionUtility.executeMethod(getRunForm(), "getApplet"),
				"getFrame");
	}

	public Engine getEngine() {
		return engine;
	}

	public TestComponent instanceComponent(MessageHandler handler, Component component) {
		if (handler == null) {

			return null;
		}
		TestComponent c = null;
		if (ContextConfig.isInterestedHandler(handler)) {
			try {

				// A map value may be a single Class or a Class array. With an array the candidates
				// are tried in order and the first whose (MessageHandler, Component) constructor
				// succeeds wins.
				Object comp = ContextConfig.handlerComponentMap.get(handler.getClass());
				if (comp instanceof Class) {
					c = (TestComponent) ((Class) ContextConfig.handlerComponentMap.get(handler.getClass()))
							.getConstructor(new Class[] { MessageHandler.class, Component.class })
							.newInstance(new Object[] { handler, component });
				} else if (comp instanceof Class[]) {
					Class[] testClasses = (Class[]) comp;
					for (int i = 0; i < testClasses.length; i++) {
						try {
							c = (TestComponent) testClasses[i]
									.getConstructor(new Class[] { MessageHandler.class, Component.class })
									.newInstance(new Object[] { handler, component });
							break;
						} catch (Exception e) {
							// try the next candidate class
						}
					}
				}
			} catch (Exception e) {
				// A failed construction is only printed; c stays null and the generic
				// TestComponent below is used instead.
				System.out.println(ContextConfig.handlerComponentMap.get(handler.getClass()));
				System.out.println(handler.getClass());
				e.printStackTrace();
			}
		}

		// Handlers that are not mapped, or whose mapped class could not be built, still get a
		// plain TestComponent, so a non-null handler always yields a non-null result.
		if (c == null) {
			c = new TestComponent(handler, component);
			if (m_logger_repository.isDebugEnabled()) {
				m_logger_repository.debug("Component: [" + c + "] was added in cache");
			}
		}
		// A window named "calendar" is represented by a Calendar component
		if (c instanceof FormWindow) {
			// The name check ignores case, so "Calendar" and "CALENDAR" also turn the window into
			// a Calendar built from the same handler and component.
			Object n = c.getProperty("name", null);
			if (n != null && n.toString().equalsIgnoreCase("calendar")) {
				c = new Calendar(c.getHandler(), c.getComponent());
			}
		}
		return c;
	}

	public MessageHandler getInterestedHandler(Component p) {
		MessageHandler h = getHandler(p);
		if (h != null && ContextConfig.isInterestedHandler(h)) {
			return h;
		}
		return null;
	}

	public TestComponent instanceComponent(Component component) {
		MessageHandler h = getInterestedHandler(component);
		return instanceComponent(h, component);
	}

	/**
	 * Rebuilds the handler component caches from the runform's handlers
	 */
	public synchronized void onRefreshHandler() {
		// When the handler array cannot be read, the old caches are kept as they are rather than
		// cleared.
		ArrayList handlerArray = FormsUtil.getMessageHandlerArray(runForm);
		if (handlerArray != null) {// may be null
			// Fresh maps are built instead of clearing the old ones, so arrays from getComponents
			// taken earlier stay untouched. The method is synchronized with the readers of these
			// caches.
			componentHandlerCache = new HashMap();
			handlerTypeComponentsCache = new HashMap();
			for (int i = 0; i < handlerArray.size(); i++) {
				MessageHandler h = (MessageHandler) handlerArray.get(i);
				Component c = Utility.getComponent(h);
				// Handlers of the same class share one set in handlerTypeComponentsCache; a
				// component seen twice is stored once because it is a set.
				componentHandlerCache.put(c, h);
				Class t = h.getClass();
				if (handlerTypeComponentsCache.containsKey(t)) {
					((Set) handlerTypeComponentsCache.get(t)).add(c);
				} else {
					Set s = new HashSet();
					s.add(c);
					handlerTypeComponentsCache.put(t, s);
				}
			}
		}
	}

	/*------------------------------------------
	 * 
	 * Oracle Forms Implementation
	 * 
	 * For popup window creation & destroy recording purpose
	 * 
	 *------------------------------------------*/
	public void setLastClosedWindow(FormWindow fw) {
		lastClosedFormWindow = fw;
	}

	public FormWindow getLastClosedWindow() {
		return lastClosedFormWindow;
	}

	private FormWindow lastClosedFormWindow = null;

	/*------------------------------------------
	 * 
	 * Oracle Forms Implementation
	 * 
	 * Handler ids of focus changes issued by the server
	 * 
	 *------------------------------------------*/
	private List serverFocusActionPool = new ArrayList();

	public void setLastServerTerminalMessage(TerminalMessage tmsg) {
		mLastServerTerminalMessage = tmsg;
	}

	public TerminalMessage getLastServerTerminalMessage() {
		return mLastServerTerminalMessage;
	}

	private TerminalMessage mLastServerTerminalMessage;

	/**
	 * A focus put message is a user focus action unless the server issued the
	 * same focus change before; such a server entry is consumed here.
	 */
	public boolean isUserFocusAction(Message message) {
		// action code 2 with property 174 set to true marks a focus change
		if (message != null && message.getActionCode() == 2 && message.size() > 0
				&& message.getPropertyAt(0) == 174
				&& ((Boolean) message.getValueAt(0)).booleanValue()) {
			synchronized (serverFocusActionPool) {
				// Entries are removed one per user check, so a handler id added twice by the
				// server hides two matching focus messages.
				Integer handlerId = new Integer(message.getHandlerId());
				if (serverFocusActionPool.contains(handlerId)) {
					serverFocusActionPool.remove(handlerId);
					return false;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Collects focus changes issued by the server; a message with property 188
	 * drops the pending entry of its handler.
	 */
	public void collectServerFocusAction(Message message) {
		if (message != null && message.getActionCode() == 2 && message.size() > 0) {
			if (message.getPropertyAt(0) == 174
					&& ((Boolean) message.getValueAt(0)).booleanValue()) {
				synchronized (serverFocusActionPool) {
					// A List, not a Set, so repeated server focus changes for one handler are each
					// counted.
					serverFocusActionPool.add(new Integer(message.getHandlerId()));
				}
			} else if (message.getPropertyAt(0) == 188) {
				synchronized (serverFocusActionPool) {
					Integer handlerId = new Integer(message.getHandlerId());
					if (serverFocusActionPool.contains(handlerId)) {
						// Removes only one occurrence, the first, of this handler id.
						serverFocusActionPool.remove(handlerId);
					}
				}
			}
		}
	}

	/**
	 * The last recorded StatusBar
	 */
	private StatusBar mStatusBar;

	public void setLastStatusBarTest(StatusBar statusBar) {
		mStatusBar = statusBar;
	}

	public StatusBar getLastStatusBarTest() {
		return mStatusBar;
	}

	public void recordStatusBarMessage(String message) {
		engine.recordStatusBar(message);
	}

	/**
	 * Popup menus attached to handlers, keyed by handler id
	 */
	private Map popupMenuPool = new HashMap();

	/**
	 * @param viewHandlerId id of the handler to whose corresponding component the
	 *                      popup menu is attached
	 * @param menu
	 */
	public void addPopupMenu(int viewHandlerId, MenuInfo menu) {
		m_logger_context.debug("addPopupMenu 5 handlerId:" + viewHandlerId + " menuinfo:" + menu);
		Integer idObj = new Integer(viewHandlerId);
		List menuAttached = null;
		// Each handler id gets its own list, created on the first menu.
		if (popupMenuPool.containsKey(idObj)) {
			menuAttached = (List) popupMenuPool.get(idObj);
		} else {
			menuAttached = new ArrayList();
			popupMenuPool.put(idObj, menuAttached);
		}

		// Avoid duplicates
		if (!menuAttached.contains(menu)) {
			menuAttached.add(menu);
		}

	}

	/**
	 * Removes the popup menus of the given handler if the handler still exists.
	 */
	public void destroyPopupMenu(int viewHandlerId) {
		MessageHandler mh = getHandler(viewHandlerId);
		// The menus are dropped only while the handler is still found in the runform; for a
		// handler that is already gone the entry remains.
		if (mh != null) {
			popupMenuPool.remove(new Integer(viewHandlerId));
		}
	}

	public List getPopupMenu(int viewHandlerId) {
		return (List) popupMenuPool.get(new Integer(viewHandlerId));
	}

	synchronized void onDestoryHandler(int hid) {
		if (runForm != null) {
			MessageHandler h = FormsUtil.getHandlerFromRunform(runForm, hid);
			Component c = Utility.getComponent(h);
			// Both caches are updated together so they stay consistent. A handler whose component
			// was never cached is ignored.
			if (h != null && c != null && componentHandlerCache.containsKey(c)) {
				componentHandlerCache.remove(c);
				((Set) handlerTypeComponentsCache.get(h.getClass())).remove(c);
				if (m_logger_context.isDebugEnabled()) {
					m_logger_context.debug("removed from context, handler:" + h + "component:" + c);

				}
			}
		}

	}

	/*------------------------------------------
	 * 
	 * For Hyperlink handling
	 * 
	 *------------------------------------------*/
	/**
	 * Marks the last queued action for recording and lets the engine consume it.
	 */
	public void notifyHyperLinkTriggeredAction(Message message) {
		// Reads the engine's private actionQueue by reflection; only the newest queued action is
		// marked and consumed.
		List actionQueue = (List) ReflectionUtility.getDeclaredField(Engine.class.getName(), engine, "actionQueue");
		int size = actionQueue.size();
		if (size > 0) {
			AbstractAction action = (AbstractAction) actionQueue.get(size - 1);
			// An action already recorded is not marked again, but it is still handed to
			// consumeQueueAction.
			if (!action.recordNow && !action.recorded) {
				action.recordNow = true;
			}
			engine.consumeQueueAction(this, action);
		}
	}

}
