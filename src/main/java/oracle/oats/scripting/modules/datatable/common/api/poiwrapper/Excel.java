/*
 * Wraps an Apache POI workbook stored at one path as a data table of sheets. Each sheet has a list
 * of column names kept in m_lsColumnMap, and the object also tracks a current sheet
 * (m_sheet/m_sheetName) and a row cursor that most single-sheet overloads read and write. The
 * constructor opens or creates the workbook through ExcelFactory, then builds column names for
 * every sheet from saved workbook names or from letter defaults. Imports copy rows from a second,
 * read-only Excel into this one, shifting rows up when the source's first row holds headers.
 * Exports and saves copy sheets into a new or existing file, shifting rows down and writing the
 * header names back into row 0, then commit writes that file. Many public calls move the cursor
 * through setCursor as a side effect, so callers cannot assume the current sheet survives them.
 */
package oracle.oats.scripting.modules.datatable.common.api.poiwrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import oracle.oats.scripting.modules.datatable.common.api.i18n.POIWrapperMessages;
import oracle.oats.scripting.modules.datatable.common.api.poiwrapper.exceptions.POIWrapperException;
import oracle.oats.utilities.PropertiesUtil;

import org.apache.log4j.Logger;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.WorkbookUtil;

public class Excel {

	/**
	 * Serves both as the minimum number of column names a sheet gets and as the base for the
	 * letter names built by getDefaultColumnName.
	 */
	private static final int DefaultColumnCount = 26;

	/**
	 * Last zero-based row index of the binary format; createRow rejects any row above it.
	 */
	private static final int MAXROW = SpreadsheetVersion.EXCEL97.getLastRowIndex(); // (65536-1);

	/**
	 * Last zero-based column index of the binary format; it caps header scans, and addColumn
	 * refuses to go past it.
	 */
	private static final int MAXCOLUMN = SpreadsheetVersion.EXCEL97.getLastColumnIndex(); // =(256-1);

	/**
	 * File name looked up in the data file's parent folder; it maps sheet names to "true" or
	 * "false" to say whether row 0 holds column names.
	 */
	static final String FIRSTROW_POLICIES_FILE = "dt1rowPolicies.properties";

	/**
	 * Prefix that importExcel puts on the existing sheets so their names are free for the imported
	 * ones; the renamed sheets are deleted only after the import returns.
	 */
	private static final String DELETION_MARKER = "S@R&_";
	/**
	 * Prefix of the workbook defined names that getSavedHiddenColumnNames treats as holding saved
	 * column names.
	 */
	private static final String OPENSCRIPTCOLUMN_NAME = "OSColumnName";
	/**
	 * Cache from a source data-format index to a style created in this workbook, so each format
	 * gets one style; pick replaces it with a fresh map for each newly opened workbook.
	 */
	private Map<Integer, CellStyle> formatstyle = null;

	/**
	 * Returned by nextRow when no row follows the cursor.
	 */
	private final int eof = -1;
	private final int start = 0;

	/**
	 * Current row on the current sheet. setCursor does not bounds-check it, and createRow also
	 * moves it to the row it creates.
	 */
	private int m_cursor = eof;

	/**
	 * Only W and RW make commit write the file; R opens the workbook without ever writing it back.
	 */
	public enum FileMode {
		R, W, RW
	};
	
	private FileMode m_mode = null;
	protected String m_path = null;
	private Sheet m_sheet = null;
	private String m_sheetName = null;

	private Workbook m_workbook = null;

	/**
	 * Insertion-ordered map from sheet name to its column metadata. It must follow every sheet
	 * rename (changeSheet) and delete (deleteSheet), because most lookups throw or fail when a
	 * sheet has no entry; close sets it to null.
	 */
	private Map<String, ColumnMetadata> m_lsColumnMap = new LinkedHashMap<String, ColumnMetadata>();

	private ExtraDataFormatter m_extra = null;

	/**
	 * First-row policies loaded from the policies file, possibly merged with those of an imported
	 * file's folder; null when no file was found.
	 */
	private Properties m_1rowPolicies = null;

	/**
	 * is1rowHeaderPolicy and combine1RowPolicies reload the policies only while m_1rowPolicies is
	 * null and this flag is false; close resets it to false.
	 */
	private boolean m_1rowPoliciesRead = false;

	Logger m_logger = Logger.getLogger(Excel.class);

	public Excel(String path, FileMode mode)
			throws POIWrapperException {
		// All setup, including reading or creating the workbook, happens in init, so a bad path or
		// corrupted file surfaces here as a POIWrapperException.
		this.init(path, mode);
	}

	/**
	 * The formatter must exist before open runs, because pick calls m_extra.loadExtraFormat for
	 * existing files; an existing formatter is re-pointed at the new path rather than rebuilt.
	 */
	private void init(String path, FileMode mode)
			throws POIWrapperException {
		m_mode = mode;
		m_path = path;
		m_cursor = this.start;
		if (m_extra == null) {
			m_extra = new ExtraDataFormatter(m_path);
		} else {
			m_extra.updatePath(m_path);
		}
		open();
	}

	/**
	 * Copies a sheet from another workbook into a new sheet named destSheetName here. When the
	 * source uses a header row, its metadata is cloned before row 0 is reread into names, so the
	 * source Excel's own metadata stays as it was. prepareSheet makes the new sheet current, which
	 * is why populateRow writes into m_sheet.
	 */
	private void addScrolledUpSheet(Sheet sheet, String destSheetName,
			ColumnMetadata colMeta) throws POIWrapperException {
		ColumnMetadata meta = colMeta;
		if (meta.hasFirstRowColNames()) {
			meta = colMeta.clone();
			setColumnMetadataByFirstRow(sheet, meta);
		}

		prepareSheet(sheet, destSheetName, meta);

		int firstRow = sheet.getFirstRowNum();
		int lastRow = sheet.getLastRowNum();

		int shift = 0;
		// Row 0 is skipped and every later row moves up one, so with header rows 0..3 the names
		// come from row 0 and rows 1..3 land at 0..2. If the source's first row is not 0, rows are
		// copied without a shift.
		if (colMeta.hasFirstRowColNames()) {
			if (firstRow == 0) {
				firstRow = 1;
				shift = 1;
			}
		}

		for (int j = firstRow; j <= lastRow; j++) {
			Row row = sheet.getRow(j);
			populateRow(m_sheet, j - shift, row);
		}
	}

	/**
	 * Rebuilds meta's names from row 0 of the sheet. It reads at least 26 columns, because
	 * getMaxColumnIndex never returns less than 25, and at most MAXCOLUMN. Empty cells get the
	 * letter name of their index, and repeats are renamed by getProperColName. Example: cells
	 * "id", "", "id" give "id", "B", "id1", then "D" through "Z" for the remaining columns.
	 */
	private void setColumnMetadataByFirstRow(Sheet sheet, ColumnMetadata meta)
			throws POIWrapperException {
		int iMaxColumn = getMaxColumnIndex(sheet);
		iMaxColumn = Math.min(iMaxColumn + 1, MAXCOLUMN);
		LinkedList<String> lsCols = new LinkedList<String>();

		Row h = sheet.getRow(0);
		if (h == null)
			return; // no content at all
		if (sheet.getPhysicalNumberOfRows() == 0)
			return; // essentially empty

		for (int j = 0; j < iMaxColumn; j++) {
			Cell cell = sheet.getRow(0).getCell(j);
			Object oColumnValue = getValue(cell, false);
			if (oColumnValue == null || String.valueOf(oColumnValue).length() == 0) {
				String strColumnName = getDefaultColumnName(j);
				lsCols.add(getProperColName(lsCols, strColumnName));
			} else {
				lsCols.add(getProperColName(lsCols, String
						.valueOf(oColumnValue)));
			}
		}
		// An empty sheet returns early above and keeps its old names.
		meta.useColumns(lsCols);
	}

	/**
	 * The reverse of addScrolledUpSheet, used by export: creates a same-named sheet in this
	 * destination workbook. When the source uses a header row starting at 0, row 0 is rebuilt from
	 * the names and every source row moves down one. prepareSheet throws if the name already
	 * exists, which is why exports delete matching sheets first.
	 */
	private void addScrolledDownSheet(Sheet sheet, ColumnMetadata colMeta)
			throws POIWrapperException {
		prepareSheet(sheet, sheet.getSheetName(), colMeta);

		int firstRow = sheet.getFirstRowNum();
		int lastRow = sheet.getLastRowNum();

		int shift = 0;
		if (colMeta.hasFirstRowColNames() && firstRow == 0) {
			// makeFirstRowByColumns writes into m_sheet, which prepareSheet has just set to the
			// new sheet; source row 0 then lands at row 1.
			makeFirstRowByColumns(colMeta);
			shift = 1;
		}

		for (int j = firstRow; j <= lastRow; j++) {
			Row row = sheet.getRow(j);
			populateRow(m_sheet, j + shift, row);
		}
	}

	/**
	 * Turns a header sheet back into its stored form: every row moves down one and row 0 is
	 * refilled from the names. setCursor comes first because makeFirstRowByColumns writes only
	 * into m_sheet.
	 */
	private void scrollDownRows(Sheet sheet, ColumnMetadata colMeta)
			throws POIWrapperException {
		if (!colMeta.hasFirstRowColNames()) {
			return;
		}

		String name = sheet.getSheetName();

		setCursor(name, start);
		sheet.shiftRows(0, sheet.getLastRowNum(), 1);

		makeFirstRowByColumns(colMeta);
	}

	/**
	 * Applies scrollDownRows to each sheet that has metadata, in workbook order.
	 */
	private void adjustSheetsBeforeSave() throws POIWrapperException {
		int count = m_workbook.getNumberOfSheets();

		for (int i = 0; i < count; i++) {
			Sheet sheet = m_workbook.getSheetAt(i);
			ColumnMetadata meta = m_lsColumnMap.get(sheet.getSheetName());
			if (meta != null) {
				scrollDownRows(sheet, meta);
			}
		}
	}

	/**
	 * Replaces row 0 of m_sheet with the column names. A name equal to the letter default of its
	 * index gets an empty cell, so it reads back as a default later. Example: names "A", "Name",
	 * "C" give a blank cell, a "Name" cell and a blank cell. createRow also resets the cursor to
	 * 0.
	 */
	private void makeFirstRowByColumns(ColumnMetadata colMeta)
			throws POIWrapperException {
		LinkedList<String> cols = colMeta.getColumns();

		Row firstRow = m_sheet.getRow(0);

		// After a removal or an earlier downward shift, row 0 lies before the sheet's first row,
		// so createRow(0) creates it without shifting other rows.
		if (firstRow == null) {
			createRow(0);
		} else {
			m_sheet.removeRow(firstRow);
			createRow(0);
		}

		firstRow = m_sheet.getRow(0);
		Cell cell = null;

		for (int i = 0; i < cols.size(); i++) {
			String col = cols.get(i);
			boolean isDefaultName = false;
			if (col == null || col.length() == 0) {
				isDefaultName = true;
			} else {
				isDefaultName = getDefaultColumnName(i).equals(col);
			}

			cell = firstRow.createCell(i);
			if (cell != null) {
				if (!isDefaultName) {
					cell.setCellType(Cell.CELL_TYPE_STRING);
					cell.setCellValue(col);
				}
			}
		}
	}

