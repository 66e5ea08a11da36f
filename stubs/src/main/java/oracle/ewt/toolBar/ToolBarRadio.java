// Stand-in for oracle.ewt.toolBar.ToolBarRadio, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import java.awt.Component;
import java.awt.Container;

/** A tool bar button that stays down; turning one on turns the other radios of its tool bar off. */
public class ToolBarRadio extends ToolBarToggleButton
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
    if (state && _group != null)
      _group.turnOthersOff(this);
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

  private ToolBarRadioGroup _group;

  /** A radio of the given group: turning it on turns the group's others off. */
  public ToolBarRadio(int id, java.awt.Image image, ToolBarRadioGroup group)
  {
    this(id, image);
    _group = group;
    if (group != null)
      group.add(this);
  }

  public ToolBarRadioGroup getGroup()
  {
    return _group;
  }

  /** Turns this radio on (and the others off), as a click does. */
  public void activate()
  {
    setState(true);
  }
}
