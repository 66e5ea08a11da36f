package oracle.apps.wps.gantt.client.exception;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.backend.ExceptionFetcher;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

/**
 * Executes exception requests against the backend's ExceptionFetcher.
 */
public class ExceptionExecutor implements Executor
{
    public static final String   RCS_ID  = "$Header: ExceptionExecutor.java 120.0 2005/05/24 17:52:08 appldev noship $";
    private SchedulerWorkbench  workbench;
    /**
     * Only when true is a job's exception flag cleared in the cache.
     */
    private boolean             linkToCache;


    /**
     * @param workbench
     *            the workbench executing this task
     * @param linkToMFC
     *            whether or not we want to link this back to the MFC cache or
     *            not. We do this only for stuff that is actually IN the MFC
     *            data.
     */
    public ExceptionExecutor(SchedulerWorkbench workbench, boolean linkToMFC)
    {
        this.workbench = workbench;
        linkToCache = linkToMFC;
    }

    /**
     * 
     * @param primaryKey
     *            the primary key of the job
     * @param exceptionSet
     *            the set of exceptions to store the retrieved information in.
     * @return the progress of the request.
     */
    public Progress getExceptionsForJob(
        JobPrimaryKey primaryKey,
        ExceptionFetcher.ExceptionSet[] exceptionSet)
    {
        // The fetcher is looked up from the backend on every call.
        ExceptionFetcher ef = workbench.getBackend().getExceptionFetcher();

        return ef.getExceptionsForJob(primaryKey, exceptionSet);
    }


    /**
     * Updates the set of exceptions for this particular job.
     * 
     * @param exceptionSet
     *            the already filled exception set that we want to acquire new
     *            exceptions for.
     * @return the progress of the request.
     */
    public Progress updateExceptionsForJob(final ExceptionFetcher.ExceptionSet exceptionSet)
    {
        ExceptionFetcher ef = workbench.getBackend().getExceptionFetcher();
        // One-element flag filled by the fetcher, read only after the request completes.
        final boolean bi[] = new boolean[1];
        Progress pe = ef.updateExceptionsForJob(exceptionSet, bi);

        pe.addProgressListener(new ProgressListener()
        {
            public void progressChanged(Progress progress)
            {
                // Reacts only after completion and only when the flag is set.
                if (progress.isCompleted() && bi[0])
                {
                    if (!linkToCache)
                    {
                        return;
                    }

                    // No exceptions remain for this job: clear its flag
                    // in the cache.
                    JobDataIterator jdi =
                        workbench.getDataIteratorFactory()
                            .createJobDataIterator();

                    // Cache errors are printed and swallowed, so the listener never throws and the
                    // returned progress is unaffected.
                    try
                    {
                        jdi.setPrimaryKey(exceptionSet.job);
                        jdi.setExceptionPresent(false, false);
                    }
                    catch (Exception exc)
                    {
                        exc.printStackTrace();
                    }
                }
            }
        });
        return pe;
    }


    /**
     * @param bill
     *            where to store the jobs list
     */
    public Progress getAllJobsWithExceptions(final Object[][][] bill)
    {
        // The fetcher fills bill[0] with rows of job key and job name, which callers read on
        // completion.
        return workbench.getBackend().getExceptionFetcher().getAllJobsWithExceptions(bill);
    }
}
