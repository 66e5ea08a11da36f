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

  protected void setContent(Container content)
  {
    if (_content != null)
      remove(_content);
    _content = content;
    if (content != null)
      add(content, BorderLayout.CENTER);
    invalidate();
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
