/*
 * Node with one out edge that sends a walker straight on to its default exit without reading or
 * moving any data. Its mark does nothing, so when the walker's loop reaches it, moveToExitNode
 * simply follows edge 0. Whether the exit is present depends only on whether it has been set.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

/***
This node has an out degree of 1 and will always return a walker to its default exit.
***/

public class PassThroughNode extends MaterialTemplateSentryNode
{
  public static final String RCS_ID= "$Header: PassThroughNode.java 115.5 2002/11/25 17:17:03 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                   "oracle.apps.fnd.promise.graph.template");
  private TemplateNodePromise defaultExitNode;

  public PassThroughNode(TemplateSubgraph tsg)
  {
    super(tsg);
  }
  public TemplateNodePromise getDefaultExitNode()
  {
    return defaultExitNode;
  }
  public void setDefaultExitNode(TemplateNodePromise np)
  {
    defaultExitNode = np;
  }
  public void mark(TemplateWalker w) {}
  public TemplateNodePromise moveToExitNode(TemplateWalker w) throws ReferenceException
  {
    return (TemplateNodePromise)moveToNode(0);
  }
  public boolean isExitNodePresent(TemplateWalker w) throws ReferenceException
  {
    return isNodePresentOnEdge(0);
  }
  public int getDegree()
  {
    return 1;
  }
  /**
   * Edge 0 hands back defaultExitNode.copy() rather than the stored node. Any other edge, or an
   * unset exit, gives null, and the walker's move then ends with a null result.
   */
  public NodePromise moveToNode(int edge)
  {
    switch(edge)
    {
      case 0:
        if (defaultExitNode == null) return null;
        return defaultExitNode.copy();
      default:
        return null;
    }
  }
  public boolean isNodePresentOnEdge(int edge)
  {
    switch(edge)
    {
      case 0:
        if (defaultExitNode == null) return false;
        return true;
      default:
        return false;
    }
  }
}
