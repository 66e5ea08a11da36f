package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateNode;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;

/**
 * Template node that produces OperationBrowserObject objects. Instances of this
 * class are added in scheduler workbench job operation template subgraphs to
 * define behaviour for representing job operations.
 * 
 */
public class OperationTemplateNode 
extends MaterialTemplateNode
{
    public static final String RCS_ID =
        "$Header: OperationTemplateNode.java 120.0 2005/05/24 17:36:56 builder noship $";

  
  /**
   * The "degree" constant that identifies this template node
   * in the template subgraph.
   */
  final public static int DEGREE = 106;
  

  /**
   * The third argument to the superclass is passed as null, the same as in the other template
   * nodes here.
   */
  public OperationTemplateNode(Graph graph)
  {
    // DEGREE is public so other code can find this node by its degree; changing it also moves
    // every lookup that uses the constant.
    super( DEGREE, graph, null );
  }
  
  
  /***************************************************************
  Overriding TemplateNode methods
  ***************************************************************/
  public NodePromise getTemplatedNode(TemplateWalker templateWalker)
  {
    /*--------------------------------------------------------------------------
     * To get the templated node (a OperationBrowserObject
     * object in our case), return a new OperationBrowserObject.
     *--------------------------------------------------------------------------*/

    return new OperationBrowserObject(
      this, (HashableTemplateWalker)templateWalker );
  }
}
