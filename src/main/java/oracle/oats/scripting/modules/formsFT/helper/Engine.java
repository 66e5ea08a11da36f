package oracle.oats.scripting.modules.formsFT.helper;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPathExpression;

import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.handler.FormStatusBar;
import oracle.forms.handler.FormWindow;
import oracle.forms.handler.MenuInfo;
import oracle.forms.handler.TextComponentItem;
import oracle.forms.net.Connection;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.AutomationManager;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.FormsClient;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.FormsClientListener;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.ServerManager;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ActionListener;
import oracle.oats.scripting.modules.formsFT.helper.crackers.FormStatusBarCracker;
import oracle.oats.scripting.modules.formsFT.helper.crackers.FormWindowCracker;
import oracle.oats.scripting.modules.formsFT.helper.crackers.HandlerHashMapCracker;
import oracle.oats.scripting.modules.formsFT.helper.crackers.MenuInfoCracker;
import oracle.oats.scripting.modules.formsFT.helper.crackers.MessageHandlerCracker;
import oracle.oats.scripting.modules.formsFT.helper.crackers.TextComponentItemCracker;
import oracle.oats.scripting.modules.formsFT.helper.queue.QueueHandler;
import oracle.oats.scripting.modules.formsFT.helper.test.OracleForms;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;
import oracle.oats.scripting.modules.formsFT.helper.util.FormsUtil;
import oracle.oats.scripting.modules.formsFT.helper.util.FormsXPathProcessorReflect;

import org.apache.log4j.Logger;

/**
 * The forms helper's engine inside the forms client. It keeps one Context per Runform of the forms
 * Main applet, turns the messages the client sends to the server into recorded actions (through
 * the action listeners and the queue handlers), and replays script commands on the test
 * components (it is the Replayer of the automation link).
 * <p>
 * The engine is made when the class is first used, which is when the forms applet helper sets
 * {@link #main}; it then links to the script side on this machine (port setting
 * oracle.oats.formsFT.port, default ServerManager.DEFAULT_PORT).
 */
public class Engine implements Replayer, FormsClientListener {
	private static final Logger s_logger = Logger.getLogger("Engine");

	/** The forms Main applet being helped; set by the forms applet helper. */
	public static Main main;

	/** Listeners that look at every message, whatever its handler, tried first in this order. */
	private static final String[] GENERAL_LISTENERS = {
			"oracle.oats.scripting.modules.formsFT.helper.action.CalendarActionListener",
			"oracle.oats.scripting.modules.formsFT.helper.action.NotificationActionListener",
			"oracle.oats.scripting.modules.formsFT.helper.action.FocusActionListener",
			"oracle.oats.scripting.modules.formsFT.helper.action.KeyInvokeActionListener" };

	private static final String[] QUEUE_HANDLERS = {
			"oracle.oats.scripting.modules.formsFT.helper.queue.DefaultQueueHandler",
			"oracle.oats.scripting.modules.formsFT.helper.queue.ActivateActionQueueHandler",
			"oracle.oats.scripting.modules.formsFT.helper.queue.CalendarActionQueueHandler",
			"oracle.oats.scripting.modules.formsFT.helper.queue.KeyInvokeActionQueueHandler",
			"oracle.oats.scripting.modules.formsFT.helper.queue.OpenDialogActionQueueHandler",
			"oracle.oats.scripting.modules.formsFT.helper.queue.FocusActionQueueHandler",
			"oracle.oats.scripting.modules.formsFT.helper.queue.CleanQueueHandler",
			"oracle.oats.scripting.modules.formsFT.helper.ebs.queue.ButtonActionQueueHandler",
			"oracle.oats.scripting.modules.formsFT.helper.ebs.queue.SpreadTableActionQueueHandler" };

	/** Actions recorded but not yet written to the script; read by Context through reflection. */
	private final List actionQueue = new ArrayList();

	private final Map contexts = new LinkedHashMap();
	private final Map listeners = new Hashtable();
	private final List queueHandlers = new ArrayList();
	private Object lastReplayTarget;
	private boolean recording = true;

	static {
		OracleFormHook.engine = new Engine();
	}

