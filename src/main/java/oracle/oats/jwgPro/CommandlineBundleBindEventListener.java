/*
 * Fans each agent event for one virtual user out to the IJavaAgentEventListener services
 * registered in the OSGi registry with a matching VUserID property. Every callback first calls
 * getRegisteredEventListeners, which queries the registry afresh through the BundleContext held by
 * CommandlinePlugin, so a listener registered or removed between two events is seen at the next
 * one. Callbacks with a base-interface counterpart go to every matching listener; the
 * IJavaAgentEventListener2-only callbacks go just to listeners implementing that subinterface.
 * Listeners run in the order the registry returns their references, and the callback loops catch
 * nothing, so one throwing listener stops delivery to the rest. CommandlinePlugin must have been
 * constructed and started before the first event.
 */
package oracle.oats.jwgPro;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.IJavaAgentEventListener2;
import oracle.oats.jagent.counter.ICounter;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.jagent.results.IThinkTimeResult;
import oracle.oats.util.workpool.Master;

import org.apache.log4j.Logger;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class CommandlineBundleBindEventListener implements
		IJavaAgentEventListener2 {

	/** A logger for this class */
	public static final Logger logger = Logger
			.getLogger(CommandlineBundleBindEventListener.class.getName());

	/**
	 * The service property key used to look up the event listeners
	 * registered for a VU.
	 */
	public final static String VUSER_ID = "VUserID";

	/**
	 * The VU id placed in the service filter; set once by the constructor, so an instance only
	 * ever reaches the listeners of that one VU.
	 */
	private int m_vuID;

	/**
	 * Construct an event listener to bind the service from OSGi framework
	 * @param vuID
	 *            The id of the VU for which the listeners will be retrieved.
	 */
	public CommandlineBundleBindEventListener(int vuID) {
		m_vuID = vuID;
	}

	/**
	 * Looks up services under the base interface name with an LDAP filter built from VUSER_ID and
	 * m_vuID, e.g. vuID 7 gives "(VUserID=7)". The registry returns null rather than an empty
	 * array when nothing matches, hence the null check, which leaves the list empty so the
	 * callers' loops simply do nothing.
	 */
	private List<IJavaAgentEventListener> getRegisteredEventListeners() {
		List<IJavaAgentEventListener> registeredListeners = new ArrayList<IJavaAgentEventListener>();
		// This line sits outside the try, so if getDefault returns null (plugin not yet
		// constructed, or already stopped) the NullPointerException reaches the calling callback
		// instead of being logged; a null context from an unstarted plugin fails inside the try
		// and is logged.
		BundleContext bc = CommandlinePlugin.getDefault().getBundleContext();
		try {
			ServiceReference[] res = bc
					.getServiceReferences(
							IJavaAgentEventListener.class.getName(),
							"(" + VUSER_ID + "=" + m_vuID + ")");
			if (res != null) {
				for (ServiceReference re : res) {
					IJavaAgentEventListener eventListener = (IJavaAgentEventListener) bc
							.getService(re);
					registeredListeners.add(eventListener);
					// Each service object is released right after being added, so the returned
					// list holds the objects while the usage count taken by getService has already
					// been dropped.
					bc.ungetService(re);
				}
			}
		} catch (Exception e) {
			logger.error("Failed to get the registered IJavaAgentEventListener",
					e);
		}
		return registeredListeners;
	}

	@Override
	public void onFailOneTransaction(IScriptResult iterationresult) {
		// A new lookup per event; an exception thrown by one listener propagates out of this loop
		// and the listeners after it do not get the transaction failure.
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onFailOneTransaction(iterationresult);
		}

	}

	/**
	 * The stop time is passed through unchanged to every registered listener.
	 */
	@Override
	public void onFinished(long stopTime) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onFinished(stopTime);
		}
	}

	@Override
	public void onHitsEnd(INavResult NavigationData) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onHitsEnd(NavigationData);
		}

	}

	/**
	 * The same five arguments are handed to each listener in turn, so all of them share the one
	 * VU, thread pool and controller objects.
	 */
	@Override
	public void onInitialize(AbstractJavaAgent vuserRef, Master thrPool,
			AgentInfoVUser agtData, IDBManagers dbManagers,
			AbstractController contr) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onInitialize(vuserRef, thrPool, agtData,
					dbManagers, contr);
		}

	}

	@Override
	public void onIterationBegin(IScriptResult result) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onIterationBegin(result);
		}

	}

	@Override
	public void onIterationEnd(IScriptResult iterationresult) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onIterationEnd(iterationresult);
		}

	}

	@Override
	public void onMergeCounterData(ICounter counter) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onMergeCounterData(counter);
		}

	}

	/**
	 * The raw databank table map is passed as is; any listener that modifies it changes what the
	 * listeners after it see.
	 */
	@Override
	public void onNewDatabankValues(Map table) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onNewDatabankValues(table);
		}

	}

	@Override
	public void onPageEnd(IPageResult Navresult) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onPageEnd(Navresult);
		}

	}

	@Override
	public void onPrepareForNewIteration() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onPrepareForNewIteration();
		}

	}

	/**
	 * Each listener receives the same AgentRunSettings object rather than a separate one.
	 */
	@Override
	public void onRCCAddRunSettings(AgentRunSettings runSettings) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onRCCAddRunSettings(runSettings);
		}
	}

	@Override
	public void onRCCRestart() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onRCCRestart();
		}

	}

	@Override
	public void onRCCSatisfiedSync() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onRCCSatisfiedSync();;
		}
	}

	@Override
	public void onRCCSetReport(boolean report) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onRCCSetReport(report);
		}
	}

	/**
	 * The boolean is forwarded unchanged; its meaning is left to the listeners.
	 */
	@Override
	public void onRCCStopVUser(boolean massStartRestore) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onRCCStopVUser(massStartRestore);
		}

	}

	@Override
	public void onStart() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onStart();;
		}

	}

	@Override
	public void onStartScript() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onStartScript();;
		}

	}

	@Override
	public void onStepEnd(IStepResult stepresult) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onStepEnd(stepresult);;
		}

	}

	@Override
	public void onTransactionEnd(IScriptResult result) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onTransactionEnd(result);;
		}
	}

	/**
	 * Forwards the step-begin event with the step result to each listener found for this VU.
	 */
	@Override
	public void onBeginStep(IStepResult stepresult) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onBeginStep(stepresult);;
		}
	}

	/**
	 * The registry is queried under the base interface, so some results may not implement
	 * IJavaAgentEventListener2; those are skipped rather than cast, since the cast would throw
	 * ClassCastException and stop delivery to the remaining listeners.
	 */
	@Override
	public void onBeforeInitialize(Object retainedObject) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (!(listener instanceof IJavaAgentEventListener2)) {
				continue;
			}
			((IJavaAgentEventListener2) listener)
					.onBeforeInitialize(retainedObject);
		}

	}

	/**
	 * Same filtering as onBeforeInitialize: only listeners implementing IJavaAgentEventListener2
	 * are told of the abort.
	 */
	@Override
	public void onAbort() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (!(listener instanceof IJavaAgentEventListener2)) {
				continue;
			}
			((IJavaAgentEventListener2) listener).onAbort();
		}
	}

	/**
	 * Base-interface-only listeners are skipped here too, so they never hear of garbage
	 * collection.
	 */
	@Override
	public void onAfterGC() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (!(listener instanceof IJavaAgentEventListener2)) {
				continue;
			}
			((IJavaAgentEventListener2) listener).onAfterGC();
		}
	}

	@Override
	public void onAfterInitialize() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (!(listener instanceof IJavaAgentEventListener2)) {
				continue;
			}
			((IJavaAgentEventListener2) listener).onAfterInitialize();
		}
	}

	@Override
	public void onAfterThinkTime() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (!(listener instanceof IJavaAgentEventListener2)) {
				continue;
			}
			((IJavaAgentEventListener2) listener).onAfterThinkTime();
		}
	}

	/**
	 * The finish notice goes only to IJavaAgentEventListener2 listeners; every matching listener
	 * still receives onFinished, which uses no such filter.
	 */
	@Override
	public void onBeforeFinish() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (!(listener instanceof IJavaAgentEventListener2)) {
				continue;
			}
			((IJavaAgentEventListener2) listener).onBeforeFinish();
		}
	}

	/**
	 * Before and after think-time notices use the same subinterface filter, so a listener sees
	 * both or neither.
	 */
	@Override
	public void onBeforeThinkTime() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (!(listener instanceof IJavaAgentEventListener2)) {
				continue;
			}
			((IJavaAgentEventListener2) listener).onBeforeThinkTime();
		}
	}

	/**
	 * The think-time result object is passed unchanged to each listener that implements
	 * IJavaAgentEventListener2.
	 */
	@Override
	public void onThinking(IThinkTimeResult ttProps) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (!(listener instanceof IJavaAgentEventListener2)) {
				continue;
			}
			((IJavaAgentEventListener2) listener).onThinking(ttProps);
		}
	}
}
