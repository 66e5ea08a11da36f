package oracle.oats.scripting.modules.datatable.common.api.poiwrapper;

import java.util.LinkedList;
import java.util.List;

import oracle.oats.scripting.modules.datatable.common.api.i18n.POIWrapperMessages;
import oracle.oats.scripting.modules.datatable.common.api.poiwrapper.exceptions.POIWrapperException;

/**
 * The <code>ColumnMetadata</code> holds meta data information about columns in Spreadsheets.<br>
 * Currently it holds column headers and info if the first row has headers.<br>
 * It would be possible to implement saving of some other data here, where
 * you could save column types, formulas or any information you need connected with the column.<br>
 * In such implementation it would be good to make ColumnMetadata also a Column.
 *
 */
public class ColumnMetadata {

	private boolean m_firstRowHeader = false;
	private LinkedList<String> m_colNames = new LinkedList<String>();
	
	
	/**
	 * Checks whether a first row contains column headers
	 * @return
	 */
	public boolean hasFirstRowColNames() {
		return m_firstRowHeader;
	}

	/**
	 * Sets the information about column headers
	 * @param has
	 */
	public void setFirstRowHasColNames(boolean has) {
		m_firstRowHeader = has;
	}
	
	/**
	 * Adds a column title name
	 * @param name
	 */
	public void addColumn(String name) {
		m_colNames.add(name);
	}
	
	public void addColumns(List<String> cols) {
		m_colNames.addAll(cols);
	}
	
	/**
	 * Add column title name at given position.
	 * @param pos
	 * @param name
	 */
	public void addColumnAt(int pos, String name) {
		m_colNames.add(pos, name);
	}
	
	/**
	 * Sets title name at <code>pos</code> index.
	 * @param pos
	 * @param name
	 * @throws POIWrapperException if <code>pos</code> is out of bounds
	 */
	public void setAt(int pos, String name) throws POIWrapperException {
		// Unlike getAt and deleteColumnAt, an out-of-range index here throws instead of being
		// ignored.
		if (pos >= m_colNames.size() || pos < 0)
			throw POIWrapperException.createException( POIWrapperMessages.ColumnMetadataErr_IOB_0 + pos + POIWrapperMessages.ColumnMetadataErr_IOB_1 + m_colNames.size() + POIWrapperMessages.ColumnMetadataErr_IOB_2);
		m_colNames.set(pos, name);
	}
	
	/**
	 * Deletes column title name at <code>pos</code> index
	 * If <code>pos</code> is out of bounds, then <u>nothing</u> is done and no exception is thrown.
	 * @param pos
	 */
	public void deleteColumnAt(int pos) {
		// An out-of-range index is ignored silently, so callers cannot tell whether anything was
		// removed.
		if ((pos >= m_colNames.size()) || (pos < 0))
			return;
		m_colNames.remove(pos);
	}
	
	/**
	 * Deletes the column title name, if it exists
	 * @param name
	 */
	public void deleteColumn(String name) {
		// Only the first matching name is removed, so a duplicate header stays in the list.
		m_colNames.removeFirstOccurrence(name);
	}
	
	/**
	 * Returns list of columns titles
	 * @return
	 */
	public LinkedList<String> getColumns() {
		// Callers get a copy, so changing the returned list leaves this metadata unchanged.
		return (LinkedList<String>) m_colNames.clone();
	}
	
	public void useColumns(List<String> cols) {
		// The list is copied, so later changes to cols do not reach this metadata.
		m_colNames = new LinkedList<String>(cols);
	}
	
	/**
	 * Returns a column title name at position <code>pos</code>
	 * @param pos
	 * @return
	 */
	public String getAt(int pos) {
		// Returns null rather than throwing when pos is outside 0 to size minus one.
		if ((pos >= m_colNames.size()) || (pos < 0))
			return null;
		return m_colNames.get(pos);
	}
	
	/**
	 * Return deep copy of <code>ColumnMetadata</code> class
	 * @return
	 */
	@Override
	public ColumnMetadata clone() {
		ColumnMetadata copy = new ColumnMetadata();
		copy.m_firstRowHeader = m_firstRowHeader;
		// getColumns gives a new list, so the copy shares no list with this object; the strings
		// themselves are shared, which is harmless because they are immutable.
		copy.m_colNames = getColumns();
		return copy;
	}
	
	/**
	 * Returns a column count
	 * @return
	 */
	public int getColumnCount() {
		return m_colNames.size();
	}
}
