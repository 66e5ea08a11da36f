// Stand-in for oracle.ewt.grid.CellInputHandler, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/** Handles mouse and key input on a grid cell; the grid passes the cell as column, row. Does nothing by default. */
public class CellInputHandler
{
  public void mouseClicked(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseReleased(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void keyPressed(KeyEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseEntered(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseExited(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseDragged(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseMoved(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void keyReleased(KeyEvent e, Grid grid, int column, int row)
  {
  }

  public void keyTyped(KeyEvent e, Grid grid, int column, int row)
  {
  }

  public void focusGained(java.awt.AWTEvent e, Grid grid, int column, int row)
  {
  }

  public void focusLost(java.awt.AWTEvent e, Grid grid, int column, int row)
  {
  }

  /** The component that edits the cell, or null when the cell is not edited in place. */
  public java.awt.Component getEditControl(Grid grid, int column, int row)
  {
    return null;
  }

  /** The key the cell's data is read under (none: the cell's own value). */
  protected Object getDataKey()
  {
    return null;
  }
}
