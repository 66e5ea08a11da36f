/*
 * Runs as a Forms bean that builds a hierarchical grid from properties the form sets one at a
 * time, and reports grid activity back as custom events. COMMAND values drive a state machine held
 * as bit flags in gridState: the header (START_HEADER, NEXT_COLUMN_HEADER with optional
 * COLUMN_WIDTH, END_HEADER) must come before any row (START_ROW, ROW_DEPTH, NEXT_COLUMN, END_ROW).
 * A call out of order is not thrown back; an EXCEPTION event is dispatched with the error name in
 * VALUE instead. Events from OTSHGridTable reach processGridEvent, which writes the row and cell
 * values into handler properties before dispatching. init must run before any property or event,
 * since every reply goes through m_Handler.
 */
package oracle.apps.ast.hGrid;

import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.VBean;

public class OTSHGridContainer extends VBean implements OTSHGridListener 
{
	public static final String RCS_ID = "$Header: OTSHGridContainer.java 120.0 2005/05/31 01:50:31 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
	/**
	 * Commands are matched against the upper-cased COMMAND value, so the form may send them in any
	 * letter case.
	 */
	private static final String START_ROW = "START_ROW";
	private static final String END_ROW = "END_ROW";
	private static final String START_HEADER = "START_HEADER";
	private static final String END_HEADER = "END_HEADER";
	private static final String INIT_GRID = "INIT_GRID";
	private static final String CLEAR_GRID = "CLEAR_GRID";
	private static final String EXPANDED = "EXPANDED";
	/**
	 * Error names sent to the form in VALUE along with the EXCEPTION event.
	 */
	private static final String HEADER_EXCEPTION = "OTS_HGRID_HEADER_EXCEPTION";
	private static final String HEADER_NOT_DEFINED_EXCEPTION = "OTS_HGRID_HEADER_NOT_DEFINED_EXCEPTION";
	private static final String ROW_EXCEPTION = "OTS_HGRID_ROW_EXCEPTION";
	private static final String ROW_DEPTH_EXCEPTION = "OTS_HGRID_ROW_DEPTH_EXCEPTION";
	private static final String COLUMN_EXCEPTION = "OTS_HGRID_COLUMN_EXCEPTION";
	private static final String COLUMN_WIDTH_EXCEPTION = "OTS_HGRID_COLUMN_WIDTH_EXCEPTION";
	private static final String COL_ROW_NUM_EXCEPTION = "OTS_HGRID_COL_ROW_NUM_EXCEPTION";

	//Custom Events
    private static final ID WHEN_NEW_RECORD_INSTANCE = ID.registerProperty("OTS_HGRID_WHEN_NEW_RECORD_INSTANCE");
    private static final ID WHEN_MOUSE_DOUBLE_CLICKED = ID.registerProperty("OTS_HGRID_WHEN_MOUSE_DOUBLE_CLICKED"); 
    private static final ID WHEN_MOUSE_RIGHT_CLICK = ID.registerProperty("OTS_HGRID_WHEN_MOUSE_RIGHT_CLICK");  

	//Properties
    private static final ID CURRENT_RECORD = ID.registerProperty("CURRENT_RECORD"); 
    private static final ID TRIGGER_COLUMN = ID.registerProperty("TRIGGER_COLUMN"); 
    private static final ID NEXT_COLUMN = ID.registerProperty("NEXT_COLUMN");
    private static final ID ROW_DEPTH = ID.registerProperty("ROW_DEPTH");
    private static final ID NEXT_COLUMN_HEADER = ID.registerProperty("NEXT_COLUMN_HEADER");
    private static final ID COLUMN_WIDTH = ID.registerProperty("COLUMN_WIDTH");
    private static final ID COMMAND = ID.registerProperty("COMMAND");
    private static final ID HIDE = ID.registerProperty("HIDE");
    private static final ID SHOW = ID.registerProperty("SHOW");
    private static final ID CELL_DATA = ID.registerProperty("OTS_HGRID_CELL_DATA");
    private static final ID SET_COLUMN_TYPE = ID.registerProperty("SET_COLUMN_TYPE");
    private static final ID VALUE = ID.registerProperty("VALUE");
    
