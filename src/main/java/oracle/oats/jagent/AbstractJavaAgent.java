/*
 * Gives a virtual-user agent a base that passes each lifecycle callback on to pluggable event
 * listeners. Listeners come from class names in the script package manifests via
 * initializeEventListeners, or are added directly, and all of them sit in one private helper. The
 * helper copies its listener array on every change and calls the listeners one at a time under a
 * single lock. IJavaAgent_Initialize must run before IJavaAgent_Start, because Start uses the
 * controller that Initialize stores. Many query methods here return fixed defaults such as 0, null
 * or false.
 */
package oracle.oats.jagent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import oracle.oats.agent.report.StatusPollReport;
import oracle.oats.common.vulogging.report.IReport;
import oracle.oats.jagent.counter.ICounter;
import oracle.oats.jagent.exception.JavaAgentException;
import oracle.oats.jagent.exception.LicenseException;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.jagent.results.IThinkTimeResult;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.util.workpool.Master;

import org.apache.log4j.Logger;

public abstract class AbstractJavaAgent {

	/**
	 * The single dispatcher that every forwarding IJavaAgent_ callback uses. It is built with the
	 * agent, so listeners can be registered before IJavaAgent_Initialize runs.
	 */
	private EventListenerHelper m_eventListener = new EventListenerHelper();
	private Logger g_logger = Logger.getLogger(AbstractJavaAgent.class
			.getName());

    /**
     * Stored by IJavaAgent_Initialize before the controller check, so it is set even when that
     * call then throws. IJavaAgent_Start reads it, so calling Start first throws
     * NullPointerException.
     */
    private AbstractController controller;
	/**
	 * Defaults to 0; this class only stores and returns it.
	 */
	private int skipIterations;

    /**
     * Registers listeners in manifest order, so they receive events in that order. A null package,
     * a null manifest or a null listener list is skipped, not treated as an error.
     */
    public void initializeEventListeners(AgentInfoVUser info)
			throws JavaAgentException {

		ScriptPackage[] packages = info.getScriptPackages();

		for (int j = 0; j < packages.length; j++) {
			ScriptPackage scriptPackage = packages[j];

			if (scriptPackage == null) {
				continue;
			}

			if (scriptPackage.getScriptManifest() == null) {
				continue;
			}

			String[] listeners = scriptPackage.getScriptManifest()
					.getJavaAgentEventListeners();

			if (listeners == null) {
				continue;
			}

			for (int i = 0; i < listeners.length; i++) {

				try {

					// Class.forName resolves the name with the loader that defined this class.
					// newInstance needs an accessible no-argument constructor.
					Class clsListener = Class.forName(listeners[i]);

					addEventListener((IJavaAgentEventListener) clsListener
							.newInstance());

				} catch (Error e) {
					// Errors such as NoClassDefFoundError are logged and rethrown unchanged, not
					// wrapped.
					g_logger.error("Failed to add event listener "
							+ listeners[i], e);
					throw e;
				} catch (Exception e) {
					// Any other failure is wrapped, such as ClassNotFoundException, or
					// ClassCastException when the class does not implement
					// IJavaAgentEventListener. The first failure stops the loop, and listeners
					// added before it stay registered.
					g_logger.error("Failed to add event listener "
							+ listeners[i], e);
					throw new JavaAgentException(
							"Failed to add event listener " + listeners[i], e);
				}
			}
		}
	}

	public void IJavaAgent_Initialize(Master threadPool, AgentInfoVUser info,
                                      IDBManagers dbManagers, AbstractController controller) throws JavaAgentException {
        this.controller = controller;
        // The match is on the exact runtime class name, so a subclass of a listed controller
        // passes only when the run setting "customizedController" holds its own name. For example,
        // a controller named in that property is accepted; any other name leads to the exception.
        String controllerName = controller.getClass().getName();
        if (controllerName != null
                && ("oracle.oats.jagent.cntlproxy.controller.AgentController"
                        .equals(controllerName)
                || "oracle.oats.jwgPro.JWGController".equals(controllerName)
                || "oracle.oats.jagent.scripting.ScriptingController"
                        .equals(controllerName))) {
            m_info = info;
        } else {
            String customizedController = info.getRunSettings().getProperty(
                    "customizedController");
            if (controllerName != null && controllerName.equals(customizedController)) {
                m_info = info;
            } else {
                // On rejection m_info stays null and no listener receives onInitialize.
                throw new LicenseException(
                        "The specified controller is not supported.");
            }
        }
        // m_info is assigned before this dispatch, so listeners calling IJavaAgent_GetInfo inside
        // onInitialize see the new info.
        m_eventListener.onInitialize(this, threadPool, info, dbManagers,
                controller);
    }

