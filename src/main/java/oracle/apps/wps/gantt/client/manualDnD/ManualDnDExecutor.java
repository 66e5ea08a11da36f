package oracle.apps.wps.gantt.client.manualDnD;

import java.sql.SQLException;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.ScheduledElement;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

/**
 * Provides a mechanism for validating dates for Gantt Elements as manual drags progress in a
 * SchedulerWorkbench.
 * <p>
 *
 * To start a move, use startMove(PrimaryKey, long, long, Object).  To start a resize, use
 * startResize(PrimaryKey, long, long, Object).  Each new set of dates proposed for the element being manipulated is
 * passed to validate(ScheduledElement).
 * <p>
 *
 * Once a group of changes is complete, either for a move or a resize, the method stop() should be called to indicate
 * the termination of these operations.  The returned Progress first tracks the preparation work and is then switched
 * over to the progress of the stop operation.
 */
abstract class ManualDnDExecutor
{
  public static final String RCS_ID = "$Header: ManualDnDExecutor.java 120.0 2005/05/24 17:42:53 appldev noship $";
  
  protected static final int PROGRESS_DELAY = 200;
  
  /** Uses msg key "WPS:UPDATE_FAILED". */
  protected String UPDATE_FAILED
    = "Could not modify the job.  There may be a problem accessing the database; please try again later.  <untranslated>";

  /** Uses msg key "WPS:UPDATING_JOB". */
  protected String UPDATING_JOB
    = "Modifying the job's start and end times... <untranslated>";
  
  /** Uses msg key "WPS:UPDATING_OPERATION". */
  protected String UPDATING_OPERATION
    = "Modifying an operation's start and end times... <untranslated>";

  /** Uses msg key "WPS:UPDATING_RESOURCE". */
  protected String UPDATING_RESOURCE
    = "Modifying a resources's start and end times... <untranslated>";

  /** Uses msg key "WPS:FETCHING_VALIDATION". */
  protected String FETCHING_VALIDATION
    = "Fetching validation... <untranslated>";

  /** Uses msg key "WPS:JOB_UPDATED". */
  protected String JOB_UPDATED
    = "Job modified successfully... <untranslated>";
  
  /** Uses msg key "WPS:OPERATION_UPDATED". */
  protected String OPERATION_UPDATED
    = "Operation modified successfully... <untranslated>";
  
  /** Uses msg key "WPS:RESOURCE_UPDATED". */
  protected String RESOURCE_UPDATED
    = "Resource modified successfully... <untranslated>";

  /** Uses msg key "WPS:LOCKING_DATA". */
  protected String LOCKING_DATA
    = "Ensuring no other user modifies the job... <untranslated>";

  /** Uses msg key "WPS:DATA_LOCKED". */
  protected String DATA_LOCKED
    = "Job is locked.  To let other users modify it, go to Revert in the File menu... <untranslated>";

  /** Uses msg key "WPS:LOCK_UNOBTAINABLE". */
  protected String LOCK_UNOBTAINABLE
    = "Could not protect the job from changes by other users. Your current drag will have no effect.  <untranslated>";

  /** Time in milliseconds to wait for the preparation to complete when starting a move or resize. */
  protected static final long VALIDATE_WAIT_TIME = 100L;
  
  /** Workbench in which this executor is used. */
  protected SchedulerWorkbench workbench;
  
  /** Whether a move or a resize is currently underway. */
  protected volatile boolean moving, resizing;
  
  /** Record of previously validated start/stop times for element being manipulated. */
  protected ScheduledElement lastValidatedElement;

  /** Record of previously proposed start/stop times for element being manipulated. */
  protected ScheduledElement lastProposedElement;
  
  /** Thread for aquiring locks and performing validation. */
  protected volatile Preparor preparor;

  /** Thread for stopping validation and forwarding data updates. */
  protected volatile ManualDnDExecutor_Stopper stopper;
  
  /** Progress of validations and data updates. */
  protected volatile Progress threadProgress;

