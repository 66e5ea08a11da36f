// Stand-in for oracle.bali.jle.JLECanvas, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// The layout canvas: an AWT lightweight component that holds a tree of layout items (engine units, scaled to
// pixels), hosts the items' components, turns its AWT events into JLE events for the current tool and keeps
// the undo manager. Only the members the project calls.
package oracle.bali.jle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.event.JLEEventSource;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.item.CompContainerFactory;
import oracle.bali.jle.item.ComponentItem;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.undo.UndoManager;
import oracle.ewt.undo.UndoableEditEvent;
import oracle.ewt.undo.UndoableEditListener;

public class JLECanvas extends LWComponent implements JLEEventSource
{
  /** Name of the property change fired when the current tool changes. */
  public static final String TOOL_PROPERTY_KEY = "JLECanvas.tool";

  private final BaseContainer _content = new ContentItem();
  private double _unitsX = 1, _unitsY = 1, _zoomX = 1, _zoomY = 1;
  private LayoutTool _tool, _defaultTool, _secondaryTool;
  private UndoManager _undoManager;
  private final List _undoListeners = new ArrayList();
  private final List _jleListeners = new ArrayList();
  private final Map _hosts = new HashMap();
  private final Set _hosted = new HashSet();

  public JLECanvas()
  {
    setLayout(null);
    enableEvents(AWTEvent_MASKS);
    _content.setItemBounds(0, 0, 100, 100);
  }

  private static final long AWTEvent_MASKS = java.awt.AWTEvent.MOUSE_EVENT_MASK
    | java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK | java.awt.AWTEvent.KEY_EVENT_MASK | java.awt.AWTEvent.FOCUS_EVENT_MASK;

  /** The root item; its location is the canvas origin. */
  private class ContentItem extends BaseContainer
  {
    public JLECanvas getCanvas() { return JLECanvas.this; }
  }

  public BaseContainer getContentItem() { return _content; }

  public LWComponent getGlassComponent() { return this; }

  public boolean isFocusable() { return true; }

  // ---- units and transform

  public void setEngineUnitsPerPixel(double x, double y)
  {
    _unitsX = x; _unitsY = y;
    itemsChanged();
  }

  public double getEngineUnitsPerPixelX() { return _unitsX; }
  public double getEngineUnitsPerPixelY() { return _unitsY; }

  public void setZoom(double x, double y)
  {
    _zoomX = x; _zoomY = y;
    invalidate();
    itemsChanged();
    if (getParent() != null)
      getParent().validate();
  }

  public double getZoomX() { return _zoomX; }
  public double getZoomY() { return _zoomY; }

  public void setJLECanvasSize(double width, double height)
  {
    _content.setItemSize(width, height);
    invalidate();
  }

  /** Maps engine units of the content item to device pixels. */
  public AffineTransform getContentTransform()
  {
    AffineTransform t = new AffineTransform();
    t.scale(_zoomX / _unitsX, _zoomY / _unitsY);
    return t;
  }

  public Point2D deviceToContent(int x, int y)
  {
    return new Point2D.Double(x * _unitsX / _zoomX, y * _unitsY / _zoomY);
  }

  public Rectangle contentToDevice(Rectangle2D r)
  {
    return getContentTransform().createTransformedShape(r).getBounds();
  }

  public Dimension getPreferredSize()
  {
    Rectangle r = contentToDevice(_content.getItemBounds());
    return new Dimension(r.x + r.width, r.y + r.height);
  }

  /** The topmost item at (x, y) in content units, or null where only the content item is. */
  public LayoutItem getItemAt(double x, double y)
  {
    LayoutItem hit = _content.getHitItem(x, y);
    return hit == _content ? null : hit;
  }

