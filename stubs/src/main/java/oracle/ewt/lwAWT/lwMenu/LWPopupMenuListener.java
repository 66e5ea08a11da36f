// Stand-in for oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwMenu;

import java.util.EventListener;

/** Told when a popup menu is about to show, has shown and has closed. */
public interface LWPopupMenuListener extends EventListener
{
  public void menuPoppingUp(LWPopupMenuEvent e);

  public void menuPoppedUp(LWPopupMenuEvent e);

  public void menuPoppedDown(LWPopupMenuEvent e);
}
