// Stand-in for oracle.ewt.statusBar.StatusBar, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.statusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.lwAWT.LWContainer;

/** A bar of text items along the bottom of a window; a stretchable item takes the room left. */
public class StatusBar extends LWContainer
{
  private final LWContainer _fixed = new LWContainer(new FlowLayout(FlowLayout.RIGHT, 2, 0));

  /** The argument is the number of lines of the bar. */
  public StatusBar(int lines)
  {
    super(new BorderLayout());
    super.addImpl(_fixed, BorderLayout.EAST, -1);
  }

  public void addItem(StatusBarTextItem item)
  {
    if (item.isStretchable())
      super.addImpl(item, BorderLayout.CENTER, -1);
    else
      _fixed.add(item);
    validate();
  }

  public Insets getInsets()
  {
    return new Insets(3, 3, 2, 3);
  }

  public void paintInterior(Graphics g)
  {
    g.setColor(Color.gray);
    g.drawLine(0, 0, getWidth() - 1, 0);
    g.setColor(Color.white);
    g.drawLine(0, 1, getWidth() - 1, 1);
  }
}