	/**
	 * Null until IJavaAgent_Initialize accepts the controller.
	 */
	private AgentInfoVUser m_info;

	public AgentInfoVUser IJavaAgent_GetInfo() {
		return m_info;
	}

	public void IJavaAgent_Start() throws JavaAgentException {
        // The controller is asked to check out with an argument of 1 before any listener hears
        // onStart. If this call throws, onStart is not dispatched.
        controller.checkout(1);
		m_eventListener.onStart();
	}

	/**
	 * Ignores the reports here; the method is not final, so a subclass may handle them.
	 */
	public void IJavaAgent_HandleStatusPollReport(List<IReport> reports) {
	}

	public void IJavaAgent_OnNewDatabankValues(Map dbTable)
			throws JavaAgentException {
		m_eventListener.onNewDatabankValues(dbTable);
	}

	public void IJavaAgent_OnStartScript() {
		m_eventListener.onStartScript();
	}

	public void IJavaAgent_MergeCounterData(ICounter mergeTo) {
		m_eventListener.onMergeCounterData(mergeTo);
	}

	/**
	 * Always 0 here; a subclass can override it to report a real iteration count.
	 */
	public int IJavaAgent_GetIterationNum() {
        return 0;
	}

	public void IJavaAgent_OnTransactionEnd(IScriptResult scriptResult) {
		m_eventListener.onTransactionEnd(scriptResult);
	}

	public void IJavaAgent_OnIterationBegin(IScriptResult iterationResult) {
		m_eventListener.onIterationBegin(iterationResult);
	}

	public void IJavaAgent_OnBeforeInitialize(Object retainedObject) {
		m_eventListener.onBeforeInitialize(retainedObject);
	}

	public void IJavaAgent_OnAfterInitialize() {
		m_eventListener.onAfterInitialize();
	}

	public void IJavaAgent_OnAbort() {
		m_eventListener.onAbort();
	}

	public void IJavaAgent_OnIterationEnd(IScriptResult iterationResult) {
		m_eventListener.onIterationEnd(iterationResult);
	}

	public void IJavaAgent_OnBeforeFinish() {
		m_eventListener.onBeforeFinish();
	}

	public void IJavaAgent_OnFinished(long lastTimeFinish) {
		m_eventListener.onFinished(lastTimeFinish);
	}

	public void IJavaAgent_OnPageEnd(IPageResult pageResult) {
		m_eventListener.onPageEnd(pageResult);
	}

	public void IJavaAgent_OnStepEnd(IStepResult stepResult) {
        m_eventListener.onStepEnd(stepResult);
    }

	public void IJavaAgent_OnBeginStep(IStepResult stepResult) {
		m_eventListener.onBeginStep(stepResult);
	}

	public void IJavaAgent_OnHitsEnd(INavResult navResult) {
		m_eventListener.onHitsEnd(navResult);
	}

	public void IJavaAgent_OnThinking(IThinkTimeResult thinkTimeResult) {
		m_eventListener.onThinking(thinkTimeResult);
	}

	public void IJavaAgent_OnBeforeThinkTime() {
		m_eventListener.onBeforeThinkTime();
	}

	public void IJavaAgent_OnAfterThinkTime() {
		m_eventListener.onAfterThinkTime();
	}

	public void IJavaAgent_FailOneTransaction(IScriptResult scriptResult) {
		m_eventListener.onFailOneTransaction(scriptResult);
    }

	/**
	 * Returns null here; a subclass can supply an identifier.
	 */
	public String IJavaAgent_GetVUserID() {
        return null;
	}

	/**
	 * Never asks the caller to stop, whatever times or iteration number are passed.
	 */
	public boolean IJavaAgent_shouldIStop(long startTime, long now,
                                          int iterationNum) {
		return false;
	}

	public int IJavaAgent_GetSkipIterations() {
		return skipIterations;
	}

	/**
	 * No range check: negative or zero values are stored as given.
	 */
	public void IJavaAgent_SetSkipIterations(int number) {
		skipIterations = number;

	}

	/**
	 * Both completion queries always report false here.
	 */
	public boolean IJavaAgent_IsAllDone() {
		return false;
	}

	public boolean IJavaAgent_IsAlmostDone() {
		return false;
	}

	/**
	 * Returns true whatever the listeners do. A listener exception still escapes, so a false
	 * result never occurs.
	 */
	public boolean IJavaAgent_RCCSetReport(boolean bReport) {
		m_eventListener.onRCCSetReport(bReport);
		return true;
	}

