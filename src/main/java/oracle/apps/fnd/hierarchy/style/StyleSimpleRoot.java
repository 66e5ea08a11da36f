package oracle.apps.fnd.hierarchy.style;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeRootItem;

/** A StyleSimpleRoot is the root item of a StyleTree.
 */
public class StyleSimpleRoot extends StyleSimpleParent implements DTreeRootItem
{
   public static final String RCS_ID = "$Header: StyleSimpleRoot.java 120.0 2005/05/07 09:44:34 builduser ship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");
  //~ Instance Methods ----------------------------------------------------------------

  /** Returns the tree that this root belongs to. */
  public DTree getTree()
  {
    // A nested root takes its tree from its parent, so the stored tree is used only when there is
    // no parent.
    DTreeItem parent = getParent();
    if (parent != null)
      return parent.getTree();
    return _tree;
  }

  /** Sets the tree that this root belongs to. */
  public void setTree(DTree tree)
  {
    _tree = tree;
  }

  public StyleSimpleRoot()
  {
    // A root has no text and no icon of its own.
    super(null, null);
  }

  private DTree _tree;

}
