/*
 * Supplies cache-backed iterators over jobs, their operations and operation resources, each built
 * from the workbench's cache support: the cache manager, order provider and cache. The workbench's
 * backend fills and changes that cache. init runs the backend filter with the current filter
 * criteria, and commit, rollback, rollback to sysdate and post delegate to the backend
 * transaction. Those four calls share one fullRefresher callback, which refreshes the cache
 * manager fully. resetUIState clears UI state on its own thread and reports through a Progress. A
 * private helper can instead place a small fixed job hierarchy straight into the cache.
 */
package oracle.apps.wps.gantt.client.data;

import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.fnd.util.ExceptionalRunnable;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wps.components.common.cache.ElementStateChunk;
import oracle.apps.wps.components.common.cache.LowerBoundSentinelChunk;
import oracle.apps.wps.components.common.cache.UpperBoundSentinelChunk;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.common.cache.JobChunk1;
import oracle.apps.wps.gantt.common.cache.JobComparableChunk;
import oracle.apps.wps.gantt.common.cache.OperationChunk1;
import oracle.apps.wps.gantt.common.cache.OperationComparableChunk;
import oracle.apps.wps.gantt.common.cache.ResourceChunk1;
import oracle.apps.wps.gantt.common.cache.ResourceComparableChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.apps.wps.gantt.common.data.ViewBy;

public class CacheDataIteratorFactory implements DataIteratorFactory
{
    public static final String RCS_ID = "$Header: CacheDataIteratorFactory.java 120.0 2005/05/24 17:35:59 appldev noship $";

    /**
     * Passed to every iterator this factory creates; cacheFakeInit uses a local of the same name
     * taken from cache support instead.
     */
    private User user;
    /**
     * Looked up on every call, so each iterator gets whatever cache manager, order provider and
     * cache the workbench holds when it is created.
     */
    private SchedulerWorkbench workbench;

    public CacheDataIteratorFactory(SchedulerWorkbench workbench, User user)
    {
        this.workbench = workbench;
        this.user = user;
    }

    /**
     * Calls backend's filter to pull all the information
     * from the server.
     */
    public Progress init()
    {
        ViewBy viewBy = workbench.getFilter().getFilterCriteria();
        // InternalError is an Error rather than an Exception, so callers catching Exception will
        // not stop it.
        if (viewBy == null) throw new java.lang.InternalError("We need filter to initiate data.");
        // Populate the cache through the back end.
        return workbench.getBackend().getFilter().filter(viewBy);
    }

