// Stand-in for oracle.ewt.dTree.DTreeRangeSet, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.util.Vector;

/** A list of ranges. */
public class DTreeRangeSet
{
  private final Vector _ranges;

  /** An empty set. */
  public DTreeRangeSet()
  {
    this(new Vector());
  }

  public DTreeRangeSet(Vector ranges)
  {
    _ranges = ranges;
  }

  public int getCount()
  {
    return _ranges.size();
  }

  public DTreeRange getRange(int index)
  {
    return (DTreeRange)_ranges.elementAt(index);
  }

  /** The first item of the first range, or null when the set is empty. */
  public DTreeItem getFirstItem()
  {
    for (int i = 0; i < _ranges.size(); i++)
    {
      DTreeRange r = getRange(i);
      if (r.getCount() > 0)
        return r.getParent().getItem(r.getStartIndex());
    }
    return null;
  }

  public void addRange(DTreeRange range)
  {
    _ranges.addElement(range);
  }

  /** The items the ranges cover, each once, in range order. */
  public DTreeItem[] getItems()
  {
    java.util.Vector items = new java.util.Vector();
    for (int i = 0; i < _ranges.size(); i++)
    {
      DTreeRange r = getRange(i);
      for (int k = 0; k < r.getCount(); k++)
      {
        DTreeItem item = r.getParent().getItem(r.getStartIndex() + k);
        if (item != null && !items.contains(item))
          items.addElement(item);
      }
    }
    DTreeItem[] result = new DTreeItem[items.size()];
    items.copyInto(result);
    return result;
  }

  /** The number of distinct items the ranges cover. */
  public int getItemCount()
  {
    return getItems().length;
  }
}
