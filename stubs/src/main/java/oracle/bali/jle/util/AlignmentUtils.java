// Stand-in for oracle.bali.jle.util.AlignmentUtils, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Aligns and sizes items (to the edges or centre of their common bounds; to the largest, smallest or
// average size) and moves an item to the front or back of its parent's stacking order.
package oracle.bali.jle.util;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseContainer;

public class AlignmentUtils
{
  private AlignmentUtils() { }

  private static Rectangle2D union(LayoutItem[] items)
  {
    Rectangle2D u = items[0].getItemBounds();
    for (int i = 1; i < items.length; i++)
      u = u.createUnion(items[i].getItemBounds());
    return u;
  }

  private static void move(LayoutItem it, double x, double y) { it.setItemLocation(x, y); }

  public static void alignLeft(LayoutItem[] items)
  {
    if (items == null || items.length < 2) return;
    double x = union(items).getX();
    for (int i = 0; i < items.length; i++) move(items[i], x, items[i].getItemLocation().getY());
  }

  public static void alignRight(LayoutItem[] items)
  {
    if (items == null || items.length < 2) return;
    double r = union(items).getRight();
    for (int i = 0; i < items.length; i++) move(items[i], r - items[i].getItemSize().getWidth(), items[i].getItemLocation().getY());
  }

  public static void alignTop(LayoutItem[] items)
  {
    if (items == null || items.length < 2) return;
    double y = union(items).getY();
    for (int i = 0; i < items.length; i++) move(items[i], items[i].getItemLocation().getX(), y);
  }

  public static void alignBottom(LayoutItem[] items)
  {
    if (items == null || items.length < 2) return;
    double b = union(items).getBottom();
    for (int i = 0; i < items.length; i++) move(items[i], items[i].getItemLocation().getX(), b - items[i].getItemSize().getHeight());
  }

  /** Centres the items horizontally on the centre of their common bounds. */
  public static void alignHorizontalCenter(LayoutItem[] items)
  {
    if (items == null || items.length < 2) return;
    double c = union(items).getCenterX();
    for (int i = 0; i < items.length; i++) move(items[i], c - items[i].getItemSize().getWidth() / 2, items[i].getItemLocation().getY());
  }

  /** Centres the items vertically on the centre of their common bounds. */
  public static void alignVerticalCenter(LayoutItem[] items)
  {
    if (items == null || items.length < 2) return;
    double c = union(items).getCenterY();
    for (int i = 0; i < items.length; i++) move(items[i], items[i].getItemLocation().getX(), c - items[i].getItemSize().getHeight() / 2);
  }

  private static void resize(LayoutItem[] items, boolean width, int how)
  {
    if (items == null || items.length < 2) return;
    double v = how == 0 ? Double.NEGATIVE_INFINITY : how == 1 ? Double.POSITIVE_INFINITY : 0;
    for (int i = 0; i < items.length; i++)
    {
      double s = width ? items[i].getItemSize().getWidth() : items[i].getItemSize().getHeight();
      v = how == 0 ? Math.max(v, s) : how == 1 ? Math.min(v, s) : v + s;
    }
    if (how == 2)
      v /= items.length;
    for (int i = 0; i < items.length; i++)
    {
      if (width)
        items[i].setItemSize(v, items[i].getItemSize().getHeight());
      else
        items[i].setItemSize(items[i].getItemSize().getWidth(), v);
    }
  }

  public static void resizeLargestWidth(LayoutItem[] items) { resize(items, true, 0); }
  public static void resizeSmallestWidth(LayoutItem[] items) { resize(items, true, 1); }
  public static void resizeAverageWidth(LayoutItem[] items) { resize(items, true, 2); }
  public static void resizeLargestHeight(LayoutItem[] items) { resize(items, false, 0); }
  public static void resizeSmallestHeight(LayoutItem[] items) { resize(items, false, 1); }
  public static void resizeAverageHeight(LayoutItem[] items) { resize(items, false, 2); }

  /** Puts the item last in its parent, so that it paints over its siblings. */
  public static void moveToFront(LayoutItem item)
  {
    LayoutItem p = item == null ? null : item.getItemParent();
    if (p instanceof BaseContainer)
      ((BaseContainer)p).addItem(item);
  }

  /** Puts the item first in its parent, so that its siblings paint over it. */
  public static void moveToBack(LayoutItem item)
  {
    LayoutItem p = item == null ? null : item.getItemParent();
    if (p instanceof BaseContainer)
      ((BaseContainer)p).addItem(item, 0);
  }
}
