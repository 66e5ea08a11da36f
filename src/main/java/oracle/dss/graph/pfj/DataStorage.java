package oracle.dss.graph.pfj;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * DataStorage stores the user's data and allows access.
 */
public class DataStorage implements Serializable
{
	/**
	 * Page of the chunks that hold the user's data cells.
	 * 
	 * @see DataChunk for more information.
	 */
	public static final int USER_PAGE = 0;

	/**
	 * Page of the chunks that hold the <code>Fill Missing Data</code> flag
	 * of each cell.
	 * 
	 * The value <code>TRUE</code> means <code>Fill Missing Data</code>.
	 * 
	 * @see #USER_PAGE for more information.
	 * @see DataChunk for more information.
	 */
	public static final int MISSING_DATA_PAGE = 1;

	private DataRange m_DataExtents;

	/**
	 * Holds chunks of both pages, USER_PAGE and MISSING_DATA_PAGE. The first chunk that contains a
	 * cell wins.
	 */
	private Vector m_chunks;

	/**
	 * When this is non-null, every read and write goes to the grid and the chunks are ignored.
	 */
	private Object[][] m_dataGrid = null;

	public DataStorage()
	{
		m_chunks = new Vector();
		m_DataExtents = new DataRange();
	}

	/**
	 * A grid copy clones only the outer array, so its row arrays stay shared with the source and
	 * writes to a cell show in both. Chunks, in contrast, are copied one by one.
	 */
	public DataStorage(DataStorage dsSrc)
	{
		m_chunks = new Vector();
		if (dsSrc.m_dataGrid != null)
		{
			m_dataGrid = dsSrc.m_dataGrid.clone();
		}
		else
		{
			Enumeration e = dsSrc.m_chunks.elements();
			while (e.hasMoreElements())
			{
				DataChunk srcChunk = (DataChunk) e.nextElement();
				DataChunk chunk = new DataChunk(srcChunk);
				m_chunks.addElement(chunk);
			}
		}
		m_DataExtents = new DataRange(dsSrc.m_DataExtents);
	}

	public DataStorage(double[][] theData)
	{
		this();
		setDataMatrix(theData);
	}

	public DataStorage(double[][] theData, int rowStart, int colStart)
	{
		this();
		setDataMatrix(rowStart, colStart, theData);
	}

	public DataStorage(double[] theData, int rowStart)
	{
		this();
		setDataRow(rowStart, theData);
	}

	public DataStorage(double[] theData, int rowStart, int colStart)
	{
		this();
		setDataRow(rowStart, colStart, theData);
	}

	public void dumpPage()
	{
		dumpPage(USER_PAGE);
	}

	public void dumpPage(int page)
	{
		Enumeration e = m_chunks.elements();
		while (e.hasMoreElements())
		{
			DataChunk chunk = (DataChunk) e.nextElement();
			if (chunk.isOnPage(page) == true)
				chunk.dumpChunk();
		}
	}

	/**
	 * A linear scan over every chunk of both pages, so the cost grows with the number of chunks.
	 */
	public DataChunk findChunk(int page, int row, int col)
	{
		int chunkCount = m_chunks.size();
		for (int iChunk = 0; iChunk < chunkCount; iChunk++)
		{
			DataChunk chunk = (DataChunk) m_chunks.elementAt(iChunk);
			if (chunk.contains(page, row, col) == true)
				return chunk;
		}
		return null;
	}

	/**
	 * Get the data Object at the specified row and col.
	 */
	public Object getData(int row, int col)
	{
		Object obj = null;
		PfjAssert.pfjAssert(row >= 0 && col >= 0);
		if (m_dataGrid != null)
		{
			obj = m_dataGrid[row][col];
		}
		else
		{
			DataChunk chunk = findChunk(USER_PAGE, row, col);
			if (chunk == null)
			{
				PfjAssert.pfjAssert(chunk, "Cell Not In Chunk for row = " + row + ", col = " + col);
			}
			obj = chunk.getData(row, col);
		}

		if (obj == null)
			throw new AssertionException("Empty Cell for row = " + row + ", col = " + col);

		return obj;
	}

