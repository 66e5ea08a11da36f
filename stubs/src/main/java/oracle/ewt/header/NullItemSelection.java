// Stand-in for oracle.ewt.header.NullItemSelection, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.header;

/** A header selection under which clicking header items selects nothing. */
public class NullItemSelection
{
  private static final NullItemSelection _INSTANCE = new NullItemSelection();

  public static NullItemSelection getHeaderSelection()
  {
    return _INSTANCE;
  }

}
