// Stand-in for oracle.ewt.dTree.DTreeChildManager, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

/** Makes, holds and places the child items of a deferring parent. */
public interface DTreeChildManager
{
  public DTreeItem getParent();

  public DTreeItem getItem(int index);

  /** Canvas x of the child at the index. */
  public int getChildX(int index);

  /** Horizontal offset of the children from the parent, given the tree's indent. */
  public int getChildrenXOffset(int indent);

  /** Vertical offset of the first child from the parent's top, given the parent's height. */
  public int getChildrenYOffset(int parentHeight);

  /** The child item at the point (canvas coordinates), searching the children's sub-trees. */
  public DTreeItem getItemAt(int x, int y);

  /** Forgets the children made so far (the data changed). */
  public void reset();
}
