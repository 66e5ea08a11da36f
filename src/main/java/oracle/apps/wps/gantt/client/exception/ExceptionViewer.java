package oracle.apps.wps.gantt.client.exception;

import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * Exception viewer for the end-user.  This creates and manipulates
 * windows for easily viewing exceptions.  This is the class the user
 * will actually be exposed to; the various windows classes are 
 * internal.
 */
public class ExceptionViewer
{
    public static final String RCS_ID = "$Header: ExceptionViewer.java 120.0 2005/05/24 17:59:33 appldev noship $";

    private SchedulerWorkbench     workbench;
    private JobExceptionWindow     exceptionWindow;
    private AllExceptionsWindow    allExceptionsWindow;


    public ExceptionViewer(SchedulerWorkbench workbench)
    {
        this.workbench = workbench;

        // linkToMFC is true here, so clearing a job's exceptions also clears its flag in the
        // cache; the all-exceptions window passes false.
        exceptionWindow = new JobExceptionWindow(workbench, new ExceptionExecutor(workbench, true), 
						 WindowType.DIALOG, workbench.getMainWindow(), false);
        // Both windows are built eagerly as non-modal dialogs grouped with the main window.
        allExceptionsWindow = new AllExceptionsWindow(workbench, new ExceptionExecutor(workbench, false), 
						      WindowType.DIALOG, workbench.getMainWindow(), false);
    }


    public JobExceptionInterface getJobExceptionInterface()
    {
	// The cast relies on each window holding the matching interface type.
	return (JobExceptionInterface)exceptionWindow.getUserInterface();
    }


    public LWWindow getJobExceptionWindow()
    {
	return exceptionWindow;
    }


    public AllExceptionsInterface getAllExceptionsInterface()
    {
	return (AllExceptionsInterface)allExceptionsWindow.getUserInterface();
    }

    public LWWindow getAllExceptionsWindow()
    {
	return allExceptionsWindow;
    }
}
