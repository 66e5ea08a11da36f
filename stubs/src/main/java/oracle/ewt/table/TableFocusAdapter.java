// Stand-in for oracle.ewt.table.TableFocusAdapter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

/** A table focus listener that does nothing; subclasses override what they need. */
public class TableFocusAdapter implements TableFocusListener
{
  public void focusCellChanging(TableEvent event) {}
  public void focusCellChanged(TableEvent event) {}
}
