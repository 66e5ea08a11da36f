// Stand-in for oracle.ewt.shuttle.ShuttleEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.shuttle;

import java.awt.datatransfer.Transferable;
import java.util.EventObject;

/** Items moved across a shuttle, taken back, or reordered. */
public class ShuttleEvent extends EventObject
{
  public static final int ITEMS_MOVED = 0;
  public static final int ITEMS_REMOVED = 1;
  public static final int ITEMS_REORDERED = 2;

  private final int _id;
  private final Transferable[] _items;

  public ShuttleEvent(Shuttle source, int id, Transferable[] items)
  {
    super(source);
    _id = id;
    _items = items;
  }

  public int getID()
  {
    return _id;
  }

  /** The items concerned (null for a reordering). */
  public Transferable[] getItems()
  {
    return _items;
  }

  public Shuttle getShuttle()
  {
    return (Shuttle)getSource();
  }
}
