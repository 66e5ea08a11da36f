/*
 * Grid key navigator for read-only grids. It keeps standard key navigation, but its enter returns
 * the given cell unchanged, so pressing enter or activating a cell never starts editing. One
 * instance is created lazily and shared by every caller.
 */
package oracle.apps.jtf.table;

import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridKeyNavigator;
import oracle.ewt.grid.StandardNavigator;

public class ReadOnlyGridKeyNavigator extends StandardNavigator
{
    public final static String RCS_ID =
                          "$Header: ReadOnlyGridKeyNavigator.java 115.0 1999/12/30 11:55:25 devuser ship      $";
    public final static boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

  private static ReadOnlyGridKeyNavigator m_Manager;

  private ReadOnlyGridKeyNavigator()
  {
  }

  public static GridKeyNavigator getGridKeyNavigator()
  {
    if (m_Manager == null) m_Manager = new ReadOnlyGridKeyNavigator();
    return m_Manager;
  }

  /* Override to disable Editing
   *
   */
  public Cell enter(Grid grid, Cell cell, KeyEvent event, boolean isFromMouse)
  {
    // The cell is returned unchanged, so focus stays where it is and no editor opens, whether the
    // action came from a key or a mouse.
    return cell;
  }
}
