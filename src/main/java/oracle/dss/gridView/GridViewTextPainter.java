package oracle.dss.gridView;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.NumberFormat;

import oracle.bali.ewt.painter.PaintContext;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Paints the data cells of a grid view: numbers written in the view's locale, the text wrapped
 * when the cell's style asks for word wrap, else on one line cut to the width.
 */
public class GridViewTextPainter extends GridViewWrappingTextPainter
{
    private final GridView m_view;

    public GridViewTextPainter(GridView view)
    {
        m_view = view;
    }

    protected String getStringData(PaintContext context)
    {
        Object o = context.getPaintData(getDataKey());
        if (o instanceof Number)
            return NumberFormat.getInstance(m_view == null ? java.util.Locale.getDefault() : m_view.getLocale()).format(o);
        return o == null ? "" : o.toString();
    }

    private static boolean wrap(PaintContext context)
    {
        Object a = context.getPaintData("Appearance");
        return a instanceof ViewStyle && ((ViewStyle)a).isWordWrapEnabled();
    }

    protected int paintText(PaintContext context, Graphics g, FontMetrics metrics, String text, int x, int y,
                            int availableWidth, float alignmentX, int mnemonicIndex)
    {
        if (wrap(context))
            return super.paintText(context, g, metrics, text, x, y, availableWidth, alignmentX, mnemonicIndex);
        String s = text == null ? "" : text;
        if (metrics.stringWidth(s) > availableWidth)
        {
            while (s.length() > 0 && metrics.stringWidth(s + "...") > availableWidth)
                s = s.substring(0, s.length() - 1);
            s = s + "...";
        }
        int w = metrics.stringWidth(s);
        g.drawString(s, x + (int)((availableWidth - w) * alignmentX), y);
        return w;
    }
}
