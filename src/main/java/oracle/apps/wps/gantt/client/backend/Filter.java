package oracle.apps.wps.gantt.client.backend;

import java.io.Serializable;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.backend.BackendTaskScheduler;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.common.cache.JobComparableChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.ViewBy;
import oracle.apps.wps.gantt.common.service.FilterReply;
import oracle.apps.wps.gantt.common.service.FilterRequest;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**
 * Class to filter using gantt specific settings.
 * Handles related message translation.
 * Returns a Progress object marking the progress of the filter.
 */
public class Filter
{
  public final static String RCS_ID = "$Header: Filter.java 120.0 2005/05/24 17:33:30 appldev noship $";

  /**
   * Not read within this class.
   */
  public static final int PROGRESS_DELAY = 500;

  protected String FILTERING_DATA = "Filtering... <u>"; // will be translated
  protected String FILTERED = "Filtered. <u>"; // will be translated
  protected String FETCH_FAILURE = "Unable to load data from the server. <u>";  // will be translated

  private int EAM = 6;
  private int DISCRETE = 1;

  private SchedulerWorkbench workbench;

  //---------------------------------------------------------------------------
  /**
   * Constructor.
   *
   * @param sw the workbench which will be providing views of the list.
   */
  public Filter(SchedulerWorkbench  sw)
  {
    workbench = sw;
    if (!workbench.isFakeData())
    {
      initMessageStrings();
    }
  }

  /**
   * Set up translated message strings.
   */
  private void initMessageStrings()
  {
    if (workbench.isFakeData())
      return;

    MessageDictionary dict =
      workbench.getUserContext().getMessageDictionary();

    FILTERING_DATA = dict.getMessageText("WPS","PROGRESS_FILTERING");
    FILTERED = dict.getMessageText("WPS","PROGRESS_FILTERED");
    FETCH_FAILURE = dict.getMessageText("WPS","FETCH_FAILURE");
  }

  /**
   * Filter the database using criteria specified in the filter.
   * Updates (via callbacks from the ProgressListener) the progress bar.
   * @param filter to use to drive the filter operation.
   * @return a Progress object monitoring the filter progress. This
   *         object can be used to test for completion, etc.
   */
  public Progress filter(final ViewBy filter)
  {
    final oracle.apps.wip.progress.common.ProgressImpl progress = new ProgressImpl(0);
    progress.setCompleted(false);
    progress.setPercentage(0f);
    progress.setStep(0);
    progress.setTotalSteps(1);
    progress.setThrowable(null);
    progress.setProgressMessage(FILTERING_DATA);
    progress.notifyProgressListeners();

    if (workbench.isFakeData()) {
      // fake local filter progress state change handling.
      progress.setCompleted(true);
    } else {
      oracle.ewt.thread.Task task;
      task = new oracle.ewt.thread.Task() {
          public void runTask(TaskEvent e) {
            try {
              // Clear the whole discovery cache
              workbench.getCacheSupport().getCacheManager().clearDiscovery();

              // Get the currently active Connection
              ServiceProvider provider = workbench.getServiceProvider();

              // Launch service to load the data.
              FilterRequest se = new FilterRequest();
              // Both entity types centre the request on a placeholder key of -1; only DISCRETE
              // also anchors it at the timeline's starting time. For any other type se.center is
              // left unset.
              if( ((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM){
                JobPrimaryKey key = new JobPrimaryKey(-1L);
                JobComparableChunk middle = new JobComparableChunk(key);
                middle.initProperties(filter.getSortOrder());
                se.center = middle;
              }else if( ((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE){
                JobPrimaryKey key = new JobPrimaryKey(-1L);
                JobComparableChunk middle = new JobComparableChunk(key);
                middle.initProperties(filter.getSortOrder());
                middle.setOrderStartingTime(workbench.getTimelineManager().getStartingTime(),filter.getSortOrder());
                se.center = middle;
              }
              se.filter = filter;
              Messenger m = provider.startService(se);

              Serializable r = m.receive();
              if (r instanceof ErrorReply) {
                throw ((ErrorReply) r).error;
              } else {
                // The reply is only checked for its type; nothing else is read from it here.
                if (r instanceof FilterReply) {
                  FilterReply reply = (FilterReply) r;

                } else {
                  throw new IllegalStateException("Received an unexpected reply: " + r + ", expected " + FilterReply.class.getSimpleName()); //$NON-NLS-1$ //$NON-NLS-2$
                }
              }

              // Set the finished state on the progress object.
              // Progress str is literally that - to be populated
              // with "Complete", etc.
              progress.setCompleted(true);
              progress.setPercentage(1f);
              progress.setStep(1);
              progress.setProgressMessage(FILTERED);
              progress.notifyProgressListeners();
            }
            catch (Exception fatalException) {
              // A failure still marks the progress completed, so listeners stop waiting; the
              // throwable and FETCH_FAILURE tell them it failed.
              progress.setCompleted(true);
              progress.setPercentage(0);
              progress.setStep(0);
              progress.setThrowable(fatalException);
              progress.setProgressMessage(FETCH_FAILURE);
              progress.notifyProgressListeners();
            }
          }
        };

      // schedule the task.
      BackendTaskScheduler.scheduler.schedule(task, 0);
    }

    return progress;
  }
}