	/**
	 * Unlike createSheet, this rejects a name that is already taken instead of choosing another
	 * one. The new sheet becomes current and gets a copy of the given column list; its header flag
	 * comes from the source.
	 */
	private void prepareSheet(Sheet sheet, String name, ColumnMetadata cols)
			throws POIWrapperException {
		if (m_workbook.getSheet(name) != null) {
			throw POIWrapperException.createException(POIWrapperMessages
					.format(POIWrapperMessages.POIWrapperErr_DuplicateSheet,
							name));
		}
		this.createSheet(name, cols.hasFirstRowColNames());
		ColumnMetadata meta = m_lsColumnMap.get(name);
		meta.useColumns(cols.getColumns());
		m_cursor = start;
	}

	/**
	 * Replaces all sheets with those of another file. Every existing sheet is first renamed with
	 * DELETION_MARKER so the imported sheets can take their names, then all sheets are imported
	 * with overwrite, and the marked sheets are deleted only after that. If an exception reaches
	 * the catch block, marked sheets are renamed back wherever their original name is still free,
	 * and the error is rethrown.
	 */
	public void importExcel(String path, FirstRowPolicy policy)
			throws POIWrapperException {
		int count = m_workbook.getNumberOfSheets();

		LinkedList<String> sheetsToDelete = new LinkedList<String>();

		try {
			for (int i = 0; i < count; i++) {
				String oldName = m_workbook.getSheetName(i);
				String newName = DELETION_MARKER + oldName;
				// Silent mode skips the rename warning; getProperSheetName may also shorten or
				// alter the marked name to keep it a legal sheet name.
				newName = getProperSheetName(newName, true); // esp. if name was
																// too long
				changeSheet(oldName, newName);
				sheetsToDelete.add(newName);
			}

			importAllSheets(path, true, policy);
			m_extra.clearformats();
		} catch (Exception e) {
			// revert changes
			count = m_workbook.getNumberOfSheets();
			for (int i = 0; i < count; i++) {
				String oldName = m_workbook.getSheetName(i);
				// The length check skips a sheet whose whole name is the marker, since stripping
				// it would leave an empty name.
				if (oldName.startsWith(DELETION_MARKER)
						&& oldName.length() > DELETION_MARKER.length()) {
					String newName = oldName.substring(DELETION_MARKER.length(),
							oldName.length());
					if (m_workbook.getSheet(newName) == null) { // original name
																// is still
																// free
						changeSheet(oldName, newName);
					}
				}
			}
			throw POIWrapperException.createException(e.getLocalizedMessage());
		}
		// all is ok
		for (String name : sheetsToDelete) {
			// Silent delete; deleteSheet also makes the first remaining sheet current.
			deleteSheet(name, true);
		}
	}

	public void addColumn(int columnToAdd, String columnName)
			throws POIWrapperException {
		assertSheet(m_sheet);
		addColumn(m_sheet, columnToAdd, columnName, true);
	}

	/**
	 * Inserts a column at columnToAdd in every row by moving cells one place to the right, then
	 * records the name, made unique, in the metadata. Example: a row with cells A,B,C (lastCellNum
	 * 3) and an insert at 1 moves cell 2 to 3, then cell 1 to 2, then creates a blank cell at 1.
	 * Sheets without a header row keep the name only in memory, hence the optional warning.
	 */
	private void addColumn(Object oSheet, int columnToAdd, String columnName,
			boolean warn) throws POIWrapperException {
		Sheet sheet = (Sheet) oSheet;
		String sheetName = sheet.getSheetName();
		ColumnMetadata meta = m_lsColumnMap.get(sheetName);

		if (!meta.hasFirstRowColNames()) {
			if (warn)
				m_logger.warn("sheet: "
						+ sheetName
						+ " does not use first row as column header. "
						+ "The new column: "
						+ columnName
						+ " will not be saved, and it is valid only during playback",
						new Exception());
		}

		// getColumnCount also moves the cursor to this sheet. A sheet that already has 256 names
		// (255 + 1) cannot grow.
		if ((getColumnCount(sheetName) - 1) == MAXCOLUMN) {
			throw POIWrapperException.createException(POIWrapperMessages.format(
					POIWrapperMessages.POIWrapperErr_MaxCols,
					String.valueOf(MAXCOLUMN + 1)));
		} else if (columnToAdd > MAXCOLUMN) {
			throw POIWrapperException
					.createException(POIWrapperMessages
							.format(POIWrapperMessages.POIWrapperErr_MaxCols_Range,
									String.valueOf(columnToAdd),
									String.valueOf(MAXCOLUMN + 1)));
		}

		int maxColumn = 0;
		int lastColumn;
		Row row;

		List<String> colNames = getColumnNames(sheet.getSheetName());
		columnName = getProperColName(colNames, columnName);

		if (sheet.getPhysicalNumberOfRows() != 0) {
			for (int r = 0; r < sheet.getLastRowNum() + 1; r++) {
				row = sheet.getRow(r);

				if (row != null) {
					lastColumn = row.getLastCellNum();
					Cell oldCell, newCell;
					if (lastColumn > maxColumn)
						maxColumn = lastColumn;

					// Moves go from right to left so each cell lands in a slot already emptied;
					// left to right would overwrite cells before they were moved. The new cell
					// takes the old cell's type, which lets cloneCell copy the value.
					for (int x = lastColumn; x > columnToAdd; x--) {
						oldCell = row.getCell(x - 1);
						if (oldCell != null) {
							newCell = row.getCell(x);
							if (newCell == null)
								newCell = row.createCell(x,
										oldCell.getCellType());
							cloneCell(newCell, oldCell);
							row.removeCell(oldCell);
						}
					}

					// Fills the emptied insertion slot with a blank cell, also in rows shorter
					// than columnToAdd.
					row.createCell(columnToAdd);
				}
			}

		}

		assertSheetColumn(sheet.getSheetName());

		// The metadata changes even when the sheet has no rows at all.
		meta.addColumnAt(columnToAdd, columnName);
	}

	/**
	 * Returns the list from ColumnMetadata.getColumns for the sheet and throws when the sheet has
	 * no metadata entry.
	 */
	public List<String> getColumnNames(String sheetName)
			throws POIWrapperException {
		assertSheetColumn(sheetName);
		return m_lsColumnMap.get(sheetName).getColumns();
	}

	public void addColumn(String sheetName, int colIndex, String columnName)
			throws POIWrapperException {
		setCursor(sheetName, start);
		this.addColumn(colIndex, columnName);
	}

	/**
	 * The new column takes the index of beforeCol, so beforeCol and everything to its right move
	 * one place.
	 */
	public void addColumn(String sheetName, String beforeCol, String columnName)
			throws POIWrapperException {
		setCursor(sheetName, start);
		int idx = columnNameToIndex(sheetName, beforeCol);
		this.addColumn(idx, columnName);
	}

	/**
	 * Appends after the last named column, using the name count as the index.
	 */
	public void addColumn(String sheetName,
			String columnName) throws POIWrapperException {
		setCursor(sheetName, start);
		int colIndex = getColCount(sheetName);
		this.addColumn(colIndex, columnName);
	}

	public void addColumn(String columnName)
			throws POIWrapperException {
		// Appends to the current sheet, without moving the cursor.
		int colIndex = getColCount();
		this.addColumn(colIndex, columnName);
	}

	private void assertColumn(int col) throws POIWrapperException {
		// Accepts -1 through getColCount inclusive; with 26 names, 26 passes and 27 throws.
		if (col < -1 || !(getColCount() >= col)) {
			throw POIWrapperException.createException(POIWrapperMessages
					.format(POIWrapperMessages.POIWrapperErr_InvalidCol,
							String.valueOf(col),
							String.valueOf(getColCount())));
		}
	}

	private void assertRow(int row) throws POIWrapperException {
		// Accepts -1 through getRowCount inclusive, so one index past the last row passes.
		if (!((getRowCount() >= row) && row >= -1)) {
			throw POIWrapperException.createException(POIWrapperMessages
					.format(POIWrapperMessages.POIWrapperErr_InvalidRow,
							String.valueOf(row),
							String.valueOf(getRowCount())));
		}
	}

	private void assertSheetColumn(String strSheetName)
			throws POIWrapperException {
		assertColumnsObject();
		if (!m_lsColumnMap.containsKey(strSheetName)) {
			throw POIWrapperException.createException(POIWrapperMessages
					.format(POIWrapperMessages.POIWrapperErr_SheetNotExist,
							strSheetName));
		}
	}

	private void assertColumnsObject() throws POIWrapperException {
		if (m_lsColumnMap == null) {
			throw POIWrapperException
					.createException(POIWrapperMessages.POIWrapperErr_ColsNotLoaded);
		}
	}

	/**
	 * Unlike assertSheet, this logs and throws a warning-type exception built with createWarning.
	 */
	private void warnSheet(String sheetName) throws POIWrapperException {
		Sheet sheet = this.getSheet(sheetName);
		if (sheet == null) {
			this.m_logger.warn("sheet " + sheetName + " does not exist.");
			throw POIWrapperException
					.createWarning(POIWrapperMessages
							.format(POIWrapperMessages.POIWrapperErr_SheetNotExist,
									sheetName));
		}
	}

	/**
	 * Returns each missing name once, in the order given.
	 */
	private List<String> getInvalidSheets(List<String> sheets) {
		List<String> l = new ArrayList<String>();
		for (String sheet : sheets) {
			if (this.getSheet(sheet) == null && !l.contains(sheet)) {
				l.add(sheet);
			}
		}
		return l;
	}

	private void assertSheet(Sheet sheet) throws POIWrapperException {
		if (checkNull(sheet)) {
			throw POIWrapperException
					.createException(POIWrapperMessages.POIWrapperErr_InvalidSheet);
		}
	}

	private void assertWorkbook(Workbook workbook) throws POIWrapperException {
		if (checkNull(workbook)) {
			throw POIWrapperException
					.createException(POIWrapperMessages.POIWrapperErr_InvalidWorkbook);
		}
	}

	private boolean checkNull(Object obj) {
		return (obj == null);
	}

	/**
	 * Copies comment, style and value. The switch is on the new cell's type, so callers create the
	 * new cell with the old cell's type; blank and other types copy only the comment and style.
	 */
	private void cloneCell(Cell cNew, Cell cOld) {
		cNew.setCellComment(cOld.getCellComment());
		cNew.setCellStyle(cOld.getCellStyle());

		switch (cNew.getCellType()) {
		case Cell.CELL_TYPE_BOOLEAN:
			cNew.setCellValue(cOld.getBooleanCellValue());
			break;
		case Cell.CELL_TYPE_NUMERIC:
			cNew.setCellValue(cOld.getNumericCellValue());
			break;
		case Cell.CELL_TYPE_STRING:
			cNew.setCellValue(cOld.getStringCellValue());
			break;
		case Cell.CELL_TYPE_ERROR:
			cNew.setCellValue(cOld.getErrorCellValue());
			break;
		case Cell.CELL_TYPE_FORMULA:
			cNew.setCellFormula(cOld.getCellFormula());
			break;
		default:
			break;
		}
	}

	/**
	 * Drops all references without writing anything. Most methods dereference m_workbook or
	 * m_lsColumnMap, so the object cannot be used afterwards.
	 */
	void close() {
		m_sheet = null;
		m_sheetName = null;
		this.m_extra = null;
		m_lsColumnMap = null;
		m_path = null;
		m_workbook = null;
		this.m_1rowPolicies = null;
		this.m_1rowPoliciesRead = false;
	}