	/**
	 * Get the data at the specified row and col as a double.
	 */
	public double getDataAsDouble(int row, int col)
	{
		Object obj = getData(row, col);
		if (isObjectNumeric(obj) == true)
		{
			Number nObj = (Number) obj;
			return nObj.doubleValue();
		}

		throw new AssertionException("Cell at row = " + row + ", col = " + col + " is NOT a Number.");
	}

	/**
	 * Get the data at the specified row and col as a String.
	 */
	public String getDataAsString(int row, int col)
	{
		Object obj = getData(row, col);
		if (obj == null)
		{
			throw new AssertionException("Cell at row = " + row + ", col = " + col + " is NULL");
		}

		return obj.toString();
	}

	public DataRange getDataExtents()
		{return m_DataExtents;}

	/**
	 * Gets the object at the specified row and col, and inquires as to
	 * whether it is Number or not.
	 */
	public boolean isCellNumeric(int row, int col)
	{
		Object obj = getData(row, col);
		return isObjectNumeric(obj);
	}

	/**
	 * Check to see if this Object is Number or not.
	 */
	public static boolean isObjectNumeric(Object obj)
	{
		if (obj == null)
			return false;

		boolean bNumeric = false;

		if (obj instanceof Number)
			bNumeric = true;

		return bNumeric;
	}

	/**
	 * Set the data value at the specified row and col.
	 * 
	 * @param row the row index.
	 * @param col the column index.
	 * @param fValue the new value at (<code>row, col</code>).
	 */
	public void setData(int row, int col, double fValue)
	{
		setData(row, col, new Double(fValue));
	}

	/**
	 * Set the data for the specified row and col to the specified Object.
	 */
	public void setData(int row, int col, Object obj)
	{
		PfjAssert.pfjAssert(row >= 0 && col >= 0);
		if (row >= 0 && col >= 0)
		{
			if (m_dataGrid != null)
			{
				m_dataGrid[row][col] = obj;
			}
			else
			{
				DataChunk chunk = findChunk(USER_PAGE, row, col);
				if (chunk == null)
				{
					chunk = new DataChunk(USER_PAGE, row, col);
					m_chunks.addElement(chunk);
				}
				// a NaN is stored as an empty cell
				if ((obj instanceof Double) && (((Double) obj).isNaN()))
					obj = null;

				chunk.setData(row, col, obj);
				if (obj != null)
					m_DataExtents.extendTo(row, col);
				setFillMissingData(row, col, false);
			}
		}
	}

	/**
	 * Shifts the rows below row up by one and empties the last row. A cell is moved only when its
	 * target chunk already exists. The extents always lose their last row whatever row is deleted.
	 * For example, extents rows 0..4 become 0..3.
	 */
	public void deleteRow(int row)
	{
		if (m_dataGrid != null)
		{
			for (int r = row; r + 1 < m_dataGrid.length; r++)
			{
				m_dataGrid[r] = m_dataGrid[r + 1];
			}
			m_dataGrid[m_dataGrid.length - 1] = new Object[m_dataGrid[m_dataGrid.length - 1].length];
		}
		else
		{
			int numRows = m_DataExtents.getNumRows();
			int numCols = m_DataExtents.getNumCols();
			// Rows are walked top to bottom, so each row reads its lower neighbour before that
			// neighbour is overwritten.
			for (int r = row; r + 1 < numRows; r++)
			{
				for (int c = 0; c < numCols; c++)
				{
					DataChunk chunk = findChunk(USER_PAGE, r, c);
					if (chunk != null)
					{
						// move an appropriate item from the chunk below if it exists
						DataChunk nextChunk = findChunk(USER_PAGE, r + 1, c);
						if (nextChunk != null)
							chunk.setData(r, c, nextChunk.getData(r + 1, c));
					}
				}
			}
			// null out last row
			for (int c = 0; c < numCols; c++)
			{
				DataChunk chunk = findChunk(USER_PAGE, numRows - 1, c);
				if (chunk != null)
				{
					// put a null where the old last value was
					chunk.setData(numRows - 1, c, null);
				}
			}
		}
		m_DataExtents.shrinkTo(m_DataExtents.getRowStart(), m_DataExtents.getColStart(), m_DataExtents.getRowStop() - 1, m_DataExtents.getColStop());
	}

