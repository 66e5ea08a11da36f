/*
 * Runs save, revert, post and lock operations for the scheduler workbench against a backend
 * service. Commit, rollback, rollbackToSysdate, post and lockJobAndReturn each build a
 * ProgressImpl, schedule a Task on BackendTaskScheduler.scheduler and return the progress at once,
 * so callers follow the outcome through its listeners. Commit and post first push dirty cache
 * chunks through writeBackChanges and then send a TransactionRequest. Commit and the rollbacks
 * also ask for a finite scheduler reload when one is launched, run the caller's refresher and
 * rebuild the browser view. Locking checks the cached ElementStateChunk, asks the service for a
 * lock only when the job is not already locked, and reloads the job when the cache turns out pared
 * or stale.
 */
package oracle.apps.wps.gantt.client.backend;

import java.io.IOException;
import java.io.Serializable;

import oracle.apps.fnd.gantt.timeCanvas.LayoutObjectTopology;
import oracle.apps.fnd.promise.DataConcurrentlyModifiedException;
import oracle.apps.fnd.promise.DataIncompleteException;
import oracle.apps.fnd.promise.DataNotLockableException;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.cache.Chunk;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.fnd.util.ExceptionalRunnable;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.tcf.common.BrokenChannelException;
import oracle.apps.wip.tcf.common.ConnectionFailureException;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.backend.BackendTaskScheduler;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.ElementStateChunk;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.FSReloadReply;
import oracle.apps.wps.components.common.service.FSReloadRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.graph.JobBrowserObject;
import oracle.apps.wps.gantt.common.cache.JobChunk1;
import oracle.apps.wps.gantt.common.cache.JobComparableChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.service.LockReply;
import oracle.apps.wps.gantt.common.service.LockRequest;
import oracle.apps.wps.gantt.common.service.SaveDataReply;
import oracle.apps.wps.gantt.common.service.SaveDataRequest;
import oracle.apps.wps.gantt.common.service.TransactionReply;
import oracle.apps.wps.gantt.common.service.TransactionRequest;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

public class Transaction 
{
  public static final String RCS_ID="$Header: Transaction.java 120.0 2005/05/24 17:29:12 devuser noship $";

  /**
   * Passed to the constructor of every ProgressImpl created in this class, so all operations share
   * this one value.
   */
  public static final int PROGRESS_DELAY  =0;

  /**
   * Built-in message texts. They stay in use when the workbench runs on fake data; otherwise
   * initMessageStrings overwrites each of them except CLEAR_RESOURCE.
   */
  protected String COMMITTING            = "Saving... <u>";
  protected String ROLLING_BACK          = "Reverting to what the database currently has... <u>";
  protected String REFRESHING            = "Refreshing... <u>";
  protected String CLEAR_RESOURCE        = "Clearing Resources... <u>";
  protected String COMMITTED             = "Changes saved to database. <u>";
  protected String ROLLED_BACK           = "Changes scrapped and new data fetched. <u>";
  protected String COMMIT_FAILED         = "Could not commit. <u>";
  protected String ROLLBACK_FAILED       = "Could not rollback. <u>";

  /**
   * Final and initial messages reported by lockJobAndReturn, chosen by whether lockJob recorded a
   * throwable.
   */
  protected String LOCKING_DATA          = "Ensuring no other user modifies the job... <untranslated>";
  protected String DATA_LOCKED           = "Job is locked.  To let other users modify it, go to Revert in the File menu... <untranslated>";
  protected String LOCK_UNOBTAINABLE     = "Could not protect the job from changes by other users. Your current drag will have no effect.  <untranslated>";

  /**
   * SENDING_DATA is shown while writeBackChanges runs in commit and post, and SEND_FAILURE when it
   * returns a problem.
   */
  protected String SENDING_DATA          = "Saving... <u>";
  protected String DATA_SENT             = "Data saved. <u>";
  protected String SEND_FAILURE          = "Unable to save data. <u>";

  /**
   * Messages for post; POSTED or POST_FAILED is picked by the failed flag at the end of its task.
   */
  protected String POSTING               = "Posting ... <u>";
  protected String POSTED                = "Posted. <u>";
  protected String POST_FAILED           = "Can not post. <u>";

  /**
   * Source of all shared state used here: cache support, service provider, browser manager,
   * filter, toolbar and menu.
   */
  private SchedulerWorkbench workbench;

