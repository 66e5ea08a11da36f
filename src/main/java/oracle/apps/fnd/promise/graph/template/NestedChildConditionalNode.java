package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.NestedDataIterator;
import oracle.apps.fnd.promise.ReferenceException;

/***
A NestedChildConditionalNode is used to step from a parent structure to a structurally nested
child structure.  It is activated only when the current data has children.
***/

public class NestedChildConditionalNode extends ConditionalNode
{
  public static final String RCS_ID= "$Header: NestedChildConditionalNode.java 115.2 2002/11/25 17:16:44 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                   "oracle.apps.fnd.promise.graph.template");
  public NestedChildConditionalNode(TemplateSubgraph tsg)
  {
    super(tsg);
  }
/***
If there are children, mark replaces the local data iterator with the nested child iterator.

This can throw a ReferenceException if the data cannot be referenced.
***/
  public void mark(TemplateWalker w) throws ReferenceException
  {
    // mark re-checks activation itself, so calling it on a node with no children leaves the
    // walker's iterator unchanged.
    if (isActivated(w))
    {
      TemplateSubgraph tsg = (TemplateSubgraph)getGraph();
      // The cast assumes the subgraph's iterator is a NestedDataIterator; any other iterator fails
      // here with a ClassCastException. The walker then holds the child iterator in place of the
      // parent one.
      w.setDataIterator(tsg, ((NestedDataIterator)w.getDataIterator(tsg)).moveToChildren());
    }
  }
/***
Activation routine, returns true only when the local data iterator has children.
***/
  public boolean isActivated(TemplateWalker w) throws ReferenceException
  {
    return ((NestedDataIterator)w.getDataIterator((TemplateSubgraph)getGraph())).hasChildren();
  }
}
