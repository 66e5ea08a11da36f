// Stand-in for oracle.ewt.header.HeaderResizeListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.header;

import java.util.EventListener;

/** Told while and after a header item is resized. */
public interface HeaderResizeListener extends EventListener
{
  public void itemResizing(HeaderEvent event);
  public void itemResized(HeaderEvent event);
}
