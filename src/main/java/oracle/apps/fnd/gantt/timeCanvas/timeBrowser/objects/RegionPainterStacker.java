/*
 * Paints the default painter over the whole area, then the passthrough painter over a
 * sub-rectangle computed from the mode and four limiting values, so the passthrough draws on top.
 * _getInside returns that sub-rectangle relative to the area's origin, and paint shifts it by x
 * and y.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * This class divides the region of another painter, then
 * paints the second painter in the region provided.
 */

public class RegionPainterStacker extends AbstractPainter
{
  public static final String RCS_ID = "$Header: RegionPainterStacker.java 115.6 2002/11/24 00:14:03 dev2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: RegionPainterStacker.java 115.6 2002/11/24 00:14:03 dev2 ship $","oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
  /**
   * Margin mode: x1 and y1 are left and top insets, and x2 and y2 are right and bottom insets,
   * each truncated to int before use.
   */
  public static final int INSETS = 0;
  public static final int RELATIVE_LOCATED = 1;
  public static final int RELATIVE_CORNER = 2;

  public RegionPainterStacker(
      Painter passthrough,
      Painter defaultPainter
  )
  {
    super();
    _passthrough = passthrough;
    _default = defaultPainter;
  }

  public RegionPainterStacker(
      Painter passthrough,
      Painter defaultPainter,
      int mode, double x1, double y1, double x2, double y2)
  {
    super();
    _passthrough = passthrough;
    _default = defaultPainter;
    _mode = mode;
    setLimitingRectangle(x1, y1, x2, y2);
  }

  public void paint(
      PaintContext context,
      Graphics g,
      int x,
      int y,
      int width,
      int height
  )
  {
    Rectangle rect = new Rectangle(x, y, width, height);
    // Only the area's width and height are used here; the result is offset by x and y below.
    // Example: INSETS with margins 5, 2, 5, 2 on a 200-by-40 area gives (5, 2, 190, 36), painted
    // at (x+5, y+2).
    rect = _getInside(rect);

    if (_default != null)
      _default.paint(context, g, x, y, width, height);
    if (_passthrough != null)
      _passthrough.paint(context, g, rect.x + x, rect.y + y, rect.width, rect.height);
  }

  private Rectangle _getInside(Rectangle contain)
  {
    /* case 1: margins specified in pixels */
    if (_mode == INSETS)
    {
      int left = (int)getX1();
      int top = (int)getY1();
      int right = contain.width - (int)getX2();
      int bottom = contain.height - (int)getY2();
      Rectangle rect = new Rectangle(
          left,
          top,
          right-left,
          bottom-top
      );
      return rect;
    }
    /* case 2: relative coords - corner relative */
    else if (_mode == RELATIVE_CORNER)
    {
      // Corner mode: x1 and y1 are fractions that place a corner, and x2 and y2 are a signed width
      // and height from it; a negative value makes the rectangle extend left or up from the
      // corner.
      int left = (int)(contain.width * getX1());
      int top = (int)(contain.height* getY1());
      int width = (int)getX2(); // could be negative here
      int height = (int)getY2();
      // adjust hotspot
      if (width < 0)
      {
        left += width;
        width = -width;
      }
      if (height < 0)
      {
        top += height;
        height = -height;
      }

      Rectangle rect = new Rectangle(
          left,
          top,
          width,
          height
      );
      return rect;
    }
    /* case 3: relative coords - normal */
    else
    {
      // Any mode other than INSETS and RELATIVE_CORNER treats all four values as fractions; the
      // products are truncated, so 0.33 on width 100 gives 33.
      int left = (int)(contain.width * getX1());
      int top = (int)(contain.height * getY1());
      int right = (int)(contain.width * getX2());
      int bottom = (int)(contain.height * getY2());
      Rectangle rect = new Rectangle(
          left,
          top,
          right-left,
          bottom-top
      );
      return rect;
    }
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension (0, 0);
  }

  /**
   * Reports transparent whatever the delegate painters draw.
   */
  public boolean isTransparent(PaintContext context)
  {
    return true;  // fully transparent
  }

  public int getMode()
  {
    return _mode;
  }

  public void setMode(int mode)
  {
    _mode = mode;
  }

  public double getX1()
  {
    return _x1;
  }

  public double getY1()
  {
    return _y1;
  }

  public double getX2()
  {
    return _x2;
  }

  public double getY2()
  {
    return _y2;
  }

  public void setLimitingRectangle(double x1, double y1, double x2, double y2)
  {
    _x1 = x1;
    _x2 = x2;
    _y1 = y1;
    _y2 = y2;
  }

  // private data
  private int _mode;
  private double _x1;
  private double _y1;
  private double _x2;
  private double _y2;
  private Painter _passthrough;
  private Painter _default;

}  /* class */
