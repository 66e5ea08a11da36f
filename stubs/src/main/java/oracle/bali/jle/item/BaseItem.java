// Stand-in for oracle.bali.jle.item.BaseItem, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// The base of layout items: bounds in engine units relative to the parent, properties, a background
// painter and painting through the canvas transform. Only the members the project calls.
package oracle.bali.jle.item;

import oracle.bali.jle.event.JLEEvent;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.PropertyManager;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.ewt.painter.Painter;

public class BaseItem implements LayoutItem
{
  private double _x, _y, _width, _height;
  private LayoutItem _parent;
  private PropertyManager _properties = new PropertyManager(this);
  private boolean _visible = true;
  private Color _background;
  private Painter _painter;

  public BaseItem() { }

  public Object clone() throws CloneNotSupportedException
  {
    BaseItem b = (BaseItem)super.clone();
    b._parent = null;
    b._properties = new PropertyManager(b);
    return b;
  }

  public Rectangle2D getItemBounds() { return new Rectangle2D.Double(_x, _y, _width, _height); }

  public void setItemBounds(double x, double y, double width, double height)
  {
    setItemLocation(x, y);
    setItemSize(width, height);
  }

  public Point2D getItemLocation() { return new Point2D.Double(_x, _y); }

  public void setItemLocation(double x, double y)
  {
    _x = x; _y = y;
    itemBoundsChanged();
  }

  public Dimension2D getItemSize() { return new Dimension2D.Double(_width, _height); }

  public void setItemSize(double width, double height)
  {
    _width = width; _height = height;
    itemBoundsChanged();
  }

  /** Called after the location or size changed. */
  protected void itemBoundsChanged()
  {
    repaintItem();
  }

  public LayoutItem getItemParent() { return _parent; }
  public void setItemParent(LayoutItem parent) { _parent = parent; }
  public int getItemCount() { return 0; }
  public LayoutItem getItem(int i) { throw new ArrayIndexOutOfBoundsException(i); }
  public void addItem(LayoutItem item, int index) { throw new UnsupportedOperationException("not a container"); }
  public void addItem(LayoutItem item) { throw new UnsupportedOperationException("not a container"); }
  public void removeItem(LayoutItem item) { throw new UnsupportedOperationException("not a container"); }

  public JLECanvas getCanvas() { return _parent == null ? null : _parent.getCanvas(); }

  public PropertyManager getPropertyManager() { return _properties; }
  public Object getProperty(Object key) { return _properties.getProperty(key); }
  public void putProperty(Object key, Object value) { _properties.putProperty(key, value); }

  public boolean isItemVisible() { return _visible; }
  public void setItemVisible(boolean visible) { _visible = visible; repaintItem(); }

  public Color getBackground() { return _background; }
  public void setBackground(Color c) { _background = c; repaintItem(); }
  public Painter getPainter() { return _painter; }
  public void setPainter(Painter p) { _painter = p; repaintItem(); }

  /** This item's bounds in canvas engine units (the sum of the parents' origins). */
  public Rectangle2D getAbsoluteItemBounds()
  {
    Rectangle2D r = getItemBounds();
    for (LayoutItem p = _parent; p != null; p = p.getItemParent())
    {
      Point2D o = p.getItemLocation();
      r.setRect(r.getX() + o.getX(), r.getY() + o.getY(), r.getWidth(), r.getHeight());
    }
    return r;
  }

  /** This item's bounds in device pixels under the given parent transform. */
  public Rectangle getDeviceRect(AffineTransform t)
  {
    return t.createTransformedShape(getItemBounds()).getBounds();
  }

  public void repaintItem()
  {
    JLECanvas c = getCanvas();
    if (c != null)
      c.repaint();
  }

  public boolean contains(double x, double y)
  {
    return x >= 0 && y >= 0 && x < _width && y < _height;
  }

  public LayoutItem getHitItem(double x, double y)
  {
    return _visible && contains(x, y) ? this : null;
  }

  private String _name;

  public String getName() { return _name != null ? _name : getDefaultName(); }
  public void setName(String name) { _name = name; }

  /** The class name without its package. */
  public String getDefaultName()
  {
    String n = getClass().getName();
    return n.substring(n.lastIndexOf('.') + 1);
  }

  public void paintItem(Graphics g, AffineTransform t)
  {
    if (!_visible)
      return;
    if (_background != null)
    {
      Rectangle r = getDeviceRect(t);
      Color old = g.getColor();
      g.setColor(_background);
      g.fillRect(r.x, r.y, r.width, r.height);
      g.setColor(old);
    }
    if (_painter instanceof DevicePainter)
      ((DevicePainter)_painter).paintItemBackground(this, g, t);
    paintItemImpl(g, t);
  }

  /** Paints what the item shows; t maps the parent's engine units to device pixels. */
  public void paintItemImpl(Graphics g, AffineTransform t) { }

  /** A painter that paints an item's background in device pixels, such as a grid. */
  public interface DevicePainter
  {
    void paintItemBackground(BaseItem item, Graphics g, AffineTransform t);
  }

  public LayoutItem[] getItems()
  {
    LayoutItem[] items = new LayoutItem[getItemCount()];
    for (int i = 0; i < items.length; i++)
      items[i] = getItem(i);
    return items;
  }

  /** Repaints the area (x, y, width, height) of this item, in its own engine units. */
  public void repaintItem(double x, double y, double width, double height)
  {
    JLECanvas c = getCanvas();
    if (c != null)
      c.repaint();
  }

  /** Drops any image cached for the current zoom, so that the item paints afresh. */
  public void invalidateZoomImage() { repaintItem(); }

  /** Paints the item now, without waiting for the canvas's next repaint. */
  public void paintImmediate()
  {
    JLECanvas c = getCanvas();
    java.awt.Graphics g = c != null && c.isShowing() ? c.getGraphics() : null;
    if (g != null)
    {
      c.paint(g);
      g.dispose();
    }
  }

  /** A focus gained or lost by this item on its canvas (see JLECanvas.setFocusedItem). */
  protected void processFocusEvent(JLEEvent e) { repaintItem(); }

  /** Hands a focus event from the canvas to the item. */
  public static void fireFocus(BaseItem item, JLEEvent e) { item.processFocusEvent(e); }
}
