// Stand-in for oracle.ewt.toolBar.ToolBarRadioGroup, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import java.util.Vector;

/** The radios of which one at most is down. */
public class ToolBarRadioGroup
{
  private final Vector _radios = new Vector();

  void add(ToolBarRadio radio)
  {
    _radios.addElement(radio);
  }

  /** The radio that is down, or null. */
  public ToolBarItem getCurrentRadio()
  {
    for (int i = 0; i < _radios.size(); i++)
      if (((ToolBarRadio)_radios.elementAt(i)).getState())
        return (ToolBarItem)_radios.elementAt(i);
    return null;
  }

  void turnOthersOff(ToolBarRadio on)
  {
    for (int i = 0; i < _radios.size(); i++)
      if (_radios.elementAt(i) != on && ((ToolBarRadio)_radios.elementAt(i)).getState())
        ((ToolBarRadio)_radios.elementAt(i)).setState(false);
  }
}
