package oracle.dss.graph;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

public class Graph extends Dataview implements UIGraph, DataviewAttributes, ExportableGraph
{
	//
	// Sentinel stored by setTabularData in place of a null data value, so that a cell
	//   whose data was explicitly given as null can be told apart from a cell for
	//   which no data was given at all.
	//
	private static class NullObject
	{
		private static NullObject m_nullObj;

		NullObject()
		{
		}

		/**
		 * One shared instance is created on first use. Callers test for it with instanceof, not by
		 * identity.
		 */
		public static NullObject getNullObject()
		{
			if (m_nullObj == null)
			{
				m_nullObj = new NullObject();
			}
			return m_nullObj;
		}
	}

	//
	// PFJ class
	//
	protected PFJ m_pfj;

	//
	// Data model
	//
	protected DataCallback m_dataCallback;
	protected SampleDataSource m_sampleDataSource = null;
	protected boolean m_invokeCWD = true;
	protected boolean m_metaDateSupported = false;
	protected boolean m_metaDrillParentDateSupported = false;
	protected boolean m_metaDrillParentDateSpanSupported = false;
	protected boolean m_metaDateSpanSupported = false;
	protected boolean m_metaDrillSupported = false;

	// The following are the saved font size values.
	// They are set by saveFontSizes and used by applyFontSizes and resetFontSizes.
	private int titleFontSize = 0;
	private int subtitleFontSize = 0;
	private int footnoteFontSize = 0;
	private int o1TickLabelFontSize = 0;
	private int x1TickLabelFontSize = 0;
	private int y1TickLabelFontSize = 0;
	private int y2TickLabelFontSize = 0;
	private int zTickLabelFontSize = 0;
	private int legendTextFontSize = 0;
	private int o1TitleFontSize = 0;
	private int x1TitleFontSize = 0;
	private int y1TitleFontSize = 0;
	private int y2TitleFontSize = 0;
	private int zTitleFontSize = 0;
	private int markerTextFontSize = 0;
	private int pieLabelFontSize = 0;
	private int sliceLabelFontSize = 0;

	private int ringTLabelFontSize = 0;

	/*
	 * The setTabularData method provides an alternative way to specify the data
	 *   that will populate this component's 2D relational table.
	 *
	 * The single argument is a List, each element of which is an Object[] holding a
	 *   column label, a row label and the data value for the cell at the intersection
	 *   of those two labels. Shorter arrays are padded with nulls. Passing 'null', or a
	 *   List with no Object[] elements, logs an error and returns false.
	 *
	 * Labels can be of any type; they are used as hash keys, so labels within each
	 *   edge must be distinct. Null labels are replaced by "" and logged. Data given
	 *   more than once for the same cell is logged and the later value is kept.
	 */

