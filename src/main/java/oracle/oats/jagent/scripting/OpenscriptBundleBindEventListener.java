/*
 * Forwards each agent event to the event listeners that are registered as OSGi services for one
 * virtual user id. Every callback first asks the command-line plug-in's bundle context for
 * IJavaAgentEventListener services whose VUserID property equals the id given to the constructor.
 * It then calls the same method on each of them in lookup order. The lookup is repeated for every
 * event, so services added or removed between events are picked up by the next one. Callbacks of
 * the second listener interface reach only services that also implement that interface.
 */
package oracle.oats.jagent.scripting;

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
import oracle.oats.jwgPro.CommandlineBundleBindEventListener;
import oracle.oats.jwgPro.CommandlinePlugin;
import oracle.oats.util.workpool.Master;

import org.apache.log4j.Logger;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class OpenscriptBundleBindEventListener  implements IJavaAgentEventListener2 {
	/**
	 * The logger is named after CommandlineBundleBindEventListener, so this class logs under that
	 * category.
	 */
	public static final Logger logger = Logger.getLogger(
			CommandlineBundleBindEventListener.class.getName());

	/**
	 * Service property key matched by the lookup filter.
	 */
	public static final String VUSER_ID = "VUserID"; //$NON-NLS-1$

	/**
	 * Set once in the constructor. With the value 1 that EntryPoint passes, the filter becomes
	 * "(VUserID=1)".
	 */
	private int m_vuID;

	/**
	 * Ctr
	 * 
	 * @param vuID
	 */
	public OpenscriptBundleBindEventListener(int vuID) {
		m_vuID = vuID;
	}

	/**
	 * Builds an OSGi filter from the id, for example "(VUserID=1)" for id 1. When no service
	 * matches, getServiceReferences returns null and an empty list comes back. Each service object
	 * is added to the list and its reference is released at once with ungetService. If the lookup
	 * throws, for example on a bad filter, the error is logged and the listeners gathered so far
	 * are returned.
	 */
	@SuppressWarnings("rawtypes")
	private List<IJavaAgentEventListener> getRegisteredEventListeners() {
		List<IJavaAgentEventListener> registeredListeners = new ArrayList<IJavaAgentEventListener>();

		// This call is outside the try, so the plug-in and its bundle context must already exist
		// for any event to be delivered.
		BundleContext bc = CommandlinePlugin.getDefault().getBundleContext();
		try {
			ServiceReference[] res = bc.getServiceReferences(
					IJavaAgentEventListener.class.getName(), "(" + VUSER_ID //$NON-NLS-1$
							+ "=" + m_vuID + ")"); //$NON-NLS-1$ //$NON-NLS-2$
			if (res != null) {
				IJavaAgentEventListener eventListener;
				for (ServiceReference re : res) {
					eventListener = (IJavaAgentEventListener) bc.getService(re);
					registeredListeners.add(eventListener);
					bc.ungetService(re);
				}
			} else {
				return registeredListeners;
			}
		} catch (Exception e) {
			logger.error("Failed to get the registered " //$NON-NLS-1$
					+ IJavaAgentEventListener.class.getSimpleName(), e);
		}
		return registeredListeners;
	}

	/**
	 * All forwarding methods follow this loop. An exception from one listener ends the loop, so
	 * later listeners miss the event, and the exception propagates to the caller.
	 */
	@Override
	public void onFailOneTransaction(IScriptResult scriptResult) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onFailOneTransaction(scriptResult);
		}
	}

	@Override
	public void onFinished(long lastTimeFinish) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onFinished(lastTimeFinish);
		}
	}

	@Override
	public void onHitsEnd(INavResult navResult) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onHitsEnd(navResult);
		}
	}

	/**
	 * All five arguments go to each listener unchanged.
	 */
	@Override
	public void onInitialize(AbstractJavaAgent vu, Master threadPool,
			AgentInfoVUser infor, IDBManagers dbManagers,
			AbstractController controller) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onInitialize(vu, threadPool, infor, dbManagers,
					controller);
		}

	}

	@Override
	public void onIterationBegin(IScriptResult iterationResult) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onIterationBegin(iterationResult);
		}
	}

	@Override
	public void onIterationEnd(IScriptResult iterationResult) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onIterationEnd(iterationResult);
		}

	}

	@Override
	public void onMergeCounterData(ICounter mergeTo) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onMergeCounterData(mergeTo);
		}
	}

	/**
	 * The raw databank map is passed through as is, without copying or type checks.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void onNewDatabankValues(Map dbTable) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onNewDatabankValues(dbTable);
		}
	}

	@Override
	public void onPageEnd(IPageResult pageResult) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onPageEnd(pageResult);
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
	 * Run settings and the other RCC commands below are forwarded unchanged, with no filtering.
	 */
	@Override
	public void onRCCAddRunSettings(AgentRunSettings newRunSettings) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onRCCAddRunSettings(newRunSettings);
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
			listeners.get(i).onRCCSatisfiedSync();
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
	 * The soft flag goes unchanged to every listener.
	 */
	@Override
	public void onRCCStopVUser(boolean soft) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onRCCStopVUser(soft);
		}
	}

	@Override
	public void onStart() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onStart();
		}
	}

	@Override
	public void onStartScript() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onStartScript();
		}
	}

	@Override
	public void onStepEnd(IStepResult stepResult) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onStepEnd(stepResult);
		}
	}

	@Override
	public void onTransactionEnd(IScriptResult scriptResult) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onTransactionEnd(scriptResult);
		}
	}

	@Override
	public void onBeginStep(IStepResult stepResult) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onBeginStep(stepResult);
		}
	}

	/**
	 * From here on, each callback belongs to the second interface, so services that implement only
	 * the first one are skipped without notice.
	 */
	@Override
	public void onBeforeInitialize(Object retainedSize) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (listener instanceof IJavaAgentEventListener2)
				((IJavaAgentEventListener2) listener)
						.onBeforeInitialize(retainedSize);
		}
	}

	/**
	 * A stop handled by ControllerListener reaches the agent listeners through onAbort, but here
	 * only services of the second interface receive it.
	 */
	@Override
	public void onAbort() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (listener instanceof IJavaAgentEventListener2)
				((IJavaAgentEventListener2) listener).onAbort();
		}
	}

	@Override
	public void onAfterGC() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (listener instanceof IJavaAgentEventListener2)
				((IJavaAgentEventListener2) listener).onAfterGC();
		}
	}

	@Override
	public void onAfterInitialize() {

		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (listener instanceof IJavaAgentEventListener2)
				((IJavaAgentEventListener2) listener).onAfterInitialize();
		}
	}

	@Override
	public void onAfterThinkTime() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (listener instanceof IJavaAgentEventListener2)
				((IJavaAgentEventListener2) listener).onAfterThinkTime();
		}
	}

	/**
	 * The finish sequence splits here: onBeforeFinish reaches only second-interface services,
	 * while onFinished above reaches every registered listener.
	 */
	@Override
	public void onBeforeFinish() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (listener instanceof IJavaAgentEventListener2) {
				((IJavaAgentEventListener2) listener).onBeforeFinish();
			}
		}

	}

	/**
	 * onBeforeThinkTime, onThinking and onAfterThinkTime together bracket a think time, and each
	 * one reaches only second-interface services.
	 */
	@Override
	public void onBeforeThinkTime() {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (listener instanceof IJavaAgentEventListener2) {
				((IJavaAgentEventListener2) listener).onBeforeThinkTime();
			}
		}
	}

	/**
	 * The think time result object is passed to each listener without being copied.
	 */
	@Override
	public void onThinking(IThinkTimeResult thinkTimeResult) {
		List<IJavaAgentEventListener> listeners = getRegisteredEventListeners();
		for (int i = 0; i < listeners.size(); i++) {
			IJavaAgentEventListener listener = listeners.get(i);
			if (listener instanceof IJavaAgentEventListener2) {
				((IJavaAgentEventListener2) listener).onThinking(thinkTimeResult);
			}
		}
	}
}
