/*
 * Lets a workbench session save or discard its server-side changes and lock jobs before they are
 * changed. commit and rollback build a ProgressImpl, schedule the server work on the backend task
 * scheduler and return the progress at once, so callers follow the outcome through progress
 * listeners rather than return values. Both send a TransactionRequest, reset the cache manager's
 * locked-job count, then ask the finite scheduler to reload if it is launched. lockJob runs
 * synchronously: it checks the cached lock state, asks the server whether the job is stale, then
 * requests the lock. On success it marks the cached element state locked and increments the same
 * locked-job count that commit and rollback reset.
 */
package oracle.apps.wps.resgantt.client.backend;

import java.io.IOException;
import java.io.Serializable;

import oracle.apps.fnd.promise.DataNotLockableException;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.backend.BackendTaskScheduler;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.ElementStateChunk;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.FSReloadReply;
import oracle.apps.wps.components.common.service.FSReloadRequest;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.supportingData.JobPrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpInstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.service.CheckUpdateReply;
import oracle.apps.wps.resgantt.common.service.CheckUpdateRequest;
import oracle.apps.wps.resgantt.common.service.LockReply;
import oracle.apps.wps.resgantt.common.service.LockRequest;
import oracle.apps.wps.resgantt.common.service.TransactionReply;
import oracle.apps.wps.resgantt.common.service.TransactionRequest;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**
 * A transaction object that lets data modified in one session become available
 * to other sessions.
 */
public class Transaction
{
  public static final String
    RCS_ID = "$Header: Transaction.java 120.0 2005/05/24 18:06:41 builduser noship $";

  /**
   * Passed both to the ProgressImpl constructor and to the scheduler as the task delay, so at zero
   * commit and rollback tasks are scheduled with no delay.
   */
  public static final int PROGRESS_DELAY = 0;

  /**
   * English defaults, kept when the workbench runs on fake data; the seven transaction messages
   * are replaced from the message dictionary, while the lock, send and post texts are never
   * reassigned here.
   */
  protected String
    COMMITTING = "Saving... <u>",
    ROLLING_BACK = "Reverting to what the database currently has... <u>",
    REFRESHING = "Refreshing... <u>",
    COMMITTED = "Changes saved to database. <u>",
    ROLLED_BACK = "Changes scrapped and new data fetched. <u>",
    COMMIT_FAILED = "Could not commit. <u>",
    ROLLBACK_FAILED = "Could not rollback. <u>",

    LOCKING_DATA =
      "Ensuring no other user modifies the job... <untranslated>",
    DATA_LOCKED =
      "Job is locked.  To let other users modify it, go to Revert in the File menu... <untranslated>",
    LOCK_UNOBTAINABLE =
      "Could not protect the job from changes by other users. Your current drag will have no effect.  <untranslated>",
    SENDING_DATA = "Saving... <u>",
    DATA_SENT = "Data saved. <u>",
    SEND_FAILURE = "Unable to save data. <u>",
    POSTING = "Posting ... <u>",
    POSTED = "Posted. <u>",
    POST_FAILED = "Can not post. <u>";

  /**
   * Source of the service provider, cache support, finite scheduler, user context and fake-data
   * flag that every method here depends on.
   */
  private ResourceWorkbench workbench;

  public Transaction(ResourceWorkbench workbench)
  {
    this.workbench = workbench;

    // With fake data there is no user context to read messages from, so the defaults stay.
    if (!workbench.isFakeData())
      initMessageStrings();
  }