	public boolean setTabularData(List tableRows)
	{
		// A null list logs an error and returns false without changing the current data source.
		if (tableRows == null) // This is not accepted here.
		{
			getErrorHandler().log("tableRows list null", getClass().getName(), "setTabularData");
			return false;
		}

		final int COL = 0;
		final int ROW = 1;
		final int DATA = 2;
		int rowKeyCount = 0; // Number of distinct row and column
		int colKeyCount = 0; //   labels found so far.

		Hashtable rowKeys = new Hashtable(); // Row/col labels mapped to
		Hashtable colKeys = new Hashtable(); //   row/col indices, and data values
		Hashtable dataVals = new Hashtable(); //   keyed by "row,column".
											  // Row and column labels, ordered
											  //   as they first appeared in the input.
		List rowLabelsList = new ArrayList();
		List colLabelsList = new ArrayList();
		boolean bNonNullRelRowExists = false; // Whether at least one Object[]
											  //   relational row exists in tableRows List

		for (Iterator iterator = tableRows.iterator(); iterator.hasNext();)
		{
			Object obj = iterator.next();

			Object[] relRow = null;
			if (obj == null)
			{
				getErrorHandler().log("element of tableRows list null", getClass().getName(), "setTabularData");
				continue;
			}
			if (!(obj instanceof Object[]))
			{
				getErrorHandler().log("element of tableRows list not Object[]", getClass().getName(), "setTabularData");
				continue;
			}
			else
			{
				// This is set for any Object[] element, even an empty one. Only null and non-array
				// elements leave it false.
				bNonNullRelRowExists = true;
			}
			Object[] tmpRelRow = (Object[]) obj;

			// Arrays shorter than 3 are copied into a new 3-element array, so a missing label
			// becomes null and is replaced by "" below. A missing data value becomes the null
			// sentinel. An empty Object[] therefore yields a cell at ("", "") with null data.
			// Elements beyond index 2 are ignored.
			if (tmpRelRow.length < 3)
			{
				relRow = new Object[3];
				for (int i = 0; i < tmpRelRow.length; i++)
				{
					relRow[i] = tmpRelRow[i];
				}
			}
			else
			{
				relRow = tmpRelRow;
			}

			//
			// Column label index and insert in hash table and in first-occurrence
			//   order list.
			//
			Object colLabel = relRow[COL];
			if (colLabel == null)
			{
				getErrorHandler().log("null column label", getClass().getName(), "setTabularData");
				colLabel = "";
			}
			if (!colKeys.containsKey(colLabel))
			{
				colKeys.put(colLabel, new Integer(colKeyCount++));
				colLabelsList.add(colLabel);
			}

			//
			// Row label index and insert in hash table and in first-occurrence
			//   order list.
			//
			Object rowLabel = relRow[ROW];
			if (rowLabel == null)
			{
				getErrorHandler().log("null row label", getClass().getName(), "setTabularData");
				rowLabel = "";
			}
			if (!rowKeys.containsKey(rowLabel))
			{
				rowKeys.put(rowLabel, new Integer(rowKeyCount++));
				rowLabelsList.add(rowLabel);
			}

			// The key joins the row label, a comma and the column label. A java.sql.Date column
			// label contributes its millisecond value through getTime() rather than its text form.
			// _fillRelationalDataArrays builds its lookup keys the same way, so the two must stay
			// identical or every cell is reported as missing data.
			String dataKey = rowLabel.toString() + ",";
			if (colLabel instanceof Date)
				dataKey += ((Date) colLabel).getTime();
			else
				dataKey += colLabel.toString();

			//
			// Data value insert.
			//
			Object dataObj = relRow[DATA];

			// A duplicate is only logged. The put below still replaces the earlier value, so the
			// last occurrence in the list wins.
			if (dataVals.containsKey(dataKey))
				getErrorHandler().log("duplicate data at (row,column) = (" + dataKey + ")", getClass().getName(), "setTabularData");

			if (dataObj != null)
			{
				dataVals.put(dataKey, dataObj);
			}
			else
			{
				// Hashtable cannot hold null, so a sentinel stands for a null data value.
				//
				dataVals.put(dataKey, NullObject.getNullObject());
			}
		}

		//
		// Ensure that a relational row was actually received some time during
		//   the input loop iteration above.
		//
		if (!bNonNullRelRowExists)
		{
			getErrorHandler().log("all relational rows are null", getClass().getName(), "setTabularData");
			return false;
		}

		//
		// Case of no valid, complete data for the table.
		//
		if (rowKeyCount < 1 || colKeyCount < 1)
		{
			getErrorHandler().log("fewer than 1 column or 1 row of data provided", getClass().getName(), "setTabularData");
			return false;
		}

		//
		// Satisfactory data was found and staged into the maps, now
		//   assemble it into the relational table (rows, columns, data value 2D array).
		//
		int rowCount = rowKeyCount;
		int colCount = colKeyCount;

		Object[] rowLabels = new Object[rowCount];
		Object[] colLabels = new Object[colCount];
		// The data array is indexed [column][row], the same order setGridData accepts.
		Object[][] data = new Object[colCount][rowCount];

		_fillRelationalDataArrays(colCount, rowCount, colLabelsList, rowLabelsList, dataVals, colLabels, rowLabels, data);

		LocalXMLDataSource lxds = new LocalXMLDataSource(colLabels, rowLabels, data);
		// The data source is replaced only after all checks pass, so every false return leaves the
		// previous data in place.
		setDataSource(lxds);
		return true;
	}

