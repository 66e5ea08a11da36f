/*
 * Loads one job's supporting data from the server for a resource workbench and keeps it for later
 * lookup. A caller passes a job's entity id to fetchJobInfo, which runs the request either on the
 * calling thread or as a task on the backend scheduler. Both paths send a JobInfoRequest through
 * the workbench's service provider, turn an ErrorReply into an exception, and hand a JobInfoReply
 * to _installJobInfo. Progress and any failure are reported through an optional ProgressImpl and
 * its listeners. _installJobInfo replaces every cached field and builds the lookup tables that the
 * getters expose; in the non-blocking case they hold the new job only once the task has reported
 * completion.
 */
package oracle.apps.wps.resgantt.client.supportingData;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.backend.BackendTaskScheduler;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.backend.BackendUtils;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.service.JobInfoReply;
import oracle.apps.wps.resgantt.common.service.JobInfoRequest;
import oracle.apps.wps.resgantt.common.supportingData.JobInsInfo;
import oracle.apps.wps.resgantt.common.supportingData.JobOpInfo;
import oracle.apps.wps.resgantt.common.supportingData.JobResInfo;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**
 * Holds the data of the most recently installed job; each successful fetch overwrites what the
 * previous one stored.
 */
public class SupportingDataFetcher
{

    public static final String RCS_ID =
        "$Header: SupportingDataFetcher.java 120.0 2005/05/24 17:29:30 appldev noship $";

    public static final int PROGRESS_DELAY = 500;

    /**
     * English defaults are used as they stand in fake-data mode; otherwise the constructor
     * replaces all three from the message dictionary.
     */
    protected String FETCHING_DATA = "Fetching data from server... <u>";
    protected String DATA_FETCHED = "Data fetched. <u>";
    protected String FETCH_FAILURE = "Unable to load data from the server. <u>";
    /**
     * Supplies the service provider, the debug level, the user context for messages and the
     * fake-data flag that decides whether any request is sent.
     */
    private ResourceWorkbench workbench;

    /**
     * Copied from the latest JobInfoReply by _installJobInfo; before the first install they keep
     * the default 0.
     */
    private long jobStartingTime;
    private long jobEndingTime;

    private long jobRequestedStartTime;
    private long jobRequestedEndTime;

    private String jobName;
    private String jobDesc;
    private String assemblyName;
    private String assemblyDesc;

    /**
     * Arrays are kept exactly as the reply delivered them, the same references with no copy.
     */
    private JobOpInfo[] jobOpInfoA;
    private JobResInfo[] jobResInfoA;
    private JobInsInfo[] jobInsInfoA;

    /**
     * jobOpInfoH maps an OperationPrimaryKey to one JobOpInfo, and jobInsInfoH maps an
     * OpResourcePrimaryKey to a Vector of JobInsInfo; jobResInfoH is only ever created empty here.
     */
    private Hashtable jobOpInfoH;
    private Hashtable jobResInfoH;
    private Hashtable jobInsInfoH;

    public SupportingDataFetcher(ResourceWorkbench workbench)
    {
        this.workbench = workbench;

        // In fake-data mode the user context is never consulted, so the default strings remain.
        if (!workbench.isFakeData())
        {
            initMessageStrings();
        }
    }

    private void initMessageStrings()
    {
        // Each text is looked up under the application code "WPS" with a key equal to the field's
        // name.
        MessageDictionary messageDictionary = workbench.getUserContext().getMessageDictionary();

        FETCHING_DATA = messageDictionary.getMessageText("WPS", "FETCHING_DATA");
        DATA_FETCHED = messageDictionary.getMessageText("WPS", "DATA_FETCHED");
        FETCH_FAILURE = messageDictionary.getMessageText("WPS", "FETCH_FAILURE");
    }