	Engine() {
		for (int i = 0; i < QUEUE_HANDLERS.length; i++) {
			QueueHandler q = EBSContext.getQueueHandlerInstance(QUEUE_HANDLERS[i]);
			if (q != null)
				queueHandlers.add(q);
		}
		AutomationManager.getInstance().setReplayer(this);
		Thread t = new Thread("OATS-Forms-Link") {
			public void run() {
				connect();
			}
		};
		t.setDaemon(true);
		t.start();
	}

	private void connect() {
		try {
			FormsClient client = new FormsClient("localhost", Integer.getInteger("oracle.oats.formsFT.port", ServerManager.DEFAULT_PORT).intValue());
			FormsClient.setListener(this);
			AutomationManager.getInstance().setRecorder(client);
		} catch (Exception e) {
			s_logger.error("no link to the script side", e);
		}
	}

	public static Main getCurrentFormMain() {
		return main;
	}

	public static void printClientList() {
		ArrayList runforms = main == null ? null : FormsUtil.getRunForms(main);
		s_logger.debug("client list of " + main + ": " + runforms);
	}

	/*------------------------------------------
	 * Contexts
	 *------------------------------------------*/

	/** Makes a Context for each new Runform of the Main and drops those of Runforms gone. */
	public synchronized void refreshMain() {
		ArrayList runforms = main == null ? null : FormsUtil.getRunForms(main);
		if (runforms == null)
			return;
		for (Iterator it = contexts.keySet().iterator(); it.hasNext();)
			if (!runforms.contains(it.next()))
				it.remove();
		for (int i = 0; i < runforms.size(); i++) {
			Object rf = runforms.get(i);
			Context ctx = (Context) contexts.get(rf);
			if (ctx == null) {
				ctx = new Context(this, rf);
				contexts.put(rf, ctx);
				HandlerHashMapCracker.getInstance().crack((Runform) rf);
			}
			ctx.onRefreshHandler();
		}
	}

	public synchronized Map getContexts() {
		return new LinkedHashMap(contexts);
	}

	/** The context of the newest Runform, or null when no form runs. */
	public synchronized Context getDefaultContext() {
		Context last = null;
		for (Iterator it = contexts.values().iterator(); it.hasNext();)
			last = (Context) it.next();
		return last;
	}

	private synchronized Context contextOf(Object runform) {
		return (Context) contexts.get(runform);
	}

	/** The context whose Runform has a handler for the component or one of its parents. */
	public synchronized Context getContext(Component component) {
		for (Component c = component; c != null; c = c.getParent())
			for (Iterator it = contexts.values().iterator(); it.hasNext();) {
				Context ctx = (Context) it.next();
				if (ctx.getHandler(c) != null)
					return ctx;
			}
		return getDefaultContext();
	}

	/** The forms handler of the component, in any context, or null. */
	public synchronized MessageHandler getHandler(Component component) {
		for (Iterator it = contexts.values().iterator(); it.hasNext();) {
			MessageHandler h = ((Context) it.next()).getHandler(component);
			if (h != null)
				return h;
		}
		return null;
	}

	/**
	 * True when the component (or a parent in the handler cache) belongs to a forms handler that
	 * this engine records, so that the applet recorder leaves the event to it.
	 */
	public boolean isFormsEvent(String methodName, Serializable[] args, boolean replaying, Component component, Hashtable handlerCache) {
		for (Component c = component; c != null; c = c.getParent()) {
			Object h = handlerCache == null ? null : handlerCache.get(c);
			if (h == null)
				h = getHandler(c);
			if (h instanceof MessageHandler && Context.ContextConfig.isInterestedHandler((MessageHandler) h))
				return true;
		}
		return false;
	}

	/*------------------------------------------
	 * Hooks of the forms runtime
	 *------------------------------------------*/

