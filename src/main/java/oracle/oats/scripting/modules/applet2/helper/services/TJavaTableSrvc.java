package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.applet2.helper.utilities.Util;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Rect;

/**
 * Service class for accessor methods of JTable
 */
public class TJavaTableSrvc {

	/**
	 * Scroll cell into view and return its boundaries (dimension)
	 * @param target the native JTable component
	 * @param row the row index
	 * @param col the column index
	 * @return result event
	 */
	public static ResultEvent makeCellVisibleGetRect(Object target, int row, int col){

		ResultEvent result = new ResultEvent();
		if (!(target instanceof JTable)){
			Dispatcher.setResultError(result, "makeCellVisible: wrong target");
			return result;
		}
		JTable table = (JTable)target;

		if (row < 0 || col < 0 || row >= table.getRowCount() || col >= table.getColumnCount()){
			Dispatcher.setResultError(result, "cell [" + row + ", " + col + "] out of bounds");
			return result;
		}

		// The cell rect is requested without intercell spacing, so it covers the cell's full grid
		// area.
		Rectangle cellRect = table.getCellRect(row, col, false);

		table.scrollRectToVisible(cellRect);

		// now get new rectangle and check, if it is visible (inside of table rect)
		cellRect = table.getCellRect(row, col, false);
		Rectangle tableRect = table.getVisibleRect();
		// Only a cell that lies fully inside the visible area counts as visible; a partly clipped
		// cell is reported as an error.
		if (!tableRect.contains(cellRect)){
			Dispatcher.setResultError(result, "cannot make cell [" + row + ", " + col + "] visible");
			return result;
		}

		// determine global coordinates
		Point pt = table.getLocationOnScreen();
		Rect retRect = new Rect();
		// Cell coordinates are relative to the table, so the table's screen location is added to
		// get global coordinates.
		retRect.left = pt.x + cellRect.x;
		retRect.top = pt.y + cellRect.y;
		retRect.right = retRect.left + cellRect.width;
		retRect.bottom = retRect.top + cellRect.height;

		result.setData(retRect);
		result.setSuccess(true);
		return result;
	}

	/**
	 * Returns list of selected cells of the table.
	 * @param target the native JTable component
	 * @return result event
	 */
	public static ResultEvent getSelectedCells(Object target){

		ResultEvent result = new ResultEvent();

		if (!(target instanceof JTable)){
			Dispatcher.setResultError(result, "getSelectedCells: wrong target");
			return result;
		}
		JTable table = (JTable)target;

		int[] selRows = table.getSelectedRows();
		int[] selCols = table.getSelectedColumns();
		List<oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point> selCells =
			new ArrayList<oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point>();

		// Cell selection pairs every selected row with every selected column, so 2 rows and 3
		// columns give 6 cells.
		if (table.getCellSelectionEnabled() == true){

			for(int selRow : selRows){
				for (int selCol : selCols){
					// Selected indices are already in view order, so the points match what is
					// displayed.
					selCells.add(new oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point(selRow, selCol));
				}
			}
		}
		else if (table.getRowSelectionAllowed() == true){

			int cols = table.getColumnCount();
			for(int selRow : selRows){
				for(int i = 0; i < cols; i++){
					selCells.add(new oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point(selRow, i));
				}
			}
		}
		else if (selCols != null && selCols.length > 0){

			int rows = table.getRowCount();
			for (int selCol : selCols){
				for(int i = 0; i < rows; i++){
					selCells.add(new oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point(i, selCol));
				}
			}
		}
		oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point[] retArr =
			new oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point[selCells.size()];
		retArr = selCells.toArray(retArr);
		result.setData(retArr);
		result.setSuccess(true);
		return result;
	}

