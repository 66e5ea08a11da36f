// Stand-in for oracle.ewt.table.TableCellSelectAdapter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

/** A table cell select listener that does nothing; subclasses override what they need. */
public class TableCellSelectAdapter implements TableCellSelectListener
{
  public void cellSelecting(TableEvent event) {}
  public void cellSelected(TableEvent event) {}
  public void cellDeselecting(TableEvent event) {}
  public void cellDeselected(TableEvent event) {}
}