	/*
	 * Worker method for setTabularData: fills the label arrays and the data array
	 *   from the collected labels and values, logging missing and unused entries.
	 */
	private void _fillRelationalDataArrays(int colCount, int rowCount, List colLabelsList, List rowLabelsList, Hashtable dataVals, Object[] colLabels, Object[] rowLabels, Object[][] data)
	{
		int row = 0;
		int col = 0;

		//
		// Row labels placement in 'rowLabels' array. Labels were uniqued
		//   in the accumulation loop of setTabularData.
		//
		int rowLabelsListSize = rowLabelsList.size();

		for (int i = 0; i < rowLabelsListSize; i++)
		{
			Object rowLabel = rowLabelsList.get(i);
			if (row < rowCount)
				rowLabels[row] = rowLabel;
			else
				getErrorHandler().log("label for out of bounds row index " + row, getClass().getName(), "_fillRelationalDataArrays");
			row++;
		}

		//
		// Case of not adequate row labels.
		//
		for (; row < rowCount; row++)
		{
			getErrorHandler().log("missing label for row index " + row, getClass().getName(), "_fillRelationalDataArrays");
			rowLabels[row] = null;
		}

		//
		// Col labels placement. Labels were uniqued
		//   in the accumulation loop of setTabularData.
		//
		int colLabelsListSize = colLabelsList.size();

		for (int j = 0; j < colLabelsListSize; j++)
		{
			Object colLabel = colLabelsList.get(j);
			if (col < colCount)
				colLabels[col] = colLabel;
			else
				getErrorHandler().log("label for out of bounds column index " + col, getClass().getName(), "_fillRelationalDataArrays");
			col++;
		}

		//
		// Case of not adequate column labels.
		//
		for (; col < colCount; col++)
		{
			getErrorHandler().log("missing label for column index " + col, getClass().getName(), "_fillRelationalDataArrays");
			colLabels[col] = null;
		}

		//
		// Data values placement, and 'no data'/'excess data' reporting.
		//
		int totalCellCount = colCount * rowCount;
		int cellCount = 0;
		Object dataObj = null;

		for (row = 0; row < rowCount; row++)
		{
			Object rowLabel = rowLabels[row];
			// A null label is keyed as "", matching the substitution setTabularData makes for null
			// labels.
			if (rowLabel == null)
				rowLabel = "";
			for (col = 0; col < colCount; col++)
			{
				Object colLabel = colLabels[col];
				if (colLabel == null)
					colLabel = "";

				// This key has to match the one built in setTabularData exactly, including the
				// Date branch and the "" used for a null label. Otherwise remove() finds nothing
				// and the cell is left null.
				String dataKey = rowLabel.toString() + ",";
				if (colLabel instanceof Date)
					dataKey += ((Date) colLabel).getTime();
				else
					dataKey += colLabel.toString();

				// remove() consumes each matched entry, so whatever remains in dataVals after this
				// loop is exactly the set of entries that matched no row/column pair. Those are
				// logged below as unused.
				dataObj = dataVals.remove(dataKey);
				if (dataObj != null)
				{
					// The sentinel means the caller gave this cell an explicit null data value. It
					// is turned back into null and, unlike a real value, is not counted in
					// cellCount.
					if (dataObj instanceof NullObject)
					{
						dataObj = null;
					}
					else
					{
						cellCount++;
					}
				}
				else
				{
					getErrorHandler().log("missing data for cell at (row,column) = (" + dataKey + ")", getClass().getName(), "_fillRelationalDataArrays");
				}

				data[col][row] = dataObj;
			}
		}

		Enumeration dataKeysEnum = dataVals.keys();
		while (dataKeysEnum.hasMoreElements())
		{
			String dataKey = (String) dataKeysEnum.nextElement();
			getErrorHandler().log("unused data for (row,column) = (" + dataKey + ")", getClass().getName(), "_fillRelationalDataArrays");
		}
	}

