/*
 * Connects a calendar grid to its CalendarApp caller through three paths. Arrow keys move the
 * selected cell one step, kept inside the grid's edges. A selection that lands on a cell in the
 * caller's disable vector is cancelled. A completed selection turns the cell's value into a day
 * number and passes it to selectDate. m_lastCell links the last two: cellSelected stores the cell
 * only after a day is parsed, and cellSelecting uses it to move focus back when a disabled cell is
 * refused.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.event.KeyEvent;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.event.Cancelable;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridCellSelectListener;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridKeyNavigator;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HDataObject;

/**
 * The class is just to capture and handle events that are triggered from
 * CalendarApp and its related classes. Users select a date or a column, then
 * this class will get the selected day and pass it to the calling class.
 */

public class CalendarEventHandler implements GridCellSelectListener,
	 GridKeyNavigator
{
    private CalendarApp m_caller;
    /**
     * Last cell whose value was parsed as a day; it is null until the first successful selection,
     * and until then a refused cell leaves focus where it is.
     */
    private Cell m_lastCell;
    private int m_cellIndex;

    public CalendarEventHandler(CalendarApp _caller)
    {
           m_caller = _caller;
    }

    /**
     * Every navigator callback delegates here, so only the event's key code decides the move; tab,
     * enter, page and home/end keys fall to the default branch.
     */
    public Cell up(Grid grids, Cell cell, KeyEvent event)
    {
	return processKeyEvent(grids, cell, event);
    }
    public Cell tab(Grid grids, Cell cell, KeyEvent event, boolean left)
    {
	return processKeyEvent(grids, cell, event);
    }
    public Cell enter(Grid grids, Cell cell, KeyEvent event, boolean left)
    {
	return processKeyEvent(grids, cell, event);
    }
    public Cell left(Grid grids, Cell cell, KeyEvent event)
    {
	return processKeyEvent(grids, cell, event);
    }
    public Cell right(Grid grids, Cell cell, KeyEvent event)
    {
	return processKeyEvent(grids, cell, event);
    }
    public Cell down(Grid grids, Cell cell, KeyEvent event)
    {
	return processKeyEvent(grids, cell, event);
    }
    public Cell pageUp(Grid grids, Cell cell, KeyEvent event)
    {
	return processKeyEvent(grids, cell, event);
    }
    public Cell pageDown(Grid grids, Cell cell, KeyEvent event)
    {
	return processKeyEvent(grids, cell, event);
    }
    public Cell home(Grid grids, Cell cell, KeyEvent event)
    {
	return processKeyEvent(grids, cell, event);
    }
    public Cell end(Grid grids, Cell cell, KeyEvent event)
    {
	return processKeyEvent(grids, cell, event);
    }

    /**
     * Starts from the first cell of the caller's current selection and changes that cell object in
     * place before returning it. The move is clamped at the edges: in a grid with 7 columns, right
     * from column 3 gives column 4, but right from column 6 stays at 6.
     */
    public Cell processKeyEvent(Grid grids, Cell cellSelected, KeyEvent event)
    {
       Cell keyDownCell = cellSelected;

       // A missing selection or an empty cell array throws here, and the cell the grid passed in
       // is used instead.
       try {
         keyDownCell = m_caller.getSelection().getSelectedCells()[0];
       } catch (Exception e0) {
	// no selection available: keep the given cell
       }

       switch (event.getKeyCode()) {
       case KeyEvent.VK_LEFT:
	 if (keyDownCell.column != 0)
	    keyDownCell.column -= 1;
	 return keyDownCell;
       case KeyEvent.VK_UP:
	 if (keyDownCell.row != 0)
	    keyDownCell.row -= 1;
	 return keyDownCell;
       case KeyEvent.VK_RIGHT:
	 if (keyDownCell.column < grids.getColumnCount()-1 )
	   keyDownCell.column += 1;
	 return keyDownCell;
       case KeyEvent.VK_DOWN:
	 if (keyDownCell.row < grids.getRowCount()-1)
	    keyDownCell.row += 1;
	 return keyDownCell;
       // Keys other than the four arrows return the grid's own cell, not the selection's cell.
       default:
	 return cellSelected;
       }
    }

    public void cellDeselecting(GridEvent event)
    {
    }

    public void cellDeselected(GridEvent event)
    {
    }

    /**
     * Compares row and column against each disabled cell in turn; on the first match it cancels
     * the event if the event can be cancelled, moves focus back to m_lastCell and stops.
     */
    public void cellSelecting(GridEvent event)
    {
           Vector disableVec = m_caller.getDisableVector();

           if (disableVec.size() > 0)
	   {
             Cell selectedCell = event.getCell();
             // check if cell is in disableVec
	     for (int i = 0; i < disableVec.size(); i++)
	     {
               Cell tmpCell = (Cell)disableVec.elementAt(i);
               if (selectedCell.column == tmpCell.column &&
                   selectedCell.row == tmpCell.row)
	       {
                 if (event instanceof Cancelable)
                    ((Cancelable)event).cancel();
                 Grid grid = m_caller.getGrid();
                 // reselect last cell if last cell is valid date
                 if (m_lastCell != null)
		 {
                    grid.requestFocus(m_lastCell.column, m_lastCell.row,
			 event);
		 }
                 return;
	       }
	     }
	   }
    }

    /**
     * Column 0 holds an HDataObject whose getData carries the day, while other columns hold the
     * value itself. A cell reading "15" leads to selectDate(15) and is then remembered as
     * m_lastCell.
     */
    public void cellSelected(GridEvent event)
    {
       try
       {
          String td = null;
	  HArrayTwoDDataSource dataSrc = m_caller.getGridDataSource();

	  if  (event.getCell().column == 0)
	  {
              Object dataObj = (HDataObject)dataSrc.getExpandedData(
			     0, event.getCell().row);
	      td = ((HDataObject)dataObj).getData().toString();
          }
	  else
	  {
               td = (dataSrc.getExpandedData(event.getCell().column,
                   event.getCell().row)).toString();
          }

          int curDay = Integer.parseInt(td);
          m_caller.selectDate(curDay);
          m_lastCell = event.getCell();
       }
       catch (NullPointerException e0)
       {
          return;
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
    }

    public static final String RCS_ID = "$Header: CalendarEventHandler.java 115.5.11510.2 2004/11/24 19:26:18 devusr ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.ieu.ui.controller" );
}
