// Stand-in for oracle.ewt.popup.AbstractToolTip, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.popup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.lwAWT.LWComponent;

/** A tool tip: a bordered pale panel showing one content component. */
public abstract class AbstractToolTip extends LWComponent
{
  private Component _content;

  public AbstractToolTip()
  {
    super(new BorderLayout());
    setBackground(new Color(255, 255, 225));
  }

  /** Shows the value (what the tool tip is about). */
  public abstract void setToolTipValue(Object value);

  /**
   * The content joins the tip once the tip is displayable (shown): adding a child takes the AWT tree
   * lock, which a thread that builds a tip while holding locks of its own must not wait for.
   */
  protected void setContent(Container content)
  {
    if (_content != null && _content.getParent() == this)
      remove(_content);
    _content = content;
    if (isDisplayable())
    {
      if (content != null)
        add(content, BorderLayout.CENTER);
      invalidate();
    }
  }

  public void addNotify()
  {
    if (_content != null && _content.getParent() != this)
      add(_content, BorderLayout.CENTER);
    super.addNotify();
  }

  public Component getContent()
  {
    return _content;
  }

  public Insets getInsets()
  {
    return new Insets(2, 3, 2, 3);
  }

  public void paintInterior(Graphics g)
  {
    g.setColor(Color.darkGray);
    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
  }
}
