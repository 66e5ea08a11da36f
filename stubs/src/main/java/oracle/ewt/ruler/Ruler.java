// Stand-in for oracle.ewt.ruler.Ruler, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// A horizontal or vertical ruler that paints the marks of its style, numbering each period.
package oracle.ewt.ruler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import oracle.ewt.lwAWT.LWComponent;

public class Ruler extends LWComponent
{
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;
  private static final int THICKNESS = 18;

  private final int _orientation;
  private final Component _measured;
  private RulerStyle _style = new RulerStyle(new Tick[] { new Tick(80, 100), new Tick(40, 10) }, 100);

  public Ruler(int orientation, Component measured)
  {
    _orientation = orientation;
    _measured = measured;
    setBackground(new Color(0xEE, 0xEE, 0xEE));
  }

  public void setRulerStyle(RulerStyle style) { _style = style; repaint(); }
  public RulerStyle getRulerStyle() { return _style; }

  public Dimension getPreferredSize()
  {
    Dimension d = _measured == null ? new Dimension() : _measured.getPreferredSize();
    return _orientation == HORIZONTAL ? new Dimension(d.width, THICKNESS) : new Dimension(THICKNESS, d.height);
  }

  protected void paintInterior(Graphics g)
  {
    int len = _orientation == HORIZONTAL ? getWidth() : getHeight();
    int period = Math.max(1, _style.getPeriod());
    Tick[] ticks = _style.getTicks();
    g.setColor(Color.black);
    for (int t = 0; t < ticks.length; t++)
    {
      int step = period * ticks[t].getSpacing() / 100;
      if (step < 2)
        continue;
      int h = THICKNESS * ticks[t].getLength() / 100;
      for (int p = 0; p <= len; p += step)
      {
        if (_orientation == HORIZONTAL)
          g.drawLine(p, THICKNESS - h, p, THICKNESS - 1);
        else
          g.drawLine(THICKNESS - h, p, THICKNESS - 1, p);
      }
    }
    for (int p = period, n = 1; p <= len; p += period, n++)
    {
      if (_orientation == HORIZONTAL)
        g.drawString(String.valueOf(n), p + 2, 10);
      else
        g.drawString(String.valueOf(n), 1, p + 11);
    }
  }

  private int _scrollPosition;

  /** The scroll offset, in pixels, of the view the ruler measures, as that view last set it. */
  public int getScrollPosition() { return _scrollPosition; }

  public void setScrollPosition(int position)
  {
    _scrollPosition = position;
    repaint();
  }
}
