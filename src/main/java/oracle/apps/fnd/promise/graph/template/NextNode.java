package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

/***
A NextNode requests that the walker move to the next element on the local graph.  If the
local graph is at the end of the input data the walker will be moved to the default exit node.
The out degree of this node is 2.  Node 0 (startOfNext) is the trajectory of the walker in the
virtual input graph, node 1 (defaultExit) is the exit case where the walker should go if 
the local processing rank collapses.
***/

public class NextNode extends MaterialTemplateSentryNode
{

  public static final String RCS_ID= "$Header: NextNode.java 115.6 2002/11/25 17:16:57 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                   "oracle.apps.fnd.promise.graph.template");
  /**
   * Edge 0 is startOfNext and edge 1 is defaultExitNode; moveToNode hands out copies of these,
   * never the stored promises.
   */
  private TemplateNodePromise startOfNext, defaultExitNode;

  public NextNode(TemplateSubgraph tsg)
  {
    super(tsg);
  }
  /**
   * Returns a copy through moveToNode, so comparing the result against null is the only test
   * isExitNodePresent needs.
   */
  public NodePromise getStartOfNextUnit()
  {
    return moveToNode(0);
  }
  public void setStartOfNextUnit(TemplateNodePromise np)
  {
    startOfNext = np;
  }
  public TemplateNodePromise moveToStartOfNextUnit()
  {
    return (TemplateNodePromise)moveToNode(0);
  }
  public TemplateNodePromise getDefaultExitNode()
  {
    return (TemplateNodePromise)moveToNode(1);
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

/***
When the local iterator is cleared it is reset; if it is then empty, or if it has no more
elements, the default node is returned after removing up to it.  Otherwise the iterator
moves to the next element and the start of the next unit is returned.  As data movement may
take place, this can cause a ReferenceException.
***/
  public TemplateNodePromise moveToExitNode(TemplateWalker w) throws ReferenceException
  {
    DataIterator di = w.getDataIterator(getTSG());
    // A cleared iterator is reset forwards and the first element counts as the next unit, so no
    // call to next is made on this path.
    if (di.isCleared())
    {
      di.reset(true);
      if (di.isEmpty())
      {
        removeUpToExitNode(w, getDefaultExitNode());
        return moveToDefaultExitNode();
      }
      else
        return moveToStartOfNextUnit();
    }
    else if (!di.hasNext())
    {
      removeUpToExitNode(w, getDefaultExitNode());
      return moveToDefaultExitNode();
    }
    else
    {
      // The iterator is advanced before the start node is returned, so the unit that follows sees
      // the new element.
      di.next();
      return moveToStartOfNextUnit();
    }
  }
/***
Tells whether the node that moveToExitNode would return is present.
***/  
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
        if (getStartOfNextUnit() == null) return false;
        return true;
      }
    }
    else if (!di.hasNext())
    {
      if (getDefaultExitNode() == null)
        return false;
      return true;
    }
    else
    {
      if (getStartOfNextUnit() == null) return false;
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
        if (startOfNext == null) return null;
        return startOfNext.copy();
      case 1:
        if (defaultExitNode == null) return null;
        return defaultExitNode.copy();
      default:
        return null;
    }
  }
  /**
   * Reports both edges as present even when their targets are null; use isExitNodePresent to know
   * whether a target exists.
   */
  public boolean isNodePresentOnEdge(int edge)
  {
    if (edge >= 0 && edge < getDegree()) return true;
    return false;
  }
  /**
   * Returns this node itself rather than a new object, so all holders share its edge targets.
   */
  public NodePromise getCopy() { return this; }
}
