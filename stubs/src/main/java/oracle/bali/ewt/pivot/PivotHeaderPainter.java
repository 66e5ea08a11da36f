// Stand-in for the outside UI toolkit's oracle.bali.ewt.pivot.PivotHeaderPainter: the painter of the items of a pivot
// header; it hands the painting to a wrapped painter.
// Written from its callers, on Swing.
package oracle.bali.ewt.pivot;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;

public class PivotHeaderPainter extends AbstractPainter
{
    private final Object m_header;
    private Painter m_painter;

    public PivotHeaderPainter(Object header)
    {
        m_header = header;
    }

    public Object getHeader()
    {
        return m_header;
    }

    public void setPainter(Painter painter)
    {
        m_painter = painter;
    }

    /**
     * @param type the class of painter wanted, or null for the first wrapped painter
     * @return the wrapped painter, or null when there is none of the type
     */
    public Painter getWrappedPainter(Class type)
    {
        if (m_painter == null || type == null || type.isInstance(m_painter))
            return m_painter;
        return null;
    }

    public Dimension getMinimumSize(PaintContext context)
    {
        return m_painter == null ? super.getMinimumSize(context) : m_painter.getMinimumSize(context);
    }

    public Dimension getPreferredSize(PaintContext context)
    {
        return m_painter == null ? super.getPreferredSize(context) : m_painter.getPreferredSize(context);
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
        if (m_painter != null)
            m_painter.paint(context, g, x, y, width, height);
    }
}
