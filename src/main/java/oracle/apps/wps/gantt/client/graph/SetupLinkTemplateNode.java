package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateNode;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;

/**
 * The template node used to describe the template for a setup
 * link in a hierachical setup link template.
 * 
 */
public class SetupLinkTemplateNode extends MaterialTemplateNode
{
    // Header "version" string for RCS
    public final static String RCS_ID = "$Header: SetupLinkTemplateNode.java 120.0 2005/05/24 18:01:41 appldev noship $";
    
    /**
     * Create an object of this type.  This class follows the TemplateNode
     * template design pattern (see its parent for details).
     */
    public SetupLinkTemplateNode( Graph network )
    {
        // Two edge slots: 0 for the resource end and 1 for the next node.
        super( 2, network, null );
    }

    /**
     * Returns a new setup link object for the given walker.
     */
    public NodePromise getTemplatedNode( TemplateWalker walker )
    {
        // Each call creates a new link object; the properties behind it are shared through a
        // static field.
        return new SetupLinkObject( this, (HashableTemplateWalker)walker );
    }
}
