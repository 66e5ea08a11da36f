// Stand-in for oracle.ewt.toolBar.ToolBarToggleButton, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import java.awt.Image;

/** A tool bar button that stays down or up. */
public class ToolBarToggleButton extends ToolBarButton
{
  private boolean _state;

  public ToolBarToggleButton(int id, Image image)
  {
    super(id, image);
  }

  public boolean getState()
  {
    return _state;
  }

  public void setState(boolean state)
  {
    _state = state;
    repaint();
  }

  protected boolean isDown()
  {
    return getState() || super.isDown();
  }
}