	/**
	 * The column counterpart of deleteRow: cells shift left and the extents lose their last
	 * column.
	 */
	public void deleteCol(int col)
	{
		if (m_dataGrid != null)
		{
			for (int r = 0; r < m_dataGrid.length; r++)
			{
				if (m_dataGrid[r] != null)
				{
					for (int c = col; c + 1 < m_dataGrid[r].length; c++)
					{
						m_dataGrid[r][c] = m_dataGrid[r][c + 1];
					}
					m_dataGrid[r][m_dataGrid[r].length - 1] = null;
				}
			}
		}
		else
		{
			int numRows = m_DataExtents.getNumRows();
			int numCols = m_DataExtents.getNumCols();
			for (int c = col; c + 1 < numCols; c++)
			{
				for (int r = 0; r < numRows; r++)
				{
					DataChunk chunk = findChunk(USER_PAGE, r, c);
					if (chunk != null)
					{
						// move an appropriate item from the chunk to the right if it exists
						DataChunk nextChunk = findChunk(USER_PAGE, r, c + 1);
						if (nextChunk != null)
							chunk.setData(r, c, nextChunk.getData(r, c + 1));
					}
				}
			}
			// null out last col
			for (int r = 0; r < numRows; r++)
			{
				DataChunk chunk = findChunk(USER_PAGE, r, numCols - 1);
				if (chunk != null)
				{
					// put a null where the old last value was
					chunk.setData(r, numCols - 1, null);
				}
			}
		}
		m_DataExtents.shrinkTo(m_DataExtents.getRowStart(), m_DataExtents.getColStart(), m_DataExtents.getRowStop(), m_DataExtents.getColStop() - 1);
	}

	/**
	 * Set the data matrix starting at row 0, column 0.
	 * 
	 * @param theData an array of <code>n</code> rows by <code>m</code>
	 *        columns.
	 */
	public void setDataMatrix(double[][] theData)
	{
		setDataMatrix(0, 0, theData);
	}

	/**
	 * Set the data matrix starting at row 0, column 0.
	 * 
	 * @param theData an array of <code>n</code> rows by <code>m</code>
	 *        columns.
	 */
	public void setDataMatrix(Object[][] theData)
	{
		setDataMatrix(0, 0, theData);
	}

	/**
	 * Update the data matrix starting at the specified row and column.
	 * 
	 * @param rowStart the row at which to start replacing data.
	 * @param colStart the column at which to start replacing data.
	 * @param theData an array of <em>n</em> rows by <em>m</em> columns that
	 *        will replace data in the specified rows and columns.
	 */
	public void setDataMatrix(int rowStart, int colStart, double[][] theData)
	{
		int nrows = theData.length;
		int ncols = theData[0].length;

		for (int ir = 0; ir < nrows; ir++)
		{
			for (int ic = 0; ic < ncols; ic++)
			{
				setData(rowStart + ir, colStart + ic, new Double(theData[ir][ic]));
			}
		}
	}

	/**
	 * Update the data matrix starting at the specified row and column.
	 * 
	 * @param rowStart the row at which to start replacing data.
	 * @param colStart the column at which to start replacing data.
	 * @param theData an array of <em>n</em> rows by <em>m</em> columns that
	 *        will replace data in the specified rows and columns.
	 */
	public void setDataMatrix(int rowStart, int colStart, Object[][] theData)
	{
		int nrows = theData.length;
		int ncols = theData[0].length;

		for (int ir = 0; ir < nrows; ir++)
		{
			for (int ic = 0; ic < ncols; ic++)
			{
				setData(rowStart + ir, colStart + ic, theData[ir][ic]);
			}
		}
	}

