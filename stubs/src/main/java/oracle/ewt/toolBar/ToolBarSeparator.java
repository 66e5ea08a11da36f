// Stand-in for oracle.ewt.toolBar.ToolBarSeparator, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/** A line between groups of tool bar items. */
public class ToolBarSeparator extends ToolBarBaseItem
{
  private final boolean _vertical;

  public ToolBarSeparator(boolean vertical)
  {
    super(-1);
    _vertical = vertical;
  }

  public Dimension getPreferredSize()
  {
    return _vertical ? new Dimension(6, 16) : new Dimension(16, 6);
  }

  public void paintInterior(Graphics g)
  {
    g.setColor(Color.gray);
    if (_vertical)
      g.drawLine(getWidth() / 2, 2, getWidth() / 2, getHeight() - 3);
    else
      g.drawLine(2, getHeight() / 2, getWidth() - 3, getHeight() / 2);
  }
}
