// Stand-in for oracle.ewt.table.TableRowSelectListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

import java.util.EventListener;

/** Told of table events of one kind. */
public interface TableRowSelectListener extends EventListener
{
  public void rowSelecting(TableEvent event);
  public void rowSelected(TableEvent event);
  public void rowDeselecting(TableEvent event);
  public void rowDeselected(TableEvent event);
}
