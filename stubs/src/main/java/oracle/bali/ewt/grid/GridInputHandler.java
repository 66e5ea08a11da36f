// Stand-in for the outside UI toolkit's grid input handler: gets the mouse events of the cells of a grid.
// Written from its callers.
package oracle.bali.ewt.grid;

import java.awt.event.MouseEvent;

public class GridInputHandler
{
    /** A mouse press on a cell; nothing by default. */
    public void mousePressed(Grid grid, MouseEvent e, int column, int row)
    {
    }

    public void mouseReleased(Grid grid, MouseEvent e, int column, int row)
    {
    }
}
