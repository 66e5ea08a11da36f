// Stand-in for oracle.ewt.table.TableResizeAdapter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

/** A table resize listener that does nothing; subclasses override what they need. */
public class TableResizeAdapter implements TableResizeListener
{
  public void columnResizing(TableEvent event) {}
  public void columnResized(TableEvent event) {}
  public void rowResizing(TableEvent event) {}
  public void rowResized(TableEvent event) {}
}
