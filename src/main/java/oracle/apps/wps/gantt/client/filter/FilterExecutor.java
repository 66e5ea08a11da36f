package oracle.apps.wps.gantt.client.filter;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.common.cache.JobComparableChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.ViewBy;

/**
 * The FilterExecutor holds the filter criteria and performs the
 * re-filter on the Backend Object.
 *
 */
public class FilterExecutor implements Executor
{
    public static final String RCS_ID = "$Header: FilterExecutor.java 120.0 2005/05/24 17:37:48 appldev noship $";

    /**
     * Description : String used as message when departments are obtained from the server
     */
    protected String FETCHING_DEPARTMENTS = "Fetching departments...<u>";
    /**
     * Description : String used as message when resources are obtained from the server
     */
    protected String FETCHING_RESOURCES = "Fetching resources...<u>";
    private SchedulerWorkbench workbench;
    private ViewBy viewBy;
    private ProgressImpl preparingProgress;
    /**
     * Entity type codes compared with getEntityType() to pick how the browser is reinitialized.
     */
    private int EAM = 6;
    private int DISCRETE = 1;


    /**
     * Description : Constructor
     * @param workbench - Workbench
     * If the workbench is not displayed in a fake data mode, the message strings are initialized.
     */
    public FilterExecutor(SchedulerWorkbench workbench)
    {
        this.workbench = workbench;
        // In fake-data mode the placeholder progress messages are kept.
        if (!this.workbench.isFakeData())
            initMessageStrings();
    }

    private void initMessageStrings()
    {
        //Get the Messages Dictionary Object for attempting a translation
        MessageDictionary md = workbench.getUserContext().getMessageDictionary();

        FETCHING_DEPARTMENTS = md.getMessageText("WPS", "FETCHING_DEPARTMENTS");
        FETCHING_RESOURCES = md.getMessageText("WPS", "FETCHING_RESOURCES");
    }

   /**
    * Stores the Filter Criteria used by the next re-filter.
    * @param viewBy the filter criteria
    */
    public void setFilterCriteria(ViewBy viewBy)
    {
        // Not copied; later changes to the passed object affect the next refilter().
        this.viewBy = viewBy;
    }


    /**
     * Returns the Filter Criteria last stored in this executor.
     */
    public ViewBy getFilterCriteria()
    {
        return this.viewBy;
    }


   /**
    * Not implemented; always throws an InternalError.
    */
    public Progress saveFilterCriteria(ViewBy fc)
    {
        throw new InternalError("This method not implemented in 11.5");
    }

   /**
    * Re-runs the filter on the backend and resets the browser once the
    * filter and the UI state reset have completed.
    */
    public Progress refilter()
    {
        // The region is marked busy here and cleared only in the UI reset listener, after both the
        // filter and the UI reset have finished.
        workbench.setRegionLocallyBusy(true);
        // Freezes the browser while the backend refilters; the browser manager is reinitialized
        // once the UI reset completes.
        workbench.getBrowserManager().freeze();
        workbench.setRegionLocallyBusy(true);
        Progress progress = workbench.getBackend().getFilter().
                            filter(this.viewBy);
        // Moves the timeline start back from now by 10 divided by the scale, for example 10 / 0.5
        // = 20 ms earlier.
        workbench.getTimelineManager().setStartingTime(System.currentTimeMillis() - (long)(10/workbench.getTimelineManager().getScale()));
   
     // Declared final so the anonymous filter listener below can attach it to the reset progress.
     final ProgressListener uiStateResetListener = new ProgressListener()
        {
            public void progressChanged(Progress progress)
            {
                // Intermediate progress updates are ignored; work starts only on completion.
                if (progress.isCompleted())
                {
                    try
                    {
                        // Entity types other than DISCRETE and EAM skip reinitialization but still
                        // clear the busy flag in finally.
                        if(((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE)
              {
                        // Key -1 anchors the browser at an ordering position rather than at a real
                        // job.
                        JobPrimaryKey jKey = new JobPrimaryKey(-1);
                        JobComparableChunk chunk = new JobComparableChunk(jKey);
                        chunk.initProperties(workbench.getFilter().getFilterCriteria().getSortOrder());
                        // Only the discrete path sets the ordering start time to now, so the view
                        // opens near the current time.
                        chunk.setOrderStartingTime(System.currentTimeMillis(),workbench.getFilter().getFilterCriteria().getSortOrder());
                        ((SchedulerWorkbenchImpl)workbench).initializeBrowserManager(chunk, 0.0,true);
                  }
                else if(((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM)
                {
                    JobPrimaryKey jKey = new JobPrimaryKey(-1);
                    JobComparableChunk chunk = new JobComparableChunk(jKey);
                    chunk.initProperties(viewBy.getSortOrder());
                    ((SchedulerWorkbenchImpl)workbench).initializeBrowserManager(chunk, 0.0,true);
                }
                    }
                    catch (ReferenceException e)
                    {
                        // Failures are reported to the user rather than thrown, and the finally
                        // block still clears the busy flag.
                        workbench.getExceptionHandler().displayException(true, e);
                    }
                    finally
                    {
                        workbench.setRegionLocallyBusy(false);
                    }
                }
            }
        };
        // The UI state reset starts only after the filter completes, so it sees the filtered data.
        progress.addProgressListener(new ProgressListener()
            {
                public void progressChanged(Progress progress)
                {
                    if (progress.isCompleted())
                    {
                        workbench.getDataIteratorFactory().
                        resetUIState().addProgressListener(uiStateResetListener);
                    }
                }
            });
        // The returned progress tracks only the filter; the UI reset and browser reinitialization
        // may still be running when it completes.
        return progress;
    }

    /**
     * Clears prefetched LOV contents; currently does nothing.
     */
    public void clearPrefetchedLOVs()
    {
    }


    protected class Preparor extends Thread
    {
        public Preparor()
        {
            // Daemon thread, so it never keeps the JVM alive.
            setDaemon(true);
        }

        public void run()
        {
        }
    }
}
