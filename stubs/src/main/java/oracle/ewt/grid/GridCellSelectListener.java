// Stand-in for oracle.ewt.grid.GridCellSelectListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import java.util.EventListener;

/** Told when a grid cell is selected or deselected. */
public interface GridCellSelectListener extends EventListener
{
  public void cellSelecting(GridEvent event);
  public void cellSelected(GridEvent event);
  public void cellDeselecting(GridEvent event);
  public void cellDeselected(GridEvent event);
}
