package oracle.dss.table;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.CubeDataDirector;
import oracle.dss.util.DataAccessAdapter;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataException;
import oracle.dss.util.DataMap;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.MetadataMap;
import oracle.dss.util.QDR;
import oracle.dss.util.RelationalDataAccess;
import oracle.dss.util.RelationalDataDirector;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/*
 * Title:          RelationalDataSource
 * Description:    A class which implements the RelationalDataDirector interface 
 *                 for the purpose of feeding data to the Table subcomponent.  
 *                 More specifically, this class implements a simple two-dimensional 
 *                 data set, with additional methods implemented in order to 
 *                 enable pivoting.
 */
public class RelationalDataSource extends DataAccessAdapter implements RelationalDataDirector, RelationalDataAccess, DataSource {

	/**
	 * The data for cell values.
	 */
	protected double defaultData1[][] = { { 42, 50, 38, 46 }, { 26, 34, 22, 30 }, { 10, 18, 6, 14 } };

	/**
	 * Page 1 data; defaultData1 is page 0. Both are 3 by 4, matching rowCount and columnCount.
	 */
	protected double defaultData2[][] = { { 23, 4, 17, 82 }, { 44, 3, 22, 15 }, { 33, 14, 87, 94 } };

	/**
	 * The number of rows in the table.
	 */
	protected int rowCount;

	/**
	 * The number of columns in the table.
	 */
	protected int columnCount;

	/**
	 * The number of pages in the table.
	 */
	protected int pageCount;

	/**
	 * The current page number.
	 */
	protected int currentPage;

	/**
	 * Holds only the current page. Switching pages rebuilds it from the default arrays, so values
	 * written by setValue are lost.
	 */
	private Object[][] cellData;

	/**
	 * The labels for rows.
	 */
	protected String[] rowLabels;

	/**
	 * The labels for columns.
	 */
	protected String[] columnLabels;

	/**
	 * The labels for pages.
	 */
	protected String[] pageLabels;

	private Locale loc = null;

	/**
	 * Resource bundles
	 */
	protected ResourceBundle rBundle = null;

	private String baseEdgeDim = null;

	private String baseDim = null;

	private String basePageMem = null;

	private String strPage = null;

	/**
	 * A listener object.
	 */
	protected DataDirectorListener listener;

	/**
	 * This constructor populates the cell data by the static data stored above.
	 * The row and column header labels are also populated.
	 */
	public RelationalDataSource() {
		int row, col;

		// The bundle must be loaded before the labels and patterns below are read; the constructor
		// uses the default locale.
		updateResourceBundle(null);

		String strRow = rBundle.getString("Row");
		String strColumn = rBundle.getString("Column");
		strPage = rBundle.getString("Page");

		baseEdgeDim = rBundle.getString("LDSEdgeDim");
		baseDim = rBundle.getString("LDSDim");
		basePageMem = rBundle.getString("LDSPageMem");

		// Set our default pages, rows and columns
		pageCount = 2;
		// The page count of 2 matches the two data arrays and the fixed first, last, next and
		// previous positions.
		rowCount = 3;
		columnCount = 4;

		// The current page defaults to 0.
		currentPage = 0;

		// Create default cell data.
		populateCellData(columnCount, rowCount, defaultData1);

		// Create default row labels.
		rowLabels = new String[rowCount];
		for (row = 0; row < rowCount; row++) {
			// Labels are 1-based, so row 0 is labelled with number 1.
			Integer Num = new Integer(row + 1);
			rowLabels[row] = strRow + " " + Num.toString();
		}

		// Create default column labels.
		columnLabels = new String[columnCount];
		for (col = 0; col < columnCount; col++) {
			Integer Num = new Integer(col + 1);
			columnLabels[col] = strColumn + " " + Num.toString();
		}

		// Create default page labels.
		pageLabels = new String[pageCount];
		for (row = 0; row < pageCount; row++) {
			Integer Num = new Integer(row + 1);
			pageLabels[row] = strPage + " " + Num.toString();
		}
	}

	/**
	 * This sets the locale. This data source just uses it to get localized text
	 * 
	 * @param loc Matches the locale of the caller
	 */
	public void setLocale(Locale loc) {
		this.loc = loc;
		// Only rBundle is reloaded; the labels and patterns read in the constructor keep their
		// earlier text.
		updateResourceBundle(loc);
	}

	/**
	 * This gets the locale.
	 */
	public Locale getLocale() {
		return loc;
	}

	protected void updateResourceBundle(Locale loc) {
		if (loc != null)
			rBundle = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle", loc);
		else
			rBundle = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle");
	}

