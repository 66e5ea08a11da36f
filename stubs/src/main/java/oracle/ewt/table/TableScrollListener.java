// Stand-in for oracle.ewt.table.TableScrollListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

import java.util.EventListener;

/** Told when a table scrolls by rows or columns. */
public interface TableScrollListener extends EventListener
{
  public void rowScrolling(TableEvent event);
  public void rowScrolled(TableEvent event);
  public void columnScrolling(TableEvent event);
  public void columnScrolled(TableEvent event);
}
