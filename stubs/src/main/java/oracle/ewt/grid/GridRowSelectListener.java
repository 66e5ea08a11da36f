// Stand-in for oracle.ewt.grid.GridRowSelectListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import java.util.EventListener;

/** Told as grid rows are selected and deselected. */
public interface GridRowSelectListener extends EventListener
{
  public void rowSelecting(GridEvent event);

  public void rowSelected(GridEvent event);

  public void rowDeselecting(GridEvent event);

  public void rowDeselected(GridEvent event);
}
