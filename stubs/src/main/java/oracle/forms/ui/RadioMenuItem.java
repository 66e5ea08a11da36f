// Stands in for oracle.forms.ui.RadioMenuItem, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem;
import oracle.forms.handler.RadioMenuGroup;

/** A radio item of a form menu; its group knows which of its items is on. */
public class RadioMenuItem extends LWRadioButtonMenuItem
{
  private final RadioMenuGroup mGroup;

  public RadioMenuItem(RadioMenuGroup group, String label, boolean state)
  {
    super(label, state);
    mGroup = group;
    if (group != null)
      group.add(this);
  }

  public RadioMenuGroup getRadioMenuGroup()
  {
    return mGroup;
  }

  /** Fires PROPERTY_STATE when the state changes. */
  public void setState(boolean state)
  {
    boolean old = getState();
    super.setState(state);
    if (old != state)
      firePropertyChange(PROPERTY_STATE, old, state);
  }
}
