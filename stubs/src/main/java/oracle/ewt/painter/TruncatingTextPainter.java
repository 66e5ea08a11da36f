// Stand-in for oracle.ewt.painter.TruncatingTextPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

/** Paints the context's text on one line, cut with "..." where it is too wide. */
public class TruncatingTextPainter extends TextPainter
{
  protected String getStringData(PaintContext context)
  {
    Object o = getData(context);
    return (o == null) ? null : o.toString();
  }

  protected String getPaintText(PaintContext context, Object text, java.awt.FontMetrics fm, int width)
  {
    return (String)super.getPaintText(context, text, fm, width);
  }
}
