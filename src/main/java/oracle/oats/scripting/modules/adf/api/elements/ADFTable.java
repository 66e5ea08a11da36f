package oracle.oats.scripting.modules.adf.api.elements;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.TableTestException;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.StepResultCreateUtility;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.VerificationUtility;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDocument;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;

import org.apache.log4j.Logger;

/**
 * ADF table component: row selection, sorting, scrolling, filtering,
 * expanding/collapsing rows and cell tests.
 */
@UIObjectName(name = "%adf.table.uiObjectName")
public class ADFTable extends AbstractADFComponent implements ITableTest{
	
	private static final Logger m_logger = Logger.getLogger(ADFTable.class.getName());
	
	private static final String OBJECT_CLASS = "ADFTable";
	private static final String METHOD_NAME_ROW_SELECT = "rowSelectByIndex";
	private static final String METHOD_NAME_COLUMN_SORT = "columnSort";
	private static final String METHOD_NAME_SCROLL = "scroll";
	private static final String METHOD_NAME_FILTER = "filter";
	private static final String METHOD_NAME_EXPEND_COLLAPSE = "expandCollapse";
	
	private static final String PARAMETER_NAME_ROW_KEY = "rowkey";
	private static final String PARAMETER_NAME_ROW_INDEX = "rowIndex";
	private static final String PARAMETER_NAME_HORIZONTAL = "horizontal";
	private static final String PARAMETER_NAME_VERTICAL = "vertical";
	private static final String PARAMETER_NAME_FIELD_ID = "fieldid";
	private static final String PARAMETER_NAME_VALUE = "value";
	private static final String PARAMETER_NAME_ACTION = "action";
	private static final String PARAMETER_NAME_ORDER = "order";
	private static final String PARAMETER_NAME_COLUMN = "column";
	private StepResult m_tableTestStepResult;
	
	/**
	 * Constructor used by OATS
	 * @param browserHelperService
	 * @param node
	 * @param path
	 * @param recId
	 */
	public ADFTable(IBrowserHelperService browserHelperService,
			DOMNode node, String path, Integer recId) {
		super(browserHelperService, node, path, recId);		
	}
	
	/**
	 * Default Constructor
	 */
	public ADFTable(){
		super();
	}

	
	/**
	 * Returns the table attributes: id|rows|columnheader|absoluteLocator
	 */
	public Map<String, String> getAttributes() throws Exception {
		// A failing getter stops the filling, so callers may get a partial map that holds only the
		// attributes read before the failure.
		Map<String, String> attributes = new HashMap<String,String>();
		try {
			attributes.put("id", this.getID());
			attributes.put("rows", this.getRows());
			attributes.put("columnheader", this.getColumnHeaderString());
			attributes.put("absoluteLocator", this.getAbsoluteLocator());
		}catch(Exception e){
			m_logger.error("ADFTable getAttributes: Get attribute failed." , e);
			
		}
		
		return attributes;
	}		

	/**
	 * Get the current table's row count.
	 * @return integer row count
	 */
	public int getRowCount() {
		// Integer.MIN_VALUE marks an unknown count: the rows attribute was null or could not be
		// read or parsed. Callers must not treat it as a row count.
		int count = Integer.MIN_VALUE;
		String strCount;
		waitForPageLoaded();
		try {
			strCount = this.getRows();
			if (strCount != null) {
				count = Integer.parseInt(strCount);
			}
		} catch (Exception e) {
			m_logger.warn("ADFTable getRowCount failed", e);
		}
		return count;
	}

	/**
	 * Get the start row index of partial data.
	 * @return row index
	 */
	public int getVisibleStartRowIndex() {
		int count = Integer.MIN_VALUE;
		String id;
		waitForPageLoaded();
		try {
			id = this.getID();
			// Like the row count, this returns Integer.MIN_VALUE when the script reply is null or
			// cannot be parsed.
			String ret = this.executeADFJsFunction("getStartingRowIndex",id)[0];
			if (ret != null) {
				count = Integer.parseInt(ret);
			}
		} catch (Exception e) {
			m_logger.warn("ADFTable getRowCount failed", e);
		}
		return count;
	}
	
	/**
	 * Get the exist row count
	 * @return row count
	 */
	public int getVisibleRowCount() {
		int count = Integer.MIN_VALUE;
		String id;
		waitForPageLoaded();
		try {
			id = this.getID();
			String ret = this.executeADFJsFunction("getExistingRows",id)[0];
			if (ret != null) {
				count = Integer.parseInt(ret);
			}
		} catch (Exception e) {
			m_logger.warn("ADFTable getVisibleRowCount failed", e);
		}
		return count;
	}
	
