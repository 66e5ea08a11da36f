/*
 * Carries out drags of job bars. Before a move or resize it reads the job's current dates, fills
 * the bar inspector and locks the job, reporting each stage through a shared progress object.
 * During a resize it pulls proposed spans back to a minimum width. On stop it writes the new job
 * dates, asks the service to apply them, and shifts every operation and operation resource of the
 * job by the change in start. _getMovingProgress and _getResizingProgress reset the shared
 * progress before their matching fetch, and _getStopProgress does the same for _stop.
 */
package oracle.apps.wps.gantt.client.manualDnD;

import java.io.Serializable;
import java.sql.SQLException;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wps.components.client.ScheduledElement;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.client.data.OpResourceDataIterator;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.apps.wps.gantt.common.service.UpdateDeltaRequest;

/**
 * JobManualDnDExecutor fetches validation data, validates and stores the results of
 * moving and resizing job bars.
 **/
class JobManualDnDExecutor extends ManualDnDExecutor
{
    
    public final static String RCS_ID = "$Header: JobManualDnDExecutor.java 120.0 2005/05/24 17:50:09 devuser noship $";

    //----------------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------------
    

    /**
     * Creates a JobManualDnDExecutor.
     */
    public JobManualDnDExecutor(SchedulerWorkbench sb)
    {
        super(sb);
    }

    //----------------------------------------------------------------------------
    // Extended ManualDnDExecutor methods.
    //----------------------------------------------------------------------------

    /**
     * Fetch all fetchable moving-related data here.
     */
    protected void _fetchMoveValidationData(Object container)
    {
        // A ReferenceException from any read or from the lock ends the fetch at step 5, marked
        // completed, with the lock-unobtainable message and the exception attached. Listeners must
        // therefore check the throwable, not only the completed flag.
        try
        {
            delay(20);
    
            // lastValidatedElement comes from the base class and must already hold a
            // JobPrimaryKey, otherwise the cast fails.
            JobPrimaryKey jobPK = (JobPrimaryKey) lastValidatedElement.element;
            
            //Fetch the job itself.
            JobDataIterator jobIt = getWorkbench().getDataIteratorFactory().createJobDataIterator();
            jobIt.setPrimaryKey(jobPK);
            // Caches the job's dates in _start and _end, which _fetchInspector reads next.
            _fetchJobLocation(jobIt);
            
            progress.setStep(1);
            progress.setPercentage(.1f);
            progress.notifyProgressListeners();
    
            // The element under validation takes the job's stored dates, so validation starts from
            // the current schedule.
            lastValidatedElement.endingTime = jobIt.getEndingTime(true);
            lastValidatedElement.startingTime = jobIt.getStartingTime(true);
    
            progress.setStep(3);
            progress.setPercentage(.15f);
            progress.notifyProgressListeners();
    
            _fetchInspector(jobIt);
    
            progress.setStep(4);
            progress.setPercentage(.5f);
            progress.setProgressMessage(LOCKING_DATA);
            progress.notifyProgressListeners();
    
            delay(20);
            
            lockJob();
            
            progress.setStep(5);
            progress.setPercentage(1.0f);
            progress.setCompleted(true);
            progress.setProgressMessage(DATA_LOCKED);
            progress.notifyProgressListeners();
        }
        catch (ReferenceException re)
        {
            //We can't get the right data - shoot for cover and send out some feedback.
            progress.setStep(5);
            progress.setPercentage(1.0f);
            progress.setProgressMessage(LOCK_UNOBTAINABLE);
            progress.setCompleted(true);
            progress.setThrowable(re);
            progress.notifyProgressListeners();
            
        }
    }

    /**
     * @param jobIt
     * @throws ReferenceException 
     */
    protected void _fetchInspector(JobDataIterator jobIt) throws ReferenceException
    {
        // Repaints are frozen during the update so that the inspector packs once. The finally
        // block returns the freeze count to its previous value even if reading the description
        // throws.
        BarInspectorInterface inter = getWorkbench().getBarInspector().getInterface();
        inter.freezeRepaints();
        try
        {
            // These dates come from the cache that _fetchJobLocation fills, so that call must come
            // first.
            inter.setStartingDate(getEntityStartDate());
            inter.setEndingDate(getEntityEndDate());

            inter.setDescription(jobIt.getJobDescription(true));
            inter.repack();
        }
        finally
        {
            inter.unfreezeRepaints();
        }
    }

