package oracle.apps.wps.gantt.client.manualDnD;

import java.io.Serializable;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wps.components.client.ScheduledElement;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.OpResourceDataIterator;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.apps.wps.gantt.common.service.UpdateDeltaRequest;

/**
 * ManualDnDExecutor for operation resource entities.
 */
class OpResourceManualDnDExecutor extends ManualDnDExecutor
{
  /**
   * The rcs id for versioning
   */
  public static final String RCS_ID = "$Header: OpResourceManualDnDExecutor.java 120.0 2005/05/24 17:37:13 builder noship $";


  /**
   * Public constructor.
   */

  public OpResourceManualDnDExecutor(SchedulerWorkbench workbench)
  {
    super(workbench);
  }


  /**
   * Fetches any data needed for validating (in an expensive way) the move.
   */

  @Override
  protected void _fetchMoveValidationData(Object reference)
  {
    try
    {
      // Grab start and end date of the dragged element
      ScheduledElement element = (ScheduledElement)reference;
      // The dragged bar's own times are stored first as a fallback operation window; they are
      // overwritten by the operation's dates just below, so a failed fetch leaves the clamp at the
      // bar's own span.
      _opstart = element.startingTime;
      _opend = element.endingTime;

      delay(20);

      // Grab start and end date of the operation
      OperationDataIterator opDataIterator = getWorkbench().getDataIteratorFactory().createOperationDataIterator((OperationPrimaryKey)lastValidatedElement.element);
      opDataIterator.setPrimaryKey(lastValidatedElement.element);
      // Sets _opstart and _opend, the window that _validate clamps every drop into.
      _fetchOperationLocation(opDataIterator);

      // Grab start and end date of the associated op resource
      OpResourceDataIterator opResourceDataIterator = getWorkbench().getDataIteratorFactory().createOpResourceDataIterator((OperationPrimaryKey)lastValidatedElement.element);
      opResourceDataIterator.setPrimaryKey((OpResourcePrimaryKey)lastValidatedElement.element);
      // Sets _start and _end, which the inspector shows next, so this must run before
      // _fetchInspector.
      _fetchResourceLocation(opResourceDataIterator);

      // Fetch the data needed to populate the bar inspector.
      _fetchInspector(opResourceDataIterator);
      // Seeds the last validated element with the stored resource dates, so that a stop with no
      // further validation writes back unchanged times.
      lastValidatedElement.endingTime = opResourceDataIterator.getEndDate(true);
      lastValidatedElement.startingTime = opResourceDataIterator.getStartDate(true);

      // ... and lock the entity
      progress.setStep(1);
      progress.setPercentage(0.5f);
      progress.setProgressMessage(LOCKING_DATA);
      progress.notifyProgressListeners();

      delay(20);

      // Locking comes after the reads: if any fetch above throws, the job is never locked and the
      // catch below reports LOCK_UNOBTAINABLE.
      lockJob();

      // ... and notify the progresss listeners that we have finished locking
      // the job (and any issues there along the way).
      progress.setStep(2);
      progress.setPercentage(1.0f);
      progress.setCompleted(true);
      progress.setProgressMessage(DATA_LOCKED);
      progress.notifyProgressListeners();
    }
    catch (ReferenceException e)
    {
      // An error was encountered, which probably means we were unable to lock
      // this job.
      progress.setStep(2);
      progress.setPercentage(1.0f);
      progress.setProgressMessage(LOCK_UNOBTAINABLE);
      progress.setCompleted(true);
      progress.setThrowable(e);
      progress.notifyProgressListeners();
    }
  }


  /**
   * Loads up the inspector with initial data.
   */

