// Stand-in for oracle.ewt.toolBar.ToolBarEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import java.util.EventObject;

/** A tool bar item pressed. */
public class ToolBarEvent extends EventObject
{
  private final ToolBarButton _item;

  public ToolBarEvent(ToolBarButton item)
  {
    super(item);
    _item = item;
  }

  public ToolBarButton getItem()
  {
    return _item;
  }

  /** The id of the item the event is about. */
  public int getID()
  {
    return _item.getID();
  }
}