  /**
   * Each field is looked up in the "WPS" application by its own key; only the commit and rollback
   * texts are loaded.
   */
  private void initMessageStrings()
  {
   MessageDictionary dictionary = workbench.getUserContext().getMessageDictionary();
    COMMITTING= dictionary.getMessageText("WPS","TRANSACTION_COMMITTING");
    ROLLING_BACK= dictionary.getMessageText("WPS","TRANSACTION_ROLLING_BACK");
    REFRESHING= dictionary.getMessageText("WPS","TRANSACTION_REFRESHING");
    COMMITTED= dictionary.getMessageText("WPS","TRANSACTION_COMMITTED");
    ROLLED_BACK= dictionary.getMessageText("WPS","TRANSACTION_ROLLED_BACK");
    COMMIT_FAILED= dictionary.getMessageText("WPS","TRANSACTION_COMMIT_FAILED");
    ROLLBACK_FAILED= dictionary.getMessageText("WPS","TRANSACTION_ROLLBACK_FAILED");
  }

  /**
   * Returns a progress at 0% with completed false before any server call; the real work happens
   * later on the backend scheduler thread, which sets completed true and 100% as its last steps.
   */
  public Progress commit()
  {
    final ProgressImpl
      progress = new ProgressImpl(PROGRESS_DELAY);
    progress.setProgressMessage(COMMITTING);
    progress.setCompleted(false);
    progress.setPercentage((float) 0);

    // The check comes after the progress is built but before anything is scheduled, so a fake-data
    // caller gets an InternalError and no task ever runs.
    if (workbench.isFakeData())
      throw new InternalError
        ("Do not call this unless you are the data iterator factory.");

    Task task = new Task()
      {
        public void runTask(TaskEvent event)
        {
          // Marks the region busy for the length of the task; it is cleared again after the catch
          // block, before the final progress update.
          workbench.setRegionLocallyBusy(true);

          boolean
            sendFailed = false;

          try
            {
              progress.setProgressMessage(COMMITTING);

              // Progress moves 0.3 before the save request, 0.6 after it and 0.8 before the
              // scheduler reload, and listeners are told each time.
              progress.setPercentage((float) 0.3);
              progress.notifyProgressListeners();

              // Send data
              ServiceProvider
                provider = workbench.getServiceProvider();
              // The request argument 0 is what distinguishes a save from rollback, which sends 1;
              // receive blocks this task thread until the server answers.
              Serializable
                reply = provider.startService
                  (new TransactionRequest
                   (0)).receive();

              // An error reply only records the failure and its error; the code still goes on to
              // reset the lock count and reload the scheduler.
              if (reply instanceof ErrorReply)
                {
                  sendFailed = true;
                  ErrorReply
                    errorReply = (ErrorReply) reply;
                  progress.setThrowable(errorReply.error);
                }
              else if (!(reply instanceof TransactionReply))
                {
                  // Caught by the catch block below, so an unexpected reply ends up as the
                  // progress throwable and a failed commit rather than escaping the task.
                  throw new IllegalStateException
                    ("Received an unexpected reply: " + reply +
                     ", expected " + "TransactionReply");
                }
              // Runs after either a success or an error reply, so the client's count of locked
              // jobs returns to its reset state once the server has handled the transaction.
              workbench.getCacheSupport().getCacheManager().resetNumOfLockedJobs();
              progress.setProgressMessage(COMMITTING);
              progress.setPercentage((float) 0.6);
              progress.notifyProgressListeners();

              // notify FS
              FiniteScheduler
                fs = workbench.getBackend().getFiniteScheduler();

              {
                progress.setProgressMessage(COMMITTING);
                progress.setPercentage((float) 0.8);
                progress.notifyProgressListeners();

                // The reload request is sent only when the finite scheduler has been launched;
                // otherwise the task goes straight to completion.
                if (fs.isLaunched())
                  {
                    FSReloadRequest
                      fsrequest = new FSReloadRequest();
                    // Reload parameters are fixed values, with the organization and a horizon
                    // starting at the user context's system date.
                    fsrequest.dumpType = 1;
                    fsrequest.loadType = 2;
                    fsrequest.organizationId = workbench.getOrganizationID();
                    fsrequest.horizonStart = workbench.getUserContext().getSysdate();
                    Serializable freply =
                      provider.startService(fsrequest).receive();
                    if (freply instanceof ErrorReply)
                      {
                        sendFailed = true;
                        ErrorReply errorReply = (ErrorReply) freply;
                        progress.setThrowable(errorReply.error);
                      }
                    else if (!(freply instanceof FSReloadReply))
                      {
                        throw new IllegalStateException
                          ("Received an unexpected reply: " + freply
                           + ", expected " + "FSReloadReply");
                      }
                  }
			  }
            }
          catch (Exception e)
            {
              sendFailed = true;
              progress.setThrowable(e);
            }

          // Reached after the try or its catch, so the busy flag is cleared for both success and
          // any caught exception.
          workbench.setRegionLocallyBusy(false);

          // A failure from either the save or the reload selects the failure message; the
          // throwable recorded earlier stays on the progress for listeners to read.
          if (sendFailed)
            {
              progress.setProgressMessage(COMMIT_FAILED);
            }
          else
            {
              progress.setProgressMessage(COMMITTED);
            }

          progress.setCompleted(true);
          progress.setPercentage((float) 1);
          progress.notifyProgressListeners();
        }
      };
    BackendTaskScheduler.scheduler.
      schedule(task, PROGRESS_DELAY);

    // Returned before the task has run, so a caller must wait on or listen to the progress to
    // learn the outcome.
    return progress;
  }