    /**
     * Resets and returns the progress used while fetching move validation data.
     */
    protected Progress _getMovingProgress()
    {
        // Five steps match _fetchMoveValidationData, which ends at step 5. Clearing the throwable
        // and the completed flag keeps an earlier failure from carrying over.
        progress.setTotalSteps(5);
        progress.setStep(0);
        progress.setProgressMessage(FETCHING_VALIDATION);
        progress.setPercentage(0.0f);
        progress.setCompleted(false);
        progress.setThrowable(null);
        progress.restartLongEnough();
        return progress;
    }

    /**
     * Shared by the move and resize fetches; each progress getter resets it, so it reports on
     * whichever fetch was prepared last.
     */
    private ProgressImpl progress = new ProgressImpl(200);
    
    /**
     * Get fetchable resize-related data.
     */

    protected void _fetchResizeValidationData(Object container)
    {
        try
        {
            ScheduledElement scd = (ScheduledElement) container;
            // Long.MIN_VALUE as the end gives an interim width of 0. Otherwise the width runs from
            // that end to the proposed start; for example, an end of 5000 and a start of 2000 give
            // 3000.
            if(scd.endingTime == Long.MIN_VALUE)
            {
                minimumJobWidth = 0;
            }
            else
            {
                minimumJobWidth = scd.endingTime - lastProposedElement.startingTime;
            }
            
            JobDataIterator jobIt = getWorkbench().getDataIteratorFactory().createJobDataIterator();
            jobIt.setPrimaryKey((JobPrimaryKey) lastValidatedElement.element);
            
            delay(20);
    
            _fetchJobLocation(jobIt);
    
            progress.setStep(1);
            progress.setPercentage(.05f);
            progress.notifyProgressListeners();
            
            // Recomputes minimumJobWidth from the job's operations, replacing the interim value
            // above.
            _fetchResizeHelper();
    
            progress.setStep(2);
            progress.setPercentage(.15f);
            progress.notifyProgressListeners();
    
            progress.setStep(3);
            progress.setPercentage(.5f);
            progress.setProgressMessage(LOCKING_DATA);
            progress.notifyProgressListeners();
    
            delay(20);
            
            lockJob();
    
            progress.setStep(4);
            progress.setPercentage(1.0f);
            progress.setCompleted(true);
            progress.setProgressMessage(DATA_LOCKED);
            
            progress.notifyProgressListeners();
        }
        catch (ReferenceException re)
        {
            //We can't get the right data - shoot for cover and send out some feedback.
            progress.setStep(4);
            progress.setPercentage(1.0f);
            progress.setProgressMessage(LOCK_UNOBTAINABLE);
            progress.setCompleted(true);
            progress.setThrowable(re);
            progress.notifyProgressListeners();
            
        }
    }
    
    /**
     * Computes the minimum job width from the job start to the latest operation end.
     */
    private void _fetchResizeHelper() throws ReferenceException
    {
        // Reads the first operation before testing hasNext, so every operation is visited, the
        // last one included. The width is the latest operation end minus the job start. For
        // example, a job start of 1000 with operations ending at 4000 and 6000 gives 5000. With no
        // operations maxEnd stays at the job start and the width is 0.
        JobDataIterator jobIt = getWorkbench().getDataIteratorFactory().createJobDataIterator();
        jobIt.setPrimaryKey(lastValidatedElement.element);

        long jobStart = jobIt.getStartingTime(true);
        long minStart = jobStart;
        
        long maxEnd = jobStart;

        OperationDataIterator opIt = getWorkbench().getDataIteratorFactory().createOperationDataIterator((JobPrimaryKey) lastValidatedElement.element);
            opIt.reset(true);
        
        if(!opIt.isEmpty())
        {
            for(;;)
            {
                minStart = Math.min(minStart, opIt.getStartDate(true));
                maxEnd= Math.max(maxEnd, opIt.getEndDate(true));
                if(!opIt.hasNext()) break;
                opIt.next();
            }
        }

        minimumJobWidth = maxEnd - jobStart;
        
        if(minimumJobWidth < 0)
        {
            minimumJobWidth = 0;
        }
    }

