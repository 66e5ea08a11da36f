// Stand-in for oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwMenu;

import java.util.EventObject;

/** A popup menu showing or closing. */
public class LWPopupMenuEvent extends EventObject
{
  public LWPopupMenuEvent(LWPopupMenu source)
  {
    super(source);
  }

  private Object _invoker;

  public LWPopupMenuEvent(LWPopupMenu source, Object invoker)
  {
    this(source);
    _invoker = invoker;
  }

  /** What the menu was popped up from (for a submenu, its menu item). */
  public Object getMenuInvoker()
  {
    return _invoker;
  }
}
