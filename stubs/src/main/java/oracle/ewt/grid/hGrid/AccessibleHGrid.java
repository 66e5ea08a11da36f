// Stand-in for oracle.ewt.grid.hGrid.AccessibleHGrid, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid.hGrid;

import oracle.ewt.grid.AccessibleGrid;
import oracle.ewt.grid.Grid;

/** Accessibility for a hierarchical grid: cells of the tree column are named by their value. */
public class AccessibleHGrid extends AccessibleGrid
{
  public AccessibleHGrid(Grid grid)
  {
    super(grid);
  }
}