	/**
	 * Get the table's column count.
	 * @return column count
	 * @throws Exception
	 */
	public int getColumnCount()throws Exception{
		String[] columns = getInternalColumnHeaderNames(false);
		// A null header array, returned when the lookup fails, counts as zero columns.
		return (columns == null ? 0 : columns.length);
	}
	/**
	 * Get the row attribute for this table.
	 * @return row attribute
	 * @throws Exception
	 */
	private String getRows() throws Exception{
		// The recorded custom attribute 0 is used first. The table is queried through script only
		// when that attribute is null.
		String ret = getCustomAttribute(0);
		waitForPageLoadedProtected();
		if(ret == null){
			String id = this.getID();
			ret = this.executeADFJsFunction("ADFTableGetRowsAttribute",id)[0];
		}
		return ret;
	}
	
	private String[] getInternalColumnHeader(boolean stripHtmlTags){
		String[] ret = (String[])null;
		String id;
		waitForPageLoaded();
		try{			
			id = this.getID();
			ret = this.executeADFJsFunction("ADFTableColumnHeaderArray", id, Boolean.toString(stripHtmlTags));
		}catch (Exception e) {
			m_logger.warn("ADFTable getColumnHeader failed.", e);
		}
		return ret;
	}
	
	private String[] getInternalColumnHeaderNames(boolean leafOnly){
		String[] ret = (String[])null;
		JSObject obj;
		
		String id;
		waitForPageLoaded();
		try{
			
			id = this.getID();
			obj = this.execAndGetJSObject("ADFTableColumnHeaderNames", new String[]{id, Boolean.toString(leafOnly)});
			if (obj != null && !obj.isNull()) {
				// A null or JS-null reply leaves the result null instead of giving an empty array.
				ret = obj.getStringArray().toArray(new String[0]);
			}
		}catch (Exception e) {
			m_logger.warn("ADFTable getInternalColumnHeaderNames failed.", e);
		}
		return ret;
	}
	
	/**
	 * Get table's column header
	 * @return columns information
	 */
	public String[] getColumnHeader(){
		return getInternalColumnHeader(false);
	}
	/**
	 * Get table's column header with html tags removed
	 * @return columns information
	 */
	public String[] getColumnHeaderInnerText(){
		return getInternalColumnHeader(true);
	}
	/**
	 * Gets the column header and separates each list entry by "|".
	 * @return the column header string with | as seperator for each column
	 */
	public String getColumnHeaderString(){
		String ret = null;
		String[] columnHeader = getColumnHeader();		
		// Headers are joined with "|". For example, {"Name","Age"} becomes "Name|Age". An empty or
		// null header array gives null rather than an empty string.
		if(columnHeader != null){			
			for(String header:columnHeader){
				if (null == ret)
					ret = header;
				else
					ret += "|"+header;
			}
			return ret;
		}else{
			return ret;
		}
	}
	
