// Stand-in for the outside UI toolkit's oracle.bali.ewt.painter.TextPainter: paints the text of the paint data in the
// font, colour and horizontal justification of the cell's appearance, cut to the width.
// Written from its callers, on Swing.
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.SwingConstants;

import oracle.bali.ewt.graphics.Appearance;

public class TextPainter extends AbstractPainter
{
    private Object m_dataKey = "Data";

    public TextPainter()
    {
    }

    public Object getDataKey()
    {
        return m_dataKey;
    }

    public void setDataKey(Object key)
    {
        m_dataKey = key;
    }

    /** The text to paint: the paint data under the data key, as a string. */
    protected String getStringData(PaintContext context)
    {
        Object o = context.getPaintData(getDataKey());
        return o == null ? "" : o.toString();
    }

    protected Font getFont(PaintContext context)
    {
        Object a = context.getPaintData("Appearance");
        if (a instanceof Appearance && ((Appearance)a).getFont() != null)
            return ((Appearance)a).getFont();
        Font f = context.getPaintFont();
        return f != null ? f : new Font("Dialog", Font.PLAIN, 12);
    }

    /** How the text lies in the width: 0 left, 0.5 centre, 1 right, from the appearance. */
    protected float getAlignmentX(PaintContext context)
    {
        Object a = context.getPaintData("Appearance");
        int j = a instanceof Appearance ? ((Appearance)a).getHorizontalJustify() : -1;
        if (j == SwingConstants.CENTER)
            return 0.5f;
        if (j == SwingConstants.RIGHT || j == SwingConstants.TRAILING)
            return 1f;
        return 0f;
    }

    public Dimension getMinimumSize(PaintContext context)
    {
        FontMetrics fm = context.getComponent().getFontMetrics(getFont(context));
        return new Dimension(fm.stringWidth(getStringData(context)) + 4, fm.getHeight() + 2);
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
        Font f = getFont(context);
        g.setFont(f);
        FontMetrics fm = g.getFontMetrics(f);
        int ty = y + (int)((height - fm.getHeight()) * context.getInteriorAlignmentY()) + fm.getAscent();
        paintText(context, g, fm, getStringData(context), x + 2, ty, width - 4, getAlignmentX(context), -1);
    }

    /**
     * Paints the text at the base line y within the available width, cut with "..." when it is
     * too wide.
     * @return the width painted
     */
    protected int paintText(PaintContext context, Graphics g, FontMetrics metrics, String text, int x, int y,
                            int availableWidth, float alignmentX, int mnemonicIndex)
    {
        String s = text == null ? "" : text;
        if (metrics.stringWidth(s) > availableWidth)
        {
            while (s.length() > 0 && metrics.stringWidth(s + "...") > availableWidth)
                s = s.substring(0, s.length() - 1);
            s = s + "...";
        }
        int w = metrics.stringWidth(s);
        int tx = x + (int)((availableWidth - w) * alignmentX);
        g.drawString(s, tx, y);
        return w;
    }
}