    /**
     * With blocking true the data is installed before this returns; with false it returns once the
     * task is queued. A blocking fetch with a progress object records its failure on that object
     * instead of throwing, and the check after the try turns it back into an exception. A queued
     * task's failure reaches the caller through progress listeners, and is rethrown here only if
     * it was already recorded when the check runs.
     */
    public void fetchJobInfo(long wipEntityID, ProgressImpl progress, boolean blocking)
    throws DataAccessException
    {

        try
        {
            if (blocking)
            {
                _fetchJobInfo_blocking(wipEntityID, progress);
            }
            else
            {
                _fetchJobInfo_non_blocking(wipEntityID, progress);
            }
        }
        catch (Exception e)
        {
            // Runtime exceptions pass through unchanged. A checked exception, such as a server
            // error from the blocking path when progress is null, is printed and replaced by an
            // InternalError.
            if (e instanceof RuntimeException)
            {
                throw (RuntimeException) e.fillInStackTrace();
            }

            e.printStackTrace();
            throw new InternalError("No exceptions allowed here ");
        }

        // Rethrows the recorded failure while keeping its type for RuntimeException, Error and
        // DataAccessException; anything else is wrapped in a new DataAccessException.
        // fillInStackTrace resets the trace to this point.
        if (progress != null && progress.getThrowable() != null)
        {
            Throwable throwable = progress.getThrowable();

            if (throwable instanceof RuntimeException)
            {
                throw (RuntimeException) throwable.fillInStackTrace();
            }

            if (throwable instanceof Error)
            {
                throw (Error) throwable.fillInStackTrace();
            }

            if (throwable instanceof DataAccessException)
            {
                throw (DataAccessException) throwable.fillInStackTrace();
            }

            throw new DataAccessException(throwable,
                null,
                "Found exception when fetching trees."
            );
        }
    }

    /**
     * Progress moves from 0.2 at the start to 1.0 with step 1 on success, or to 0.0 with step 0
     * and the exception attached on failure; completed is true in both end states. With impl null,
     * the failure is rethrown instead.
     */
    private void _fetchJobInfo_blocking(long wipEntityID, ProgressImpl impl) throws Exception
    {
        try
        {
            Debug.println("in supporting data fetcher: _fetchJobInfo",
                2, workbench.getDebugMessageLevel());

            if (impl != null)
            {
                impl.setCompleted(false);
                impl.setPercentage(0.2f);
                impl.setStep(0);
                impl.setTotalSteps(1);
                impl.setThrowable(null);
                impl.setProgressMessage(FETCHING_DATA);
                impl.notifyProgressListeners();
            }

            ServiceProvider serviceProvider = workbench.getServiceProvider();

            JobInfoRequest request    = new JobInfoRequest();
            request.wipEntityID = wipEntityID;

            Debug.println("in DataFetcher: the data request is " + request,
                    2, workbench.getDebugMessageLevel());

            Serializable reply = serviceProvider.startService(request).receive();

            // An ErrorReply's error is unwrapped by BackendUtils and thrown. Any reply that is not
            // a JobInfoReply becomes an IllegalStateException, so only a JobInfoReply reaches the
            // install step.
            if (reply instanceof ErrorReply)
            {
                throw (Exception) BackendUtils.handlePossiblyWrappedException(((ErrorReply) reply).error);
            }

            if (!(reply instanceof JobInfoReply))
            {
                throw new IllegalStateException("Received an unexpected reply: "
                                                    + reply + ", expected " + "DataReply");
            }

            JobInfoReply dataReply = (JobInfoReply) reply;

            // Installing before progress is marked complete means a listener that sees completed
            // true and no throwable can read the getters at once.
            _installJobInfo(dataReply);

            if (impl != null)
            {
                impl.setCompleted(true);
                impl.setPercentage(1.0f);
                impl.setStep(1);
                impl.setProgressMessage(DATA_FETCHED);
                impl.notifyProgressListeners();
            }
        }
        catch (Exception e)
        {
            if (impl == null)
            {
                throw (Exception) e.fillInStackTrace();
            }
            else
            {
                impl.setCompleted(true);
                impl.setPercentage(0.0f);
                impl.setStep(0);
                impl.setThrowable(e);
                impl.setProgressMessage(FETCH_FAILURE);
                impl.notifyProgressListeners();
            }
        }
    }

