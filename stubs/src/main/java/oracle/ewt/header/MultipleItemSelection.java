// Stand-in for oracle.ewt.header.MultipleItemSelection, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.header;

/** A header selection in which any number of items may be selected. */
public class MultipleItemSelection extends NullItemSelection
{
  private final java.util.BitSet _selected = new java.util.BitSet();

  public void setItemSelected(int item, boolean selected)
  {
    _selected.set(item, selected);
  }

  public boolean isItemSelected(int item)
  {
    return _selected.get(item);
  }
}
