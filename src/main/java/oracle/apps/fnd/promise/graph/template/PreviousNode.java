package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

/***
A PreviousNode requests that the walker move to the previous element on the local graph.  If the
local graph is at the start of the input data the walker will be moved to the default exit node.
The out degree of this node is 2.  Node 0 (endOfPrevious) is the trajectory of the walker in the
virtual input graph, node 1 (defaultExit) is the exit case where the walker should go if the
local processing rank collapses.
***/

public class PreviousNode extends MaterialTemplateSentryNode
{
  public static final String RCS_ID= "$Header: PreviousNode.java 115.6 2002/11/25 17:17:10 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                   "oracle.apps.fnd.promise.graph.template");
  private TemplateNodePromise endOfPrevious, defaultExitNode;

  public PreviousNode(TemplateSubgraph tsg)
  {
    super(tsg);
  }
  /**
   * Unlike NextNode, the getters here return the stored promise, not a copy.
   */
  public TemplateNodePromise getEndOfPreviousUnit()
  {
    return endOfPrevious;
  }
  public void setEndOfPreviousUnit(TemplateNodePromise np)
  {
    endOfPrevious = np;
  }
  public TemplateNodePromise moveToEndOfPreviousUnit()
  {
    return (TemplateNodePromise)moveToNode(0);
  }
  public TemplateNodePromise getDefaultExitNode()
  {
    return defaultExitNode;
  }
  public TemplateNodePromise moveToDefaultExitNode()
  {
    return (TemplateNodePromise)moveToNode(1);
  }
  public void setDefaultExitNode(TemplateNodePromise np)
  {
    defaultExitNode = np;
  }
  public void mark(TemplateWalker w) {}

  public TemplateNodePromise moveToExitNode(TemplateWalker w) throws ReferenceException
  {
    DataIterator di = w.getDataIterator(getTSG());
    if (di.isCleared())
    {
      // Resetting with false positions a cleared iterator for backward movement, the mirror of
      // NextNode's reset(true).
      di.reset(false);
      if (di.isEmpty())
      {
        removeUpToExitNode(w, getDefaultExitNode());
        return moveToDefaultExitNode();
      }
      else
        return moveToEndOfPreviousUnit();
    }
    else if (!di.hasPrevious())
    {
      removeUpToExitNode(w, getDefaultExitNode());
      return moveToDefaultExitNode();
    }
    else
    {
      // The iterator steps back before the end of the previous unit is returned.
      di.previous();
      return moveToEndOfPreviousUnit();
    }
  }
  /**
   * Mirrors the branches of moveToExitNode without moving the iterator.
   */
  public boolean isExitNodePresent(TemplateWalker w) throws ReferenceException
  {
    DataIterator di = w.getDataIterator(getTSG());
    if (di.isCleared())
    {
      if (di.isEmpty())
      {
        if (getDefaultExitNode() == null)
          return false;
        return true;
      }
      else
      {
        if (getEndOfPreviousUnit() == null) return false;
        return true;
      }    
    }
    else if (!di.hasPrevious())
    {
      if (getDefaultExitNode() == null)
        return false;
      return true;
    }
    else
    {
      if (getEndOfPreviousUnit() == null) return false;
      return true;
    }
  }
  public int getDegree()
  {
    return 2;
  }
  public NodePromise moveToNode(int edge)
  {
    switch(edge)
    {
      case 0:
        if (endOfPrevious == null) return null;
        return endOfPrevious.copy();
      case 1:
        if (defaultExitNode == null) return null;
        return defaultExitNode.copy();
      default:
        return null;
    }
  }
  /**
   * True for both edges regardless of whether their targets are set.
   */
  public boolean isNodePresentOnEdge(int edge)
  {
    if (edge >= 0 && edge < getDegree()) return true;
    return false;
  }
  public NodePromise getCopy() { return this; }
}
