// Stand-in for oracle.ewt.painter.FixedTextPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

/** Paints a fixed text, whatever the context's data. */
public class FixedTextPainter extends TextPainter
{
  private final String _text;

  public FixedTextPainter(String text)
  {
    _text = text;
  }

  protected String getStringData(PaintContext context)
  {
    return _text;
  }
}