	/*
	 * Applies sample data to this Graph.
	 */
	public void applySampleData()
	{

		// The first call creates the sample source, passing this Graph. Later calls reuse the same
		// instance through setSampleDataSource.
		if (m_sampleDataSource == null)
		{
			m_sampleDataSource = new oracle.dss.graph.SampleDataSource(this);
		}
		else
		{
			m_sampleDataSource.setSampleDataSource();
		}
	}

	/*
	 * Sets the data from column labels, row labels and a data array indexed
	 *   [column][row]. Returns false and logs an error if the arguments are
	 *   null or their sizes do not match.
	 */
	public boolean setGridData(Object[] columnLabels, Object[] rowLabels, Object[][] data)
	{
		if (columnLabels == null)
		{
			getErrorHandler().log("columnLabels array null", getClass().getName(), "setGridData");
			return false;
		}
		if (rowLabels == null)
		{
			getErrorHandler().log("rowLabels array null", getClass().getName(), "setGridData");
			return false;
		}
		if (data == null)
		{
			getErrorHandler().log("data array null", getClass().getName(), "setGridData");
			return false;
		}

		// Empty label arrays are accepted, giving a table with zero columns or rows.
		// setTabularData instead refuses to build a table with fewer than one row and one column.
		int colCount = columnLabels.length;
		int rowCount = rowLabels.length;

		if (data.length != colCount)
		{
			getErrorHandler().log("data column count different from column label count", getClass().getName(), "setGridData");
			return false;
		}
		for (int col = 0; col < colCount; col++)
		{
			// A null column array is accepted here and skips the length check. Only non-null
			// columns must have exactly rowCount entries.
			if (data[col] != null && data[col].length != rowCount)
			{
				getErrorHandler().log("data row count different from row label count", getClass().getName(), "setGridData");
				return false;
			}
		}

		for (int col = 0; col < colCount; col++)
		{
			if (columnLabels[col] == null)
				getErrorHandler().log("column label null at column " + col, getClass().getName(), "setGridData");
		}
		for (int row = 0; row < rowCount; row++)
		{
			if (rowLabels[row] == null)
				getErrorHandler().log("row label null at row " + row, getClass().getName(), "setGridData");
		}
		for (int col = 0; col < colCount; col++)
		{
			for (int row = 0; row < rowCount; row++)
			{
				// A null column produces one log message for each row. Null labels and null
				// columns are logged but still passed to the data source.
				if (data[col] == null)
					getErrorHandler().log("data cell null at column " + col + ", row " + row, getClass().getName(), "setGridData");
			}
		}

		setDataSource(new LocalXMLDataSource(columnLabels, rowLabels, data));
		return true;
	}

