// Stand-in for oracle.bali.jle.tool.CreateTool, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Creates an item in the layout container under the mouse: by a click (CLICK mode, default size) and/or by
// dragging out its bounds (DRAG mode); the bounds snap to the container's grid.
package oracle.bali.jle.tool;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseContainer;

public abstract class CreateTool extends BaseTool
{
  public static final int CLICK = 1;
  public static final int DRAG = 2;

  private final List _listeners = new ArrayList();
  private int _mode = CLICK | DRAG;
  private double _defaultWidth = 10, _defaultHeight = 1;
  private BaseContainer _container;
  private double _x0, _y0, _x1, _y1;

  public void addCreateToolListener(CreateToolListener l) { _listeners.add(l); }
  public void removeCreateToolListener(CreateToolListener l) { _listeners.remove(l); }
  public void setCreateMode(int mode) { _mode = mode; }
  public int getCreateMode() { return _mode; }

  public void setDefaultSize(double width, double height)
  {
    _defaultWidth = width;
    _defaultHeight = height;
  }

  /** Makes the item, gives it the bounds and adds it to the container; null if none was made. */
  public abstract LayoutItem processCreate(LayoutItem container, Point2D origin, Dimension2D size);

  /** The deepest layout surface at (x, y) in content units, or the content item. */
  protected BaseContainer getLayoutContainerAt(double x, double y)
  {
    JLECanvas c = getCanvas();
    LayoutItem hit = c.getItemAt(x, y);
    for (LayoutItem it = hit; it != null; it = it.getItemParent())
      if (SelectionTool.isSurface(it))
        return (BaseContainer)it;
    return c.getContentItem();
  }

  protected void processMousePressed(JLEEvent e)
  {
    if (getCanvas() == null)
      return;
    _container = getLayoutContainerAt(e.getX(), e.getY());
    _x0 = _x1 = e.getX();
    _y0 = _y1 = e.getY();
  }

  protected void processMouseDragged(JLEEvent e)
  {
    if (_container == null || (_mode & DRAG) == 0)
      return;
    _x1 = e.getX();
    _y1 = e.getY();
    repaintCanvas();
  }

  protected void processMouseReleased(JLEEvent e)
  {
    BaseContainer container = _container;
    _container = null;
    if (container == null)
      return;
    Rectangle2D origin = JLECanvas.absoluteBounds(container);
    double x = Math.min(_x0, _x1), y = Math.min(_y0, _y1);
    double w = Math.abs(_x1 - _x0), h = Math.abs(_y1 - _y0);
    boolean dragged = (_mode & DRAG) != 0 && w > 0 && h > 0;
    if (!dragged)
    {
      if ((_mode & CLICK) == 0)
        return;
      w = _defaultWidth;
      h = _defaultHeight;
    }
    x = container.snapX(x - origin.getX());
    y = container.snapY(y - origin.getY());
    if (dragged)
    {
      w = Math.max(container.snapX(w), 1);
      h = Math.max(container.snapY(h), 1);
    }
    CreateToolEvent before = new CreateToolEvent(this, null);
    fire(before, false);
    if (before.isCancelled())
      return;
    LayoutItem item = processCreate(container, new Point2D.Double(x, y), new Dimension2D.Double(w, h));
    repaintCanvas();
    if (item != null)
      fire(new CreateToolEvent(this, item), true);
  }

  private void fire(CreateToolEvent ev, boolean created)
  {
    Object[] ls = _listeners.toArray();
    for (int i = 0; i < ls.length; i++)
    {
      if (created)
        ((CreateToolListener)ls[i]).itemCreated(ev);
      else
        ((CreateToolListener)ls[i]).itemCreating(ev);
    }
  }

  public void paintTool(Graphics g)
  {
    if (_container == null || _x0 == _x1 || _y0 == _y1)
      return;
    Rectangle r = getCanvas().contentToDevice(new Rectangle2D.Double(Math.min(_x0, _x1), Math.min(_y0, _y1),
                                                                       Math.abs(_x1 - _x0), Math.abs(_y1 - _y0)));
    g.setColor(Color.darkGray);
    g.drawRect(r.x, r.y, r.width, r.height);
  }
}
