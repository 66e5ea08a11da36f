package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateSentryNode;
import oracle.apps.fnd.promise.graph.template.TemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.TemplateSubgraph;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;
import oracle.apps.wps.gantt.client.data.OpResourceDataIterator;

public class ConditionalSetupLinkAfterNode extends MaterialTemplateSentryNode 
{
  /**
   * Edge 0 is the normal path and edge 1 the to-resource path; these constants double as degree
   * indexes for moveToNode and isNodePresentOnEdge.
   */
  public static final String RCS_ID = "$Header: ConditionalSetupLinkAfterNode.java 120.0 2005/05/24 18:03:20 appldev noship $";

  // Constructor
  public ConditionalSetupLinkAfterNode(TemplateSubgraph graph)
  {
    super(graph);
  }

  public TemplateNodePromise getNormalPath()
  {
    return normalNode;
  }

  public void setNormalPath(TemplateNodePromise node)
  {
    normalNode = node;
  }
    
  public void setDefaultExitNode(TemplateNodePromise node)
  { setNormalPath(node); }
    
  public TemplateNodePromise getDefaultExitNode()
  { return getNormalPath(); }
    
  private TemplateNodePromise normalNode = null;

  public TemplateNodePromise getToResourcePath()
  {
    return toResourceNode;
  }

  public void setToResourcePath(TemplateNodePromise node)
  {
    toResourceNode = node;
  }

  private TemplateNodePromise toResourceNode = null;

  ///////////////////////////////////////////////////////////////////////////
  // TemplateSentryNode abstract method implemenent
  // override if necessary    

  private final static int TO_RESOURCE = 1;
  private final static int NORMAL = 0;
  private final static int END_THIS_PATH = 2;
    
  public void mark(TemplateWalker w)
  {}
    
  /**
   * Returns a copy of the exit node for the path the data chooses, or null when the path ends here
   * or that edge has no node.
   */
  public TemplateNodePromise moveToExitNode(TemplateWalker wSource)  throws ReferenceException
  {
    int path = getPath(wSource);
    if (path == TO_RESOURCE)
      return (TemplateNodePromise) moveToNode(TO_RESOURCE);
    else if (path == NORMAL)
      return (TemplateNodePromise) moveToNode(NORMAL);
    else return null;
  }
    
  /**
   * Must pick the same edge as moveToExitNode so that presence and movement agree for one walker
   * position.
   */
  public boolean isExitNodePresent(TemplateWalker w)  throws ReferenceException
  {
    int path = getPath(w);
    if (path == TO_RESOURCE)
      return isNodePresentOnEdge(TO_RESOURCE);
    else if (path == NORMAL)
      return isNodePresentOnEdge(NORMAL);
    else return false;
  }

  /**
   * Chooses NORMAL when the next resource is also a setup resource, TO_RESOURCE when it is not,
   * and END_THIS_PATH when there is no next resource or the current one is not a setup resource.
   */
  private int getPath(TemplateWalker wSource)  throws ReferenceException
  {
    OpResourceDataIterator dNext = (OpResourceDataIterator) wSource.getDataIterator((TemplateSubgraph) getGraph());
    if (!dNext.hasNext())
      return END_THIS_PATH;
    if (!dNext.isSetupResource(true))
      return END_THIS_PATH;
     
    // if we're here, we're looking at a resource that is setup and
    // the next one has a room.
    OpResourceDataIterator dNext2 = (OpResourceDataIterator) dNext.copy();
    // Advances a copy so the walker's own iterator keeps its position.
    dNext2.next();
    if (dNext2.isSetupResource(true))
      return NORMAL;
    else
      return TO_RESOURCE;
  }  

  ///////////////////////////////////////////////////////////////////////////
  /**
   * Returns the number of edges connected to this node.  A Material TemplateTransition is of
   * degree two.
   */
  public int getDegree()
  {
    // Fixed at two edges, matching the NORMAL and TO_RESOURCE indexes.
    return 2;
  }
    
  /**
   * Returns a new NodePromise representing the reference destination of this NodePromise along
   * the edge specified by the degreeIndex argument.
   */
  public NodePromise moveToNode(int degreeIndex)
  {
    // Index 0 follows the normal node and index 1 the to-resource node; any other index, or an
    // unset edge, yields null.
    if (degreeIndex == 0) return (normalNode == null)?  null: normalNode.copy();

    else if (degreeIndex == 1) return (toResourceNode == null)? null: toResourceNode.copy();

    else return null;
  }
    
  /**
   * Returns true if this node is connected to a node along the edge specified by degreeIndex.
   */
  public boolean isNodePresentOnEdge(int degreeIndex)
  {
    if (degreeIndex == 0) return normalNode != null;
    else if (degreeIndex == 1) return toResourceNode != null;
    else return false;
  }
    
  /**
   * Returns a copy of this NodePromise.
   */
  public NodePromise copy()
  {
    // Returns this same instance, so callers share one node rather than getting an independent
    // copy.
    return this;
  }
}
