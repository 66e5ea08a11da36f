// Stand-in for oracle.ewt.grid.ProxyInputHandler, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/** Hands every cell event on to another input handler. */
public class ProxyInputHandler extends CellInputHandler
{
  private final CellInputHandler _delegate;

  public ProxyInputHandler(CellInputHandler delegate)
  {
    _delegate = delegate;
  }

  public CellInputHandler getCellInputHandler()
  {
    return _delegate;
  }

  public void mouseClicked(MouseEvent e, Grid grid, int column, int row)
  {
    _delegate.mouseClicked(e, grid, column, row);
  }

  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
    _delegate.mousePressed(e, grid, column, row);
  }

  public void mouseReleased(MouseEvent e, Grid grid, int column, int row)
  {
    _delegate.mouseReleased(e, grid, column, row);
  }

  public void mouseEntered(MouseEvent e, Grid grid, int column, int row)
  {
    _delegate.mouseEntered(e, grid, column, row);
  }

  public void mouseExited(MouseEvent e, Grid grid, int column, int row)
  {
    _delegate.mouseExited(e, grid, column, row);
  }

  public void keyPressed(KeyEvent e, Grid grid, int column, int row)
  {
    _delegate.keyPressed(e, grid, column, row);
  }
}
