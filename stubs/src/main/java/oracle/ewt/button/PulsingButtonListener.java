// Stand-in for oracle.ewt.button.PulsingButtonListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.button;

import java.util.EventListener;

/** Told when a continuous button starts and stops pulsing. */
public interface PulsingButtonListener extends EventListener
{
  public void pulseStartPulsing(PulsingButtonEvent e);

  public void pulseEndPulsing(PulsingButtonEvent e);
}