	/** A message of the client to the server: the user did something; record it. */
	public void onPutMessage(Connection con, Message message) {
		if (!recording || message == null)
			return;
		Context ctx = null;
		synchronized (this) {
			for (Iterator it = contexts.values().iterator(); it.hasNext() && ctx == null;) {
				Context c = (Context) it.next();
				if (con == oracle.oats.scripting.modules.formsFT.helper.crackers.ServerConnectionHookCracker.getActualConnection(c.getRunForm()))
					ctx = c;
			}
		}
		if (ctx == null)
			ctx = getDefaultContext();
		if (ctx == null)
			return;
		MessageHandler handler = ctx.getHandler(message.getHandlerId());
		Component component = ctx.getComponent(message.getHandlerId());
		int property = message.size() > 0 ? message.getPropertyAt(0) : -1;
		AbstractAction[] actions = null;
		for (int i = 0; i < GENERAL_LISTENERS.length && actions == null; i++)
			actions = onMessage(GENERAL_LISTENERS[i], handler, component, property, ctx, message);
		if (actions == null && handler != null) {
			TestComponent tc = ctx.instanceComponent(handler, component);
			if (tc != null)
				actions = onMessage(listenerName(tc.getClass()), handler, component, property, ctx, message);
		}
		for (int i = 0; actions != null && i < actions.length; i++)
			if (actions[i] != null)
				queueAction(ctx, actions[i]);
	}

	/** The action listener of a test class: action.XActionListener for test.X (ebs alike). */
	static String listenerName(Class testClass) {
		String n = testClass.getName();
		int dot = n.lastIndexOf('.');
		return n.substring(0, dot).replaceFirst("\\.test$", ".action") + n.substring(dot) + "ActionListener";
	}

	private AbstractAction[] onMessage(String listenerClass, MessageHandler handler, Component component, int property, Context ctx, Message message) {
		ActionListener l = (ActionListener) listeners.get(listenerClass);
		if (l == null && !listeners.containsKey(listenerClass + "#none")) {
			l = EBSContext.getActionListenerInstance(listenerClass);
			if (l == null)
				listeners.put(listenerClass + "#none", Boolean.TRUE);
			else
				listeners.put(listenerClass, l);
		}
		if (l == null || handler == null && component == null)
			return null;
		try {
			AbstractAction[] as = l.onMessage(handler, component, property, ctx, message);
			return (as == null || as.length == 0) ? null : as;
		} catch (RuntimeException e) {
			s_logger.debug(listenerClass, e);
			return null;
		}
	}

	/** A new handler is about to be put in a Runform's handler table: give the hooked one. */
	public Object beforeAddingMessageHandler(Runform runform, Object handler) {
		Context ctx = contextOf(runform);
		if (ctx == null || !(handler instanceof MessageHandler))
			return handler;
		MessageHandler h = (MessageHandler) handler;
		if (h instanceof FormStatusBar)
			return FormStatusBarCracker.getInstance().crack(ctx, (FormStatusBar) h);
		if (h instanceof MenuInfo)
			return MenuInfoCracker.getInstance().crack(ctx, h);
		if (h instanceof TextComponentItem)
			return TextComponentItemCracker.getInstance().crack(ctx, (TextComponentItem) h);
		if (h instanceof FormWindow)
			return FormWindowCracker.getInstance().crack(ctx, (FormWindow) h);
		return MessageHandlerCracker.getInstance().crack(ctx, h);
	}

	public void beforeProcessTerminalMessage(Runform runform, TerminalMessage message) {
		Context ctx = contextOf(runform);
		if (ctx != null)
			ctx.setLastServerTerminalMessage(message);
	}

	public synchronized void onDestoryRunform(Runform runform) {
		contexts.remove(runform);
	}

	/*------------------------------------------
	 * Recording
	 *------------------------------------------*/

	public synchronized AbstractAction[] getInQueueActions() {
		return (AbstractAction[]) actionQueue.toArray(new AbstractAction[actionQueue.size()]);
	}

	/**
	 * Queues a recorded action: the queue handlers may hold it (or earlier ones) back or let them
	 * go; every action let go is written to the script in order. The newest action stays queued so
	 * that the handlers can compare the next one with it.
	 */
	public synchronized void queueAction(Context ctx, AbstractAction action) {
		actionQueue.add(action);
		for (int i = 0; i < queueHandlers.size(); i++)
			((QueueHandler) queueHandlers.get(i)).enQuene(actionQueue, action);
		for (int i = 0; i < actionQueue.size(); i++) {
			AbstractAction a = (AbstractAction) actionQueue.get(i);
			if (!a.recorded && a.recordNow && !a.keptInBuffer)
				record(a);
		}
		for (Iterator it = actionQueue.iterator(); it.hasNext();) {
			AbstractAction a = (AbstractAction) it.next();
			if (a != action && (a.recorded || !a.keptInBuffer))
				it.remove();
		}
	}