	public boolean commit() throws POIWrapperException {
		// ExcelFactory.matchFormats returns an error text when the workbook's format does not fit
		// the path, and that text is thrown before any file is opened.
		String errorFormat = ExcelFactory
				.matchFormats(m_workbook, this.m_path);
		if (null != errorFormat) {
			throw POIWrapperException.createException(errorFormat);
		}
		try {
			// In R mode nothing is written, yet the method still returns true; I/O errors are
			// wrapped in POIWrapperException.
			switch (m_mode) {
			case W:
			case RW:
				FileOutputStream fos = new FileOutputStream(this.m_path);
				if (m_workbook != null) {
					fos.flush();
					m_workbook.write(fos);
				}
				fos.close();
			}
			return true;
		} catch (Exception e) {
			throw POIWrapperException.createException(e.getLocalizedMessage());
		}
	}

	private int columnNameToIndex(String columnName)
			throws POIWrapperException {
		return columnNameToIndex(m_sheetName, columnName);
	}

	/**
	 * Exact, case-sensitive match by position in the sheet's name list; the first match wins, and
	 * an unknown name throws.
	 */
	private int columnNameToIndex(String strSheetName, String columnName)
			throws POIWrapperException {
		int index = 0;
		for (Object name : getColumnNames(strSheetName)) {
			if (columnName.compareTo((String) name) == 0) {
				return index;
			}
			index++;
		}
		throw POIWrapperException.createException(POIWrapperMessages.format(
				POIWrapperMessages.POIWrapperErr_InvalidColname, columnName));
	}

	/**
	 * Creates the row when it is missing, without the shifting that createRow does; an existing
	 * cell at col is replaced by the new one.
	 */
	private Cell createCell(int row, int col) throws POIWrapperException {
		assertSheet(m_sheet);
		Cell cell;
		Row line = m_sheet.getRow(row);
		if (line != null) {
			cell = line.createCell(col);
			if (cell == null) {
				return null;
			}
		} else {
			line = m_sheet.createRow(row);
			cell = line.createCell(col);
		}
		return cell;
	}

	/**
	 * Replaces the metadata of the current sheet outright, including its header flag.
	 */
	public void createColumns(List<String> headers, boolean firstRowAsColHeader)
			throws POIWrapperException {
		assertColumnsObject();
		ColumnMetadata meta = new ColumnMetadata();
		meta.setFirstRowHasColNames(firstRowAsColHeader);
		meta.useColumns(headers);
		m_lsColumnMap.put(m_sheetName, meta);
	}

	public void createRow() throws POIWrapperException {
		createRow(m_cursor);
	}

	/**
	 * Inserts rather than overwrites. When row is inside the existing range, rows row..last move
	 * down one first. Example: with rows 0..4, createRow(2) moves 2..4 to 3..5 and creates an
	 * empty row 2; createRow(10) just creates row 10, leaving a gap. The cursor moves to row even
	 * when nothing is created.
	 */
	public void createRow(int row) throws POIWrapperException {
		if (row > MAXROW) {
			throw POIWrapperException.createException(POIWrapperMessages.format(
					POIWrapperMessages.POIWrapperErr_MaxRows,
					String.valueOf(MAXROW)));
		} else {
			m_cursor = row;
		}

		assertSheet(m_sheet);
		int iCount = this.getRowCount();

		// An empty sheet (iCount 0) or a row before the first row goes straight to creation; a
		// full sheet returns without creating anything.
		if (iCount >= row && iCount != 0 && row >= m_sheet.getFirstRowNum()) {
			if (iCount == MAXROW) {
				return;
			}
			if (row <= m_sheet.getLastRowNum()) {
				m_sheet.shiftRows(row, m_sheet.getLastRowNum(),
						1);
			}
			m_sheet.createRow(row);
		} else {
			m_sheet.createRow(row);
		}
	}

	public void createRow(String sheetName, int row)
			throws POIWrapperException {
		setCursor(sheetName, start);
		createRow(row);
	}

	/**
	 * Removes the row and closes the gap by moving later rows up. Example: with rows 0..4,
	 * deleting 2 leaves lastRowNum 4, and rows 3..4 move to 2..3. A missing row throws a warning,
	 * even when its index lies inside the range.
	 */
	public void deleteRow(String sheetName, int row)
			throws POIWrapperException {
		warnSheet(sheetName);
		setCursor(sheetName, start);
		Row deleteRow = m_sheet.getRow(row);
		if (deleteRow != null) {
			m_sheet.removeRow(deleteRow);
			if (m_sheet.getPhysicalNumberOfRows() != 0) {
				int iLast = m_sheet.getLastRowNum();
				// When the deleted row was the last, lastRowNum falls to row-1, so nothing follows
				// it to shift.
				if (row != iLast + 1) {
					if (row + 1 <= iLast) {
						m_sheet.shiftRows(row + 1, iLast,
								-1);
					}
				}
			}
		} else {
			throw POIWrapperException.createWarning(POIWrapperMessages.format(
					POIWrapperMessages.POIWrapperErr_NoRow, sheetName,
					String.valueOf(row))
					+ POIWrapperMessages.POIWrapperErr_NothingToDelete);
		}
	}

	/**
	 * The name may be changed by getProperSheetName. The sheet is appended, becomes current, and
	 * is keyed in the metadata map under its final name.
	 */
	public void createSheet(String sheetName,
			boolean firstRowAsColumnHeaders) throws POIWrapperException {
		sheetName = getProperSheetName(sheetName);
		m_sheet = m_workbook.createSheet(sheetName);
		ColumnMetadata meta = new ColumnMetadata();
		m_lsColumnMap.put(sheetName, meta);
		this.m_sheetName = sheetName;
		if (firstRowAsColumnHeaders) {
			meta.setFirstRowHasColNames(true);
		}
	}

	/**
	 * The new sheet is moved to the index of aheadSheetName, so it lands just before that sheet.
	 */
	public void createSheet(String sheetName, String aheadSheetName,
			boolean firstRowAsColHeader) throws POIWrapperException {
		sheetName = getProperSheetName(sheetName);
		m_sheet = m_workbook.createSheet(sheetName);
		m_sheetName = sheetName;
		int iSheetIndex = m_workbook.getSheetIndex(aheadSheetName);
		if (iSheetIndex == -1) {
			throw POIWrapperException.createException(POIWrapperMessages.format(
					POIWrapperMessages.POIWrapperErr_SheetNotExist,
					aheadSheetName));
		} else {
			m_workbook.setSheetOrder(sheetName, iSheetIndex);
		}

		ColumnMetadata meta = new ColumnMetadata();
		m_lsColumnMap.put(sheetName, meta);
		if (firstRowAsColHeader) {
			meta.setFirstRowHasColNames(true);
		}
	}

	/**
	 * Inserts the 26 letter columns at indexes 0..25 without warnings; each insert moves any
	 * existing cells right. A missing sheet is ignored.
	 */
	public void addDefaultColumn(String sheetName) throws POIWrapperException {
		Sheet sheet = m_workbook.getSheet(sheetName);
		if (sheet == null)
			return;
		for (int j = 0; j < DefaultColumnCount; j++) {
			String strColumnName = getDefaultColumnName(j);
			addColumn(sheet, j, strColumnName, false);
		}
	}

	/**
	 * The name passes through getProperSheetName only when it differs by more than letter case, so
	 * a case-only rename is applied as given. The metadata moves to the new key as a clone.
	 */
	public void changeSheet(String oldName, String newName)
			throws POIWrapperException {
		if (oldName.equals(newName)) {
			return;
		}
		if (!newName.equalsIgnoreCase(oldName)) {
			newName = getProperSheetName(newName);
		}

		int index = m_workbook.getSheetIndex(oldName);
		if (index == -1) {
			throw POIWrapperException.createException(POIWrapperMessages.format(
					POIWrapperMessages.POIWrapperErr_SheetNotExist, oldName));
		}
		m_workbook.setSheetName(index, newName);

		if (m_lsColumnMap.containsKey(oldName)) {
			ColumnMetadata old = m_lsColumnMap.get(oldName);
			m_lsColumnMap.put(newName, old.clone());
			m_lsColumnMap.remove(oldName);
		}
	}

	/**
	 * The sheet must exist and have metadata; the cursor moves to its row 0 before the name
	 * lookup.
	 */
	public void deleteColumn(String sheetName, String columnName)
			throws POIWrapperException {
		warnSheet(sheetName);
		assertSheetColumn(sheetName);
		setCursor(sheetName, start);
		int col = columnNameToIndex(sheetName, columnName);
		deleteColumn(col);
	}

	public void deleteColumn(String columnName) throws POIWrapperException {
		int col = columnNameToIndex(columnName);
		deleteColumn(col);
	}

	public void deleteColumn(int columnToDelete) throws POIWrapperException {
		assertSheet(m_sheet);
		deleteColumn(m_sheet, columnToDelete);
	}

	/**
	 * Removes a column by moving the cells right of it one place left in each row that reaches it.
	 * Example: cells A,B,C (lastColumn 3) and a delete at 1: x=2 removes B and copies C into 1,
	 * x=3 removes the old C at 2. Finally the name is dropped from the metadata, so later names
	 * move down one index.
	 */
	public void deleteColumn(Sheet sheet, int columnToDelete)
			throws POIWrapperException {
		warnSheet(sheet.getSheetName());
		assertSheetColumn(sheet.getSheetName());

		Row row;
		int maxColumn = 0, lastColumn, c;
		for (int r = 0; r < sheet.getLastRowNum() + 1; r++) {
			row = sheet.getRow(r);

			if (row != null) {
				lastColumn = row.getLastCellNum();
				if (lastColumn > maxColumn)
					maxColumn = lastColumn;

				if (lastColumn >= columnToDelete) {
					Cell oldCell, nextCell, newCell;
					for (int x = columnToDelete + 1; x < lastColumn + 1; x++) {
						oldCell = row.getCell(x - 1);
						if (oldCell != null)
							row.removeCell(oldCell);
						nextCell = row.getCell(x);
						if (nextCell != null) {
							newCell = row.createCell(x - 1, nextCell
									.getCellType());
							cloneCell(newCell, nextCell);
						}
					}
				}
			}
		}

		for (c = 0; c < maxColumn; c++) {
			sheet.setColumnWidth(c, sheet.getColumnWidth(c + 1));
		}

		ColumnMetadata meta = m_lsColumnMap.get(sheet.getSheetName());
		meta.deleteColumnAt(columnToDelete);
	}

	public void deleteSheet(String sheetName) throws POIWrapperException {
		deleteSheet(sheetName, false);
	}

	/**
	 * With silent set, a missing sheet is not an error. The metadata entry and unused names are
	 * still cleared, and afterwards the first sheet is current, or none with an empty name,
	 * whichever sheet was current before.
	 */
	public void deleteSheet(String sheetName, boolean silent)
			throws POIWrapperException {
		Sheet sheet = this.getSheet(sheetName);
		if (sheet == null) {
			if (!silent) {
				this.m_logger.warn("sheet " + sheetName
						+ " does not exist. Nothing to delete");
				throw POIWrapperException
						.createWarning(POIWrapperMessages
								.format(POIWrapperMessages.POIWrapperErr_SheetNotExist,
										sheetName)
								+ POIWrapperMessages.POIWrapperErr_NothingToDelete);
			}
		}

		int index = m_workbook.getSheetIndex(sheetName);
		if (index != -1) {
			removeSheetAt(index);
		}
		int count = m_workbook.getNumberOfSheets();
		if (count > 0) {
			m_sheet = m_workbook.getSheetAt(0);
			m_sheetName = m_sheet.getSheetName();
		} else {
			m_sheet = null;
			m_sheetName = "";
		}
		m_lsColumnMap.remove(sheetName);
		this.removeNotUsedNames();
	}