	public boolean IJavaAgent_RCCAddRunSettings(AgentRunSettings runSettings) {
		m_eventListener.onRCCAddRunSettings(runSettings);
		return true;
	}

	public boolean IJavaAgent_RCCStopVUser(boolean soft) {
		m_eventListener.onRCCStopVUser(soft);
		return true;
	}

	public boolean IJavaAgent_RCCSatisfiedSync() {
		m_eventListener.onRCCSatisfiedSync();
		return true;
	}

	public boolean IJavaAgent_RCCRestart() {
		m_eventListener.onRCCRestart();
		return true;
	}

	/**
	 * Listeners are told first, then true is returned unconditionally.
	 */
	public boolean IJavaAgent_PrepareForNewIteration() {
		m_eventListener.onPrepareForNewIteration();
		return true;
	}

	public void IJavaAgent_SetCounterManager(ICounter counterManager) {
	}

	/**
	 * Both the counter manager setter and getter are inert here: a value set is dropped and the
	 * getter returns null.
	 */
	public ICounter IJavaAgent_GetCounterManager() {
		return null;
	}

	public StatusPollReport IJavaAgent_GetStatusPollReport() {
        return null;
	}

	/**
	 * Final, so subclasses cannot bypass the helper's lock and copy-on-write list.
	 */
	public final void addEventListener(IJavaAgentEventListener e) {
		m_eventListener.addEventListener(e);
	}

	public final void removeEventListener(IJavaAgentEventListener e) {
		m_eventListener.removeEventListener(e);
	}

	// Delegates calls to event listener along with additional methods for
	// adding and removing listeners.
	private class EventListenerHelper implements IJavaAgentEventListener2 {

		/**
		 * Guards both changes to the listener array and whole dispatch loops, so an add or remove
		 * from another thread waits until the current event has reached every listener.
		 */
		private final ReentrantLock m_eventListenersLock = new ReentrantLock();
		/**
		 * Never null; starts empty, so dispatching before any listener is added does nothing.
		 */
		private IJavaAgentEventListener[] m_eventListeners = new IJavaAgentEventListener[0];

		public EventListenerHelper() {

		}

		public final void addEventListener(IJavaAgentEventListener e) {
			m_eventListenersLock.lock();

			try {

				// Builds a copy one slot longer rather than changing the shared array. No
				// duplicate check is made: adding the same listener twice makes it receive every
				// event twice.
				IJavaAgentEventListener[] newList = new IJavaAgentEventListener[m_eventListeners.length + 1];

				for (int i = 0; i < m_eventListeners.length; i++) {
					newList[i] = m_eventListeners[i];
				}

				newList[newList.length - 1] = e;

				m_eventListeners = newList;

			} finally {
				m_eventListenersLock.unlock();
			}
		}

		/**
		 * Removes every entry equal to e, so a listener added twice is dropped entirely. If e is
		 * absent, an equal-length copy replaces the array.
		 */
		public final void removeEventListener(IJavaAgentEventListener e) {
			m_eventListenersLock.lock();

			try {
				ArrayList<IJavaAgentEventListener> newList = new ArrayList<IJavaAgentEventListener>(
						m_eventListeners.length);

				for (int i = 0; i < m_eventListeners.length; i++) {
					// equals is called on the stored listener with e as the argument, so a stored
					// listener's own equals decides what counts as a match.
					if (!m_eventListeners[i].equals(e)) {
						newList.add(m_eventListeners[i]);
					}
				}

				m_eventListeners = newList
						.toArray(new IJavaAgentEventListener[newList.size()]);

			} finally {
				m_eventListenersLock.unlock();
			}
		}

