package oracle.apps.wps.gantt.client.automaticDnD;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.GreedyEventAddon;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;

/**
 * Owns the job and operation drag handlers together with their palette windows; both sets are
 * wired up in the constructor.
 */
public class AutomaticDnD
{
   public static final String RCS_ID = "$Header: AutomaticDnD.java 120.0 2005/05/24 17:35:58 appldev noship $";
   
   private JobAutomaticDnDEventHandler jobHandler;
   private OperationAutomaticDnDEventHandler operationHandler;
   private AutomaticDnDPaletteWindow jobPalette;
   private AutomaticDnDPaletteWindow operationPalette;
   private AutomaticDnDExecutor executor;
   
   public AutomaticDnD(SchedulerWorkbench workbench)
   {
      // One executor is shared by both the job and the operation handlers, so both palettes
      // reschedule through the same workbench.
      this.executor = new AutomaticDnDExecutor(workbench);
      
      this.jobHandler = new JobAutomaticDnDEventHandler(executor, workbench);
      this.jobPalette = new AutomaticDnDPaletteWindow(workbench, jobHandler, executor, workbench.getDesktop());
      // The handler is only usable after initialize, which needs the palette's user interface, so
      // the palette must be built first.
      this.jobHandler.initialize((AutomaticDnDPaletteUserInterface) jobPalette.getUserInterface());
      
      this.operationHandler = new OperationAutomaticDnDEventHandler(executor, workbench);
      this.operationPalette = new AutomaticDnDPaletteWindow(workbench, operationHandler, executor, workbench.getDesktop());
      this.operationHandler.initialize((AutomaticDnDPaletteUserInterface) operationPalette.getUserInterface());
   }
   
   /**
    * Deliver direct access to the job handler, so that the
    * Scheduler may call isCritical() on it and similar methods.
    */
   public GreedyEventAddon getJobHandler()
   {
      return jobHandler;
   }
   
   /**
    * Deliver direct access to the operation handler, so that the
    * Scheduler may call isCritical() on it and similar methods.
    */
   public GreedyEventAddon getOperationHandler()
   {
      return operationHandler;
   }
}