  /**
   * With fake data the dictionary is never consulted and the default texts above remain.
   */
  public Transaction(SchedulerWorkbench workbench)
  {
    this.workbench = workbench;
    if (!workbench.isFakeData())
      initMessageStrings();
  }

  private void initMessageStrings()
  {
    // Every key is looked up under the "WPS" application; three keys (SAVING_PROMPT, DATA_SAVED,
    // SAVE_FAILURE) differ from the field names they fill.
    MessageDictionary md = workbench.getUserContext().getMessageDictionary();
    
    COMMITTING         = md.getMessageText("WPS", "TRANSACTION_COMMITTING");
    ROLLING_BACK       = md.getMessageText("WPS", "TRANSACTION_ROLLING_BACK");
    REFRESHING         = md.getMessageText("WPS", "TRANSACTION_REFRESHING");
    COMMITTED          = md.getMessageText("WPS", "TRANSACTION_COMMITTED");
    ROLLED_BACK        = md.getMessageText("WPS", "TRANSACTION_ROLLED_BACK");
    COMMIT_FAILED      = md.getMessageText("WPS", "TRANSACTION_COMMIT_FAILED");
    ROLLBACK_FAILED    = md.getMessageText("WPS", "TRANSACTION_ROLLBACK_FAILED");
    LOCKING_DATA       = md.getMessageText("WPS", "LOCKING_DATA");
    DATA_LOCKED        = md.getMessageText("WPS", "DATA_LOCKED");
    LOCK_UNOBTAINABLE  = md.getMessageText("WPS", "LOCK_UNOBTAINABLE");
    SENDING_DATA       = md.getMessageText("WPS", "SAVING_PROMPT");
    DATA_SENT          = md.getMessageText("WPS", "DATA_SAVED");
    SEND_FAILURE       = md.getMessageText("WPS", "SAVE_FAILURE");

    POSTING            = md.getMessageText("WPS", "TRANSACTION_POSTING");
    POSTED             = md.getMessageText("WPS", "TRANSACTION_POSTED");
    POST_FAILED        = md.getMessageText("WPS", "TRANSACTION_POST_FAILED");
  }

