/*
 * Fans out agent lifecycle, result and controller events to a set of registered listeners, acting
 * as one listener to the caller. The set is held as an immutable array that is replaced, never
 * changed in place: addListener and removeListener build a new array under a lock, while every
 * dispatch method reads the volatile field without locking. Each event goes to the listeners in
 * the order they were added. The callbacks from IJavaAgentEventListener2 reach only the listeners
 * that implement that interface; the rest are skipped.
 */
package oracle.oats.jagent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import oracle.oats.jagent.counter.ICounter;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.jagent.results.IThinkTimeResult;
import oracle.oats.util.workpool.Master;

/**
 * Aggregates a collection of IJavaAgentEventListener objects as a single
 * listener object.
 */
public class AggregateJavaAgentEventListener implements IJavaAgentEventListener2{
	
    /**
     * The array of all registered listeners
     */
	private volatile IJavaAgentEventListener[] m_listeners = new IJavaAgentEventListener[0];
	/**
	 * Serializes writers only, so two concurrent add or remove calls cannot both copy the same old
	 * array and lose one change; dispatch never takes this lock.
	 */
	private ReentrantLock m_listenersLock = new ReentrantLock();

	/**
	 * Copies the current listeners and appends the new one at the end, so registration order is
	 * dispatch order; adding the same instance again leaves the array unchanged.
	 */
	public void addListener(final IJavaAgentEventListener newListener)
	{
	    m_listenersLock.lock();
	    try {
            List<IJavaAgentEventListener> newListeners = new ArrayList<IJavaAgentEventListener>();
    
            for (final IJavaAgentEventListener listener : m_listeners) {
                // Identity, not equals, decides duplicates, so two distinct but equal listeners
                // are both kept; the return still runs the finally block, so the lock is released.
                if (listener == newListener) {
                    // no need to add
                    return;
                }
    
                newListeners.add(listener);
            }
            newListeners.add(newListener);
            // Publishing a fresh array means a dispatch already looping over the old one finishes
            // with the old set, and the volatile write makes the new set visible to later events.
            m_listeners = newListeners.toArray(new IJavaAgentEventListener[newListeners.size()]);
        } finally  {
            m_listenersLock.unlock();
        }
	}

