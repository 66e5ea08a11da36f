// Stand-in for the outside UI toolkit's oracle.bali.ewt.painter.Painter: an object that paints into a rectangle.
// Written from its callers, on Swing.
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public interface Painter
{
    public Dimension getPreferredSize(PaintContext context);
    public Dimension getMinimumSize(PaintContext context);
    public int getRepaintFlags(PaintContext context);
    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height);
}
