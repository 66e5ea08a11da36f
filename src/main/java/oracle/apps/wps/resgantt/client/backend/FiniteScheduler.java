/*
 * Sends finite-scheduling requests for the resource workbench to a backend service and folds the
 * answers back into the workbench cache and views. schedule, getSolution and cancelScheduleRequest
 * each check the scheduler state, build a request and a ProgressImpl, and return that progress
 * while a Task on BackendTaskScheduler talks to the service. fetchExceptions and updateJob run on
 * the calling thread instead. After a successful reply, each background task calls updateJob to
 * replace the job's chunks in the cache and then rebuilds the job view; schedule also redraws the
 * resource graph. updateJob sets the hasException field that schedule reads right after the call,
 * so that call must come before the violation check.
 */
package oracle.apps.wps.resgantt.client.backend;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.cache.Chunk;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.backend.AbstractFiniteScheduler;
import oracle.apps.wps.components.client.backend.BackendTaskScheduler;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.FSCancelReply;
import oracle.apps.wps.components.common.service.FSCancelRequest;
import oracle.apps.wps.components.common.service.FSScheduleReply;
import oracle.apps.wps.components.common.service.FSScheduleRequest;
import oracle.apps.wps.components.common.service.FSSolutionRequest;
import oracle.apps.wps.components.common.service.ProgressReply;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.common.Protocol;
import oracle.apps.wps.resgantt.common.data.OpInstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.service.JobUpdateReply;
import oracle.apps.wps.resgantt.common.service.JobUpdateRequest;
import oracle.apps.wps.resgantt.common.service.JobViolationReply;
import oracle.apps.wps.resgantt.common.service.JobViolationRequest;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**
 * isLaunched, isLoaded and the SCHEDULING message are not declared here, so they come from
 * AbstractFiniteScheduler or a type above it.
 */
public class FiniteScheduler extends AbstractFiniteScheduler {
    public static final String RCS_ID = "$Header: FiniteScheduler.java 120.0 2005/05/24 18:13:30 appldev noship $";

    /**
     * Literal default used as the updateJob progress message; the constructor replaces it with
     * dictionary text unless the workbench runs on fake data.
     */
    protected String UPDATE_JOB = "Updating job... <u>";

    /**
     * Prefix for the first line of the job label, followed by a space and the fetched job name.
     */
    protected String JOB_NAME = "Job <u>";

    /**
     * Prefix for the second line of the job label, followed by a space and the fetched assembly
     * name.
     */
    protected String ASSEMBLY = "Assembly <u>";

    /**
     * Kept as a ResourceWorkbench so the tasks can reach its cache support, service provider,
     * graphs, browser managers and violation window.
     */
    private ResourceWorkbench workbench;
    /**
     * Instance state shared between calls: updateJob clears it and sets it when a returned chunk
     * has a positive value at the start-time index, and schedule reads it right after updateJob to
     * decide whether to open the violation window.
     */
    private boolean hasException;

    /**
     * Constructs an FiniteScheduler.
     *
     * @param workbench the ResourceWorkbench in which the scheduler will participate
     */
    public FiniteScheduler(ResourceWorkbench workbench) {
        // The base class gets the same workbench, and this class keeps its own typed reference as
        // well.
        super(workbench);
        this.workbench = workbench;
        // With fake data the message dictionary is never consulted, so the literal defaults stay
        // in use.
        if (!workbench.isFakeData())
            initMessageStrings();
    }

    /**
     * Replaces the three message fields with text looked up in the user context's message
     * dictionary by application code and message name.
     */
    private void initMessageStrings() {
        MessageDictionary dict = workbench.getUserContext().getMessageDictionary();
        UPDATE_JOB = dict.getMessageText("WPS", "UPDATING_JOB");
        JOB_NAME = dict.getMessageText("WIP", "JOB_PROMPT");
        ASSEMBLY = dict.getMessageText("WIP", "ASSEMBLY_PROMPT");
    }

