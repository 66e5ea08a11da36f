/*
 * Runs HTTP jobs concurrently inside named sections that can nest as a stack. beginConcurrent
 * pushes a section, schedule sends jobs to the topmost one, and endConcurrent waits for that
 * section's jobs, rethrows or hands on their errors, and pops it. Sections share one fixed thread
 * pool, which is rebuilt only when a larger size is needed or the old pool has shut down. The
 * current virtual user supplies settings, logging, step results and exception handling.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.oats.scripting.modules.basic.api.IVUserProvider;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.http.api.exceptions.ConcurrentException;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;

/**
 * This class contains logic that handles concurrent HTTP requests.<br>
 * It implements collection of {@link ConcurrentSection}s which in turn
 * contains code for managing collection and execution of concurrent jobs.
 */
public class ConcurrencyManager {

    /**
     * The top of the stack is the active section; only it receives jobs and only it can be ended.
     */
    private final Stack<ConcurrentSection> m_sectionsStack = new Stack<ConcurrentSection>();
    private final IVUserProvider m_vuProvider;

    /**
     * Shared by all sections; threadPoolLimit records the size the current pool was created with.
     */
    private ExecutorService m_reusedThreadPool = null;
    private int threadPoolLimit;

    public ConcurrencyManager(IVUserProvider vuProvider) {
        m_vuProvider = vuProvider;
    }

    private final IteratingVUser getVU() {
        return m_vuProvider.getCurrentVUSer();
    }
    
    /**
     * Checks whether section stack is not empty.
     * @return Whether sections stack is not empty
     */
    public boolean isConcurrent() {
        return !m_sectionsStack.isEmpty();
    }
    
    /**
     * Tests concurrent execution and adds warning to result if stack is not empty.
     * @param methodName Name of the operation reported in the warning
     * @return Whether a concurrent section is active
     */
    public boolean preventConcurrentExecution(String methodName) {
        // Reports a call not allowed inside an open section: logs a warning, adds it to the step
        // result and returns true. Nothing is thrown, so the caller decides whether to skip the
        // operation.
        if (!m_sectionsStack.isEmpty()) {
            String message = ThinBrowserResources.getLocalizedMessage("INVALID_CONCURRENT_OPERATION_IN_SECTION",
                                                                      methodName, getConcurrentSectionId());
            getVU().logger.warn(message);
            getStepResult().addWarning(message);
            
            return true;
        }
        return false;
    }  
    
    /**
     * Returns last step result.
     * @return Returns last step result
     */
    private StepResult getStepResult() {
        // Falls back to the iteration result when no step is currently running.
        Object stepResult = getVU().stepResult;
        if (stepResult == null) {
            stepResult = getVU().iterationResult;
        }
        return (StepResult) stepResult;
    }

    /**
     * Begins new concurrent section and pushes it on the sections stack.
     * @param concurrentSectionId New section ID
     */
    public void beginConcurrent(String concurrentSectionId) {
        if (concurrentSectionId == null) {
            throw new NullPointerException("concurrentSectionId");
        }
        ConcurrentSection newSection = new ConcurrentSection(concurrentSectionId);
        m_sectionsStack.push(newSection);
    }
    
    /**
     * Returns ID of currently active (latest active) concurrent section.
     * @return ID of currently active (latest active) concurrent section.
     */
    public String getConcurrentSectionId() {
        if (m_sectionsStack.empty()) {
            return null;
        }
        return m_sectionsStack.peek().getId();
    }

    /**
     * Submits job for execution in the current concurrent section.
     * @param job Job to be executed
     * @throws ConcurrentException If current section stack is empty (no active concurrent section)
     */
    public void schedule(IConcurrentJob job) throws ConcurrentException {
        if (m_sectionsStack.isEmpty()) {
            throw ConcurrentException.createNoConcurrentSectionException();
        }
        m_sectionsStack.peek().schedule(job);
    }

    /**
     * Ends current section - waits for all jobs scheduled since latest section began.
     * @param sectionId ID of the section to be ended
     * @param timeoutSeconds Timeout for waiting for all scheduled jobs execution
     * @throws ConcurrentException If there is no active concurrent section or
     *                             sectionId does not correspond to current section ID
     * @throws Exception Rethrown job exception
     */
    public void endConcurrent(String sectionId, long timeoutSeconds) throws Exception {
        // Sections end in last-in, first-out order. Naming any section other than the top one,
        // such as an outer section while an inner one is open, throws a not-found exception.
        if (m_sectionsStack.isEmpty()) {
            throw ConcurrentException.createNoConcurrentSectionException();
        }

        ConcurrentSection curSection = null;
        curSection = m_sectionsStack.peek();
        if (curSection == null || !sectionId.equals(curSection.getId())) {
            throw ConcurrentException.createConcurrentSectionNotFoundException(sectionId);
        }

        // Removal sits in finally, so the section leaves the stack even when end times out or
        // rethrows a job error.
        try {
            curSection.end(timeoutSeconds);
        } finally {
            m_sectionsStack.pop();
            if (curSection.m_executor != m_reusedThreadPool && (m_sectionsStack.isEmpty()
                    || m_sectionsStack.peek().m_executor != curSection.m_executor)) {
                curSection.m_executor.shutdown();
            }
        }
    }

