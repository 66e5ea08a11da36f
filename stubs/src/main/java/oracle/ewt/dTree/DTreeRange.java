// Stand-in for oracle.ewt.dTree.DTreeRange, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

/** A run of consecutive children of one parent. */
public class DTreeRange
{
  private final DTreeItem _parent;
  private final int _start;
  private final int _count;

  public DTreeRange(DTreeItem parent, int start, int count)
  {
    _parent = parent;
    _start = start;
    _count = count;
  }

  public DTreeItem getParent()
  {
    return _parent;
  }

  public int getStartIndex()
  {
    return _start;
  }

  public int getCount()
  {
    return _count;
  }
}