  /** Scrolls the enclosing viewport so that the items' bounds are centered. */
  public void centerOnItems(LayoutItem[] items)
  {
    if (items == null || items.length == 0)
      return;
    Rectangle2D u = null;
    for (int i = 0; i < items.length; i++)
    {
      Rectangle2D b = absoluteBounds(items[i]);
      u = (u == null) ? b : u.createUnion(b);
    }
    Rectangle r = contentToDevice(u);
    JViewport vp = (JViewport)SwingUtilities.getAncestorOfClass(JViewport.class, this);
    if (vp == null)
      return;
    Dimension ext = vp.getExtentSize();
    int x = Math.max(0, Math.min(r.x + r.width / 2 - ext.width / 2, getWidth() - ext.width));
    int y = Math.max(0, Math.min(r.y + r.height / 2 - ext.height / 2, getHeight() - ext.height));
    vp.setViewPosition(new java.awt.Point(x, y));
  }

  /** The item's bounds in content units. */
  public static Rectangle2D absoluteBounds(LayoutItem item)
  {
    Rectangle2D r = item.getItemBounds();
    for (LayoutItem p = item.getItemParent(); p != null && p.getItemParent() != null; p = p.getItemParent())
    {
      Point2D o = p.getItemLocation();
      r.setRect(r.getX() + o.getX(), r.getY() + o.getY(), r.getWidth(), r.getHeight());
    }
    return r;
  }

  // ---- tools

  public void setTool(LayoutTool tool)
  {
    if (tool == null)
      tool = _defaultTool;
    LayoutTool old = _tool;
    if (old == tool)
      return;
    if (old != null)
      old.drop();
    _tool = tool;
    if (tool != null)
      tool.pickup(this, this);
    firePropertyChange(TOOL_PROPERTY_KEY, old, tool);
    repaint();
  }

  public LayoutTool getTool() { return _tool; }
  public void setDefaultTool(LayoutTool tool) { _defaultTool = tool; }
  public LayoutTool getDefaultTool() { return _defaultTool; }

  public void setSecondaryTool(LayoutTool tool)
  {
    if (_secondaryTool != null)
      _secondaryTool.drop();
    _secondaryTool = tool;
    if (tool != null)
      tool.pickup(this, this);
  }

  public LayoutTool getSecondaryTool() { return _secondaryTool; }

  // ---- undo

  public void setUndoManager(UndoManager m) { _undoManager = m; }
  public UndoManager getUndoManager() { return _undoManager; }
  public void addUndoableEditListener(UndoableEditListener l) { _undoListeners.add(l); }
  public void removeUndoableEditListener(UndoableEditListener l) { _undoListeners.remove(l); }

  /** Records the edit with the undo manager and tells the listeners. */
  public void processUndoableEditEvent(UndoableEditEvent e)
  {
    if (_undoManager != null)
      _undoManager.undoableEditHappened(e);
    Object[] ls = _undoListeners.toArray();
    for (int i = 0; i < ls.length; i++)
      ((UndoableEditListener)ls[i]).undoableEditHappened(e);
  }

  // ---- events

  public void addJLEEventListener(JLEEventListener l) { if (!_jleListeners.contains(l)) _jleListeners.add(l); }
  public void removeJLEEventListener(JLEEventListener l) { _jleListeners.remove(l); }

  protected void processMouseEvent(MouseEvent e)
  {
    if (e.getID() == MouseEvent.MOUSE_PRESSED)
      requestFocus();
    processJLEEvent(toJLE(e));
    super.processMouseEvent(e);
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    processJLEEvent(toJLE(e));
    super.processMouseMotionEvent(e);
  }

