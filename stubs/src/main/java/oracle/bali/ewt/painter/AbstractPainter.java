// Stand-in for the outside UI toolkit's oracle.bali.ewt.painter.AbstractPainter: base of painters.
// Written from its callers, on Swing.
package oracle.bali.ewt.painter;

import java.awt.Dimension;

public abstract class AbstractPainter implements Painter
{
    public Dimension getPreferredSize(PaintContext context)
    {
        return getMinimumSize(context);
    }

    public Dimension getMinimumSize(PaintContext context)
    {
        return new Dimension(0, 0);
    }

    public int getRepaintFlags(PaintContext context)
    {
        return 0;
    }
}
