/*
 * Locks a job, makes sure the finite scheduler is ready, then asks it to schedule the job from one
 * end date, all on a new background thread. The reschedule method returns a ProgressProxy at once
 * and repoints it at each step's progress in turn: lock, then launch and reload if needed, then
 * schedule. The proxy is kept from completing until the thread's finally block allows it and
 * notifies listeners. Message strings come from the workbench's message dictionary unless the
 * workbench runs on fake data.
 */
package oracle.apps.wps.gantt.client.automaticDnD;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.progress.common.ProgressProxy;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.backend.FiniteScheduler;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

/**
 * The class used to act upon a job or operation in order
 * to reschedule them.
 */
class AutomaticDnDExecutor
{
   public static final String RCS_ID = "$Header: AutomaticDnDExecutor.java 120.0 2005/05/24 17:45:19 appldev noship $";
   
    public AutomaticDnDExecutor(SchedulerWorkbench workbench)
    {
      this.workbench = workbench;
      // With fake data, the English defaults marked untranslated stay in place.
      if (!workbench.isFakeData()) 
         initMessageStrings();
    }
    
  private void initMessageStrings()
  {
    MessageDictionary md = workbench.getUserContext().getMessageDictionary();
    LOCK_UNOBTAINABLE = md.getMessageText("WPS", "LOCK_UNOBTAINABLE"); 
    LOCKING_DATA = md.getMessageText("WPS", "LOCKING_DATA"); 
  }
  
  /**
   * Field initializers run before the constructor body, so the dictionary text set by
   * initMessageStrings replaces these defaults rather than being overwritten by them.
   */
  protected String LOCKING_DATA = "Ensuring no other user modifies the job... <untranslated>";
  protected String LOCK_UNOBTAINABLE = "Could not protect the job from changes by other users. Your current drag will have no effect.  <untranslated>";
  private SchedulerWorkbench workbench;
    
    /**
     * Locks the job and reschedules it on a background thread.
     * The returned progress follows the lock, reload and schedule steps.
     */
    public Progress reschedule(final JobPrimaryKey key,
                               final short direction,
                               short methodCode,
                               final long startDate,
                               final long endDate)
    {
      long date;
      // Direction 1 schedules from endDate and 2 from startDate. For example, direction 2 with
      // start 1000 and end 5000 gives date 1000. Any other value throws here, before any thread
      // starts.
      switch (direction)
      {  
           case 1: date = endDate; break;
           case 2: date = startDate; break;
           default: throw new IllegalStateException("Unknown direction: "+direction);
      }
      
      final long scheduleDate = date;
      // -0x08000 is -32768, the smallest short, and is passed on to the scheduler as -1.
      if (methodCode == -0x08000)
        methodCode = -1;
      
      final short method = methodCode;
      
      // The proxy needs a progress before the thread runs; this same object later reports a
      // ReferenceException.
      final ProgressImpl _lockProgress = new ProgressImpl(0);
      final ProgressProxy proxy = new ProgressProxy(_lockProgress);
      // This keeps the completion of the intermediate lock, launch and reload progresses from
      // completing the proxy.
      proxy.setCompletable(false);
      
      Thread rescheduleThread = 
          new java.lang.Thread("AutomaticDnDExecutor")
      {
        public void run()
        {
          try
          {
            JobDataIterator jdi = workbench.getDataIteratorFactory().createJobDataIterator();
            jdi.setPrimaryKey(key);
            final Progress lockProgress = jdi.protectFromOthers();
            proxy.setProgress(lockProgress);
            ProgressJoiner.waitOnProgress(lockProgress);
            // On a lock failure the proxy still points at lockProgress, so callers see its
            // throwable; the finally block still runs.
            if (lockProgress.getThrowable() != null)
              return;
            
            FiniteScheduler finiteScheduler = workbench.getBackend().getFiniteScheduler();
            
            // If the finite scheduler isn't loaded, or else it has a jammed exception, reload it.
            if (!finiteScheduler.isLoaded() || workbench.hasPendingCapException())
            {
               if (!finiteScheduler.isLaunched())
               {
                  Progress launchProgress = finiteScheduler.launch();
                  proxy.setProgress(launchProgress);
                  ProgressJoiner.waitOnProgress(launchProgress);
               }
               Progress reloadProgress = finiteScheduler.reload(workbench.getOrganizationID(),
                  workbench.getUserContext().getSysdate(), -1L, 2, 2);
               proxy.setProgress(reloadProgress);
               ProgressJoiner.waitOnProgress(reloadProgress);

               workbench.setPendingCapException(false);
            }
            // Now continue
            Progress scheduleProgress = workbench.getBackend().getFiniteScheduler().schedule(key, scheduleDate, direction, method,
                                           (short) 1,
                                           -1L);
            // The proxy ends on the schedule progress; the thread does not wait for it.
            proxy.setProgress(scheduleProgress);
          }
        catch (ReferenceException re)
        {
          _lockProgress.setThrowable(re);
          _lockProgress.setProgressMessage(LOCK_UNOBTAINABLE);
          _lockProgress.setCompleted(true);
          proxy.setProgress(_lockProgress);
        }
        finally
        {
          // This runs on success, early return or exception alike, letting the proxy complete once
          // its current progress does.
          proxy.setCompletable(true);
          proxy.notifyProgressListeners();
        }
        }
      };
      rescheduleThread.start();
      
      return proxy;
    }
}
