// Stand-in for oracle.ewt.header.HeaderResizeAdapter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.header;

/** A header resize listener that does nothing; subclasses override what they need. */
public class HeaderResizeAdapter implements HeaderResizeListener
{
  public void itemResizing(HeaderEvent event) {}
  public void itemResized(HeaderEvent event) {}
}