	/**
	 * Rebuilds the array without every entry identical to the argument; if the listener was never
	 * added, the result holds the same listeners in the same order.
	 */
	public void removeListener(final IJavaAgentEventListener listenerToRemove)
	{
	    m_listenersLock.lock();
	    try {
            List<IJavaAgentEventListener> newListeners = new ArrayList<IJavaAgentEventListener>();
    
            for (final IJavaAgentEventListener listener : m_listeners) {
                if (listener != listenerToRemove) {
                    newListeners.add(listener);
                }
            }
            // Replaced even when nothing was removed, which is harmless because readers only ever
            // see a complete array.
            m_listeners = newListeners.toArray(new IJavaAgentEventListener[newListeners.size()]);
        } finally {
            m_listenersLock.unlock();
        }
	}
	
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onFailOneTransaction(oracle.oats.jagent.results.IScriptResult)
	 */
	public void onFailOneTransaction(IScriptResult scriptResult) {
		// The enhanced for reads m_listeners once, so a listener added or removed during this loop
		// only affects later events; an exception thrown by one listener propagates and the
		// listeners after it are not called for this event.
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onFailOneTransaction(scriptResult);
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onFinished(long)
	 */
	public void onFinished(long lastTimeFinish) {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onFinished(lastTimeFinish);
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onHitsEnd(oracle.oats.jagent.results.INavResult)
	 */
	public void onHitsEnd(INavResult navResult) {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onHitsEnd(navResult);
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onInitialize(oracle.oats.jagent.AbstractJavaAgent,
	 *      oracle.oats.util.workpool.Master, oracle.oats.jagent.ivus.AgentInfoVUser, oracle.oats.jagent.IDBManagers,
	 *      oracle.oats.jagent.AbstractController)
	 */
	public void onInitialize(AbstractJavaAgent vu,
			oracle.oats.util.workpool.Master threadPool,
			AgentInfoVUser infor,
			IDBManagers dbManagers,
			AbstractController controller) {
		// Passes the same agent, thread pool, agent info, databank managers and controller to each
		// listener unchanged, in registration order.
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onInitialize(vu, threadPool, infor, dbManagers, controller);
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onIterationBegin(oracle.oats.jagent.results.IScriptResult)
	 */
	public void onIterationBegin(IScriptResult iterationResult) {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onIterationBegin(iterationResult);
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onIterationEnd(oracle.oats.jagent.results.IScriptResult)
	 */
	public void onIterationEnd(IScriptResult iterationResult) {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onIterationEnd(iterationResult);
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onMergeCounterData(oracle.oats.jagent.counter.ICounter)
	 */
	public void onMergeCounterData(ICounter mergeTo) {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onMergeCounterData(mergeTo);
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onNewDatabankValues(java.util.Map)
	 */
	public void onNewDatabankValues(Map dbTable) {
		for(IJavaAgentEventListener listener : m_listeners) {
			// The raw Map is handed through as is; every listener receives the same instance.
			listener.onNewDatabankValues(dbTable);
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onPageEnd(oracle.oats.jagent.results.IPageResult)
	 */
	public void onPageEnd(IPageResult pageResult) {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onPageEnd(pageResult);
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onPrepareForNewIteration()
	 */
	public void onPrepareForNewIteration() {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onPrepareForNewIteration();
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onRCCRestart()
	 */
	public void onRCCRestart() {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onRCCRestart();
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onRCCSatisfiedSync()
	 */
	public void onRCCSatisfiedSync() {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onRCCSatisfiedSync();
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onRCCSetReport(boolean)
	 */
	public void onRCCSetReport(boolean bReport) {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onRCCSetReport(bReport);
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onRCCAddRunSettings(oracle.oats.jagent.AgentRunSettings)
	 */
	public void onRCCAddRunSettings(AgentRunSettings newRunSettings) {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onRCCAddRunSettings(newRunSettings);
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onRCCStopVUser(boolean)
	 */
	public void onRCCStopVUser(boolean soft) {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onRCCStopVUser(soft);
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onStart()
	 */
	public void onStart() {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onStart();
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onStartScript()
	 */
	public void onStartScript() {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onStartScript();
		}
	}
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onTransactionEnd(oracle.oats.jagent.results.IScriptResult)
	 */
	public void onTransactionEnd(IScriptResult scriptResult) {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onTransactionEnd(scriptResult);
		}
	}
	
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onStepEnd(oracle.oats.jagent.results.IStepResult)
	 */
	public void onStepEnd(IStepResult stepResult) {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onStepEnd(stepResult);
		}
	}
	
	/**
	 * @see oracle.oats.jagent.IJavaAgentEventListener#onBeginStep(oracle.oats.jagent.results.IStepResult)
	 */
	public void onBeginStep(IStepResult stepResult) {
		for(IJavaAgentEventListener listener : m_listeners) {
			listener.onBeginStep(stepResult);
		}
	}
	
	/**
	 * Same fan-out as above, but listeners that implement only the base interface do not receive
	 * this callback.
	 */
	public void onBeforeInitialize(Object retainedObject) {
                for(IJavaAgentEventListener listener : m_listeners) {
                	if (listener instanceof IJavaAgentEventListener2) {
                		((IJavaAgentEventListener2)listener).onBeforeInitialize(retainedObject);
                	}
                }
    }
    
    /**
     * Only IJavaAgentEventListener2 implementers are told of an abort; base listeners get no
     * notice here.
     */
    public void onAbort() {
        for(IJavaAgentEventListener listener : m_listeners) {
        	if (listener instanceof IJavaAgentEventListener2) {
        		((IJavaAgentEventListener2)listener).onAbort();
        	}
        }
    }
    
    public void onAfterGC() {
        for(IJavaAgentEventListener listener : m_listeners) {
        	if (listener instanceof IJavaAgentEventListener2) {
        		((IJavaAgentEventListener2)listener).onAfterGC();
        	}
        }
    }
    
    
    public void onAfterInitialize() {
        for(IJavaAgentEventListener listener : m_listeners) {
        	if (listener instanceof IJavaAgentEventListener2) {
        		((IJavaAgentEventListener2)listener).onAfterInitialize();
        	}
        }
    }
    
    public void onAfterThinkTime() {
        for(IJavaAgentEventListener listener : m_listeners) {
        	if (listener instanceof IJavaAgentEventListener2) {
        		((IJavaAgentEventListener2)listener).onAfterThinkTime();
        	}
        }
    }
    
    
    public void onBeforeFinish() {
        for(IJavaAgentEventListener listener : m_listeners) {
        	if (listener instanceof IJavaAgentEventListener2) {
        		((IJavaAgentEventListener2)listener).onBeforeFinish();
        	}
        }
    }
    
    
    public void onBeforeThinkTime() {
        for(IJavaAgentEventListener listener : m_listeners) {
        	if (listener instanceof IJavaAgentEventListener2) {
        		((IJavaAgentEventListener2)listener).onBeforeThinkTime();
        	}
        }
    }
    
    /**
     * The think time result is delivered only to IJavaAgentEventListener2 implementers, in
     * registration order.
     */
    public void onThinking(IThinkTimeResult thinkTimeResult) {
        for(IJavaAgentEventListener listener : m_listeners) {
        	if (listener instanceof IJavaAgentEventListener2) {
        		((IJavaAgentEventListener2)listener).onThinking(thinkTimeResult);
        	}
        }
    }
}
