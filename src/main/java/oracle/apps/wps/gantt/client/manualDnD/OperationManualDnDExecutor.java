/*
 * Handles a manual drag or resize of an operation bar on the scheduler Gantt chart. It fetches the
 * operation's and job's stored dates into volatile fields, fills the bar inspector and locks the
 * job. _validate then bends each proposed ScheduledElement to fit the job bounds and the
 * predecessor/successor links. _stop writes the final dates, shifts following operations for
 * entity type 6, requests an update delta for the job and rescales the operation's resources. Two
 * reusable ProgressImpl objects report progress; only _getMovingProgress and _getStopProgress put
 * them back to step zero, so those must run before each fetch or stop.
 */
package oracle.apps.wps.gantt.client.manualDnD;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wps.components.client.ScheduledElement;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.client.data.OpResourceDataIterator;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.apps.wps.gantt.common.service.UpdateDeltaRequest;

class OperationManualDnDExecutor extends ManualDnDExecutor
{
    public static final String RCS_ID = "$Header: OperationManualDnDExecutor.java 120.0 2005/05/24 17:31:47 appldev noship $";

    /**
     * Kept next to the copy passed to super so _validate and _stop can cast it to
     * SchedulerWorkbenchImpl to read the entity type.
     */
    SchedulerWorkbench workbench;

    public OperationManualDnDExecutor(SchedulerWorkbench workbench)
    {
        super(workbench);
        this.workbench = workbench;
    }

    /**
     * Runs the five fetch steps on the shared progress object, notifying listeners after each one.
     * A ReferenceException from any step skips the rest and ends the progress at step 5 with
     * LOCK_UNOBTAINABLE and the exception attached.
     */
    protected void _fetchMoveValidationData(Object data)
    {
        try
        {
            ScheduledElement elem = (ScheduledElement) data;
            // Provisional bounds taken from the dragged element; _fetchJobLocation below
            // overwrites both with the job's stored times.
            _jobstart = elem.startingTime;
            _jobend = elem.endingTime;

            delay(20);

            JobDataIterator jobiter = getWorkbench().getDataIteratorFactory().createJobDataIterator();
            // The same lastValidatedElement.element is cast to JobPrimaryKey here and to
            // OperationPrimaryKey below, so it must support both casts or the ClassCastException
            // escapes this method.
            jobiter.setPrimaryKey((JobPrimaryKey) lastValidatedElement.element);
            _fetchJobLocation(jobiter);
            progress.setStep(1);
            progress.setPercentage(0.05f);
            progress.notifyProgressListeners();

            OperationDataIterator iter = getWorkbench().getDataIteratorFactory().createOperationDataIterator((JobPrimaryKey) lastValidatedElement.element);
            iter.setPrimaryKey((OperationPrimaryKey) lastValidatedElement.element);
            _fetchOperationLocation(iter);
            progress.setStep(2);
            progress.setPercentage(0.10f);
            progress.notifyProgressListeners();

            // Must follow _fetchOperationLocation, because the inspector reads _start and _end
            // through getEntityStartDate and getEntityEndDate; before that call both still hold
            // Long.MIN_VALUE.
            _fetchInspector(iter);
            progress.setStep(3);
            progress.setPercentage(0.15f);
            progress.notifyProgressListeners();

            // Replaces the element's times with the stored operation dates, so validation starts
            // from the saved position and _stop later finds a startingTime other than
            // Long.MIN_VALUE.
            lastValidatedElement.endingTime = iter.getEndDate(true);
            lastValidatedElement.startingTime = iter.getStartDate(true);
            progress.setStep(4);
            progress.setPercentage(0.50f);
            progress.setProgressMessage(LOCKING_DATA);
            progress.notifyProgressListeners();

            delay(20);

            // The progress reports DATA_LOCKED and completion only after lockJob returns; a
            // ReferenceException from it goes to the failure path instead.
            lockJob();
            progress.setStep(5);
            progress.setPercentage(1.0f);
            progress.setCompleted(true);
            progress.setProgressMessage(DATA_LOCKED);
            progress.notifyProgressListeners();
        }
        catch (ReferenceException x)
        {
            // Failure still marks the progress completed at 100 percent, so listeners must check
            // the throwable to tell failure from success.
            progress.setStep(5);
            progress.setPercentage(1.0f);
            progress.setProgressMessage(LOCK_UNOBTAINABLE);
            progress.setCompleted(true);
            progress.setThrowable(x);
            progress.notifyProgressListeners();
        }

    }

