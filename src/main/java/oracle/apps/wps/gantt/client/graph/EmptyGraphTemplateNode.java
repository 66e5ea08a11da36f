/*
 * Template node that, when a walker reaches it, builds an EmptyGraphBrowserObject bound to this
 * node and that walker.
 */
package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateNode;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;

public class EmptyGraphTemplateNode extends MaterialTemplateNode
{
  public static final String RCS_ID = "$Header: EmptyGraphTemplateNode.java 120.0 2005/05/24 17:38:35 appldev noship $";
  
  public EmptyGraphTemplateNode(Graph graph)
  {
    super(6, graph, null);
  }

  public NodePromise getTemplatedNode(TemplateWalker s)
  {
    // The walker is cast to HashableTemplateWalker, so any other walker type throws
    // ClassCastException.
    return new EmptyGraphBrowserObject(this, (HashableTemplateWalker)s);
  }
    
}