    private void _fetchJobLocation(JobDataIterator in) throws ReferenceException
    {
        _start = in.getStartingTime(true);
        _end = in.getEndingTime(true);
    }

    long getEntityStartDate()
    {
        return _start;
    }

    /**
     * Long.MIN_VALUE means no job has been read since the last stop. Because the field is
     * volatile, a read on another thread sees the latest write.
     */
    private volatile long _start = Long.MIN_VALUE;
    
    long getEntityEndDate()
    {
        return _end;
    }

    
    
    private volatile long _end = Long.MIN_VALUE;

    /**
     * Smallest allowed job duration, in the same units as the element times; _validate pulls
     * shorter resizes back to it.
     */
    private long minimumJobWidth;


    /**
     * Resets and returns the progress used while fetching resize validation data.
     */
    protected Progress _getResizingProgress()
    {
        // Four steps match _fetchResizeValidationData, which ends at step 4.
        progress.setTotalSteps(4);
        progress.setStep(0);
        progress.setProgressMessage(FETCHING_VALIDATION);
        progress.setPercentage(0.0f);
        progress.setCompleted(false);
        progress.setThrowable(null);
        progress.restartLongEnough();
        return progress;
    }

    /**
     * @param legal
     * @param past
     * @param future
     */
    protected void _validate(ScheduledElement legal, ScheduledElement past, ScheduledElement future)
    {
        // A move keeps the duration, so only resizes are checked.
        if(isMoving())
        {
            //Moving - presume no length change.
            return;
        }

        //Validate against the minimum job width.
        long grossWidth = future.endingTime - future.startingTime;
        // Only a width strictly greater than the minimum passes. An equal width falls through and
        // is set to that same width.
        if(grossWidth > minimumJobWidth)
        {
            //Allow normal propagation
            return;
        }

        //OK - there is something wrong here. We must set it back to a legal value.
        long startDeltaA = future.startingTime - past.startingTime;
        long endDeltaA = future.endingTime - past.endingTime;
        
        long startDeltaB = Math.abs(startDeltaA);
        long endDeltaB = Math.abs(endDeltaA);
        long leastDelta = Math.abs(startDeltaB) - Math.abs(endDeltaB);

        //Set it back to legal...
        if(leastDelta < 0)
        {
            //Start was moved least - go backto minimum bar width...
            future.endingTime = future.startingTime + minimumJobWidth;
        }
        else
        {
            //End was moved. stretch earlier...
            future.startingTime = future.endingTime - minimumJobWidth;
        }
    }

    /**
     * @param legal
     * @param past
     * @param current
     */
    protected void _fakeValidate(ScheduledElement legal, ScheduledElement past, ScheduledElement current)
    {
        // Fake data is validated by the same rules as real data.
        _validate(legal, past, current);
    }