    /**
     * Shows the fetched operation dates, sequence number and description in the bar inspector.
     * Repaints stay frozen while the fields change so they are drawn once after repack.
     */
    protected void _fetchInspector(OperationDataIterator iter) throws ReferenceException
    {
        BarInspectorInterface bii = getWorkbench().getBarInspector().getInterface();
        bii.freezeRepaints();
        try
        {
            bii.setStartingDate(getEntityStartDate());
            bii.setEndingDate(getEntityEndDate());
            // Fetches the handler registered under OperationPrimaryKey.TYPE; if none is
            // registered, obh is null and the next line throws.
            OperationBarInspectorHandler obh = (OperationBarInspectorHandler) bii.getHandlers().get(OperationPrimaryKey.TYPE);
            obh.setOperationSeqValue(((OperationPrimaryKey) iter.getPrimaryKey()).getOperationSeqNum());
            bii.setDescription(iter.getOperationDescription(true));
            bii.repack();
        }
        finally
        {
            // Runs even when a ReferenceException escapes, so the inspector is never left frozen.
            bii.unfreezeRepaints();
        }
    }


    /**
     * Puts the shared progress back to step 0 of 5 with no error; the fetch steps then move it
     * forward.
     */
    protected Progress _getMovingProgress()
    {
        progress.setTotalSteps(5);
        progress.setStep(0);
        progress.setProgressMessage(FETCHING_VALIDATION);
        progress.setPercentage(0f);
        progress.setCompleted(false);
        progress.setThrowable(null);
        progress.restartLongEnough();
        return progress;
    }

    /**
     * Reused for every drag; _getMovingProgress resets it before each fetch.
     */
    private ProgressImpl progress = new ProgressImpl(200);

    /**
     * A resize needs the same data and locking as a move.
     */
    protected void _fetchResizeValidationData(Object data)
    {
        _fetchMoveValidationData(data);
    }

    private void _fetchJobLocation(JobDataIterator iter) throws ReferenceException
    {
        _jobstart = iter.getStartingTime(true);
        _jobend = iter.getEndingTime(true);
        // _oldjobend keeps the stored job end as a baseline, because _validate may stretch _jobend
        // during the drag.
        _oldjobend = iter.getEndingTime(true);
    }

    private void _fetchOperationLocation(OperationDataIterator iter) throws ReferenceException
    {
        _start = iter.getStartDate(true);
        _end = iter.getEndDate(true);
        // _oldstart and _oldend keep the stored operation dates; _validate compares against them
        // to tell which edge a resize moves.
        _oldstart = iter.getStartDate(true);
        _oldend = iter.getEndDate(true);
    }

    /**
     * Returns Long.MIN_VALUE before any fetch and again after _stop resets it.
     */
    long getEntityStartDate()
    {
        return _start;
    }
    /**
     * volatile, so a write from one thread is seen by a read in any other thread.
     */
    private volatile long _start = Long.MIN_VALUE;

    long getEntityEndDate()
    {
        return _end;
    }
    private volatile long _end = Long.MIN_VALUE;

    /**
     * All five start at Long.MIN_VALUE until the fetch fills them.
     */
    private volatile long _jobstart = Long.MIN_VALUE;
    private volatile long _jobend = Long.MIN_VALUE;
    private volatile long _oldjobend = Long.MIN_VALUE;
    private volatile long _oldstart = Long.MIN_VALUE;
    private volatile long _oldend = Long.MIN_VALUE;