  /**
   * @param refresher This is a task to call to ensure that any graph/
   *   list components referencing this data iterator factory are sync'd up.
   */
  public Progress commit(ExceptionalRunnable refresher)
  {
    // The progress object is shared between the caller and the background task, which updates it
    // and notifies listeners at each step.
    final ProgressImpl progress = new ProgressImpl(PROGRESS_DELAY);

    progress.setProgressMessage(SENDING_DATA);
    progress.setCompleted(false);
    progress.setPercentage(0);
    // Four steps: 0 write-back, 1 transaction request, 2 optional reload, 3 refresh; the final
    // report stays at step 3 with percentage 1.0.
    progress.setTotalSteps(4);
    progress.setStep(0);

    // Checked on the calling thread after the progress is built, so with fake data the
    // InternalError reaches the caller and no task is scheduled.
    if (workbench.isFakeData())
      throw new InternalError("Do not call this unless you are the data iterator factory.");
    // Marks the region busy before scheduling so it is busy from the moment the call returns; the
    // task sets it again when it starts.
    workbench.setRegionLocallyBusy(true);

    Task task = new Task() {
      public void runTask(TaskEvent evt)
      {
              // xxx hmm xxx should make sure no exceptions escape from this
             // thread lest they cause the scheduler to die
        workbench.getBrowserManager().freeze(); // disables scroll events
        workbench.setRegionLocallyBusy(true);
        // Collects whether any step failed; steps keep going after a failure so the refresh and UI
        // reset still happen.
        boolean failed=false;

        // remember the job at the top of the browser so the view can be restored
        LayoutObjectTopology obj = workbench.getBrowserManager().getStartingPoint();
        // Placeholder sort key with primary key -1 and the current filter's sort order; it is kept
        // when the top browser object is not a job or the cache lookup fails.
        JobComparableChunk jobsort=new JobComparableChunk(new JobPrimaryKey(-1l));
        jobsort.fillProperties(workbench.getFilter().getFilterCriteria().getSortOrder());
        if (obj instanceof JobBrowserObject)
        {
          // The job at the top of the browser supplies the key whose cached comparable properties
          // will restore the view after refresh.
          JobPrimaryKey jpk=(JobPrimaryKey)((JobBrowserObject)obj).getJobDI().getPrimaryKey();
          long origwei=jpk.getWipEntityID();
          try
          {
            LockingRandomlyAccessable lra = workbench.getCacheSupport().getCache();
            JobComparableChunk tempsort = (JobComparableChunk)workbench.getCacheSupport().getCacheManager().
                checkoutChunkForRead(true, workbench.getCacheSupport().getUser(),jpk, JobComparableChunk.KEY);
            // Properties are copied out before the chunk is checked back in, and the new chunk
            // pairs them with a fresh key for the same entity id.
            Object[] act = tempsort.getProperties();
            lra.checkinChunkForRead(workbench.getCacheSupport().getUser(),tempsort);
            jobsort=new JobComparableChunk(new JobPrimaryKey(origwei),act);
          }
          catch (Exception e) //ignore
          {
          }
        }

        workbench.getTimelineManager().getStartingTime();
        // Vertical position captured before the refresh so initializeBrowserManager can put the
        // view back at the same offset.
        double Top = workbench.getBrowserManager().getStartingTop();

        try {
          ServiceProvider sp = workbench.getServiceProvider();
          // Publishes the initial state (SENDING_DATA, step 0) before the possibly slow
          // write-back.
          progress.notifyProgressListeners();

          Throwable problem = writeBackChanges();
          // A write-back failure ends the task early: the UI is released, SEND_FAILURE is
          // reported, and neither the transaction request nor the refresher runs.
          if (problem != null)
          {
            workbench.getBrowserManager().unfreeze(); // re-enables scroll events
            workbench.setRegionLocallyBusy(false);           //backend busy
            workbench.getToolbar().setWorkbenchInModalState(false);
            workbench.getMenu().setWorkbenchInModalState(false);
            progress.setThrowable(problem);
            progress.setProgressMessage(SEND_FAILURE);
            progress.setCompleted(true);
            progress.notifyProgressListeners();
            return;
          }

          // Step 1 at 25% once pending chunks are saved.
          progress.setProgressMessage(COMMITTING);
          progress.setPercentage(0.25f);
          progress.setStep(1);
          progress.notifyProgressListeners();

          // Blocks this background thread until the service replies to the TransactionRequest with
          // argument 0.
          Serializable reply = sp.startService(
            new TransactionRequest(0)).receive();
          // An ErrorReply is recorded and marks failure but does not stop the task; the reload and
          // refresh still run.
          if (reply instanceof ErrorReply)
          {
            ErrorReply errorReply = (ErrorReply)reply;
            progress.setThrowable(errorReply.error);
            failed=true;
          }
          else if (!(reply instanceof TransactionReply))
          {
            // Any other reply type throws here and lands in the catch below, which records it and
            // marks failure.
            throw new IllegalStateException("Received an unexpected reply: "
                + reply + ", expected " + "TransactionReply");
          }
          
          progress.setPercentage(0.5f);
          progress.setStep(2);
          progress.notifyProgressListeners();

          // The reload request is sent only when the finite scheduler is launched; otherwise this
          // step does nothing.
          if (!workbench.getBackend().getFiniteScheduler().isLaunched())
          {
            // Cut short if database only scheduling
          }
          else
          {
            // Reload request filled with fixed dump and load types, the workbench organization id,
            // and the user context sysdate as horizon start.
            FSReloadRequest fsReloadRequest = new FSReloadRequest();
            fsReloadRequest.dumpType = 1;
            fsReloadRequest.loadType = 2;
            fsReloadRequest.organizationId = workbench.getOrganizationID();
            fsReloadRequest.horizonStart = workbench.getUserContext().getSysdate();

            reply = sp.startService(fsReloadRequest).receive();
            if (reply instanceof ErrorReply)
            {
              ErrorReply errorReply = (ErrorReply)reply;
              progress.setThrowable(errorReply.error);
              failed=true;
            }
            else if (!(reply instanceof FSReloadReply))
            {
              throw new IllegalStateException("Received an unexpected reply: "
                  + reply + ", expected " + "FSReloadReply");
            }
          }
        }
        catch (Exception e)
        {
          // Catches every Exception from the steps above, including the IllegalStateException for
          // an unexpected reply.
          progress.setThrowable(e);
          failed=true;
        }

        // Cleared whatever the outcome, before the refresh step runs.
        workbench.getFilter().getFilterWindow().getFilterUserInterface().getFilterExecutor().clearPrefetchedLOVs();

        // Step 3 at 75% while the refresher and browser rebuild run.
        progress.setProgressMessage(REFRESHING);
        progress.setPercentage(0.75f);
        progress.setStep(3);
        progress.notifyProgressListeners();

        try
        {
          // Refresher runs first; then the locked-job counter raised by lockJob is reset, and the
          // browser is rebuilt at the saved job and offset.
          refresher.run();

          workbench.getCacheSupport().getCacheManager().resetNumOfLockedJobs();
          workbench.setPendingCapException(false);
          ((SchedulerWorkbenchImpl)workbench).initializeBrowserManager(jobsort,Top,true);
        }
        catch (Exception e)
        {
          progress.setThrowable(e);
          failed=true;
        }

        // Releases busy and modal states; the message reflects any failure recorded in the earlier
        // steps.
        workbench.setRegionLocallyBusy(false);           //backend busy
        workbench.getToolbar().setWorkbenchInModalState(false);
        workbench.getMenu().setWorkbenchInModalState(false);
        progress.setProgressMessage(failed ? COMMIT_FAILED : COMMITTED);
        progress.setCompleted(true);
        progress.setPercentage(1.0f);
        progress.setStep(3);
        progress.notifyProgressListeners();
      }
    };
    
    // Scheduled with argument 0; the progress is returned before the task has run.
    BackendTaskScheduler.scheduler.schedule(task, 0);

    return progress;
  }

