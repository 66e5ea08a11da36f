// Stand-in for oracle.ewt.grid.GridAccess, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import javax.swing.table.JTableHeader;

import oracle.ewt.dataSource.OneDDataSource;

/** Lets the table package reach the package-private parts of a Grid. */
public class GridAccess
{
  public static JTableHeader getTableHeader(Grid grid)
  {
    return grid.getTableHeader();
  }

  public static void addFocusCellVetoListener(Grid grid, java.beans.VetoableChangeListener l)
  {
    grid.addFocusCellVetoListener(l);
  }

  public static void setColumnHeaderSource(Grid grid, OneDDataSource header)
  {
    grid.setColumnHeaderSource(header);
  }
}
