// Stand-in for oracle.ewt.table.TableCellSelectListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

import java.util.EventListener;

/** Told before and after a cell of a table is selected or deselected. */
public interface TableCellSelectListener extends EventListener
{
  public void cellSelecting(TableEvent event);
  public void cellSelected(TableEvent event);
  public void cellDeselecting(TableEvent event);
  public void cellDeselected(TableEvent event);
}
