package oracle.dss.gridView;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Locale;

import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.text.WrappedText;

/**
 * A text painter for grid view cells that breaks the text into lines that fit the cell's width
 * (word wrap). Subclasses may move or narrow the wrapped text through getWrappedTextHandle.
 */
public class GridViewWrappingTextPainter extends TextPainter
{
    /** The wrapped lines of a text, and the x and width they are painted at. */
    public static class WrappedTextHandle
    {
        public final int x;
        public final int width;
        public final WrappedText wrappedText;

        public WrappedTextHandle(int x, int width, WrappedText wrappedText)
        {
            this.x = x;
            this.width = width;
            this.wrappedText = wrappedText;
        }
    }

    /** The text broken into lines of at most width. */
    protected WrappedText _getWrappedText(String text, int width, FontMetrics metrics, Locale locale)
    {
        return WrappedText.wrap(text, Math.max(1, width), metrics);
    }

    protected WrappedTextHandle getWrappedTextHandle(String text, int width, FontMetrics metrics, Locale locale,
                                                     PaintContext context, int x)
    {
        return new WrappedTextHandle(x, width, _getWrappedText(text, width, metrics, locale));
    }

    public Dimension getMinimumSize(PaintContext context)
    {
        FontMetrics fm = context.getComponent().getFontMetrics(getFont(context));
        String text = getStringData(context);
        WrappedText w = _getWrappedText(text, Math.max(1, fm.stringWidth(text)), fm, context.getPaintLocale());
        int width = 0;
        for (int i = 0; i < w.getLineCount(); i++)
            width = Math.max(width, fm.stringWidth(w.getLine(i)));
        return new Dimension(width + 4, w.getLineCount() * fm.getHeight() + 2);
    }

    /** Paints the wrapped lines from the base line y down, each aligned in the width. */
    protected int paintText(PaintContext context, Graphics g, FontMetrics metrics, String text, int x, int y,
                            int availableWidth, float alignmentX, int mnemonicIndex)
    {
        WrappedTextHandle h = getWrappedTextHandle(text == null ? "" : text, availableWidth, metrics,
                                                   context.getPaintLocale(), context, x);
        int painted = 0;
        for (int i = 0; i < h.wrappedText.getLineCount(); i++)
        {
            String line = h.wrappedText.getLine(i);
            int w = metrics.stringWidth(line);
            g.drawString(line, h.x + (int)((h.width - w) * alignmentX), y + i * metrics.getHeight());
            painted = Math.max(painted, w);
        }
        return painted;
    }
}