    /**
     * Requests a schedule from the backend engine. This method runs in another thread and returns
     * immediately so a progress may be displayed.
     *
     * @param handle primary key indentifying the operation resource instance to be scheduled
     * @param requestedStart requested date in long representation
     * @param boundType what the requested date represents: 2 for the start, anything else for the end
     * @param direction direction of the scheduling
     * @param mode scheduling mode
     * @param maxDuration the max duration the system can go searching free time
     *
     * @return the Progress that keeps track of the backend process
     */

    public Progress schedule(AbstractPrimaryKey handle,
                             long requestedStart,
                             short boundType,
                             short direction, short mode, long maxDuration)
    {
        OpInstancePrimaryKey ophandle = null;
        OpResourcePrimaryKey handle2 = null;
        // OpResourcePrimaryKey is tested first, so exactly one of handle2 and ophandle ends up
        // set. Any other key type, and null (instanceof is false for null), returns null before
        // the state checks run, so the caller gets no Progress at all.
        if (handle instanceof OpResourcePrimaryKey)
            handle2 = (OpResourcePrimaryKey)handle;
        else if (handle instanceof OpInstancePrimaryKey)
            ophandle = (OpInstancePrimaryKey)handle;
        else
            return null;

        // The launched and loaded checks run only after the key type is accepted, so an
        // unsupported key returns null even when the scheduler is not launched.
        if(!isLaunched()){
            throw new IllegalStateException("Can not ask the FS to schedule if it hasn't been launched.");
        }
        if(!isLoaded()){
            throw new IllegalStateException("Can not ask the FS to schedule if it hasn't been loaded.");
        }

        // Build the ScheduleRequest object
        final FSScheduleRequest request = new FSScheduleRequest();
        // An operation resource key supplies only the entity and the two sequence numbers. Only an
        // instance key also supplies the instance id and serial number, so those request fields
        // are not set here for the other key type.
        if (handle2 != null) {
            request.wipEntityId   = handle2.wipEntityID;
            request.operationSeqNum = handle2.operationSeqNum;
            request.resourceSeqNum  = handle2.resourceSeqNum;
        }
        else {
            request.wipEntityId   = ophandle.wipEntityID;
            request.operationSeqNum = ophandle.operationSeqNum;
            request.resourceSeqNum  = ophandle.resourceSeqNum;
            request.instanceId      = ophandle.getInstanceID();
            request.serialNumber    = ophandle.getSerialNum();
        }

        // Only one bound is assigned. For example, boundType 2 with 1000 sets requestedStart to
        // 1000, while boundType 1 with the same value sets requestedEnd to 1000 and leaves
        // requestedStart unassigned here.
        if (boundType == 2)
            request.requestedStart  = requestedStart;
        else
            request.requestedEnd  = requestedStart;
        request.direction       = direction;
        request.mode            = mode;
        request.maxDuration     = maxDuration;

        // Set up the request so that any pending data in the cache is made known to the backend.
        final Vector changes = workbench.getCacheSupport().getCacheManager().getDirtyData();
        // Unsaved cache changes go to the backend with the request. When the dirty vector is null
        // or empty, manualDeltaList is left unassigned. The array is sized to the vector, and
        // copyInto throws ArrayStoreException if an element is not a PrimaryKey.
        if (changes != null && changes.size() > 0) {
            request.manualDeltaList = new PrimaryKey[changes.size()];
            changes.copyInto(request.manualDeltaList);
        }

        // Captured in final locals because the anonymous Task below reads them from its own
        // thread.
        final ServiceProvider provider = workbench.getServiceProvider();

        // Build the Progress object
        final ProgressImpl progress = new ProgressImpl(0);
        progress.setCompleted(false);
        progress.setStep(1);
        progress.setTotalSteps(1);
        progress.setPercentage(0.0f);
        progress.setProgressMessage(SCHEDULING);

        // The task reads replies in a loop. A ProgressReply updates the progress and keeps
        // reading. An FSScheduleReply or an ErrorReply ends the loop. Any other reply type throws
        // into the catch below.
        Task t = new Task() {
            public void runTask(TaskEvent event)
            {
                try {
                    // Each call to schedule starts its own service conversation for this request.
                    Messenger messenger = provider.startService(request);
                    Serializable rep;
                    while (true) {
                        // Replies are read in order from the messenger, and every one is logged at
                        // debug level 1.
                        rep = messenger.receive();
                        Debug.println("FiniteScheduler.schedule(): received \n" + rep + "\n----------------------------------------------", 1, workbench.getDebugMessageLevel());
                        if (rep instanceof FSScheduleReply) {
                            Debug.println("Got the ScheduleReply....", 2, workbench.getDebugMessageLevel());
                            // we have a jobid, and solution type.
                            // Update the data, and staring point
                            FSScheduleReply freply = (FSScheduleReply) rep;
                            // updateJob runs synchronously in this task thread, so the cache is
                            // refreshed and hasException is set before the graph reset and the
                            // violation check below. Its returned Progress is not read.
                            updateJob(request.wipEntityId);

                            // change the data in the graph
                            workbench.getGraph().resetGraph();
                            workbench.getBrowserManager().setStartingPoint(workbench.getGraph().
                                                                           getStartingPoint(workbench.getTreeBrowser().getVisibleRows(),
                                                                                            null));

                                // Starting top is the row height plus 49 minus the timeline's
                                // preferred height; with a row height of 20 and a timeline height
                                // of 40 this gives 20 + 9 = 29.
                                workbench.getBrowserManager().setStartingTop(workbench.getRowHeight() + (49 - workbench.getTimeline().getPreferredSize().height));

                            // now we need to scroll to where the user has left the grid before.
                            int verticalValue = workbench.getVerticalScrollbar().getValue();
                            workbench.getBrowserManager().scroll(verticalValue);

                            workbench.getBrowserManager().recalculate();

                            // The window opens when the reply's solutionType is 2 or updateJob
                            // flagged a delayed chunk. Inside, solutionType 1 passes -1 as the
                            // optimal start; any other type passes the reply's optimalStart. For
                            // example, type 1 with hasException true gives setJob(id, "", -1,
                            // requestedStart).
                            if (freply.solutionType == 2 ||
                               hasException) {
                               // Pop up a violation window!
                               workbench.getViolationWindow().getScheduleViolationInterface().setKey(handle);
                               workbench.getViolationWindow().getScheduleViolationInterface().openRegion();
                               // Also set the info about exceptions...
                               if (freply.solutionType == 1)
                                   workbench.getViolationWindow().getScheduleViolationInterface().
                                        setJob(request.wipEntityId, "", -1L, request.requestedStart);
                               else
                                   workbench.getViolationWindow().getScheduleViolationInterface().
                                        setJob(request.wipEntityId, "", freply.optimalStart, request.requestedStart);
                            }

                            // must update the job view, so that we'll know where the ops
                            // are after the owning job is scheduled.
                            try {
                                // Rebuilds the job view with its own 500 progress shown in the
                                // status bar. It fetches job info, sets the two-line label from
                                // the fetched names, resets the job graph and recalculates the
                                // browser from the new starting point with top 15. Any failure
                                // here is only logged, so scheduling still ends as a success.
                                workbench.showJobView(true);
                                ProgressImpl p = new ProgressImpl(500);
                                p.setCompleted(false);
                                workbench.setStatusBarProgress(p, false);
                                workbench.getSupportingDataFetcher().fetchJobInfo(request.wipEntityId, p, true);
                                workbench.getJobLabel().setText(JOB_NAME + " " +
                                                                   workbench.getSupportingDataFetcher().getJobName() +
                                                                   "\n" +
                                                                   ASSEMBLY + " " +
                                                                   workbench.getSupportingDataFetcher().getAssemblyName());
                                workbench.getJobGraphEngine().resetGraph();

                                workbench.getJobBrowserManager().setStartingPoint(workbench.getJobGraphEngine().getStartingPoint(p));
                                workbench.getJobBrowserManager().setStartingTop(15.0);

                                workbench.getJobBrowserManager().recalculate();

                            } catch (Exception e) {
                                Debug.println("Exception happens when fetching job view." + e, 1, workbench.getDebugMessageLevel());
                            }

                            // and finish!
                            progress.setPercentage(1.0f);
                            break;
                        }
                        else if (rep instanceof ProgressReply) {
                            Debug.println("Got the ProgressReply", 2, workbench.getDebugMessageLevel());
                            ProgressReply preply = (ProgressReply) rep;
                            progress.setStep(preply.currentStep);
                            progress.setTotalSteps(preply.totalSteps);
                            progress.setPercentage(preply.fractionCompleted);
                            progress.notifyProgressListeners();
                        }
                        else if (rep instanceof ErrorReply) {
                            Debug.println("Got the ErrorReply", 2, workbench.getDebugMessageLevel());
                            ErrorReply freply = (ErrorReply) rep;
                            progress.setThrowable(freply.error);
                            progress.setCompleted(true);
                            progress.notifyProgressListeners();
                            break;
                        }

                        else {
                            // Any unexpected reply type aborts the loop by throwing, and the catch
                            // below records it on the progress.
                            throw new IllegalStateException("Expected ProgressReply or FSScheduleReply, not " + rep);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from startService, receive or the view updates above are stored
                    // on the progress instead of escaping the task thread.
                    progress.setThrowable(e);
                } finally {
                    // Runs on every path, so the caller always sees completed set and gets at
                    // least one notification, including on success where none was sent earlier.
                    progress.setCompleted(true);
                    progress.notifyProgressListeners();
                }
            }
        };
        // Queued with a zero delay; the method returns the progress without waiting for the task.
        BackendTaskScheduler.scheduler.schedule(t, 0);
        return progress;
    }


    /**
     * Fetches the violations of a job, waiting until the backend answers with them or with an error.
     */
     public JobViolationReply fetchExceptions(long jobid)
     {
         // Runs on the caller's thread and does not return until a violation reply or an error
         // reply arrives, or an exception is thrown.
         JobViolationRequest jrequest = new JobViolationRequest(jobid);
         ServiceProvider provider = workbench.getServiceProvider();
         try {
             Messenger jmessenger = provider.startService(jrequest);

             Serializable response;
             JobViolationReply jrep = null;
             // Replies of any other type are skipped and reading continues until one of the two
             // expected types arrives.
             while (true) {
                 response = jmessenger.receive();

                 if (response instanceof JobViolationReply) {
                     jrep = (JobViolationReply) response;
                     break;
                 }
                 else if (response instanceof ErrorReply) {
                     Debug.println("Got error reply " + response);
                     break;
                 }
             }
             return jrep;
         }
         catch (Exception e) {
             Debug.println("Exception when fetching violations. ");
             Debug.printException(e);
             return null;
         }
     }

    /**
     * Fetches the current chunks of a job from the backend and replaces the job's chunks in the cache.
     */
    public Progress updateJob(long jobid) {
        // Runs synchronously on the calling thread. The progress it returns is already completed,
        // so the status bar never sees it in a running state.
        final ServiceProvider provider = workbench.getServiceProvider();

        // Build the Progress object
        final ProgressImpl progress = new ProgressImpl(500);
        progress.setCompleted(false);
        progress.setStep(1);
        progress.setPercentage(0.0f);
        progress.setProgressMessage(UPDATE_JOB);

        // build the fetch request
        final JobUpdateRequest request = new JobUpdateRequest(jobid);

        // Get the starttime index, so that we can determine if this op is delayed
        Protocol protocol = new Protocol();
        // The index is obtained from Protocol with fixed arguments and is used only to read a Long
        // property from each returned chunk.
        final int startIndex = protocol.getValueIndex(2, 1, 59);
        // Cleared on every call, so the flag reflects only the latest update. It stays false when
        // the reply is an error or an exception occurs.
        hasException = false;

        try {
            Messenger messenger = provider.startService(request);
            // Exactly one reply is read, unlike the loop in schedule. Any type other than the two
            // handled below goes to the throwing branch.
            Serializable rep = messenger.receive();
            if (rep instanceof JobUpdateReply) {
                JobUpdateReply jrep = (JobUpdateReply) rep;
                Vector newChunks = jrep.chunks;
                // check the new chunks for delayed ops
                for (int i = 0; i < newChunks.size(); i++) {
                    // if this op has a start time > 0, then we need to set the
                    // flag, otherwise, don't.
                    GeneralChunk ck = (GeneralChunk) newChunks.elementAt(i);
                    Debug.println("New chunks are :", 2, workbench.getDebugMessageLevel());
                    Debug.println("" + ck.getPrimaryKey(), 2, workbench.getDebugMessageLevel());
                    // The property must be a non-null Long. A null throws NullPointerException and
                    // another type throws ClassCastException, and both are recorded by the catch
                    // below. For example, values 0, 0 and 1200 set the flag; all zeros leave it
                    // false.
                    Long l = (Long) ck.getProperty(startIndex);
                    if (l.longValue() > 0)
                        hasException = true;
                }

                // fetch all the old chunks
                Chunk[] oldChunks = workbench.getCacheSupport().getCacheManager().getJobChunks(jobid);
                // This loop only logs the cached keys and changes nothing.
                for (int i = 0; i < oldChunks.length; i++) {
                    Debug.println("Old chunks are :", 2, workbench.getDebugMessageLevel());
                    Debug.println("" + ((GeneralChunk)oldChunks[i]).getPrimaryKey(), 2, workbench.getDebugMessageLevel());
                }

                // compare each chunk with the new chunks
                // updates details....
                for (int i = 0; i < oldChunks.length; i++) {
                     // For each cached chunk of the job, the returned chunks are searched linearly
                     // by primary key equality. The cost is old count times new count.
                     boolean found = false;
                     AbstractPrimaryKey oldkey = (AbstractPrimaryKey) ((GeneralChunk) oldChunks[i]).getPrimaryKey();
                     GeneralChunk chunk = null;
                     for (int j = 0; j < newChunks.size(); j++) {
                         if (oldkey.equals( (AbstractPrimaryKey) ( (GeneralChunk) newChunks.elementAt(j)).getPrimaryKey())) {
                             // match!
                             found = true;
                             chunk = (GeneralChunk) newChunks.elementAt(j);
                             // A matched chunk is removed from newChunks so the insert pass below
                             // skips it. A duplicate key in the reply can therefore match only one
                             // cached chunk. The break right after the removal keeps the index
                             // loop valid.
                             newChunks.removeElementAt(j);
                             break;
                         }
                     }
                     // A matched chunk is replaced by removing the old key under the ordering key
                     // and putting the returned chunk. Unlike the insert pass below, this path
                     // calls neither use nor checkinChunkForWrite.
                     if (found) {
                         Debug.println("Updating " + oldkey, 2, workbench.getDebugMessageLevel());
                         workbench.getCacheSupport().getCache().removeChunk(
                             workbench.getCacheSupport().getUser(), oldkey, CommonChunkValues.ORDERING_KEY);
                         workbench.getCacheSupport().getCache().putChunk(
                             workbench.getCacheSupport().getUser(), chunk);
                     }
                     else {// just delete
                         // A cached chunk whose key the backend did not return for this job is
                         // dropped from the cache.
                         Debug.println("Deleting " + oldkey, 2, workbench.getDebugMessageLevel());
                         workbench.getCacheSupport().getCache().removeChunk(
                             workbench.getCacheSupport().getUser(), oldkey, CommonChunkValues.ORDERING_KEY);
                     }
                }
                // Finally, insert whatever new chunks that we have left to the cache.
                for (int i = 0; i < newChunks.size(); i++) {
                    // Whatever is left in newChunks has keys that were not cached. Instance chunks
                    // are always inserted: marked in use, put, then checked in for write.
                    AbstractPrimaryKey oldkey = (AbstractPrimaryKey) ((GeneralChunk) newChunks.elementAt(i)).getPrimaryKey();
                    if (oldkey instanceof OpInstancePrimaryKey) {
                        Debug.println("Inserting " + oldkey, 2, workbench.getDebugMessageLevel());
                        ((GeneralChunk)newChunks.elementAt(i)).use(workbench.getCacheSupport().getUser());
                        workbench.getCacheSupport().getCache().putChunk(
                            workbench.getCacheSupport().getUser(), (GeneralChunk)newChunks.elementAt(i));
                        workbench.getCacheSupport().getCache().checkinChunkForWrite(
                            workbench.getCacheSupport().getUser(), (GeneralChunk)newChunks.elementAt(i));
                    }
                    else {
                        // we need to check if the original chunk exists first
                        OpResourcePrimaryKey ppkk = (OpResourcePrimaryKey) oldkey;
                        ResourcePrimaryKey key = new ResourcePrimaryKey(ppkk.resourceID, ppkk.deptID);
                        // An operation resource chunk is inserted only when the chunk for its
                        // resource and department is already cached. Otherwise it is silently
                        // dropped.
                        if (workbench.getCacheSupport().getCache().
                                containsChunk(workbench.getCacheSupport().getUser(), key, CommonChunkValues.ORDERING_KEY)) {
                            Debug.println("Inserting " + ppkk, 2, workbench.getDebugMessageLevel());
                            ((GeneralChunk)newChunks.elementAt(i)).use(workbench.getCacheSupport().getUser());
                            workbench.getCacheSupport().getCache().putChunk(
                                workbench.getCacheSupport().getUser(), (GeneralChunk)newChunks.elementAt(i));
                            workbench.getCacheSupport().getCache().checkinChunkForWrite(
                                workbench.getCacheSupport().getUser(), (GeneralChunk)newChunks.elementAt(i));
                        }
                    }
                }
                // Success returns from inside the try, but the finally block still sets completed
                // and notifies before the caller receives the progress.
                progress.setPercentage(1.0f);
                return progress;
            }
            else if (rep instanceof ErrorReply) {
                Debug.println("Got error reply.........");
                ErrorReply jobreply = (ErrorReply) rep;
                progress.setThrowable(jobreply.error);
                progress.setCompleted(true);
                progress.notifyProgressListeners();
                return progress;
            }
            else {
                // The reply was neither a job update nor an error, so throwing here routes it into
                // the catch.
                throw new IllegalStateException("Expected ProgressReply or FSScheduleReply, not " + rep);
            }
        } catch (Exception e) {
            Debug.println("Exception happens in updateJob..." + e);
            progress.setThrowable(e);
            progress.setCompleted(true);
            progress.notifyProgressListeners();
        } finally {
            progress.setCompleted(true);
            progress.notifyProgressListeners();
        }

        // Reached only after the catch has handled an exception.
        return progress;
    }


    /**
     * Requests a solution from the backend.
     *
     * @param handle indentifies the operation resource instance to be scheduled
     * @param solutionType the particular solution to retrieve
     *
     * @return the Progress that keeps track of the backend process
     */

    public Progress getSolution(AbstractPrimaryKey handle, int solutionType)
    {
        // Key handling and state checks match schedule. An unsupported or null key returns null
        // before the launch and load checks.
        OpInstancePrimaryKey ophandle = null;
        OpResourcePrimaryKey handle2 = null;
        if (handle instanceof OpResourcePrimaryKey)
            handle2 = (OpResourcePrimaryKey) handle;
        else if (handle instanceof OpInstancePrimaryKey)
            ophandle = (OpInstancePrimaryKey) handle;
        else
            return null;

        if(!isLaunched()){
            throw new IllegalStateException("Can not ask the FS to getSolution if it hasn't been launched.");
        }
        if(!isLoaded()){
            throw new IllegalStateException("Can not ask the FS to getSolution if it hasn't been loaded.");
        }

        // Build the SolutionRequest object
        final FSSolutionRequest solutionRequest = new FSSolutionRequest();
        if (handle2 != null) {
            solutionRequest.wipEntityId   = handle2.wipEntityID;
            solutionRequest.operationSeqNum = handle2.operationSeqNum;
            solutionRequest.resourceSeqNum  = handle2.resourceSeqNum;
        }
        else {
            solutionRequest.wipEntityId   = ophandle.wipEntityID;
            solutionRequest.operationSeqNum = ophandle.operationSeqNum;
            solutionRequest.resourceSeqNum  = ophandle.resourceSeqNum;
            solutionRequest.instanceId      = ophandle.getInstanceID();
            solutionRequest.serialNumber    = ophandle.getSerialNum();
        }
        // Only this field differs from the key copy; the requested bounds, direction, mode and
        // duration of schedule are not sent.
        solutionRequest.solutionType = solutionType;
        final ServiceProvider provider = workbench.getServiceProvider();

        // Build the Progress object
        final ProgressImpl progress = new ProgressImpl(0);
        progress.setCompleted(false);
        progress.setStep(1);
        progress.setTotalSteps(1);
        progress.setPercentage(0.0f);
        progress.setProgressMessage(SCHEDULING);

        // With fake data the task sleeps 15000 ms and reports full progress without contacting the
        // service. The return still passes through the finally block.
        Task t = new Task() {
            public void runTask(TaskEvent event)
            {
                try {
                    if(workbench.isFakeData()) {
                        Thread.sleep(15000);
                        progress.setPercentage(1.0f);
                        return;
                    }
                    Messenger messenger = provider.startService(solutionRequest);
                    Serializable rep;
                    // A single reply is read, so a ProgressReply here falls into the throwing
                    // branch.
                    rep = messenger.receive();
                    Debug.println("FiniteScheduler.getSolution(): received \n" + rep + "\n----------------------------------------------");
                    // On success the job's cache chunks and the job view are refreshed as in
                    // schedule. The resource graph is not rebuilt and no violation window is
                    // opened, and hasException is not consulted.
                    if (rep instanceof FSScheduleReply) {
                        // we have a jobid, and solution type.
                        // Update the data, and staring point!!!
                        updateJob(solutionRequest.wipEntityId);

                        // must update the job view, so that we'll know where the ops
                        // are after the owning job is scheduled.
                        try {
                            workbench.showJobView(true);
                            ProgressImpl p = new ProgressImpl(500);
                            p.setCompleted(false);
                            workbench.setStatusBarProgress(p, false);
                            workbench.getSupportingDataFetcher().fetchJobInfo(solutionRequest.wipEntityId, p, true);
                            workbench.getJobLabel().setText(JOB_NAME + " " + workbench.getSupportingDataFetcher().getJobName() + "\n" +
                                                            ASSEMBLY + " " + workbench.getSupportingDataFetcher().getAssemblyName());
                            workbench.getJobGraphEngine().resetGraph();
                            workbench.getJobBrowserManager().setStartingPoint(workbench.getJobGraphEngine().getStartingPoint(p));
                            workbench.getJobBrowserManager().setStartingTop(15.0);
                            workbench.getJobBrowserManager().recalculate();
                        } catch (Exception e) {
                            // A failure while rebuilding the job view is only logged and does not
                            // turn the result into an error.
                            Debug.println("Exception happens when fetching job view." + e);
                        }

                        progress.setPercentage(1.0f);
                    }
                    else if (rep instanceof ErrorReply) {
                        // The backend error is recorded; completion and notification also run
                        // again in the finally block.
                        ErrorReply freply = (ErrorReply) rep;
                        progress.setThrowable(freply.error);
                        progress.setCompleted(true);
                        progress.notifyProgressListeners();
                    }
                    else {
                        // Any reply type other than the two handled above throws into the catch.
                        throw new IllegalStateException("Expected ProgressReply or FSScheduleReply, not " + rep);
                    }
                } catch (Exception e) {
                    // Any exception, including an interrupted sleep in fake-data mode, is stored
                    // on the progress.
                    progress.setThrowable(e);
                } finally {
                    progress.setCompleted(true);
                    progress.notifyProgressListeners();
                }
            }
        };
        // Queued with zero delay; the progress is returned without waiting for the task.
        BackendTaskScheduler.scheduler.schedule(t, 0);
        return progress;
    }

    /**
     * Requests to cancel a schedule request.
     *
     * @param wipEntityId the wipEntityid
     *
     * @return the Progress that keeps track of the backend process
     */

    public Progress cancelScheduleRequest(long wipEntityId)
    {
        // Takes a plain entity id, so unlike schedule there is no key type check and no null
        // return. Only the launch and load states are checked.
        if(!isLaunched()){
            throw new IllegalStateException("Can not ask the FS to cancelScheduleRequest if it hasn't been launched.");
        }
        if(!isLoaded()){
            throw new IllegalStateException("Can not ask the FS to cancelScheduleRequest if it hasn't been loaded.");
        }

        // Build the CancelRequest object
        final FSCancelRequest cancelRequest = new FSCancelRequest();
        cancelRequest.wipEntityId = wipEntityId;

        final ServiceProvider provider = workbench.getServiceProvider();

        // Build the Progress object
        final ProgressImpl progress = new ProgressImpl(0);
        progress.setCompleted(false);
        progress.setStep(1);
        progress.setTotalSteps(1);
        progress.setPercentage(0.0f);
        progress.setProgressMessage(SCHEDULING);

        Task t = new Task() {
            public void runTask(TaskEvent event)
            {
                try {
                    // Fake-data mode simulates the cancel with a 15000 ms sleep and never sends
                    // the request.
                    if(workbench.isFakeData()){
                        Thread.sleep(15000);
                        progress.setPercentage(1.0f);
                        return;
                    }

                    // One reply is read. An FSCancelReply refreshes the job's cached chunks
                    // through updateJob and rebuilds the job view the same way as getSolution.
                    Messenger messenger = provider.startService(cancelRequest);
                    Serializable rep;
                    rep = messenger.receive();
                    Debug.println("FiniteScheduler.cancelRequest(): received \n" + rep + "\n----------------------------------------------", 1, workbench.getDebugMessageLevel());
                    if (rep instanceof FSCancelReply) {
                        updateJob(cancelRequest.wipEntityId);

                        // must update the job view, so that we'll know where the ops
                        // are after the owning job is canceled.
                        try {
                            workbench.showJobView(true);
                            ProgressImpl p = new ProgressImpl(500);
                            p.setCompleted(false);
                            workbench.setStatusBarProgress(p, false);
                            workbench.getSupportingDataFetcher().fetchJobInfo(cancelRequest.wipEntityId, p, true);
                            workbench.getJobLabel().setText(JOB_NAME + " " + workbench.getSupportingDataFetcher().getJobName() + "\n" +
                                                            ASSEMBLY + " " + workbench.getSupportingDataFetcher().getAssemblyName());
                            workbench.getJobGraphEngine().resetGraph();
                            workbench.getJobBrowserManager().setStartingPoint(workbench.getJobGraphEngine().getStartingPoint(p));
                            workbench.getJobBrowserManager().setStartingTop(15.0);
                            workbench.getJobBrowserManager().recalculate();
                        } catch (Exception e) {
                            // A job-view failure is logged only and still lets the cancel report
                            // success.
                            Debug.println("Exception happens when fetching job view." + e);
                        }

                        progress.setPercentage(1.0f);
                    }
                    else if (rep instanceof ErrorReply) {
                        // The backend error goes on the progress; the finally block completes and
                        // notifies again.
                        ErrorReply freply = (ErrorReply) rep;
                        progress.setThrowable(freply.error);
                        progress.setCompleted(true);
                        progress.notifyProgressListeners();
                    }
                    else {
                        // Any other reply type throws into the catch below and is recorded as the
                        // progress throwable.
                        throw new IllegalStateException("Expected ProgressReply or FSScheduleReply, not " + rep);
                    }
                } catch (Exception e) {
                    progress.setThrowable(e);
                } finally {
                    // Runs on every path, so the returned progress always ends up completed and
                    // notified.
                    progress.setCompleted(true);
                    progress.notifyProgressListeners();
                }
            }
        };
        // The cancel runs on the backend scheduler; the caller gets the progress without waiting.
        BackendTaskScheduler.scheduler.schedule(t, 0);

        return progress;
    }
}