  /**
   * @param refresher This is a task to call to ensure that any graph/
   *   list components referencing this data iterator factory are sync'd up.
   */
  public Progress rollback(ExceptionalRunnable refresher)
  {
    
    // Same start-up as commit, but with two steps: 0 transaction and reload, 1 refresh, finished
    // as step 2 by _finishRollback.
    final ProgressImpl progress = new ProgressImpl(PROGRESS_DELAY);

    progress.setProgressMessage(ROLLING_BACK);
    progress.setCompleted(false);
    progress.setPercentage(0);
    progress.setTotalSteps(2);
    progress.setStep(0);

    // As in commit, fake data fails on the calling thread before any task is scheduled.
    if (workbench.isFakeData())
      throw new InternalError("Do not call this unless you are the data iterator factory.");
    workbench.setRegionLocallyBusy(true);

    Task task = new Task() {
      public void runTask(TaskEvent evt)
      {
              // xxx hmm xxx should make sure no exceptions escape from this
             // thread lest they cause the scheduler to die
        workbench.getBrowserManager().freeze(); // disables scroll events
        workbench.setRegionLocallyBusy(true);
        boolean failed=false;

        // remember the job at the top of the browser so the view can be restored
        LayoutObjectTopology obj = workbench.getBrowserManager().getStartingPoint();
        // Placeholder sort key, replaced below when the top browser object is a job whose
        // comparable chunk can be read.
        JobComparableChunk jobsort=new JobComparableChunk(new JobPrimaryKey(-1l));
        jobsort.fillProperties(workbench.getFilter().getFilterCriteria().getSortOrder());
        if (obj instanceof JobBrowserObject)
        {
          JobPrimaryKey jpk=(JobPrimaryKey)((JobBrowserObject)obj).getJobDI().getPrimaryKey();
          long origwei=jpk.getWipEntityID();
          try
          {
            LockingRandomlyAccessable lra = workbench.getCacheSupport().getCache();
            JobComparableChunk tempsort = (JobComparableChunk)workbench.getCacheSupport().getCacheManager().
                checkoutChunkForRead(true, workbench.getCacheSupport().getUser(),jpk, JobComparableChunk.KEY);
            Object[] act = tempsort.getProperties();
            lra.checkinChunkForRead(workbench.getCacheSupport().getUser(),tempsort);
            jobsort=new JobComparableChunk(new JobPrimaryKey(origwei),act);
          }
          catch (Exception e) //ignore
          {
          }
        }

        workbench.getTimelineManager().getStartingTime();
        // Offset captured before the refresh and used to restore the view.
        double Top = workbench.getBrowserManager().getStartingTop();

        try {
          ServiceProvider sp = workbench.getServiceProvider();
          // Sends a TransactionRequest with argument 1; unlike commit, there is no write-back
          // first.
          Serializable reply = sp.startService(
            new TransactionRequest(1)).receive();
          if (reply instanceof ErrorReply)
          {
            // The error is unwrapped through BackendUtils before being recorded, so listeners see
            // the inner exception.
            Throwable t = ((ErrorReply)reply).error;
            t = BackendUtils.handlePossiblyWrappedException(t);
            progress.setThrowable(t);
            failed=true;
          }
          else if (!(reply instanceof TransactionReply))
          {
            throw new IllegalStateException("Received an unexpected reply: "
                + reply + ", expected " + "TransactionReply");
          }

          // Reload only when the finite scheduler is launched, with the same fields as in commit.
          if (!workbench.getBackend().getFiniteScheduler().isLaunched())
          {
            // Cut short if database only scheduling
          }
          else
          {
            FSReloadRequest fsReloadRequest = new FSReloadRequest();
            fsReloadRequest.dumpType = 1;
            fsReloadRequest.loadType = 2;
            fsReloadRequest.organizationId = workbench.getOrganizationID();
            fsReloadRequest.horizonStart = workbench.getUserContext().getSysdate();

            reply = sp.startService(fsReloadRequest).receive();
            if (reply instanceof ErrorReply)
            {
              ErrorReply errorReply = (ErrorReply)reply;
              progress.setThrowable(errorReply.error);
              failed=true;
            }
            else if (!(reply instanceof FSReloadReply))
            {
              throw new IllegalStateException("Received an unexpected reply: "
                  + reply + ", expected " + "FSReloadReply");
            }
          }
        }
        catch (BrokenChannelException bce)
        {
          progress.setThrowable(bce);
          failed=true;
        }
        catch (ConnectionFailureException cfe)
        {
          progress.setThrowable(cfe);
          failed=true;
        }

        workbench.getFilter().getFilterWindow().getFilterUserInterface().getFilterExecutor().clearPrefetchedLOVs();

        progress.setProgressMessage(REFRESHING);
        // Step 1 of 2 at 50% while refreshing.
        progress.setPercentage(0.5f);
        progress.setStep(1);
        progress.notifyProgressListeners();

        try { 
          // Refresh, lock counter reset and browser rebuild happen in this order; an exception
          // from any of them is recorded and later ones are skipped.
          refresher.run();

          workbench.getCacheSupport().getCacheManager().resetNumOfLockedJobs();
          workbench.setPendingCapException(false);
          ((SchedulerWorkbenchImpl)workbench).initializeBrowserManager(jobsort,Top,true);
        }
        catch (Exception e)
        {
          progress.setThrowable(e);
          failed=true;
        }
        
        // Shared ending that releases the UI and reports ROLLED_BACK or ROLLBACK_FAILED.
        _finishRollback(progress, failed);
      }
    };
    
    BackendTaskScheduler.scheduler.schedule(task, 0);

    return progress;
  }