	/** Writes the action now unless it is already written or held back for good. */
	public synchronized void consumeQueueAction(Context ctx, AbstractAction action) {
		if (!action.recorded && action.recordNow)
			record(action);
		if (action.recorded)
			actionQueue.remove(action);
	}

	/** A forms error shown in the status bar goes into the script as a comment. */
	public void recordStatusBar(String message) {
		AutomationManager.getInstance().getRecorder().record("// " + message.replace('\n', ' '), null);
	}

	private void record(AbstractAction action) {
		action.recorded = true;
		TestComponent tc = action.getTestComponent();
		if (tc == null)
			return;
		String xpath = tc.getGeneratedXPath();
		if (xpath == null) {
			Context ctx = getContext(tc.getComponent());
			xpath = ctx == null ? "" : FormsXPathProcessorReflect.generateXPath(ctx, tc);
			tc.setGeneratedXPath(xpath);
		}
		String script = "forms." + tc.getTestComponentName() + "(" + quote(xpath) + ")." + action + ";";
		AutomationManager.getInstance().getRecorder().record(script, xpath);
	}

	static String quote(String s) {
		return "\"" + (s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"")) + "\"";
	}

	public void switchToRecordMode() {
		recording = true;
	}

	public void switchToPlayBackMode() {
		recording = false;
	}

	/*------------------------------------------
	 * Replay
	 *------------------------------------------*/

	public Engine getReplayer() {
		return this;
	}

	public Object getObject(XPathExpression replayObject) {
		return FormsXPathProcessorReflect.getFormsObject(replayObject, getContexts());
	}

	/** The test component of the focused forms window, or the forms root when none has focus. */
	public Object getTopVisibleWindow() {
		Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		Context ctx = w == null ? null : getContext((Component) w);
		Object tc = ctx == null ? null : ctx.instanceComponent(w);
		return tc != null ? tc : getGUIRoot();
	}

	/** The forms root: the Main applet under the newest Runform. */
	public Object getGUIRoot() {
		Context ctx = getDefaultContext();
		return ctx == null || main == null ? null : new OracleForms(ctx.getRunForm(), main);
	}

	public Object getLastReplayTarget() {
		return lastReplayTarget;
	}

	public void setLastReplayTarget(Object lastReplayTarget) {
		this.lastReplayTarget = lastReplayTarget;
	}

	/**
	 * Runs a script command: finds the object by its XPath (the forms root for none), and calls
	 * the test class's method of that name whose parameters are the commands (as strings) and this
	 * replayer. The contexts are refreshed first, as the server may have made handlers since.
	 */
	public Object replay(String testClass, String replayObject, String methodName, Object[] commands, Object[] displayParameters) throws Exception {
		refreshMain();
		Object target;
		if (replayObject == null || replayObject.length() == 0) {
			target = getGUIRoot();
		} else {
			target = FormsXPathProcessorReflect.getFormsObjectRegExp(replayObject, getContexts());
		}
		if (target == null)
			throw new Exception("Object not found: " + replayObject);
		int n = commands == null ? 0 : commands.length;
		Method[] ms = target.getClass().getMethods();
		for (int i = 0; i < ms.length; i++) {
			Class[] p = ms[i].getParameterTypes();
			if (!ms[i].getName().equals(methodName) || p.length != n + 1 || !p[n].isAssignableFrom(Replayer.class))
				continue;
			boolean strings = true;
			for (int j = 0; j < n; j++)
				strings &= p[j] == String.class;
			if (!strings)
				continue;
			Object[] args = new Object[n + 1];
			for (int j = 0; j < n; j++)
				args[j] = commands[j] == null ? null : commands[j].toString();
			args[n] = this;
			try {
				return ms[i].invoke(target, args);
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
			}
		}
		throw new Exception("No method " + methodName + " with " + n + " arguments on " + target.getClass().getName());
	}
}
