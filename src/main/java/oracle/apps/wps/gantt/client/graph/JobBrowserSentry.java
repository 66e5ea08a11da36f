/*
 * Serves as the layout sentry for job rows in both the time browser and the tree browser, and
 * JobSentryTemplateNode creates one for each walker that reaches it. Its visibility follows the
 * expanded flag of the job data iterator. It spans the whole long time range and returns a fixed
 * indentation of 2.
 */
package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.gantt.timeCanvas.HashableTemplatedLayoutSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserSentry;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserSentry;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.JobDataIterator;

public class JobBrowserSentry extends HashableTemplatedLayoutSentry
    implements TimeBrowserSentry, TreeBrowserSentry
{
    public static final String RCS_ID="$Header: JobBrowserSentry.java 120.0 2005/05/24 17:40:11 appldev noship $";


    public JobBrowserSentry(HashableTemplateNodePromise node, HashableTemplateWalker parent)
    {
        super(node, parent);
    }


    /**
     * Assumes the template node's graph is a JobTemplateSubgraph; if it is not, the cast throws
     * ClassCastException.
     */
    private SchedulerWorkbench getWorkbench()
    {
        return ((JobTemplateSubgraph)getTemplateNode().getGraph()).getWorkbench();
    }


    public boolean isVisible() throws ReferenceException
    {
        // Any exception, such as a data iterator that is not a JobDataIterator or a failure while
        // reading the flag, hides the sentry instead of propagating.
        try {
            return ((JobDataIterator)getDataIterator()).isExpanded();
        } catch (Exception e) {
            return false;
        }
    }


    public long getStartingTime() throws ReferenceException
    {
        // unbounded time range
        return Long.MIN_VALUE;
    }
    public long getEndingTime() throws ReferenceException
    {
        // unbounded time range
        return Long.MAX_VALUE;
    }


    public int getIndentation()
    {
        // fixed indentation; children are not indented by depth
        return 2;
    }


}
