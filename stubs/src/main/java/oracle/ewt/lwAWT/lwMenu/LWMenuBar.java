// Stand-in for oracle.ewt.lwAWT.lwMenu.LWMenuBar, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.FlowLayout;

import oracle.ewt.lwAWT.LWComponent;

/** A row of menus. */
public class LWMenuBar extends LWComponent
{
  public LWMenuBar()
  {
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));
  }
}
