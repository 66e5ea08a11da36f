// Stand-in for oracle.ewt.dTree.DTreeSelection, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

/** Which items of a tree are selected. */
public interface DTreeSelection
{
  public boolean isSelected(DTreeItem item);

  /** Makes the item the only selected one (null clears the selection). */
  public void selectItem(DTreeItem item);

  /** Adds the item to the selection, or takes it out when it is selected. */
  public void toggleItem(DTreeItem item);

  /** The selected items as runs of consecutive children, in the order of the tree. */
  public DTreeRangeSet getSelectionRanges();

  /** Selects exactly the items that the ranges cover. */
  public void setSelectionRanges(DTreeRangeSet ranges);

  /** The tree the selection belongs to. */
  public DTree getTree();
}
