/*
 * Requests job exception data from the server through the workbench's ServiceProvider: the
 * violations of one job, an update of one job's stored messages, and the list of all jobs that
 * have exceptions. Each call starts its own service and reads replies from the returned Messenger.
 * Progress texts start as built-in defaults and, unless the workbench runs on fake data, are
 * replaced from the WPS message dictionary at construction. Failures reach the caller differently
 * per method: as a null reply, as the throwable of a completed Progress, or as a thrown exception.
 */
package oracle.apps.wps.resgantt.client.backend;

import java.io.IOException;
import java.io.Serializable;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.common.service.AllExceptionsReply;
import oracle.apps.wps.resgantt.common.service.AllExceptionsRequest;
import oracle.apps.wps.resgantt.common.service.JobExceptionUpdateReply;
import oracle.apps.wps.resgantt.common.service.JobExceptionUpdateRequest;
import oracle.apps.wps.resgantt.common.service.JobViolationReply;
import oracle.apps.wps.resgantt.common.service.JobViolationRequest;

/**
 *This class fetches all exception information from server by submitting requests through client infrastructure.
 */

public class ExceptionExecutor
{ 
    public static final String RCS_ID = "$Header: ExceptionExecutor.java 120.0 2005/05/24 17:33:48 appldev noship $";
    /**
     * These texts are not final: initMessageStrings overwrites all three, and the methods below
     * read whatever value they hold at the time.
     */
    public String UPDATE_EXCEPTIONS = "Updating exceptions... <u>";
    protected String ALL_EXCEPTIONS_LOADED = "Found.<u>";
    protected String ALL_EXCEPTIONS_LOADING = "Finding which jobs have exceptions...<u>";

    private ResourceWorkbench workbench;

    public ExceptionExecutor(ResourceWorkbench workbench)
    {
        this.workbench = workbench;

        // With fake data the built-in defaults are kept.
        if (!this.workbench.isFakeData())
        {
            initMessageStrings();
        }
    }

    private void initMessageStrings()
    {   
        MessageDictionary dictionary =  workbench.getUserContext().getMessageDictionary();
        UPDATE_EXCEPTIONS = dictionary.getMessageText("WPS", "PROGRESS_EXCPTNS_UPDATING");
        ALL_EXCEPTIONS_LOADING =  dictionary.getMessageText("WPS", "PROGRESS_ALL_EXCPTNS_LOADING");
        ALL_EXCEPTIONS_LOADED = dictionary.getMessageText("WPS", "PROGRESS_ALL_EXCPTNS_LOADED");
    }

    /**
     * Holds one job's messages as arrays; updateExceptionsForJob takes the job id as a separate
     * argument, so wipEntityId here is not sent by it.
     */
    static public class ExceptionSet
    {
        public long     wipEntityId;
        public int[]    messageSequence;
        public String[] messageText;
        public long[]   logDates;
        public boolean[] messageRead;
        public boolean[] messageDeleted ;
        public int[]     messageSeverity;
    }

 /**
  *sending request to fetch job st. exceptions.
  *@param wipEntityId The id of the job  to fetch its exceptions.
  */

    public JobViolationReply fetchExceptions(long wipEntityId)
    {
        Debug.println("Fetching exceptions.."+ wipEntityId, 2, workbench.getDebugMessageLevel());
        JobViolationRequest request = new JobViolationRequest(wipEntityId) ;

        ServiceProvider serviceProvider =
                        workbench.getServiceProvider();

        try
        {
            Messenger messenger = serviceProvider.startService(request);
            Serializable reply ;
            // Other replies are skipped; the loop ends on a JobViolationReply, an ErrorReply
            // (logged, null returned) or an exception.
            do
            {
                // receive blocks until the next reply arrives, so with no JobViolationReply or
                // ErrorReply this loop keeps waiting.
                reply = messenger.receive();
                if (reply instanceof JobViolationReply)
                {
                    Debug.println("Got violationReply.", 2, workbench.getDebugMessageLevel());
                    break;
                } else
                {
                    if (reply instanceof ErrorReply)
                    {
                        Debug.println("Got error reply "+ reply,1, workbench.getDebugMessageLevel());
                        // An ErrorReply yields null, the same result as a thrown exception, so
                        // callers cannot tell the two apart from the return value.
                        return (JobViolationReply) null;
                    }
                }
            } while (true);
            return (JobViolationReply) reply;
        }
        catch (Exception e)
        {
            Debug.println("Exception when fetching violations. ", 1, workbench.getDebugMessageLevel());
            Debug.printException(e);
        }
        return (JobViolationReply) null;
    }

 /**
  *sending request to update exceptions at server.
  *@param wipEntityId the id for job to be updated
  *@param exceptionSet the exceptions to store for the job
  *@return the progress of the update.
  */

