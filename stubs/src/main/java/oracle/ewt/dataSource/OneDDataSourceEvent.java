// Stand-in for oracle.ewt.dataSource.OneDDataSourceEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dataSource;

import java.util.EventObject;

/** A change to a range of items of a OneDDataSource. */
public class OneDDataSourceEvent extends EventObject
{
  public static final int ITEMS_ADDED = 2001;
  public static final int ITEMS_REMOVED = 2002;
  public static final int ITEMS_INVALIDATED = 2003;

  private final int _id;
  private final int _start;
  private final int _count;

  public OneDDataSourceEvent(OneDDataSource source, int id, int start, int count)
  {
    super(source);
    _id = id;
    _start = start;
    _count = count;
  }

  public int getID()
  {
    return _id;
  }

  public int getStartIndex()
  {
    return _start;
  }

  public int getItemCount()
  {
    return _count;
  }

  /** Sends this event to the listener method that its id names. */
  public void dispatch(OneDDataSourceListener l)
  {
    if (_id == ITEMS_ADDED)
      l.itemsAdded(this);
    else if (_id == ITEMS_REMOVED)
      l.itemsRemoved(this);
    else
      l.invalidateItems(this);
  }
}
