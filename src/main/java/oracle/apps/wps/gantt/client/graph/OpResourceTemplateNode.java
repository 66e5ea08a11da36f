package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateNode;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;

/***************************************************************
 *  The implementation of the resource node within the template.
 **************************************************************/
public class OpResourceTemplateNode extends MaterialTemplateNode
{
  /**
   * Callers give only the graph; the other constructor arguments are fixed for every resource
   * node.
   */
  public OpResourceTemplateNode(Graph graph)
  {
    super (6, graph, null);
  }

  /**
   * The walker must be a HashableTemplateWalker; any other TemplateWalker fails the cast here with
   * a ClassCastException.
   */
  public NodePromise getTemplatedNode(TemplateWalker walker)
  {
    // Each templated node is backed by its own browser object.
    return new OpResourceBrowserObject(this,(HashableTemplateWalker)walker);          
  }
  
  public static final String RCS_ID = "$Header: OpResourceTemplateNode.java 120.0 2005/05/24 17:38:59 appldev noship $";      
}
