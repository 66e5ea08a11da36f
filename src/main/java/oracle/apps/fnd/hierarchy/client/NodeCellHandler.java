/*
 * Grid cell input handler that passes the row of a double-clicked cell to rowActivated on the
 * NodeSelector given at construction; single clicks in any cell do nothing here.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;

public class NodeCellHandler extends CellInputHandler 
{
  public final static String RCS_ID="$Header: NodeCellHandler.java 120.0 2005/05/07 09:43:14 appldev ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
  public NodeCellHandler (NodeSelector nl) 
  {
    m_nodelist = nl;
  }

  /**
   * Callback method for mouseClicked events for a cell.
   */
  public void mouseClicked (MouseEvent me, Grid grid, 
      int col, int row) 
  {
    // The match is exact, so a triple click reports count 3 and does not activate the row again.
    if (me.getClickCount () == 2)
      m_nodelist.rowActivated (row);
  }

  private NodeSelector m_nodelist;
}