  /**
   * Go back to data as it was at the last global sysdate change
   * 
   * @param refresher This is a task to call to ensure that any graph/
   *   list components referencing this data iterator factory are sync'd up.
   */
  public Progress rollbackToSysdate(ExceptionalRunnable refresher)
  {
    
    // Same progress layout as rollback, but no starting point is captured; the browser is rebuilt
    // from scratch instead of restored.
    final ProgressImpl progress = new ProgressImpl(PROGRESS_DELAY);

    progress.setProgressMessage(ROLLING_BACK);
    progress.setCompleted(false);
    progress.setPercentage(0);
    progress.setTotalSteps(2);
    progress.setStep(0);

    if (workbench.isFakeData())
      throw new InternalError("Do not call this unless you are the data iterator factory.");
    workbench.setRegionLocallyBusy(true);

    Task task = new Task() {
      public void runTask(TaskEvent evt)
      {
              // xxx hmm xxx should make sure no exceptions escape from this
             // thread lest they cause the scheduler to die
        workbench.getBrowserManager().freeze(); // disables scroll events
        workbench.setRegionLocallyBusy(true);
        boolean failed=false;

        try {
          ServiceProvider sp = workbench.getServiceProvider();
          // Uses the same TransactionRequest argument as rollback.
          Serializable reply = sp.startService(
            new TransactionRequest(1)).receive();
          if (reply instanceof ErrorReply)
          {
            Throwable t = ((ErrorReply)reply).error;
            t = BackendUtils.handlePossiblyWrappedException(t);
            progress.setThrowable(t);
            failed=true;
          }
          else if (!(reply instanceof TransactionReply))
          {
            throw new IllegalStateException("Received an unexpected reply: "
                + reply + ", expected " + "TransactionReply");
          }

          // Reload follows the same rule and fields as in commit and rollback.
          if (!workbench.getBackend().getFiniteScheduler().isLaunched())
          {
            // Cut short if database only scheduling
          }
          else
          {
            FSReloadRequest fsReloadRequest = new FSReloadRequest();
            fsReloadRequest.dumpType = 1;
            fsReloadRequest.loadType = 2;
            fsReloadRequest.organizationId = workbench.getOrganizationID();
            fsReloadRequest.horizonStart = workbench.getUserContext().getSysdate();

            reply = sp.startService(fsReloadRequest).receive();
            if (reply instanceof ErrorReply)
            {
              ErrorReply errorReply = (ErrorReply)reply;
              progress.setThrowable(errorReply.error);
              failed=true;
            }
            else if (!(reply instanceof FSReloadReply))
            {
              throw new IllegalStateException("Received an unexpected reply: "
                  + reply + ", expected " + "FSReloadReply");
            }
          }
        }
        catch (BrokenChannelException bce)
        {
          progress.setThrowable(bce);
          failed=true;
        }
        catch (ConnectionFailureException cfe)
        {
          progress.setThrowable(cfe);
          failed=true;
        }

        workbench.getFilter().getFilterWindow().getFilterUserInterface().getFilterExecutor().clearPrefetchedLOVs();

        progress.setProgressMessage(REFRESHING);
        progress.setPercentage(0.5f);
        progress.setStep(1);
        progress.notifyProgressListeners();

        try { 
          refresher.run();
          workbench.getCacheSupport().getCacheManager().resetNumOfLockedJobs();
          workbench.setPendingCapException(false);

          // For entity type 6 the browser manager is initialized with fixed arguments; for any
          // other type it is reinitialized.
          if (workbench.getEntityType() != 6)
          {
            ((SchedulerWorkbenchImpl)workbench).reinitializeBrowserManager();
          }
          else
          {
            ((SchedulerWorkbenchImpl)workbench).initializeBrowserManager(-1L, 0L, 0.0);
          }
          // Scroll events are re-enabled only when the refresh succeeds; an exception before this
          // line skips it.
          workbench.getBrowserManager().unfreeze(); // re-enables scroll events
        }
        catch (Exception e)
        {
          progress.setThrowable(e);
          failed=true;
        }
        
        _finishRollback(progress, failed);
      }
    };
    
    BackendTaskScheduler.scheduler.schedule(task, 0);

    return progress;
  }

