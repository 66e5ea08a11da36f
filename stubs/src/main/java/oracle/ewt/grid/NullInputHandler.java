// Stand-in for oracle.ewt.grid.NullInputHandler, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

/** The input handler that ignores every cell event. */
public class NullInputHandler extends CellInputHandler
{
  private static final NullInputHandler _INSTANCE = new NullInputHandler();

  protected NullInputHandler()
  {
  }

  public static CellInputHandler getCellInputHandler()
  {
    return _INSTANCE;
  }
}