    /**
     * Wraps necessary functionality for handling one concurrent section:<br>
     * <ul>
     *     <li>submitting jobs</li>
     *     <li>waiting for execution of jobs</li>
     *     <li>collecting and rethrowing job exceptions</li>
     * </ul>
     */
    private class ConcurrentSection {
        private final String m_id;
        private final List<Exception> m_concurrentExList = Collections.synchronizedList(new ArrayList<Exception>());
        private final ExecutorService m_executor;
        private final AtomicInteger m_tasksCounter = new AtomicInteger(0);

        /**
         * The pool size is the http.maxConnections setting, raised to at least 2. For example, a
         * setting of 1 gives 2 threads. With an existing 4-thread pool, a setting of 8 creates a
         * new 8-thread pool, while a later setting of 3 keeps using the 8-thread pool.
         */
        public ConcurrentSection(String id) {
        	int max_conn_num = getVU().settings.getInt("http.maxConnections");
        	max_conn_num = Math.max(2, max_conn_num);
            m_id = id;
            if (m_reusedThreadPool == null || max_conn_num > threadPoolLimit
            		|| m_reusedThreadPool.isShutdown() || m_reusedThreadPool.isTerminated()) {
            	if (m_reusedThreadPool != null && m_sectionsStack.isEmpty()) {
            	    m_reusedThreadPool.shutdown();
            	}
            	threadPoolLimit = max_conn_num;
            	// Idle threads end after a minute, so a pool left by a dropped manager keeps none.
            	ThreadPoolExecutor pool = new ThreadPoolExecutor(threadPoolLimit, threadPoolLimit,
            	        60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            	pool.allowCoreThreadTimeOut(true);
                m_reusedThreadPool = pool;
            }            
            m_executor = m_reusedThreadPool;
        }

        /**
         * Identity is the section id alone, for both hashCode and equals.
         */
        @Override
        public int hashCode() {
            return m_id.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (!(o instanceof ConcurrentSection)) {
                return false;
            }
            return m_id.equals(((ConcurrentSection) o).getId());
        }

        public String getId() {
            return m_id;
        }

        /**
         * Submits job to the executor and counts it as pending.
         * @param job Job to be executed
         */
        public void schedule(final IConcurrentJob job) {
        	// The counter goes up before submission, so end cannot see zero between scheduling and
        	// the job starting.
        	m_tasksCounter.incrementAndGet();
            Runnable wrappedJob = new Runnable() {
                @Override
                public void run() {
                    try {
                        try {
                            job.run();
                        } catch (Exception e) {
                            m_concurrentExList.add(e);
                        } catch (Throwable t) {
                            m_concurrentExList.add(new Exception(t));
                        }    
                    } finally {
                        // The decrement and notify happen under the same monitor end waits on, so
                        // a waiting end wakes as soon as a job finishes.
                        synchronized (m_tasksCounter) {
                            m_tasksCounter.decrementAndGet();
                            m_tasksCounter.notify();
                        }
                    }
                }
            };

            try {
                m_executor.submit(wrappedJob);
            }
            catch (RejectedExecutionException e) {
                getVU().logger.warn("Concurrent job not scheduled in section " + this.getId());
            }
        }

        /**
         * Waits until all submitted jobs have finished.<br>
         * In case of unfinished job(s) after timeout, exception is thrown.
         * Collected job exceptions are then handled or rethrown.
         * @param timeoutSeconds Timeout for waiting
         * @throws Exception
         */
        public void end(long timeoutSeconds) throws Exception {
            boolean terminated = false;
            // The deadline is in milliseconds. With a timeout of 0 the loop still runs once, so
            // already finished jobs count as terminated.
            long endTimeStamp = System.currentTimeMillis() + timeoutSeconds * 1000L;
            while (System.currentTimeMillis() <= endTimeStamp) {
            	if (m_tasksCounter.get() != 0) {
                    synchronized (m_tasksCounter) {
                    	// The wait is capped at 100 ms, so the counter is rechecked regularly even
                    	// if a notify is missed between the check and the wait.
                    	m_tasksCounter.wait(100);
                    }
            	}
            	else {
            		terminated = true;
            		break;
            	}
            }

            if (! terminated) {
                throw ConcurrentException.createConcurrentTimeoutException(timeoutSeconds, getId());
            }

            // Collected errors are processed in list order. Script exceptions go to the virtual
            // user's handleException, and the first other exception is rethrown, skipping any
            // after it.
            for (Exception ex : m_concurrentExList) {
                if (! (ex instanceof AbstractScriptException)) {
                    throw ex;
                }
                getVU().handleException((AbstractScriptException)ex);
            }
        }
    }
}
