// Stand-in for oracle.ewt.grid.GridEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import oracle.ewt.event.EwtEvent;

/** A row or cell of a grid being selected or deselected. */
public class GridEvent extends EwtEvent
{
  public static final int ROW_SELECTING = 3000;
  public static final int ROW_SELECTED = 3001;
  public static final int ROW_DESELECTING = 3002;
  public static final int ROW_DESELECTED = 3003;

  private final int _column;
  private final int _row;

  public GridEvent(Grid source, int id, int column, int row)
  {
    super(source, id);
    _column = column;
    _row = row;
  }

  public Grid getGrid()
  {
    return (Grid)getSource();
  }

  public int getColumn()
  {
    return _column;
  }

  public int getRow()
  {
    return _row;
  }

  public static final int CELL_SELECTING = 3004;
  public static final int CELL_SELECTED = 3005;
  public static final int CELL_DESELECTING = 3006;
  public static final int CELL_DESELECTED = 3007;

  public Cell getCell()
  {
    return new Cell(_column, _row);
  }
}
