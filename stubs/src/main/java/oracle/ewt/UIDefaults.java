// Stand-in for oracle.ewt.UIDefaults, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;

import oracle.ewt.graphics.ImageSet;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/** Table of look-and-feel values: colours from the colour scheme, plus painters, fonts and other values put by key. */
public class UIDefaults
{
  private final ColorScheme _scheme;
  private final Hashtable _values = new Hashtable();

  public UIDefaults(ColorScheme scheme)
  {
    _scheme = scheme;
    put("UpScrollPainter", new ArrowPainter(0));
    put("DownScrollPainter", new ArrowPainter(1));
    put("LeftScrollPainter", new ArrowPainter(2));
    put("RightScrollPainter", new ArrowPainter(3));
    put("Tree.openImage", _boxImage(true));
    put("Tree.closedImage", _boxImage(false));
  }

  public Object get(Object key)
  {
    Object value = _values.get(key);
    if (value == null && key instanceof String && _scheme != null)
      value = _scheme.getColor((String)key);
    return value;
  }

  public void put(Object key, Object value)
  {
    if (value == null)
      _values.remove(key);
    else
      _values.put(key, value);
  }

  public Color getColor(Object key)
  {
    Object value = get(key);
    return (value instanceof Color) ? (Color)value : null;
  }

  public Font getFont(Object key)
  {
    Object value = get(key);
    return (value instanceof Font) ? (Font)value : new Font("Dialog", Font.PLAIN, 12);
  }

  public Painter getPainter(Object key)
  {
    Object value = get(key);
    return (value instanceof Painter) ? (Painter)value : null;
  }

  public Image getImage(Object key)
  {
    Object value = get(key);
    return (value instanceof Image) ? (Image)value : null;
  }

  public ImageSet getImageSet(Object key)
  {
    Object value = get(key);
    return (value instanceof ImageSet) ? (ImageSet)value : null;
  }

  /** A 9 by 9 box with a plus (or a minus). */
  private static Image _boxImage(boolean plus)
  {
    java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(9, 9, java.awt.image.BufferedImage.TYPE_INT_ARGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 8, 8);
    g.setColor(Color.gray);
    g.drawRect(0, 0, 8, 8);
    g.setColor(Color.black);
    g.drawLine(2, 4, 6, 4);
    if (plus)
      g.drawLine(4, 2, 4, 6);
    g.dispose();
    return image;
  }

  /** A filled triangle pointing up, down, left or right, in the foreground (grey when disabled). */
  private static class ArrowPainter extends AbstractPainter
  {
    private final int _direction;

    ArrowPainter(int direction)
    {
      _direction = direction;
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
      boolean disabled = (context.getPaintState() & PaintContext.STATE_DISABLED) != 0;
      g.setColor(disabled ? Color.gray : Color.black);
      int s = Math.max(2, Math.min(width, height) / 3);
      int cx = x + width / 2, cy = y + height / 2;
      int[] xs, ys;
      switch (_direction)
      {
        case 0: xs = new int[] { cx - s, cx + s, cx }; ys = new int[] { cy + s / 2, cy + s / 2, cy - s / 2 }; break;
        case 1: xs = new int[] { cx - s, cx + s, cx }; ys = new int[] { cy - s / 2, cy - s / 2, cy + s / 2 }; break;
        case 2: xs = new int[] { cx + s / 2, cx + s / 2, cx - s / 2 }; ys = new int[] { cy - s, cy + s, cy }; break;
        default: xs = new int[] { cx - s / 2, cx - s / 2, cx + s / 2 }; ys = new int[] { cy - s, cy + s, cy }; break;
      }
      g.fillPolygon(xs, ys, 3);
    }

    public Dimension getMinimumSize(PaintContext context)
    {
      return new Dimension(10, 10);
    }
  }
}
