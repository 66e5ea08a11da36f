/*
 * Drives keyboard navigation and row selection in the log panel's grid. Every navigation callback
 * goes to processKeyEvent, which moves the row selection with the up and down arrows, wrapping
 * from the last row to the first. It moves focus across columns with left and right, and removes
 * selected rows on Delete under the LogPanel's lock. Selecting a row shows that log entry's detail
 * text in the panel's text area.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridKeyNavigator;
import oracle.ewt.grid.GridRowSelectListener;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class LogPanelEventHandler implements GridRowSelectListener ,  GridKeyNavigator
{
    public static final String RCS_ID =
    "$Header: LogPanelEventHandler.java 115.11.11510.2 2004/11/24 19:26:47 devuser ship $";

    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

    private LogPanel m_caller;
    /**
     * Row index from the most recent rowSelected event.
     */
    private int     m_rowIndex;
    private Trace m_trace;


    public LogPanelEventHandler(LogPanel lp)
    {
        m_caller = lp;
        m_trace = UWQClientController.getInstance().getTrace();
    }

    /**
     * Every navigation callback delegates here, so the behaviour depends only on the key code.
     */
    public Cell up(Grid grid, Cell cell, KeyEvent keyevent)
    {
        return processKeyEvent(grid, cell, keyevent);
    }

    public Cell tab(Grid grid, Cell cell, KeyEvent keyevent, boolean shiftDown)
    {
        return processKeyEvent(grid, cell, keyevent);
    }

    public Cell enter(Grid grid, Cell cell, KeyEvent keyevent, boolean shiftDown)
    {
        return processKeyEvent(grid, cell, keyevent);
    }

    public Cell left(Grid grid, Cell cell, KeyEvent keyevent)
    {
        return processKeyEvent(grid, cell, keyevent);
    }

    public Cell right(Grid grid, Cell cell, KeyEvent keyevent)
    {
        return processKeyEvent(grid, cell, keyevent);
    }

    public Cell down(Grid grid, Cell cell, KeyEvent keyevent)
    {
        return processKeyEvent(grid, cell, keyevent);
    }

    public Cell pageUp(Grid grid, Cell cell, KeyEvent keyevent)
    {
        return processKeyEvent(grid, cell, keyevent);
    }

    public Cell pageDown(Grid grid, Cell cell, KeyEvent keyevent)
    {
        return processKeyEvent(grid, cell, keyevent);
    }

    public Cell home(Grid grid, Cell cell, KeyEvent keyevent)
    {
        return processKeyEvent(grid, cell, keyevent);
    }

    public Cell end(Grid grid, Cell cell, KeyEvent keyevent)
    {
        return processKeyEvent(grid, cell, keyevent);
    }


    /**
     * curRow and maxRow are the first and last entries of the selection array. With nothing
     * selected, the exception is ignored and both stay 0. Keys not listed below, such as Tab or
     * Enter, return the cell unchanged.
     */
    public Cell processKeyEvent(Grid grid, Cell cell, KeyEvent keyevent)
    {
        int curRow = 0;
        int maxRow = 0;
        try
        {
          int[] selRows = m_caller.getRowSelection().getSelectedRows();
          curRow =selRows[0];
          maxRow = selRows[selRows.length-1];

        }
        catch(Exception ex)
        {

        }


        switch (keyevent.getKeyCode())
        {

        case KeyEvent.VK_DOWN:

          // Moves one past the last selected row and wraps from the last row to 0: with 5 rows, 3
          // goes to 4 and 4 goes to 0. An index beyond the grid returns the cell as it is. In an
          // empty grid, for instance, maxRow 0 exceeds -1.
          int i = maxRow;
          if (i == (grid.getRowCount()-1))
          {
            i=0;
          }
          else if(i<(grid.getRowCount()-1))
          {
            i++;

          }
          else
          {
            return cell;
          }
          m_caller.getRowSelection().setRowSelected(i,true);
          return new Cell(cell.column, i);

        case KeyEvent.VK_UP:
          // Moves above the first selected row, stopping at row 0 instead of wrapping.
          i = curRow;
          if (i == 0)
          {

            i=0;
          }
          else
          {
            i--;
          }

          m_caller.getRowSelection().setRowSelected(i,true);

          return new Cell(cell.column, i);

        case KeyEvent.VK_RIGHT:
            m_trace.write(15,"Right Key Pressed with focus on: " + cell.column);
            // Columns run from 0 to 2 here, so focus moves right only from columns 0 and 1.
            if(cell.column < 2)
            {
               m_caller.getRowSelection().setCellSelected(cell.column + 1, curRow, true);
               return new Cell(cell.column + 1, curRow);
            }
             break;
        // Deletes each selected row, starting from the last, under the panel's lock like the delete
        // button, so unselected rows between selected ones stay.
        case KeyEvent.VK_DELETE:
            m_trace.write(15,"Delete key pressed");
            if(m_caller.getRowSelection().isSomethingSelected())
            {
                synchronized (m_caller)
                {
                    int[] delRows = m_caller.getRowSelection().getSelectedRows();
                    // Removing from the highest index down keeps lower indices valid: with rows 1
                    // and 3 selected, row 3 goes first, so row 1 still names the same entry.
                    Arrays.sort(delRows);
                    for (int r = delRows.length - 1; r >= 0; r--)
                        ((HArrayTwoDDataSource)grid.getDataSource()).removeRows(delRows[r], 1);
                }
            }
            // no break: continues with the left arrow handling
         case KeyEvent.VK_LEFT:
            m_trace.write(15,"Left Key Pressed with focus on: " + cell.column);
          // Delete also reaches this branch, so after a deletion the focus moves one column left
          // when possible.
          if(cell.column > 0)
             {
               m_caller.getRowSelection().setCellSelected(cell.column - 1, curRow, true);
               return new Cell(cell.column - 1, curRow);
             }
          break;
        }
        return cell;
    }


    public void rowSelecting(GridEvent gridevent)
    {
    }


    /**
     * Shows the selected row's detail text. If the row or its details are missing, the
     * NullPointerException is caught and the text area is cleared.
     */
    public void rowSelected(GridEvent gridevent)
    {
        try
        {


        m_rowIndex = gridevent.getRow();

        ((LWTextComponent)m_caller.getTextArea()).setText(m_caller.getSelectedRow(m_rowIndex).getMsgDetails());

        }
        catch (NullPointerException npe)
        {
         ((LWTextComponent)m_caller.getTextArea()).setText("");


        }
    }

    public void rowDeselecting(GridEvent gridevent)
    {
    }

    public void rowDeselected(GridEvent gridevent)
    {
    }

}
