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
    _changing();
    _items.removeAllElements();
    if (item != null)
      _items.addElement(item);
    _changed();
  }

  public void toggleItem(DTreeItem item)
  {
    _changing();
    if (!_items.removeElement(item))
      _items.addElement(item);
    _changed();
  }

  public DTreeRangeSet getSelectionRanges()
  {
    Vector ranges = new Vector();
    DTree tree = _tree;
    Vector ordered = new Vector();
    if (tree != null)
    {
      for (DTreeItem i = tree.getNextVisibleItem(null); i != null; i = tree.getNextVisibleItem(i))
        if (_items.contains(i))
          ordered.addElement(i);
    }
    for (int k = 0; k < _items.size(); k++)
      if (!ordered.contains(_items.elementAt(k)))
        ordered.addElement(_items.elementAt(k));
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

  private void _changing()
  {
    if (_tree != null)
      _tree.fireSelectionEvent(DTreeSelectionEvent.SELECTION_CHANGING);
  }

  private void _changed()
  {
    if (_tree != null)
    {
      _tree.fireSelectionEvent(DTreeSelectionEvent.SELECTION_CHANGED);
      _tree.repaint();
    }
  }

  public DTree getTree()
  {
    return _tree;
  }
}