	public void exportSheets(String path, List<String> sheetList, ExcelExportMode expMode)
			throws POIWrapperException {
		this.exportSheets(path, sheetList, expMode, false);
	}

	/**
	 * Every requested sheet must exist, or the method throws before touching the destination.
	 * CREATE deletes the file, opens it fresh, and removes the default sheet that pick adds to a
	 * new workbook. MERGE opens the existing file and removes same-named sheets, remembering their
	 * indexes. Each sheet is then copied with its header row rewritten, the current sheet is
	 * restored, and the destination is committed and closed.
	 */
	public void exportSheets(String path, List<String> sheetList,
			ExcelExportMode expMode, boolean keepSheetOrder)
			throws POIWrapperException {
		SheetMap matchingSheets = null;

		String strCurrent = this.m_sheetName;

		List<String> badSheets = this.getInvalidSheets(sheetList);
		if (badSheets.size() != 0) {
			String msg = sheetsToStr(badSheets);
			this.m_logger.error("Nothing to export. Sheet: " + msg
					+ " does not exist");
			throw POIWrapperException.createException(POIWrapperMessages
					.format(POIWrapperMessages.POIWrapperErr_SheetNotExist, msg)
					+ POIWrapperMessages.POIWrapperErr_CantImport);
		}

		Excel excel;
		if (expMode == ExcelExportMode.CREATE) {
			this.deleteExcelFile(path);

			excel = new Excel(path, FileMode.RW);
			this.deleteDefaultSheet(excel);
			excel.deleteMatchingSheets(sheetList);
		} else {
			excel = new Excel(path, FileMode.RW);
			matchingSheets = excel.deleteMatchingSheets(sheetList);
		}
		Sheet sheet = null;

		try {
			for (String sheetName : sheetList) {
				this.setCursor(sheetName, start);

				ColumnMetadata meta = m_lsColumnMap.get(sheetName);

				sheet = this.m_workbook.getSheet(sheetName);
				if (sheet == null) {
					this.m_logger.warn("sheet " + sheetName
							+ " does not exist. Skipping its export");
					continue;
				}

				excel.addScrolledDownSheet(sheet, meta);
			}

			if (keepSheetOrder) {
				// Only MERGE records replaced sheets, so only there can the copies be moved back
				// to the indexes the replaced sheets held.
				if (expMode == ExcelExportMode.MERGE) {
					if (matchingSheets != null) {
						SheetMap orderedMap = matchingSheets.orderByIndex();
						for (String sheetName : orderedMap.keySet()) {
							int ind = orderedMap.getSheetIndex(sheetName);
							if (ind != -1) {
								excel.m_workbook.setSheetOrder(sheetName, ind);
							}
						}
					}
				}
			}
			this.setCursor(strCurrent, start);

			excel.commit();
		} finally {
			excel.close();
		}
	}

	/**
	 * Joins names with ", ", so ["a","b"] gives "a, b"; an empty list gives "".
	 */
	private String sheetsToStr(List<String> badSheets) {
		StringBuffer sb = new StringBuffer();
		boolean first = true;
		for (String sheet : badSheets) {
			if (first) {
				first = false;
				sb.append(sheet);
			} else {
				sb.append(", ").append(sheet);
			}
		}
		return sb.toString();
	}

	/**
	 * Meant for a newly created file, whose only sheet is the default one pick adds; both the
	 * sheet and its metadata are removed.
	 */
	private void deleteDefaultSheet(Excel excel) {
		Sheet defSheet = excel.m_workbook.getSheetAt(0);
		excel.m_lsColumnMap.remove(defSheet.getSheetName());
		excel.removeSheetAt(0);
	}

	/**
	 * Exports every sheet in workbook order, without keeping sheet order.
	 */
	public void exportToExcel(String destFilepath, ExcelExportMode expMode)
			throws POIWrapperException {
		int count = m_workbook.getNumberOfSheets();
		List<String> sheets = new LinkedList<String>();
		for (int i = 0; i < count; i++) {
			sheets.add(m_workbook.getSheetName(i));
		}
		this.exportSheets(destFilepath, sheets, expMode);
	}

	/**
	 * Copies one sheet under its own name, then renames it to destSheetName in the destination. In
	 * MERGE mode a destination sheet named destSheetName is removed first, directly through POI.
	 * The destination must not already hold a sheet named sheetName, because prepareSheet rejects
	 * duplicates.
	 */
	public void exportSheet(String path, String sheetName, String destSheetName,
			ExcelExportMode expMode, boolean keepSheetOrder)
			throws POIWrapperException {
		Excel excel;
		Sheet sheet = m_workbook.getSheet(sheetName);
		if (sheet == null) {
			throw POIWrapperException.createException(POIWrapperMessages.POIWrapperErr_CantExport
					+ sheetName
					+ POIWrapperMessages.POIWrapperErr_NotExist);
		}
		int index = -1;
		if (expMode == ExcelExportMode.CREATE) {
			this.deleteExcelFile(path);

			excel = new Excel(path, FileMode.RW);
			excel.m_lsColumnMap.remove(excel.m_workbook.getSheetAt(0).getSheetName());
			excel.removeSheetAt(0);
		} else {
			excel = new Excel(path, FileMode.RW);
			index = excel.m_workbook.getSheetIndex(destSheetName);
			if (index != -1) {
				excel.m_workbook.removeSheetAt(index);
			}
		}
		this.setCursor(sheetName, start);
		ColumnMetadata meta = m_lsColumnMap.get(sheetName);
		try {
			excel.addScrolledDownSheet(sheet, meta);
			
			if (keepSheetOrder) {
				if (index != -1) {
					// The reorder uses sheetName because the rename to destSheetName happens only
					// afterwards.
					excel.m_workbook.setSheetOrder(sheetName, index);
				}
			}
			if (!sheetName.equals(destSheetName)) {
				excel.changeSheet(sheetName, destSheetName);
			}
            excel.commit();
		} finally {
			excel.close();
		}
	}

	public void exportSheet(String path, String sheetName, String destSheetName,
			ExcelExportMode expMode) throws POIWrapperException {
		this.exportSheet(path, sheetName, destSheetName, expMode, false);
	}

	/**
	 * Records the index of every matching sheet before any deletion, so the indexes describe the
	 * original layout. Delete errors are logged and skipped.
	 */
	private SheetMap deleteMatchingSheets(List<String> sheetList) {
		SheetMap retMap = new SheetMap();
		int index = -1;
		for (String destSheet : sheetList) {
			index = m_workbook.getSheetIndex(destSheet);
			if (index != -1) {
				retMap.addSheet(destSheet, index);
			}
		}
		for (String destSheet : sheetList) {
			index = m_workbook.getSheetIndex(destSheet);
			if (index != -1) {
				try {
					this.deleteSheet(destSheet);
				} catch (POIWrapperException e) {
					m_logger.warn("skipping Sheet. " + e.getLocalizedMessage());
				}
			}
		}
		return retMap;
	}

	/**
	 * Returns cells from the row's first to its last cell, with null for gaps; a row with no
	 * physical cells gives an empty list. getRealColCount throws for a row outside the range
	 * accepted by assertRow.
	 */
	private List<Object> getCells(int row) throws POIWrapperException {
		assertSheet(m_sheet);
		List<Object> cells = new ArrayList<Object>();
		if (getRealColCount(row) > 0) {
			int iStartIndex = m_sheet.getRow(row).getFirstCellNum();
			for (int i = iStartIndex; i < m_sheet.getRow(row).getLastCellNum(); i++) {
				Cell cell = getCell(row, i);
				cells.add(cell);
			}
			return cells;
		} else {
			return cells;
		}
	}

	/**
	 * The result of delete is ignored; a file that stays is overwritten later when the new
	 * workbook is committed.
	 */
	private void deleteExcelFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	private Cell getCell(int row, int col) throws POIWrapperException {
		assertSheet(m_sheet);
		Row localRow = m_sheet.getRow(row);
		Cell cell = (localRow != null ? localRow.getCell(col) : null);
		return cell;
	}

	private Object getCellContent(Cell cell) {
		return getContent(cell);
	}
	
	/**
	 * Counts physical cells, not the last index; a row with cells only at 0 and 5 gives 2.
	 */
	public int getRealColCount(int row) throws POIWrapperException {
		assertSheet(m_sheet);
		assertRow(row);
		Row line = m_sheet.getRow(row);
		if (line != null) {
			return m_sheet.getRow(row).getPhysicalNumberOfCells();
		} else {
			return 0;
		}
	}

	/**
	 * The count is the size of the metadata name list, not the width of any row.
	 */
	public int getColCount(String strSheet) throws POIWrapperException {
		ColumnMetadata meta;
		List<String> lsCol;
		assertSheetColumn(strSheet);
		meta = m_lsColumnMap.get(strSheet);
		if (meta != null) {
			lsCol = meta.getColumns();
			if (lsCol != null) {
				return lsCol.size();
			}
		}

		throw POIWrapperException.createException(POIWrapperMessages.format(
				POIWrapperMessages.POIWrapperErr_CLMNotExist, strSheet));
	}

	public int getColCount() throws POIWrapperException {
		return getColCount(m_sheetName);
	}

	/**
	 * Returns the raw value: a Double for numeric cells, a String for string cells, the formula
	 * text without "=", or a Boolean; other types are read as strings. populateRow(Excel, ...)
	 * casts these by cell type.
	 */
	private Object getContent(Cell cell) {
		Object value = null;
		if (cell == null) {
			return null;
		}
		if (m_workbook == null) {
			return null;
		}

		switch (cell.getCellType()) {
		case (Cell.CELL_TYPE_NUMERIC):
			value = cell.getNumericCellValue();
			break;
		case (Cell.CELL_TYPE_STRING):
			value = cell.getStringCellValue();
			break;
		case (Cell.CELL_TYPE_FORMULA):
			value = cell.getCellFormula();
			break;
		case (Cell.CELL_TYPE_BOOLEAN):
			value = cell.getBooleanCellValue();
			break;
		default:
			value = cell.getStringCellValue();
		}

		return value;
	}

	public String getCurrentSheetName() throws POIWrapperException {
		assertSheet(m_sheet);
		return m_sheet.getSheetName();
	}

	public int getCursor() {
		return m_cursor;
	}

	/**
	 * An index outside the name list throws from List.get.
	 */
	public String getColumn(int col) throws POIWrapperException {
		List<String> header = getColumnNames(this.m_sheetName);
		return header.get(col);
	}

	/**
	 * Renames only the metadata entry and leaves the cells as they are; row 0 is rebuilt from the
	 * names when a header sheet is exported or saved.
	 */
	public void updateColumn(int col, String value)
			throws POIWrapperException {
		assertSheetColumn(m_sheetName);
		ColumnMetadata meta = m_lsColumnMap.get(m_sheetName);
		if (meta != null) {
			if (!meta.hasFirstRowColNames()) {
				this.m_logger.warn("sheet: "
						+ m_sheetName
						+ " does not use first row as column header. "
						+ "The new column name: "
						+ value
						+ " will not be saved, and it is valid only during playback",
						new Exception());
			}
			meta.setAt(col, value);
		}
	}

	public void updateColumn(String columnName, String value)
			throws POIWrapperException {
		this.updateColumn(columnNameToIndex(columnName), value);
	}

	public void updateColumn(String sheetName, int col, String value)
			throws POIWrapperException {
		setCursor(sheetName, start);
		this.updateColumn(col, value);
	}

	public void updateColumn(int sheetIndex, int col, String value)
			throws POIWrapperException {
		// Selects the sheet by index at row 0 first, so the rename applies to that sheet.
		setCursor(sheetIndex, start);
		this.updateColumn(col, value);
	}