	/**
	 * Set a row of data starting at column 0.
	 * 
	 * @param rowStart the row to set.
	 * @param theData the values of the row.
	 */
	public void setDataRow(int rowStart, double[] theData)
	{
		setDataRow(rowStart, 0, theData);
	}

	/**
	 * Set a row of data starting at column 0.
	 * 
	 * @param rowStart the row to set.
	 * @param theData the values of the row.
	 */
	public void setDataRow(int rowStart, Object[] theData)
	{
		setDataRow(rowStart, 0, theData);
	}

	/**
	 * Set a row of data starting at the specified column.
	 * 
	 * @param rowStart the row to set.
	 * @param colStart the column at which to start replacing data.
	 * @param theData the values of the row.
	 */
	public void setDataRow(int rowStart, int colStart, double[] theData)
	{
		int ncols = theData.length;

		for (int ic = 0; ic < ncols; ic++)
		{
			setData(rowStart, colStart + ic, new Double(theData[ic]));
		}
	}

	/**
	 * Set a row of data starting at the specified column.
	 * 
	 * @param rowStart the row to set.
	 * @param colStart the column at which to start replacing data.
	 * @param theData the values of the row.
	 */
	public void setDataRow(int rowStart, int colStart, Object[] theData)
	{
		int ncols = theData.length;

		for (int ic = 0; ic < ncols; ic++)
		{
			setData(rowStart, colStart + ic, theData[ic]);
		}
	}

	/**
	 * Set whether the missing data cell at the specified row and col
	 * should be filled in.
	 */
	public void setFillMissingData(int nRow, int nCol, boolean bFillMissingData)
	{
		Boolean boolObj = bFillMissingData ? Boolean.TRUE : Boolean.FALSE;

		DataChunk missingDataChunk = findChunk(MISSING_DATA_PAGE, nRow, nCol);
		if (missingDataChunk == null)
		{
			missingDataChunk = new DataChunk(MISSING_DATA_PAGE, nRow, nCol);
			m_chunks.addElement(missingDataChunk);
		}
		missingDataChunk.setData(nRow, nCol, boolObj);
	}

	/**
	 * Returns the Fill Missing Data flag stored for the specified row and col.
	 * Always false when the data is kept in a 2D grid.
	 */
	public boolean isMissingDataFilledIn(int nRow, int nCol)
	{
		PfjAssert.pfjAssert(nRow >= 0 && nCol >= 0);
		if (m_dataGrid != null)
			return false; // no fill flags are kept for the 2D grid
		
		boolean bRet = false;
		Boolean boolObj = null;

		DataChunk missingDataChunk = findChunk(MISSING_DATA_PAGE, nRow, nCol);
		if (missingDataChunk == null)
		{
			PfjAssert.pfjAssert(missingDataChunk, "Cell Not In Chunk for row = " + nRow + ", col = " + nCol);
		}
		boolObj = (Boolean) missingDataChunk.getData(nRow, nCol);

		if (boolObj == null)
			throw new AssertionException("Empty Missing Data Cell for row = " + nRow + ", col = " + nCol);

		bRet = boolObj.booleanValue();

		return bRet;
	}

	/**
	 * Alternative method for setting the number of rows and columns internally.
	 * 
	 * <b>WARNNING:</b> use of this method to explictly set the size of the
	 * internal data storage can be wasteful if the data does not consume 
	 * all of the allocated grid cells.
	 * 
	 * @param rows the number of rows.
	 * @param columns the number of columns.
	 */
	public void setGridSize(int rows, int columns)
	{
		m_dataGrid = new Object[rows][columns];
		m_DataExtents.extendTo(rows - 1, columns - 1);
	}
}