    //Exceptions
    private static final ID EXCEPTION = ID.registerProperty("EXCEPTION");
    
    
    /**
     * Cache of VALUE1..VALUEn property IDs, one per column, grown on demand so each ID is
     * registered once and then reused.
     */
    private Vector colIDList = new Vector();
    
    
    private IHandler m_Handler;
	private OTSHGridTable hgrid ;

	/**
	 * colHeaders and colWidths run in parallel, where index i is column i; colValues holds the
	 * cells of the row being built.
	 */
	Vector colHeaders = new Vector();
	Vector colWidths = new Vector();
	Vector colValues = new Vector();
	
	int colCount = 0;
	int rowCount = 0;
	/**
	 * A value of -1 means the current row has not received a ROW_DEPTH yet, and END_ROW rejects
	 * it.
	 */
	int rowDepth = -1;
	
	/**
	 * Flags are ORed into gridState; ROW_STARTED is only accepted once HEADER_DEFINED is set.
	 */
	private static final int INITIAL_STATE = 0x0;
	private static final int HEADER_STARTED = 0x1;
	private static final int ROW_STARTED = 0x4;
	private static final int HEADER_DEFINED  = 0x10;
	
	int gridState = INITIAL_STATE;
	
		

	public OTSHGridContainer()
	{

		// The table gets this bean as its parent and as its listener, so its events come back
		// through processGridEvent.
		hgrid = new OTSHGridTable(this);
		hgrid.setListener(this);
	}


