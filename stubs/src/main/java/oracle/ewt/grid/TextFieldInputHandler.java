// Stand-in for oracle.ewt.grid.TextFieldInputHandler, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import java.awt.event.MouseEvent;

/** Edits a cell's text in place: a double click starts editing the cell. */
public class TextFieldInputHandler extends CellInputHandler
{
  private static final TextFieldInputHandler _INSTANCE = new TextFieldInputHandler();

  public static CellInputHandler getCellInputHandler()
  {
    return _INSTANCE;
  }

  public void mouseClicked(MouseEvent e, Grid grid, int column, int row)
  {
    if (e.getClickCount() == 2)
      grid.startCellEdit(column, row);
  }
}
