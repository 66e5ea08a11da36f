// Stand-in for the outside UI toolkit's oracle.bali.ewt.grid.bigCell.BigCellPainter: paints the cells of a grid through
// a wrapped painter, where a big cell (one spanning several cells) may hide the separators inside it.
// Written from its callers, on Swing.
package oracle.bali.ewt.grid.bigCell;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;

public class BigCellPainter extends AbstractPainter
{
    private final Painter m_painter;
    private boolean m_horizontalSeparatorsVisible = true;
    private boolean m_verticalSeparatorsVisible = true;

    public BigCellPainter(Painter painter)
    {
        m_painter = painter;
    }

    public Painter getPainter()                                 {return m_painter;}
    public boolean getHorizontalSeparatorsVisible()             {return m_horizontalSeparatorsVisible;}
    public void setHorizontalSeparatorsVisible(boolean visible) {m_horizontalSeparatorsVisible = visible;}
    public boolean getVerticalSeparatorsVisible()               {return m_verticalSeparatorsVisible;}
    public void setVerticalSeparatorsVisible(boolean visible)   {m_verticalSeparatorsVisible = visible;}

    public Dimension getMinimumSize(PaintContext context)
    {
        return m_painter.getMinimumSize(context);
    }

    public Dimension getPreferredSize(PaintContext context)
    {
        return m_painter.getPreferredSize(context);
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
        m_painter.paint(context, g, x, y, width, height);
    }
}