  /**
   * Ends both rollback variants: releases the busy region and toolbar modal state, then reports
   * step 2 of 2 at 100%.
   */
  private void _finishRollback(ProgressImpl progress, boolean failed)
  {
    workbench.setRegionLocallyBusy(false);           //backend busy
    workbench.getToolbar().setWorkbenchInModalState(false);
    progress.setProgressMessage(failed ? ROLLBACK_FAILED : ROLLED_BACK);
    progress.setCompleted(true);
    progress.setPercentage(1.0f);
    progress.setStep(2);
    progress.notifyProgressListeners();
  }

  /**
   * Writes back pending changes and posts them. (Does not refresh)
   */
  public Progress post(ExceptionalRunnable parentNotifier)
  {
    // One step in total, and the step is never advanced; progress is shown only through percentage
    // and message.
    final ProgressImpl progress = new ProgressImpl(PROGRESS_DELAY);

    progress.setProgressMessage(SENDING_DATA);
    progress.setCompleted(false);
    progress.setPercentage(0);
    progress.setTotalSteps(1);
    progress.setStep(0);

    if (workbench.isFakeData())
      throw new InternalError("Do not call this unless you are the data iterator factory.");

    // Unlike commit and rollback, post does not freeze the browser, so scrolling stays enabled
    // while it runs.
    workbench.setRegionLocallyBusy(true);

    Task task = new Task() {
      public void runTask(TaskEvent evt)
      {
              // xxx hmm xxx should make sure no exceptions escape from this
             // thread lest they cause the scheduler to die
        workbench.setRegionLocallyBusy(true);
        boolean failed=false;

        try {
          ServiceProvider sp = workbench.getServiceProvider();

          // Publishes SENDING_DATA before the write-back.
          progress.notifyProgressListeners();

          Throwable throwable = writeBackChanges();
          // On write-back failure only the busy flag is cleared before returning; the posting
          // request is never sent.
          if (throwable != null)
          {
            workbench.setRegionLocallyBusy(false);
            progress.setThrowable(throwable);
            progress.setProgressMessage(SEND_FAILURE);
            progress.setCompleted(true);
            progress.notifyProgressListeners();
            return;
          }

          progress.setProgressMessage(POSTING);
          // Jumps to 70% once pending chunks are saved, before the posting request.
          progress.setPercentage(0.7f);
          progress.notifyProgressListeners();

          // TransactionRequest with argument 3; no reload or refresh follows in this task.
          Serializable reply = sp.startService(
            new TransactionRequest(3)).receive();

          if (reply instanceof ErrorReply)
          {
            ErrorReply errorReply = (ErrorReply)reply;
            progress.setThrowable(errorReply.error);
            failed=true;
          }
          else if (!(reply instanceof TransactionReply))
          {
            throw new IllegalStateException("Received an unexpected reply: "
                + reply + ", expected " + "TransactionReply");
          }
        }
        catch (Exception e)
        {
          progress.setThrowable(e);
          failed=true;
        }

        workbench.setRegionLocallyBusy(false);
        progress.setProgressMessage(failed ? POST_FAILED : POSTED);
        progress.setCompleted(true);
        progress.setPercentage(1.0f);
        progress.notifyProgressListeners();
      }
    };
    
    BackendTaskScheduler.scheduler.schedule(task, 0);

    return progress;
  }

