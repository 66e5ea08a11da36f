// Stand-in for oracle.ewt.painter.SeparatorBorderPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * An etched separator line along the top (horizontal) or the left side (vertical) of the area,
 * thickness pixels wide, indented by the given amount at both ends.
 */
public class SeparatorBorderPainter extends AbstractBorderPainter
{
  private final int _thickness;
  private final boolean _horizontal;
  private final int _indent;

  public SeparatorBorderPainter(int thickness, boolean horizontal, int indent)
  {
    super(null);
    _thickness = thickness;
    _horizontal = horizontal;
    _indent = indent;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _horizontal ? new ImmInsets(_thickness, 0, 0, 0) : new ImmInsets(0, _thickness, 0, 0);
  }

  protected void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    int half = Math.max(1, _thickness / 2);
    for (int i = 0; i < _thickness; i++)
    {
      g.setColor((i < half) ? Color.gray : Color.white);
      if (_horizontal)
        g.drawLine(x + _indent, y + i, x + width - 1 - _indent, y + i);
      else
        g.drawLine(x + i, y + _indent, x + i, y + height - 1 - _indent);
    }
  }
}
