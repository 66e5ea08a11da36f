// Stand-in for oracle.ewt.painter.DirectionalBorderPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

/** Empty space of given widths around what it wraps; left and right swap in right-to-left reading. */
public class DirectionalBorderPainter extends FixedBorderPainter
{
  public DirectionalBorderPainter(int top, int left, int bottom, int right)
  {
    super(null, top, left, bottom, right, true);
  }

  public DirectionalBorderPainter(Painter wrapped, int top, int left, int bottom, int right)
  {
    super(wrapped, top, left, bottom, right, true);
  }
}
