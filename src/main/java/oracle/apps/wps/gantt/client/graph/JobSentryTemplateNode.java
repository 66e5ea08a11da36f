/*
 * Template node that builds a JobBrowserSentry for each walker that visits it, passing itself as
 * the template and the walker as the parent.
 */
package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateNode;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;

public class JobSentryTemplateNode extends MaterialTemplateNode
{
    public static final String RCS_ID="$Header: JobSentryTemplateNode.java 120.0 2005/05/24 17:35:39 appldev noship $";


    public JobSentryTemplateNode(Graph graph)
    {
        // Passes 5 as the first constructor argument, where JobTemplateNode passes 6, and null as
        // the third.
        super(5, graph, null);
    }

    
    public NodePromise getTemplatedNode(TemplateWalker walker)
    {
        // The walker must be a HashableTemplateWalker, or the cast throws ClassCastException.
        return new JobBrowserSentry(this, (HashableTemplateWalker) walker);
    }

}