  /**
   * Creates an instance for use in a workbench.
   * @param workbench The workbench in which we are used. */
  public ManualDnDExecutor(SchedulerWorkbench workbench)
  {    
    this.workbench = workbench;

    if (!workbench.isFakeData())
      initMessageStrings();
  }
  
  /**
   * This method initializes all message strings from the message dictionary.
   */
  private void initMessageStrings()
  {
    MessageDictionary messages
      = workbench.getUserContext().getMessageDictionary();
  
    // error messages
    UPDATE_FAILED
      = messages.getMessageText("WPS", "UPDATE_FAILED");

    // status messages
    UPDATING_JOB
      = messages.getMessageText("WPS", "UPDATING_JOB");
    UPDATING_OPERATION
      = messages.getMessageText("WPS", "UPDATING_OPERATION");
    UPDATING_RESOURCE
      = messages.getMessageText("WPS", "UPDATING_RESOURCE");
    FETCHING_VALIDATION
      = messages.getMessageText("WPS", "FETCHING_VALIDATION");
    JOB_UPDATED
      = messages.getMessageText("WPS", "JOB_UPDATED");
    OPERATION_UPDATED
      = messages.getMessageText("WPS", "OPERATION_UPDATED");
    RESOURCE_UPDATED
      = messages.getMessageText("WPS", "RESOURCE_UPDATED");
    LOCKING_DATA
      = messages.getMessageText("WPS", "LOCKING_DATA");
    DATA_LOCKED
      = messages.getMessageText("WPS", "DATA_LOCKED");
    LOCK_UNOBTAINABLE
      = messages.getMessageText("WPS", "LOCK_UNOBTAINABLE");
  }

  /** Get the workbench from which we were created. */
  public SchedulerWorkbench getWorkbench()
  { return workbench; }

  /**
   * Starts the process of validating a sequence of proposals indicating that a manual move is taking place.
   * @param element The element to be moved
   * @param startingTime The original starting time of the element
   * @param endingTime The original ending time of the element
   * @param otherProposals A set of proposals already computed and stored for other manipulations previously done
   * @exception IllegalStateException Start called while other validations underway
   * @return Progress The progress of the thread responsible for validation/data preparation and locking
   */
  public Progress startMove(PrimaryKey element, long startingTime, long endingTime, Object otherProposals)
  {
    // A non-null preparor means an earlier drag has not yet been handed to a stopper; stop()
    // clears it, and so does a preparation failure.
    if (preparor != null)
      throw new IllegalStateException("start may not be called until the stopper thread finishes--preparor found");

    // Long.MIN_VALUE marks "nothing validated yet"; validate() and the stopper replace it with the
    // entity's dates only once preparation has completed.
    lastValidatedElement = new ScheduledElement();
    lastValidatedElement.element = element;
    lastValidatedElement.startingTime = Long.MIN_VALUE;
    lastValidatedElement.endingTime = Long.MIN_VALUE;

    lastProposedElement = new ScheduledElement();
    lastProposedElement.element = element;
    // The proposal starts as the element's original dates, so the first validate() call sees the
    // whole drag as one step from here.
    lastProposedElement.startingTime = startingTime;
    lastProposedElement.endingTime = endingTime;
    
    moving = true;
    resizing = false;
    
    // Both flags are set before preparation starts, because the preparor clears them on failure
    // and must not be overwritten afterwards.
    return prepareMove(otherProposals);
  }
 
