// Stand-in for oracle.ewt.painter.FixedColorPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Color;

/** Paints what it wraps in a fixed foreground colour. */
public class FixedColorPainter extends AbstractWrappingPainter
{
  private final Color _color;

  public FixedColorPainter(Painter wrapped, Color color)
  {
    super(wrapped);
    _color = color;
  }

  public void paint(final PaintContext context, java.awt.Graphics g, int x, int y, int width, int height)
  {
    getWrappedPainter().paint(new PaintContextProxy()
    {
      protected PaintContext getPaintContext()
      {
        return context;
      }

      public Color getPaintForeground()
      {
        return _color;
      }
    }, g, x, y, width, height);
  }
}
