package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateNode;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;

/**
 * Template node that produces OperationBrowserSentry objects. Instances of this
 * class are added in template subgraphs to define behaviour for representing
 * job operations.
 * 
 */
public class OperationSentryTemplateNode 
extends MaterialTemplateNode
{
    public static final String RCS_ID =
        "$Header: OperationSentryTemplateNode.java 120.0 2005/05/24 18:06:33 builder noship $";


  /**
   * Takes no object of its own; every sentry it produces is built from this node and the walker at
   * the time.
   */
  public OperationSentryTemplateNode(Graph graph)
  {
    // The first argument is this node's degree within the template subgraph. The operation
    // template node uses 106, so these literals should stay distinct from each other.
    super( 5, graph, null );
  }
  
  
  /***************************************************************
  Overriding TemplateNode methods
  ***************************************************************/
  public NodePromise getTemplatedNode(TemplateWalker templateWalker)
  {
    /*--------------------------------------------------------------------------
     * To get the templated node (an OperationBrowserSentry
     * object in our case), return a new OperationBrowserSentry.
     *--------------------------------------------------------------------------*/

    return new OperationBrowserSentry(
      this, (HashableTemplateWalker)templateWalker );
  }
}
