// Stand-in for oracle.ewt.toolBar.ToolBarCheck, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import java.awt.Image;

public class ToolBarCheck extends ToolBarToggleButton
{
  /** A check button of a tool bar. */
  public ToolBarCheck(int id, Image image)
  {
    super(id, image);
  }

  /** Each press turns the check over. */
  protected void pressed()
  {
    setState(!getState());
    super.pressed();
  }
}