	/**
	 * Returns string representation of the content of all selected cells from the table.
	 * @param target the native JTable component
	 * @return result event
	 */
	public static ResultEvent getSelectedText(Object target){

		// Reuses the cell selection, so the target is already known to be a JTable once that call
		// succeeds.
		ResultEvent res = TJavaTableSrvc.getSelectedCells(target);
		if (res.isSuccess() == false){
			return res;
		}
		JTable table = (JTable)target;

		ResultEvent retRes = new ResultEvent();

		oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point[] selCells =
			(oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point[])res.getData();
		ArrayList<String> selTexts = new ArrayList<String>(selCells.length);
		Object value;
		for(oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point selCell : selCells){
			// Cell points hold the row in x and the column in y.
			value = table.getValueAt(selCell.x, selCell.y);

			if (value == null){
				TableCellRenderer renderer = table.getCellRenderer(selCell.x, selCell.y);
				// A null value in a checkbox-rendered cell reads as false; any other null cell
				// reads as an empty string.
				if (renderer instanceof JCheckBox){
					value = false;
				}
				else {
					value = "";
				}
			}
			String cellText = value.toString();
			selTexts.add(cellText);
		}
		String[] retText = new String[selCells.length];
		retText = selTexts.toArray(retText);

		retRes.setData(retText);
		retRes.setSuccess(true);
		return retRes;
	}

	/**
	 * returns value of cell with the indicated index
	 * @param target the native JTable component
	 * @param row the row index
	 * @param col the column index
	 * @return result event
	 */
	public static ResultEvent getCellValue(Object target, int row, int col){
		ResultEvent result = new ResultEvent();
		if (!(target instanceof JTable)){
			Dispatcher.setResultError(result, "getCellValue: wrong target");
			return result;
		}
		JTable table = (JTable)target;

		// The row and column are not range-checked here, so invalid indices reach getValueAt
		// directly.
		Object value = table.getValueAt(row, col);
		if (value == null){
			TableCellRenderer renderer = table.getCellRenderer(row, col);
			if (renderer instanceof JCheckBox){
				value = false;
			}
			else {
				value = "";
			}
		}
		// Serializable values are passed through as they are; any other object is sent as its
		// string form.
		if (value instanceof Serializable){
			result.setData((Serializable)value);
		}
		else {
			result.setData(value.toString());
		}
		result.setSuccess(true);
		return result;
	}

	/**
	 * Sets a cell to given value
	 * @param target the native JTable component
	 * @param row the row index
	 * @param col the column index
	 * @param val the value to be set
	 * @return result event
	 */
	public static ResultEvent setCellValue(Object target, int row, int col, Object val){

		ResultEvent result = new ResultEvent();
		if (!(target instanceof JTable)){
			Dispatcher.setResultError(result, "setCellValue: wrong target");
			return result;
		}
		JTable table = (JTable)target;
		// Non-editable cells are refused before any conversion, so a read-only cell is never
		// changed.
		if (!table.isCellEditable(row, col)){
			Dispatcher.setResultError(result, "setCellValue: cell [" + row + ", " + col + "] not editable");
			return result;
		}

		// A string value is parsed into the column's class, and a string that does not parse as a
		// number throws out of this method.
		Object setValue = convToColType(table, val, col);
		if (setValue == null){
			setValue = "";
		}
		table.setValueAt(setValue, row, col);

		// if table is in edit mode for same cell, stop cell editing as well
		int editRow = table.getEditingRow();
		// An editor open on this cell would write its own stale value back when it commits, so it
		// is stopped, the value is set again, and editing is restarted.
		if (editRow != -1 && editRow == row){

			int editCol = table.getEditingColumn();
			if (editCol != -1 && editCol == col){

				TableCellEditor cellEditor = table.getCellEditor(row, col);
				if (cellEditor != null){
					cellEditor.stopCellEditing();
					// Stopping the editor commits its old text into the model, so the new value
					// has to be written a second time afterwards.
					table.setValueAt(setValue, row, col);
					table.editCellAt(row, col);
				}
			}
		}
		table.repaint();

		result.setSuccess(true);
		return result;
	}

