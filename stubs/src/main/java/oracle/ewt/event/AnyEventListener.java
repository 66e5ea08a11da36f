// Stand-in for oracle.ewt.event.AnyEventListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.event;

import java.awt.AWTEvent;
import java.util.EventListener;

public interface AnyEventListener extends EventListener
{
  /** Hears every event the component processes. */
  void processAnyEvent(AWTEvent e);
}
