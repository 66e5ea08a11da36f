// Stand-in for oracle.ewt.toolBar.ToolBarRadio, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import java.awt.Component;
import java.awt.Container;

/** A tool bar button that stays down; turning one on turns the other radios of its tool bar off. */
public class ToolBarRadio extends ToolBarButton
{
  private boolean _state;

  public ToolBarRadio(int id, java.awt.Image image)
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
    Container p = getParent();
    if (state && p != null)
      for (int i = 0; i < p.getComponentCount(); i++)
      {
        Component c = p.getComponent(i);
        if (c != this && c instanceof ToolBarRadio && ((ToolBarRadio)c).getState())
          ((ToolBarRadio)c).setState(false);
      }
    repaint();
  }

  protected void pressed()
  {
    setState(true);
    super.pressed();
  }

  protected boolean isDown()
  {
    return _state || super.isDown();
  }
}
