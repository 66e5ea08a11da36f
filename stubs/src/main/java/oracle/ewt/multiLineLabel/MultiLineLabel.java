// Stand-in for oracle.ewt.multiLineLabel.MultiLineLabel, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.multiLineLabel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.textWrapper.NoWrapper;
import oracle.ewt.textWrapper.TextWrapper;

/** Text over several lines, broken at newlines and by a text wrapper to fit the width. */
public class MultiLineLabel extends LWComponent
{
  public static final int LEFT = 0;
  public static final int CENTER = 1;
  public static final int RIGHT = 2;

  private String _text;
  private TextWrapper _wrapper;
  private int _alignment = LEFT;

  public MultiLineLabel()
  {
    this("");
  }

  public MultiLineLabel(String text)
  {
    this(NoWrapper.getTextWrapper(), text);
  }

  public MultiLineLabel(TextWrapper wrapper, String text)
  {
    _wrapper = (wrapper == null) ? NoWrapper.getTextWrapper() : wrapper;
    _text = text;
  }

  public String getText()
  {
    return _text;
  }

  public void setText(String text)
  {
    _text = text;
    invalidate();
    repaint();
  }

  public void setTextWrapper(TextWrapper wrapper)
  {
    _wrapper = (wrapper == null) ? NoWrapper.getTextWrapper() : wrapper;
    invalidate();
    repaint();
  }

  public void setAlignment(int alignment)
  {
    _alignment = alignment;
    repaint();
  }

  private String[] _lines(FontMetrics fm, int width)
  {
    return _wrapper.wrap(_text == null ? "" : _text, fm, width);
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(getPaintContext().getPaintFont());
    int width = (getWidth() > 0 && !_wrappingLocked && !(_wrapper instanceof NoWrapper)) ? getWidth() - 4 : Integer.MAX_VALUE;
    if ((width == Integer.MAX_VALUE || _wrappingLocked) && _wrapWidth > 0 && !(_wrapper instanceof NoWrapper))
      width = _wrapWidth;
    String[] lines = _lines(fm, width);
    int w = 0;
    for (int i = 0; i < lines.length; i++)
      w = Math.max(w, fm.stringWidth(lines[i]));
    if (width != Integer.MAX_VALUE)
      w = Math.min(w, width);
    return new Dimension(w + 4, lines.length * fm.getHeight() + 2);
  }

  public Dimension getMinimumSize()
  {
    FontMetrics fm = getFontMetrics(getPaintContext().getPaintFont());
    return new Dimension(10, fm.getHeight() + 2);
  }

  public void paintInterior(Graphics g)
  {
    g.setFont(getPaintContext().getPaintFont());
    g.setColor(getPaintContext().getPaintForeground());
    FontMetrics fm = g.getFontMetrics();
    String[] lines = _lines(fm, getWidth() - 4);
    int y = 1 + fm.getAscent();
    for (int i = 0; i < lines.length; i++, y += fm.getHeight())
    {
      int w = fm.stringWidth(lines[i]);
      int x = (_alignment == CENTER) ? (getWidth() - w) / 2 : (_alignment == RIGHT) ? getWidth() - w - 2 : 2;
      g.drawString(lines[i], x, y);
    }
  }

  private int _wrapWidth = -1;
  private boolean _wrappingLocked = true;

  /** The width lines are wrapped at when the label has no width of its own yet. */
  public void setWrapWidth(int width)
  {
    _wrapWidth = width;
    invalidate();
  }

  public int getWrapWidth()
  {
    return _wrapWidth;
  }

  /** Unlocked, the label wraps at its current width rather than the wrap width. */
  public void setWrappingLocked(boolean locked)
  {
    _wrappingLocked = locked;
    invalidate();
  }

  /** The width-to-height ratio the label prefers when it has no width of its own. */
  public void setPreferredAspectRatio(float ratio)
  {
    FontMetrics fm = getFontMetrics(getPaintContext().getPaintFont());
    int chars = (_text == null) ? 0 : _text.length();
    int area = Math.max(1, chars * fm.charWidth('m') * fm.getHeight());
    setWrapWidth((int)Math.sqrt(area * Math.max(0.1f, ratio)));
  }
}
