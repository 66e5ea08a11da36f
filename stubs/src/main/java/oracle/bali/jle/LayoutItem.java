// Stand-in for oracle.bali.jle.LayoutItem, an interface of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// An item placed on the layout canvas; its bounds are in engine units, relative to its parent item.
package oracle.bali.jle;

import java.awt.Graphics;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.geom.Rectangle2D;

public interface LayoutItem extends Cloneable
{
  Rectangle2D getItemBounds();
  void setItemBounds(double x, double y, double width, double height);
  Point2D getItemLocation();
  void setItemLocation(double x, double y);
  Dimension2D getItemSize();
  void setItemSize(double width, double height);
  LayoutItem getItemParent();
  void setItemParent(LayoutItem parent);
  int getItemCount();
  LayoutItem getItem(int i);
  /** Adds a child item; only containers hold items. */
  void addItem(LayoutItem item);
  void addItem(LayoutItem item, int index);
  void removeItem(LayoutItem item);
  JLECanvas getCanvas();
  PropertyManager getPropertyManager();
  Object getProperty(Object key);
  void putProperty(Object key, Object value);
  boolean isItemVisible();
  void paintItem(Graphics g, AffineTransform t);
  /** The item hit at (x, y), given in this item's own coordinates (0,0 is its top left), or null. */
  LayoutItem getHitItem(double x, double y);
  /** Whether (x, y), in this item's own coordinates, lies inside it. */
  boolean contains(double x, double y);
  String getName();
  Object clone() throws CloneNotSupportedException;
  /** The child items, in order (none for an item that is no container). */
  LayoutItem[] getItems();
}
