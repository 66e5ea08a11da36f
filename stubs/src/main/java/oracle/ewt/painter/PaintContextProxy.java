// Stand-in for oracle.ewt.painter.PaintContextProxy, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.ImageObserver;
import java.util.Locale;

import oracle.ewt.UIDefaults;

/** A PaintContext that passes every call to the context getPaintContext() returns; subclasses change some answers. */
public abstract class PaintContextProxy implements PaintContext
{
  protected abstract PaintContext getPaintContext();

  public int getPaintState()
  {
    PaintContext c = getPaintContext();
    return (c == null) ? 0 : c.getPaintState();
  }

  public Object getPaintData(Object key)
  {
    PaintContext c = getPaintContext();
    return (c == null) ? null : c.getPaintData(key);
  }

  public Color getPaintForeground()
  {
    PaintContext c = getPaintContext();
    return (c == null) ? null : c.getPaintForeground();
  }

  public Color getPaintBackground()
  {
    PaintContext c = getPaintContext();
    return (c == null) ? null : c.getPaintBackground();
  }

  public Font getPaintFont()
  {
    PaintContext c = getPaintContext();
    return (c == null) ? null : c.getPaintFont();
  }

  public UIDefaults getPaintUIDefaults()
  {
    PaintContext c = getPaintContext();
    return (c == null) ? oracle.ewt.UIManager.getDefaults() : c.getPaintUIDefaults();
  }

  public ImageObserver getImageObserver()
  {
    PaintContext c = getPaintContext();
    return (c == null) ? null : c.getImageObserver();
  }

  public Locale getPaintLocale()
  {
    PaintContext c = getPaintContext();
    return (c == null) ? Locale.getDefault() : c.getPaintLocale();
  }

  public int getReadingDirection()
  {
    PaintContext c = getPaintContext();
    return (c == null) ? 0 : c.getReadingDirection();
  }

  public float getInteriorAlignmentX()
  {
    PaintContext c = getPaintContext();
    return (c == null) ? 0.0f : c.getInteriorAlignmentX();
  }

  public java.awt.FontMetrics getFontMetrics(Font font)
  {
    PaintContext c = getPaintContext();
    return (c == null) ? java.awt.Toolkit.getDefaultToolkit().getFontMetrics(font) : c.getFontMetrics(font);
  }
}
