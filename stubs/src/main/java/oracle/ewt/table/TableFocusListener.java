// Stand-in for oracle.ewt.table.TableFocusListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

import java.util.EventListener;

/** Told of table events of one kind. */
public interface TableFocusListener extends EventListener
{
  public void focusCellChanging(TableEvent event);
  public void focusCellChanged(TableEvent event);
}
