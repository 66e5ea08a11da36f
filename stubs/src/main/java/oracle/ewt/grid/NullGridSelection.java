// Stand-in for oracle.ewt.grid.NullGridSelection, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

/** A grid selection in which nothing can be selected. */
public class NullGridSelection extends GridSelection
{
  private static final NullGridSelection _INSTANCE = new NullGridSelection();

  protected int getSelectionMode()
  {
    return javax.swing.ListSelectionModel.SINGLE_SELECTION;
  }

  public static GridSelection getGridSelection()
  {
    return _INSTANCE;
  }

  public void setRowSelected(int row, boolean selected)
  {
  }

  public boolean isRowSelected(int row)
  {
    return false;
  }

  public int[] getSelectedRows()
  {
    return new int[0];
  }

  public void selectAll()
  {
  }
}
