// Stand-in for oracle.ewt.dTree.DTreeMultipleSelection, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.util.Vector;

/** Any set of items may be selected; changes are announced to the tree's selection listeners. */
public class DTreeMultipleSelection implements DTreeSelection
{
  private final Vector _items = new Vector();
  private DTree _tree;

  void setTree(DTree tree)
  {
    _tree = tree;
  }

  public boolean isSelected(DTreeItem item)
  {
    return _items.contains(item);
  }

  public void selectItem(DTreeItem item)
  {
    if (_items.size() == 1 && _items.elementAt(0) == item)
      return;
    Vector items = new Vector();
    if (item != null)
      items.addElement(item);
    _apply(items);
  }

  public void toggleItem(DTreeItem item)
  {
    Vector items = (Vector)_items.clone();
    if (!items.removeElement(item))
      items.addElement(item);
    _apply(items);
  }

  public DTreeRangeSet getSelectionRanges()
  {
    return _rangesOf(_items);
  }

  /** The items as runs of consecutive children, in the order of the tree. */
  private DTreeRangeSet _rangesOf(Vector items)
  {
    Vector ranges = new Vector();
    DTree tree = _tree;
    Vector ordered = new Vector();
    if (tree != null)
    {
      for (DTreeItem i = tree.getNextVisibleItem(null); i != null; i = tree.getNextVisibleItem(i))
        if (items.contains(i))
          ordered.addElement(i);
    }
    for (int k = 0; k < items.size(); k++)
      if (!ordered.contains(items.elementAt(k)))
        ordered.addElement(items.elementAt(k));
    DTreeItem parent = null;
    int start = -1, count = 0;
    for (int k = 0; k < ordered.size(); k++)
    {
      DTreeItem item = (DTreeItem)ordered.elementAt(k);
      int index = item.getIndex();
      if (parent != null && item.getParent() == parent && index == start + count)
      {
        count++;
        continue;
      }
      if (parent != null)
        ranges.addElement(new DTreeRange(parent, start, count));
      parent = item.getParent();
      start = index;
      count = 1;
    }
    if (parent != null)
      ranges.addElement(new DTreeRange(parent, start, count));
    return new DTreeRangeSet(ranges);
  }

  public void setSelectionRanges(DTreeRangeSet ranges)
  {
    Vector items = new Vector();
    if (ranges != null)
    {
      DTreeItem[] covered = ranges.getItems();
      for (int i = 0; i < covered.length; i++)
        items.addElement(covered[i]);
    }
    if (items.size() == _items.size() && _items.containsAll(items))
      return;
    _apply(items);
  }

  public boolean getHasSelection()
  {
    return !_items.isEmpty();
  }

  /** Announces the new selection as changing, takes it, and announces it as changed. */
  private void _apply(Vector items)
  {
    if (_tree != null)
      _tree.fireSelectionEvent(DTreeSelectionEvent.SELECTION_CHANGING, _rangesOf(items));
    _items.removeAllElements();
    for (int i = 0; i < items.size(); i++)
      _items.addElement(items.elementAt(i));
    if (_tree != null)
    {
      _tree.fireSelectionEvent(DTreeSelectionEvent.SELECTION_CHANGED, _rangesOf(_items));
      _tree.repaint();
    }
  }

  public DTree getTree()
  {
    return _tree;
  }
}
