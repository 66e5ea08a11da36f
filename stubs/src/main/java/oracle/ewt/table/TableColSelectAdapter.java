// Stand-in for oracle.ewt.table.TableColSelectAdapter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

/** A table column select listener that does nothing; subclasses override what they need. */
public class TableColSelectAdapter implements TableColSelectListener
{
  public void columnSelecting(TableEvent event) {}
  public void columnSelected(TableEvent event) {}
  public void columnDeselecting(TableEvent event) {}
  public void columnDeselected(TableEvent event) {}
}
