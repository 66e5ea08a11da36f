// Stand-in for oracle.ewt.dTree.DTreeSingleSelection, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

/** At most one item is selected: toggling an item selects it alone, or clears it when it is the selected one. */
public class DTreeSingleSelection extends DTreeMultipleSelection
{
  public void toggleItem(DTreeItem item)
  {
    selectItem(isSelected(item) ? null : item);
  }

  /** Keeps the first item of the ranges only. */
  public void setSelectionRanges(DTreeRangeSet ranges)
  {
    selectItem((ranges == null) ? null : ranges.getFirstItem());
  }
}