  protected void processKeyEvent(KeyEvent e)
  {
    JLEEvent j = new JLEEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar());
    processJLEEvent(j);
    if (j.isConsumed())
      e.consume();
    super.processKeyEvent(e);
  }

  protected void processFocusEvent(FocusEvent e)
  {
    processJLEEvent(new JLEEvent(this, e.getID(), System.currentTimeMillis(), 0, 0, 0, 0));
    super.processFocusEvent(e);
  }

  private JLEEvent toJLE(MouseEvent e)
  {
    Point2D p = deviceToContent(e.getX(), e.getY());
    return new JLEEvent(this, e.getID(), e.getWhen(), e.getModifiers(), p.getX(), p.getY(), e.getClickCount());
  }

  /** Hands the event to the listening tools and listeners, in the order they started listening. */
  public void processJLEEvent(JLEEvent e)
  {
    Object[] ls = _jleListeners.toArray();
    for (int i = 0; i < ls.length && !e.isConsumed(); i++)
    {
      JLEEventListener l = (JLEEventListener)ls[i];
      switch (e.getID())
      {
        case MouseEvent.MOUSE_PRESSED: l.mousePressed(e); break;
        case MouseEvent.MOUSE_RELEASED: l.mouseReleased(e); break;
        case MouseEvent.MOUSE_CLICKED: l.mouseClicked(e); break;
        case MouseEvent.MOUSE_ENTERED: l.mouseEntered(e); break;
        case MouseEvent.MOUSE_EXITED: l.mouseExited(e); break;
        case MouseEvent.MOUSE_DRAGGED: l.mouseDragged(e); break;
        case MouseEvent.MOUSE_MOVED: l.mouseMoved(e); break;
        case KeyEvent.KEY_PRESSED: l.keyPressed(e); break;
        case KeyEvent.KEY_RELEASED: l.keyReleased(e); break;
        case KeyEvent.KEY_TYPED: l.keyTyped(e); break;
        case FocusEvent.FOCUS_GAINED: l.focusGained(e); break;
        case FocusEvent.FOCUS_LOST: l.focusLost(e); break;
        default: break;
      }
    }
  }

  // ---- focus traversal among items

  /** The item after start in its parent (or its first child), or null at the end. */
  public LayoutItem getFocusNext(LayoutItem start, boolean traverseChildren)
  {
    if (start == null)
      return _content.getItemCount() > 0 ? _content.getItem(0) : null;
    if (traverseChildren && start.getItemCount() > 0)
      return start.getItem(0);
    for (LayoutItem it = start; it != null && it.getItemParent() != null; it = it.getItemParent())
    {
      LayoutItem p = it.getItemParent();
      int i = indexOf(p, it);
      if (i >= 0 && i + 1 < p.getItemCount())
        return p.getItem(i + 1);
    }
    return null;
  }

  public LayoutItem getFocusPrevious(LayoutItem start, boolean traverseChildren)
  {
    if (start == null || start.getItemParent() == null)
      return null;
    LayoutItem p = start.getItemParent();
    int i = indexOf(p, start);
    if (i > 0)
    {
      LayoutItem prev = p.getItem(i - 1);
      while (traverseChildren && prev.getItemCount() > 0)
        prev = prev.getItem(prev.getItemCount() - 1);
      return prev;
    }
    return p == _content ? null : p;
  }

  private static int indexOf(LayoutItem parent, LayoutItem child)
  {
    for (int i = 0; i < parent.getItemCount(); i++)
      if (parent.getItem(i) == child)
        return i;
    return -1;
  }

  // ---- hosting the items' components

  /** Called when items are added, removed, moved or resized: places their components and repaints. */
  public void itemsChanged()
  {
    // items may be loaded on another thread than the one that lays the canvas out
    synchronized (getTreeLock())
    {
      placeAndPrune();
    }
    repaint();
  }

  private void placeAndPrune()
  {
    Set seen = new HashSet();
    placeComponents(_content, getContentTransform(), seen);
    List stale = new ArrayList(_hosted);
    stale.removeAll(seen);
    _hosted.clear();
    _hosted.addAll(seen);
    // removing a component can move the focus, whose listeners may come back here
    for (Iterator it = stale.iterator(); it.hasNext(); )
    {
      Component c = (Component)it.next();
      if (c.getParent() != null && !_hosted.contains(c))
        c.getParent().remove(c);
    }
  }

  private void placeComponents(LayoutItem item, AffineTransform t, Set seen)
  {
    for (int i = 0; i < item.getItemCount(); i++)
    {
      LayoutItem child = item.getItem(i);
      if (!child.isItemVisible())
        continue;
      if (child instanceof ComponentItem)
      {
        Component c = ((ComponentItem)child).getComponent();
        Container host = hostFor(c);
        if (c.getParent() != host)
          host.add(c);
        Rectangle r = t.createTransformedShape(child.getItemBounds()).getBounds();
        Point o = hostOrigin(host);
        c.setBounds(r.x - o.x, r.y - o.y, r.width, r.height);
        seen.add(c);
      }
      if (child instanceof BaseContainer)
        placeComponents(child, ((BaseContainer)child).getChildTransform(t), seen);
    }
  }

  private static class Point extends java.awt.Point
  {
    Point(int x, int y) { super(x, y); }
  }

  private Point hostOrigin(Container host)
  {
    return host == this ? new Point(0, 0) : new Point(host.getX(), host.getY());
  }

  /** The container a component lives in: the one registered for its class, else the canvas. */
  private Container hostFor(Component c)
  {
    Class hostClass = CompContainerFactory.getCompContainerClass(c.getClass());
    if (hostClass == null)
      return this;
    Container host = (Container)_hosts.get(hostClass);
    if (host == null)
    {
      try
      {
        host = (Container)hostClass.newInstance();
      }
      catch (Exception e)
      {
        return this;
      }
      host.setLayout(null);
      add(host);
      _hosts.put(hostClass, host);
    }
    host.setBounds(0, 0, Math.max(getWidth(), getPreferredSize().width), Math.max(getHeight(), getPreferredSize().height));
    return host;
  }

  public void doLayout()
  {
    itemsChanged();
  }

  // ---- painting

  /** Paints the items; the hosted components are painted over them, then the tools. */
  protected void paintInterior(Graphics g)
  {
    g.setColor(getForeground() == null ? Color.black : getForeground());
    _content.paintItem(g, getContentTransform());
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    g.setColor(Color.black);
    if (_secondaryTool != null)
      _secondaryTool.paintTool(g);
    if (_tool != null)
      _tool.paintTool(g);
  }

  public void update(Graphics g)
  {
    paint(g);
  }

  /** Whether anyone listens for the undoable edits of this canvas. */
  public boolean hasUndoableEditListeners() { return !_undoListeners.isEmpty(); }

  private LayoutItem _focusedItem;

  /** The size of the content item, in engine units. */
  public oracle.bali.jle.geom.Dimension2D getJLECanvasSize() { return _content.getItemSize(); }

  private javax.swing.JViewport viewport()
  {
    return (javax.swing.JViewport)javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JViewport.class, this);
  }

  /** The content point, in engine units, at the top left of the visible part of the canvas. */
  public Point2D getViewportLocation()
  {
    javax.swing.JViewport v = viewport();
    java.awt.Point p = v == null ? new java.awt.Point() : v.getViewPosition();
    return deviceToContent(p.x, p.y);
  }

  /** Scrolls so that the content point (x, y), in engine units, is at the top left of the visible part. */
  public void setViewportLocation(double x, double y)
  {
    javax.swing.JViewport v = viewport();
    if (v == null)
      return;
    Rectangle r = contentToDevice(new Rectangle2D.Double(x, y, 0, 0));
    v.setViewPosition(new java.awt.Point(Math.max(r.x, 0), Math.max(r.y, 0)));
  }

  /** The size of the visible part of the canvas, in engine units. */
  public oracle.bali.jle.geom.Dimension2D getViewportSize()
  {
    javax.swing.JViewport v = viewport();
    Dimension d = v == null ? getSize() : v.getExtentSize();
    Point2D p = deviceToContent(d.width, d.height);
    return new oracle.bali.jle.geom.Dimension2D.Double(p.getX(), p.getY());
  }

  /** Moves the item focus: the old item hears FOCUS_LOST, the new one FOCUS_GAINED. */
  public void setFocusedItem(LayoutItem item)
  {
    LayoutItem old = _focusedItem;
    if (old == item)
      return;
    _focusedItem = item;
    if (old instanceof oracle.bali.jle.item.BaseItem)
      oracle.bali.jle.item.BaseItem.fireFocus((oracle.bali.jle.item.BaseItem)old,
        new JLEEvent(this, FocusEvent.FOCUS_LOST, System.currentTimeMillis(), 0, 0, 0, 0));
    if (item instanceof oracle.bali.jle.item.BaseItem)
      oracle.bali.jle.item.BaseItem.fireFocus((oracle.bali.jle.item.BaseItem)item,
        new JLEEvent(this, FocusEvent.FOCUS_GAINED, System.currentTimeMillis(), 0, 0, 0, 0));
  }

  public LayoutItem getFocusedItem() { return _focusedItem; }
}