  /**
   * Starts the process of validating a sequence of proposals indicating that a manual resize is taking place.
   * <p>
   * The other proposals are simply a set of data already computed and
   * aggregated for manipulations of other elements previously done.
   * @param element The element to be resized
   * @param startingTime The original starting time of the element
   * @param endingTime The original ending time of the element
   * @param otherProposals A set of proposals already computed and stored for other manipulations previously done
   * @exception IllegalStateException Start called while other validations underway
   * @return Progress The progress of the thread responsible for validation/data preparation and locking
   */
  public Progress startResize(PrimaryKey element, long startingTime, long endingTime, Object otherProposals)
  {
    // Same rule as startMove: only one manipulation may be in flight at a time.
    if (preparor != null)
      throw new IllegalStateException("start may not be called until the stopper thread finishes--preparor found");

    lastValidatedElement = new ScheduledElement();
    lastValidatedElement.element = element;
    lastValidatedElement.startingTime = Long.MIN_VALUE;
    lastValidatedElement.endingTime = Long.MIN_VALUE;

    lastProposedElement = new ScheduledElement();
    lastProposedElement.element = element;
    lastProposedElement.startingTime = startingTime;
    lastProposedElement.endingTime = endingTime;
    
    // Resize sets the flags in the opposite order from move; either way exactly one of them is
    // true once this method returns.
    resizing = true;
    moving = false;
    
    return prepareResize(otherProposals);
  }

  /** True if validation is underway for a manual move. */
  public boolean isMoving()
  { return moving; }
  
  /** True if validation is underway for a manual resize. */
  public boolean isResizing()
  { return resizing; }

  /**
   * Utility function to obtain the starting time for the manipulated object, regardless of what kind of entity it is.
   * <p>
   * This is used to set the initial state of the lastValidatedElement once the preparation has completed.
   */
  abstract long getEntityStartDate();
  
  /**
   * Utility function to obtain the ending time for the manipulated object, regardless of what kind of entity it is.
   * <p>
   * This is used to set the initial state of the lastValidatedElement once the preparation has completed.
   */
  abstract long getEntityEndDate();
  
  
  /**
   * Utility function to prepare for a move.
   * @param otherProposals A set of objects that contain precomputed information cached from previous moves/resizes 
   * on the job or the operations in the job.
   * @return Progress The progress being used to do locking and validation for the move.
   */
  protected synchronized Progress prepareMove(Object otherProposals)
  {
    // The Preparor constructor assigns threadProgress, so it must be non-null after the next line;
    // a null from _getMovingProgress() would fail at addProgressListener.
    threadProgress = null;
    _lastPreparationCompleted = false;
    // the preparor sets threadProgress
    preparor = new Preparor(true, otherProposals);
    
    // The joiner is registered before start() so that a preparation that finishes at once still
    // wakes the wait below.
    ProgressJoiner j = new ProgressJoiner(threadProgress);
    threadProgress.addProgressListener(j);

    // start the preparation work
    preparor.start();

    // wait briefly for the preparation to complete
    try
    { j.waitForCompletion(VALIDATE_WAIT_TIME); }
    catch(InterruptedException e)
    {}
    
    // After at most VALIDATE_WAIT_TIME (100 ms) this returns whether or not preparation is done;
    // validate() then uses the fake validation until the progress completes.
    return threadProgress;
  }  

  /**
   * Utility function to prepare for a resize.
   * @param otherProposals A set of objects that contain precomputed information cached from previous moves/resizes 
   * on the job or the operations in the job.
   * @return Progress The progress being used to do locking and validation for the resize.
   */
  protected synchronized Progress prepareResize(Object otherProposals)
  {
    // Same sequence as prepareMove, but the preparor fetches resize data.
    threadProgress = null;
    _lastPreparationCompleted = false;
    // the preparor sets threadProgress
    preparor = new Preparor(false, otherProposals);
  
    ProgressJoiner j = new ProgressJoiner(threadProgress);
    threadProgress.addProgressListener(j);

    // start the preparation work
    preparor.start();

    // wait briefly for the preparation to complete
    try
    { j.waitForCompletion(VALIDATE_WAIT_TIME); }
    catch(InterruptedException e)
    {}

    return threadProgress;
  }
  
  /**
   * Fetches the data needed for a move's validation and locking logic.
   * <p>
   * Runs on the preparation thread and reports through the Progress from _getMovingProgress().
   */
  protected abstract void _fetchMoveValidationData(Object otherProposals);
  
  /**
   * Get the model Progress to be used in preparation for the completion of a move's validation and locking logic.
   */
  protected abstract Progress _getMovingProgress();