	/*
	 * Scales the graph's fonts by the given ratio, relative to the sizes
	 *  saved by saveFontSizes.
	 */
	public void applyFontSizes(float ratio)
	{
		// Both override modes are switched off while the sizes are set, then restored to the
		// caller's values afterwards. The two modes must be restored even if more font setters are
		// added between these lines.
		boolean saveUser = this.isUserOverrideMode();
		boolean saveStyle = this.isStyleOverrideMode();
		this.setUserOverrideMode(false);
		this.setStyleOverrideMode(false);

		((GraphTitle) this.getTitle()).getGraphFont().setGraphFontSize(calcFontSize(titleFontSize, ratio));
		((GraphSubtitle) this.getSubtitle()).getGraphFont().setGraphFontSize(calcFontSize(subtitleFontSize, ratio));
		((GraphFootnote) this.getFootnote()).getGraphFont().setGraphFontSize(calcFontSize(footnoteFontSize, ratio));

		this.getO1TickLabel().getGraphFont().setGraphFontSize(calcFontSize(o1TickLabelFontSize, ratio));
		this.getX1TickLabel().getGraphFont().setGraphFontSize(calcFontSize(x1TickLabelFontSize, ratio));
		this.getY1TickLabel().getGraphFont().setGraphFontSize(calcFontSize(y1TickLabelFontSize, ratio));
		this.getY2TickLabel().getGraphFont().setGraphFontSize(calcFontSize(y2TickLabelFontSize, ratio));
		this.getZTickLabel().getGraphFont().setGraphFontSize(calcFontSize(zTickLabelFontSize, ratio));

		this.getLegendText().getGraphFont().setGraphFontSize(calcFontSize(legendTextFontSize, ratio));

		this.getO1Title().getGraphFont().setGraphFontSize(calcFontSize(o1TitleFontSize, ratio));

		this.getX1Title().getGraphFont().setGraphFontSize(calcFontSize(x1TitleFontSize, ratio));

		this.getY1Title().getGraphFont().setGraphFontSize(calcFontSize(y1TitleFontSize, ratio));

		this.getY2Title().getGraphFont().setGraphFontSize(calcFontSize(y2TitleFontSize, ratio));

		this.getZTitle().getGraphFont().setGraphFontSize(calcFontSize(zTitleFontSize, ratio));

		this.getMarkerText().getGraphFont().setGraphFontSize(calcFontSize(markerTextFontSize, ratio));
		this.getPieLabel().getGraphFont().setGraphFontSize(calcFontSize(pieLabelFontSize, ratio));
		this.getSliceLabel().getGraphFont().setGraphFontSize(calcFontSize(sliceLabelFontSize, ratio));

		this.getRingTotalLabel().getGraphFont().setGraphFontSize(calcFontSize(ringTLabelFontSize, ratio));

		this.setUserOverrideMode(saveUser);
		this.setStyleOverrideMode(saveStyle);

	}

	/**
	 * Records the current size of every font that applyFontSizes and resetFontSizes set. Any font
	 * added to those methods needs a field here too.
	 */
	public void saveFontSizes()
	{
		titleFontSize = ((GraphTitle) this.getTitle()).getGraphFont().getGraphFontSize();
		subtitleFontSize = ((GraphSubtitle) this.getSubtitle()).getGraphFont().getGraphFontSize();
		footnoteFontSize = ((GraphFootnote) this.getFootnote()).getGraphFont().getGraphFontSize();

		o1TickLabelFontSize = this.getO1TickLabel().getGraphFont().getGraphFontSize();
		x1TickLabelFontSize = this.getX1TickLabel().getGraphFont().getGraphFontSize();
		y1TickLabelFontSize = this.getY1TickLabel().getGraphFont().getGraphFontSize();
		y2TickLabelFontSize = this.getY2TickLabel().getGraphFont().getGraphFontSize();
		zTickLabelFontSize = this.getZTickLabel().getGraphFont().getGraphFontSize();
		legendTextFontSize = this.getLegendText().getGraphFont().getGraphFontSize();

		o1TitleFontSize = this.getO1Title().getGraphFont().getGraphFontSize();
		x1TitleFontSize = this.getX1Title().getGraphFont().getGraphFontSize();
		y1TitleFontSize = this.getY1Title().getGraphFont().getGraphFontSize();
		y2TitleFontSize = this.getY2Title().getGraphFont().getGraphFontSize();
		zTitleFontSize = this.getZTitle().getGraphFont().getGraphFontSize();
		markerTextFontSize = this.getMarkerText().getGraphFont().getGraphFontSize();
		pieLabelFontSize = this.getPieLabel().getGraphFont().getGraphFontSize();
		sliceLabelFontSize = this.getSliceLabel().getGraphFont().getGraphFontSize();
		ringTLabelFontSize = this.getRingTotalLabel().getGraphFont().getGraphFontSize();

	}

