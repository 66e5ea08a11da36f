// Stand-in for oracle.ewt.comboBox.ComboBox, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.comboBox;

import oracle.ewt.lwAWT.LWChoice;

/** A choice of items; an editable combo box would also take typed text (not offered here). */
public class ComboBox extends LWChoice
{
  private boolean _editable;

  public void setEditable(boolean editable)
  {
    _editable = editable;
  }

  public boolean isEditable()
  {
    return _editable;
  }
}