  protected void _fetchInspector(OpResourceDataIterator opResourceDataIterator)
      throws ReferenceException
  {
    BarInspectorInterface interf = getWorkbench().getBarInspector().getInterface();
    interf.freezeRepaints();
    try
    {
      interf.setStartingDate(getEntityStartDate());
      interf.setEndingDate(getEntityEndDate());
      OpResourceBarInspectorHandler handler = (OpResourceBarInspectorHandler)interf.getHandlers().get(OpResourcePrimaryKey.TYPE);
      handler.setResourceSeqValue(((OpResourcePrimaryKey)opResourceDataIterator.getPrimaryKey()).getResourceSeqNum());
      interf.setDescription(opResourceDataIterator.getResourceDescription(true));
      interf.repack();
    }
    finally
    {
      interf.unfreezeRepaints();
    }
  }


  /**
   * Gets a progress object for this executor
   */

  @Override
  protected Progress _getMovingProgress()
  {
    // Resets this shared progress object so a new drag starts from step 0 with no throwable left
    // over from an earlier failure.
    progress.setTotalSteps(2);
    progress.setStep(0);
    progress.setProgressMessage(FETCHING_VALIDATION);
    progress.setPercentage(0.0f);
    progress.setCompleted(false);
    progress.setThrowable(null);
    progress.restartLongEnough();
    return progress;
  }


  /**
   * Fetches any data needed for validating (in an expensive way) the resize.
   */

  @Override
  protected void _fetchResizeValidationData(Object reference)
  {
    // A resize needs the same operation window, resource dates and lock as a move.
    _fetchMoveValidationData(reference);
  }


  /**
   * Fetches the operation location.
   */

  private void _fetchOperationLocation(OperationDataIterator opDataIterator)
      throws ReferenceException
  {
    _opstart = opDataIterator.getStartDate(true);
    _opend = opDataIterator.getEndDate(true);
  }


  /**
   * Fetches the op resource location.
   */

  private void _fetchResourceLocation(OpResourceDataIterator opResourceDataIterator)
      throws ReferenceException
  {
    _start = opResourceDataIterator.getStartDate(true);
    _end = opResourceDataIterator.getEndDate(true);
  }


  /**
   * Gets the entity start date.
   */

  @Override
  long getEntityStartDate()
  {
    // Holds Long.MIN_VALUE until validation data has been fetched, and again after _stop.
    return _start;
  }
  /**
   * Start Date Time of the entity
   */

  private volatile long _start = Long.MIN_VALUE;


  /**
   * Gets the entity end date.
   */

  @Override
  long getEntityEndDate()
  {
    return _end;
  }
  /**
   * End Date Time of the entity
   */

  private volatile long _end = Long.MIN_VALUE;
  /**
   * Start Date Time of the operation
   */

  private volatile long _opstart = Long.MIN_VALUE;
  /**
   * End Date Time of the operation
   */

  private volatile long _opend = Long.MIN_VALUE;
  /**
   * Gets a progress object for resizing
   */

  @Override
  protected Progress _getResizingProgress()
  {
    progress.setTotalSteps(2);
    progress.setStep(0);
    progress.setProgressMessage(FETCHING_VALIDATION);
    progress.setPercentage(0.0f);
    progress.setCompleted(false);
    progress.setThrowable(null);
    progress.restartLongEnough();
    return progress;
  }


  /**
   * Validates that a particular drop is valid.
   */

  @Override
  protected void _validate(ScheduledElement prior, ScheduledElement reference, ScheduledElement target)
  {
    // Only a move shifts the whole bar back inside the operation, keeping its length. For example,
    // with _opend = 100 and a target of 90..110, diff = 10 gives 80..100. A resize is only clipped
    // below.
    if (isMoving())
    {
      if (target.endingTime > _opend)
      {
        long diff = target.endingTime - _opend;
        target.endingTime -= diff;
        target.startingTime -= diff;
      }
      else if (target.startingTime < _opstart)
      {
        long diff = _opstart - target.startingTime;
        target.endingTime += diff;
        target.startingTime += diff;
      }
    }
    // An inverted bar collapses to zero length. If the start did not move, the right edge was
    // dragged past it, so the end snaps to the start; otherwise the start snaps to the end.
    if (target.endingTime < target.startingTime)
    {
      if (prior.startingTime == target.startingTime)
        target.endingTime = target.startingTime;
      else
        target.startingTime = target.endingTime;
    }
    // The final clamp applies to both moves and resizes. A bar longer than the operation is
    // clipped at both ends.
    target.startingTime = Math.max(target.startingTime, _opstart);
    target.endingTime = Math.min(target.endingTime, _opend);
  }


