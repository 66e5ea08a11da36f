// Stand-in for oracle.ewt.lwAWT.lwText.SelectionEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEvent;

/**
 * The selected range of a text component changed. It is an AWT event, so a listener may post it
 * to the event queue; the component then hands it to its selection listeners on the event thread.
 */
public class SelectionEvent extends AWTEvent
{
  public static final int SELECTION_CHANGED = AWTEvent.RESERVED_ID_MAX + 1201;

  private final int _start;
  private final int _end;

  public SelectionEvent(Object source, int start, int end)
  {
    super(source, SELECTION_CHANGED);
    _start = start;
    _end = end;
  }

  public int getSelectionStart()
  {
    return _start;
  }

  public int getSelectionEnd()
  {
    return _end;
  }

  public boolean isSelectionEmpty()
  {
    return _start == _end;
  }
}
