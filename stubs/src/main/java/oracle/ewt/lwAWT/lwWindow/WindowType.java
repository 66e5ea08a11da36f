// Stand-in for oracle.ewt.lwAWT.lwWindow.WindowType, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwWindow;

/** The kinds of lightweight window. */
public class WindowType
{
  public static final WindowType FRAME = new WindowType("frame");
  public static final WindowType DIALOG = new WindowType("dialog");
  public static final WindowType PALETTE = new WindowType("palette");

  private final String _name;

  private WindowType(String name)
  {
    _name = name;
  }

  public String toString()
  {
    return _name;
  }
}
