/*
 * Template node that builds a JobBrowserObject for each walker that visits it, passing itself as
 * the template and the walker as the parent.
 */
package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateNode;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;

public class JobTemplateNode extends MaterialTemplateNode
{
    public static final String RCS_ID="$Header: JobTemplateNode.java 120.0 2005/05/24 17:47:52 appldev noship $";

    public JobTemplateNode(Graph g)
    {
        // Passes 6 as the first constructor argument, where JobSentryTemplateNode passes 5.
        super(6, g, null);
    }
    
    
    public NodePromise getTemplatedNode(TemplateWalker walker)
    {
        // The walker must be a HashableTemplateWalker, or the cast throws ClassCastException.
        return new JobBrowserObject(this, (HashableTemplateWalker) walker);
    }


}
