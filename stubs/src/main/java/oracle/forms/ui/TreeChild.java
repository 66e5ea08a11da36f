// Stands in for oracle.forms.ui.TreeChild, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import oracle.ewt.dTree.DTreeDeferredChild;

/** A leaf of a tree item; its label is in its parent's row for it. */
public class TreeChild extends DTreeDeferredChild
{
  public String getLabel()
  {
    Object[] row = (getDeferringParent() == null) ? null : (Object[])getDeferringParent().getChildData(getIndex());
    return (row == null) ? null : (String)row[1];
  }
}
