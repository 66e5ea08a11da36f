// Stand-in for oracle.ewt.lwAWT.LWLabel, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/** A one-line text label, painted by this component. */
public class LWLabel extends LWComponent
{
  public static final int LEFT = 0;
  public static final int CENTER = 1;
  public static final int RIGHT = 2;

  private String _text;
  private int _alignment;
  private Component _labelFor;
  private Image _image;

  public LWLabel()
  {
    this("");
  }

  public LWLabel(String text)
  {
    this(text, LEFT);
  }

  public LWLabel(String text, int alignment)
  {
    _text = text;
    _alignment = alignment;
  }

  public LWLabel(Image image)
  {
    this("");
    _image = image;
  }

  public String getText()
  {
    return _text;
  }

  public void setText(String text)
  {
    _text = text;
    // Off the event thread (a tool tip filled in by a thread that holds its own locks) the new
    // layout is left to the event thread, which may be painting under the component tree lock.
    if (!java.awt.EventQueue.isDispatchThread())
    {
      java.awt.EventQueue.invokeLater(new Runnable()
      {
        public void run()
        {
          invalidate();
          repaint();
        }
      });
      return;
    }
    invalidate();
    repaint();
  }

  public int getAlignment()
  {
    return _alignment;
  }

  public void setAlignment(int alignment)
  {
    _alignment = alignment;
    repaint();
  }

  public Image getImage()
  {
    return _image;
  }

  public void setImage(Image image)
  {
    _image = image;
    invalidate();
    repaint();
  }

  /** The component this label names (for accessibility and mnemonics). */
  public void setLabelFor(Component c)
  {
    _labelFor = c;
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(getPaintContext().getPaintFont());
    int w = (_text == null) ? 0 : fm.stringWidth(_text);
    int h = fm.getHeight();
    if (_image != null)
    {
      w += _image.getWidth(this) + 2;
      h = Math.max(h, _image.getHeight(this));
    }
    java.awt.Insets i = getInsets();
    return new Dimension(w + 4 + i.left + i.right, h + 2 + i.top + i.bottom);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  protected void paintInterior(Graphics g)
  {
    g.setFont(getPaintContext().getPaintFont());
    g.setColor(isEnabled() ? getPaintContext().getPaintForeground() : java.awt.Color.gray);
    FontMetrics fm = g.getFontMetrics();
    java.awt.Insets i = getInsets();
    int x = i.left + 2;
    if (_image != null)
    {
      g.drawImage(_image, x, (getHeight() - _image.getHeight(this)) / 2, this);
      x += _image.getWidth(this) + 2;
    }
    if (_text == null)
      return;
    int w = fm.stringWidth(_text);
    int avail = getWidth() - i.right - 2;
    if (_alignment == CENTER)
      x = Math.max(x, (getWidth() - w) / 2);
    else if (_alignment == RIGHT)
      x = Math.max(x, avail - w);
    int y = i.top + (getHeight() - i.top - i.bottom - fm.getHeight()) / 2 + fm.getAscent();
    g.drawString(_text, x, y);
  }
}
