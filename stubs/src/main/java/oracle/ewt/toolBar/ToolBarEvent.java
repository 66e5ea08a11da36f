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

  /** What happened: an item was pressed (the number the project's code tests for), or the mouse entered or left it. */
  public static final int ITEM_ACTION = 2000;
  public static final int ITEM_MOUSE_ENTERED = 2001;
  public static final int ITEM_MOUSE_EXITED = 2002;

  private int _id = ITEM_ACTION;

  public ToolBarEvent(ToolBarButton item, int id)
  {
    this(item);
    _id = id;
  }

  public int getID()
  {
    return _id;
  }
}
