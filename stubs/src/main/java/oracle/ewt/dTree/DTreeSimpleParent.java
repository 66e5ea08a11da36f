// Stand-in for oracle.ewt.dTree.DTreeSimpleParent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.Image;
import java.util.Vector;

/** An item with child items that it holds itself; its children show while it is expanded. */
public class DTreeSimpleParent extends DTreeDeferredChild
{
  private final Vector _items = new Vector();
  private boolean _expanded;
  private int _subTreeWidth;
  private int _subTreeHeight;

  public DTreeSimpleParent()
  {
    this(null, null);
  }

  public DTreeSimpleParent(String text, Image icon)
  {
    super(text, icon);
  }

  public int getItemCount()
  {
    return _items.size();
  }

  /** The child at the index; null past the last child (callers ask for item 0 of an empty root). */
  public DTreeItem getItem(int index)
  {
    if (index >= _items.size())
      return null;
    return (DTreeItem)_items.elementAt(index);
  }

  public void addItem(DTreeItem item)
  {
    addItem(item, _items.size());
  }

  public void addItem(DTreeItem item, int index)
  {
    if (index < 0 || index > _items.size())
      index = _items.size();
    _items.insertElementAt(item, index);
    if (item instanceof DTreeSimpleChild)
      ((DTreeSimpleChild)item).setParent(this);
    _changed();
  }

  public void removeItem(int index)
  {
    removeItems(index, 1);
  }

  public void removeItems(int start, int count)
  {
    for (int i = 0; i < count && start < _items.size(); i++)
    {
      Object item = _items.elementAt(start);
      _items.removeElementAt(start);
      if (item instanceof DTreeSimpleChild)
        ((DTreeSimpleChild)item).setParent(null);
    }
    _changed();
  }

  public boolean isExpanded()
  {
    return _expanded || isTreeRoot();
  }

  public void setExpanded(boolean expanded)
  {
    if (expanded == _expanded)
      return;
    DTree tree = getTree();
    if (tree != null && !tree.fireExpansionChanging(this, expanded))
      return;
    _expanded = expanded;
    if (tree != null)
      tree.itemExpansionChanged(this, expanded);
  }

  public boolean isExpandable()
  {
    return getItemCount() > 0;
  }

  /** Width and height of this item with its shown children, as the last layout found them. */
  public int getSubTreeWidth()
  {
    return _subTreeWidth;
  }

  public int getSubTreeHeight()
  {
    return _subTreeHeight;
  }

  protected void setSubTreeWidth(int width)
  {
    _subTreeWidth = width;
  }

  protected void setSubTreeHeight(int height)
  {
    _subTreeHeight = height;
  }

  /** Horizontal offset of the children from this item: one indent, none under the hidden root. */
  protected int getChildrenXOffset(int itemIndent)
  {
    return (getParent() == null) ? 0 : itemIndent;
  }

  /** Vertical offset of the first child from this item's top: below its row. */
  protected int getChildrenYOffset(int itemHeight)
  {
    return itemHeight;
  }

  protected int getIndentWidth()
  {
    DTree tree = getTree();
    return (tree == null) ? 16 : tree.getIndentWidth();
  }

  public void layout(int x, int y)
  {
    setX(x);
    setY(y);
    java.awt.Dimension d = getSize();
    int height = d.height;
    int width = d.width;
    if (isExpanded())
    {
      int cx = x + getChildrenXOffset(getIndentWidth());
      int cy = y + getChildrenYOffset(d.height);
      for (int i = 0; i < getItemCount(); i++)
      {
        DTreeItem item = getItem(i);
        item.layout(cx, cy);
        cy += item.getSubTreeHeight();
        width = Math.max(width, item.getSubTreeX() + item.getSubTreeWidth() - x);
      }
      height = Math.max(height, cy - y);
    }
    setSubTreeWidth(width);
    setSubTreeHeight(height);
  }

  /** The item whose row holds y (relative to this sub-tree's top). */
  public DTreeItem getItemAt(int x, int y)
  {
    int h = getSize().height;
    if (y >= 0 && y < h && !isTreeRoot())
      return this;
    if (!isExpanded())
      return null;
    for (int i = 0; i < getItemCount(); i++)
    {
      DTreeItem item = getItem(i);
      int cy = y - (item.getSubTreeY() - getSubTreeY());
      if (cy >= 0 && cy < item.getSubTreeHeight())
        return item.getItemAt(x - (item.getSubTreeX() - getSubTreeX()), cy);
    }
    return null;
  }

  private void _changed()
  {
    DTree tree = getTree();
    if (tree != null)
      tree.invalidateCanvas();
  }
}