  /**
   * Discards the pending changes on the server and reloads the finite
   * scheduler if it is running.
   */
  public Progress rollback()
  {
    final ProgressImpl
      progress = new ProgressImpl(PROGRESS_DELAY);

    progress.setProgressMessage(ROLLING_BACK);
    progress.setCompleted(false);
    progress.setPercentage((float) 0);

    if (workbench.isFakeData())
      throw new InternalError
        ("Do not call this unless you are the data iterator factory.");

    // Runs the same steps as commit with the rollback request. Every exception is caught here,
    // so the region is always cleared and the progress always completes.
    Task task = new Task()
      {
        public void runTask(TaskEvent event)
        {
          // The region stays busy until the task ends.
          workbench.setRegionLocallyBusy(true);

          boolean
            sendFailed = false;

          try
            {
              progress.setProgressMessage(ROLLING_BACK);
              progress.setPercentage((float) 0.3);
              progress.notifyProgressListeners();

              // Send data
              ServiceProvider
                provider = workbench.getServiceProvider();
              // Request argument 1 marks a rollback; otherwise the request and reply checks match
              // commit.
              Serializable
                reply = provider.startService
                  (new TransactionRequest
                   (1)).receive();
              if (reply instanceof ErrorReply)
                {
                  sendFailed = true;
                  ErrorReply
                    errorReply = (ErrorReply) reply;
                  progress.setThrowable(errorReply.error);
                }
              else if (!(reply instanceof TransactionReply))
                {
                  throw new IllegalStateException
                    ("Received an unexpected reply: " + reply +
                     ", expected " + "TransactionReply");
                }

              // Reset even when the server replied with an error, as in commit.
              workbench.getCacheSupport().getCacheManager().resetNumOfLockedJobs();
              progress.setProgressMessage(ROLLING_BACK);
              progress.setPercentage((float) 0.6);
              progress.notifyProgressListeners();

              // notify FS
              FiniteScheduler
                fs = workbench.getBackend().getFiniteScheduler();

              {
                progress.setProgressMessage(ROLLING_BACK);
                progress.setPercentage((float) 0.8);
                progress.notifyProgressListeners();

                if (fs.isLaunched())
                  {
                    FSReloadRequest
                      fsrequest = new FSReloadRequest();
                    fsrequest.dumpType = 1;
                    fsrequest.loadType = 2;
                    fsrequest.organizationId = workbench.getOrganizationID();
                    fsrequest.horizonStart = workbench.getUserContext().getSysdate();
                    Serializable freply =
                      provider.startService(fsrequest).receive();
                    if (freply instanceof ErrorReply)
                      {
                        sendFailed = true;
                        ErrorReply errorReply = (ErrorReply) freply;
                        progress.setThrowable(errorReply.error);
                      }
                    else if (!(freply instanceof FSReloadReply))
                      {
                        throw new IllegalStateException
                          ("Received an unexpected reply: " + freply
                           + ", expected " + "FSReloadReply");
                      }
                  }
			  }
            }
          catch (Exception e)
            {
              sendFailed = true;
              progress.setThrowable(e);
            }

          workbench.setRegionLocallyBusy(false);
          // Rollback failure is reported only through this message and the stored throwable;
          // rollback itself never throws after scheduling.
          if (sendFailed)
            progress.setProgressMessage(ROLLBACK_FAILED);
          else
            {
              progress.setProgressMessage(ROLLED_BACK);
            }

          progress.setCompleted(true);
          progress.setPercentage((float) 1);
          progress.notifyProgressListeners();
        }
      };
    BackendTaskScheduler.scheduler.
      schedule(task, PROGRESS_DELAY);

    return progress;
  }

