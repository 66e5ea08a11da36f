// Stand-in for oracle.bali.jle.item.GridPainter, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Paints grid dots over an item's background every dx by dy engine units.
package oracle.bali.jle.item;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import oracle.bali.jle.geom.AffineTransform;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

public class GridPainter implements Painter, BaseItem.DevicePainter
{
  private final double _dx, _dy;

  public GridPainter(double dx, double dy) { _dx = dx; _dy = dy; }

  public void paintItemBackground(BaseItem item, Graphics g, AffineTransform t)
  {
    Rectangle r = item.getDeviceRect(t);
    Point2D step = t.deltaTransform(new Point2D.Double(_dx, _dy), null);
    double sx = Math.abs(step.getX()), sy = Math.abs(step.getY());
    if (sx < 2 || sy < 2)
      return;
    Color old = g.getColor();
    g.setColor(Color.gray);
    for (double y = r.y; y < r.y + r.height; y += sy)
      for (double x = r.x; x < r.x + r.width; x += sx)
        g.drawLine((int)x, (int)y, (int)x, (int)y);
    g.setColor(old);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) { }
  public Dimension getMinimumSize(PaintContext context) { return new Dimension(); }
  public Dimension getPreferredSize(PaintContext context) { return new Dimension(); }
  public Dimension getMaximumSize(PaintContext context) { return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE); }
  public ImmInsets getInsets(PaintContext context) { return new ImmInsets(0, 0, 0, 0); }
  public boolean isTransparent(PaintContext context) { return true; }
  public int getRepaintFlags(PaintContext context) { return REPAINT_NONE; }
}