  /**
   * Fetches the data needed for a resize's validation and locking logic.
   * <p>
   * Runs on the preparation thread and reports through the Progress from _getResizingProgress().
   */
  protected abstract void _fetchResizeValidationData(Object otherProposals);
  
  /**
   * Get the model Progress to be used in preparation for the completion of a resize's validation and locking logic.
   */
  protected abstract Progress _getResizingProgress();
  
  /** A Thread for fetching the data needed for computing valid date ranges. */
  protected class Preparor extends Thread
  {
    private boolean isMove;
    
    private Object otherProposals;
    
    public Preparor(boolean isMove, Object otherProposals)
    {
      super("WPS:Manual DnD validation fetcher");
      
      this.otherProposals = otherProposals;
      
      this.setDaemon(true);
      // Priority 6 is one above Thread.NORM_PRIORITY (5), so fetching is favoured over
      // normal-priority threads.
      this.setPriority(6);
      
      this.isMove = isMove;
      
      // This runs on the calling thread inside the synchronized prepare method, so threadProgress
      // is set before the preparor is started.
      if(this.isMove)
        threadProgress = _getMovingProgress();
      else
        threadProgress = _getResizingProgress();
    }
    
    public void run()
    {
      if(isMove)
        _fetchMoveValidationData(otherProposals);
      else
        _fetchResizeValidationData(otherProposals);

      // release the reference once it is no longer needed
      otherProposals = null;

      // On failure the executor is reset here so that a new start call is allowed without a
      // stop(); validate() and stop() also report the same throwable.
      synchronized(ManualDnDExecutor.this)
      {
        if((preparor == this) && (threadProgress.getThrowable() != null))
        {
          resizing = false;
          moving = false;
          preparor = null;
          stopper = null;
        }
      }
    }
  }
  
  /** Tells the region to establish locks. */
  protected void lockJob()
    throws ReferenceException
  {
    JobDataIterator iter = workbench.getDataIteratorFactory().createJobDataIterator();

    // The cast assumes the manipulated element is keyed by a job key; any other PrimaryKey throws
    // ClassCastException.
    iter.setPrimaryKey((JobPrimaryKey) lastValidatedElement.element);

    Progress progress = iter.protectFromOthers();
    
    // wait for the lock's completion
    ProgressJoiner.waitOnProgress(progress);
    
    // propagate any exceptions that were detected
    if((progress != null) && (progress.getThrowable() != null))
    {
      // pass on the exception as is
      if(progress.getThrowable() instanceof ReferenceException)
        throw (ReferenceException) progress.getThrowable();
      // replace with a new reference exception
      else
        throw new ReferenceException(progress.getThrowable(), iter.getPrimaryKey(),
                                     "Exception found when locking job in manual dnd executor.");
    }
  }
  
  /** Returns the exception recorded by the current progress, or null if there is none. */
  public ReferenceException getLastException()
  {
    // The cast assumes any recorded throwable is a ReferenceException; any other type throws
    // ClassCastException here.
    if(threadProgress != null)
      return (ReferenceException) threadProgress.getThrowable();

    return null;
  }
  
