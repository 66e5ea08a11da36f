/*
 * Supplies the job-specific parts of the bar inspector. These are the texts for the fetch messages
 * and the name label, an update step that reports completion at once, and a layout that labels the
 * entity as a job with no extra columns. The texts start as untranslated defaults and are replaced
 * from the message dictionary only when the workbench is not using fake data.
 */
package oracle.apps.wps.gantt.client.manualDnD;

import java.awt.Component;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;

/**
 * Bar inspector handler for jobs.
 **/
class JobBarInspectorHandler implements BarInspectorHandler
{    
    
    public final static String RCS_ID = "$Header: JobBarInspectorHandler.java 120.0 2005/05/24 17:30:55 devuser noship $";

    //----------------------------------------------------------------------------
    // Instance Members
    //----------------------------------------------------------------------------
    
    protected String FETCHING_ENTITY = "Fetching job... <untranslated>";
    protected String ENTITY_FETCHED = "Job fetched. <untranslated>";
    protected String JOB_LABEL = "Job <untranslated>:  ";
    
    private SchedulerWorkbench workbench;
    private ProgressImpl progress;
    
    /**
     * Creates a JobBarInspectorHandler.
     */
    public JobBarInspectorHandler(SchedulerWorkbench app)
    {
        workbench = app;
        
        if(!workbench.isFakeData())
        {
            initMessageStrings();
        }
    }

    private void initMessageStrings()
    {
        MessageDictionary md = workbench.getUserContext().getMessageDictionary();
        
        FETCHING_ENTITY = md.getMessageText("WPS", "FETCHING_JOB_PROMPT");
        ENTITY_FETCHED = md.getMessageText("WPS", "JOB_LOADED_PROMPT");
        JOB_LABEL = md.getMessageText("WIP", "JOB_PROMPT");
    }
    
    /**
     * Returns an already completed progress.
     */
    public Progress updateData(BarInspectorUserInterface uiTarget)
    {
        // No data is fetched here. The progress is created already at step 1 of 1, completed and
        // carrying the fetched message, so callers see an immediate finish. Each call replaces the
        // field with a new instance.
        progress = new ProgressImpl(500);
        progress.setTotalSteps(1);
        progress.setStep(1);
        progress.setCompleted(true);
        progress.setProgressMessage(ENTITY_FETCHED);
        return progress;
    }

    public void relayoutUserInterface(BarInspectorUserInterface uiTarget)
    {
        uiTarget.setEntityNameLabel(JOB_LABEL);
        // Null sets no additional columns for job bars.
        uiTarget.setAdditionalColumns((Component[][])null);
    }

}