	/**
	 * Restores the sizes captured by saveFontSizes without scaling. Before any save, every listed
	 * font is set to size 0.
	 */
	protected void resetFontSizes()
	{
		boolean saveUser = this.isUserOverrideMode();
		boolean saveStyle = this.isStyleOverrideMode();
		this.setUserOverrideMode(false);
		this.setStyleOverrideMode(false);

		((GraphTitle) this.getTitle()).getGraphFont().setGraphFontSize(titleFontSize);
		((GraphSubtitle) this.getSubtitle()).getGraphFont().setGraphFontSize(subtitleFontSize);
		((GraphFootnote) this.getFootnote()).getGraphFont().setGraphFontSize(footnoteFontSize);

		this.getO1TickLabel().getGraphFont().setGraphFontSize(o1TickLabelFontSize);
		this.getX1TickLabel().getGraphFont().setGraphFontSize(x1TickLabelFontSize);
		this.getY1TickLabel().getGraphFont().setGraphFontSize(y1TickLabelFontSize);
		this.getY2TickLabel().getGraphFont().setGraphFontSize(y2TickLabelFontSize);
		this.getZTickLabel().getGraphFont().setGraphFontSize(zTickLabelFontSize);

		this.getLegendText().getGraphFont().setGraphFontSize(legendTextFontSize);

		this.getO1Title().getGraphFont().setGraphFontSize(o1TitleFontSize);
		this.getX1Title().getGraphFont().setGraphFontSize(x1TitleFontSize);
		this.getY1Title().getGraphFont().setGraphFontSize(y1TitleFontSize);
		this.getY2Title().getGraphFont().setGraphFontSize(y2TitleFontSize);
		this.getZTitle().getGraphFont().setGraphFontSize(zTitleFontSize);

		this.getMarkerText().getGraphFont().setGraphFontSize(markerTextFontSize);
		this.getPieLabel().getGraphFont().setGraphFontSize(pieLabelFontSize);
		this.getSliceLabel().getGraphFont().setGraphFontSize(sliceLabelFontSize);
		this.getRingTotalLabel().getGraphFont().setGraphFontSize(ringTLabelFontSize);

		this.setUserOverrideMode(saveUser);
		this.setStyleOverrideMode(saveStyle);
	}

	public int getColumnCount() throws EdgeOutOfRangeException
	{
		return m_dataCallback.getColumns();
	}

	public int getRowCount() throws EdgeOutOfRangeException
	{
		return m_dataCallback.getRows();
	}

	public java.lang.Object getDataAccessSliceLabel(int edge, int slice, java.lang.String type) throws SliceOutOfRangeException, EdgeOutOfRangeException
	{

		Object retval = null;
		// Edge 1 selects row labels. Every other edge value, including ones outside the valid
		// range, reads a column label.
		if (edge == 1)
		{
			retval = m_dataCallback.rowLabel(slice);
		}
		else
		{
			retval = m_dataCallback.columnLabel(slice);
		}
		return (retval);
	}

	protected void setMetadataDrillSupported(boolean supported)
	{
		m_metaDrillSupported = supported;
	}

	protected boolean isMetadataDrillSupported()
	{
		return m_metaDrillSupported;
	}

	protected void setDataUnformattedSupported(boolean supported)
	{
		super.setDataUnformattedSupported(supported);
	}

	protected void setMetadataLongLabelSupported(boolean supported)
	{
		super.setMetadataLongLabelSupported(supported);
	}

	protected void setMetadataMediumLabelSupported(boolean supported)
	{
		super.setMetadataMediumLabelSupported(supported);
	}

	protected void setMetadataShortLabelSupported(boolean supported)
	{
		super.setMetadataShortLabelSupported(supported);
	}

