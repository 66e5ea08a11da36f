package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateNode;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;

/**
 * Template node that produces RootJobBrowserObject objects, the top-level
 * job browser objects of the scheduler workbench.
 * 
 */
public class RootJobTemplateNode 
extends MaterialTemplateNode
{
    public static final String RCS_ID =
        "$Header: RootJobTemplateNode.java 120.0 2005/05/24 18:00:22 builder noship $";

  public RootJobTemplateNode(Graph graph)
  {
    // Degree 6 sets this node apart within the template subgraph. It differs from the 5 used by
    // the operation sentry node and the 106 used by the operation node.
    super( 6, graph, null );
  }
  
  
  /******************************************************************************
  Overriding TemplateNode methods
  ******************************************************************************/
  public NodePromise getTemplatedNode(TemplateWalker templateWalker)
  {
    /*----------------------------------------------------------------------------
    To get the templated node (a RootJobBrowserObject object in our case), 
    return a new RootJobBrowserObject.
    ----------------------------------------------------------------------------*/
    
    return new RootJobBrowserObject(this, 
      (HashableTemplateWalker)templateWalker );
  }
  
  
}