	@Override
	public DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;
		String actionType = action.getType();
		// Only action types prefixed with "Custom_" are turned into table actions. Every other
		// type, and any unknown suffix, returns null.
		if(actionType != null && actionType.startsWith("Custom_")) {
			actionType = actionType.substring("Custom_".length());
			if("ExpandCollapse".equals(actionType)){
				// Custom attributes 2 and 3 carry the recorded action arguments. Their order must
				// match the parameter order given to addParameter below.
				String actionTaken=getCustomAttribute(2);
				String rowKey=getCustomAttribute(3);
				customAction = new DOMAction();
				customAction.setCanCache(true);
				customAction.setShouldCheckParameter(true);
				customAction.setType(actionType);
				// handleDOMAction runs before the parameters are added, and every branch keeps
				// this order.
				handleDOMAction(customAction,OBJECT_CLASS,METHOD_NAME_EXPEND_COLLAPSE);
				customAction.addParameter(PARAMETER_NAME_ACTION, actionTaken);
				customAction.addParameter(PARAMETER_NAME_ROW_KEY, rowKey);
			} else if("Filter".equals(actionType)){
				String inputTextId=getCustomAttribute(2);
				String value=getCustomAttribute(3);
				customAction = new DOMAction();
				customAction.setCanCache(true);
				customAction.setShouldCheckParameter(true);
				customAction.setType(actionType);
				handleDOMAction(customAction,OBJECT_CLASS,METHOD_NAME_FILTER);
				customAction.addParameter(PARAMETER_NAME_FIELD_ID, inputTextId);
				customAction.addParameter(PARAMETER_NAME_VALUE,value);
			} else if("Scroll".equals(actionType)){
				String hr= getCustomAttribute(2);
				String vr= getCustomAttribute(3);
				customAction = new DOMAction();
				customAction.setCanCache(true);
				customAction.setShouldCheckParameter(true);
				customAction.setType(actionType);
				handleDOMAction(customAction,OBJECT_CLASS,METHOD_NAME_SCROLL);
				customAction.addParameter(PARAMETER_NAME_HORIZONTAL, hr);
				customAction.addParameter(PARAMETER_NAME_VERTICAL,vr);
			}else if("RowSelectByIndex".equals(actionType)){
				String rowIndexs = getCustomAttribute(2);
				// A comma in the recorded indexes means several rows were selected. For example,
				// "2,5" becomes a multiSelectByIndex action with its indexes split from the comma
				// string, while "2" stays a single rowSelectByIndex.
				if(rowIndexs.indexOf(',') == -1) {
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setShouldCheckParameter(true);
					customAction.setType(actionType);
					handleDOMAction(customAction,OBJECT_CLASS,METHOD_NAME_ROW_SELECT);
					customAction.addParameter(PARAMETER_NAME_ROW_INDEX, rowIndexs);
				} else {
					customAction = createADFMultiSelectAction("multiSelectByIndex", commaString2Array(rowIndexs));
					handleDOMAction(customAction,OBJECT_CLASS,"multiSelectByIndex");
				}
				
			} else if("ColumnSort".equals(actionType)){
				String sortType=getCustomAttribute(2);
				String sortProperty=getCustomAttribute(3);
				customAction = new DOMAction();
				customAction.setCanCache(true);
				customAction.setShouldCheckParameter(true);
				customAction.setType("ColumnSort");
				handleDOMAction(customAction,OBJECT_CLASS,METHOD_NAME_COLUMN_SORT);
				customAction.addParameter(PARAMETER_NAME_ORDER, sortType);
				customAction.addParameter(PARAMETER_NAME_COLUMN,sortProperty);				
			}
		}