	public void updateColumn(String sheetName, String columnName, String value)
			throws POIWrapperException {
		this.updateColumn(sheetName, columnNameToIndex(sheetName, columnName),
				value);
	}

	public List<String> getColumns() throws POIWrapperException {
		return getColumnNames(this.m_sheetName);
	}

	/**
	 * POI reports lastRowNum 0 both for an empty sheet and for one holding only row 0, so the
	 * physical count decides between 0 and 1. Otherwise gaps count: rows at 0 and 9 give 10.
	 */
	public int getRowCount() throws POIWrapperException {
		assertSheet(m_sheet);
		int iLast = m_sheet.getLastRowNum();
		if (iLast == 0) {
			return m_sheet.getPhysicalNumberOfRows();
		}

		iLast += 1;
		return iLast;
	}

	public int getRowCount(String sheetName) throws POIWrapperException {
		setCursor(sheetName, start);
		return getRowCount();
	}

	public Sheet getSheet(int sheetIndex) throws POIWrapperException {
		return this.m_workbook.getSheetAt(sheetIndex);
	}

	public String getSheetName(int sheetIndex) throws POIWrapperException {
		Sheet sh = m_workbook.getSheetAt(sheetIndex);
		if (sh == null) {
			throw POIWrapperException.createException(POIWrapperMessages.format(
					POIWrapperMessages.POIWrapperErr_NOSheetWithIndex,
					String.valueOf(sheetIndex)));
		}
		return sh.getSheetName();
	}

	public Sheet getSheet(String sheetName) {
		return this.m_workbook.getSheet(sheetName);
	}

	public int getSheetCount() throws POIWrapperException {
		return m_workbook.getNumberOfSheets();
	}

	/**
	 * With bFormula, a formula cell gives its text with a leading "="; every other cell gives the
	 * ExtraDataFormatter's formatted value. A missing cell or a closed workbook gives null.
	 */
	private Object getValue(Object oCell, boolean bFormula) {
		Cell cell = (Cell) oCell;
		if (cell == null) {
			return null;
		}
		if (m_workbook == null) {
			return null;
		}

		if (bFormula && cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
			return "=" + cell.getCellFormula();
		}

		return m_extra.getFormattedValue(cell);

	}

	/**
	 * Reads from the cursor row of the current sheet.
	 */
	public Object getValue(int col) throws POIWrapperException {
		return getValue(m_cursor, col);
	}

	public Object getValue(int row, int col) throws POIWrapperException {

		return getValue(row, col, false);
	}

	/**
	 * Only the column is checked against the names; a missing row or cell gives null, not an
	 * error.
	 */
	public Object getValue(int row, int col, boolean bFormula)
			throws POIWrapperException {
		assertColumn(col);
		Cell cell = getCell(row, col);
		return getValue(cell, bFormula);
	}

	public Object getValue(int row, String columnName)
			throws POIWrapperException {
		int col = columnNameToIndex(columnName);
		return getValue(row, col);
	}

	public Object getValue(String sheetName, int row, String columnName)
			throws POIWrapperException {
		// Moves the cursor to this sheet and row; an unknown sheet leaves it where it was, and the
		// column lookup then throws.
		setCursor(sheetName, row);
		int col = columnNameToIndex(sheetName, columnName);
		return getValue(row, col);
	}

	// to get value for data tables with formula in cells
	public Object getEditValue(String sheetName, int row, String columnName)
			throws POIWrapperException {
		// Reads with bFormula true, so a formula cell gives "=" plus its formula and other cells
		// give the formatted value.
		setCursor(sheetName, row);
		int col = columnNameToIndex(sheetName, columnName);
		return getValue(row, col, true);
	}

	public Object getValue(String columnName) throws POIWrapperException {
		return getValue(m_cursor, columnNameToIndex(columnName));
	}

	/**
	 * Joins, in name order, the formulas that the sheet's saved-column names refer to; null when
	 * there are none. loadSheetsColumns then strips one pair of surrounding quotes and splits on
	 * commas, so a single formula "\"Id,Name\"" yields Id and Name.
	 */
	String getSavedHiddenColumnString(Sheet sh) {
		List<Name> namelist = getSavedHiddenColumnNames(sh);
		if (namelist != null && namelist.size() > 0) {
			String str = "";
			for (Name name : namelist) {
				str += name.getRefersToFormula();
			}
			return str;
		}
		return null;
	}

	private List<Name> getSavedHiddenColumnNames(Sheet sh) {
		List<Name> names = new ArrayList<Name>();
		// get all names of this sheet that hold saved column names
		for (int iName = 0; iName < m_workbook.getNumberOfNames(); iName++) {
			Name tempname = m_workbook
					.getNameAt(iName);

			// A name is kept only when its scope is this sheet and its name starts with
			// OPENSCRIPTCOLUMN_NAME.
			if (m_workbook.getSheetIndex(sh) == tempname
					.getSheetIndex()
					&& tempname.getNameName() != null
					&& tempname.getNameName().startsWith(OPENSCRIPTCOLUMN_NAME)) {
				names.add(tempname);
			}
		}

		// sort the names
		Collections.sort(names, new Comparator<Name>() {
			// Plain String order, so the saved parts are joined in sorted name order.
			public int compare(Name name1, Name name2) {
				return name1.getNameName().compareTo(name2.getNameName());
			}

		});

		return names;

	}

	/**
	 * Imports one sheet from a file opened read-only. The policies of both files' folders are
	 * merged, the source metadata's header flag is set from the policy, and the rows are copied
	 * without overwrite, so a taken destSheet name gets a numeric prefix. The current sheet and
	 * row are restored, and the source is closed, even on failure.
	 */
	public void importSheet(String path, String sourceSheet,
			String destSheet, FirstRowPolicy policy) throws POIWrapperException {
		String strCurrentSheet = m_sheetName;
		int iCurrentRow = this.m_cursor;

		Excel excel = null;
		try {
			excel = new Excel(path, FileMode.R);
			Sheet sheet = excel.getSheet(sourceSheet);
			if (sheet == null) {
				throw POIWrapperException.createException(POIWrapperMessages
						.POIWrapperErr_CantImport
						+ sourceSheet + POIWrapperMessages.POIWrapperErr_NotExist);
			}

			ColumnMetadata meta = excel.m_lsColumnMap.get(sourceSheet);

			m_1rowPolicies = this.combine1RowPolicies(path);

			// This changes the header flag inside the source Excel's own metadata, which the
			// private importSheet then reads.
			this.adjustMetadataByPolicy(sheet, meta, policy);

			this.importSheet(excel, sourceSheet, destSheet, false);
		} finally {
			this.setCursor(strCurrentSheet, iCurrentRow);
			if (excel != null) {
				excel.close();
			}
		}
	}

	/**
	 * Imports sheets by their own names. Missing source sheets are skipped with a warning, and
	 * with bOverwrite a same-named sheet is replaced at its old index. If an exception occurs,
	 * sheets already imported in this call are deleted again.
	 */
	public void importSheets(String path, List<String> sheetlist,
			boolean bOverwrite, FirstRowPolicy policy) throws POIWrapperException {
		String strCurrentSheet = m_sheetName;
		int iCurrentRow = this.m_cursor;

		List<String> importedSheets = new ArrayList<String>();

		Excel excel = null;
		try {
			excel = new Excel(path, FileMode.R);

			m_1rowPolicies = this.combine1RowPolicies(path);
			for (String sourceSheet : sheetlist) {
				Sheet sheet = excel.getSheet(sourceSheet);
				if (sheet == null) {
					this.m_logger.warn("Skipping import of sheet "
							+ sourceSheet + ". It does not exist.");
					continue;
				}
				String destSheet = sourceSheet;

				ColumnMetadata meta = excel.m_lsColumnMap.get(sourceSheet);

				this.adjustMetadataByPolicy(sheet, meta, policy);
				destSheet = this.importSheet(excel, sourceSheet, destSheet,
						bOverwrite);

				importedSheets.add(destSheet);
			}

		} catch (Exception e) {
			for (String str : importedSheets) {
				this.deleteSheet(str);
			}
		} finally {
			// Reloads the policies from this file's own folder, dropping the merged entries; the
			// old sheet is reselected if it still exists, otherwise sheet 0 at row 0.
			this.m_1rowPolicies = this.load1rowPolicies(m_path);
			if (m_workbook.getSheetIndex(strCurrentSheet) > -1)
				this.setCursor(strCurrentSheet, iCurrentRow);
			else
				this.setCursor(start, start);
			if (excel != null) {
				excel.close();
			}
		}
	}

	private void adjustMetadataByPolicy(Sheet sheet, ColumnMetadata meta,
			FirstRowPolicy policy) {
		// ROW means no header row and HEADER means a header row; NOTES takes the answer from the
		// policies file for this sheet name, and anything else means no header row.
		switch (policy) {
		case ROW:
			meta.setFirstRowHasColNames(false);
			break;
		case HEADER:
			meta.setFirstRowHasColNames(true);
			break;
		case NOTES:
			if (this.is1rowHeaderPolicy(sheet, null)) {
				meta.setFirstRowHasColNames(true);
			} else {
				meta.setFirstRowHasColNames(false);
			}
			break;
		default:
			meta.setFirstRowHasColNames(false);
		}
	}

	/**
	 * Loads the policies lazily from the given path, or from this file's path when none is given.
	 * Only the exact text "true" for the sheet's name counts as a header row; a missing file or
	 * entry gives false.
	 */
	private boolean is1rowHeaderPolicy(Sheet sheet, String pathToXLFile) {
		if (pathToXLFile == null) {
			pathToXLFile = m_path;
		}
		if (m_1rowPolicies == null && !this.m_1rowPoliciesRead) {
			this.m_1rowPolicies = this.load1rowPolicies(pathToXLFile);
		}
		if (m_1rowPolicies == null) {
			return false;
		}
		String policy = m_1rowPolicies.getProperty(sheet.getSheetName(),
				"false");
		return policy.equals("true");
	}

