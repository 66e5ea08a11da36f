package oracle.apps.wip.util;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.painter.DirectionalBorderPainter;

/** This CellInputHandler is installed on columns which have
    Dates in them. 
    The CellInputHandler uses the DateField component to handle
    editing. Editing starts when the cell is clicked or a key
    is typed into it.
  */
public class DateHandler extends CellInputHandler
{
	public DateHandler(DateFormat format)
    {
        // The format is only read when the shared field is first built and again on each
        // startEdit, so a change here takes effect at the next edit.
        _format = format;
    }

    public void setDateFormat(DateFormat format)
    {
        _format = format;
    }
    public DateFormat getDateFormat()
    {
        return _format;
    }

    public void focusGained(AWTEvent evt, Grid grid, int col, int row)
    {
        // Only mouse-driven focus starts editing; keyboard focus waits for a typed key.
        if(evt instanceof MouseEvent)
            grid.startCellEdit(col, row); 
    }

    public void mousePressed(MouseEvent evt, Grid grid, int col, int row)
    {
        Cell focusCell = grid.getFocusCell();
        // A press starts editing only on the cell that already has focus, so the first click just
        // moves focus.
        if(focusCell.column == col && 
           focusCell.row == row)
        {
           if((evt.getModifiers() & MouseEvent.BUTTON1_MASK) != 0 )
            {
                grid.startCellEdit(col, row);
            }
        }
        super.mousePressed(evt, grid, col, row);
    }
    
    /** Starts editing on any typed key except tab, escape,
      * line feed and carriage return.
    */
    public void keyTyped(KeyEvent evt, Grid grid, int col, int row)
    {
        if(   (evt.getKeyChar() != KeyEvent.VK_TAB)
            &&(evt.getKeyChar() != KeyEvent.VK_ESCAPE)
            &&(evt.getKeyChar() != KeyEvent.VK_ENTER)
            &&(evt.getKeyChar() != '\r') )
        {
            grid.startCellEdit(col, row);
        }
    }

    /**
     * One DateField is shared by every DateHandler instance and built on first use with the first
     * caller's format; later instances reuse it.
     */
    public synchronized Component getEditControl(Grid grid, int col, int row)
    {
        if (_sDateField == null)
        {
			DateField field = new DateField(_format);
			// The listener sets the shared dirty flag, so isDirty reports edits from whichever
			// handler last used the field.
			field.addPropertyChangeListener(new Dirty());
            field.setBorderPainter(new DirectionalBorderPainter(0,0,0,3));
            _sDateField = field; 
        }

        return _sDateField;
    }

    public boolean isDirty(Grid grid, int col, int row)
    {
        return _dirty;
    }

    public void startEdit(Grid grid, int col, int row, Object data)
    {
        DateField editControl = (DateField) getEditControl(grid, col, row);
        // A null cell value opens the editor on the current date and time.
        if (data == null)
        {
            data = new Date();
        }
        if (data instanceof Date)
        {
            editControl.setDate((Date)data);
        }
        else
        {
			// Any non-Date value is parsed through its string form with this handler's format; a
			// parse failure surfaces as IllegalArgumentException.
			String dataString = data.toString();
			editControl.setDateFormat(getDateFormat());
			try
			{
				editControl.setDateString(dataString);
			}
			catch (ParseException pe)
			{
				throw new IllegalArgumentException("data " + data +
											   " must be a Date");
			}
        }
        // A Date value gets the format after it is loaded, and the dirty flag is cleared last so
        // the load itself does not count as an edit.
        editControl.setDateFormat(getDateFormat());
        _dirty = false;
    }

    public synchronized Object commitEdit(Grid grid, int col, int row)
    {
        return ((DateField)getEditControl(grid, col, row)).getDate();
    }

    // flags the edit as dirty when the date property changes
    private static class Dirty implements PropertyChangeListener
    {

        public  void propertyChange(PropertyChangeEvent pe)
        {
            if ("date".equals(pe.getPropertyName()))
            {
                _dirty = true;
            }
        }

    } 

    // Static
    private static DateField   _sDateField;
    /**
     * Static, so all handlers share one dirty state alongside the shared field.
     */
    private static boolean     _dirty;

    // Instance
    private DateFormat         _format;

    // -------------------------------------------------------------------
    // RCS Id                                 
    // -------------------------------------------------------------------
    public static final String RCS_ID =
    "$Header: DateHandler.java 120.0 2005/05/25 08:13:17 appldev noship $";
}