    /**
     * Follows the same reply handling and progress steps as the blocking path, but inside a Task,
     * and returns right after scheduling. Exceptions never leave the task; they are recorded only
     * on the progress object, so with null progress a failure is not reported anywhere.
     */
    private void _fetchJobInfo_non_blocking(final long wipEntityID, final ProgressImpl progress) throws Exception
    {
        final long capturedWipEntityID = wipEntityID;
        final ProgressImpl capturedProgress = progress;

        Debug.println("in data fetcher: _fetchJobInfo(non-blocking)",
            2, workbench.getDebugMessageLevel());

        if (progress != null)
        {
            progress.setCompleted(false);
            progress.setPercentage(0.2f);
            progress.setStep(0);
            progress.setTotalSteps(1);
            progress.setThrowable(null);
            progress.setProgressMessage(FETCHING_DATA);
            progress.notifyProgressListeners();
        }

        // With fake data nothing is requested or installed. Progress keeps its 0.2 percentage and
        // is marked completed without listeners being notified again.
        if (workbench.isFakeData())
        {
            if (progress != null)
                progress.setCompleted(true);
            return;
        }

        // The request runs on the backend scheduler; results are reported through the progress object
        Task o = new Task()
        {
            public void runTask(TaskEvent event)
            {
                try
                {
                    ServiceProvider serviceProvider = workbench.getServiceProvider();
                    JobInfoRequest request = new JobInfoRequest();

                    request.wipEntityID = capturedWipEntityID;

                    Debug.println("in DataFetcher: the data request is " + request,
                            2, workbench.getDebugMessageLevel());

                    Serializable reply = serviceProvider.startService(request).receive();

                    if (reply instanceof ErrorReply)
                    {
                        throw (Exception) BackendUtils.handlePossiblyWrappedException(((ErrorReply) reply).error);
                    }

                    if (!(reply instanceof JobInfoReply))
                    {
                        throw new IllegalStateException("Received an unexpected reply: "
                            + reply + ", expected " + "DataReply");
                    }

                    JobInfoReply dataReply = (JobInfoReply) reply;

                    _installJobInfo(dataReply);

                    if (capturedProgress != null)
                    {
                        capturedProgress.setCompleted(true);
                        capturedProgress.setPercentage(1.0f);
                        capturedProgress.setStep(1);
                        capturedProgress.setProgressMessage(DATA_FETCHED);
                        capturedProgress.notifyProgressListeners();
                    }
                }
                catch (Exception e)
                {
                    if (capturedProgress != null)
                    {
                        capturedProgress.setCompleted(true);
                        capturedProgress.setPercentage(0.0f);
                        capturedProgress.setStep(0);
                        capturedProgress.setThrowable(e);
                        capturedProgress.setProgressMessage(FETCH_FAILURE);
                        capturedProgress.notifyProgressListeners();
                    }
                }
            }
        };

        // Delay 0 queues the task to run as soon as the scheduler reaches it.
        BackendTaskScheduler.scheduler.schedule(o, 0);
    }

    public void fetchData()
    {
    }

