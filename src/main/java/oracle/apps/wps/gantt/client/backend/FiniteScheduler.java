/*
 * Sends a finite-scheduling request for a job, operation or operation resource to the scheduling
 * service and tracks it with a Progress object. schedule first checks the inherited launched and
 * loaded state, builds an FSScheduleRequest from the key and direction arguments, and hands a task
 * to BackendTaskScheduler. The task writes back pending transaction changes, clears the cache and
 * reads replies until a final or error reply arrives; in fake-data mode it only sleeps. In every
 * case it then reloads the job's starting time, clears the browsers' calculations and marks the
 * progress complete.
 */
package oracle.apps.wps.gantt.client.backend;

import java.io.Serializable;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wps.components.client.backend.AbstractFiniteScheduler;
import oracle.apps.wps.components.client.backend.BackendTaskScheduler;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.FSScheduleReply;
import oracle.apps.wps.components.common.service.FSScheduleRequest;
import oracle.apps.wps.components.common.service.ProgressReply;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**
 * Gantt Finite Scheduler Wrapper.
 *
 */
public class FiniteScheduler extends AbstractFiniteScheduler
{
  public final static String RCS_ID =
    "$Header: FiniteScheduler.java 120.0 2005/05/24 17:36:38 appldev noship $";

  /**
   * Constructor.
   * @param w the workbench which owns this object.
   */
  public FiniteScheduler(SchedulerWorkbench w)
  {
    super(w);
  }

  /**
   * Asks the finite scheduler to schedule the given job, operation or
   * resource in the background.
   * @return a Progress object monitoring the scheduling.
   */
  public oracle.apps.wip.progress.common.Progress
    schedule(JobPrimaryKey job,
             final long requestedTime,
             final short jobDir,
             final short resourceDir,
             final short mode,
             final long timeLimit)
   {
     // Both checks run inside schedule before any task is created, so misuse fails at once with
     // IllegalStateException rather than through the progress.
     if (!isLaunched())
       throw new IllegalStateException(
         "Can not ask the FS to schedule if it hasn't been launched.");
     if (!isLoaded())
       throw new IllegalStateException(
         "Can not ask the FS to schedule if it hasn't been loaded.");

     FSScheduleRequest s = new FSScheduleRequest();
     s.wipEntityId = job.getWipEntityID();
     // The operation sequence is set for operation keys, and the resource sequence only when the
     // key is also an OpResourcePrimaryKey.
     if (job instanceof OperationPrimaryKey) {
       s.operationSeqNum = ((OperationPrimaryKey)job).getOperationSeqNum();
       if (job instanceof OpResourcePrimaryKey) {
         s.resourceSeqNum =  ((OpResourcePrimaryKey)job).getResourceSeqNum();
       }
     }

     // A jobDir of 2 makes requestedTime the requested start; any other value makes it the
     // requested end.
     if (jobDir == 2)
       s.requestedStart = requestedTime;
     else
       s.requestedEnd = requestedTime;

     // Operation and resource keys send resourceDir as the direction, while plain job keys send
     // jobDir.
     if (job instanceof OperationPrimaryKey)
       s.direction = resourceDir;
     else
       s.direction = jobDir;

     s.mode = mode;
     s.maxDuration = timeLimit;

     final ServiceProvider provider = workbench.getServiceProvider();
     final ProgressImpl progress = new ProgressImpl(0);
     progress.setCompleted(false);
     progress.setStep(1);
     progress.setTotalSteps(1);
     progress.setPercentage(0f);
     progress.setProgressMessage(SCHEDULING);

     // Final copies let the anonymous task read them; only the wip entity id is kept for the
     // refresh in finally, so an operation key still refreshes its whole job.
     final FSScheduleRequest scheduleRequest = s;
     final long wipEntityID = s.wipEntityId;
     oracle.ewt.thread.Task task = new oracle.ewt.thread.Task() {
         public void runTask(TaskEvent e) {
           SchedulerWorkbench workbench = (SchedulerWorkbench)getWorkbench();
           try {
             if (workbench.isFakeData()) {
               // Fake mode contacts no service: it waits 15 seconds and reports full percentage.
               Thread.sleep(15000);
               progress.setPercentage(1f);
             } else {
               // write back any changed dates that are sitting in the db.
               workbench.getBackend().getTransaction().writeBackChanges();

               // kill the cache. This is a horrible hammer - if schedule is cancelled, this'll
               // make things behave worse than had we left them alone...
               workbench.getCacheSupport().getCache().clear();

               // Call them..
               Messenger messenger = provider.startService(scheduleRequest);
               // For example, replies Progress(1 of 3), Progress(2 of 3), then FSScheduleReply
               // notify twice with steps 1 and 2, then end with percentage 1; an ErrorReply ends
               // the loop with its error stored, and any other reply throws into the catch below.
               do {
                 Serializable reply = messenger.receive();
                 if (reply instanceof FSScheduleReply) {
                   //Pity we'll have to refetch all over again!
                   progress.setPercentage(1f);
                   break;
                 } else {
                   if (reply instanceof ProgressReply) {
                     ProgressReply r = (ProgressReply)reply;
                     progress.setStep(r.currentStep);
                     progress.setTotalSteps(r.totalSteps);
                     progress.setPercentage(r.fractionCompleted);
                     progress.notifyProgressListeners();
                   } else {
                     if (reply instanceof ErrorReply) {
                       ErrorReply r = (ErrorReply)reply;
                       progress.setThrowable(r.error);
                       break;
                     }
                     else {
                       throw new IllegalStateException("Expected ProgressReply or FSScheduleReply, not " + reply);
                     }
                   }
                 }
               } while (true);
             }
           }
           catch (Exception e2) {
             // Error, cancelling update...
             progress.setThrowable(e2);
           } finally {
             // Update any local start time changes...
             try {
               // Runs after success, error reply or exception alike; a failure while refreshing is
               // passed to setThrowable as well, after any earlier error.
               JobDataIterator ji =
                 workbench.getDataIteratorFactory().createJobDataIterator();
               ji.setPrimaryKey(new JobPrimaryKey(wipEntityID));
               ji.getStartingTime(true);

               workbench.getTimeBrowser().clearCalculation();
               workbench.getTreeBrowser().clearCalculation();
               workbench.getBrowserManager().recalculateAndUnfreeze();
             }
             catch (Exception e2) {
               progress.setThrowable(e2);
             }
             // Completion is set and listeners notified only here, so every run, whatever its
             // outcome, ends with one completed notification.
             progress.setCompleted(true);
             progress.notifyProgressListeners();
           }
         }
       };
     BackendTaskScheduler.scheduler.schedule(task, 0);

     return progress;
   }
}
