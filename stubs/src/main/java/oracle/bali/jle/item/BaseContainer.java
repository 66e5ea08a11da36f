// Stand-in for oracle.bali.jle.item.BaseContainer, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// An item holding child items; children's bounds are relative to this item. Only the members the project calls.
package oracle.bali.jle.item;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;

public class BaseContainer extends BaseItem
{
  private List _items = new ArrayList();
  private GridSnap _snap;

  private final boolean _singleDrag;

  /** A layout surface: the tools select, move and create the items inside it. */
  public BaseContainer() { this(false); }

  /** singleDrag: the container is itself an item that is selected and dragged as one, with what it holds. */
  public BaseContainer(boolean singleDrag) { _singleDrag = singleDrag; }

  /** Whether this is a layout surface (made without singleDrag), whose items a click selects. */
  public boolean isSurface() { return !_singleDrag; }

  /** Whether tools may put items into this container. */
  public boolean allowsChildren() { return true; }

  public Object clone() throws CloneNotSupportedException
  {
    BaseContainer c = (BaseContainer)super.clone();
    c._items = new ArrayList();
    for (int i = 0; i < _items.size(); i++)
      c.addItem((LayoutItem)((LayoutItem)_items.get(i)).clone());
    return c;
  }

  public int getItemCount() { return _items.size(); }
  public LayoutItem getItem(int i) { return (LayoutItem)_items.get(i); }

  public LayoutItem[] getItems()
  {
    return (LayoutItem[])_items.toArray(new LayoutItem[_items.size()]);
  }

  public int getItemIndex(LayoutItem item) { return _items.indexOf(item); }

  public void addItem(LayoutItem item) { addItem(item, _items.size()); }

  public void addItem(LayoutItem item, int index)
  {
    LayoutItem old = item.getItemParent();
    if (old instanceof BaseContainer)
      ((BaseContainer)old).removeItem(item);
    _items.add(index < 0 || index > _items.size() ? _items.size() : index, item);
    item.setItemParent(this);
    itemsChanged();
  }

  public void removeItem(LayoutItem item)
  {
    if (_items.remove(item))
    {
      item.setItemParent(null);
      itemsChanged();
    }
  }

  public void removeItem(int index) { removeItem(getItem(index)); }

  public void removeAllItems()
  {
    while (!_items.isEmpty())
      removeItem(getItem(_items.size() - 1));
  }

  /** Moving or sizing a container moves the components of the items inside it too. */
  protected void itemBoundsChanged()
  {
    itemsChanged();
  }

  protected void itemsChanged()
  {
    JLECanvas c = getCanvas();
    if (c != null)
      c.itemsChanged();
  }

  void setGridSnap(GridSnap snap) { _snap = snap; }
  public GridSnap getGridSnap() { return _snap; }

  /** Rounds a location in this container to its grid, if it has one. */
  public double snapX(double x) { return _snap == null ? x : _snap.snapX(x); }
  public double snapY(double y) { return _snap == null ? y : _snap.snapY(y); }

  /** The topmost child hit at (x, y), else this container if (x, y) is inside it. */
  public LayoutItem getHitItem(double x, double y)
  {
    if (!isItemVisible() || !contains(x, y))
      return null;
    for (int i = _items.size() - 1; i >= 0; i--)
    {
      LayoutItem c = getItem(i);
      if (!c.isItemVisible())
        continue;
      LayoutItem hit = c.getHitItem(x - c.getItemLocation().getX(), y - c.getItemLocation().getY());
      if (hit != null)
        return hit;
    }
    return this;
  }

  /** The transform for this container's children, given the transform for this container. */
  public AffineTransform getChildTransform(AffineTransform t)
  {
    AffineTransform c = new AffineTransform(t);
    c.translate(getItemLocation().getX(), getItemLocation().getY());
    return c;
  }

  public void paintItemImpl(Graphics g, AffineTransform t)
  {
    AffineTransform c = getChildTransform(t);
    for (int i = 0; i < _items.size(); i++)
      getItem(i).paintItem(g, c);
  }
}
