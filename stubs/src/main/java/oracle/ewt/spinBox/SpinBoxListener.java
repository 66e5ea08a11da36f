// Stand-in for oracle.ewt.spinBox.SpinBoxListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.spinBox;

import java.util.EventListener;

/** Told when the value of a spin box changes. */
public interface SpinBoxListener extends EventListener
{
  public void spinBoxValueChanged(SpinBoxEvent e);
}