  public Progress lockJobAndReturn(final JobPrimaryKey job)
  {
    // Two steps are declared, but the task reports only the final state at step 2.
    final ProgressImpl progress = new ProgressImpl(PROGRESS_DELAY);

    progress.setProgressMessage(LOCKING_DATA);
    progress.setCompleted(false);
    progress.setPercentage(0);
    progress.setTotalSteps(2);
    progress.setStep(0);

    Task task = new Task() {
      public void runTask(TaskEvent evt)
      {
        try
        {
          // Any Exception from lockJob is stored on the progress; its presence alone decides the
          // final message.
          lockJob(job); 
        }
        catch (Exception e)
        {
          progress.setThrowable(e);
        }

        boolean failed = progress.getThrowable() != null;
        progress.setProgressMessage(failed ? LOCK_UNOBTAINABLE : DATA_LOCKED);
        progress.setCompleted(true);
        progress.setPercentage(1.0f);
        progress.setStep(2);
        progress.notifyProgressListeners();
      }
    };
    
    BackendTaskScheduler.scheduler.schedule(task, 0);

    return progress;
  }

  /**
   *  Makes sure that a job is locked.
   *
   *  This mechanism will not handle unlocking.  Unlocking currently may only 
   *  occur via commit and rollback.
   */
  public void lockJob(JobPrimaryKey key) throws Exception
  {
    // Raises InternalError for fake data before the cache is touched.
    if (workbench.isFakeData())
      throw new InternalError("Do not call this unless you are the data iterator factory.");
    
    // xxx defensive copy...
    key = new JobPrimaryKey(key);  
    // Cache and user are read once and used for every checkout and checkin below.
    LockingRandomlyAccessable lra = workbench.getCacheSupport().getCache();
    User user = workbench.getCacheSupport().getUser(); 

    Serializable reply;
    try
    {
      // Reads the cached lock state; the lock flag comes only from the cache, not from the
      // service.
      ElementStateChunk state = (ElementStateChunk) workbench.getCacheSupport().getCacheManager().
          // xxx actually should be store flag to talk to service to get lock status...
          checkoutChunkForRead(true, user, key, ElementStateChunk.KEY);

      // A missing or pared state means the cache cannot be trusted: the job is reloaded and
      // DataIncompleteException is thrown, so the caller treats the lock as not obtained.
      if ((state==null) || state.pared)
      {
        lra.checkinChunkForRead(user, state);
        state = null;
        reloadJobForFailure(key);
        throw new DataIncompleteException(key,
          "Had to reload pared or incomplete job on lock check attempt");
      }

      // Already locked: the chunk is promoted to write, marked modified by this user and checked
      // in, and the method returns without a service call or counter change.
      if (state.locked)
      {
        lra.promoteChunkToWrite(user, state);
        state.modify(user);
        lra.checkinChunkForWrite(user, state);
        return;
      
      }
      // else... look below
      lra.checkinChunkForRead(user, state);

      // The second LockRequest argument is true only when the drag and drop mode is 0.
      reply = workbench.getServiceProvider().startService(
        new LockRequest(key, workbench.getDragAndDropMode() == 0)).receive();
    }
    catch (IOException e2)
    {
      // Client I/O failures while checking the cache or contacting the service surface as
      // DataNotLockableException for this key.
      throw new DataNotLockableException(e2, key, "Client exception raised while locking.");
    }

    if (reply instanceof ErrorReply)
    {
      Throwable t = ((ErrorReply)reply).error;
      // The unwrapped error decides the handling: concurrency or incompleteness errors first
      // reload the cached job.
      t = BackendUtils.handlePossiblyWrappedException(t);

      // the cached job is stale or incomplete, so reload it
      if (t instanceof DataConcurrentlyModifiedException || 
          t instanceof DataIncompleteException)
      {
        reloadJobForFailure(key);
      }

      if (t instanceof ReferenceException)
      {
        // ReferenceException is rethrown unchanged; every other error is wrapped as
        // DataNotLockableException.
        throw (ReferenceException)t;
      }

      throw new DataNotLockableException(t,key, "Received error from server while locking.");
    }
    else if (!(reply instanceof LockReply))
    {
      throw new IllegalStateException("Received an unexpected reply: "
          + reply + ", expected " + "LockReply");
    }
    else 
    {
      // On a LockReply the state chunk is checked out for write and flagged locked, and the
      // locked-job counter is raised; commit and the rollbacks reset it, so two lock calls give 2,
      // then 0 after a commit.
      ElementStateChunk state = (ElementStateChunk)
          lra.checkoutChunkForWrite(user, key, ElementStateChunk.KEY);
      state.locked = true;
      workbench.getCacheSupport().getCacheManager().incNumOfLockedJobs();
      lra.checkinChunkForWrite(user, state);
    }
  }
 
