// Stand-in for oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Graphics;

/** A menu entry with an on/off state shown by a check mark; clicking toggles it. */
public class LWCheckboxMenuItem extends LWMenuItem
{
  private boolean _state;

  public LWCheckboxMenuItem(String label)
  {
    this(label, false);
  }

  public LWCheckboxMenuItem(String label, boolean state)
  {
    super(label);
    _state = state;
  }

  public boolean getState()
  {
    return _state;
  }

  public void setState(boolean state)
  {
    boolean old = _state;
    _state = state;
    repaint();
    firePropertyChange(PROPERTY_STATE, old, state);
  }

  public void activate()
  {
    setState(!_state);
    super.activate();
  }

  /** Fires the action without changing the state. */
  void activateWithoutToggle()
  {
    super.activate();
  }

  protected void paintMark(Graphics g, int height)
  {
    if (!_state)
      return;
    int y = height / 2;
    g.drawLine(4, y, 7, y + 3);
    g.drawLine(7, y + 3, 12, y - 3);
    g.drawLine(4, y + 1, 7, y + 4);
    g.drawLine(7, y + 4, 12, y - 2);
  }

  /** The name of the property change told when the state changes. */
  public static final String PROPERTY_STATE = "state";
}
