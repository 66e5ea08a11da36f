// Stand-in for oracle.ewt.painter.PaintContext, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.ImageObserver;
import java.util.Locale;

import oracle.ewt.UIDefaults;

/** What a Painter paints with: state bits, colours, font, look-and-feel defaults and keyed data. */
public interface PaintContext
{
  public static final int STATE_DISABLED = 0x01;
  public static final int STATE_FOCUSED = 0x04;
  public static final int STATE_ARMED = 0x08;
  public static final int STATE_ROLLOVER = 0x10;
  public static final int STATE_ACTIVE = 0x40;
  public static final int STATE_SELECTED = 0x80;

  public static final Object LABEL_KEY = "label";
  public static final Object IMAGE_KEY = "image";

  public int getPaintState();

  public Object getPaintData(Object key);

  public Color getPaintForeground();

  public Color getPaintBackground();

  public Font getPaintFont();

  public UIDefaults getPaintUIDefaults();

  public ImageObserver getImageObserver();

  public Locale getPaintLocale();

  public int getReadingDirection();

  /** Where content sits across the interior: 0 at the left, 1 at the right. */
  public float getInteriorAlignmentX();

  public java.awt.FontMetrics getFontMetrics(Font font);
}