	/**
	 * Gets the cells from one page and puts them in the cell array.
	 */
	public void populateCellData(int columnCount, int rowCount, double[][] data) {
		int row, col;
		// Rows come from rowCount and columns from columnCount, and data must be at least that
		// large or the copy throws. The parameters take columns before rows.
		cellData = new Object[rowCount][columnCount];
		for (row = 0; row < rowCount; row++)
			for (col = 0; col < columnCount; col++)
				cellData[row][col] = new Double(data[row][col]);
	}

	/**
	 * Creates and returns the CubeDataDirector.
	 */
	public CubeDataDirector createCubeDataDirector() {
		// No cube director is offered; callers get null.
		return null;
	}

	/**
	 * Creates and returns the RelationalDataDirector.
	 */
	public RelationalDataDirector createRelationalDataDirector() {
		return this;
	}

	/**
	 * Adds the DataDirectorListener to this DataDirector.
	 */
	public void addDataDirectorListener(DataDirectorListener l) {
		listener = l;
		// Only one listener is kept; adding another replaces it. The new one is told at once that
		// data is available.
		listener.viewDataAvailable(new DataAvailableEvent(this, this));
	}

	/**
	 * Removes the DataDirectorListener from this DataDirector.
	 */
	public void removeDataDirectorListener(DataDirectorListener l) {
		if (listener == l)
			listener = null;
	}

	/**
	 * Switches to the given page and fires a data changed event.
	 */
	public boolean changeEdgeCurrentSlice(int edge, int slice) throws DataDirectorException, SliceOutOfRangeException, EdgeOutOfRangeException {
		// Load the data of the requested page.
		if (slice == 1) {
			// Only slices 0 and 1 load data; any other slice changes nothing yet still returns
			// true. A listener must have been added first, because it is notified without a null
			// check.
			currentPage = 1;
			populateCellData(columnCount, rowCount, defaultData2);
			listener.viewDataChanged(new DataChangedEvent(this, this, true, true, true, true));
		} else if (slice == 0) {
			currentPage = 0;
			populateCellData(columnCount, rowCount, defaultData1);
			listener.viewDataChanged(new DataChangedEvent(this, this, true, false, false, true));
		}

		return true;
	}

