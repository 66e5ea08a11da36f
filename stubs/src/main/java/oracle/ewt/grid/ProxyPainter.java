// Stand-in for oracle.ewt.grid.ProxyPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.CellPaintContext;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * A grid painter that paints each cell through the painter getPainter gives for it (by default
 * the wrapped painter); the cell and grid come from the cell's paint context.
 */
public class ProxyPainter extends AbstractWrappingPainter
{
  public ProxyPainter()
  {
    super();
  }

  public ProxyPainter(Painter wrapped)
  {
    super(wrapped);
  }

  /** The painter for a cell. */
  public Painter getPainter(Grid grid, int column, int row)
  {
    return getWrappedPainter();
  }

  protected Painter getWrappedPainter(PaintContext context)
  {
    Object grid = context.getPaintData(CellPaintContext.GRID_KEY);
    Object cell = context.getPaintData(CellPaintContext.CELL_KEY);
    if (grid instanceof Grid && cell instanceof Cell)
      return getPainter((Grid)grid, ((Cell)cell).column, ((Cell)cell).row);
    return getWrappedPainter();
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    getWrappedPainter(context).paint(context, g, x, y, width, height);
  }
}
