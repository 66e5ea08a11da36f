/*
 * Operates on grid cells by 1-based row and column. Select, focus and edit each first read the
 * grid size from the stored "range" attribute and reject indices outside it by building a failed
 * ResultEvent locally; otherwise they send a named action request to the component service. Both
 * the local failure and the service reply go through processResult, so range errors travel the
 * same path as remote replies. Row and column counts come from that single attribute, with x as
 * rows and y as columns.
 */
package oracle.oats.scripting.modules.applet.api.tclasses;

import java.io.Serializable;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 * 
 * Java Grid object.
 * 
 */
public class TJavaGrid extends TJavaObject {
	private static final long serialVersionUID = 6606590162223312178L;

	/**
	 * Java Grid object.
	 * 
	 */
	public TJavaGrid(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}

	/**
	 * Select cell.
	 * 
	 * @param rowIndex
	 *            row index starting from 1.
	 * @param columnIndex
	 *            column index starting from 1.
	 */
	@DialogCaption(text = "Grid - selectCell")
	@Parameters(ids={"rowIndex", "columnIndex"})
	@InsertDialog(name="Select Cell", treeOrder=10)
	@TreeText(
	            text = "Select: ({{rowIndex}}, {{columnIndex}})")
	public void selectCell(int rowIndex, int columnIndex)
		throws AbstractScriptException {
		
		// Both counts are read up front, even when the row check alone will fail; each read goes
		// through getPointAttribute.
		ResultEvent res = null;
		int nRows = getRowCount();
		int nCols = getColumnCount();
		// The valid range is 1..nRows inclusive: with a range of (5, 3), rows 1 to 5 pass and 0 or
		// 6 fail. When the range is unknown, nRows is -1, so every row fails here.
		if (rowIndex < 1 || rowIndex > nRows) {
			res = new ResultEvent();
			// The failure carries an Exception as its data with success set to false, the same
			// shape as a failed reply, and the method returns without sending anything.
			res.setData(new Exception("selectCell: row index out of range "));
			res.setSuccess(false);
			processResult(res);
			return;
		}
		// Checked after the row, so when both indices are out of range only the row error is
		// reported.
		if (columnIndex < 1 || columnIndex > nCols) {
			res = new ResultEvent();
			res.setData(new Exception("selectCell: column index out of range "));
			res.setSuccess(false);
			processResult(res);
    		return;
    	}
		// The indices are sent still 1-based, boxed as Integer to match the declared Integer.class
		// types.
		Class[] argTypes = new Class[]{Integer.class, Integer.class};
    	Serializable[] argValues = new Serializable[]{rowIndex, columnIndex};
    	res = 
	    	m_srvc.sendActionRequest(m_compInfo,
	    				 "selectCell",
	    				 argTypes, 
	    				 argValues, 
						 10000L);		
		processResult(res);
	}	

	/**
	 * Focus cell.
	 * 
	 * @param rowIndex
     *            row index starting from 1.
	 * @param columnIndex
	 *            column index starting from 1.
	 */
	@DialogCaption(text = "Grid - focusCell")
	@Parameters(ids={"rowIndex", "columnIndex"})
	@InsertDialog(name="Focus Cell", treeOrder=20)
	@TreeText(
	            text = "Focus cell: ({{rowIndex}}, {{columnIndex}})")
	public void focusCell(int rowIndex, int columnIndex)
		throws AbstractScriptException {
		// Same validation order and message pattern as selectCell; only the method name in the
		// message and the action name differ.
		ResultEvent res = null;
		int nRows = getRowCount();
		int nCols = getColumnCount();
		if (rowIndex < 1 || rowIndex > nRows) {
			res = new ResultEvent();
			res.setData(new Exception("focusCell: row index out of range "));
			res.setSuccess(false);
			processResult(res);
			return;
		}
		if (columnIndex < 1 || columnIndex > nCols) {
			res = new ResultEvent();
			res.setData(new Exception("focusCell: column index out of range "));
			res.setSuccess(false);
			processResult(res);
			return;
		}
		Class[] argTypes = new Class[]{Integer.class, Integer.class};
    	Serializable[] argValues = new Serializable[]{rowIndex, columnIndex};
    	res = 
    		m_srvc.sendActionRequest(m_compInfo,
    				 "focusCell",
    				 argTypes, 
    				 argValues, 
    				 10000L);		
		processResult(res);
	}

	/**
	 * Start editing cell.
	 * 
	 * @param rowIndex
	 *            row index starting from 1.
	 * @param columnIndex
	 *            column index starting from 1.
	 */
	@DialogCaption(text = "Grid - startEditCell")
	@Parameters(ids={"rowIndex", "columnIndex"})
	@InsertDialog(name="Edit Cell", treeOrder=30)
	@TreeText(
	            text = "Edit on cell: ({{rowIndex}}, {{columnIndex}})")
	public void editCell(int rowIndex, int columnIndex)
		throws AbstractScriptException {
		// Validated in the same way as selectCell; an accepted pair is sent as the "editCell"
		// action.
		ResultEvent res = null;
		int nRows = getRowCount();
		int nCols = getColumnCount();
		if (rowIndex < 1 || rowIndex > nRows) {
			res = new ResultEvent();
			res.setData(new Exception("editCell: row index out of range "));
			res.setSuccess(false);
			processResult(res);
			return;
		}
		if (columnIndex < 1 || columnIndex > nCols) {
			res = new ResultEvent();
			res.setData(new Exception("editCell: column index out of range "));
			res.setSuccess(false);
			processResult(res);
			return;
    	}
		Class[] argTypes = new Class[]{Integer.class, Integer.class};
    	Serializable[] argValues = new Serializable[]{rowIndex, columnIndex};
    	res = 
    		m_srvc.sendActionRequest(m_compInfo,
    				 "editCell",
    				 argTypes, 
    				 argValues, 
    				 10000L);		
		processResult(res);
	}

	/**
	 * Get row count.
	 * @return rows or -1 if the grid range is unknown.
	 */
	public int getRowCount() throws AbstractScriptException {
		// The x component of "range" is the row count; a missing attribute gives -1, which makes
		// every cell index fail the checks above.
		Point size = getPointAttribute("range");
		if (size != null) {
			return size.x;
		}
		return -1;
	}

	/**
	 * Get column count.
	 * @return columns or -1 if the grid range is unknown.
	 */
	public int getColumnCount() throws AbstractScriptException {
		// Reads the same attribute as getRowCount but takes y as the column count, with the same
		// -1 result when it is missing.
		Point size = getPointAttribute("range");
		if (size != null) {
			return size.y;
		}
		return -1;
	}	
}
