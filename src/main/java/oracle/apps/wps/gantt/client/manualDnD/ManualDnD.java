/*
 * Builds the manual drag-and-drop parts for the three kinds of bars: jobs, operations and
 * operation resources. Each event handler is paired with its own executor, and all of them use the
 * same workbench. Only the handlers are exposed, typed as GreedyEventAddon, so each executor can
 * be reached only through the handler built with it.
 */
package oracle.apps.wps.gantt.client.manualDnD;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.GreedyEventAddon;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;

/**
 * Class <code>ManualDnD</code> creates the manual drag and drop executors and
 * event handlers for jobs, operations and operation resources.
 * 
 */
public class ManualDnD
{

	public static final String RCS_ID = "$Header: ManualDnD.java 120.0 2005/05/24 18:11:27 devuser noship $";
	

	//----------------------------------------------------------------------------
	// Aggregation
	//----------------------------------------------------------------------------

	private JobManualDnDExecutor jobExecutor;
	private JobManualDnDEventHandler jobHandler;
	private OperationManualDnDExecutor operationExecutor;
	private OperationManualDnDEventHandler operationHandler;
	private OpResourceManualDnDExecutor opResourceExecutor;
	private OpResourceManualDnDEventHandler opResourceHandler;

	//----------------------------------------------------------------------------
	// Constructors
	//----------------------------------------------------------------------------
	
	/**
	 * Creates a ManualDnD.
	 */
	public ManualDnD(SchedulerWorkbench workbench)
	{
		// Each executor is created before its handler, because the handler's constructor takes it.
		jobExecutor = new JobManualDnDExecutor(workbench);
		jobHandler = new JobManualDnDEventHandler(jobExecutor, workbench);
		operationExecutor = new OperationManualDnDExecutor(workbench);
		operationHandler = new OperationManualDnDEventHandler(operationExecutor, workbench);
		opResourceExecutor = new OpResourceManualDnDExecutor(workbench);
		opResourceHandler = new OpResourceManualDnDEventHandler(opResourceExecutor, workbench);
	}

	//----------------------------------------------------------------------------
	// Required Application Methods
	//----------------------------------------------------------------------------
	
	/**
	 * Get the job handler.
	 */
	public GreedyEventAddon getJobHandler()
	{
		// Returns the handler for job bars; the getters below do the same for operation and
		// operation-resource bars.
		return jobHandler;
	}

	/**
	 * Get the operation handler.
	 */
	public GreedyEventAddon getOperationHandler()
	{
		return operationHandler;
	}

	/**
	 * Get the opresource handler.
	 */
	public GreedyEventAddon getOpResourceHandler()
	{
		return opResourceHandler;
	}
	
}
