// Stand-in for oracle.ewt.button.PulsingButtonEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.button;

import oracle.ewt.event.EwtEvent;

/** A continuous button starting or ending its pulses. */
public class PulsingButtonEvent extends EwtEvent
{
  public static final int PULSE_START = 2100;
  public static final int PULSE_END = 2101;

  public PulsingButtonEvent(ContinuousButton source, int id)
  {
    super(source, id);
  }
}
