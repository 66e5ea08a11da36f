// Stand-in for oracle.ewt.dTree.DTreeRangeSet, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.util.Vector;

/** A list of ranges. */
public class DTreeRangeSet
{
  private final Vector _ranges;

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
}
