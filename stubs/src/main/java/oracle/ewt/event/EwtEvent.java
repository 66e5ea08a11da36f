// Stand-in for oracle.ewt.event.EwtEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.event;

import java.awt.AWTEvent;

/** Base of the toolkit's own events: an AWT event with a source and an id. */
public class EwtEvent extends AWTEvent
{
  public EwtEvent(Object source, int id)
  {
    super(source, id);
  }
}
