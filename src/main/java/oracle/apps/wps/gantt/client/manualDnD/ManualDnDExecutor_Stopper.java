package oracle.apps.wps.gantt.client.manualDnD;

import java.sql.SQLException;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.progress.common.ProgressProxy;
import oracle.apps.wps.components.client.ScheduledElement;

class ManualDnDExecutor_Stopper extends Thread
{
  public static final String RCS_ID = "$Header: ManualDnDExecutor_Stopper.java 120.0 2005/05/24 17:38:11 appldev noship $";
  
  // fire events from this object, forwarding events from the inner progress
  private ProgressProxy proxy;
  
  private ManualDnDExecutor outer;
  
  /**
   * The constructor runs on the thread that calls stop(), so the executor's threadProgress is
   * swapped before stop() returns it.
   */
  public ManualDnDExecutor_Stopper(ManualDnDExecutor executor, Progress p)
  {
    outer = executor;
    
    this.setPriority(6);
    
    // the preparation may not be finished yet, so forward its progress first
    if(p != null)
    {
      proxy = new ProgressProxy(p);
      // The proxy is kept from completing while it switches from the preparation progress to the
      // stop progress, so listeners never see an early completion.
      proxy.setCompletable(false);

      executor.threadProgress = proxy;
    }
    else
      executor.threadProgress = executor._getStopProgress();
  }
  
  public void run()
  {
    try
    {
      // this is turned off again in the finally clause
      outer.workbench.setRegionLocallyBusy(true);

      if(proxy != null)
      {
        Progress realProgress = proxy.getProgress();

        // wait for the progress to finish if it already has not
        ProgressJoiner joiner = new ProgressJoiner(realProgress);

        // make sure we are informed
        realProgress.addProgressListener(joiner);

        // Waits without a time limit; an interrupt is turned into an InternalError rather than
        // ignored.
        try
        { joiner.waitForCompletion(); }
        catch (InterruptedException e)
        { throw new InternalError("Do not interrupt me!"); }

        // we can do this now since the other thread is completed
        ScheduledElement proposedElement = new ScheduledElement();

        // The last raw proposal is validated again with the full data, because earlier calls may
        // have used only the fake validation.
        proposedElement.element = outer.lastProposedElement.element;
        proposedElement.startingTime = outer.lastProposedElement.startingTime;
        proposedElement.endingTime = outer.lastProposedElement.endingTime;

        
        // without a completed preparation there are no previously validated dates
        if(!outer._lastPreparationCompleted)
        {
          outer.lastValidatedElement.startingTime = Long.MIN_VALUE;
          outer.lastValidatedElement.endingTime = Long.MIN_VALUE;
        }
        
        // validate the last proposal with the now complete validation data
        outer._validate(outer.lastProposedElement, outer.lastValidatedElement, proposedElement);

        outer.lastValidatedElement.startingTime = proposedElement.startingTime;
        outer.lastValidatedElement.endingTime = proposedElement.endingTime;      
        
        // stop listening to events from the previous thread's progress (now completed)
        realProgress.removeProgressListener(joiner);

        // forward the stop operation's progress from now on
        if(realProgress.getThrowable() == null)
          proxy.setProgress(outer._getStopProgress());
        else
        {
          // After a preparation failure the stop work is skipped; the finally block still clears
          // the flags and the busy state.
          proxy.setCompletable(true);
          return;
        }
        
        // tell anyone who cares that we are ready
        proxy.setCompletable(true);
      }
      
      // the synchronous part of the stop method
      outer._stop();
    }
    catch(SQLException e)
    {
      throw new InternalError("Exception when deleting setup resources.");
    }
    finally
    {
      // mark that we have really done the stop operation
      outer.moving = outer.resizing = false;
      
      outer.workbench.setRegionLocallyBusy(false);

      outer.stopper = null;
      
      if(proxy != null)
        proxy.setCompletable(true);
    }
  }
}
