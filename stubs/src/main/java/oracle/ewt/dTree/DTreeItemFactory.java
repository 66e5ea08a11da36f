// Stand-in for oracle.ewt.dTree.DTreeItemFactory, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

/** Makes the child items of a deferring parent when they are first needed. */
public interface DTreeItemFactory
{
  public DTreeItem createItem(DTreeDeferringParent parent, int index);
}
