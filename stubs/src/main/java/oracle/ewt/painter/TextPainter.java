// Stand-in for oracle.ewt.painter.TextPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/** Paints the context's LABEL_KEY data as one line of text in the paint font and foreground. */
public class TextPainter extends AbstractPainter
{
  protected String getText(PaintContext context)
  {
    Object o = context.getPaintData(PaintContext.LABEL_KEY);
    return (o == null) ? null : o.toString();
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    String text = getText(context);
    if (text == null)
      return;
    g.setFont(context.getPaintFont());
    g.setColor(context.getPaintForeground());
    FontMetrics fm = context.getFontMetrics(context.getPaintFont());
    int tx = x + (int)((width - fm.stringWidth(text)) * context.getInteriorAlignmentX());
    g.drawString(text, Math.max(x, tx), y + (height - fm.getHeight()) / 2 + fm.getAscent());
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    String text = getText(context);
    FontMetrics fm = context.getFontMetrics(context.getPaintFont());
    return new Dimension((text == null) ? 0 : fm.stringWidth(text), fm.getHeight());
  }

  public int getRepaintFlags(PaintContext context)
  {
    return REPAINT_DATA | REPAINT_FONT | REPAINT_COLORS;
  }
}
