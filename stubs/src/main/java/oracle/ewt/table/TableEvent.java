// Stand-in for oracle.ewt.table.TableEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

import java.awt.AWTEvent;
import java.awt.Component;

import oracle.ewt.grid.Cell;

/** A change of focus cell, selection, size or order in a table; the row and column it concerns. */
public class TableEvent extends AWTEvent
{
  public static final int FOCUS_CELL_CHANGING = 3000;
  public static final int FOCUS_CELL_CHANGED = 3001;
  public static final int ROW_SELECTING = 3002;
  public static final int ROW_SELECTED = 3003;
  public static final int ROW_DESELECTING = 3004;
  public static final int ROW_DESELECTED = 3005;
  public static final int COLUMN_RESIZED = 3006;
  public static final int ROW_RESIZED = 3007;
  public static final int COLUMN_MOVED = 3008;
  public static final int ROW_MOVED = 3009;

  private final int _column;
  private final int _row;
  private final Cell _cell;

  public TableEvent(Component source, int id, int column, int row)
  {
    super(source, id);
    _column = column;
    _row = row;
    _cell = new Cell(column, row);
  }

  public int getColumn()
  {
    return _column;
  }

  public int getRow()
  {
    return _row;
  }

  public Cell getCell()
  {
    return _cell;
  }

  public static final int COLUMN_SELECTED = 3010;
  public static final int COLUMN_DESELECTED = 3011;
}