  /**
   * Replaces the cached job with a fresh copy from the service. The read before removal and the
   * read after refetch both print and ignore failures; only removeJob and fetchJobs can propagate.
   */
  protected void reloadJobForFailure(JobPrimaryKey key)
      throws ReferenceException
  {
    LockingRandomlyAccessable lra = workbench.getCacheSupport().getCache();
    User user = workbench.getCacheSupport().getUser(); 
    
    // load the reference
    JobChunk1 nuget = null;
    JobChunk1 yuck = null;
    try
    {
      // The chunk is checked out and back in, and the reference is moved into a second local
      // before the removal.
      nuget = (JobChunk1) lra.checkoutChunkForRead(user,
        key,JobChunk1.KEY);
      lra.checkinChunkForRead(user,nuget);
      yuck = nuget;
      nuget = null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // ok.
    }
      
    // kill it
    workbench.getCacheSupport().getCacheManager().removeJob(key);

    // load it back.
    workbench.getCacheSupport().getCacheManager().fetchJobs(key, CommonChunkValues.CHUNK1_KEY, 0, 1, null);

    // hook it up
    try
    {
      // Reads the refetched chunk once to confirm it is in the cache.
      nuget = (JobChunk1) lra.checkoutChunkForRead(user,key,JobChunk1.KEY);
      lra.checkinChunkForRead(user,nuget);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   *  @return the exception, null if no problem
   */
  public Throwable writeBackChanges()
  {
    Serializable reply;
    try {
      // Dirty chunks are taken from the cache manager; an empty array returns null without
      // contacting the service.
      Chunk[] chunks=workbench.getCacheSupport().getCacheManager().getAndCleanDirtyChunks();
      if(chunks.length<=0)
      {
      // Not really useful to save if there is nothing to save
        return null;
      }
      reply = workbench.getServiceProvider().startService(
        new SaveDataRequest(
            chunks)).
            receive();
    } catch (Exception e1) {
      // Failures while gathering chunks or sending the request are returned rather than thrown, so
      // callers can report SEND_FAILURE.
      return e1;
    }

    if (reply instanceof ErrorReply)
    {
      Throwable t = ((ErrorReply)reply).error;
      // Server errors are unwrapped through BackendUtils and returned like client failures.
      t = BackendUtils.handlePossiblyWrappedException(t);
      return t;
    }

    else if (!(reply instanceof SaveDataReply))
    {
      // An unexpected reply type throws instead of returning; commit and post catch it through
      // their catch of every Exception.
      throw new IllegalStateException("Received an unexpected reply: "
          + reply + ", expected " + "TransactionReply");
    }

    // Null means the chunks were saved, or there was nothing to save.
    return null;
  }
}