		return customAction;
	}
	
	/**
	 * select the row key for a table component
	 * @param rowkey parameter value defined in dom
	 * @throws AbstractScriptException
	 * @deprecated
	 */
	@Deprecated
	@Parameters(ids = "rowkey")
	public void rowSelect(String rowkey)throws AbstractScriptException {
		Object[] varInputs = new Object[0];
		onStartAction(this.getClass(), varInputs);
		try{
			// Null and empty keys are both rejected before the table is touched.
			if(rowkey == null || "".equals(rowkey)) {
				onActionFail(PlaybackException.createPlaybackException("ADFTable runADFAction fail: '"+rowkey+"' is not expected parameter value."));
			}
			if(checkTestObject()){
				waitForPageLoadedProtected();
				try{
					String id = this.getID();
					this.executeADFJsFunction("ADFTableRunRowSelect",id,rowkey);
					onEndAction();
					return;
				}catch(Exception e){
					onActionFail(PlaybackException.createPlaybackException("ADFTable executeADFJsFunction fail..."+
							"function name:ADFTableRunRowSelect."));
					return;
				}
			}
		}catch(Exception e){
			onActionFail(e);
		}
	}
	
	/**
	 * select the row index for a table component
	 * @param rowIndex parameter value defined in dom
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text="%ADFTable.rowSelect.DialogCaptionText")
	@InsertDialog(name="%ADF.rowSelect.InsertDialogName", treeOrder=10)
	@Parameters(ids = PARAMETER_NAME_ROW_INDEX)
	@TreeText(text="%table.RowSelect.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void rowSelectByIndex(Integer rowIndex)throws AbstractScriptException {
		Object[] varInputs = new Object[0];
		onStartAction(this.getClass(), varInputs);
		
		if(rowIndex == null){
			onActionFail(PlaybackException.createPlaybackException("ADFTable runADFAction fail: '"+rowIndex+"' is not expected parameter value."));
		}
		try{
			if(checkTestObject()){
				waitForPageLoadedProtected();
				String id = this.getID();
				String rowkey = null;
				try{
					// The row index is first resolved to a row key only to confirm that the row
					// exists; the selection itself is still done by index.
					rowkey = this.executeADFJsFunction("ADFTableGetRowkeyByRowindex",id, rowIndex.toString())[0];
				}catch(Exception e){
					onActionFail(PlaybackException.createPlaybackException("ADFTable executeADFJsFunction fail..."+
							"function name:ADFTableGetRowkeyByRowindex."));
				}
				// An empty key is handled the same as a missing row.
				if(rowkey == null || "".equalsIgnoreCase(rowkey)) {
					onActionFail(PlaybackException.createPlaybackException("ADFTable runADFAction fail: can't find the specified row."));
				} else {
					try{
						this.executeADFJsFunction("ADFTableRunRowSelectByIndex",id,String.valueOf(rowIndex));
						onEndAction();
					}catch(Exception e){
						onActionFail(PlaybackException.createPlaybackException("ADFTable executeADFJsFunction fail..."+
								"function name:ADFTableRunRowSelectByIndex."));
					}
				}
			}
		}catch(Exception e){
			onActionFail(e);
		}
	}
	
    /**
     * Selects the rows with the given indexes.
     * @param rowIndexes  The index array of rows that need to be selected.
     * @throws AbstractScriptException
     */
	public void rowSelectByIndexes(Integer... rowIndexes) throws AbstractScriptException {
		Object[] varInputs = new Object[0];
		onStartAction(this.getClass(), varInputs);
		if (rowIndexes == null) {
			onActionFail(PlaybackException.createPlaybackException("ADFTable runADFAction fail: 'rowIndexes' should not be null."));
		}
		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id = this.getID();
				String strIndex = null;
				// The indexes are joined with commas in the order given. For example, (1, 3, 5)
				// becomes "1,3,5". A null element throws NullPointerException here, which is
				// caught below.
				for (Integer rowIndex : rowIndexes) {
					if (strIndex == null)
						strIndex = rowIndex.toString();
					else
						strIndex = strIndex + "," + rowIndex.toString();
				}
				// An empty index array leaves strIndex null. Then no selection runs and
				// onEndAction is not called.
				if (strIndex != null) {
					try {
						this.executeADFJsFunction("ADFTableRunRowSelectByIndex", id, strIndex);
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException
								.createPlaybackException("ADFTable executeADFJsFunction fail..."
										+ "function name:ADFTableRunRowSelectByIndex."));
					}
				}
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}

	/**
	 * Selects multiple rows by index; same as rowSelectByIndexes.
	 * 
	 * @param rowIndexes
	 * @throws AbstractScriptException
	 */
	public void multiSelectByIndex(Integer... rowIndexes) throws AbstractScriptException {
		this.rowSelectByIndexes(rowIndexes);
	}
	/**
	 * sort the table by a given column
	 * @param order parameter value defined in dom
	 * @param column parameter value defined in dom
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text="%ADFTable.columnSort.DialogCaptionText")
	@InsertDialog(name="%ADF.columnSort.InsertDialogName", treeOrder=20)
	@Parameters(ids = {"order", "column"})
	@TreeText(text="%table.ColumnSort.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void columnSort(String order, String column) throws AbstractScriptException {
		Object[] varInputs = new Object[0];
		onStartAction(this.getClass(), varInputs);
		try{
			if(checkTestObject()){
				waitForPageLoadedProtected();
				String id = this.getID();
				this.executeADFJsFunction("ADFTableRunColumnSort",id,order,column);	
				onEndAction();
			}
		}catch(Exception e){
			onActionFail(PlaybackException.createPlaybackException("ADFTable executeADFJsFunction failed."));
		}
	}
	
	/**
	 * Scroll the table to given location
	 * @param vertical Vertical direction
	 * @param horizontal Horizontal direction
	 */
	@DialogCaption(text = "%ADFTable.scroll.DialogCaptionText")
	@InsertDialog(name = "%ADF.scroll.InsertDialogName", treeOrder = 30)
	@Parameters(ids = { "vertical", "horizontal" })
	@TreeText(text = "%table.Scroll.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void scroll(int vertical, int horizontal) throws AbstractScriptException {
		try{
			onStartAction(this.getClass(), new Object[0]);
			if(checkTestObject()){
				waitForPageLoadedProtected();
				String id = this.getID();
				// The script takes horizontal before vertical, the reverse of this method's
				// parameter order.
				this.executeADFJsFunction("ADFTableRunScroll",id,String.valueOf(horizontal),String.valueOf(vertical));	
				onEndAction();
			}
		}catch(Exception e){
			onActionFail(PlaybackException.createPlaybackException("ADFTable executeADFJsFunction failed."));
		}
	}
	
	@Override
	@Deprecated
	public void scroll(String vertical, String horizontal) throws AbstractScriptException {
		try{
			onStartAction(this.getClass(), new Object[0]);
			if(checkTestObject()){
				waitForPageLoadedProtected();
				String id = this.getID();
				// Same argument order as the int overload, with horizontal before vertical.
				this.executeADFJsFunction("ADFTableRunScroll",id,horizontal,vertical);	
				onEndAction();
			}
		}catch(Exception e){
			onActionFail(PlaybackException.createPlaybackException("ADFTable executeADFJsFunction failed."));
		}
	}
	
	/**
	 * Filter the table within the given input id
	 * @param fieldId Input text field id
	 * @param value Filter value
	 */
	@DialogCaption(text="%ADFTable.filter.DialogCaptionText")
	@InsertDialog(name="%ADF.filter.InsertDialogName", treeOrder=40)
	@Parameters(ids = {"fieldid", "value"})
	@TreeText(text="%table.Filter.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void filter(String fieldId, String value) throws AbstractScriptException {
		onStartAction(this.getClass(), new Object[0]);
		try{
			if(checkTestObject()){
				waitForPageLoadedProtected();
				String id = this.getID();
				this.executeADFJsFunction("ADFTableRunFilter",id,fieldId,value);	
				onEndAction();
			}
		}catch(Exception e){
			onActionFail(PlaybackException.createPlaybackException("ADFTable executeADFJsFunction failed."));
		}
	}
	
	@DialogCaption(text = "%ADFTable.filterByName.DialogCaptionText")
	@InsertDialog(name = "%ADF.filterByName.InsertDialogName", treeOrder = 40)
	@Parameters(ids = { "name", "filterValue" })
	@TreeText(text = "%table.FilterByName.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void filterColumnByName(String name, String value) throws AbstractScriptException {
		onStartAction(this.getClass(), new Object[0]);
		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id = this.getID();
				this.executeADFJsFunction("ADFTableFilterColumnByName", id, name, value);
				onEndAction();
			}
		} catch (Exception e) {
			onActionFail(PlaybackException.createPlaybackException("ADFTable executeADFJsFunction failed."));
		}
	}

	@DialogCaption(text = "%ADFTable.filterByIndex.DialogCaptionText")
	@InsertDialog(name = "%ADF.filterByIndex.InsertDialogName", treeOrder = 40)
	@Parameters(ids = { "indexInt", "filterValue" })
	@TreeText(text = "%table.FilterByIndex.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void filterColumnByIndex(Integer index, String value) throws AbstractScriptException {
		onStartAction(this.getClass(), new Object[0]);
		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id = this.getID();
				this.executeADFJsFunction("ADFTableFilterColumnByIndex", id, index.toString(), value);
				onEndAction();
			}
		} catch (Exception e) {
			onActionFail(PlaybackException.createPlaybackException("ADFTable executeADFJsFunction failed."));
		}
	}
	
	/**
	 * Expands or collapses a row.
	 * @param action "expand" or "collapse"
	 * @param row row key
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text = "%ADFTable.expand.DialogCaptionText")
	@InsertDialog(name = "%ADF.expandCollapse.InsertDialogName", treeOrder = 50)
	@Parameters(ids = { "action", "rowkey" })
	@TreeText(text = "%table.ExpandCollapse.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void expandCollapse(String action, String row) throws AbstractScriptException {
		try{
			onStartAction(this.getClass(), new Object[0]);
			if(checkTestObject()){
				waitForPageLoadedProtected();
				String id = this.getID();
				this.executeADFJsFunction("ADFTableRunExpandCollapse",id,action,row);	
				onEndAction();
			}
		}catch(Exception e){
			onActionFail(PlaybackException.createPlaybackException("ADFTable executeADFJsFunction failed."));
		}
	}
	@Deprecated
	public String CellValue(int row, int column) {
		// The default wait of 250 milliseconds is used for each load pause in the lazy-load path.
		return CellValue(row, column, 250);
	}
	@Deprecated
	public String CellValue(int row, int column, int timeout) {
		return getCellValue(row, column, timeout);
	}

	private String getCellValue(int row, int column){
		String [] returnValue = (String[]) null;
		
		// Rows are 1-based and columns 0-based here; any other pair returns null without querying
		// the page.
		if (row > 0 && column >= 0){
			try{
				returnValue = this.executeADFJsFunction("ADFTableCellValue",this.getID(),String.valueOf(row), String.valueOf(column));
			}catch(Exception e){
				m_logger.error("ADFTable CellValue: CellValue failed. Row=" + row + "..column=" + column, e);
			}
		}
		// Only the first element of the script reply is used.
		return (returnValue == null ? null : returnValue[0]);
	}
	/**
	 * Retrieves the value of a particular cell, loading the rows first when
	 * the row count is not known.
	 * 
	 * @param row
	 *            Row index
	 * @param column
	 *            Column index
	 * @param timeout
	 * @return String
	 */
	private String getCellValue(int row, int column, int timeout) {
		String[] returnValue = (String[]) null;
		if (row > 0 && column >= 0) {
			try {
				int rowCount = this.getRowCount();
				// A row count of -1 is the only value that takes this lazy-load path; the
				// Integer.MIN_VALUE that getRowCount returns on failure falls through to the plain
				// lookup in the else branch.
				if (rowCount == -1) {
					DOMDocument doc = getDocument();
					// Place the cursor on the first row to load the data.
					doc.executeJsFunction("ADFTableScrollToRow", new String[] { this.getID(), "0" });
					// Wait till the data is loaded
					if (this.getVUser() != null) {
						this.getVUser().delay(timeout);
					} else {
						Thread.sleep(timeout);
					}
					// Get the fetchSize
					String strFetchSize = doc.executeJsFunction("ADFTableGetFetchSize",
							new String[] { this.getID() })[0];
					// A fetch size of 0 makes the modulo below throw ArithmeticException. A
					// non-numeric value throws NumberFormatException. Either one is caught below,
					// so the method returns null.
					int fetchSize = Integer.parseInt(strFetchSize);
					// scroll to desired row
					for (int i = 0; i < row; i++) {
						doc.executeJsFunction("ADFTableScrollToRow", new String[] { this.getID(), String.valueOf(i) });
						if (i % fetchSize == 0) { // wait after every fetchSize
													// page
							if (this.getVUser() != null) {
								this.getVUser().delay(timeout);
							} else {
								Thread.sleep(timeout);
							}
						}
					}
					returnValue = doc.executeJsFunction(
							"ADFTableCellValueByAbsoluteRowNumber",
							new String[] { this.getID(), String.valueOf(row), String.valueOf(column) });
				} else {
					returnValue = this.executeADFJsFunction("ADFTableCellValue", this.getID(),
							String.valueOf(row), String.valueOf(column));
				}
			} catch (Exception e) {

				m_logger.error("ADFTable CellValue: CellValue failed. Row=" + row + "..column=" + column, e);
			}
		} else {
			if (m_logger.isDebugEnabled()) {
				m_logger.debug("ADFTable CellValue: Either row/column or both less than 1. row=" + row + "..column="
						+ column);
			}
		}

		return (returnValue == null ? null : returnValue[0]);
	}

	@Override
	public int getSrcTreeScope() {
		// Scope 0 is returned for every table.
		return 0;
	}
	
	/**
	 * Performs multiple verifications on cell.
	 * Verification results will be in the same sibling level as the test.
	 * A mismatching cell adds a warning to its step result.
	 * Hence if verification test is actually an assertion use assertCells function.
	 * @param name Test Name used in report
	 * @param tests Array of CellTests to perform
	 * @throws TableTestException 
	 * @throws AbstractScriptException 
	 */
	public void verifyCells(String name, CellTest[] tests) throws TableTestException, AbstractScriptException{
		test(name, tests, TestType.Verification);
	}

	/**
	 * Performs multiple assertions on cell.
	 * Assert results will be in the same sibling level as the test.
	 * A mismatching cell is handled as an exception by the virtual user.
	 * @param name Test Name used in report
	 * @param tests Array of CellTests to perform
	 * @throws TableTestException 
	 * @throws AbstractScriptException 
	 */
	public void assertCells(String name, CellTest[] tests) throws TableTestException, AbstractScriptException{
		test(name, tests, TestType.Assertion);	
	}
	
	private Result test(String testName, CellTest[] tests, TestType testType) throws TableTestException, AbstractScriptException{
		AttachedData data = new AttachedData();
		long funcStartTime = System.currentTimeMillis();
		Result result = null;
		String returnValue, testValue, endValue;
		CellTest cell;
		try {
			//if there are no rows to test just return
			if (tests == null) {
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 0L, null, data, "DomTable.test");
				getVUser().setLastResult(result);
				return result;
			}
			// Pending fetches must finish before any cell is read, or the values may come from
			// rows that are still loading.
			waitForTableDataFetched();
			// If the table object is missing, beginTableTest has already reported the problem and
			// returns false. The cell loop is then skipped, but the step it created is still
			// finished and cleared below.
			if (beginTableTest(testName, this.m_path, testType)) {
				for (CellTest cellTest : tests) {
					long startTime = System.currentTimeMillis();
					cell = cellTest;				
					int row = cell.getRow();
					// CellTest columns are 1-based, but getCellValue takes 0-based columns. The
					// row is passed as is and must be at least 1, so CellTest column 1 maps to
					// column index 0.
					int column = cell.getColumn() - 1;
					TestOperator operator = cell.getOperator();
					returnValue = this.getCellValue(row, column);
					testValue = transform(cell.getValue());
					endValue = transform(cell.getEndValue());
					boolean match = false;
					// When the cell could not be read, match stays false, so the cell is reported
					// as a mismatch rather than skipped.
					if (returnValue != null) {
						try {
							match = VerificationUtility.verify(returnValue, testValue, endValue, operator,
									getInternalWebDOMService().getSettings().getDateFormat());
						} catch (Exception e) {
							getVUser().logger.error(e.getMessage(), e);
						}
					}
					
					createTableTestResult(match, cell.getResultString(returnValue, testValue, endValue),
							startTime, cell, returnValue, testName, testType);					
			     } // end of for each Cell Test
			}
			// This relies on beginTableTest having set m_tableTestStepResult. endTableTest then
			// clears it, so every test call must run begin before finish and end.
			m_tableTestStepResult.setFinishTime(System.currentTimeMillis());
			endTableTest();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, (System.currentTimeMillis() - funcStartTime), null, data, "DomTable.test");
			getVUser().setLastResult(result);
		} catch(AbstractScriptException e){
			// The step result is finished and cleared before the virtual user handles the
			// exception. This keeps the report consistent even if handleException throws.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, (System.currentTimeMillis() - funcStartTime), e, data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			m_tableTestStepResult.setFinishTime(System.currentTimeMillis());
			StepResultCreateUtility.updateFailedResultWithScreenShot(m_tableTestStepResult, getVUser());
			endTableTest();
			getVUser().handleException(e);
			// Once the exception has been handled, report the result as WARN.
			result.setResultCode(IResult.ResultCode.WARN);
			getVUser().setLastResult(result);
		}
		return result;
	}

	/**
	 * Creates an Table test result
	 * @param name
	 * @param path
	 * @param testType
	 * @return false if the test object is missing
	 * @throws {@link AbstractScriptException}
	 */
	private boolean beginTableTest(String name, String path, TestType testType) throws AbstractScriptException {
		// Create Table Test Result
		String result = MessageFormat.format("Table Test: {0}", name, path);
		m_tableTestStepResult = new StepResult(result);
		m_tableTestStepResult.setResultType(StepResult.ResultType.TestResult);
		m_tableTestStepResult.setBundleID(getBundleID());
		m_tableTestStepResult.setStartTime(System.currentTimeMillis());
		m_tableTestStepResult.setRecId(getRecId());
		// The step is added to the report before the object check, so a missing table still
		// appears as a table test entry.
		getVUser().stepResult.addStep(m_tableTestStepResult);

		// Handle test against missing object: throw an
		// TableTestException
		if (!checkTestObject()) {
			// Passing the exception to the virtual user, instead of throwing it, lets the user's
			// error handling decide whether playback goes on; false tells the caller to skip the
			// cells.
			TableTestException tte = TableTestException.createBeginTableTestException(name,
					path);
			getVUser().handleException(tte);
			return false;
		}
		return true;
	}

	/**
	 * Adds a Table Test Result
	 * @param match
	 * @param title
	 * @param startTime
	 * @param cell
	 * @param returnValue
	 * @param testName
	 * @param testType
	 * @throws {@link AbstractScriptException}
	 */
	private void createTableTestResult(boolean match, String title, long startTime, CellTest cell, String returnValue, String testName, TestType testType)
			throws AbstractScriptException {
		// set start time is captured prior to actually performing the test,
		// because we want the result start time to reflect actual verify time.

		StepResult subStep = new StepResult(title);
		subStep.setResultType(StepResult.ResultType.SubTestResult);
		subStep.setBundleID(getBundleID());
		subStep.setStartTime(startTime);		
		
		// The databank description is taken and then reset, so each sub-step records only the data
		// used since the previous one.
		subStep.setDataUsed(this.getVUser().databank.getDatabankDescription());
		this.getVUser().databank.resetDatabankDescription();
		
		try {
			// Add the result test to the local test result
			addTableTestResult(subStep);

			if (!match) {
				TableTestException tte = TableTestException.createTableTestVerifyException(testName, title);
				
				// Assertions hand the mismatch to the virtual user
				if(TestType.Assertion == testType){
					getVUser().handleException(tte);
				}else{
					//verification is notification basis
					subStep.addWarning(tte.getMessage());
				
				}
				// The screenshot is attached to the parent table step, not to the sub-step, so any
				// number of mismatches update that one step.
				StepResultCreateUtility.updateFailedResultWithScreenShot(m_tableTestStepResult, getVUser());
			}

		} finally {
			// set stop time after we're done updating this step.
			subStep.setFinishTime(System.currentTimeMillis());
		}

	}

	/**
	 * Finalizes the current table test
	 */
	private void endTableTest() {
		// Clear the table test result
		m_tableTestStepResult = null;
	}
	
	/**
	 * Returns cell value by absolute row and column index,
	 * scrolling to the row and waiting for its data first.
	 * 
	 * @param row
	 * @param column
	 * @return
	 */
	@Deprecated
	public String getCellByAbsoluteRowIndex(int row, int column) throws Exception{
		this.waitForPageLoadedProtected();
		DOMDocument document = this.getDocument();
		String id = this.getID();
		String value;
		// The table is scrolled to the row and its fetch awaited before the read, so the absolute
		// row is loaded first.
		this.scrollToRow(row);
		waitForTableDataFetched();
		value = document.executeJsFunction("ADFTableCellValueByAbsoluteRowNumber",new String[]{id, String.valueOf(row),String.valueOf(column)})[0];
		return value;
	}
	
	public String getCellValueByAbsoluteRowIndex(int row, int column){
		this.waitForPageLoaded();
		String value = null;
		try {
			DOMDocument document = this.getDocument();
			String id = this.getID();
			waitForTableDataFetched();		
			// The row here is 0-based and is sent to the script as row+1.
			// getCellByAbsoluteRowIndex sends its row unchanged.
			value = document.executeJsFunction("ADFTableCellValueByAbsoluteRowNumber",new String[]{id, String.valueOf(row+1),String.valueOf(column)})[0];
		} catch (Exception e){
			m_logger.error("ADFTable getCellValueByAbsoluteRowIndex  failed. Row=" + row + "..column=" + column, e);
		}
				
		return value;
	}

	/**
	 * Wait till the table has no pending data fetch or the timeout elapses.
	 */
	private void waitForTableDataFetched(){
		// The wait runs only when the test object is found. Any exception ends the wait silently,
		// so callers go on as if the data were ready.
		try {
			if (this.checkTestObject()) {

				// A negative object timeout means none is set, and the service-wide event timeout
				// applies instead.
				long timeOut = this.getTimeOut() > -1 ? this.getTimeOut() : this.getInternalWebDOMService()
						.getEventTimeOut();
				long startTime = System.currentTimeMillis();
				while ((System.currentTimeMillis() - startTime) <= timeOut) {
					String ret = this.getDocument().executeJsFunction("ADFTableIsFetchPending", new String[] { this.getID() })[0];
					// Only the literal "false" (in any case) ends the wait early. A null or any
					// other reply keeps polling until the timeout.
					if ("false".equalsIgnoreCase(ret)){
						break;
					}
					// Without a virtual user there is no delay between polls, so the loop queries
					// the page as fast as it can until the timeout ends.
					if(this.getVUser() != null) {
						this.getVUser().delay(100L);
					}
				}
			}
		}catch (Exception e) {
		}
	}
	/**
	 *  Place the cursor on specific row. 
	 * @param row
	 */
	public void scrollToRow(int row){
		waitForTableDataFetched();
		try{
			this.getDocument().executeJsFunction("ADFTableScrollToRow", new String[]{this.getID(), String.valueOf(row)});
		}catch (Exception e) {
			m_logger.error("ADFTable scrollToRow  failed. Row=" + row, e);
		}
	}
	
	/**
	 * Adds a Table Test Result
	 * @param result table test step Result for the specific verification/cell test
	 */
	public void addTableTestResult(StepResult result) {
		// This throws NullPointerException when no table test is in progress, because
		// m_tableTestStepResult is null outside beginTableTest/endTableTest.
		m_tableTestStepResult.addStep(result);
		result.setDataUsed(this.getVUser().databank.getDatabankDescription());
		this.getVUser().databank.resetDatabankDescription();
	}
	

	public String getCell(int row, int column) throws AbstractScriptException{
		return this.getCellValue(row, column);
	}
	
	public DOMElement getCellElement(int row, int column){
		JSObject obj = null;
		try {
			// Any failure to reach the cell gives null instead of an exception.
			obj = this.execAndGetJSObject("ADFTableGetCellElementbyAbsoluteRowIndex", 
					new String[]{this.getID(),String.valueOf(row),String.valueOf(column)});
		}catch(Exception e){
			//ignore
		}
		if(obj != null){
			return this.createDOMElementByHTMLElement(obj.getRawHtmlElement());
		}else{
			return null;
		}
	}
	public void storeCell(String varName, int row, int column) throws AbstractScriptException{
        Result result = null;
        
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
      
            if (checkTestObject()){
                waitForTableDataFetched();
                String cellValue = this.getCellValue(row, column);
                                    // With a null variable name the cell is still read and PASS is
                                    // recorded, but nothing is stored.
                                    if(varName != null)
                                          getVUser().variables.set(varName, cellValue);
                                   
            }    
            
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMTable.storeCell");
            getVUser().setLastResult(result);
        } catch(AbstractScriptException e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            // The FAIL result is recorded before the exception is rethrown, so the last result
            // reflects the failure.
            throw e;
        }
	}

}
