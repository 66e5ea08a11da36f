// Stand-in for oracle.ewt.grid.SingleSelection, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

/** At most one selected cell (its row is selected in the grid). */
public class SingleSelection extends SingleRowSelection
{

  private Cell _cell;

  /** The selected cell; its row is selected in the grid. */
  public void setCellSelected(int column, int row, boolean selected)
  {
    _cell = selected ? new Cell(column, row) : null;
    super.setCellSelected(column, row, selected);
  }

  public Cell[] getSelectedCells()
  {
    return (_cell == null) ? new Cell[0] : new Cell[] { _cell };
  }
}
