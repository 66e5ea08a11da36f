/*
 * Passes row-count changes from a two-D data source on to a RowHeaderDataSource. Only rowsAdded
 * and rowsRemoved forward the event, unchanged. Cell, row and column invalidations and column
 * additions or removals are ignored.
 */
package oracle.apps.jtf.table;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;

public class TwoDCacheRowCountAdapter implements TwoDDataSourceListener
{
	public static final String RCS_ID = "$Header: TwoDCacheRowCountAdapter.java 115.0 1999/12/30 11:56:48 rjones ship      $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.jtf.table");

	/**
	 * The constructor does not check for null, so a null here surfaces as a NullPointerException
	 * on the first row addition or removal.
	 */
	RowHeaderDataSource m_rhs;

	public TwoDCacheRowCountAdapter(RowHeaderDataSource rhds)
	{
		m_rhs = rhds;
	}

	public void invalidateCells(TwoDDataSourceEvent e){}
	public void invalidateColumns(TwoDDataSourceEvent e){}
	public void invalidateRows(TwoDDataSourceEvent e){}
	public void columnsRemoved(TwoDDataSourceEvent e){}
	public void columnsAdded(TwoDDataSourceEvent e){}

	public void rowsAdded(TwoDDataSourceEvent e)
	{
		m_rhs.rowsAdded(e);
	}

	public void rowsRemoved(TwoDDataSourceEvent e)
	{
		m_rhs.rowsRemoved(e);
	}
}
