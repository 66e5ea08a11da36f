// Stand-in for oracle.ewt.lwAWT.lwMenu.LWMenuSeparator, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/** A line between groups of menu entries. */
public class LWMenuSeparator extends LWMenuItem
{
  public LWMenuSeparator()
  {
    super(null);
    setEnabled(false);
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(10, 6);
  }

  public void paintInterior(Graphics g)
  {
    g.setColor(Color.gray);
    g.drawLine(2, 2, getWidth() - 3, 2);
    g.setColor(Color.white);
    g.drawLine(2, 3, getWidth() - 3, 3);
  }
}