    protected Progress _getResizingProgress()
    {
        return _getMovingProgress();
    }

    /**
     * Adjusts newElement in place. For entity type 6 the job end stretches to follow the
     * operation, and the start is held to the job start and to the operation's predecessors. For
     * entity type 1 the operation is kept inside the job. Every type then goes through the
     * end-before-start check and the clamp to [_jobstart, _jobend].
     */
    protected void _validate(ScheduledElement lastValidatedElement, ScheduledElement origElement, ScheduledElement newElement)
    {
        //if proposed operation being moved/resized is beyond its job ending
        //immediately set job ending to new operation ending
        if (((SchedulerWorkbenchImpl)workbench).getEntityType() == 6)
        {
            if (newElement.endingTime > _jobend)
            {
                //moved too far to the right, add the change to the job length
                long diff = newElement.endingTime - _jobend;
                // Net effect is _jobend = newElement.endingTime; e.g. _jobend 100 and a new end of
                // 130 gives 130.
                _jobend = _jobend + diff;
            }
            else if (newElement.endingTime > _oldjobend)
            {
                // The job end follows the operation back down while it stays beyond the stored
                // end: with _oldjobend 100, a stretched _jobend of 150 and a new end of 120,
                // _jobend becomes 120.
                _jobend = newElement.endingTime;
            }
            else if (newElement.endingTime < _oldjobend)
            {
                // The job end never drops below the stored end: a new end of 90 with _oldjobend
                // 100 restores 100.
                _jobend = _oldjobend;
            }

            //check the start of the operation
            if (newElement.startingTime < _jobstart)
            {
                //moved too far to the left, push the operation right
                long diff = _jobstart - newElement.startingTime;

                // A move keeps the length by shifting both edges; a resize moves only the start,
                // so the operation gets shorter.
                if (isMoving())
                {
                    //only shift the end when moving
                    newElement.endingTime = newElement.endingTime + diff;
                }
                newElement.startingTime = newElement.startingTime + diff;
            }

            //check that the operation is not too far to the left of its prerequisites
            try
            {
                // The limit lookups can throw; the catch below drops the exception, leaving
                // newElement with whatever adjustments were made before it.
                if (isMoving())
                {
                    // leftLimit is the earliest start at which this operation and all of its
                    // successors could shift left together without passing a predecessor outside
                    // that group.
                    long leftLimit = getOpLeftLimit(newElement);
                    if (newElement.startingTime < leftLimit)
                    {
                        //this operation is too far to the left, so shove everything
                        //to the right an equal amount...
                        long diff = leftLimit - newElement.startingTime;
                        newElement.startingTime += diff;
                        newElement.endingTime += diff;
                    }
                }
                else //we are resizing
                {
                    // A start that differs from the fetched one means the left edge is being
                    // dragged; otherwise the right edge is checked.
                    if (newElement.startingTime != _oldstart)
                    {
                        //resize is for left side
                        long startLimit = getOpStartLimit(newElement);
                        // startLimit is the latest end among the direct predecessors, or
                        // Long.MIN_VALUE when there are none, so the start never goes before a
                        // predecessor finishes.
                        if (newElement.startingTime < startLimit)
                        {
                            //the start is too far to the left, move it right
                            long diff = startLimit - newElement.startingTime;
                            newElement.startingTime += diff;
                        }
                    }
                    else
                    {
                        //resizing on the right, limit is whatever the length was previously
                        if (newElement.endingTime != _oldend)
                        {
                            // e.g. stored 200..260 gives maxlength 60; with a left limit of 150
                            // the end cannot go below 210.
                            long maxlength = (_oldend - _oldstart);
                            long limit = getOpLeftLimit(newElement) + maxlength;
                            if (newElement.endingTime < limit)
                            {
                                //the end is too far to the left, move it right
                                long diff = limit - newElement.endingTime;
                                newElement.endingTime += diff;
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
            }
        }
        else if (((SchedulerWorkbenchImpl)workbench).getEntityType() == 1)
        {
            //check that the operation does not exceed either end of the job
            if (newElement.endingTime > _jobend)
            {
                //moved too far to the right, pull the operation back
                long diff = newElement.endingTime - _jobend;
                //force the end of the operation to align with the job ending
                newElement.endingTime = newElement.endingTime - diff;

                // e.g. job 0..100 and a moved operation 80..120: diff 20 gives 60..100. Only one
                // edge is corrected per call, because the start check is in an else branch.
                if (isMoving())
                {
                    //only shift the start when moving
                    newElement.startingTime = newElement.startingTime - diff;
                }
            }
            else if (newElement.startingTime < _jobstart)
            {
                //moved too far to the left, push the operation right
                long diff = _jobstart - newElement.startingTime;

                // A resize moves only the start, so the length shrinks by diff.
                if (isMoving())
                {
                    //only shift the end when moving
                    newElement.endingTime = newElement.endingTime + diff;
                }
                newElement.startingTime = newElement.startingTime + diff;
            }
        }
        //post-validate catch...make sure the ending is not before the starting
        if (newElement.endingTime < newElement.startingTime)
        {
            // An unchanged start means the right edge crossed over, so the end is raised to the
            // start; otherwise the start is lowered to the end, leaving a zero-length operation.
            if (lastValidatedElement.startingTime == newElement.startingTime)
                //we are resizing right
                newElement.endingTime = newElement.startingTime;
            else
                newElement.startingTime = newElement.endingTime;
        }
        //clamp the operation to the job's start and end
        newElement.startingTime = Math.max(newElement.startingTime, _jobstart);
        // This applies to every entity type. For type 6 it can cut an end that a predecessor shift
        // pushed beyond the stretched _jobend.
        newElement.endingTime = Math.min(newElement.endingTime, _jobend);

    }

    /**
     * Runs the full validation, so the checks and their side effect on _jobend are the same as in
     * _validate.
     */
    protected void _fakeValidate(ScheduledElement lastValidatedElement, ScheduledElement origElement, ScheduledElement newElement)
    {
        _validate(lastValidatedElement, origElement, newElement);
    }

    /**
     * Writes the validated position back and reports through stopProgress in two steps.
     * InternalError is an Error, not an Exception, so the catch below does not handle it and the
     * progress is not completed on that path.
     */
    public void _stop()
    {

        try
        {
            // Clears the entity dates, so the inspector getters return Long.MIN_VALUE after the
            // drop.
            _end = Long.MIN_VALUE;
            _start = Long.MIN_VALUE;

            if (lastValidatedElement.startingTime == Long.MIN_VALUE)
                throw new InternalError("Found bad validation data, when this must always be good.");

            OperationDataIterator iter = getWorkbench().getDataIteratorFactory().createOperationDataIterator((JobPrimaryKey) lastValidatedElement.element);
            iter.setPrimaryKey(lastValidatedElement.element);
            long origstart = iter.getStartDate(true);
            long origend = iter.getEndDate(true);

            // Ratio of new length to stored length, used below to rescale resource times; a
            // zero-length original uses 1.0 to avoid dividing by zero. E.g. 100..200 changed to
            // 300..500 gives 2.0.
            double factor = (origend == origstart) ? 1.0 : (double) (lastValidatedElement.endingTime - lastValidatedElement.startingTime) / (double) (origend - origstart);

            //update op
            iter.setStartDate(true, lastValidatedElement.startingTime);
            // The operation's own dates are written before the successor shift, the update request
            // and the resource rescale.
            iter.setEndDate(true, lastValidatedElement.endingTime);

            //if this is a job, then shift the following operations
            if (((SchedulerWorkbenchImpl)workbench).getEntityType() == 6)
            {
                // Starts from the end validation produced and grows to cover any shifted
                // successor.
                long jobend = _jobend;
                //get list of all next operations for this op
                Vector nextops = getNextOperations(iter.getOperationSeqNum(true));

                // Following operations move by the change in end only: an end moved from 200 to
                // 260 shifts each of them 60 later.
                long delta = lastValidatedElement.endingTime - origend;

                //rebalance start and end of each op
                OperationDataIterator opsiter = getWorkbench().getDataIteratorFactory().createOperationDataIterator((JobPrimaryKey) lastValidatedElement.element);

                // Visits every operation of the job and shifts those whose sequence number is in
                // nextops, together with all of their resources.
                opsiter.reset(true);
                if (!opsiter.isEmpty())
                {
                    while (true)
                    {
                        for (int i = 0; i < nextops.size(); i++)
                        {
                            // getNextOperations adds each sequence number once, so an operation
                            // matches at most one entry on each visit.
                            if (opsiter.getOperationSeqNum(true) == ((Long) nextops.elementAt(i)).longValue())
                            {
                                //the current iterator points to an affected operation
                                //see if we must redo the end date
                                long optime = opsiter.getStartDate(true);
                                long occend = opsiter.getEndDate(true);
                                opsiter.setStartDate(true, optime + delta);
                                opsiter.setEndDate(true, occend + delta);
                                // Any shifted successor that runs past the job end pushes the new
                                // job end out to cover it.
                                if (occend + delta > jobend)
                                    jobend = occend + delta;

                                //rebalance opres for the affected operation
                                OpResourceDataIterator opiter = getWorkbench().getDataIteratorFactory().createOpResourceDataIterator((OperationPrimaryKey) opsiter.getPrimaryKey());
                                // Each resource of a shifted operation moves by the same delta,
                                // keeping its length.
                                opiter.reset(true);
                                long st = 0;
                                long en = 0;
                                if (!opiter.isEmpty())
                                {
                                    while (true)
                                    {
                                        st = opiter.getStartDate(true) + delta;
                                        en = opiter.getEndDate(true) + delta;
                                        opiter.setStartDate(true, st);
                                        opiter.setEndDate(true, en);
                                        delay(1);
                                        if (!opiter.hasNext())
                                            break;
                                        opiter.next();
                                    }
                                }
                            }
                        }
                        if (!opsiter.hasNext())
                            break;
                        opsiter.next();
                    }
                }

                //finally update job ending time
                JobDataIterator jiter = getWorkbench().getDataIteratorFactory().createJobDataIterator();
                jiter.setPrimaryKey((JobPrimaryKey) lastValidatedElement.element);
                jiter.setEndingTime(true, jobend);

            }

            // The update request is keyed by the job, built from the operation key's WIP entity
            // ID.
            JobPrimaryKey pk = new JobPrimaryKey(((OperationPrimaryKey) iter.getPrimaryKey()).getWipEntityID());
            UpdateDeltaRequest request = new UpdateDeltaRequest(pk);
            Serializable original = getWorkbench().getServiceProvider().startService(request).receive();
            // An ErrorReply ends the stop at step 2 with UPDATE_FAILED and the reply's throwable,
            // and the resources are not rescaled; the dates written above are not undone here.
            if (original instanceof ErrorReply)
            {
                ErrorReply reply = (ErrorReply) original;
                stopProgress.setStep(2);
                stopProgress.setPercentage(1.0f);
                stopProgress.setCompleted(true);
                stopProgress.setProgressMessage(UPDATE_FAILED);
                stopProgress.setThrowable(reply.getThrowable());
                stopProgress.notifyProgressListeners();
                return;
            }

            delay(1);
            stopProgress.setStep(1);
            stopProgress.setPercentage(0.40f);
            stopProgress.setProgressMessage(UPDATING_RESOURCE);
            stopProgress.notifyProgressListeners();

            //update opres
            OpResourceDataIterator opiter = getWorkbench().getDataIteratorFactory().createOpResourceDataIterator((OperationPrimaryKey) iter.getPrimaryKey());
            // Each resource keeps its relative place inside the operation, scaled by factor and
            // anchored at the new start.
            opiter.reset(true);
            long st = 0;
            long en = 0;
            if (!opiter.isEmpty())
            {
                while (true)
                {
                    long orignewstart = opiter.getStartDate(true);
                    long orignewend = opiter.getEndDate(true);
                    // With origstart 100, a new start of 300 and factor 2.0, a resource at
                    // 150..200 becomes 400..500; the double product is truncated toward zero by
                    // the cast.
                    st = (long) ((orignewstart - origstart) * factor) + lastValidatedElement.startingTime;
                    en = (long) ((orignewend - origstart) * factor) + lastValidatedElement.startingTime;
                    opiter.setStartDate(true, st);
                    opiter.setEndDate(true, en);
                    delay(1);
                    if (!opiter.hasNext())
                        break;
                    opiter.next();
                }
            }

            // Success and every failure path all end at step 2, 100 percent and completed, and
            // differ only in message and throwable.
            stopProgress.setStep(2);
            stopProgress.setProgressMessage(OPERATION_UPDATED);
            stopProgress.setPercentage(1.0f);
            stopProgress.setCompleted(true);
            stopProgress.notifyProgressListeners();
        }
        catch (Exception x)
        {
            // Any Exception in the steps above lands here, including ClassCastException and
            // NullPointerException, and ends the progress as UPDATE_FAILED.
            stopProgress.setStep(2);
            stopProgress.setPercentage(1.0f);
            stopProgress.setCompleted(true);
            stopProgress.setProgressMessage(UPDATE_FAILED);
            stopProgress.setThrowable(x);
            stopProgress.notifyProgressListeners();
        }

    }

    /**
     * Puts the stop progress back to step 0 of 2 with no error; _stop moves it forward.
     */
    public Progress _getStopProgress()
    {
        stopProgress.setTotalSteps(2);
        stopProgress.setStep(0);
        stopProgress.setProgressMessage(UPDATING_OPERATION);
        stopProgress.setPercentage(0f);
        stopProgress.setCompleted(false);
        stopProgress.setThrowable(null);
        stopProgress.restartLongEnough();
        return stopProgress;
    }

    /**
     * Reused for every drop; _getStopProgress resets it.
     */
    private ProgressImpl stopProgress = new ProgressImpl(200);

    private void delay(int i)
    {
    }

    /**
     * Returns the sequence numbers, as Long, of every operation reachable through next-operation
     * links from seq. seq itself is included only if a link leads back to it.
     */
    public Vector getNextOperations(long seq)
    {
        Vector v = new Vector();
        OperationDataIterator iter = getWorkbench().getDataIteratorFactory().createOperationDataIterator((JobPrimaryKey) lastValidatedElement.element);
        _getNextOperations(iter, v, seq);
        return v;
    }

    /**
     * Depth-first walk that adds each successor once but recurses into every link, so shared
     * successors are walked again. Any exception ends that branch and keeps what has been
     * collected so far.
     */
    public void _getNextOperations(OperationDataIterator iter, Vector v, long seq)
    {
        try
        {
            // Moves the shared iterator; the array fetched below is held locally, so the loop
            // still works after deeper calls have moved the iterator elsewhere.
            iter.setPrimaryKey(new OperationPrimaryKey(iter.getJobPrimaryKey().getWipEntityID(), seq));
            if (iter.getNextOperations(true) != null)
            {
                long[] temp = iter.getNextOperations(true);
                for (int i = 0; i < temp.length; i++)
                {
                    if (!v.contains(new Long(temp[i])))
                        v.addElement(new Long(temp[i]));

                    // Recursion continues even for a number already in v.
                    _getNextOperations(iter, v, temp[i]);
                }
            }
        }

        catch (Exception x)
        {
            //not fatal
        }
    }

    /**
     * Finds how far this operation and all its successors can shift left together. Slack is a
     * group member's stored start minus the stored end of a predecessor outside the group, and the
     * smallest slack is taken from this operation's stored start. E.g. stored start 500 and a
     * member at 600 whose outside predecessor ends at 450: slack 150, limit 350.
     */
    public long getOpLeftLimit(ScheduledElement newElement) throws ReferenceException
    {
        // Stays Long.MAX_VALUE when no outside predecessor exists; for a non-negative start the
        // result is then far to the left and imposes no limit.
        long limit = Long.MAX_VALUE;
        OperationDataIterator iter = getWorkbench().getDataIteratorFactory().createOperationDataIterator((JobPrimaryKey) newElement.element);
        iter.setPrimaryKey((OperationPrimaryKey) newElement.element);

        long thisopseq = iter.getOperationSeqNum(true);
        long thisopstart = iter.getStartDate(true);

        Hashtable op_end = new Hashtable();
        Hashtable op_start = new Hashtable();

        // Caches the stored start and end of every operation in the job by sequence number,
        // because the loop below keeps moving the iterator.
        iter.reset(true);
        if (!iter.isEmpty())
        {
            while (true)
            {
                long end = iter.getEndDate(true);
                long start = iter.getStartDate(true);
                long seq = iter.getOperationSeqNum(true);
                op_end.put(new Long(seq), new Long(end));
                op_start.put(new Long(seq), new Long(start));
                if (!iter.hasNext())
                    break;
                iter.next();
            }
        }

        // The group is the operation plus everything after it; predecessors inside the group move
        // with it and so give no slack.
        Vector nextv = getNextOperations(thisopseq);
        nextv.addElement(new Long(thisopseq));

        //for each subsequent operation, go back and fetch any prerequisites that are
        //not members of this group, and calculate the slack before them
        for (int i = 0; i < nextv.size(); i++)
        {
            // Each group member is keyed by the job's WIP entity ID and the member's sequence
            // number.
            iter.setPrimaryKey(new OperationPrimaryKey(iter.getJobPrimaryKey().getWipEntityID(), ((Long) nextv.elementAt(i)).longValue()));

            //iterate over this operation looking for other preops
            if (iter.getPreviousOperations(true) != null)
            {
                long[] prep = iter.getPreviousOperations(true);
                for (int j = 0; j < prep.length; j++)
                {
                    // Only predecessors outside the group count; their end must already be in
                    // op_end, or the unboxing below throws.
                    if (!nextv.contains(new Long(prep[j])))
                    {
                        //the previous op is not a part of this group
                        //get the end date
                        long slack = ((Long) op_start.get(nextv.elementAt(i))).longValue() - ((Long) op_end.get(new Long(prep[j]))).longValue();
                        if (slack < limit)
                            limit = slack;
                    }
                }
            }
        }

        // Uses the stored start, not newElement's, so the limit is the same for every drag
        // position.
        return thisopstart - limit;
    }

    /**
     * Returns the latest stored end among the direct predecessors, or Long.MIN_VALUE when there
     * are none.
     */
    public long getOpStartLimit(ScheduledElement newElement) throws ReferenceException
    {
        long lastend = Long.MIN_VALUE;
        OperationDataIterator iter = getWorkbench().getDataIteratorFactory().createOperationDataIterator((JobPrimaryKey) newElement.element);
        iter.setPrimaryKey((OperationPrimaryKey) newElement.element);

        // A null result makes the loop below throw, and the exception goes to the caller.
        long[] prep = iter.getPreviousOperations(true);
        for (int j = 0; j < prep.length; j++)
        {
            iter.setPrimaryKey(new OperationPrimaryKey(iter.getJobPrimaryKey().getWipEntityID(), prep[j]));
            long end = iter.getEndDate(true);
            if (end > lastend)
                lastend = end;
        }

        // Compared against a proposed start by _validate when the left edge of an operation is
        // resized.
        return lastend;
    }
}
