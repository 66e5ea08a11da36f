// Stand-in for oracle.ewt.painter.FixedBorderPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/** Empty space of fixed widths around a wrapped painter. */
public class FixedBorderPainter extends AbstractBorderPainter
{
  private final ImmInsets _insets;
  private boolean _mirror;

  public FixedBorderPainter(Painter wrapped, int top, int left, int bottom, int right)
  {
    super(wrapped);
    _insets = new ImmInsets(top, left, bottom, right);
  }

  /** The flag asks for left and right to be exchanged in right-to-left reading. */
  public FixedBorderPainter(Painter wrapped, int top, int left, int bottom, int right, boolean mirror)
  {
    super(wrapped);
    _insets = new ImmInsets(top, left, bottom, right);
    _mirror = mirror;
  }

  public FixedBorderPainter(int top, int left, int bottom, int right)
  {
    this(null, top, left, bottom, right);
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    if (_mirror && context.getReadingDirection() == 2)
      return new ImmInsets(_insets.top, _insets.right, _insets.bottom, _insets.left);
    return _insets;
  }

  protected void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
  }
}
