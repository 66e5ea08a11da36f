package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateNode;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;

/**
 * The template node used to describe the template for a material
 * link sentry node for setup links in a hierachical setup link template.
 * 
 */
public class SetupLinkSentryTemplateNode extends MaterialTemplateNode
{
    // Header "version" string for RCS
    public final static String RCS_ID = "$Header: SetupLinkSentryTemplateNode.java 120.0 2005/05/24 17:39:45 appldev noship $";
    
    /**
     * Create an object of this type.  This class follows the TemplateNode
     * template design pattern (see its parent for details).
     */
    public SetupLinkSentryTemplateNode( Graph network )
    {
        // Four edge slots, which covers the indices 0 to 3 that SchedulerWorkbenchJobOpGraph sets
        // on link sentries.
        super( 4, network, null );
    }

    /**
     * Returns a new setup link sentry for the given walker.
     */
    public NodePromise getTemplatedNode( TemplateWalker walker )
    {
        // The cast requires that the walker is a HashableTemplateWalker.
        return new SetupLinkSentry( this, (HashableTemplateWalker)walker );
    }
}
