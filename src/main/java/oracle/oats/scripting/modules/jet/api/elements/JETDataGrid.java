package oracle.oats.scripting.modules.jet.api.elements;

import java.util.Map;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;

import org.apache.log4j.Logger;

@UIObjectName(name = "%jet.dataGrid.uiObjectName")
public class JETDataGrid extends BaseJETComponent{
	
	private static final Logger m_logger = Logger.getLogger(JETDataGrid.class.getName());
	private static final String OBJECT_CLASS="JETDataGrid";
    private static final String METHOD_NAME_SELECT_CELL = "selectCell";
    private static final String METHOD_NAME_SELECT_ROWS_BY_RANGE = "selectRowsByRange";
    private static final String METHOD_NAME_SELECT_CELLS_BY_RANGE = "selectCellsByRange";
    private static final String METHOD_NAME_SORT_COLUMN_BY_NAME = "sortColumnByName";
    private static final String METHOD_NAME_COLLAPSE_ROW = "collapseRow";
    private static final String METHOD_NAME_EXPAND_ROW = "expandRow";
    private static final String PARAMETER_NAME_ROW_INDEX = "rowIndex";
    private static final String PARAMETER_NAME_COLUMN_INDEX = "columnIndex";
    private static final String PARAMETER_NAME_COLUMN_NAME = "columnName";
    private static final String PARAMETER_NAME_ISASCENDING = "isAscending";
    private static final String PARAMETER_NAME_START_ROW_INDEX = "startRowIndex";
    private static final String PARAMETER_NAME_END_ROW_INDEX = "endRowIndex";
    private static final String PARAMETER_NAME_START_COLUMN_INDEX = "startColumnIndex";
    private static final String PARAMETER_NAME_END_COLUMN_INDEX = "endColumnIndex";
    private static final String PARAMETER_NAME_ROW_LABEL = "expanderLabel";
	/**
	 * Creates an instance of JETDataGrid.
	 * 
	 * @param webDOMService
	 *            the helper object of the browser
	 * @param node
	 *            {@link DOMNode} object associated with this object.
	 * @param path
	 *            the selector for this object.
	 * @param recId
	 *            the unique record ID associated with the user action on this
	 *            object.
	 */
	public JETDataGrid(IBrowserHelperService webDOMService, DOMNode node,
			String path, Integer recId) {
		// The tag, index and type sent with every script call below come from the state set up
		// here.
		super(webDOMService, node, path, recId);
	}
	/**
	 * Creates an empty JETDataGrid.
	 */
	public JETDataGrid(){
	}
	
	@Override
	protected Map<String, String> _getAttributes() throws Exception {
		// Attribute reading is delegated unchanged to the base class.
		return(super.getAttributes());
	}
	
