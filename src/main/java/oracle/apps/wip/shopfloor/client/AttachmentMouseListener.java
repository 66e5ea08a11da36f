/*
 * Switches the grid cursor to a hand while the pointer is over a non-empty cell in data column 0.
 * Anywhere else it shows the default cursor.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import oracle.ewt.grid.Grid;

public class AttachmentMouseListener implements MouseMotionListener
{
    public static final String RCS_ID = "$Header: AttachmentMouseListener.java 120.0 2005/05/25 08:01:57 appldev noship $";
    Grid grid;

    AttachmentMouseListener(Grid grid)
    {
        this.grid = grid;
    }

    public void mouseDragged(MouseEvent e)
    {
    }

    public void mouseMoved(MouseEvent e)
    {
        // Adds the first visible column and row to the on-screen positions to get data indexes.
        // For example, screen row 2 with first visible row 5 gives data row 7.
        int x = grid.getColumnAt(e.getX()) + grid.getFirstColumnOnScreen();
        int y = grid.getRowAt(e.getY()) + grid.getFirstRowOnScreen();

        if ((x == 0) && (y >= 0))
        {
            if (grid.getDataSource().getData(x, y) != null)
                grid.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            else
                grid.setCursor(Cursor.getDefaultCursor());
        }
        else
        {
            grid.setCursor(Cursor.getDefaultCursor());
        }
    } // End mouseMoved(MouseEvent e)
}
