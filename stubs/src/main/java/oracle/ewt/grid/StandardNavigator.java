// Stand-in for oracle.ewt.grid.StandardNavigator, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import java.awt.event.KeyEvent;

/** Arrow keys, Home and End move the focus cell one step or to the ends of the row; other keys leave it. */
public class StandardNavigator implements GridKeyNavigator
{
  private static StandardNavigator _instance;

  protected StandardNavigator()
  {
  }

  public static GridKeyNavigator getGridKeyNavigator()
  {
    if (_instance == null)
      _instance = new StandardNavigator();
    return _instance;
  }

  public Cell enter(Grid grid, Cell cell, KeyEvent event, boolean isFromMouse)
  {
    if (isFromMouse || event == null || cell == null)
      return cell;
    int columns = grid.getDataSource() == null ? 0 : grid.getDataSource().getColumnCount();
    int rows = grid.getDataSource() == null ? 0 : grid.getDataSource().getRowCount();
    int c = cell.column, r = cell.row;
    switch (event.getKeyCode())
    {
      case KeyEvent.VK_UP: r--; break;
      case KeyEvent.VK_DOWN: r++; break;
      case KeyEvent.VK_LEFT: c--; break;
      case KeyEvent.VK_RIGHT: c++; break;
      case KeyEvent.VK_HOME: c = 0; break;
      case KeyEvent.VK_END: c = columns - 1; break;
      default: return cell;
    }
    if (c < 0 || r < 0 || c >= columns || r >= rows)
      return cell;
    return new Cell(c, r);
  }
}
