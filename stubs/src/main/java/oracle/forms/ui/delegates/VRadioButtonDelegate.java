// Stands in for oracle.forms.ui.delegates.VRadioButtonDelegate, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui.delegates;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.forms.properties.ID;
import oracle.forms.ui.VRadioButton;
import oracle.forms.ui.VRadioGroup;

public class VRadioButtonDelegate extends VComponentDelegate
{
  private boolean mGroupLeader;

  /** The delegate of a radio button view: its check box is the state, its group the radio group. */
  public VRadioButtonDelegate(VRadioButton button)
  {
    super(button);
  }

  private LWCheckbox box()
  {
    return (LWCheckbox)((VRadioButton)getComponent()).getCheckBox();
  }

  public Object getProperty(ID id)
  {
    if (id == ID.VALUE)
      return toBoolean(box().getState());
    if (id == ID.LABEL)
      return box().getLabel();
    if (id == ID.GROUPLEADER)
      return toBoolean(mGroupLeader);
    if (id == ID.RADIOGROUP)
      return ((VRadioButton)getComponent()).getRadioGroup();
    return super.getProperty(id);
  }

  public boolean setProperty(ID id, Object value)
  {
    if (id == ID.VALUE)
    {
      box().setState(((Boolean)value).booleanValue());
      if (box().getState() && getProperty(ID.RADIOGROUP) != null)
        ((VRadioGroup)getProperty(ID.RADIOGROUP)).resetLocalState((VRadioButton)getComponent());
    }
    else if (id == ID.LABEL)
      box().setLabel(processLabel((String)value));
    else if (id == ID.GROUPLEADER)
      mGroupLeader = ((Boolean)value).booleanValue();
    else if (id == ID.RADIOGROUP)
      ((VRadioButton)getComponent()).setRadioGroup((VRadioGroup)value);
    else
      return super.setProperty(id, value);
    return true;
  }
}
