/*
 * An AWT event describing a block of cells by column start and count and row start and count, plus
 * old and new values when a single cell changes. Event IDs sit just above 2000: rows requested is
 * 2001, columns requested 2002 and cell value changed 2003. Each constructor fills a different
 * subset of fields: the row-only one leaves column start and count at 0, and the cell-change one
 * fixes both counts at 1. getReadOnlyTwoDCache casts the source, so that call throws
 * ClassCastException unless the source is a ReadOnlyTwoDCache.
 */
package oracle.apps.jtf.table;

import java.awt.AWTEvent;

import oracle.apps.fnd.common.VersionInfo;

/**
 * TwoDCacheEvent defines the types of events that a TwoDCache will support
 * for clients.
 */
public class TwoDCacheEvent extends AWTEvent
{

	public static final String RCS_ID = "$Header: TwoDCacheEvent.java 115.1 2000/04/25 14:35:58 rjones ship      $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.jtf.table");

	private static final int GRIDCACHEEVENT_START       = 2000;

	public static final int	ROWS_REQUESTED 		= GRIDCACHEEVENT_START +1;
	public static final int COLUMNS_REQUESTED 	= GRIDCACHEEVENT_START +2;
	public static final int CELL_VALUE_CHANGED = GRIDCACHEEVENT_START +3;

	/**
	 * The row fields have no initializer and so start at 0, but every constructor assigns both.
	 */
	private int m_columnStart = 0,m_columnCount = 0,m_rowStart,m_rowCount;
	private Object m_newValue;
	private Object m_oldValue;

	public TwoDCacheEvent(Object objSource, int eventID, int rowStart, int rowCount)
	{
		super(objSource, eventID);

		m_rowStart = rowStart;
		m_rowCount = rowCount;
	}

	// For cell value changed
	public TwoDCacheEvent(Object objSource, int eventID, int columnStart, int rowStart, Object newValue, Object oldValue)
	{
		super(objSource, eventID);

		m_columnStart = columnStart;
		// A cell change always covers exactly one column and one row, so both counts are fixed at
		// 1 here.
		m_columnCount = 1;
		m_rowStart = rowStart;
		m_rowCount = 1;
		m_newValue = newValue;
		m_oldValue = oldValue;
	}

	public TwoDCacheEvent(Object objSource, int eventID, int columnStart, int columnCount, int rowStart, int rowCount)
	{
		super(objSource, eventID);

		m_columnStart = columnStart;
		m_columnCount = columnCount;
		m_rowStart = rowStart;
		m_rowCount = rowCount;
	}

	public ReadOnlyTwoDCache getReadOnlyTwoDCache()
	{
		return (ReadOnlyTwoDCache)super.getSource();
	}

	public int getRowStartIndex()
	{
		return m_rowStart;
	}

	public int getRowCount()
	{
		return m_rowCount;
	}

	public int getColumnStartIndex()
	{
		return m_columnStart;
	}

	public int getColumnCount()
	{
		return m_columnCount;
	}

	public Object getNewValue()
	{
		return m_newValue;
	}

	public Object getOldValue()
	{
		return m_oldValue;
	}

	public String toString()
	{
		String retVal;

		String types[] =
		{
			"ROW_REQUESTED",
			"COLUMN_REQUESTED"
		};

		retVal = super.toString()+" type:";
		// types[] starts at ROWS_REQUESTED; other IDs are shown as numbers
		int typeIndex = getID() - ROWS_REQUESTED;
		// For example, ID 2002 gives index 1 and prints COLUMN_REQUESTED, while CELL_VALUE_CHANGED
		// gives index 2, past the two names, so it prints 2003.
		retVal += (typeIndex >= 0 && typeIndex < types.length) ? types[typeIndex] : String.valueOf(getID());
		retVal += " column start:"+m_columnStart;
		retVal += " column count:"+m_columnCount;
		retVal += " row start:"+m_rowStart;
		retVal += " row count:"+m_rowCount;

		return retVal;
	}
}
