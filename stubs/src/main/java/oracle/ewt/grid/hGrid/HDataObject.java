// Stand-in for oracle.ewt.grid.hGrid.HDataObject, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid.hGrid;

/** A value of the tree column of a hierarchical grid, with its depth and whether it has children. */
public class HDataObject
{
  private final Object _data;
  private final int _depth;
  private final boolean _expandable;

  public HDataObject(Object data, int depth, boolean expandable)
  {
    _data = data;
    _depth = depth;
    _expandable = expandable;
  }

  public Object getData()
  {
    return _data;
  }

  public int getDepth()
  {
    return _depth;
  }

  public boolean isExpandable()
  {
    return _expandable;
  }

  public String toString()
  {
    return (_data == null) ? "" : _data.toString();
  }
}
