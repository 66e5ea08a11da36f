// Stand-in for oracle.ewt.dTree.DTreeSimpleRoot, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

/** The root of a tree whose first level is held by the root itself (see DTreeSimpleParent). */
public class DTreeSimpleRoot extends DTreeSimpleParent implements DTreeRootItem
{
  public DTreeSimpleRoot()
  {
    super();
  }

  public void setTree(DTree tree)
  {
    _setTree(tree);
  }
}