		/**
		 * Every dispatch method follows this pattern. The loop re-reads the field each pass, and
		 * the lock is reentrant, so a listener that adds a listener from the same thread makes the
		 * newcomer receive the current event too. If a listener throws, the rest are skipped and
		 * the finally still releases the lock.
		 */
		public void onMergeCounterData(ICounter mergeTo) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onMergeCounterData(mergeTo);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onNewDatabankValues(Map dbTable) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onNewDatabankValues(dbTable);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onFailOneTransaction(IScriptResult scriptResult) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onFailOneTransaction(scriptResult);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		/**
		 * Unlike the base-interface events, this one reaches only listeners that also implement
		 * IJavaAgentEventListener2; plain listeners are silently skipped.
		 */
		public void onBeforeFinish() {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					if (m_eventListeners[i] instanceof IJavaAgentEventListener2) {
						((IJavaAgentEventListener2) m_eventListeners[i])
								.onBeforeFinish();
					}
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onFinished(long lastTimeFinish) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onFinished(lastTimeFinish);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onHitsEnd(INavResult navResult) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onHitsEnd(navResult);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		/**
		 * Each listener receives the agent itself as vu, along with the same pool, info, databank
		 * managers and controller passed to IJavaAgent_Initialize.
		 */
		public void onInitialize(AbstractJavaAgent vu, Master threadPool,
                                 AgentInfoVUser info, IDBManagers dbManagers,
                                 AbstractController controller) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onInitialize(vu, threadPool, info,
							dbManagers, controller);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onIterationEnd(IScriptResult iterationResult) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onIterationEnd(iterationResult);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onPageEnd(IPageResult pageResult) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onPageEnd(pageResult);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		/**
		 * Runs before IJavaAgent_PrepareForNewIteration returns true, so the caller sees that true
		 * only after every listener has finished.
		 */
		public void onPrepareForNewIteration() {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onPrepareForNewIteration();
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onRCCRestart() {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onRCCRestart();
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onRCCSatisfiedSync() {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onRCCSatisfiedSync();
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onRCCSetReport(boolean bReport) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onRCCSetReport(bReport);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onRCCAddRunSettings(AgentRunSettings runSettings) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onRCCAddRunSettings(runSettings);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		/**
		 * The soft flag passes through unchanged from IJavaAgent_RCCStopVUser.
		 */
		public void onRCCStopVUser(boolean soft) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onRCCStopVUser(soft);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		/**
		 * Called from IJavaAgent_Start only after the controller checkout succeeds.
		 */
		public void onStart() {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onStart();
				}

			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onStartScript() {
			m_eventListenersLock.lock();

			try {

				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onStartScript();
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onTransactionEnd(IScriptResult scriptResult) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onTransactionEnd(scriptResult);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onStepEnd(IStepResult stepResult) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onStepEnd(stepResult);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onIterationBegin(IScriptResult iterationResult) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onIterationBegin(iterationResult);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		/**
		 * The retained object reaches only IJavaAgent_Listener2 implementers; it is passed as
		 * given, including null.
		 */
		public void onBeforeInitialize(Object retainedObject) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					if (m_eventListeners[i] instanceof IJavaAgentEventListener2) {
						((IJavaAgentEventListener2) m_eventListeners[i])
								.onBeforeInitialize(retainedObject);
					}
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onAfterInitialize() {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					if (m_eventListeners[i] instanceof IJavaAgentEventListener2) {
						((IJavaAgentEventListener2) m_eventListeners[i])
								.onAfterInitialize();
					}
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		/**
		 * Like the other abort and finish notices from the extended interface, this one skips
		 * listeners that implement only the base interface.
		 */
		public void onAbort() {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					if (m_eventListeners[i] instanceof IJavaAgentEventListener2) {
						((IJavaAgentEventListener2) m_eventListeners[i])
								.onAbort();
					}
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onBeginStep(IStepResult stepResult) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					m_eventListeners[i].onBeginStep(stepResult);
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		/**
		 * Think-time results go only to extended listeners, while step and page results go to
		 * every listener.
		 */
		public void onThinking(IThinkTimeResult thinkTimeResult) {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					if (m_eventListeners[i] instanceof IJavaAgentEventListener2) {
						((IJavaAgentEventListener2) m_eventListeners[i])
								.onThinking(thinkTimeResult);
					}
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		/**
		 * Dispatched only to extended listeners, in the same locked loop as the other events.
		 */
		public void onAfterGC() {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					if (m_eventListeners[i] instanceof IJavaAgentEventListener2) {
						((IJavaAgentEventListener2) m_eventListeners[i])
								.onAfterGC();
					}
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		public void onAfterThinkTime() {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					if (m_eventListeners[i] instanceof IJavaAgentEventListener2) {
						((IJavaAgentEventListener2) m_eventListeners[i])
								.onAfterThinkTime();
					}
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}

		/**
		 * Paired with onAfterThinkTime; both reach only extended listeners, in registration order.
		 */
		public void onBeforeThinkTime() {
			m_eventListenersLock.lock();

			try {
				for (int i = 0; i < m_eventListeners.length; i++) {
					if (m_eventListeners[i] instanceof IJavaAgentEventListener2) {
						((IJavaAgentEventListener2) m_eventListeners[i])
								.onBeforeThinkTime();
					}
				}
			} finally {
				m_eventListenersLock.unlock();
			}
		}
	}
}