    public Progress updateExceptionsForJob(long wipEntityId, ExceptionSet exceptionSet)
    {
        ServiceProvider serviceProvider =
            workbench.getServiceProvider();
        // The Progress is already completed on every path before it is returned, so callers
        // inspect its throwable rather than waiting on it.
        ProgressImpl progress = new ProgressImpl (500);
        progress.setCompleted(false);
        progress.setStep(1);
        progress.setPercentage(0.0f);
        progress.setProgressMessage(UPDATE_EXCEPTIONS);
        try
        {
            // The arrays go to the request in the order sequence, text, read, deleted, dates,
            // severity, which differs from the field order of ExceptionSet; a null exceptionSet
            // throws here and ends as the Progress throwable.
            JobExceptionUpdateRequest request =
                new JobExceptionUpdateRequest(wipEntityId,
                             exceptionSet.messageSequence,
                             exceptionSet.messageText,
                             exceptionSet.messageRead,
                             exceptionSet.messageDeleted,
                             exceptionSet.logDates,
                             exceptionSet.messageSeverity);
            Messenger messenger = serviceProvider.startService(request);
            Debug.println("Request sent out...", 2, workbench.getDebugMessageLevel());
            // Only the first reply is read, unlike fetchExceptions, which skips unrelated replies.
            Serializable reply = messenger.receive();
            if (reply instanceof  ErrorReply)
            {
                Debug.println("Error Reply", 0, workbench.getDebugMessageLevel());
                ErrorReply errorReply = (ErrorReply) reply;
                progress.setThrowable(errorReply.error);
                progress.setCompleted(true);
                progress.notifyProgressListeners();
                return progress;
            } else
            {
                // Any reply that is neither an ErrorReply nor a JobExceptionUpdateReply fails this
                // cast and ends in the catch below with the ClassCastException as throwable.
                JobExceptionUpdateReply updateReply = (JobExceptionUpdateReply) reply;
                Debug.println("Update completed.",
                              2, workbench.getDebugMessageLevel());
                progress.setCompleted(true);
                progress.notifyProgressListeners();
                return progress;
            }
        }
        catch (Exception e)
        {
            Debug.println("Exception happens in updateExceptionFor Job: "+ e);
            progress.setThrowable(e);
            progress.setCompleted(true);
            progress.notifyProgressListeners();
            return progress;
        }
    }

 /**
  * send a request for a list of all wip_job_id's and names.
  *
  *@param progress the ProgressImpl to use to notify the user
  *@return the list of wip_entity_id's and job name.
  */

    public Object [][] getAllJobsWithExceptions(ProgressImpl progress)
        throws ReferenceException, IOException
    {
        // The listing counts as a single step, set to done at the end.
        progress.setTotalSteps( 1);
        progress.setProgressMessage(ALL_EXCEPTIONS_LOADING);
        progress.notifyProgressListeners();

        Object [][] result = (Object [][]) null;

        // In fake data mode null is returned before the completion steps at the end run.
        if (workbench.isFakeData())
        {
            // no server to ask in fake data mode
            return result;
        }
        else
        {
            AllExceptionsRequest request = new AllExceptionsRequest();

            ServiceProvider serviceProvider =
                workbench.getServiceProvider();
            // Anything thrown by startService or receive leaves this method before the progress is
            // completed.
            Messenger messenger = serviceProvider.startService(request);

            Serializable reply = messenger.receive ();

            if (reply instanceof ErrorReply)
            {
                ErrorReply error = (ErrorReply) reply;
                Debug.println("Got Error reply.",
                                    1,workbench.getDebugMessageLevel());

                // On an error reply the result stays null but the progress still ends completed
                // with the loaded message, so callers must check its throwable.
                progress.setThrowable(error.error);
            }
            else
            {
                // each job [ i ] has its id in [ i ] [ 0 ]
                // and name in [ i ] [ 1 ]

                AllExceptionsReply all = (AllExceptionsReply) reply;

                // Example: a reply with two jobs gives {{jobs[0], jobName[0]}, {jobs[1],
                // jobName[1]}}; jobName must be at least as long as jobs or indexing fails.
                result = new Object[all.jobs.length][];

                for (int i = 0; i < result.length; i++)
                {
                    Object temp [] = new Object [] { all.jobs[i],
                                                       all.jobName[i] };
                    result [i] = temp;
                }
            }
        }

        // Percentage is a fraction, so 1.0f marks the whole listing done.
        progress.setStep(1);
        progress.setPercentage(1.0f);
        progress.setProgressMessage(ALL_EXCEPTIONS_LOADED);
        progress.setCompleted(true);
        return result;

    } // getAllJobsWithExceptions

}
