// Stand-in for oracle.ewt.header.HeaderSelectAdapter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.header;

/** A header select listener that does nothing; subclasses override what they need. */
public class HeaderSelectAdapter implements HeaderSelectListener
{
  public void itemSelected(HeaderEvent event) {}
  public void itemDeselected(HeaderEvent event) {}
}
