// Stand-in for oracle.ewt.grid.GridSelection, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import javax.swing.ListSelectionModel;

/** Which rows of a grid are selected; bound to the grid's selection model when set on a grid. */
public abstract class GridSelection
{
  private ListSelectionModel _model;
  private int _pendingRow = -1;

  protected abstract int getSelectionMode();

  void attach(ListSelectionModel model)
  {
    _model = model;
    model.setSelectionMode(getSelectionMode());
    if (_pendingRow >= 0)
      model.setSelectionInterval(_pendingRow, _pendingRow);
  }

  public void setRowSelected(int row, boolean selected)
  {
    if (_model == null)
    {
      _pendingRow = selected ? row : -1;
      return;
    }
    if (selected)
    {
      if (getSelectionMode() == ListSelectionModel.SINGLE_SELECTION)
        _model.setSelectionInterval(row, row);
      else
        _model.addSelectionInterval(row, row);
    }
    else
      _model.removeSelectionInterval(row, row);
  }

  public boolean isRowSelected(int row)
  {
    return (_model == null) ? row == _pendingRow : _model.isSelectedIndex(row);
  }

  public int[] getSelectedRows()
  {
    if (_model == null)
      return (_pendingRow < 0) ? new int[0] : new int[] { _pendingRow };
    int min = _model.getMinSelectionIndex(), max = _model.getMaxSelectionIndex();
    if (min < 0)
      return new int[0];
    int n = 0;
    int[] rows = new int[max - min + 1];
    for (int i = min; i <= max; i++)
      if (_model.isSelectedIndex(i))
        rows[n++] = i;
    int[] result = new int[n];
    System.arraycopy(rows, 0, result, 0, n);
    return result;
  }

  private Grid _grid;

  void setGrid(Grid grid)
  {
    _grid = grid;
  }

  public boolean isSomethingSelected()
  {
    return getSelectedRows().length > 0;
  }

  public void deselectAll()
  {
    if (_model == null)
      _pendingRow = -1;
    else
      _model.clearSelection();
  }

  public void selectAll()
  {
    if (_model != null && _grid != null && _grid.getRowCount() > 0)
    {
      if (getSelectionMode() == ListSelectionModel.SINGLE_SELECTION)
        _model.setSelectionInterval(0, 0);
      else
        _model.setSelectionInterval(0, _grid.getRowCount() - 1);
    }
  }

  public void setCellSelected(int column, int row, boolean selected)
  {
    setRowSelected(row, selected);
  }
}
