// Stand-in for oracle.ewt.header.HeaderFocusListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.header;

import java.util.EventListener;

/** Told before and after the focus item of a header changes. */
public interface HeaderFocusListener extends EventListener
{
  public void focusItemChanging(HeaderEvent event);
  public void focusItemChanged(HeaderEvent event);
}
