/*
 * Template subgraph for jobs that holds the scheduler workbench and makes job data iterators
 * through the workbench's data iterator factory. JobBrowserSentry reaches the workbench by casting
 * its template node's graph to this class.
 */
package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateSubgraph;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;

public class JobTemplateSubgraph extends MaterialTemplateSubgraph
{
    public static final String RCS_ID="$Header: JobTemplateSubgraph.java 120.0 2005/05/24 17:41:42 appldev noship $";

    public JobTemplateSubgraph(Graph g, SchedulerWorkbench workbench)
    {
        super(g);
        this.workbench = workbench;
    }


    /**
     * Default prompt text; initMessageStrings overwrites it with the WIP message JOB_PROMPT from
     * the given dictionary.
     */
    protected String JOB_TEXT = "Job <u>";
    private void initMessageStrings(MessageDictionary msgDict)
    {
        JOB_TEXT = msgDict.getMessageText("WIP",
                                          "JOB_PROMPT");
    }


    /**
     * Set only in the constructor and handed out unchanged by getWorkbench.
     */
    private SchedulerWorkbench workbench;

    
    public SchedulerWorkbench getWorkbench()
    {
        return workbench;
    }
    

    
    public DataIterator createDataIterator(TemplateWalker walker)
    {
        // Ignores the walker and asks the workbench factory for a job data iterator on each call,
        // so a null workbench throws NullPointerException here.
        return workbench.getDataIteratorFactory().createJobDataIterator();
    }

    
}
