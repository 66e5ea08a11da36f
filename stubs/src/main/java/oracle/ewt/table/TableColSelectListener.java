// Stand-in for oracle.ewt.table.TableColSelectListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

import java.util.EventListener;

/** Told before and after a column of a table is selected or deselected. */
public interface TableColSelectListener extends EventListener
{
  public void columnSelecting(TableEvent event);
  public void columnSelected(TableEvent event);
  public void columnDeselecting(TableEvent event);
  public void columnDeselected(TableEvent event);
}