	@Override
	protected DOMAction createJETAction(DOMAction action)
	{
		DOMAction customAction = null;
		String actionType = action.getType();
		// Only action types with the "Custom_" prefix are mapped; any other type, including null,
		// returns null so the caller can fall back to its own handling.
		if (actionType != null && actionType.startsWith("Custom_")) {
			// The prefix is dropped before it is stored, so "Custom_selectCell" is recorded with
			// the type "selectCell".
			actionType = actionType.substring("Custom_".length());
			// Custom attribute 0 holds the method name, and attributes 1 and up hold that method's
			// arguments in call order.
			String methodName = getCustomAttribute(0);
			
			// An exception here is logged and not rethrown, so a recording step that fails never
			// stops the recording. The method then returns null rather than an action that is
			// missing parameters.
			try {
				// Of the method names, only selectCell, selectRowsByRange and expandRow are
				// matched without regard to case. The others must match exactly.
				if (METHOD_NAME_SELECT_CELL.equalsIgnoreCase(methodName)) {
	    			customAction = new DOMAction();
	    			customAction.setType(actionType);
	    			customAction.setCanCache(false);
	    			// The action is registered under this class and method before its parameters
	    			// are added, so the parameter names line up with the @Parameters ids on
	    			// selectCell.
	    			handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SELECT_CELL);			
	    			String rowIndex = getCustomAttribute(1);
	    			String columnIndex = getCustomAttribute(2);
	    			customAction.addParameter(PARAMETER_NAME_ROW_INDEX, rowIndex);
	    			customAction.addParameter(PARAMETER_NAME_COLUMN_INDEX, columnIndex);
				} else if (METHOD_NAME_SELECT_ROWS_BY_RANGE.equalsIgnoreCase(methodName)) {
	    			customAction = new DOMAction();
	    			customAction.setType(actionType);
	    			// Range selections are marked cacheable, while single-cell selection, sorting
	    			// and expand/collapse are not.
	    			customAction.setCanCache(true);
	    			handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SELECT_ROWS_BY_RANGE);			
	    			String startIndex = getCustomAttribute(1);
	    			String endIndex = getCustomAttribute(2);
	    			customAction.addParameter(PARAMETER_NAME_START_ROW_INDEX, startIndex);
	    			customAction.addParameter(PARAMETER_NAME_END_ROW_INDEX, endIndex);
				} else if (METHOD_NAME_SELECT_CELLS_BY_RANGE.equals(methodName)) {
	     			customAction = new DOMAction();
	    			customAction.setType(actionType);
	    			customAction.setCanCache(true);
	    			handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SELECT_CELLS_BY_RANGE);			
	    			// The attribute order is start row, start column, end row, end column, which
	    			// matches the argument order of selectCellsByRange.
	    			String startRowIndex = getCustomAttribute(1);
	    			String startColumnIndex = getCustomAttribute(2);
	    			String endRowIndex = getCustomAttribute(3);
	    			String endColumnIndex = getCustomAttribute(4);
	    			customAction.addParameter(PARAMETER_NAME_START_ROW_INDEX, startRowIndex);
	    			customAction.addParameter(PARAMETER_NAME_START_COLUMN_INDEX, startColumnIndex);
	    			customAction.addParameter(PARAMETER_NAME_END_ROW_INDEX, endRowIndex);
	    			customAction.addParameter(PARAMETER_NAME_END_COLUMN_INDEX, endColumnIndex);
				} else if (METHOD_NAME_SORT_COLUMN_BY_NAME.equals(methodName)) {
	     			customAction = new DOMAction();
	    			customAction.setType(actionType);
	    			customAction.setCanCache(false);
	    			handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SORT_COLUMN_BY_NAME);			
	    			String columnName = getCustomAttribute(1);
	    			// Only the exact attribute value "ascending" gives "true". Anything else,
	    			// including null or "Ascending", gives "false".
	    			String isAscending = String.valueOf("ascending".equals(getCustomAttribute(2)));
	    			customAction.addParameter(PARAMETER_NAME_COLUMN_NAME, columnName);
	    			customAction.addParameter(PARAMETER_NAME_ISASCENDING, isAscending);
				} else if(METHOD_NAME_COLLAPSE_ROW.equals(methodName)){
					customAction = new DOMAction();
	    			customAction.setType(actionType);
	    			customAction.setCanCache(false);
	    			handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_COLLAPSE_ROW);			
	    			// Collapse and expand both store their single argument under "expanderLabel",
	    			// which is the parameter id that collapseRow and expandRow declare.
	    			String rowLabel = getCustomAttribute(1);
	    			customAction.addParameter(PARAMETER_NAME_ROW_LABEL, rowLabel);
				}else if(METHOD_NAME_EXPAND_ROW.equalsIgnoreCase(methodName)){
					customAction = new DOMAction();
	    			customAction.setType(actionType);
	    			customAction.setCanCache(false);
	    			handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_EXPAND_ROW);			
	    			String rowLabel = getCustomAttribute(1);
	    			customAction.addParameter(PARAMETER_NAME_ROW_LABEL, rowLabel);
				}
			}catch (Exception ex) {
				m_logger.error("JETDataGrid: createJETAction failed.",ex);
				customAction = null;
			}
		}
		// This is null when the type is not a custom type, when the method name matches none of
		// the branches above, or when an exception was thrown.
		return customAction;
	}
	
	/**
	 * Get the header column by index
	 * @param index the column index
	 * @param level the column level
	 * @return the header cell, or null if none was returned
	 * @throws Exception
	 */
	public HeaderCell getColumnHeader(int index, int level) throws Exception{
		// The same script function serves both axes. The axis string "column" or "row" tells the
		// two apart.
		JSObject ret = null;
		String axis ="column";
		// Index and level are passed as strings. For example, getColumnHeader(2, 0) sends
		// "column", "2", "0".
		ret = executeJETJsFunctionWhenReadyReturnJSObject(
				"OATS.OpenScript.JETExtension.DataGrid.getHeaderByIndex", getTag(), getIndex(), getType(), 
				axis, String.valueOf(index), String.valueOf(level));
		// A null script result is returned as null instead of as an empty HeaderCell.
		if(ret != null){
			HeaderCell cell = new HeaderCell(ret);
			return cell;
		}
		return null;
	}
	/**
	 * Get the header row by index
	 * @param index the row index
	 * @param level the row level
	 * @return the header cell, or null if none was returned
	 * @throws Exception
	 */
	public HeaderCell getRowHeader(int index, int level) throws Exception{
		JSObject ret = null;
		String axis = "row";
		// This differs from getColumnHeader(int, int) only in the axis string it sends.
		ret = executeJETJsFunctionWhenReadyReturnJSObject(
				"OATS.OpenScript.JETExtension.DataGrid.getHeaderByIndex", getTag(), getIndex(), getType(), 
				axis, String.valueOf(index), String.valueOf(level));
		if(ret != null){
			HeaderCell cell = new HeaderCell(ret);
			return cell;
		}
		return null;
	}
	/**
	 * Get the header column by label
	 * @param label the column label
	 * @return the header cell, or null if none was returned
	 * @throws Exception
	 */
	public HeaderCell getColumnHeader(String label) throws Exception{
		JSObject ret = null;
		String axis = "column";
		// The label goes through transform before it is sent, so labels are handled the same way
		// as the names and labels in the sort and expand actions.
		ret = executeJETJsFunctionWhenReadyReturnJSObject(
				"OATS.OpenScript.JETExtension.DataGrid.getHeaderByLabel", getTag(), getIndex(), getType(), axis, 
				transform(label));
		if(ret != null){
			HeaderCell cell = new HeaderCell(ret);
			return cell;
		}
		return null;
	}
	/**
	 * Get the header row by label
	 * @param label the row label
	 * @return the header cell, or null if none was returned
	 * @throws Exception
	 */
	public HeaderCell getRowHeader(String label) throws Exception{
		JSObject ret = null;
		String axis = "row";
		// This differs from getColumnHeader(String) only in the axis string it sends.
		ret = executeJETJsFunctionWhenReadyReturnJSObject(
				"OATS.OpenScript.JETExtension.DataGrid.getHeaderByLabel", getTag(), getIndex(), getType(), axis, 
				transform(label));
		if(ret != null){
			HeaderCell cell = new HeaderCell(ret);
			return cell;
		}
		return null;
	}
	
	/**
	 * This is a read-only snapshot of one header cell, copied out of the script result when it is
	 * built. Later changes to the grid are not reflected in it.
	 */
	public class HeaderCell{
		private String m_axis = null;
		private String m_data = null;
		/**
		 * The int fields stay at -1, and the others stay null, only when the object passed in is
		 * null.
		 */
		private int m_depth = -1;
		private int m_extent = -1;
		private int m_index = -1;
		private Object m_key = null;
		private int m_level = -1;
		private HeaderCell(JSObject object){
			if(object != null){
				m_axis = String.valueOf(object.getProperty("axis").getValue());
				m_data = String.valueOf(object.getProperty("data").getValue());
				// The key keeps the type the script reported. For example, an integer key 5
				// becomes Integer 5, and any other key becomes its string form.
				JSObject oKey = object.getProperty("key");
				if(oKey.isInteger()){
					m_key = Integer.parseInt(String.valueOf(oKey.getValue()));
				}else{
					m_key = String.valueOf(oKey.getValue());
				}
				// Each of these four properties must hold a value that parses as an int. Otherwise
				// the constructor throws NumberFormatException.
				m_index = Integer.parseInt(String.valueOf(object.getProperty("index").getValue()));
				m_depth = Integer.parseInt(String.valueOf(object.getProperty("depth").getValue()));
				m_extent = Integer.parseInt(String.valueOf(object.getProperty("extent").getValue()));
				m_level = Integer.parseInt(String.valueOf(object.getProperty("level").getValue()));
			}
		}
		
		public String getData(){
			return m_data;
		}
		
		public int getIndex(){
			return m_index;
		}
		
		public String getAxis(){
			return m_axis;
		}
		
		public int getDepth(){
			return m_depth;
		}
		
		public Object getKey(){
			return m_key;
		}
		
		public int getLevel(){
			return m_level;
		}
		
		public int getExtent(){
			return m_extent;
		}
	}
	
	/**
	 * This is a recorded action. If checkTestObject returns false, the script call is skipped but
	 * PASS is still recorded.
	 */
	@Parameters(ids = {PARAMETER_NAME_ROW_INDEX,PARAMETER_NAME_COLUMN_INDEX})
    @DialogCaption(text = "%JETDataGrid.select.DialogCaptionText")
    @InsertDialog(name = "%JETDataGrid.selectCell.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDataGrid.selectCell.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	/**
     * This method runs the selectCell event on the tag's related object into the JavaScript code and executes it on the web page.
     * @param rowIndex
     *            a zero-based index of the current row in the data set.
     * @param columnIndex 
     *            a zero-based index of the current column in the data set.
     * @throws AbstractScriptException if the JavaScript execution is unsuccessful or if an internal error occurs.
     */
	public void selectCell(int rowIndex, int columnIndex) throws AbstractScriptException{
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try{
			if (checkTestObject()) {
				onStartAction(this.getClass());
				getType();
				executeJETJsFunctionWhenReadyWithCheckingSucceed(
						"OATS.OpenScript.JETExtension.DataGrid.selectCell", 
						getTag(), getIndex(), getType(), 
						String.valueOf(rowIndex), String.valueOf(columnIndex));
				onEndAction();
			}
			// PASS is recorded only after onEndAction returns. The elapsed time runs from the
			// start of this method.
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS,
					(System.currentTimeMillis() - startTime),
					null, data, "DataGrid.selectCell");
			getVUser().setLastResult(result);
		}catch(Exception e){
			// FAIL is set as the last result before onActionFail runs, so it is the one left in
			// place if onActionFail throws.
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			
			onActionFail(e);
			
			// This is reached only when onActionFail returns normally. WARN then replaces FAIL as
			// the last result.
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.WARN,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * The four indices are sent in the order start row, start column, end row, end column. That
	 * order must match the order the script function reads them in.
	 */
	@Parameters(ids = {PARAMETER_NAME_START_ROW_INDEX,PARAMETER_NAME_START_COLUMN_INDEX,PARAMETER_NAME_END_ROW_INDEX,PARAMETER_NAME_END_COLUMN_INDEX})
    @DialogCaption(text = "%JETDataGrid.select.DialogCaptionText")
    @InsertDialog(name = "%JETDataGrid.selectCellsByRange.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDataGrid.selectCellsByRange.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	/**
     * This method runs the selectCell event on the tag's related object into the JavaScript code and executes it on the web page.
     * @param startRowIndex
     *            a zero-based index of the current start row in the data set.
     * @param startColumnIndex 
     *            a zero-based index of the current start column in the data set.
     * @param endRowIndex
     *            a zero-based index of the current end row in the data set.
     * @param endColumnIndex 
     *            a zero-based index of the current end column in the data set.
     * @throws AbstractScriptException if the JavaScript execution is unsuccessful or if an internal error occurs.
     */
	public void selectCellsByRange(int startRowIndex,int startColumnIndex,int endRowIndex,int endColumnIndex) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try{
			if (checkTestObject()) {
				onStartAction(this.getClass());
				executeJETJsFunctionWhenReadyWithCheckingSucceed(
						"OATS.OpenScript.JETExtension.DataGrid.selectCell", 
						getTag(), getIndex(), getType(), 
						String.valueOf(startRowIndex), String.valueOf(startColumnIndex),
						String.valueOf(endRowIndex), String.valueOf(endColumnIndex));
				onEndAction();
			}
			// The success message names selectCellsByRange, so results from the two selection
			// methods can be told apart.
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS,
					(System.currentTimeMillis() - startTime),
					null, data, "DataGrid.selectCellsByRange");
			getVUser().setLastResult(result);
		}catch(Exception e){
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			
			onActionFail(e);
			
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.WARN,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	/**
     * This method runs the selectRows event on the tag's related object into the JavaScript code and executes it on the web page.
     * @param indices a zero-based index of the current row in the data set
     * @throws AbstractScriptException if the JavaScript execution is unsuccessful or if an internal error occurs.
     */
	public void selectRows(int ...indices) throws AbstractScriptException {
		// The indices are sent as one stringified array and not as separate arguments. An empty
		// call sends an empty array.
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try{
			if (checkTestObject()) {
				onStartAction(this.getClass());
				executeJETJsFunctionWhenReadyWithCheckingSucceed(
						"OATS.OpenScript.JETExtension.DataGrid.selectRows", 
						getTag(), getIndex(), getType(), 
						stringifyArray(indices));
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS,
					(System.currentTimeMillis() - startTime),
					null, data, "DataGrid.selectRows");
			getVUser().setLastResult(result);
		}catch(Exception e){
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			
			onActionFail(e);
			
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.WARN,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * This uses the same script function as selectRows, but passes two separate string arguments
	 * instead of one array.
	 */
	@Parameters(ids = {PARAMETER_NAME_START_ROW_INDEX,PARAMETER_NAME_END_ROW_INDEX})
    @DialogCaption(text = "%JETDataGrid.select.DialogCaptionText")
    @InsertDialog(name = "%JETDataGrid.selectRowsByRange.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDataGrid.selectRowsByRange.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	/**
     * This method runs the selectRows event on the tag's related object into the JavaScript code and executes it on the web page.
     * @param startRowIndex
     *            a zero-based index of the current start row in the data set.
     * @param endRowIndex 
     *            a zero-based index of the current end row in the data set.
     * @throws AbstractScriptException if the JavaScript execution is unsuccessful or if an internal error occurs.
     */
	public void selectRowsByRange(int startRowIndex,int endRowIndex) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try{
			if (checkTestObject()) {
				onStartAction(this.getClass());
				// The start and end are passed in that order.
				executeJETJsFunctionWhenReadyWithCheckingSucceed(
						"OATS.OpenScript.JETExtension.DataGrid.selectRows", 
						getTag(), getIndex(), getType(), 
						String.valueOf(startRowIndex),String.valueOf(endRowIndex));
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS,
					(System.currentTimeMillis() - startTime),
					null, data, "DataGrid.selectRowsByRange");
			getVUser().setLastResult(result);
		}catch(Exception e){
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			
			onActionFail(e);
			
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.WARN,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 *  This method runs a sort column event when the tag's related object is on a web page, 
	 *  into the JavaScript code and executes it on the web page.
	 * @param columnName column name
	 * @param isAscending true is ascending; false is descending.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = {PARAMETER_NAME_COLUMN_NAME,PARAMETER_NAME_ISASCENDING})
    @DialogCaption(text = "%JETDataGrid.sortColumn.DialogCaptionText")
    @InsertDialog(name = "%JETDataGrid.sortColumnByName.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDataGrid.sortColumnByName.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	public void sortColumnByName(String columnName, boolean isAscending) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try{
			if (checkTestObject()) {
				// Unlike the other actions, this one passes an explicit empty argument array to
				// onStartAction.
				onStartAction(this.getClass(), new Object[0]);
				executeJETJsFunctionWhenReadyWithCheckingSucceed(
						"OATS.OpenScript.JETExtension.DataGrid.columnSortByName", 
						getTag(), getIndex(), getType(), 
						transform(columnName),String.valueOf(isAscending));
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS,
					(System.currentTimeMillis() - startTime),
					null, data, "DataGrid.columnSortByName");
			getVUser().setLastResult(result);
		}catch(Exception e){
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			
			onActionFail(e);
			
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.WARN,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	/**
	 * This method runs a sort column event when the tag's related object is on a web page, 
	 * into the JavaScript code and executes it on the web page.
	 * @param columnIndex column index.
	 * @param isAscending true is ascending; false is descending.
	 * @throws AbstractScriptException
	 */
	public void sortColumnByIndex(int columnIndex,  boolean isAscending) throws AbstractScriptException {
		 // Level 0 is used as the default. For example, sortColumnByIndex(3, true) is the same as
		 // sortColumnByIndex(3, 0, true).
		 sortColumnByIndex(columnIndex, 0, isAscending);
	}
	/**
	 * The id "columnlevel" is written as a literal because no constant exists for it.
	 */
	@Parameters(ids = {PARAMETER_NAME_COLUMN_INDEX,"columnlevel",PARAMETER_NAME_ISASCENDING})
    @DialogCaption(text = "%JETDataGrid.sortColumn.DialogCaptionText")
    @InsertDialog(name = "%JETDataGrid.sortColumnByIndex.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDataGrid.sortColumnByIndex.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	/**
	 * This method runs a sort column event when the tag's related object is on a web page, 
	 * into the JavaScript code and executes it on the web page.
	 * @param columnIndex column index.
	 * @param columnlevel column header level.
	 * @param isAscending true is ascending; false is descending.
	 * @throws AbstractScriptException
	 */
	public void sortColumnByIndex(int columnIndex, int columnlevel, boolean isAscending) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try{
			if (checkTestObject()) {
				onStartAction(this.getClass());
				// The script receives column index, level and direction as three strings. For
				// example, (1, 0, false) sends "1", "0", "false".
				executeJETJsFunctionWhenReadyWithCheckingSucceed(
						"OATS.OpenScript.JETExtension.DataGrid.columnSortByIndex", 
						getTag(), getIndex(), getType(), 
						String.valueOf(columnIndex),String.valueOf(columnlevel),String.valueOf(isAscending));
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS,
					(System.currentTimeMillis() - startTime),
					null, data, "DataGrid.columnSortByIndex");
			getVUser().setLastResult(result);
		}catch(Exception e){
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			
			onActionFail(e);
			
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.WARN,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	  /**
	   * This method returns the cell DOMElement by the row index and the column index
     * @param rowIndex
     *            a zero-based index of the current row in the data set.
     * @param columnIndex 
     *            a zero-based index of the current column in the data set.
     * @return the cell DOMElement
     * @throws Exception
     */
	public DOMElement getCellElement(int rowIndex, int columnIndex) throws Exception{
		JSObject ret = null;
		// Unlike the actions, this call is not wrapped in result handling. Script errors reach the
		// caller as exceptions.
		ret = executeJETJsFunctionWhenReadyReturnJSObject(
				"OATS.OpenScript.JETExtension.DataGrid.getCellElement", 
				getTag(), getIndex(), getType(), 
				String.valueOf(rowIndex),String.valueOf(columnIndex));
		if(ret != null){
			// The raw HTML element from the script result is wrapped as a DOMElement. The method
			// returns null when the script returns nothing.
			DOMElement cell = createDOMElementByHTMLElement(ret.getRawHtmlElement());
			return cell;
		}
		return null;
	}
	/**
	 * This method runs a expand row event.
	 * @param expanderLabel   expanderLabel is the expander label for the row you want to expand
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = {PARAMETER_NAME_ROW_LABEL})
    @DialogCaption(text = "%JETDataGrid.expandRow.DialogCaptionText")
    @InsertDialog(name = "%JETDataGrid.expandRow.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDataGrid.expandRow.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	public void expandRow(String expanderLabel) throws AbstractScriptException {
		 // Expanding and collapsing share one script call. Only the boolean flag differs.
		 expandOrCollapseRow(expanderLabel, true);
	}
	/**
	 * This method runs a collapse row event.
	 * @param expanderLabel   expanderLabel is the expander label for the row you want to collapse
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = {PARAMETER_NAME_ROW_LABEL})
    @DialogCaption(text = "%JETDataGrid.collapseRow.DialogCaptionText")
    @InsertDialog(name = "%JETDataGrid.collapseRow.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDataGrid.collapseRow.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	public void collapseRow(String expanderLabel) throws AbstractScriptException {
		 expandOrCollapseRow(expanderLabel, false);
	}
	
	/**
	 * This method can be use to trigger the expand and collapse of the tree datagrid's row
	 * @param expanderLabel the expander label for the row you want to expand or collapse
	 * @param isExpanded    set to true if you want to expand, collapse otherwise
	 * @throws AbstractScriptException
	 */
	private void expandOrCollapseRow(String expanderLabel, boolean isExpanded) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try{
			if (checkTestObject()) {
				onStartAction(this.getClass());
				// The label goes through transform, and the flag is sent as "true" to expand and
				// "false" to collapse.
				executeJETJsFunctionWhenReadyWithCheckingSucceed(
						"OATS.OpenScript.JETExtension.DataGrid.expandorCollapseRow", 
						getTag(), getIndex(), getType(), 
						transform(expanderLabel), String.valueOf(isExpanded));
				onEndAction();
			}
			// Both expandRow and collapseRow record their result under the same name,
			// "DataGrid.expandOrCollapseRow".
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS,
					(System.currentTimeMillis() - startTime),
					null, data, "DataGrid.expandOrCollapseRow");
			getVUser().setLastResult(result);
		}catch(Exception e){
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			
			onActionFail(e);
			
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.WARN,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	/**
	 * Show the context menu of the cell
	 * @param rowIndex
	 * @param columnIndex
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = {PARAMETER_NAME_ROW_INDEX,PARAMETER_NAME_COLUMN_INDEX})
    @DialogCaption(text = "%JETDataGrid.showCellContextMenu.DialogCaptionText")
    @InsertDialog(name = "%JETDataGrid.showCellContextMenu.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDataGrid.showCellContextMenu.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	public void showCellContextMenu(int rowIndex, int columnIndex) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try{
			if (checkTestObject()) {
				onStartAction(this.getClass());
				// Row and column are sent as strings in that order, the same as selectCell.
				executeJETJsFunctionWhenReadyWithCheckingSucceed(
						"OATS.OpenScript.JETExtension.DataGrid.showCellContextMenu", 
						getTag(), getIndex(), getType(), 
						String.valueOf(rowIndex), String.valueOf(columnIndex));
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS,
					(System.currentTimeMillis() - startTime),
					null, data, "DataGrid.showCellContextMenu");
			getVUser().setLastResult(result);
		}catch(Exception e){
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			
			onActionFail(e);
			
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.WARN,
					(System.currentTimeMillis() - startTime),
					new ScriptException(e), data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
}
