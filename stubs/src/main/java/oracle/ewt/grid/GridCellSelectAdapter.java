// Stand-in for oracle.ewt.grid.GridCellSelectAdapter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

/** A cell select listener that does nothing; subclasses override what they need. */
public class GridCellSelectAdapter implements GridCellSelectListener
{
  public void cellSelecting(GridEvent event) {}
  public void cellSelected(GridEvent event) {}
  public void cellDeselecting(GridEvent event) {}
  public void cellDeselected(GridEvent event) {}
}
