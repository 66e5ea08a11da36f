// Stand-in for oracle.ewt.toolBar.ToolBarSeparator, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/** A thin line between groups of tool bar buttons (a gap when not drawn). */
public class ToolBarSeparator extends ToolBarBaseItem
{
  private final boolean _drawLine;

  public ToolBarSeparator(boolean drawLine)
  {
    _drawLine = drawLine;
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(8, 20);
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    if (_drawLine)
    {
      g.setColor(Color.gray);
      g.drawLine(getWidth() / 2, 2, getWidth() / 2, getHeight() - 3);
    }
  }
}
