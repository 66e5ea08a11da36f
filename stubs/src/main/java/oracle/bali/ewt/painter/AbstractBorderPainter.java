// Stand-in for the outside UI toolkit's oracle.bali.ewt.painter.AbstractBorderPainter: a painter that draws a border and
// keeps its insets; subclasses give the insets and paint the border.
// Written from its callers, on Swing.
package oracle.bali.ewt.painter;

import java.awt.Graphics;

import oracle.bali.ewt.util.ImmInsets;

public abstract class AbstractBorderPainter extends AbstractPainter
{
    /** The insets that the border takes from the cell. */
    public ImmInsets getOwnInsets(PaintContext context)
    {
        return new ImmInsets(0, 0, 0, 0);
    }

    public ImmInsets getInsets(PaintContext context)
    {
        return getOwnInsets(context);
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
        paintBorder(context, g, x, y, width, height);
    }

    protected abstract void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height);
}
