// Stand-in for oracle.ewt.header.HeaderSelectListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.header;

import java.util.EventListener;

/** Told when header items are selected or deselected. */
public interface HeaderSelectListener extends EventListener
{
  public void itemSelected(HeaderEvent event);
  public void itemDeselected(HeaderEvent event);
}
