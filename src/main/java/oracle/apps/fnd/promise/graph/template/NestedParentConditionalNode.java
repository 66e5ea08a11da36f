package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.NestedDataIterator;
import oracle.apps.fnd.promise.ReferenceException;

/***
The NestedParentConditionalNode is used to step from a structurally nested child structure to its 
parent.  It is activated only when the local data iterator has a parent.
***/

public class NestedParentConditionalNode extends ConditionalNode
{
  public static final String RCS_ID= "$Header: NestedParentConditionalNode.java 115.2 2002/11/25 17:16:50 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                   "oracle.apps.fnd.promise.graph.template");
  public NestedParentConditionalNode(TemplateSubgraph tsg)
  {
    super(tsg);
  }
  public void mark(TemplateWalker w) throws ReferenceException
  {
    // With no parent the iterator is left as it is, so mark is a no-op at the top of the nesting.
    if (isActivated(w))
    {
      TemplateSubgraph tsg = (TemplateSubgraph)getGraph();
      // The walker's iterator for this subgraph is replaced by the parent iterator; the child
      // iterator is dropped from the walker's table.
      w.setDataIterator(tsg, ((NestedDataIterator)w.getDataIterator(tsg)).moveToParent());
    }
  }
  public boolean isActivated(TemplateWalker w) throws ReferenceException
  {
    return ((NestedDataIterator)w.getDataIterator((TemplateSubgraph)getGraph())).hasParent();
  }
}
