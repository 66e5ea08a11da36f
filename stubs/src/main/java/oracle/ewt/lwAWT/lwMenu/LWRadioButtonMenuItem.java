// Stand-in for oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

/** A menu entry of a group of choices: clicking turns it on and the other radio entries of its menu off. */
public class LWRadioButtonMenuItem extends LWCheckboxMenuItem
{
  public LWRadioButtonMenuItem(String label)
  {
    this(label, false);
  }

  public LWRadioButtonMenuItem(String label, boolean state)
  {
    super(label, state);
  }

  public void setState(boolean state)
  {
    super.setState(state);
    Container p = getParent();
    if (state && p != null)
      for (int i = 0; i < p.getComponentCount(); i++)
      {
        Component c = p.getComponent(i);
        if (c != this && c instanceof LWRadioButtonMenuItem && ((LWRadioButtonMenuItem)c).getState())
          ((LWRadioButtonMenuItem)c).setState(false);
      }
  }

  public void activate()
  {
    if (!getState())
      setState(true);
    activateWithoutToggle();
  }

  protected void paintMark(Graphics g, int height)
  {
    if (getState())
      g.fillOval(5, height / 2 - 3, 6, 6);
  }

  /** Name of the bound property fired when the state changes. */
  public static final String PROPERTY_STATE = "state";
}
