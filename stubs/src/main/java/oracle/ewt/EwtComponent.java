// Stand-in for oracle.ewt.EwtComponent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.ImageObserver;
import java.util.Locale;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Root of the lightweight components: an AWT Container (so it can hold children) that paints an
 * optional background and border painter, and hands a PaintContext of its own state to painters.
 */
public class EwtComponent extends Container
{
  private Painter _borderPainter;
  private int _freezeCount;
  private boolean _repaintPending;
  private PaintContext _paintContext;

  public void setBorderPainter(Painter painter)
  {
    _borderPainter = painter;
    invalidate();
    repaint();
  }

  public Painter getBorderPainter()
  {
    return _borderPainter;
  }

  public Insets getInsets()
  {
    if (_borderPainter == null)
      return new Insets(0, 0, 0, 0);
    ImmInsets i = _borderPainter.getInsets(getPaintContext());
    return (i == null) ? new Insets(0, 0, 0, 0) : i.toInsets();
  }

  public PaintContext getPaintContext()
  {
    if (_paintContext == null)
      _paintContext = new ComponentPaintContext(this);
    return _paintContext;
  }

  public UIDefaults getUIDefaults()
  {
    return UIManager.getDefaults();
  }

  public void update(Graphics g)
  {
    paint(g);
  }

  public void paint(Graphics g)
  {
    if (isBackgroundSet() && isOpaque())
    {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    if (_borderPainter != null)
      _borderPainter.paint(getPaintContext(), g, 0, 0, getWidth(), getHeight());
    paintInterior(g);
    super.paint(g);
  }

  /** Paints the component's own content, inside the border; children are painted afterwards. */
  protected void paintInterior(Graphics g)
  {
  }

  public boolean isOpaque()
  {
    return isBackgroundSet();
  }

  public void freezeRepaints()
  {
    _freezeCount++;
  }

  public void unfreezeRepaints()
  {
    if (_freezeCount > 0 && --_freezeCount == 0 && _repaintPending)
    {
      _repaintPending = false;
      repaint();
    }
  }

  public boolean areRepaintsFrozen()
  {
    return _freezeCount > 0;
  }

  public void repaint(long tm, int x, int y, int width, int height)
  {
    if (_freezeCount > 0)
      _repaintPending = true;
    else
      super.repaint(tm, x, y, width, height);
  }

  /** State bits of this component for painters. */
  protected int getPaintState()
  {
    int state = isEnabled() ? PaintContext.STATE_ACTIVE : PaintContext.STATE_DISABLED;
    if (hasFocus())
      state |= PaintContext.STATE_FOCUSED;
    return state;
  }

  /** Keyed data for painters; subclasses answer their own keys. */
  protected Object getPaintData(Object key)
  {
    return null;
  }

  private static class ComponentPaintContext implements PaintContext
  {
    private final EwtComponent _c;

    ComponentPaintContext(EwtComponent c)
    {
      _c = c;
    }

    public int getPaintState()
    {
      return _c.getPaintState();
    }

    public Object getPaintData(Object key)
    {
      return _c.getPaintData(key);
    }

    public Color getPaintForeground()
    {
      Color c = _c.getForeground();
      return (c == null) ? getPaintUIDefaults().getColor(LookAndFeel.CONTROL_TEXT) : c;
    }

    public Color getPaintBackground()
    {
      Color c = _c.getBackground();
      return (c == null) ? getPaintUIDefaults().getColor(LookAndFeel.CONTROL) : c;
    }

    public Font getPaintFont()
    {
      Font f = _c.getFont();
      return (f == null) ? new Font("Dialog", Font.PLAIN, 12) : f;
    }

    public UIDefaults getPaintUIDefaults()
    {
      return _c.getUIDefaults();
    }

    public ImageObserver getImageObserver()
    {
      return _c;
    }

    public Locale getPaintLocale()
    {
      try
      {
        return _c.getLocale();
      }
      catch (RuntimeException e)
      {
        return Locale.getDefault();
      }
    }

    public int getReadingDirection()
    {
      return _c.getComponentOrientation().isLeftToRight() ? 1 : 2;
    }
  }
}
