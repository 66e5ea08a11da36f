// Stand-in for oracle.ewt.laf.oracle.OracleInsetBorderPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/** A two-pixel 3D border, sunken or raised. */
public class OracleInsetBorderPainter extends AbstractBorderPainter
{
  private static final ImmInsets _INSETS = new ImmInsets(2, 2, 2, 2);
  private final boolean _sunken;

  public OracleInsetBorderPainter(boolean sunken)
  {
    _sunken = sunken;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _INSETS;
  }

  protected void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Color light = Color.white, dark = Color.gray, darker = Color.darkGray;
    g.setColor(_sunken ? dark : light);
    g.drawLine(x, y, x + width - 1, y);
    g.drawLine(x, y, x, y + height - 1);
    g.setColor(_sunken ? light : darker);
    g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
    g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
    g.setColor(_sunken ? darker : dark);
    g.drawLine(x + 1, y + 1, x + width - 2, y + 1);
    g.drawLine(x + 1, y + 1, x + 1, y + height - 2);
  }

  public boolean isTransparent(PaintContext context)
  {
    return true;
  }
}
