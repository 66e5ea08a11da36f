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
}
