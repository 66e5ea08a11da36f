// Stand-in for oracle.ewt.table.TableMoveListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

import java.util.EventListener;

/** Told of table events of one kind. */
public interface TableMoveListener extends EventListener
{
  public void columnMoving(TableEvent event);
  public void columnMoved(TableEvent event);
  public void rowMoving(TableEvent event);
  public void rowMoved(TableEvent event);
}
