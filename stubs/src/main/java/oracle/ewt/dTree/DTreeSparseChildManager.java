// Stand-in for oracle.ewt.dTree.DTreeSparseChildManager, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.util.Hashtable;

/** Makes each child only when it is first asked for, through the parent's item factory. */
public class DTreeSparseChildManager implements DTreeChildManager
{
  private final DTreeDeferringParent _parent;
  private final Hashtable _items = new Hashtable();

  public DTreeSparseChildManager(DTreeDeferringParent parent)
  {
    _parent = parent;
  }

  public DTreeItem getParent()
  {
    return _parent;
  }

  public synchronized DTreeItem getItem(int index)
  {
    Integer key = Integer.valueOf(index);
    DTreeItem item = (DTreeItem)_items.get(key);
    if (item == null)
    {
      DTreeItemFactory factory = _parent.getItemFactory();
      item = (factory == null) ? new DTreeDeferredChild() : factory.createItem(_parent, index);
      if (item instanceof DTreeSimpleChild)
        ((DTreeSimpleChild)item).setParent(_parent);
      _items.put(key, item);
      _parent.itemAdded(item, index);
    }
    return item;
  }

  public int getChildX(int index)
  {
    DTree tree = _parent.getTree();
    return _parent.getX() + getChildrenXOffset(tree == null ? 16 : tree.getIndentWidth());
  }

  public int getChildrenXOffset(int indent)
  {
    return (_parent.getParent() == null) ? 0 : indent;
  }

  public int getChildrenYOffset(int parentHeight)
  {
    return parentHeight;
  }

  public DTreeItem getItemAt(int x, int y)
  {
    for (int i = 0; i < _parent.getItemCount(); i++)
    {
      DTreeItem item = getItem(i);
      int cy = y - item.getSubTreeY();
      if (cy >= 0 && cy < item.getSubTreeHeight())
        return item.getItemAt(x - item.getSubTreeX(), cy);
    }
    return null;
  }

  public synchronized void reset()
  {
    _items.clear();
  }
}
