// Stand-in for oracle.ewt.grid.hGrid.HCellHandler, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid.hGrid;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * The tree column of a hierarchical grid: paints the wrapped painter indented by the row's depth
 * (with the HDataObject's own value as data) and expands or collapses a row clicked on its handle.
 */
public class HCellHandler extends CellInputHandler implements Painter
{
  private static final int _INDENT = 12;
  private final Painter _painter;

  public HCellHandler(Painter painter)
  {
    _painter = painter;
  }

  public Painter getPainter()
  {
    return _painter;
  }

  private static PaintContext unwrap(final PaintContext pc)
  {
    return new PaintContextProxy()
    {
      protected PaintContext getPaintContext()
      {
        return pc;
      }

      public Object getPaintData(Object key)
      {
        Object o = pc.getPaintData(key);
        return (o instanceof HDataObject) ? ((HDataObject)o).getData() : o;
      }
    };
  }

  private static int depth(PaintContext pc)
  {
    Object o = pc.getPaintData(null);
    return (o instanceof HDataObject) ? ((HDataObject)o).getDepth() : 0;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    int indent = depth(context) * _INDENT;
    Object o = context.getPaintData(null);
    if (o instanceof HDataObject && ((HDataObject)o).isExpandable())
    {
      g.setColor(context.getPaintForeground());
      int cy = y + height / 2;
      g.drawRect(x + indent, cy - 4, 8, 8);
      g.drawLine(x + indent + 2, cy, x + indent + 6, cy);
    }
    indent += _INDENT;
    _painter.paint(unwrap(context), g, x + indent, y, Math.max(0, width - indent), height);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Dimension d = _painter.getMinimumSize(unwrap(context));
    return new Dimension(d.width + (depth(context) + 1) * _INDENT, d.height);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    Dimension d = _painter.getPreferredSize(unwrap(context));
    return new Dimension(d.width + (depth(context) + 1) * _INDENT, d.height);
  }

  public Dimension getMaximumSize(PaintContext context)
  {
    return _painter.getMaximumSize(unwrap(context));
  }

  public ImmInsets getInsets(PaintContext context)
  {
    return _painter.getInsets(unwrap(context));
  }

  public boolean isTransparent(PaintContext context)
  {
    return _painter.isTransparent(unwrap(context));
  }

  public int getRepaintFlags(PaintContext context)
  {
    return _painter.getRepaintFlags(unwrap(context));
  }

  /** A click on the handle of a row with children expands or collapses it. */
  public void mouseClicked(MouseEvent e, Grid grid, int column, int row)
  {
    if (!(grid.getDataSource() instanceof HArrayTwoDDataSource) || row < 0)
      return;
    HArrayTwoDDataSource ds = (HArrayTwoDDataSource)grid.getDataSource();
    int ex = ds.getExpandedIndex(row);
    if (ex < 0 || ex + 1 >= ds.getExpandedRowCount() || ds.getParentRow(ex + 1) != ex)
      return;
    if (ds.isRowVisible(ex + 1))
      ds.collapseExpandedRow(ex);
    else
      ds.expandExpandedRow(ex);
  }

  /** A handler that paints the cell data as text. */
  public HCellHandler()
  {
    this(new oracle.ewt.painter.TextPainter());
  }
}
