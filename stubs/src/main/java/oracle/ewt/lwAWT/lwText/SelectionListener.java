// Stand-in for oracle.ewt.lwAWT.lwText.SelectionListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwText;

import java.util.EventListener;

/** Told when the selected range of a text component changes. */
public interface SelectionListener extends EventListener
{
  public void selectionChanged(SelectionEvent event);
}
