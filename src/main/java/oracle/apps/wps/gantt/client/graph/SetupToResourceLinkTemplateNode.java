/*
 * Template node for the promise graph whose getTemplatedNode builds a new
 * SetupToResourceLinkObject from this template and the walker it is given.
 */
package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateNode;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;

/**
 * Simple TemplateNode that creates a SetupToResourceLinkObject.
 */
public class SetupToResourceLinkTemplateNode extends MaterialTemplateNode
{
    public static final String RCS_ID = "$Header: SetupToResourceLinkTemplateNode.java 120.0 2005/05/24 17:34:35 appldev noship $";

    public SetupToResourceLinkTemplateNode(Graph graph)
    {
        super(2, graph, null);
    }
    
    /**
     * The walker must be a HashableTemplateWalker; any other walker type makes this cast throw
     * ClassCastException.
     */
    public NodePromise getTemplatedNode(TemplateWalker aWalker)
    {
        return new SetupToResourceLinkObject(
            this,
            (HashableTemplateWalker)aWalker);
    }

}