	/**
	 * Returns index of cell with given text
	 * @param target the native JTable component
	 * @param cellText the cel's text to be searched
	 * @return result event
	 */
	public static ResultEvent getCell(Object target, String cellText){

		ResultEvent result = new ResultEvent();
		if (!(target instanceof JTable)){
			Dispatcher.setResultError(result, "getCell: wrong target");
			return result;
		}
		JTable table = (JTable)target;

		// Matching uses wildcard patterns, so special characters in the text act as wildcards, not
		// literals.
		Pattern regEx = Util.wildcardPatternToRegExPattern(cellText);
		if (regEx == null){
			Dispatcher.setResultError(result, "getCell: error creating regEx for: " + cellText);
			return result;
		}

		String curCellText;
		int nRows = table.getRowCount();
		int nCols = table.getColumnCount();

		// The search runs row by row, left to right, and returns the first matching cell only.
		for (int row = 0; row < nRows; row++){
			for (int col = 0; col < nCols; col++){

				Object value = table.getValueAt(row, col);
				if (value == null){
					TableCellRenderer renderer = table.getCellRenderer(row, col);
					if (renderer instanceof JCheckBox){
						value = false;
					}
					else {
						value = "";
					}
				}
				// Null cells are compared as "false" or "", following the same rule as
				// getCellValue.
				curCellText = value.toString();
				if (Util.matchRegExPattern(curCellText, regEx) == true){
					oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point pt =
						new oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point(row, col);
					result.setData(pt);
					result.setSuccess(true);
					return result;
				}
			}
		}
		Dispatcher.setResultError(result, "getCell: cannot find cell with text: " + cellText);
		return result;
	}

	/**
	 * returns name of column (the column header)
	 * @param target the native JTable component
	 * @param col the column index
	 * @return result event
	 */
	public static ResultEvent getColName(Object target, int col){
		ResultEvent result = new ResultEvent();
		if (!(target instanceof JTable)) {
			Dispatcher.setResultError(result, "getColName: wrong target");
			return result;
		}
		JTable table = (JTable)target;

		String name = table.getColumnName(col);
		result.setData(name);
		result.setSuccess(true);
		return result;
	}

	/**
	 * Converts value from a table cell editor to the correct data type of the table column.
	 * @param table the native JTable component
	 * @param value the value to be converted
	 * @param col the column number
	 * @return the converted object
	 */
	private static Object convToColType(JTable table, Object value, int col){

		Class colType = table.getColumnClass(col);
		// Values that already fit the column class, including null when the class check rejects
		// it, are returned as they are.
		if (colType.isInstance(value)){
			return value;
		}
		// still a String as a value?
		if (value instanceof String == false){
			return value;
		}

		String sVal = (String)value;
		if (sVal == null){
			sVal = "";
		}
		// convert to correct column type
		if (Long.class.isAssignableFrom(colType)){
			return new Long(Long.parseLong(sVal));
		}
		else if (Float.class.isAssignableFrom(colType)){
			return new Float(Float.parseFloat(sVal));
		}
		else if (Double.class.isAssignableFrom(colType)){
			return new Double(Double.parseDouble(sVal));
		}
		else if (Integer.class.isAssignableFrom(colType)){
			return new Integer(Integer.parseInt(sVal));
		}
		else if (Short.class.isAssignableFrom(colType)){
			return new Short(Short.parseShort(sVal));
		}
		else if (Byte.class.isAssignableFrom(colType)){
			return new Byte(Byte.parseByte(sVal));
		}
		else if (Boolean.class.isAssignableFrom(colType)){
			// Only a case-insensitive "true" becomes true; any other text becomes false.
			return new Boolean(sVal);
		}
		else if (Date.class.isAssignableFrom(colType)){
			// Dates are parsed in the default locale's medium date style; text that fails to parse
			// is returned unchanged as a string.
			DateFormat formatter = DateFormat.getDateInstance();
			try {
				return formatter.parse(sVal);
			}
			catch (ParseException e){
			}
		}
		return value;
	}
}
