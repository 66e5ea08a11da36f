// Stand-in for oracle.ewt.painter.FormatPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.text.Format;

/** Paints the context's data as text through a java.text.Format. */
public class FormatPainter extends TruncatingTextPainter
{
  private Format _format;

  public FormatPainter(Format format)
  {
    _format = format;
  }

  public Format getFormat()
  {
    return _format;
  }

  protected String getStringData(PaintContext context)
  {
    Object o = getData(context);
    if (o == null)
      return null;
    return (_format == null) ? o.toString() : _format.format(o);
  }
}