    //----------------------------------------------------------------------------
    // Extended ManualDnDExecutor methods.
    //----------------------------------------------------------------------------
    /**
     * Start the long opceration here.
     */
    public void _stop() throws SQLException
    {
        try
        {
        	// The cached dates are cleared first, so the entity dates read as Long.MIN_VALUE until
        	// the next fetch.
        	_end = Long.MIN_VALUE;
            _start = Long.MIN_VALUE;
        
            long deltaT;
            // An unset start means no validation ran. InternalError is not an Exception, so it
            // passes through the catch below.
            if(lastValidatedElement.startingTime == Long.MIN_VALUE)
            {
                throw new InternalError("Found bad validation data, when this must always be good.");
            }
    
            JobDataIterator jobIt = getWorkbench().getDataIteratorFactory().createJobDataIterator();
            int valid = jobIt.setPrimaryKey(lastValidatedElement.element);
            
            // Only a return value of 2 goes ahead; any other value raises ClassCastException,
            // which the catch reports as a failed update.
            if (valid == 2)
            {
                long curJobStart = jobIt.getStartingTime(true);
                // The shift is taken before the new start is written. For example, a current start
                // of 10000 and a new start of 13600 give 3600, which is later added to every
                // operation and resource.
                deltaT = lastValidatedElement.startingTime - curJobStart;
                jobIt.setStartingTime(true, lastValidatedElement.startingTime);
                jobIt.setEndingTime(true, lastValidatedElement.endingTime);
                
                UpdateDeltaRequest req = new UpdateDeltaRequest(jobIt.getPrimaryKey());
                // Blocks until the service replies, and the reply is checked for an error before
                // any operation date changes.
                Serializable response = getWorkbench().getServiceProvider().startService(req).receive();
                
                if (response instanceof ErrorReply)
                {
                    // A service error is reported as a failed update, and the operation dates are
                    // not shifted.
                    stopProgress.setStep(2);
                    stopProgress.setPercentage(1.0f);
                    stopProgress.setCompleted(true);
                    stopProgress.setProgressMessage(UPDATE_FAILED);
                    stopProgress.setThrowable(((ErrorReply) response).getThrowable());
                    stopProgress.notifyProgressListeners();
                    return;
                }
                
            }
            else
            {
                throw new ClassCastException("Job PK type wrong to di: " + jobIt);
            }
            
            delay(1);
            stopProgress.setStep(1);
            stopProgress.setPercentage(.2f);
            
            //Now, do ops. Pretend they're all ok.
            OperationDataIterator opIt = getWorkbench().getDataIteratorFactory().createOperationDataIterator((JobPrimaryKey) lastValidatedElement.element);
            opIt.reset(true);
            
            if(opIt.isEmpty())
            {
                //NA - continue.
            }
            else
            {
                for(;;)
                {
                    stopProgress.setProgressMessage(UPDATING_OPERATION);
                    stopProgress.notifyProgressListeners();
                    

                    opIt.setStartDate(true, opIt.getStartDate(true) + deltaT);
                    opIt.setEndDate(true, opIt.getEndDate(true) + deltaT);
                    
                    delay(1);

                    OpResourceDataIterator opRscIt = getWorkbench().getDataIteratorFactory().createOpResourceDataIterator((OperationPrimaryKey) opIt.getPrimaryKey());
                    opRscIt.reset(true);
                    if(!opRscIt.isEmpty())
                    {
                        stopProgress.setProgressMessage(UPDATING_RESOURCE);
                        stopProgress.notifyProgressListeners();
                        for(;;)
                        {
                            opRscIt.setStartDate(true, opRscIt.getStartDate(true) + deltaT);
                            opRscIt.setEndDate(true, opRscIt.getEndDate(true) + deltaT);
                            delay(1);
                            if(!opRscIt.hasNext()) break;
                            opRscIt.next();
                        }
                    }
                    
                    if(!opIt.hasNext()) break;
                    opIt.next();
                }
            }
    
            // The final step is reached only after every operation and resource has been shifted.
            stopProgress.setStep(2);
            stopProgress.setProgressMessage(JOB_UPDATED);
    
            stopProgress.setPercentage(1.0f);
            stopProgress.setCompleted(true);
            stopProgress.notifyProgressListeners();
        }
        catch (Exception e)
        {
            // Any Exception, including the ClassCastException above, ends the stop as completed
            // with the failure message and its cause attached.
            stopProgress.setStep(2);
            stopProgress.setPercentage(1.0f);
            stopProgress.setCompleted(true);
            stopProgress.setProgressMessage(UPDATE_FAILED);
            stopProgress.setThrowable(e);
            stopProgress.notifyProgressListeners();
        }
    }

    /**
     * Here we pass up a progress monitor that we can update in the background for the
     * benefit of the user.
     */
    public Progress _getStopProgress()
    {
        // Two steps match _stop. The reset also clears any throwable left by an earlier failed
        // stop.
        stopProgress.setTotalSteps(2);
        stopProgress.setStep(0);
        stopProgress.setProgressMessage(UPDATING_JOB);
        stopProgress.setPercentage(0.0f);
        stopProgress.setCompleted(false);
        stopProgress.setThrowable(null);
        stopProgress.restartLongEnough();
        return stopProgress;
    }

    /**
     * Kept apart from the fetch progress, so reporting on a stop leaves a fetch's progress state
     * untouched.
     */
    private ProgressImpl stopProgress = new ProgressImpl(200);

    private void delay(int i)
    {
    }

}