	/**
	 * Returns null when the data file has no parent folder, when the policies file is absent, or
	 * when loading fails for any reason.
	 */
	private Properties load1rowPolicies(String pathtoDTfile) {
		String propFilePath = this.get1rowPoliciesFile(pathtoDTfile);
		if (propFilePath == null) {
			return null;
		}

		File propFile = new File(propFilePath);
		if (!propFile.exists()) {
			return null;
		}

		try {
			return PropertiesUtil.loadProperties(propFile);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Entries of the imported file's folder override the current ones, and null values become
	 * "false". Example: current S1=true, S2=false and imported S2=true give S1=true, S2=true. When
	 * both sets exist, m_1rowPolicies itself is changed.
	 */
	private Properties combine1RowPolicies(String pathToDTFile) {
		if (m_1rowPolicies == null && !this.m_1rowPoliciesRead) {
			this.m_1rowPolicies = this.load1rowPolicies(m_path);
		}
		Properties importProperties = this.load1rowPolicies(pathToDTFile);
		if (this.m_1rowPolicies == null) {
			return importProperties;
		} else if (importProperties == null) {
			return this.m_1rowPolicies;
		}
		// policies of the imported file override the current ones
		Set<Map.Entry<Object, Object>> props = importProperties.entrySet();
		Object key, val;
		for (Map.Entry<Object, Object> prop : props) {
			key = prop.getKey();
			val = prop.getValue() != null ? prop.getValue() : "false";
			if (key != null) {
				m_1rowPolicies.setProperty(key.toString(), val.toString());
			}
		}
		return m_1rowPolicies;
	}

	/**
	 * Builds parent folder plus separator plus FIRSTROW_POLICIES_FILE; a null path or a bare file
	 * name without a parent gives null.
	 */
	private String get1rowPoliciesFile(String pathtoDTfile) {
		if (pathtoDTfile == null)
			return null;
		File dtFile = new File(pathtoDTfile);
		File session = dtFile.getParentFile();
		if (session == null) {
			return null;
		}
		String propFilePath = session.getPath() + File.separator
				+ FIRSTROW_POLICIES_FILE;
		return propFilePath;
	}

	/**
	 * Sheet names are read from a temporary read-only open that is closed before importSheets
	 * opens the file again.
	 */
	public void importAllSheets(String path, boolean overwrite, FirstRowPolicy policy)
			throws POIWrapperException {
		LinkedList<String> sheets = new LinkedList<String>();
		Excel excel = new Excel(path, FileMode.R);
		int count = excel.getSheetCount();
		for (int i = 0; i < count; i++) {
			sheets.add(excel.getSheetName(i));
		}
		excel.close();
		this.importSheets(path, sheets, overwrite, policy);
	}

	public String getProperSheetName(String sheetName)
			throws POIWrapperException {
		return this.getProperSheetName(sheetName, false);
	}

	/**
	 * While the name is taken, a growing counter is put in front: if "Data" is taken it becomes
	 * "1Data", and if that is taken too, "21Data". The loop stops after 50000 tries.
	 * WorkbookUtil.createSafeSheetName then makes the name legal, using '_' for bad characters,
	 * and any change is logged unless silent.
	 */
	public String getProperSheetName(String sheetName, boolean silent)
			throws POIWrapperException {
		int iIndex = 1;
		if (m_workbook.getNumberOfSheets() > 0) {
			while (m_workbook.getSheetIndex(sheetName) != -1
					&& iIndex < 50000) {
				sheetName = iIndex + sheetName;
				iIndex++;
			}

		}

		String safesheetName = WorkbookUtil.createSafeSheetName(sheetName, '_');
		if (!silent) {
			if (!safesheetName.equals(sheetName)) {
				this.m_logger.warn("changing improper sheet name: " + sheetName
						+ " to:  " + safesheetName);
			}
		}

		return safesheetName;
	}

	/**
	 * Returns the name the sheet finally got. With bOverwrite the existing sheet is removed and
	 * its index remembered, so the copy can be moved back there. If copying throws, the partly
	 * built destination sheet is deleted and the error rethrown.
	 */
	private String importSheet(Excel excel, String srcSheet,
			String destSheet, boolean bOverwrite) throws POIWrapperException {
		int iIndex = -1;
		if (this.getSheet(destSheet) != null) {
			if (bOverwrite) {
				iIndex = m_workbook.getSheetIndex(destSheet);
				this.removeSheetAt(iIndex);
				destSheet = this.getProperSheetName(destSheet);
			} else {
				destSheet = this.getProperSheetName(destSheet);
			}
		} else {
			destSheet = this.getProperSheetName(destSheet);
		}

		// Moves the source Excel's cursor to the source sheet before its rows are read.
		excel.setCursor(srcSheet, start);
		// copy cells from the source sheet into the destination sheet
		try {
			Sheet sheet = excel.getSheet(srcSheet);
			ColumnMetadata meta = excel.m_lsColumnMap.get(srcSheet);
			addScrolledUpSheet(sheet, destSheet, meta);
			if (iIndex != -1) {
				m_workbook.setSheetOrder(destSheet, iIndex);
			}
			return destSheet;
		} catch (POIWrapperException ex) {
			this.deleteSheet(destSheet);
			throw ex;
		}
	}

	/**
	 * Also drops defined names left bound to no sheet; callers update m_lsColumnMap themselves.
	 */
	private void removeSheetAt(int index) {
		m_workbook.removeSheetAt(index);
		this.removeNotUsedNames();
	}

	/**
	 * A null source row is skipped, keeping the gap. createRow works on m_sheet, so callers pass
	 * m_sheet as destSheet, and a rowIndex inside the existing range shifts later rows down. Each
	 * non-null cell is copied by type with its value and data format; formulas are copied as text.
	 */
	private void populateRow(Sheet destSheet, int rowIndex, Row row)
			throws POIWrapperException {
		if (row == null) {
			return;
		}
		createRow(rowIndex);

		int firstCell = row.getFirstCellNum();
		int lastCell = row.getLastCellNum();

		for (int i = firstCell; i < lastCell; i++) {
			Cell sourceCell = row.getCell(i);
			if (sourceCell != null) {
				Row destRow = null;
				Cell destCell = null;

				switch (sourceCell.getCellType()) {
				case (Cell.CELL_TYPE_NUMERIC):
					destRow = destSheet.getRow(rowIndex);
					destCell = destRow.createCell(i);
					if (destCell != null) {
						destCell.setCellValue(sourceCell
								.getNumericCellValue());
						setDestCellStyle(destRow, i, sourceCell, formatstyle);
					}
					break;
				case (Cell.CELL_TYPE_STRING):
					destRow = destSheet.getRow(rowIndex);
					destCell = destRow.createCell(i);
					if (destCell != null) {
						destCell.setCellValue(sourceCell.getStringCellValue());
						setDestCellStyle(destRow, i, sourceCell, formatstyle);
					}
					break;
				case (Cell.CELL_TYPE_FORMULA):
					destRow = destSheet.getRow(rowIndex);
					destCell = destRow.createCell(i);
					if (destCell != null) {
						destCell.setCellFormula(sourceCell.getCellFormula());
						setDestCellStyle(destRow, i, sourceCell, formatstyle);
					}
					break;
				case (Cell.CELL_TYPE_BLANK):
					destRow = destSheet.getRow(rowIndex);
					destCell = destRow.createCell(i);
					if (destCell != null) {
						// A blank cell is written as "", then setDestCellStyle sets the cell type
						// back to blank.
						destCell.setCellValue("");
						setDestCellStyle(destRow, i, sourceCell, formatstyle);
					}
					break;
				case (Cell.CELL_TYPE_BOOLEAN):
					destRow = destSheet.getRow(rowIndex);
					destCell = destRow.createCell(i);
					if (destCell != null) {
						destCell.setCellValue(sourceCell.getBooleanCellValue());
						setDestCellStyle(destRow, i, sourceCell, formatstyle);
					}
					break;
				default:
					destRow = destSheet.getRow(rowIndex);
					destCell = destRow.createCell(i);
					if (destCell != null) {
						destCell.setCellValue(sourceCell.getStringCellValue());
						setDestCellStyle(destRow, i, sourceCell, formatstyle);
					}
					break;

				}// switch

			}// if (sourceCell != null)
		}
	}

	/**
	 * One style per source data-format index is cached in formatstyle and created in the
	 * destination workbook. Only the data format is carried over, not fonts or fills. At the end
	 * the destination cell takes the source cell's type.
	 */
	private void setDestCellStyle(Row destRow, int i, Cell sourceCell,
			Map<Integer, CellStyle> formatstyle) {

		CellStyle style = null;
		for (Integer sty : formatstyle.keySet()) {
			if (sty == sourceCell.getCellStyle().getDataFormat()) {
				style = formatstyle.get(sty);
				break;
			}
		}

		if (style == null) {
			style = destRow.getSheet().getWorkbook()
					.createCellStyle();
			formatstyle.put((int) sourceCell.getCellStyle()
					.getDataFormat(), style);
		}
		Integer iFormat = (int) sourceCell.getCellStyle()
				.getDataFormat();
		// Indexes at or above the built-in count are custom formats; their format string is
		// registered with m_extra under the index, with "General" used when it is empty.
		if (iFormat > ExtraDataFormatter.getBuiltinFormatsSize() - 1) {
			String dtFormat = sourceCell.getCellStyle()
					.getDataFormatString();
			if (dtFormat == null || dtFormat.length() == 0) {
				dtFormat = "General";
			}
			m_extra.addDataFormat(String.valueOf(iFormat),
					dtFormat);
		}
		style.setDataFormat(iFormat.shortValue());
		destRow.getCell(i).setCellStyle(style);
		destRow.getCell(i).setCellType(sourceCell.getCellType());
	}

	/**
	 * Does not move the cursor. With 5 rows, cursor 3 gives 4 and cursor 4 gives -1.
	 */
	public int nextRow() throws POIWrapperException {
		if (m_cursor < getRowCount() - 1) {
			return m_cursor + 1;
		} else {
			return this.eof;
		}
	}

	/**
	 * Loads the workbook, then builds column names in the non-header mode; any non-POIWrapper
	 * exception is wrapped.
	 */
	private boolean open() throws POIWrapperException {
		try {
			pick();

			loadSheetsColumns(false);
			return true;
		} catch (Exception e) {
			
			if ( e instanceof POIWrapperException) {
				throw (POIWrapperException)e;
			} else {
				throw POIWrapperException.createException(e);
			}
		}

	}

	/**
	 * A file counts as existing only when it is non-empty, so a zero-length file is treated as a
	 * new workbook that gets a single "Sheet1" without a header row. An existing file with no
	 * sheets is reported as corrupted; otherwise its first sheet becomes current and its extra
	 * formats are loaded. The style cache is reset because cached styles belong to the earlier
	 * workbook.
	 */
	@SuppressWarnings("resource")
	void pick() throws Exception {
        File f = new File(m_path);
		boolean bFileExists = ((f.exists()) && (f.length() != 0));

		m_workbook = ExcelFactory.newWorkbook(m_path,
				bFileExists);

		if (m_workbook == null) {
			throw POIWrapperException
					.createException(POIWrapperMessages.POIWrapperErr_WorkbookCreation
							+ this.m_path);
		}
		if (formatstyle != null)
			formatstyle.clear();
		formatstyle = new ConcurrentHashMap<Integer, CellStyle>();
		if (bFileExists) {
			if (m_workbook.getNumberOfSheets() < 1) {
				throw POIWrapperException.createException(POIWrapperMessages
						.format(POIWrapperMessages.POIWrapperErr_FileCorrupted,
								m_path));
			}
			m_sheet = m_workbook.getSheetAt(0);
			m_sheetName = m_sheet.getSheetName();
			this.m_extra.loadExtraFormat();
		} else {
			this.createSheet("Sheet1", false);
		}

	}

	/**
	 * For each sheet, the names come from row 0 when firstRowAsColHeader is set, otherwise from
	 * the saved-names string; failing both, letter defaults are used. open passes false, so on
	 * open only the saved-names and default paths run.
	 */
	private void loadSheetsColumns(boolean firstRowAsColHeader)
			throws POIWrapperException {
		ColumnMetadata meta;
		String strColumnName;
		Cell cell;
		Object oColumnValue;
		int iMaxColumn;
		assertWorkbook(m_workbook);
		List<String> lsCol;
		for (int i = 0; i < getSheetCount(); i++) {
			Sheet sh = m_workbook.getSheetAt(i);
			iMaxColumn = getMaxColumnIndex(sh);
			// Example: a widest row with lastCellNum 40 gives index 39 and so 40 columns; narrower
			// sheets still get 26.
			iMaxColumn = Math.min(iMaxColumn + 1, MAXCOLUMN);
			lsCol = null;
			meta = null;
			// first load columns from the first row or from the saved hidden names
			if (firstRowAsColHeader) {
				if (sh.getPhysicalNumberOfRows() != 0) {
					setCursor(sh.getSheetName(), start);
					meta = new ColumnMetadata();
					meta.setFirstRowHasColNames(true);
					m_lsColumnMap.put(sh.getSheetName(), meta);
					lsCol = meta.getColumns();

					for (int j = 0; j < iMaxColumn; j++) {
						cell = getCell(start, j);
						oColumnValue = getValue(cell, false);
						if (oColumnValue != null) {
							meta.addColumn(getProperColName(lsCol, String
									.valueOf(oColumnValue)));
						} else {
							strColumnName = getDefaultColumnName(j);
							meta.addColumn(getProperColName(lsCol, strColumnName));
						}
					}
					lsCol = meta.getColumns();
					// An empty result falls through to the letter defaults below.
					if (lsCol.size() == 0) {
						lsCol = null;
					}
				}
			} else {
				String str = getSavedHiddenColumnString(sh);
				// Only a string wrapped in one pair of double quotes is taken as a saved column
				// list.
				if (str != null 
						&& str.startsWith("\"")
						&& str.endsWith("\"")) {
					str = str.substring(1, str.length() - 1);
					lsCol = loadColumnsfromSavedString(str);
				}
			}

			// maybe we did not find anything in the pre-set column name
			// sources above,
			// so now we will load final column names (default or non-default)
			if (lsCol == null) {
				lsCol = new LinkedList<String>();
				// At least 26 names are made, even when the sheet is narrower.
				int columnCount = (iMaxColumn > DefaultColumnCount ? iMaxColumn : DefaultColumnCount);
				for (int j = 0; j < columnCount; j++) {
					strColumnName = getDefaultColumnName(j);
					lsCol.add(strColumnName);
				}
			}
			// Only the header path creates meta above, so the other paths wrap their list in fresh
			// metadata here.
			if (meta == null) {
				meta = new ColumnMetadata();
				meta.useColumns(lsCol);
			}
			m_lsColumnMap.put(sh.getSheetName(), meta);
		}
	}

	/**
	 * Splits on commas; String.split drops trailing empty parts, so "a,b," gives a and b, while
	 * "a,,b" keeps an empty middle name. A null or empty string gives null.
	 */
	private List<String> loadColumnsfromSavedString(String str) {
		String[] cols;
		if (str != null && str.length() != 0) {
			List<String> lsCol = new LinkedList<String>();

			cols = str.split(",");
			lsCol.addAll(Arrays.asList(cols));
			return lsCol;
		}
		return null;
	}

	/**
	 * Appends a growing counter while the name is taken: "id" becomes "id1", and if that is taken
	 * too, "id12". It stops after 50000 tries.
	 */
	private String getProperColName(List<String> lsCol, String originName) {
		int iIndex = 1;
		while (lsCol.contains(originName) && iIndex < 50000) {
			originName = originName + iIndex;
			iIndex++;
		}
		return originName;
	}

	/**
	 * Returns the largest last-cell index over all rows, never less than 25. getLastCellNum is one
	 * past the last cell, hence the decrement; a row without cells reports -1 and is left as is.
	 */
	private int getMaxColumnIndex(Sheet sh) throws POIWrapperException {
		int iMax = DefaultColumnCount - 1;
		for (int i = sh.getFirstRowNum(); i <= sh.getLastRowNum(); i++) {
			if (sh.getRow(i) != null) {
				int lastCellNum = sh.getRow(i).getLastCellNum();
				if (lastCellNum > 0) {
					lastCellNum--;
				}
				if (sh.getRow(i) != null && iMax < lastCellNum) {
					iMax = lastCellNum;
				}
			}
		}
		return iMax;
	}

	/**
	 * Removes name records that are not bound to any sheet.
	 */
	private void removeNotUsedNames() {
		int iName = 0;
		while (iName > -1 && m_workbook.getNumberOfNames() > 0
				&& m_workbook.getNumberOfNames() > iName
				&& m_workbook.getNameAt(iName) != null) {
			if (m_workbook.getNameAt(iName).getSheetIndex() == -1) {
				// Removing a name moves the later names down one index, so the scan restarts from
				// 0 instead of advancing.
				m_workbook.removeName(iName);
				iName = 0;
			} else {
				iName++;
			}
		}
	}

	/**
	 * Builds spreadsheet-style letter names with 65 as 'A': 0 gives "A", 25 "Z", 26 "AA", 51 "AZ",
	 * 52 "BA", and MAXCOLUMN (255) gives "IV". Only two letters are built.
	 */
	public String getDefaultColumnName(int colIndex) {
		int first = colIndex / DefaultColumnCount;
		String firstLetter = (first == 0 ? "" : String
				.valueOf((char) (65 + first - 1)));
		String columnName = new StringBuilder(firstLetter).append(
				String.valueOf((char) (65 + (colIndex % DefaultColumnCount)))).toString();
		return columnName;
	}

	/**
	 * Writes a cell list from getCells into a row of another Excel through its setters, using
	 * getCellContent's raw values; null entries are skipped.
	 */
	private void populateRow(Excel excel, int row, List<Object> cells)
			throws POIWrapperException {
		excel.createRow(row);
		Object value;
		Object cellvalue;
		for (Iterator<Object> iterator = cells.iterator(); iterator
				.hasNext();) {
			value = iterator.next();
			if (value == null) {
				continue;
			}
			Cell cell = (Cell) value;
			cellvalue = getCellContent(cell);
			switch (cell.getCellType()) {
			case (Cell.CELL_TYPE_NUMERIC):
				excel.setValue(row, cell.getColumnIndex(),
						((Double) cellvalue).doubleValue());
				break;
			case (Cell.CELL_TYPE_STRING):
				excel.setValue(row, cell.getColumnIndex(), (String) cellvalue);
				break;
			case (Cell.CELL_TYPE_FORMULA):
				excel.setFormula(row, cell.getColumnIndex(),
						(String) cellvalue);
				break;
			case (Cell.CELL_TYPE_BLANK):
				excel.setValue(row, cell.getColumnIndex(), "");
				break;
			case (Cell.CELL_TYPE_BOOLEAN):
				excel.setValue(row, cell.getColumnIndex(),
						((Boolean) cellvalue).booleanValue());
				break;
			default:
				excel.setValue(row, cell.getColumnIndex(), (String) cellvalue);
				break;
			}
		}
	}

	public void save() throws POIWrapperException {
		// Saving rebuilds the file at m_path through a CREATE export of the in-memory workbook,
		// which puts header rows back in place, rather than writing the workbook directly with
		// commit.
		this.saveAs(m_path, false);
	}

	public void saveAs(String path) throws POIWrapperException {
		this.saveAs(path, false);
	}

	/**
	 * With asResult, the policies file next to the target is written first; the export follows,
	 * then the extra formats. Any failure is wrapped in the save error.
	 */
	public void saveAs(String path, boolean asResult) throws POIWrapperException {
		try {
			if (asResult) {
				saveFirstRowPolicy(path);
			}
			this.exportToExcel(path, ExcelExportMode.CREATE);
			m_extra.saveExtraFormat();
		} catch (Exception e) {
			throw POIWrapperException.createException(
					POIWrapperMessages.POIWrapperErr_Save, e);
		}
	}

	// writes the first row policy of every sheet
	private void saveFirstRowPolicy(String path) throws IOException {
		// Replaces the file: any old one is deleted, then each sheet gets "true" or "false" from
		// its metadata, so every sheet must have a metadata entry.
		String propFilePath = this.get1rowPoliciesFile(path);
		if (propFilePath == null) {
			return;
		}

		File propFile = new File(propFilePath);
		if (propFile.exists()) {
			propFile.delete();
		}
		propFile.createNewFile();

		Properties props = new Properties();
		int count = m_workbook.getNumberOfSheets();
		for (int i = 0; i < count; i++) {
			String name = m_workbook.getSheetName(i);
			if (m_lsColumnMap.get(name).hasFirstRowColNames())
				props.setProperty(name, "true");
			else
				props.setProperty(name, "false");
		}
		PropertiesUtil.writeProp(propFilePath, props);
	}

	private void reOpen() throws POIWrapperException {
		open();
		m_sheet = m_workbook.getSheet(m_sheetName);
		m_sheetName = m_sheet.getSheetName();
	}

	/**
	 * Also selects sheet index 0, not just the row; setNextRow and setPreviousRow go through this
	 * overload.
	 */
	public void setCursor(int row) throws POIWrapperException {
		this.setCursor(this.start, row);
	}

	/**
	 * The row is not checked against the sheet's size; an index outside the workbook throws.
	 */
	public void setCursor(int sheetIndex, int row) throws POIWrapperException {
		if (sheetIndex >= 0 && sheetIndex < m_workbook.getNumberOfSheets()) {
			m_sheet = m_workbook.getSheetAt(sheetIndex);
			assertSheet(m_sheet);
			m_sheetName = m_sheet.getSheetName();
			m_cursor = row;
		} else {
			throw POIWrapperException.createException(POIWrapperMessages.format(
					POIWrapperMessages.POIWrapperErr_NOSheetWithIndex,
					String.valueOf(sheetIndex)));
		}
	}

	public void setCursor(String sheetName, int row)
			throws POIWrapperException {

		// An unknown name returns without any change, leaving the current sheet and row as they
		// were.
		int index = m_workbook.getSheetIndex(sheetName);
		if (index == -1) {
			return;
		}
		this.setCursor(index, row);
		this.m_sheetName = sheetName;
	}

	/**
	 * Wraps to row 0 after the last row: with 5 rows, cursor 4 goes to 0.
	 */
	public void setNextRow() throws POIWrapperException {
		int row = getCursor();

		if (row == getRowCount() - 1) {
			setCursor(start);
		} else {
			setCursor(row + 1);
		}
	}

	/**
	 * Moving back from row 0 wraps to the last row, so with 5 rows 0 goes to 4; with 0 or 1 rows
	 * it moves to getRowCount.
	 */
	public void setPreviousRow() throws POIWrapperException {
		int row = getCursor();
		int rowCount = getRowCount();
		if (row == start) {
			if (rowCount == 0 || rowCount == 1) {
				setCursor(getRowCount());
			} else {
				setCursor(getRowCount() - 1);
			}
		} else {
			setCursor(row - 1);
		}
	}

	/**
	 * The cell, and its row, is created when missing; the column is not checked against the names.
	 * POI takes formula text without the leading "=".
	 */
	public void setFormula(int row, int col, String value)
			throws POIWrapperException {
		Cell cell = getCell(row, col);
		if (cell == null) {
			cell = createCell(row, col);
		}
		cell.setCellFormula(value);
	}

	public void setFormula(String sheetName, int row, String columnName,
			String value) throws POIWrapperException {
		setCursor(sheetName, row);
		this.setFormula(row, this.columnNameToIndex(sheetName, columnName),
				value);
	}

	public void setFormula(int col, String value) throws POIWrapperException {
		setFormula(m_cursor, col, value);
	}

	public void setFormula(int row, String columnName, String value)
			throws POIWrapperException {
		setFormula(row, columnNameToIndex(columnName), value);
	}

	public void setFormula(String columnName, String value)
			throws POIWrapperException {
		this.setFormula(m_cursor, columnName, value);
	}

	public void setValue(int col, boolean value) throws POIWrapperException {
		this.setValue(m_cursor, col, value);
	}

	public void setValue(int col, Date value) throws POIWrapperException {
		this.setValue(m_cursor, col, value);
	}

	public void setValue(int col, double value) throws POIWrapperException {
		this.setValue(m_cursor, col, value);
	}

	/**
	 * Setting the type to blank first clears the old value, so POI does not try to convert it to
	 * the new type.
	 */
	public void setValue(int row, int col, boolean value)
			throws POIWrapperException {
		Cell cell = getCell(row, col);
		if (cell == null) {
			cell = createCell(row, col);
		}
		cell.setCellType(Cell.CELL_TYPE_BLANK);
		cell.setCellType(Cell.CELL_TYPE_BOOLEAN);
		cell.setCellValue(value);
	}

	/**
	 * POI stores the date as a numeric value; no date format is applied here.
	 */
	public void setValue(int row, int col, Date value)
			throws POIWrapperException {
		Cell cell = getCell(row, col);
		if (cell == null) {
			cell = createCell(row, col);
		}
		cell.setCellValue(value);
	}

	public void setValue(int row, int col, double value)
			throws POIWrapperException {
		Cell cell = getCell(row, col);
		if (cell == null) {
			cell = createCell(row, col);
		}
		cell.setCellType(Cell.CELL_TYPE_BLANK);
		cell.setCellType(Cell.CELL_TYPE_NUMERIC);
		cell.setCellValue(value);
	}

	/**
	 * Setting the string type converts any old value before it is overwritten.
	 */
	public void setValue(int row, int col, String value)
			throws POIWrapperException {
		Cell cell = getCell(row, col);
		if (cell == null) {
			cell = createCell(row, col);
		}
		cell.setCellType(Cell.CELL_TYPE_STRING);
		cell.setCellValue(value);
	}

	public void setValue(int col, String value) throws POIWrapperException {
		this.setValue(m_cursor, col, value);
	}

	public void setValue(int row, String columnName, boolean value)
			throws POIWrapperException {
		int col = columnNameToIndex(columnName);
		this.setValue(row, col, value);
	}

	/**
	 * An unknown sheet leaves the cursor unchanged, and the column lookup then throws.
	 */
	public void setValue(String sheetName, int row, String columnName,
			boolean value) throws POIWrapperException {
		setCursor(sheetName, row);
		int col = this.columnNameToIndex(sheetName, columnName);
		setValue(row, col, value);
	}

	public void setValue(int row, String columnName, Date value)
			throws POIWrapperException {
		int col = columnNameToIndex(columnName);
		this.setValue(row, col, value);
	}

	public void setValue(String sheetName, int row, String columnName,
			Date value) throws POIWrapperException {
		setCursor(sheetName, row);
		int col = this.columnNameToIndex(sheetName, columnName);
		setValue(row, col, value);
	}

	public void setValue(int row, String columnName, double value)
			throws POIWrapperException {
		int col = columnNameToIndex(columnName);
		this.setValue(row, col, value);
	}

	public void setValue(String sheetName, int row, String columnName,
			double value) throws POIWrapperException {
		setCursor(sheetName, row);
		int col = this.columnNameToIndex(sheetName, columnName);
		setValue(row, col, value);
	}

	public void setValue(int row, String columnName, String value)
			throws POIWrapperException {
		int col = columnNameToIndex(columnName);
		this.setValue(row, col, value);
	}

	public void setValue(String sheetName, int row, String columnName,
			String value) throws POIWrapperException {
		setCursor(sheetName, row);
		int col = this.columnNameToIndex(sheetName, columnName);
		setValue(row, col, value);
	}

	public void setValue(String columnName, boolean value)
			throws POIWrapperException {
		this.setValue(m_cursor, columnNameToIndex(columnName), value);
	}

	public void setValue(String columnName, Date value)
			throws POIWrapperException {
		this.setValue(m_cursor, columnNameToIndex(columnName), value);
	}

	public void setValue(String columnName, double value)
			throws POIWrapperException {
		this.setValue(m_cursor, columnNameToIndex(columnName), value);
	}

	public void setValue(String columnName, String value)
			throws POIWrapperException {
		this.setValue(m_cursor, columnNameToIndex(columnName), value);
	}

	public String getColumnName(int sheetIndex, int columnIndex)
			throws POIWrapperException {
		// Selecting the sheet by index also moves the cursor to its row 0.
		setCursor(sheetIndex, start);
		List<String> header = getColumnNames(m_sheetName);
		return header.get(columnIndex);
	}

	public String getColumnName(String sheetName, int columnIndex)
			throws POIWrapperException {
		setCursor(sheetName, start);
		List<String> header = getColumnNames(sheetName);
		return header.get(columnIndex);
	}

	/**
	 * Moves the cursor to row 0 of the sheet as a side effect.
	 */
	public int getColumnCount(int sheetIndex) throws POIWrapperException {
		setCursor(sheetIndex, start);
		List<String> headers = getColumnNames(m_sheetName);
		return headers != null ? headers.size() : 0;
	}

	public int getColumnCount(String sheetName) throws POIWrapperException {
		setCursor(sheetName, start);
		List<String> headers = getColumnNames(sheetName);
		return headers != null ? headers.size() : 0;
	}

	public String getFilePath() {
		return m_path;
	}

	/**
	 * Prints every sheet's names and rows to standard output; formula cells show "=" plus their
	 * formula, and missing cells show "null".
	 */
	public void debugDump() {
		System.out.println("DATA TABLE");

		int count = m_workbook.getNumberOfSheets();
		if (count == 0) {
			System.out.println("No Sheets");
			return;
		}
		Sheet sheet = null;
		int nRows;
		ColumnMetadata meta = null;
		LinkedList<String> cols = null;
		for (int iSheet = 0; iSheet < count; iSheet++) {
			sheet = m_workbook.getSheetAt(iSheet);
			System.out.println("Sheet " + sheet.getSheetName());

			nRows = sheet.getPhysicalNumberOfRows();

			meta = m_lsColumnMap.get(sheet.getSheetName());
			cols = meta.getColumns();
			int nCols;

			System.out.print("Cols: [");
			boolean first = true;
			nCols = cols.size();
			for(int jCol = 0; jCol < nCols; jCol++) {
				if (!first) {
					System.out.print(",");
				} else {
					first = false;
				}
				System.out.print(cols.get(jCol));
			}
			System.out.println("]");

			if (nRows != 0) {
				Row row = null;
				Cell cell = null;
				Object cellValue = null;
				// Row indexes run up to the physical row count, and rows missing in that range are
				// reported as undefined.
				for (int kRow = 0; kRow < nRows; kRow++) {
					if (kRow != 0) {
						System.out.println();
					}

					row = sheet.getRow(kRow);
					if (row == null) {
						System.out.println("Row  " + kRow + " is undefined");
						continue;
					}
					System.out.print("Row " + kRow + ": [");

					first = true;
					for(int jCol = 0; jCol < nCols; jCol++) {
						if (!first) {
							System.out.print(",");
						} else {
							first = false;
						}
						cell = row.getCell(jCol);
						if (cell == null) {
							System.out.print("null");
						} else {
							boolean bFormula = (cell.getCellType() == Cell.CELL_TYPE_FORMULA);
							cellValue = getValue(cell, bFormula);
							if (cellValue == null) {
								System.out.print("null");
							} else {
								System.out.print(cellValue.toString());
							}
						}
					}
					System.out.println("]");
				}
			} else {
				System.out.println("Sheet is empty");
			}
		}
	}

	public boolean isFirstRowAsColumnHeader(String sheetName)
			throws POIWrapperException {
		ColumnMetadata meta = this.m_lsColumnMap.get(sheetName);
		if (meta == null)
			throw POIWrapperException.createException(POIWrapperMessages.format(
					POIWrapperMessages.POIWrapperErr_SheetNotExist, sheetName));
		return meta.hasFirstRowColNames();
	}

	/**
	 * Changes only the flag, without moving any rows; useFirstRowAsColumnHeader moves data as
	 * well.
	 */
	void setMetaHasFirstRowColNames(String sheetName, boolean hasThem)
			throws POIWrapperException {
		ColumnMetadata meta = this.m_lsColumnMap.get(sheetName);
		if (meta == null)
			throw POIWrapperException.createException(POIWrapperMessages.format(
					POIWrapperMessages.POIWrapperErr_SheetNotExist, sheetName));
		meta.setFirstRowHasColNames(hasThem);
	}

	/**
	 * Switches header mode and moves the data so nothing is lost; it does nothing when the mode is
	 * already set. Turning it off moves every row down one, writes the current names into row 0
	 * and resets the names to letters. Turning it on reads row 0 into the names and moves the
	 * later rows up over it.
	 */
	public void useFirstRowAsColumnHeader(String sheetName,
			boolean useRowAsColumnHeader) throws POIWrapperException {

		ColumnMetadata meta = this.m_lsColumnMap.get(sheetName);
		if (meta == null)
			throw POIWrapperException.createException(POIWrapperMessages.format(
					POIWrapperMessages.POIWrapperErr_SheetNotExist, sheetName));
		Sheet sheet = this.getSheet(sheetName);

		if (meta.hasFirstRowColNames() == useRowAsColumnHeader) {
			return;
		}
		meta.setFirstRowHasColNames(useRowAsColumnHeader);

		int lastRowNumber = sheet.getLastRowNum();
		int firstRowNumber = sheet.getFirstRowNum();

		if (useRowAsColumnHeader == false) {
			sheet.shiftRows(firstRowNumber, lastRowNumber,
					1);
			// makeFirstRowByColumns writes only into m_sheet, so the target sheet is swapped in
			// and the previous one restored afterwards.
			Sheet current = m_sheet;
			m_sheet = sheet;
			this.makeFirstRowByColumns(meta);
			for (int i = 0; i < meta.getColumnCount(); i++)
				meta.setAt(i, this.getDefaultColumnName(i));
			m_sheet = current;
		} else {
			// The header text is now kept in the metadata, so row 0 can be overwritten by the
			// upward shift.
			this.setColumnMetadataByFirstRow(sheet, meta);
			if (lastRowNumber > 0) {
				sheet.shiftRows(1, lastRowNumber, -1);
				int physRows = sheet.getPhysicalNumberOfRows();
				if (physRows != 0) {
					Row rowlast = sheet.getRow(physRows - 1);
					if (rowlast != null)
						sheet.removeRow(rowlast);
				}
			} else {
				// With only row 0 present, that row is simply removed, since its content now lives
				// in the names.
				Row row0 = sheet.getRow(0);
				if (row0 != null)
					sheet.removeRow(row0);
			}
		}
	}

	public int getColumnIndex(String colName) throws POIWrapperException {
		return this.getColumnIndex(this.m_sheetName, colName);
	}

	/**
	 * Exact, case-sensitive match; unlike columnNameToIndex it returns -1 instead of throwing when
	 * the name is absent.
	 */
	public int getColumnIndex(String sheetName, String colName)
			throws POIWrapperException {
		ColumnMetadata meta = this.m_lsColumnMap.get(sheetName);
		if (meta == null)
			throw POIWrapperException.createException(POIWrapperMessages.format(
					POIWrapperMessages.POIWrapperErr_SheetNotExist, sheetName));
		int size = meta.getColumnCount();
		for (int index = 0; index < size; index++) {
			if (meta.getAt(index).equals(colName)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Loads the policies from the folder of the given file into m_1rowPolicies and turns on header
	 * mode for each sheet marked "true". Sheets marked false or not listed keep their current
	 * mode.
	 */
	public void applyFirstRowPolicy(String pathToXLFile) throws POIWrapperException {
		int count = m_workbook.getNumberOfSheets();

		this.m_1rowPolicies = this.load1rowPolicies(pathToXLFile);
		Sheet sheet;
		for (int i = 0; i < count; i++) {
			sheet = m_workbook.getSheetAt(i);
			if (this.is1rowHeaderPolicy(sheet, pathToXLFile)) {
				this.useFirstRowAsColumnHeader(sheet.getSheetName(), true);
			}
		}
	}
}
