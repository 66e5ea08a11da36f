// Stand-in for oracle.ewt.grid.AccessibleGrid, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import javax.accessibility.AccessibleContext;

/** Accessibility for a grid's cells: the name of each cell (subclasses give it). */
public class AccessibleGrid
{
  private final Grid _grid;

  public AccessibleGrid(Grid grid)
  {
    _grid = grid;
  }

  public Grid getGrid()
  {
    return _grid;
  }

  public String getAccessibleName(int column, int row)
  {
    Object o = _grid.getDataSource().getData(column, row);
    return (o == null) ? null : o.toString();
  }

  /** Names the grid's focus cell in its accessible context. */
  public void updateFocusCell(int column, int row)
  {
    AccessibleContext ac = _grid.getAccessibleContext();
    if (ac != null)
      ac.setAccessibleName(getAccessibleName(column, row));
  }
}