	/**
	 * Default simple implementation of changeEdgeCurrentHPos
	 * 
	 * @throws DataDirectorException, SliceOutOfRangeException,
	 *             LayerOutOfRangeException, EdgeOutOfRangeException
	 */
	public boolean changeEdgeCurrentHPos(int edge, int[] hPos, int maxLayerSpecified) throws DataDirectorException, SliceOutOfRangeException,
			LayerOutOfRangeException, EdgeOutOfRangeException {
		try {
			// The page number is read from hPos at maxLayerSpecified. Any exception, including a
			// bad index or a missing listener, becomes a false return.
			return changeEdgeCurrentSlice(edge, hPos[maxLayerSpecified]);
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * Returns the number of columns if edge is 0, rows if edge is 1 or pages if
	 * edge is 2 (these are all flat edges with no hierarchy).
	 */
	public int getEdgeExtent(int edge) throws EdgeOutOfRangeException {
		// Edge 0 is columns, 1 rows and 2 pages. Any other edge gives 0 rather than throwing.
		switch (edge) {
		case 0: // column edge
			return columnCount;
		case 1: // row edge
			return rowCount;
		case 2: // page edge
			return pageCount;
		}

		// This is an error here; however returning 0
		// will prevent exceptions.
		return 0;
	}

	/**
	 * Returns 3 (rows, columns and page) since the data does not have an edge
	 * specified.
	 */
	public int getEdgeCount() {
		return 3;
	}

	/**
	 * Returns the value that corresponds to the row and column and type of data.
	 */
	public Object getValue(int aRow, int aColumn, String type) throws ColumnOutOfRangeException, RowOutOfRangeException {
		// Check for valid indices
		if (aRow < 0 || aRow >= rowCount) {
			throw new RowOutOfRangeException(aRow, rowCount);
		}

		if (aColumn < 0 || aColumn >= columnCount) {
			throw new ColumnOutOfRangeException(aColumn, columnCount);
		}

		// Metadata types are answered only after the index checks, so an out-of-range cell throws
		// even for them. A null type throws.
		if (type.equals("dataRatio"))
			return new Integer(0);

		if (type.equals("dataGroupSort"))
			return new Integer(0);

		if (type.equals("dataViewFormat") || type.equals("dataViewStyle") || type.equals("dataFormatted") || type.equals("dataAnnotation")) {
			return null;
		}

		if (type.equals("dataIsTotal"))
			return new Boolean(false);

		// otherwise return the data thats synched to the header.
		// the edge and slices don't matter here.
		return cellData[aRow][aColumn];
	}

	/**
	 * Set the value that corresponds to the row and column and type of data.
	 */
	public boolean setValue(Object aValue, int aRow, int aColumn, String type) throws ColumnOutOfRangeException, RowOutOfRangeException {

		// Check for valid indices
		if (aRow < 0 || aRow >= rowCount) {
			throw new RowOutOfRangeException(aRow, rowCount);
		}

		if (aColumn < 0 || aColumn >= columnCount) {
			throw new ColumnOutOfRangeException(aColumn, columnCount);
		}

		// Converts the new value to the old value's type through its static valueOf(String), so an
		// old Double and "3.5" store Double 3.5. If aValue is not a String or cannot be parsed,
		// the exception is swallowed and aValue is stored unchanged. The same happens when the old
		// value is null, which is the case for the types getValue answers with null. The cell is
		// written whatever the type argument says.
		Object oldValue = getValue(aRow, aColumn, type);
		Object newValue = aValue;
		try {
			Method m = oldValue.getClass().getMethod("valueOf", Class.forName("java.lang.String"));
			newValue = m.invoke(null, aValue);
		} catch (Exception e) {
		} // This will just fall through and set newValue to aValue

		cellData[aRow][aColumn] = newValue;

		return true;
	}

	/**
	 * Returns labels for the row, column or page labels into the row, column or
	 * page headers depending on which edge was specified (1, 0 or 2, respectively).
	 */
	public Object getSliceLabel(int edge, int slice, String type) throws SliceOutOfRangeException, EdgeOutOfRangeException {
		switch (edge) {
		case 0: // column edge
			// Check for valid indices
			if (slice < 0 || slice >= columnCount) {
				throw new SliceOutOfRangeException(slice, columnCount);
			}
			return columnLabels[slice];

		case 1: // row edge
			// Check for valid indices
			if (slice < 0 || slice >= rowCount) {
				throw new SliceOutOfRangeException(slice, rowCount);
			}
			return rowLabels[slice];

		case 2: // page edge
			// Check for valid indices
			if (slice < 0 || slice >= pageCount) {
				throw new SliceOutOfRangeException(slice, pageCount);
			}
			return pageLabels[slice];
		}
		// Unknown edges return null.
		return null;

	}

	/**
	 * Returns the current page number for the page edge, 0 otherwise.
	 */
	public int getEdgeCurrentSlice(int edge, int slice) throws SliceOutOfRangeException, EdgeOutOfRangeException {
		if (edge == 2) {
			// The slice argument is ignored.
			return currentPage;
		}
		return 0;
	}

	/**
	 * Sets the current page to the long aPage.
	 */
	public void setCurrentPage(long aPage) {
		if (aPage >= 0 && aPage < pageCount) {
			// Out-of-range pages are ignored. This reloads cellData for the page and notifies the
			// listener if one has been added.
			currentPage = (int) aPage;
			populateCellData(columnCount, rowCount, currentPage == 1 ? defaultData2 : defaultData1);
			if (listener != null)
				listener.viewDataChanged(new DataChangedEvent(this, this, true, currentPage == 1, currentPage == 1, true));
		}
	}

	/**
	 * Return the number of layers based on the edge
	 * 
	 * @param edge The edge to get the layers from.
	 * @return The number of layers.
	 */
	public int getLayerCount(int edge) throws EdgeOutOfRangeException {
		// Each row and each column counts as its own layer, while the page edge has one layer
		// holding pageCount members.
		if (edge == 1)
			return rowCount;
		if (edge == 0)
			return columnCount;
		if (edge == 2)
			return 1; // one dim called page with pageCount members

		return 0;
	}

	/**
	 * Return the number of members for a given slice and edge
	 * 
	 * @param edge The edge to get the value from.
	 * @param slice The slice to query.
	 * @return The number of rows or columns for a given slice and edge
	 */
	public int getSliceMemberCount(int edge, int slice) throws SliceOutOfRangeException, EdgeOutOfRangeException {
		return 1;
	}

	/****************************************************************************/
	/* DataAccessAdapter implementation */

	/**
	 * Returns the dimension name labels for the row, column or page dimension
	 * depending on which edge was specified (1, 0 or 2, respectively).
	 */
	public Object getLayerMetadata(int edge, int layer, String type) throws LayerOutOfRangeException, EdgeOutOfRangeException {
		// These types are answered for any edge and layer.
		if (type.equals("dimCanPivot"))
			return new Integer(1);

		if (type.equals("dimIsMeasure"))
			return new Boolean(false);

		if (type.equals("viewStyle"))
			return null;

		// The page edge names its single layer from the edge pattern. Other edges use a 1-based
		// layer number, so layer 0 becomes "1". Neither edge nor layer is checked.
		if (edge == 2)
			return MessageFormat.format(baseEdgeDim, new String[] { strPage, "1" });

		return MessageFormat.format(baseDim, new String[] { String.valueOf(layer + 1) });
	}

	/**
	 * Returns metadata for a given member of the edge hierarchy.
	 * 
	 * @param dimension The layer to query.
	 * @param dimvalue The slice to query.
	 * @return the metadata for the given slice and layer of the edge hierarchy.
	 */
	public Object getMemberMetadata(int edge, int dimension, int dimvalue, String type) throws SliceOutOfRangeException, LayerOutOfRangeException,
			EdgeOutOfRangeException {
		// drillState depends only on the layer: layer 0 gives 1, layer 1 gives 2, any other gives
		// 0.
		if (type.equals("drillState")) {
			switch (dimension) {
			case 0:
				return new Integer(1);
			case 1:
				return new Integer(2);
			default:
				return new Integer(0);
			}
		} else if (type.equals("hierLevel") || type.equals("relIndent"))
			return new Integer(0);
		else if (type.equals("value") || type.equals("displayName") || type.equals("longName") || type.equals("mediumName") || type.equals("shortName")) {
			Object obj = null;
			switch (edge) {
			case 0: // column edge
				// dimvalue is not range checked, so an out-of-range index throws
				// ArrayIndexOutOfBoundsException. An unknown edge gives null.
				obj = columnLabels[dimvalue];
				break;
			case 1: // row edge
				obj = rowLabels[dimvalue];
				break;
			case 2: // page edge
				obj = pageLabels[dimvalue];
				break;
			}
			return obj;
		}

		return null;
	}

	/**
	 * getMemberExtent() Gets the number of slices that the cell belonging
	 * to slice <code>slice</code> at edge <code>edge</code> and layer
	 * <code>layer</code> is spanning.
	 * 
	 * @param edge The edge to set the index to.
	 * @param layer The layer.
	 * @param slice The slice to get the member at.
	 * @return The member extent for the given edge and slice.
	 */
	public int getMemberExtent(int edge, int layer, int slice) {
		return 1;
	}

	/**
	 * getMemberDepth() Gets the number of layers that the cell belonging
	 * to slice <code>slice</code> at edge <code>edge</code>, layer
	 * <code>layer</code> is spanning.
	 * 
	 * @param edge The edge to set the index to.
	 * @param layer The layer.
	 * @param slice The slice to get the member at.
	 * @return The member depth for the given edge and slice.
	 */
	public int getMemberDepth(int edge, int layer, int slice) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException {
		return 1;
	}

	/**
	 * getMemberStartSlice Get the the slice index where the member containing the
	 * given slice index begins.
	 * 
	 * @param edge The header edge.
	 * @param layer The layer to get the member index of.
	 * @param slice The item in the cube edge to start from.
	 * @return The index of the beginning of a member.
	 */
	public int getMemberStartSlice(int edge, int layer, int slice) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException {
		return slice;
	}

	/**
	 * Returns the number of siblings of the member at the given position.
	 */
	public int getMemberSiblingCount(int edge, int[] hPos, int memberLayer) throws SliceOutOfRangeException, LayerOutOfRangeException,
			EdgeOutOfRangeException {
		return 2;
	}

	/**
	 * Returns a label for the member at the given hierarchical position.
	 */
	public Object getMemberMetadata(int edge, int[] hPos, int memberLayer, int hIndex, String type) throws SliceOutOfRangeException,
			LayerOutOfRangeException, EdgeOutOfRangeException {
		// Inner layers get a label of the form "hPos[0] # hIndex", so hPos {1} and hIndex 2 give
		// "1 # 2". Layer 0 or a null hPos uses the page member pattern with hIndex.
		if (memberLayer != 0 && hPos != null)
			return String.valueOf(hPos[0]) + " # " + hIndex;

		return MessageFormat.format(basePageMem, new String[] { String.valueOf(hIndex) });
	}

	/**
	 * Get the array of currently selected header coordinates for the given edge
	 * 
	 * @param edge The edge to get the coordinates for.
	 * @return The array of coordinates (e.g., {3,1}).
	 */
	public int[] getEdgeCurrentHPos(int edge) throws EdgeOutOfRangeException {
		// One element, the current page, for any edge.
		return new int[] { currentPage };
	}

	public int[] getMemberHPos(int edge, int layer, int slice) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException {
		return new int[] { currentPage };
	}

	/**
	 * Get the array of coordinates for the member to the right of the given member
	 * position. Not all edges support this method.
	 * 
	 * @param hPos The numbers of the members on each layer leading up to the
	 *            one for which we want to get the next one at the last specified
	 *            layer.
	 * @param edge Identifies the edge for which information is requested.
	 * @return The array of coordinates for the next member.
	 */
	public int[] getNextHPos(int edge, int[] hPos) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException {
		// Paging is fixed to two pages: next exists only from page 0 and previous only from page
		// 1, whatever hPos holds. Other edges return null.
		if (edge == 2 && currentPage == 0)
			return new int[] { 1 };

		return null;
	}

	/**
	 * Get the array of coordinates for the member to the left of the given member
	 * position. Not all edges support this method.
	 * 
	 * @param hPos The numbers of the members on each layer leading up to the
	 *            one for which we want to get the previous one at the last
	 *            specified layer.
	 * @param edge Identifies the edge for which information is requested.
	 * @return The array of coordinates for the previous member.
	 */
	public int[] getPrevHPos(int edge, int[] hPos) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException {
		if (edge == 2 && currentPage == 1)
			return new int[] { 0 };

		return null;
	}

	/**
	 * Get the array of coordinates for the first member at the given edge
	 * 
	 * @param edge Identifies the first member.
	 * @return The array of edge indexes for the first member.
	 */
	public int[] getFirstHPos(int edge) throws EdgeOutOfRangeException {
		// First and last positions are fixed at 0 and 1 and do not follow pageCount.
		if (edge == 2)
			return new int[] { 0 };

		return null;
	}

	/**
	 * Get the array of coordinates for the last member at the given edge
	 * 
	 * @param edge Identifies the last member.
	 * @return The array of edge indexes for the last member.
	 */
	public int[] getLastHPos(int edge) throws EdgeOutOfRangeException {
		if (edge == 2)
			return new int[] { 1 };

		return null;
	}

	/****************************************************************************/
	/* DataSource implementation */

	public DataMap getDataMap() {
		return new DataMap();
	}

	public DataMap getSupportedDataMap() {
		String[] supported = new String[] { "dataUnformatted", "dataFormatted", "dataRatio", "dataViewFormat", "dataViewStyle", "dataGroupSort",
				"dataAnnotation", "value", "dataIsTotal" };
		return new DataMap(supported);
	}

	public MetadataMap getSupportedMetadataMap() {
		String[] supported = new String[] { "longName", "mediumName", "shortName", "drillState", "viewStyle", "value", "hierLevel", "relIndent", "date" };
		return new MetadataMap(supported);
	}

	public LayerMetadataMap getSupportedLayerMetadataMap() {
		String[] supported = new String[] { "dimLongName", "dimMediumName", "dimShortName", "dimName", "dimCanPivot", "dimIsMeasure", "viewStyle" };
		return new LayerMetadataMap(supported);
	}

	public QDR getLayerQDR(int edge, int layer, int flags) throws LayerOutOfRangeException, EdgeOutOfRangeException {
		// "dimLongName" has no case of its own, so it falls through to the formatted dimension
		// name.
		String layerName = getLayerMetadata(edge, layer, "dimLongName").toString();
		QDR qdr = new QDR((String) null, layerName, (String) null);
		return qdr;
	}

	public QDR getSliceQDR(int edge, int slice, int flags) throws SliceOutOfRangeException, EdgeOutOfRangeException {
		return constructSliceQDR(edge, slice);
	}

	/**
	 * Builds a QDR from the layer and member names of the given slice.
	 */
	protected QDR constructSliceQDR(int edge, int slice) {
		String layerName = null;
		String memberName = null;
		String result = "";
		int layer;
		int layerCount = 0;

		try {
			layerCount = getLayerCount(edge);
		} catch (DataException e) {
		}

		for (layer = 0; layer < layerCount; layer++) {
			try {
				layerName = getLayerMetadata(edge, layer, "dimLongName").toString();
			} catch (DataException de) {
				layerName = "";
			}

			try {
				memberName = getMemberMetadata(edge, layer, slice, "longName").toString();
			} catch (DataException de) {
				memberName = "";
			}

			// Appends ";layer:member" once per layer. For the row edge that is rowCount segments
			// (3 by default). Each segment carries rowLabels[slice], because the member lookup
			// ignores the layer. With no layers the string stays empty.
			result += ";" + layerName.toString() + ":" + memberName.toString();
		}

		QDR qdr = new QDR(null, result);
		return qdr;
	}

}
