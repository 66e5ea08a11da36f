// Stand-in for oracle.ewt.header.HeaderEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.header;

import java.util.EventObject;

/** A change to one item of a header (resizing, resized). */
public class HeaderEvent extends EventObject
{
  private final int _item;

  public HeaderEvent(Header source, int item)
  {
    super(source);
    _item = item;
  }

  public int getHeaderItem()
  {
    return _item;
  }
}