    // Useful for simulating everything in the cache.
    private Progress cacheFakeInit()
    {
        // Puts in job 100, operations 10 and 20 under it, and resource 10 under operation 20, each
        // with comparable and value chunks plus bounding sentinels; it always returns null.
        LockingRandomlyAccessable cache = workbench.getCacheSupport().getCache();
        User user = workbench.getCacheSupport().getUser();
        try
        {
            JobPrimaryKey jobPK = new JobPrimaryKey(100);

            // Insert Job Key
            ElementStateChunk jobKeyChunk = new ElementStateChunk(jobPK);
            Object[] states = { new Long(System.currentTimeMillis()) };

            // Insert Job Comparable
            JobComparableChunk jobCompChunk = new JobComparableChunk(jobPK);
            // If the filter criteria are null this throws, and the catch below prints it, leaving
            // whatever chunks were already put.
            jobCompChunk.initProperties(workbench.getFilter().getFilterCriteria().getSortOrder());

            // Insert Job Value
            JobChunk1 jobChunk = new JobChunk1(jobPK);
            jobChunk.startDate = System.currentTimeMillis();
            // The job spans 345600000 ms, which is four days (4 × 86400000) after its start.
            jobChunk.endDate = jobChunk.startDate + 345600000L;
            jobChunk.jobName = "Test";

            // A job needs its key, comparable and value chunks in the cache before it can be
            // ordered and read.
            cache.putChunk(user, jobKeyChunk);
            cache.putChunk(user, jobCompChunk);
            cache.putChunk(user, jobChunk);

            // Insert Job Range Key
            LowerBoundSentinelChunk lowerBoundJobChunk = new LowerBoundSentinelChunk(JobComparableChunk.JOB_RANGE_KEY);
            UpperBoundSentinelChunk upperBoundJobChunk = new UpperBoundSentinelChunk(JobComparableChunk.JOB_RANGE_KEY);
            // Sentinels on JOB_RANGE_KEY bound the job range; the base iterator ends iteration on
            // a non-job key, so these mark where the job list stops.
            cache.putChunk(user, lowerBoundJobChunk);
            cache.putChunk(user, upperBoundJobChunk);

            // Insert Operation 1 Key
            OperationPrimaryKey op1PK = new OperationPrimaryKey(100, 10);

            // Insert Operation 1 Comparable
            OperationComparableChunk op1Chunk = new OperationComparableChunk(op1PK, true);

            // Insert Operation 1 Value
            OperationChunk1 op1ValueChunk = new OperationChunk1(op1PK);
            op1ValueChunk.startDate = jobChunk.startDate;
            // Operation 1 runs for the first two days of the job.
            op1ValueChunk.endDate = op1ValueChunk.startDate + 172800000L;
            op1ValueChunk.code = "Test";
            cache.putChunk(user, op1Chunk);
            cache.putChunk(user, op1ValueChunk);

            // Insert Operation 1 Bound Sentinels
            LowerBoundSentinelChunk op1LBChunk = new LowerBoundSentinelChunk(op1PK);
            UpperBoundSentinelChunk op1UBChunk = new UpperBoundSentinelChunk(op1PK);
            // Sentinels keyed by operation 1 bound its own child range, which is left empty here.
            cache.putChunk(user, op1LBChunk);
            cache.putChunk(user, op1UBChunk);


            // Insert Operation 2 Key
            OperationPrimaryKey op2PK = new OperationPrimaryKey(100, 20);

            // Insert Operation 2 Comparable
            OperationComparableChunk op2Chunk = new OperationComparableChunk(op2PK, true);

            // Insert Operation 2 Value
            OperationChunk1 op2ValueChunk = new OperationChunk1(op2PK);
            // Operation 2 starts where operation 1 ends and also lasts two days, so the two fill
            // the four-day job back to back.
            op2ValueChunk.startDate = jobChunk.startDate + 172800000L;
            op2ValueChunk.endDate = op2ValueChunk.startDate + 172800000L;
            op2ValueChunk.code = "Test 2";
            cache.putChunk(user, op2Chunk);
            cache.putChunk(user, op2ValueChunk);

            // Insert Job Key Bound Sentinels
            LowerBoundSentinelChunk jobKeyLBChunk = new LowerBoundSentinelChunk(jobPK);
            UpperBoundSentinelChunk jobKeyUBChunk = new UpperBoundSentinelChunk(jobPK);
            // Sentinels keyed by the job bound its operation range, which holds operations 10 and
            // 20.
            cache.putChunk(user, jobKeyLBChunk);
            cache.putChunk(user, jobKeyUBChunk);

            // Insert Resource 1 Key
            OpResourcePrimaryKey res1PK = new OpResourcePrimaryKey(100, 20, 10);

            // Insert Resource 1 Comparable
            ResourceComparableChunk res1Chunk = new ResourceComparableChunk(res1PK, 10, Long.MIN_VALUE, true, true);

            // Insert Resource 1 Value
            ResourceChunk1 res1ValueChunk = new ResourceChunk1(res1PK);
            res1ValueChunk.startDate = op2ValueChunk.startDate;
            // The resource covers only the first day of operation 2: 86400000 ms from its start.
            res1ValueChunk.endDate = op2ValueChunk.startDate + 86400000L;
            res1ValueChunk.resourceDescription = "Test";
            cache.putChunk(user, res1Chunk);
            cache.putChunk(user, res1ValueChunk);

            // Insert Operation 2 Bound Sentinels
            LowerBoundSentinelChunk op2LBChunk = new LowerBoundSentinelChunk(op2PK);
            UpperBoundSentinelChunk op2UBChunk = new UpperBoundSentinelChunk(op2PK);
            // These bound operation 2's resource range, which holds resource 10.
            cache.putChunk(user, op2LBChunk);
            cache.putChunk(user, op2UBChunk);
        }
        catch(Exception e)
        {
            // Failures are printed and swallowed, so a partial hierarchy may stay in the cache.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls backend's transaction object to commit the data.
     */
    public Progress commitData()
    {
        // The Progress comes straight from the backend; fullRefresher is handed over with the
        // request.
        return workbench.getBackend().getTransaction().commit(fullRefresher);
    }

    /**
     * Calls backend's transaction object to rollback the data.
     */
    public Progress rollbackData()
    {
        return workbench.getBackend().getTransaction().rollback(fullRefresher);
    }

    /**
     * Calls backend's transaction object to rollback the data
     * to sysdate.
     */
    public Progress rollbackDataToSysdate()
    {
        return workbench.getBackend().getTransaction().rollbackToSysdate(fullRefresher);
    }

    /**
     * Calls backend's transaction object to post the activated job.
     */
    public Progress postData()
    {
        return workbench.getBackend().getTransaction().post(fullRefresher);
    }

    /**
     * The anonymous class reads workbench when run, not when built, so it uses the cache manager
     * current at that moment.
     */
    private ExceptionalRunnable fullRefresher = new ExceptionalRunnable()
    {
        public void run() throws Exception
        {
            workbench.getCacheSupport().getCacheManager().refreshFully();
        }
    };

    public JobDataIterator createJobDataIterator()
    {
        return new CacheJobDataIterator(user, workbench.getCacheSupport().getCacheManager(),
                                            workbench.getCacheSupport().getOrderProvider(),
                                            workbench.getCacheSupport().getCache());
    }

    public OperationDataIterator createOperationDataIterator(JobPrimaryKey jobKey)
    {
        return new CacheOperationDataIterator(jobKey, user, workbench.getCacheSupport().getCacheManager(),
                                            workbench.getCacheSupport().getOrderProvider(),
                                            workbench.getCacheSupport().getCache());
    }

    public OpResourceDataIterator createOpResourceDataIterator(OperationPrimaryKey opKey)
    {
        // Differs from the substitute variant only in the false flag passed to the iterator.
        return new CacheOpResourceDataIterator(opKey, false, user, workbench.getCacheSupport().getCacheManager(),
                                            workbench.getCacheSupport().getOrderProvider(),
                                            workbench.getCacheSupport().getCache());

    }

    public OpResourceDataIterator createSubstituteOpResourceDataIterator(OperationPrimaryKey opKey)
    {
        // The true flag is the only difference from createOpResourceDataIterator.
        return new CacheOpResourceDataIterator(opKey, true, user, workbench.getCacheSupport().getCacheManager(),
                                            workbench.getCacheSupport().getOrderProvider(),
                                            workbench.getCacheSupport().getCache());
    }

    /**
     * Does nothing, so isJobActivatedFilteredOut stays false whatever is passed.
     */
    public void setJobActivatedFilteredOut(boolean yes)
    {
    }

    public boolean isJobActivatedFilteredOut(){ return false; }

    public Progress resetUIState()
    {
        // The progress starts with zero total steps, and one step is set before the thread starts,
        // so the worker cannot finish before the total exists.
        final ProgressImpl prog = new ProgressImpl(0);
        Thread t = new Thread("Reset UI State")
        {
            public void run()
            {
                try
                {
                    // On success the step becomes 1 and percentage 1f. On failure the throwable is
                    // recorded instead. The finally block marks completion and notifies listeners
                    // in both cases.
                    workbench.getCacheSupport().getCacheManager().clearUIState();
                    prog.setStep(1);
                    prog.setPercentage(1f);
                }
                catch (Exception e) { prog.setThrowable(e); }
                finally { prog.setCompleted(true); prog.notifyProgressListeners(); }
            }
        };
        prog.setTotalSteps(1);
        t.start();
        // Returns at once while the worker may still be running; callers learn the outcome from
        // the Progress.
        return prog;
    }
}