  /**
   * There are two states for a job: locked and non-locked.  Please note
   * the first part of the lock process is to check to see if the client
   * and the server have the same data (just in case the server updated
   * something behind the client's back.)
   * @return int - 1 if the job needed an update and was updated instead
   *             - 2 if the job is locked (now or already)
   *             - 3 if the lock request failed
   *             - 4 if the key is not a job key
   */
  public int lockJob(AbstractPrimaryKey jobId)
    throws Exception
  {
    // Fake data fails at once with an InternalError rather than returning one of the result codes.
    if (workbench.isFakeData())
      throw new InternalError("Do not call this unless you are the data iterator factory.");

    long
      joid;

    JobPrimaryKey
      job;

      // the opResourcePrimaryKey holds the wip_entity_id
      if(jobId instanceof OpResourcePrimaryKey)
      {
       // Both accepted key types carry the entity id; it becomes joid for the server requests,
       // while job is used only to build DataNotLockableException.
       joid = ((OpResourcePrimaryKey)jobId).wipEntityID;
       job = new JobPrimaryKey(((OpResourcePrimaryKey)jobId).wipEntityID); 
      }
      else if(jobId instanceof OpInstancePrimaryKey)
      {
       joid = ((OpInstancePrimaryKey)jobId).wipEntityID;
       job = new JobPrimaryKey(((OpInstancePrimaryKey)jobId).wipEntityID); 
      }
      else
      {
       // An unsupported key type is logged and reported as 4 without touching the cache or the
       // server.
       Debug.println("not a valid AbstractPrimaryKey, must be OpResourcePrimaryKey or OpInstancePrimaryKey",2,workbench.getDebugMessageLevel());
       return 4;
      }
    // Cache lookups below use the caller's original key, not the JobPrimaryKey built above.
    LockingRandomlyAccessable
      cache = workbench.getCacheSupport().getCache();
    User
      user = workbench.getCacheSupport().getUser();

    Serializable
      reply;
    try
    {
      // Each checkout for read is paired with a checkin before the method goes on.
      ElementStateChunk
	    estateChunk = (ElementStateChunk)
	    cache.checkoutChunkForRead(user, jobId, ElementStateChunk.KEY);

      // A cached locked flag short-circuits: the chunk is checked back in and 2 is returned with
      // no server round trip.
      if (estateChunk != null && estateChunk.locked)
	    {
      cache.checkinChunkForRead(user, estateChunk);
      return 2; // 2 means job is already locked
	    }
      // A missing element-state chunk means the job has no cached lock state, and locking
      // continues.
      if (estateChunk != null)
        cache.checkinChunkForRead(user, estateChunk);

	     ServiceProvider
	     provider = workbench.getServiceProvider();
	     GeneralChunk
	     orderingChunk = (GeneralChunk)
	     cache.checkoutChunkForRead
	     (user, jobId, CommonChunkValues.ORDERING_KEY);
	     CheckUpdateRequest
	     request = new CheckUpdateRequest();
	     // The ordering chunk may be null when it is not cached; it is still sent as the request's
	     // chunk.
	     request.chunk = orderingChunk;
	     try
	     {
	     reply = provider.startService(request).receive();
	     }
	     finally
	     {
	     // The finally block returns the ordering chunk to the cache even if the service call
	     // throws.
	     if (orderingChunk != null)
	       cache.checkinChunkForRead(user, orderingChunk);
	     }
    }
    catch (IOException e)
    {
     // Only IOException is wrapped here; any other exception from the cache or the service
     // propagates unchanged.
     throw new DataNotLockableException
          (e, job, "Client exception raised while checking update.");
    }

   if (reply instanceof ErrorReply)
	     {
	     // The server error is first unwrapped by BackendUtils so that a ReferenceException inside
	     // it can be rethrown as its own type, and any other cause is wrapped in
	     // DataNotLockableException.
	     Throwable
	     theDenied =
	     BackendUtils.handlePossiblyWrappedException
	     (((ErrorReply) reply).error);

			if(theDenied instanceof ReferenceException)
          {
           throw (ReferenceException)theDenied;
          }
          else
			   throw new DataNotLockableException
  	     (theDenied, job,
  	     "Received error from server while locking.");
	     }
      else if (!(reply instanceof CheckUpdateReply))
	     {
	     throw new IllegalStateException
  	  ("Received an unexpected reply: " + reply +
			", expected " + "CheckUpdateReply");
	     }

	      // When the server reports stale client data, the job is refreshed through the finite
	      // scheduler instead of being locked; waitOnProgress blocks until that update's progress
	      // finishes, and 1 is returned with no lock taken.
	      if (((CheckUpdateReply) reply).needUpdate)
	     {
		 Debug.println("need to update the job: "+joid,2,workbench.getDebugMessageLevel()); 

         ProgressJoiner.waitOnProgress( workbench.getBackend().getFiniteScheduler().updateJob(joid));

         return 1; 
	     }

      try
      {
	  ServiceProvider
     provider = workbench.getServiceProvider();

      // The lock request carries only the entity id extracted from the key.
      LockRequest
        request = new LockRequest();
      request.wipEntityID = joid;
      reply = provider.startService(request).receive();
      }catch(IOException e)
      {
        throw new DataNotLockableException(e,job,"Client exception raised while checking update.");
      }
      // Unlike the update check, a failed lock neither throws nor marks the cache; the caller sees
      // 3 and the element state stays unchanged.
      if (reply instanceof ErrorReply)
        {
          Debug.println("lockJob() got an error reply",2,workbench.getDebugMessageLevel());

          // 3 means the reply was in error
          return 3;
        }
        else if (!(reply instanceof LockReply))
	      {
              // Any reply that is neither an error nor a LockReply is also treated as a failed
              // lock rather than an illegal state.
              return 3;
	      }

      // Recorded in the cache only after the server has granted the lock, so a later call finds
      // locked set and returns 2 without asking the server again.
      ElementStateChunk
	     estateChunk = (ElementStateChunk)
	     cache.checkoutChunkForWrite
	       (user, jobId, ElementStateChunk.KEY);
	      // With no cached element state, a new chunk for this key is created, marked locked and
	      // put into the cache before the check-in below.
	      if (estateChunk == null)
	     {
	       estateChunk = new ElementStateChunk(jobId);
	       estateChunk.locked = true;
	       cache.putChunk(user, estateChunk);
	     }
	      else
	     estateChunk.locked = true;
      // Counts each lock newly granted by the server; a job already marked locked returned
      // earlier, so it is not counted twice by this method.
      workbench.getCacheSupport().getCacheManager().incNumOfLockedJobs();
	      cache.checkinChunkForWrite(user, estateChunk);

	     // Reaching here means the server granted the lock and the cache now records it, which the
	     // caller sees as 2, the same code as an existing lock.
	     return 2;
  }
}
