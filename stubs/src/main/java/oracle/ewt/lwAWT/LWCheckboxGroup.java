// Stand-in for oracle.ewt.lwAWT.LWCheckboxGroup, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

/** Makes its checkboxes behave as radio buttons: at most one is on. */
public class LWCheckboxGroup
{
  private LWCheckbox _current;

  public LWCheckbox getSelectedCheckbox()
  {
    return _current;
  }

  public void setSelectedCheckbox(LWCheckbox box)
  {
    if (box == _current)
      return;
    LWCheckbox old = _current;
    _current = box;
    if (old != null)
      old.setState(false);
    if (box != null && !box.getState())
      box.setState(true);
  }
}
