// Stand-in for oracle.ewt.painter.WrappingTextPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.textWrapper.WordWrapper;

/** Paints the context's text wrapped at word breaks over as many lines as the height holds. */
public class WrappingTextPainter extends TextPainter
{
  protected String getStringData(PaintContext context)
  {
    Object o = getData(context);
    return (o == null) ? null : o.toString();
  }

  protected String getPaintText(PaintContext context, Object text, FontMetrics fm, int width)
  {
    Object o = super.getPaintText(context, text, fm, width);
    return (o == null) ? "" : o.toString();
  }

  /** Paints one line at baseline-less top y; returns the height used. */
  protected int paintText(PaintContext context, Graphics g, FontMetrics fm, String text, int x, int y,
                          int width, float alignmentX, int alignmentY)
  {
    String t = getPaintText(context, text, fm, width);
    int tw = fm.stringWidth(t);
    int tx = (tw < width) ? x + (int)((width - tw) * alignmentX) : x;
    g.drawString(t, tx, y + fm.getAscent());
    return fm.getHeight();
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    String text = getStringData(context);
    if (text == null)
      return;
    FontMetrics fm = context.getFontMetrics(context.getPaintFont());
    g.setFont(context.getPaintFont());
    g.setColor(context.getPaintForeground());
    String[] lines = WordWrapper.getTextWrapper().wrap(text, fm, width);
    int top = y;
    for (int i = 0; i < lines.length && top < y + height; i++)
      top += paintText(context, g, fm, lines[i], x, top, width, context.getInteriorAlignmentX(), 0);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    String text = getStringData(context);
    FontMetrics fm = context.getFontMetrics(context.getPaintFont());
    return new Dimension((text == null) ? 0 : fm.stringWidth(text), fm.getHeight());
  }
}
