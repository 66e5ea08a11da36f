// Stand-in for oracle.ewt.painter.TextPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/** Paints the context's LABEL_KEY data as one line of text in the paint font and foreground. */
public class TextPainter extends AbstractPainter
{
  protected String getStringData(PaintContext context)
  {
    Object o = context.getPaintData(PaintContext.LABEL_KEY);
    return (o == null) ? null : o.toString();
  }

  /** The text cut to fit the width, ending in "..." when it was cut. */
  protected Object getPaintText(PaintContext context, Object text, FontMetrics fm, int width)
  {
    if (text == null)
      return null;
    String s = text.toString();
    if (fm.stringWidth(s) <= width)
      return s;
    String dots = "...";
    int n = s.length();
    while (n > 0 && fm.stringWidth(s.substring(0, n)) + fm.stringWidth(dots) > width)
      n--;
    return s.substring(0, n) + dots;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    String text = getStringData(context);
    if (text == null)
      return;
    text = (String)getPaintText(context, text, context.getFontMetrics(context.getPaintFont()), width);
    g.setFont(context.getPaintFont());
    g.setColor(context.getPaintForeground());
    FontMetrics fm = context.getFontMetrics(context.getPaintFont());
    int tx = x + (int)((width - fm.stringWidth(text)) * context.getInteriorAlignmentX());
    g.drawString(text, Math.max(x, tx), y + (height - fm.getHeight()) / 2 + fm.getAscent());
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    String text = getStringData(context);
    FontMetrics fm = context.getFontMetrics(context.getPaintFont());
    return new Dimension((text == null) ? 0 : fm.stringWidth(text), fm.getHeight());
  }

  public int getRepaintFlags(PaintContext context)
  {
    return REPAINT_DATA | REPAINT_FONT | REPAINT_COLORS;
  }
}