	protected void setMetadataValueSupported(boolean supported)
	{
		super.setMetadataValueSupported(supported);
	}

	protected void setMetadataViewStyleSupported(boolean supported)
	{
		m_metaViewStyleSupported = supported;
	}

	protected void setMetadataDateSupported(boolean supported)
	{
		m_metaDateSupported = supported;
	}

	protected boolean isMetadataDateSupported()
	{
		return m_metaDateSupported;
	}

	protected void setMetadataDrillParentDateSupported(boolean supported)
	{
		m_metaDrillParentDateSupported = supported;
	}

	protected boolean isMetadataDrillParentDateSupported()
	{
		return m_metaDrillParentDateSupported;
	}

	protected void setMetadataDrillParentDateSpanSupported(boolean supported)
	{
		m_metaDrillParentDateSpanSupported = supported;
	}

	protected boolean isMetadataDrillParentDateSpanSupported()
	{
		return m_metaDrillParentDateSpanSupported;
	}

	protected void setMetadataDateSpanSupported(boolean supported)
	{
		m_metaDateSpanSupported = supported;
	}

	protected boolean isMetadataDateSpanSupported()
	{
		return m_metaDateSpanSupported;
	}

	protected void setLayerMetaMediumLabelSupported(boolean supported)
	{
		super.setLayerMetaMediumLabelSupported(supported);
	}

	protected void setLayerMetaShortLabelSupported(boolean supported)
	{
		super.setLayerMetaShortLabelSupported(supported);
	}

	protected void setLayerMetaNameSupported(boolean supported)
	{
		super.setLayerMetaNameSupported(supported);
	}

	protected void metadataLabelTypeChanged()
	{
		super.metadataLabelTypeChanged();
		setDirty(true);
		// Between beginAxisChanges and endAxisChanges, needRecalc is skipped, while the dirty flag
		// and repaint still happen.
		if (m_invokeCWD)
		{
			m_pfj.needRecalc();
		}
		repaint();
	}

	public int convertComponentTypeToInteger(String type)
	{
		// The superclass mapping is tried first, so codes 62 to 68 apply only to names it returns
		// -1 for. These pairs must stay in step with convertComponentTypeToString.
		int compType = super.convertComponentTypeToInteger(type);
		if (compType != -1)
			return compType;
		if (type.equals("XVALUE"))
			return 62;
		if (type.equals("Y1VALUE"))
			return 63;
		if (type.equals("Y2VALUE"))
			return 64;
		if (type.equals("ZVALUE"))
			return 65;
		if (type.equals("XTICKLBL"))
			return 66;
		if (type.equals("Y1TICKLBL"))
			return 67;
		if (type.equals("Y2TICKLBL"))
			return 68;
		return -1;
	}

	public String convertComponentTypeToString(int type)
	{
		// As with the integer conversion, the superclass wins. -1 maps to "UNDEFINEDTYPE" only
		// when the superclass returns null for it, and any other unknown code returns null.
		String compType = super.convertComponentTypeToString(type);
		if (compType != null)
			return compType;
		if (type == 62)
			return "XVALUE";
		if (type == 63)
			return "Y1VALUE";
		if (type == 64)
			return "Y2VALUE";
		if (type == 65)
			return "ZVALUE";
		if (type == 66)
			return "XTICKLBL";
		if (type == 67)
			return "Y1TICKLBL";
		if (type == 68)
			return "Y2TICKLBL";
		if (type == -1)
			return "UNDEFINEDTYPE";
		return null;
	}

	/**
	 * This is a single flag, not a counter. One endAxisChanges re-enables recalculation however
	 * many beginAxisChanges calls preceded it, and endAxisChanges does not itself request a
	 * recalculation.
	 */
	public void beginAxisChanges()
	{
		m_invokeCWD = false;
	}

	public void endAxisChanges()
	{
		m_invokeCWD = true;
	}

}
