// Stand-in for oracle.ewt.grid.ComplexAppearanceManager, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import java.util.Hashtable;

import oracle.ewt.graphics.Appearance;

/** Appearances set per cell, per row or for the whole grid; a cell's own wins over its row's. */
public class ComplexAppearanceManager extends AbstractAppearanceManager
{
  private Appearance _appearance = new Appearance();
  private final Hashtable _cells = new Hashtable();
  private final Hashtable _rows = new Hashtable();

  public Appearance getAppearance()
  {
    return _appearance;
  }

  public void setAppearance(Appearance appearance)
  {
    _appearance = appearance;
  }

  public Appearance getCellAppearance(int column, int row)
  {
    return (Appearance)_cells.get(new Cell(column, row));
  }

  public void setCellAppearance(int column, int row, Appearance appearance)
  {
    if (appearance == null)
      _cells.remove(new Cell(column, row));
    else
      _cells.put(new Cell(column, row), appearance);
    if (getParent() != null)
      getParent().repaint();
  }

  public Appearance getRowAppearance(int row)
  {
    return (Appearance)_rows.get(Integer.valueOf(row));
  }

  public void setRowAppearance(int row, Appearance appearance)
  {
    if (appearance == null)
      _rows.remove(Integer.valueOf(row));
    else
      _rows.put(Integer.valueOf(row), appearance);
    if (getParent() != null)
      getParent().repaint();
  }

  public Appearance getCellPaintingAppearance(int column, int row)
  {
    Appearance a = getCellAppearance(column, row);
    if (a == null)
      a = getRowAppearance(row);
    return (a == null) ? _appearance : a;
  }
}