	/**
	 * Grid positions are 0-based and are passed to the form 1-based; event ids other than the two
	 * handled here are ignored.
	 */
	public void processGridEvent(OTSHGridEvent gridEvent)
	{
		if (gridEvent.id == OTSHGridEvent.WHEN_NEW_RECORD_INSTANCE )
		{
			try
			{
				m_Handler.setProperty(CURRENT_RECORD, ""+(gridEvent.row+1));
				
				// Columns may have grown since the last event, so only the missing IDs are
				// registered: with colCount 3 and one cached ID, VALUE2 and VALUE3 are added.
				if( colIDList.size() < colCount)
				{
					for( int i = colIDList.size(); i < colCount ; i++) 
					{
						ID colID = ID.registerProperty("VALUE"+(i+1));
						colIDList.addElement(colID);
					}
				}
					
					
				// All cell values are set before the event is dispatched, so the form's trigger
				// can read every VALUEn.
				for( int i = 0 ; i < colCount ; i++)
				{
					m_Handler.setProperty((ID) colIDList.elementAt(i), hgrid.getCellValue(i,gridEvent.row));	
				}
								
				dispatchCustomEvent(new CustomEvent(this, WHEN_NEW_RECORD_INSTANCE));
			}
			
			catch(Exception e)
			{
				// If any property write fails, the event is not dispatched.
				e.printStackTrace();
			}
		}
		else if (gridEvent.id == OTSHGridEvent.WHEN_MOUSE_DOUBLE_CLICKED) 
		{
			try
			{
				m_Handler.setProperty(TRIGGER_COLUMN, ""+(gridEvent.column+1)); 
				dispatchCustomEvent(new CustomEvent(this, WHEN_MOUSE_DOUBLE_CLICKED));
			}
			
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
    public void init(IHandler ihandler)
    {
        // Stored before super.init, because every property write and event sent back to the form
        // uses this handler.
        m_Handler = ihandler;
        super.init(m_Handler);
    }

	/**
	 * Reports an error as an event, not an exception; a failure while reporting it is dropped.
	 */
	void raiseCustomException(String errString)
	{
		try
		{
			m_Handler.setProperty(VALUE, errString); 
			dispatchCustomEvent(new CustomEvent(this, EXCEPTION));
		}
		catch(Exception e)
		{
			
		}
	}

	/**
	 * Returns true for every property this bean recognizes, even one rejected with an error event,
	 * and false for any other ID.
	 */
	public boolean setProperty(ID propertyId, Object value) 
	{
		if(propertyId == COMMAND )
		{
			String command = ((String)value).toUpperCase();
			
			if( command.equals(START_HEADER))
			{
				// A header can only start from the initial state, so redefining it requires
				// INIT_GRID first.
				if( gridState != INITIAL_STATE )
				{
					raiseCustomException(HEADER_EXCEPTION);
					return true;
				}
				
				gridState |= HEADER_STARTED;
			}
			else if(command.equals(END_HEADER))
			{
				if( (gridState & HEADER_STARTED) == 0 )
				{
					raiseCustomException(HEADER_EXCEPTION);
					return true;
				}

				// HEADER_STARTED is swapped for HEADER_DEFINED, so further header columns are
				// refused and rows are accepted.
				gridState |= HEADER_DEFINED ;
				gridState &= (~HEADER_STARTED );
				
				String[] hdrs = getStringArrayFromVector(colHeaders);


				try
				{
					// A COLUMN_WIDTH value that is not an Integer fails the cast here and is
					// reported as COLUMN_WIDTH_EXCEPTION.
					int[] widths = getIntArrayFromVector(colWidths);
					hgrid.initTable(hdrs, widths);
				}
				catch(Exception e2)
				{
					raiseCustomException(COLUMN_WIDTH_EXCEPTION);
					return true;
				}
			}
			else if(command.equals(EXPANDED))
			{
				if( (gridState & HEADER_DEFINED ) == 0)
				{
					raiseCustomException(HEADER_NOT_DEFINED_EXCEPTION);
					return true;
				}
				
				hgrid.expand();
			}
			else if(command.equals(START_ROW))
			{
				if( (gridState & HEADER_DEFINED ) == 0)
				{
					raiseCustomException(HEADER_NOT_DEFINED_EXCEPTION);
					return true;
				}

				if( (gridState & ROW_STARTED) != 0 )
				{
					raiseCustomException(ROW_EXCEPTION);
					return true;
				}			
				
				// Each row starts with a fresh cell vector and an unset depth, so every row must
				// send its own ROW_DEPTH.
				colValues = new Vector();
				gridState |= ROW_STARTED;
				rowDepth = -1;
			}
			else if(command.equals(END_ROW))
			{
				if( (gridState & ROW_STARTED) == 0 )
				{
					raiseCustomException(ROW_EXCEPTION);
					return true;
				}
				
				// ROW_STARTED is cleared before the depth check, so a row without a depth is
				// discarded and a new START_ROW is still accepted.
				gridState &= (~ROW_STARTED );	

				String[] cols = getStringArrayFromVector(colValues);
				
				if(rowDepth < 0)
				{
					raiseCustomException(ROW_DEPTH_EXCEPTION);
					return true;				
				}
				
				hgrid.insertRow(rowDepth,cols);
				rowCount++;
			}
			else if(command.equals(INIT_GRID))
			{	 
				// Clears both the header and the rows and returns to INITIAL_STATE, so
				// START_HEADER is accepted again.
				hgrid.resetTable();
                colHeaders = new Vector();
                colWidths = new Vector();
                colValues = new Vector();				
                colCount = 0;
                rowCount = 0;
                gridState = INITIAL_STATE;
			}
			else if(command.equals(CLEAR_GRID))
			{	 
				// Keeps the columns and the state; only the rows are removed.
				hgrid.clearTable();
                rowCount = 0;
			}
				
			// An unrecognized command is accepted without effect.
			return true;
		}
		else if( propertyId == NEXT_COLUMN )
		{
			if( (gridState & ROW_STARTED) == 0 )
			{
				raiseCustomException(ROW_EXCEPTION);
				return true;
			}

			// Cells are appended in column order and become the row's values at END_ROW.
			colValues.addElement(value);
		}
		
		else if( propertyId == NEXT_COLUMN )
		{
			if( (gridState & ROW_STARTED) == 0 )
			{
				raiseCustomException(ROW_EXCEPTION);
				return true;
			}
			
			colValues.addElement(value);
		}
		else if( propertyId == ROW_DEPTH )
		{
			if( (gridState & ROW_STARTED) == 0 )
			{
				raiseCustomException(ROW_EXCEPTION);
				return true;
			}

			try
			{
				// The value must be an Integer; anything else fails the cast and raises
				// ROW_DEPTH_EXCEPTION.
				rowDepth = (Integer) value;
			}
			catch(Exception e)
			{
				raiseCustomException(ROW_DEPTH_EXCEPTION);
				return true;
			}
		}
		else if( propertyId == NEXT_COLUMN_HEADER )
		{
			if( (gridState & HEADER_STARTED) == 0 )
			{
				raiseCustomException(HEADER_EXCEPTION);
				return true;
			}
		
			colHeaders.addElement(value);
			// The default width is the header text length, so "Name" gives 4 until a COLUMN_WIDTH
			// replaces it.
			colWidths.addElement(new Integer(((String)value).length()));
			colCount++;
		}
		else if( propertyId == COLUMN_WIDTH )
		{
			if( (gridState & HEADER_STARTED) == 0 )
			{
				raiseCustomException(HEADER_EXCEPTION);
				return true;
			}
			
			// The width applies to the most recently added header, so it must follow that header's
			// NEXT_COLUMN_HEADER.
			colWidths.setElementAt(value, colCount-1);
		}
		else if( propertyId == SET_COLUMN_TYPE )
		{
			if( (gridState & HEADER_DEFINED ) == 0)
			{
				raiseCustomException(HEADER_EXCEPTION);
				return true;
			}
			
			// Expects "column#type" with a 1-based column: "2#1" sets type 1 on column index 1.
			StringTokenizer stList = new StringTokenizer((String)value);
         	int colNum = Integer.parseInt(stList.nextToken("#"));
         	int colType = Integer.parseInt(stList.nextToken("#"));

			hgrid.setColumnType(colNum-1,colType);
		}
		else if( propertyId  == HIDE || propertyId  == SHOW)
		{
			if( (gridState & HEADER_DEFINED ) == 0)
			{
				raiseCustomException(HEADER_EXCEPTION);
				return true;
			}

			// HIDE and SHOW share this branch; the value is a 1-based column number as a string.
			boolean status = (propertyId  == SHOW);

			
			try
			{
				int colNum = Integer.parseInt((String) value);
				hgrid.setColumnVisible(colNum-1,status);
			}
			catch(Exception e)
			{
				// A number that cannot be parsed is only printed, and no error event is sent.
				e.printStackTrace();
			}
		}
		else if( propertyId == CELL_DATA )
		{
			if( (gridState & HEADER_DEFINED ) == 0)
			{
				raiseCustomException(HEADER_EXCEPTION);
				return true;
			}
			
			int col;
			int row;
			
			try
			{
				// Expects "col#row" or "col row"; these numbers are used as given, without the -1
				// applied elsewhere, so "0 2" reads column 0, row 2.
				StringTokenizer stList = new StringTokenizer((String)value,"# ");
         		col = Integer.parseInt(stList.nextToken());
         		row = Integer.parseInt(stList.nextToken());
			}
			catch(Exception e)
			{
				raiseCustomException(COL_ROW_NUM_EXCEPTION);
				return true;
			}
			
			try
			{
		    	String cValue = hgrid.getCellValue(col,row);

				m_Handler.setProperty(VALUE, cValue); 
				// The cell text is returned through VALUE, and the CELL_DATA event signals that it
				// is ready.
				dispatchCustomEvent(new CustomEvent(this, CELL_DATA ));
			}
			catch(Exception e)
			{
				raiseCustomException(COL_ROW_NUM_EXCEPTION);
				return true;
			}
		}
		else return false;

		return true;       
	}


	/**
	 * Casts each element to String, so any element of another type throws ClassCastException to
	 * the caller.
	 */
	String[] getStringArrayFromVector(Vector vect)
	{
		int cols = vect.size();

		String[] result = new String[cols];
		for(int i = 0 ; i < cols ; i++)
			result[i] = (String) vect.elementAt(i);
		
		return result;
	}

	/**
	 * Unboxes each element as an Integer; the declared Exception lets END_HEADER turn a bad width
	 * into an error event.
	 */
	int[] getIntArrayFromVector(Vector vect) throws Exception
	{
		int cols = vect.size();
		
		int[] result = new int[cols];
		for(int i = 0  ; i < cols ; i++)
			result[i] = (Integer) vect.elementAt(i);
		
		return result;
	}
}
