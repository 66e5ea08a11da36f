// Stand-in for oracle.ewt.table.TableResizeListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

import java.util.EventListener;

/** Told of table events of one kind. */
public interface TableResizeListener extends EventListener
{
  public void columnResizing(TableEvent event);
  public void columnResized(TableEvent event);
  public void rowResizing(TableEvent event);
  public void rowResized(TableEvent event);
}
