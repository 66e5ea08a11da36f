// Stand-in for oracle.ewt.table.TableScrollAdapter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

/** A table scroll listener that does nothing; subclasses override what they need. */
public class TableScrollAdapter implements TableScrollListener
{
  public void rowScrolling(TableEvent event) {}
  public void rowScrolled(TableEvent event) {}
  public void columnScrolling(TableEvent event) {}
  public void columnScrolled(TableEvent event) {}
}