    /**
     * Replaces all cached job data with the reply's content. The three tables are created anew on
     * each call, so entries from an earlier job cannot survive. Operations are keyed by
     * wipEntityID and operationSeqNum; if two operations share both values, put keeps the later
     * one, so the table can hold fewer entries than jobOpInfoA.
     */
    public void _installJobInfo(JobInfoReply dataReply)
    {
        // Every field reset here is assigned from the reply below, so after this method nothing
        // from the previous job remains.
        jobStartingTime = -1L;
        jobEndingTime = -1L;
        jobRequestedStartTime = -1L;
        jobRequestedEndTime = -1L;

        jobName = null;
        jobDesc = null;
        assemblyName = null;
        assemblyDesc = null;
        jobOpInfoA = null;

        jobOpInfoH = new Hashtable();
        jobResInfoH = new Hashtable();
        jobInsInfoH = new Hashtable();

        jobStartingTime = dataReply.jobStartingTime;
        jobEndingTime = dataReply.jobEndingTime;

        jobName = dataReply.jobName;
        jobDesc = dataReply.jobDesc;
        assemblyName = dataReply.assemblyName;
        assemblyDesc = dataReply.assemblyDesc;

        jobRequestedStartTime =  dataReply.jobRequestedStartTime;
        jobRequestedEndTime = dataReply.jobRequestedEndTime;

        // A null or empty operation array leaves jobOpInfoH empty rather than absent.
        if (dataReply.jobOpInfoA != null &&  dataReply.jobOpInfoA.length != 0)
        {
            for (int i = 0 ; i < dataReply.jobOpInfoA.length; i++)
            {
                long wipEntityID = dataReply.jobOpInfoA[i].wipEntityID;
                long operationSeqNum = dataReply.jobOpInfoA[i].operationSeqNum;

                OperationPrimaryKey key = new OperationPrimaryKey
                                          (wipEntityID, operationSeqNum);

                jobOpInfoH.put(key, dataReply.jobOpInfoA[i]) ;
            }
        }

        Debug.println("jobOpInfoH.size() = " + jobOpInfoH.size(),
                      2, workbench.getDebugMessageLevel());

        // The array may hold more entries than the table when keys repeat; callers that need every
        // operation should use the array.
        jobOpInfoA = dataReply.jobOpInfoA;

        Debug.println("jobOpInfoA.length = " + jobOpInfoA.length,
                      2, workbench.getDebugMessageLevel());

        jobResInfoA = dataReply.jobResInfoA;

        Debug.println("jobResInfoA.length = " + jobResInfoA.length,
                      2, workbench.getDebugMessageLevel());

        // Instances that share resource, department, entity, operation sequence and resource
        // sequence go into one Vector in reply order. For example, two instances with instanceID 7
        // and 8 on the same operation resource give one key with a Vector of two. The instance ID
        // and serial number are not part of the key.
        if (dataReply.jobInsInfoA != null && dataReply.jobInsInfoA.length != 0)
        {
            Object sampleValue = null;
            for (int i = 0; i < dataReply.jobInsInfoA.length; i++)
            {
                long resourceID = dataReply.jobInsInfoA[i].resourceID;
                long departmentID = dataReply.jobInsInfoA[i].departmentID;
                long wipEntityID = dataReply.jobInsInfoA[i].wipEntityID;
                long operationSeqNum = dataReply.jobInsInfoA[i].operationSeqNum;
                long resourceSeqNum = dataReply.jobInsInfoA[i].resourceSeqNum;
                long instanceID = dataReply.jobInsInfoA[i].instanceID;
                String serialNum = dataReply.jobInsInfoA[i].serialNum;

                OpResourcePrimaryKey key =
                    new OpResourcePrimaryKey(resourceID, departmentID,
                                          wipEntityID, operationSeqNum,
                                          resourceSeqNum);

                // Instances are grouped per operation resource
                Vector vector = (Vector) jobInsInfoH.get(key);
                // The first instance seen for a key creates its Vector and stores it; later ones
                // append to the stored Vector.
                if (vector == null)
                {
                    vector = new Vector();

                    jobInsInfoH.put(key, vector);
                }

                vector.addElement(dataReply.jobInsInfoA[i]);
            }
        }

        Debug.println("jobInsInfoH.size() = " + jobInsInfoH.size(),
                      2, workbench.getDebugMessageLevel());

        jobInsInfoA = dataReply.jobInsInfoA;

        Debug.println("finished install job info",
                      2, workbench.getDebugMessageLevel());

        Debug.println(" **********************",
                      2, workbench.getDebugMessageLevel());


    }


    /**
     * These getters return whatever the last _installJobInfo stored; before any install the times
     * are 0 and the references are null.
     */
    public long getJobStartingTime()
    {
        return jobStartingTime;
    }


    public long getJobEndingTime()
    {
        return jobEndingTime;
    }

    public long getJobRequestedStartTime()
    {
        return jobRequestedStartTime;
    }

    public long getJobRequestedEndTime()
    {
        return jobRequestedEndTime;
    }


    public JobOpInfo[] getJobOpInfoA()
    {
        return jobOpInfoA;
    }

    /**
     * Returns the live table, so a caller's changes to it affect later lookups through this
     * fetcher.
     */
    public Hashtable getJobOpInfoH()
    {
        return jobOpInfoH;
    }

    public JobResInfo[] getJobResInfoA()
    {
        return jobResInfoA;
    }

    /**
     * Each value is a Vector of JobInsInfo, in the order the reply listed them.
     */
    public Hashtable getJobInsInfoH()
    {
        return jobInsInfoH;
    }

    public JobInsInfo[] getJobInsInfoA()
    {
        return jobInsInfoA;
    }

    public String getJobName()
    {
        return jobName;
    }

    public String getJobDesc()
    {
        return jobDesc;
    }

    public String getAssemblyName()
    {
        return assemblyName;
    }

    public String getAssemblyDesc()
    {
        return assemblyDesc;
    }

}