  /**
   * Inform the validation machinery that a new manipulation state happened, changing an element's dates.
   * @param proposedElement The element now being manipulated; its dates are adjusted to the validated ones
   * @throws ReferenceException An exception was found during the validation process
   */
  public void validate(ScheduledElement proposedElement)
    throws ReferenceException
  {
    // A preparation failure is reported on the next validate() call, after the executor has been
    // reset so that a new drag can start.
    if((threadProgress != null) && (threadProgress.getThrowable() != null))
    {
      moving = resizing = false;
      preparor = null;
      stopper = null;
      
      throw (ReferenceException) threadProgress.getThrowable();
    }
    
    // if not resizing or moving, then throw an exception!
    if (!moving && !resizing)
      throw new IllegalStateException("Validate called before new start call.");

    // filter out extra milli-seconds
    _snapToMinute(proposedElement);
    
    // keep the proposal before it is modified by the validation
    newLastProposedElement.element = proposedElement.element;
    // The copy is taken before _fakeValidate or _validate change proposedElement, so
    // lastProposedElement keeps the raw user input rather than the corrected dates.
    newLastProposedElement.startingTime = proposedElement.startingTime;
    newLastProposedElement.endingTime = proposedElement.endingTime;
  
    // Until preparation finishes, only an estimated result is possible; the stopper revalidates
    // the last proposal once the data is complete.
    if (!threadProgress.isCompleted())
      _fakeValidate(lastProposedElement, lastValidatedElement, proposedElement);
    else
    {
      // The first validate() after preparation completes replaces the Long.MIN_VALUE placeholders
      // with the entity's real dates, exactly once per drag.
      if(!_lastPreparationCompleted)
      {
        _lastPreparationCompleted = true;
        
        lastValidatedElement.startingTime = getEntityStartDate();
        lastValidatedElement.endingTime = getEntityEndDate();
      }

      _validate(lastProposedElement, lastValidatedElement, proposedElement);
    }
    
    // keep a duration of at least one minute
    proposedElement.endingTime = Math.max(proposedElement.endingTime, proposedElement.startingTime + 60000L);
    
    // remember the validated result
    lastValidatedElement.element = proposedElement.element;
    // The duration is forced to at least one minute: with start 10:00:00 and end 09:59:00, the end
    // becomes 10:01:00.
    lastValidatedElement.startingTime = proposedElement.startingTime;
    lastValidatedElement.endingTime = proposedElement.endingTime;

    // remember the unmodified proposal
    lastProposedElement.element = newLastProposedElement.element;
    lastProposedElement.startingTime = newLastProposedElement.startingTime;
    lastProposedElement.endingTime = newLastProposedElement.endingTime;
  }

  /**
   * Validates the next proposal using the fetched validation data, adjusting its dates.
   */
  protected abstract void _validate(ScheduledElement currentProposal, ScheduledElement previousProposal, ScheduledElement nextProposal);

  /**
   * Creates a plausible validated element for the current operation until a full validation is possible.
   */
  protected abstract void _fakeValidate(ScheduledElement currentProposal, ScheduledElement previousProposal, ScheduledElement nextProposal);

  protected boolean _lastPreparationCompleted = false;

  private ScheduledElement newLastProposedElement = new ScheduledElement();
  
  /**
   * Indicates to the validation machinery that the end of a set of resizes or moves has occurred.
   * @return Progress The progress being used to complete the validation and the stop operation
   */
  public Progress stop()
    throws ReferenceException, SQLException
  {
    if (!moving && !resizing)
      throw new IllegalStateException("Stop called before new start call.");

    // if there is a preperation exception, throw it
    if(threadProgress.getThrowable() != null)
    {
      preparor = null;
      stopper = null;
      resizing = moving = false;

      throw (ReferenceException) threadProgress.getThrowable();
    }
    
    // the stopper replaces threadProgress with its proxy
    stopper = new ManualDnDExecutor_Stopper(this, threadProgress);
    stopper.start();
    // Clearing preparor here allows the next start call even while the stopper is still running.
    preparor = null;
    
    return threadProgress;
  }

  /**
   * Filter out extra milliseconds that removes the second part of a start or
   * end date.
   */
  protected void _snapToMinute(ScheduledElement element)
  {
    // Dates are rounded down to the whole minute: 90500 ms becomes 60000 ms. For negative times
    // the Java remainder is negative, so they are rounded up toward zero.
    element.startingTime
      = element.startingTime - (element.startingTime % 60000L);

    element.endingTime
      = element.endingTime - (element.endingTime % 60000L);
  }

  /**
   * Code to send the current model to the server.
   */
  public abstract void _stop() throws SQLException;

  /**
   * Obtains the Progress that will be used to monitor the stop operation.
   */
  public abstract Progress _getStopProgress();
}
