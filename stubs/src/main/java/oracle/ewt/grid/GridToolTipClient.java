// Stand-in for oracle.ewt.grid.GridToolTipClient, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;

/** Shows a cell's value as its tool tip when shouldDisplay says so (by default when it is a String). */
public class GridToolTipClient implements ToolTipClient
{
  private static final int[] _ALIGNMENTS = { 17, 16, 5, 6, 7, 10, 11, 12 };

  public ToolTipSite getToolTipSite(Component component, int x, int y)
  {
    Grid grid = (Grid)component;
    Cell cell = grid.getCellAt(x, y);
    if (cell == null || !shouldDisplay(grid, cell.column, cell.row))
      return null;
    Point p = new Point(grid.getColumnPosition(cell.column), grid.getRowPosition(cell.row));
    Rectangle bounds = new Rectangle(p.x, p.y, grid.getColumnWidth(cell.column), grid.getRowHeight(cell.row));
    return new ToolTipSite(getCellToolTipValue(grid, cell.column, cell.row), bounds, _ALIGNMENTS, null);
  }

  protected Object getCellToolTipValue(Grid grid, int column, int row)
  {
    return grid.getDataSource().getData(column, row);
  }

  public boolean shouldDisplay(Grid grid, int column, int row)
  {
    return getCellToolTipValue(grid, column, row) instanceof String;
  }
}
