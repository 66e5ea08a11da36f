// Stand-in for oracle.ewt.lwAWT.lwMenu.LWPopupMenuAdapter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwMenu;

/** A popup menu listener that does nothing; subclasses override what they need. */
public class LWPopupMenuAdapter implements LWPopupMenuListener
{
  public void menuPoppingUp(LWPopupMenuEvent e) {}

  public void menuPoppedUp(LWPopupMenuEvent e) {}

  public void menuPoppedDown(LWPopupMenuEvent e) {}
}
