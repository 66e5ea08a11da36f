// Stand-in for oracle.ewt.header.HeaderFocusAdapter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.header;

/** A header focus listener that does nothing; subclasses override what they need. */
public class HeaderFocusAdapter implements HeaderFocusListener
{
  public void focusItemChanging(HeaderEvent event) {}
  public void focusItemChanged(HeaderEvent event) {}
}