  /**
   * Validates that a stable scheduled element is valid.
   */

  @Override
  protected void _fakeValidate(ScheduledElement prior, ScheduledElement reference, ScheduledElement target)
  {
    _validate(prior, reference, target);
  }


  /**
   * Stops the manual scheduling operation.
   */

  @Override
  public void _stop()
  {
    try
    {
      // The cached entity dates are cleared before the write so that a later drag cannot reuse
      // them, even if the update below fails.
      _end = Long.MIN_VALUE;
      _start = Long.MIN_VALUE;
      // A start still at Long.MIN_VALUE means no validation ever filled the element; writing it
      // would send a bogus date to the server.
      if (lastValidatedElement.startingTime == Long.MIN_VALUE)
        throw new InternalError("Found bad validation data, when this must always be good.");
      OpResourceDataIterator opResourceDataIterator = getWorkbench().getDataIteratorFactory().createOpResourceDataIterator((OperationPrimaryKey)lastValidatedElement.element);
      // ... set the data on the entity.
      opResourceDataIterator.setPrimaryKey(lastValidatedElement.element);
      opResourceDataIterator.setStartDate(true, lastValidatedElement.startingTime);
      opResourceDataIterator.setEndDate(true, lastValidatedElement.endingTime);
      // ... and activate a service request to update the server with the new data
      JobPrimaryKey entityKey = new JobPrimaryKey(((OpResourcePrimaryKey)opResourceDataIterator.getPrimaryKey()).getWipEntityID());
      // The update request is keyed by the owning job, not by the resource, so the whole job's
      // changes are sent.
      UpdateDeltaRequest request = new UpdateDeltaRequest(entityKey);
      // This blocks until the service replies. An ErrorReply does not throw; it completes the
      // progress as a failed update.
      Serializable reply = getWorkbench().getServiceProvider().startService(request).receive();

      // Handle any error reply.
      if (reply instanceof ErrorReply)
      {
        stopProgress.setStep(1);
        stopProgress.setPercentage(1.0f);
        stopProgress.setCompleted(true);
        stopProgress.setProgressMessage(UPDATE_FAILED);
        stopProgress.setThrowable(((ErrorReply)reply).getThrowable());
        stopProgress.notifyProgressListeners();
        return;
      }
      // Update the progress object
      delay(1);
      stopProgress.setStep(1);
      stopProgress.setProgressMessage(RESOURCE_UPDATED);
      stopProgress.setPercentage(1.0f);
      stopProgress.setCompleted(true);
      stopProgress.notifyProgressListeners();
    }
    catch (Exception e)
    {
      // Notify any progress listeners that an exception occured.
      stopProgress.setStep(1);
      // Any failure, including the InternalError-free checks and cast errors above, still
      // completes the progress so that listeners are released.
      stopProgress.setPercentage(1.0f);
      stopProgress.setCompleted(true);
      stopProgress.setProgressMessage(UPDATE_FAILED);
      stopProgress.setThrowable(e);
      stopProgress.notifyProgressListeners();
    }
  }


  /**
   * Gets the progress object for stopping the drag threads.
   */

  @Override
  public Progress _getStopProgress()
  {
    stopProgress.setTotalSteps(1);
    stopProgress.setStep(0);
    stopProgress.setProgressMessage(UPDATING_RESOURCE);
    stopProgress.setPercentage(0.0f);
    stopProgress.setCompleted(false);
    stopProgress.setThrowable(null);
    stopProgress.restartLongEnough();
    return stopProgress;
  }


  /**
   * Progress encapsulating progress for getting stop progress
   */

  private ProgressImpl stopProgress = new ProgressImpl(200);

  /**
   * Progress encapsulating progress for validation fetches
   */

  private ProgressImpl progress = new ProgressImpl(200);

  private void delay(int d){}
}
