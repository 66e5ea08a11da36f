/*
 * Drives a tree-table component on a web page during script playback and checks its cell contents.
 * Each action passes the component id to a named page-side JavaScript function. Actions are
 * wrapped in onStartAction, checkTestObject, waitForPageLoadedProtected and onEndAction, and
 * failures go to onActionFail. createADFAction maps recorded "Custom_" action types onto these
 * same method names, so recording and playback meet in one place. Read-only queries such as
 * attributes, counts and cell values log failures and return sentinels instead of throwing.
 * verifyCells and assertCells share test, which opens a table-test step in m_tableTestStepResult,
 * adds one sub-step per cell and then clears that field.
 */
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
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.browser.api.BrowserSettings;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.TableTestException;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.StepResultCreateUtility;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.VerificationUtility;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.robot.RobotService;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDocument;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.api.internal.InternalWebDOMService;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;

import org.apache.log4j.Logger;

/**
 * Playback object for one tree table. It also serves as the cell-test target through ITableTest.
 */
@UIObjectName(name="%adf.treeTable.uiObjectName")
public class ADFTreeTable extends AbstractADFComponent implements ITableTest {
	private static final Logger m_logger = Logger.getLogger(ADFTreeTable.class.getName());
	private static final String OBJECT_CLASS = "ADFTreeTable";
	/**
	 * Method names handed to handleDOMAction when a recorded action is built. Each must equal the
	 * name of the public method that replays it.
	 */
	private static final String METHOD_NAME_LEFT_CLICK = "leftClick";
	private static final String METHOD_NAME_RIGHT_CLICK = "rightClick";
	private static final String METHOD_NAME_SCROLL = "scroll";
	private static final String METHOD_NAME_CLICK_ICON = "clickIcon";
	private static final String METHOD_NAME_EXPAND_COLLAPSE = "expandCollapse";

	private static final String METHOD_NAME_COLUMN_SORT = "columnSort";
	private static final String METHOD_NAME_ROW_SELECT = "rowSelect";
	private static final String PARAMETER_NAME_INDEXES = "indexes";
	private static final String PARAMETER_NAME_INDEX = "index";
	private static final String PARAMETER_NAME_HORIZONTAL = "horizontal";
	private static final String PARAMETER_NAME_VERTICAL = "vertical";
	private static final String PARAMETER_NAME_ACTION = "action";
	private static final String PARAMETER_NAME_COLUMN = "column";
	private static final String PARAMETER_NAME_ORDER = "order";


	/**
	 * Step of the table test in progress. beginTableTest sets it, endTableTest sets it back to
	 * null, and test and addTableTestResult dereference it, so those may only run between the two
	 * calls.
	 */
	private StepResult m_tableTestStepResult;

	/**
	 * Passes the service, node, component path and recording id to the base class. The path later
	 * becomes m_path, which constructRowElement and beginTableTest read.
	 */
	public ADFTreeTable(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}

	public ADFTreeTable(){
	}
	/**
	 * Get All the attributes for the ADFTreeTable
	 */
	public Map<String, String> getAttributes() throws Exception {
		// The getters run in order. The first one that throws stops the fill, so later keys are
		// missing, and the partial map is still returned with the error logged rather than thrown.
		Map<String, String> attributes = new HashMap<String, String>();
		try {			
			attributes.put("id", getID());
			attributes.put("bodyContextMenuId", getBodyContextMenuId());
			attributes.put("columnSelection", getColumnSelection());
			attributes.put("contextMenuId", getContextMenuId());
			attributes.put("row", getRows());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}
		catch (Exception e) {
			m_logger.error("ADFTreeTable getAttributes: Get attribute failed.", e);
		}

		return attributes;
	}
	/**
	 * For "selectedRowKeys" a fixed text chosen by browser type is returned instead of the page
	 * value. Use GetSelectedRowKeys for the real keys. If the service is not an
	 * InternalWebDOMService or the browser type matches neither check, the result is an empty
	 * string. Every other property goes to the base class.
	 */
	@Override
	public String getAttribute(String property) {
		// selectedRowKeys is reported as a browser-specific placeholder value
		if ("selectedRowKeys".equals(property)) {
			IBrowserHelperService service = this.getInternalService();
			if (service instanceof InternalWebDOMService) {
				InternalWebDOMService webDOMService = (InternalWebDOMService) service;

				if (BrowserSettings.BrowserType.Firefox.equals(webDOMService.getBrowserService().getSettings().getBrowserType())) {			
					return "object Object";
				}
				else if (BrowserSettings.BrowserType.InternetExplorer.equals(webDOMService.getBrowserService().getSettings().getBrowserType())) {		
					return "System.__ComObject";
				}
			}

			return "";
		}
		return super.getAttribute(property);
	}

	/**
	 * This getter and the two below pass the id to a JavaScript helper and return the first array
	 * element. A null or empty array raises an exception, which getAttributes catches.
	 */
	private String getBodyContextMenuId() throws Exception {
		String[] ret = null;
		String id = this.getID();
		ret = this.executeADFJsFunction("ADFTreeTableGetBodyContextMenuIdAttribute", id);

		return ret[0];
	}

	private String getColumnSelection() throws Exception {
		String[] ret = null;
		String id = this.getID();
		ret = this.executeADFJsFunction("ADFTreeTableGetColumnSelectionAttribute", id);

		return ret[0];
	}

	private String getContextMenuId() throws Exception {
		String[] ret = null;
		String id = this.getID();
		ret = this.executeADFJsFunction("ADFTreeTableGetContextMenuIdAttribute", id);

		return ret[0];
	}

	private String getRows() throws Exception {
		String id = this.getID();
		return this.executeADFJsFunction("ADFTableGetRowsAttribute", id)[0];
	}

	/**
	 * Integer.MIN_VALUE is the sentinel when the text is null or unparsable. For example "12"
	 * gives 12, while "abc" gives MIN_VALUE and logs a warning. Exceptions from getRows itself
	 * propagate.
	 */
	public int getRowCount() throws Exception {
		int count = Integer.MIN_VALUE;
		String strCount = getRows();
		if (strCount != null) {
			try{
				count = Integer.parseInt(strCount);
			}catch(Exception e){
				m_logger.warn("ADFTreeTable getRowCount failed", e);
			}
		}
		return count;
	}

	/**
	 * Waits for the page, then reads the header texts as a string array. Returns null if the
	 * script object is null, or on any exception, which is logged as a warning.
	 */
	public String[] getColumnHeader() {
		String[] ret = null;
		try {

			this.waitForPageLoaded();
			String id = this.getID();
			JSObject obj = this.execAndGetJSObject("ADFTableColumnHeaderArray", new String[] {id, "true"});
			if(obj != null && !obj.isNull()){
				ret = obj.getStringArray().toArray(new String[0]);
			}
		}catch (Exception e) {
			m_logger.warn("ADFTreeTable getColumnHeader failed.", e);
		}
		return ret;
	}

	public String getColumnHeaderString() throws Exception
	{
		// Joins the headers with "|". {"Name","Size"} gives "Name|Size", while a null or empty
		// header array gives null.
		String ret = null;
		String[] columnHeader = getColumnHeader();


		if (columnHeader != null)
		{
			for(String header: columnHeader)
			{
				if (ret == null)
					ret = header;
				else
					ret = ret + "|"+header;
			}
		}

		return ret;
	}

	/**
	 * Gives -1 when the headers cannot be read, otherwise the header count, which is 0 for an
	 * empty array.
	 */
	public int getColumnCount(){
		int count = -1;
		String[] columnHeader = this.getColumnHeader();
		if(columnHeader != null){

			try{
				count = columnHeader.length;

			}
			catch(Exception e){
				m_logger.warn("ADFTreeTable getColumnCount failed", e);
			}
		}

		return count;
	}

	/**
	 * Only types starting with "Custom_" are handled, with the prefix removed first:
	 * "Custom_RowSelect" becomes "RowSelect". Each recorded argument is read from
	 * getCustomAttributes by fixed position. Any other type, or an unmatched suffix, returns null.
	 */
	@Override
	protected DOMAction createADFAction(DOMAction action){
		DOMAction customAction = null;

		String actionType = action.getType();
		if (actionType != null && actionType.startsWith("Custom_")) {
			actionType = actionType.substring("Custom_".length());

			if ("LeftClick".equals(actionType)) {
				// get the indexes parameter
				String indexes = getCustomAttributes().get(0);
				// A single index such as "3" is recorded as leftClick. A list such as "1,4" is
				// split by commaString2Array and recorded as multiSelectByIndex.
				if(indexes.indexOf(',') == -1){
					customAction = new DOMAction();
					customAction.setType(actionType);
					customAction.setCanCache(true);
					customAction.setShouldCheckParameter(true);
					customAction.addParameter(PARAMETER_NAME_INDEXES, indexes);
					this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_LEFT_CLICK);
				}else{
					customAction = this.createADFMultiSelectAction("multiSelectByIndex",this.commaString2Array(indexes));	
					this.handleDOMAction(customAction, OBJECT_CLASS, "multiSelectByIndex");
				}
			} else if ("RowSelect".equals(actionType)) {
				// get the indexes parameter
				String indexes = getCustomAttributes().get(0);
				// Follows the same split as LeftClick, but a single index replays through
				// rowSelect.
				if(indexes.indexOf(',') == -1){
					customAction = new DOMAction();
					customAction.setType(actionType);
					customAction.setCanCache(true);
					customAction.setShouldCheckParameter(true);
					customAction.addParameter(PARAMETER_NAME_INDEXES, indexes);

					this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_ROW_SELECT);
				}else{
					customAction = this.createADFMultiSelectAction("multiSelectByIndex",this.commaString2Array(indexes));	
					this.handleDOMAction(customAction, OBJECT_CLASS, "multiSelectByIndex");
				}
			}
			else if ("RightClick".equals(actionType)) {
				// one param : index
				String index = getCustomAttributes().get(0);

				customAction = new DOMAction();
				customAction.setType(actionType);
				customAction.setCanCache(true);
				customAction.setShouldCheckParameter(true);
				customAction.addParameter(PARAMETER_NAME_INDEX, index);

				this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_RIGHT_CLICK);
			}
			else if ("Scroll".equals(actionType)) {
				// two params: "Horizontal", "Vertical"
				String hz = getCustomAttributes().get(0);
				String vr =  getCustomAttributes().get(1);

				customAction = new DOMAction();
				customAction.setType(actionType);
				customAction.setCanCache(true);
				customAction.setShouldCheckParameter(true);

				this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SCROLL);
				customAction.addParameter(PARAMETER_NAME_HORIZONTAL, hz);
				customAction.addParameter(PARAMETER_NAME_VERTICAL, vr);
			}

			else if ("ExpandCollapse".equals(actionType)) {
				// two params : actionTaken, index
				String actionTaken = getCustomAttributes().get(0);
				String index = getCustomAttributes().get(1);

				customAction = new DOMAction();
				customAction.setType(actionType);
				customAction.setCanCache(true);
				customAction.setShouldCheckParameter(true);

				this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_EXPAND_COLLAPSE);
				customAction.addParameter(PARAMETER_NAME_ACTION, actionTaken);
				customAction.addParameter(PARAMETER_NAME_INDEX, index);
			}

			else if ("ColumnSort".equals(actionType)) {
				// two params : sortType, sortProperty
				String sortType = getCustomAttribute(0);

				customAction = new DOMAction();
				customAction.setType("ColumnSort");
				String sortProperty = getCustomAttribute(1);

				customAction.setCanCache(true);
				customAction.setShouldCheckParameter(true);

				this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_COLUMN_SORT);
				customAction.addParameter(PARAMETER_NAME_ORDER, sortType);
				customAction.addParameter(PARAMETER_NAME_COLUMN, sortProperty);
			}

			else if ("Click".equalsIgnoreCase(actionType)) {
				customAction = new DOMAction();
				customAction.setType("ClickIcon");

				customAction.setCanCache(true);
				customAction.setShouldCheckParameter(true);

				this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK_ICON);

			}
		}

		return customAction;

	}

	/**
	 * Runs the same page function as rowSelect. Any exception is replaced by a generic playback
	 * exception, so the cause does not reach onActionFail. When checkTestObject is false, nothing
	 * runs and onEndAction is skipped.
	 */
	@Deprecated
	public void leftClick(String indexes) throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass(), new Object[0]);
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();
				String id = this.getID();

				executeADFJsFunction("ADFTreeTableRunLeftClick", id, indexes);
				this.onEndAction();
			}
		} catch (Exception e) {
			this.onActionFail(PlaybackException.createPlaybackException("ADFTreeTable executeADFJsFunction failed."));
		}
	}

	/**
	 * The indexes text reaches the page unchanged, so a comma list such as "1,4" arrives exactly
	 * as multiSelectByIndex would send it.
	 */
	@DialogCaption(text="%ADFTreeTable.rowSelect.DialogCaptionText")
	@InsertDialog(name="%ADF.rowSelect.InsertDialogName", treeOrder=10)
	@Parameters(ids = {PARAMETER_NAME_INDEXES})
	@TreeText(text = "%tree.RowSelect.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void rowSelect(String indexes) throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass(), new Object[0]);
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();
				String id = this.getID();

				executeADFJsFunction("ADFTreeTableRunLeftClick", id, indexes);
				this.onEndAction();
			}
		} catch (Exception e) {
			this.onActionFail(PlaybackException.createPlaybackException("ADFTreeTable executeADFJsFunction failed."));
		}
	}

	/**
	 * Joins the indexes with commas, so (2, 5, 7) becomes "2,5,7". An empty argument list leaves
	 * strIndex null, so no script runs and onEndAction is never called. A null element throws
	 * inside the loop and goes to onActionFail with that exception. A script failure gets a
	 * generic message and returns at once.
	 */
	public void multiSelectByIndex(Integer... rowIndexes) throws AbstractScriptException {
		onStartAction(this.getClass(), new Object[0]);

		if(rowIndexes == null)
			onActionFail(PlaybackException.createPlaybackException("ADFTreeTable action multiSelectByIndex fail: 'rowIndexes' should not be null."));

		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id = getID();
				String strIndex = null;
				for(Integer rowIndex : rowIndexes){
					if(strIndex == null)
						strIndex = rowIndex.toString();
					else
						strIndex = strIndex+","+rowIndex.toString();
				}
				if(strIndex != null){
					try {
						executeADFJsFunction("ADFTreeTableRunLeftClick", id, strIndex);
						onEndAction();
					}
					catch (Exception e) {
						onActionFail(PlaybackException.createPlaybackException("ADFTreeTable executeADFJsFunction fail...function name:" + "ADFTreeTableRunLeftClick" + "."));
						return;
					}
				}
			}
		}
		catch (Exception e) {
			onActionFail(e);
		}
	}
	/**
	 * Asks the page to describe the row element, resolves it through constructRowElement, and
	 * dispatches a native mouse event at its centre through RobotService. If no description or
	 * element comes back, no click is sent but onEndAction still runs.
	 */
	@DialogCaption(text="%ADFTreeTable.rightClick.DialogCaptionText")
	@InsertDialog(name="%ADF.rightClick.InsertDialogName", treeOrder=20)
	@Parameters(ids = {PARAMETER_NAME_INDEX})
	@TreeText(text = "%tree.RightClick.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void rightClick(String index) throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass(), new Object[0]);
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();
				String id = this.getID();
				
				String[] returnValue = executeADFJsFunction("ADFTreeTableGetRowElement", id, index);
				
				if (returnValue != null && returnValue.length >= 1) {
					DOMElement element = constructRowElement(returnValue[0]);
					if (element != null) {
						Point srcPosition = element.getElementCenterPoint();
						MouseRequestEvent req = new MouseRequestEvent(getEventTimeOut(), true, srcPosition, null, 1);						
						RobotService.getInstance().dispatch(req);
					}
				}
				this.onEndAction();
			}
		}
		catch (Exception e) {
			this.onActionFail(PlaybackException.createPlaybackException("ADFTreeTable executeADFJsFunction failed."));
		}
	}

	// Builds the path of the row element used as the right click target
	private DOMElement constructRowElement(String attributes) throws Exception {

		// The row path is the component path without its last segment, plus one new segment built
		// from the description. For example "tag=TR,class=row" gives the segment web:tr with
		// className="row". If attributes is null, the path stops at the parent of the component.
		PathSegments compPath = PathUtil.parsePath(m_path);

		PathSegments rowPath = new PathSegments();
		for (int i = 0; i < compPath.size() - 1; i++) {
			rowPath.add(compPath.get(i));
		}

		if (attributes != null) {
			String[] attrs = attributes.split(",");
			if (attrs.length > 0 ) {
				// Only the value of the first pair is used, lower-cased as the element tag; its
				// name is ignored.
				String[] firstNvArray = attrs[0].split("=");

				if (firstNvArray != null && firstNvArray.length >= 2) {

					PathSegment lastSegment = new PathSegment("web:"
							+ firstNvArray[1].toLowerCase());
					for (int i = 1; i < attrs.length; ++i) {
						String[] nvArray = attrs[i].split("=");
						// Pairs without a value after "=" are skipped. The remaining pairs are
						// joined with AND, so all of them must match.
						if (nvArray != null && nvArray.length >= 2) {
							// The path attribute is written as className, not class.
							if ("class".equals(nvArray[0])) {
								nvArray[0] = "className";

							}
							Attribute attr = new Attribute(true, nvArray[0],
									Operator.EQUALS, nvArray[1],
									AttributeType.StringLit);
							attr.setAndOrOperator(Operator.AND);
							lastSegment.addAttribute(attr);
						}
					}

					rowPath.add(lastSegment);
				}
			}
		}

		String path = PathUtil.printPath(rowPath);

		// Resolved with this table's recording id.
		DOMElement element = (DOMElement)getInternalWebDOMService().findDOMTestObject(DOMElement.class.getName(), path, this.getRecId());

		return element;
	}

	/**
	 * The order comes first and the column second, both passed to the page function as given.
	 */
	@DialogCaption(text="%ADFTreeTable.columnSort.DialogCaptionText")
	@InsertDialog(name="%ADF.columnSort.InsertDialogName", treeOrder=30)
	@Parameters(ids = {PARAMETER_NAME_ORDER, PARAMETER_NAME_COLUMN})
	@TreeText(text = "%table.ColumnSort.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void columnSort(String order, String column) throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass(), new Object[0]);
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();
				String id = this.getID();

				executeADFJsFunction("ADFTreeTableRunColumnSort", id, order, column);
				this.onEndAction();
			}
		} catch (Exception e) {
			this.onActionFail(PlaybackException.createPlaybackException("ADFTreeTable executeADFJsFunction failed."));
		}
	}

	/**
	 * The parameters take the vertical offset first, but the page function receives the horizontal
	 * offset first. For example scroll(10, 0) sends "0" then "10".
	 */
	@DialogCaption(text="%ADFTreeTable.scroll.DialogCaptionText")
	@InsertDialog(name="%ADF.scroll.InsertDialogName", treeOrder=40)
	@Parameters(ids = { PARAMETER_NAME_VERTICAL , PARAMETER_NAME_HORIZONTAL})
	@TreeText(text = "%table.Scroll.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void scroll(int vertical, int horizontal) throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass(), new Object[0]);
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();
				String id = this.getID();

				executeADFJsFunction("ADFTreeTableRunScroll", id, String.valueOf(horizontal), String.valueOf(vertical));
				this.onEndAction();
			}
		} catch (Exception e) {
			this.onActionFail(PlaybackException.createPlaybackException("ADFTreeTable executeADFJsFunction failed."));
		}
	}

	/**
	 * Text overload with the same swap: vertical and horizontal are sent in horizontal, vertical
	 * order.
	 */
	@Deprecated
	@Override
	public void scroll(String vertical, String horizontal)
			throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass(), new Object[0]);
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();
				String id = this.getID();

				executeADFJsFunction("ADFTreeTableRunScroll", id, horizontal, vertical);
				this.onEndAction();
			}
		} catch (Exception e) {
			this.onActionFail(PlaybackException.createPlaybackException("ADFTreeTable executeADFJsFunction failed."));
		}
	}

	/**
	 * Calls the document directly, without onStartAction, checkTestObject or onEndAction. Failures
	 * reach onActionFail with the original exception.
	 */
	public void scrollToRow(int row) throws Exception{
		try{
			this.waitForPageLoadedProtected();
			DOMDocument document = this.getDocument();
			String id = this.getID();

			document.executeJsFunction("ADFTableScrollToRow",  new String[] {id, String.valueOf(row)});

		}catch (Exception e) {
			this.onActionFail(e);
		}
	}

	/**
	 * Only the component id is sent; the page function decides which icon is clicked.
	 */
	@DialogCaption(text="%ADFTreeTable.clickIcon.DialogCaptionText")
	@InsertDialog(name="%ADF.clickIcon.InsertDialogName", treeOrder=50)
	@Parameters(ids = {})
	@TreeText(text = "%tree.ClickIcon.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickIcon() throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass(), new Object[0]);
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();
				String id = this.getID();

				executeADFJsFunction("ADFTreeTableRunClickIcon", id);
				this.onEndAction();
			}
		} catch (Exception e) {
			this.onActionFail(PlaybackException.createPlaybackException("ADFTreeTable executeADFJsFunction failed."));
		}
	}

	/**
	 * Passes the action text and the row index to the page function in that order.
	 */
	@DialogCaption(text="%ADFTreeTable.expandCollapse.DialogCaptionText")
	@InsertDialog(name="%ADF.expandCollapse.InsertDialogName", treeOrder=60)
	@Parameters(ids = {
			PARAMETER_NAME_ACTION, PARAMETER_NAME_INDEX })
	@TreeText(text = "%tree.ExpandCollapse.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void expandCollapse(String action, String index) throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass(), new Object[0]);
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();
				String id = this.getID();

				executeADFJsFunction("ADFTreeTableRunExpandCollapse", id, action, index);
				this.onEndAction();
			}
		} catch (Exception e) {
			this.onActionFail(PlaybackException.createPlaybackException("ADFTreeTable executeADFJsFunction failed."));
		}
	}


	/**
	 * Logs a failure and rethrows the same exception. A null or empty result array then fails when
	 * the first element is read.
	 */
	public String GetSelectedRowKeys() throws Exception  {
		String[] returnValue = null;
		try {
			returnValue = executeADFJsFunction("ADFTreeTableGetSelectedRowKeys", getID());
		} catch (Exception e) {
			m_logger.error("ADFTreeTable GetSelectedRowKeys: GetSelectedRowKeys failed.", e);
			throw e;
		}
		return returnValue[0];
	}

	/**
	 * Delegates to getCellValue, so the row must be 1 or more and the column 0 or more.
	 */
	@Deprecated
	public String CellValue(int row, int column)  throws Exception{
		return this.getCellValue(row, column);
	}

	/**
	 * Any lookup exception is swallowed and gives null. Otherwise the raw HTML element becomes a
	 * DOMElement, and row and column are passed unchanged.
	 */
	public DOMElement getCellElement(int row, int column){
		JSObject obj = null;
		try{
			obj = this.execAndGetJSObject("ADFTableGetCellElementbyAbsoluteRowIndex", new String[] {this.getID(), String.valueOf(row), String.valueOf(column)});
		}
		catch(Exception e){}

		if (obj != null) {
			return this.createDOMElementByHTMLElement(obj.getRawHtmlElement());
		}

		return null;
	}

	/**
	 * The row here is zero-based and is sent one-based, so row 0 becomes "1". The column is sent
	 * unchanged. The method waits for page load and any pending fetch, and returns null with a
	 * logged error on failure.
	 */
	public String getCellValueByAbsoluteRowIndex(int row, int column){
		String value = null;
		try{
			this.waitForPageLoaded();
			DOMDocument document = this.getDocument();
			String id = this.getID();			
			this.waitForTableDataFetched();
			
			value = document.executeJsFunction("ADFTableCellValueByAbsoluteRowNumber",  new String[] {id, String.valueOf(row + 1), String.valueOf(column) })[0];
		}catch (Exception e) {
			m_logger.error("ADFTreeTable getCellValueByAbsoluteRowIndex "
					+ " failed. Row=" + row + "..column=" + column, e);
		}
		return value;
	}
	
	/**
	 * Polls the pending-fetch flag until the page answers "false" or the timeout runs out. The
	 * timeout is getTimeOut when it is -1 or more, else the event timeout. For example 5000 ms
	 * with 100 ms delays gives about 50 polls. Reaching the timeout is not reported, and any
	 * exception is swallowed.
	 */
	private void waitForTableDataFetched(){
		try{
			if (this.checkTestObject()) {
				long timeOut = (getTimeOut() > -1)
						? getTimeOut()
								: this.getInternalWebDOMService().getEventTimeOut();

						long startTime = System.currentTimeMillis();
						while (System.currentTimeMillis() - startTime <= timeOut) {
							String ret = this.getDocument().executeJsFunction("ADFTableIsFetchPending", new String[] {this.getID()})[0];
							if ("false".equalsIgnoreCase(ret)) {
								break;
							} else {
								// The 100 ms pause happens only when a VUser exists. Without one,
								// the loop polls with no delay.
								if (this.getVUser() != null){
									this.getVUser().delay(100);
								}
							}
						}

			}
		}catch(Exception e){

		}
	}

	/**
	 * Gives Integer.MIN_VALUE when the call fails, when parsing fails, or when the result is null.
	 * Only the first two cases log a warning.
	 */
	public int getVisibleRowCount(){
		int count = Integer.MIN_VALUE;
		try{
			this.waitForPageLoaded();
			String id = this.getID();
			String ret = this.executeADFJsFunction("getExistingRows", id)[0];
			if(ret != null)
				count = Integer.parseInt(ret);
		}catch(Exception e){
			m_logger.warn("ADFTreeTable getVisibleRowCount failed", e);
		}

		return count;
	}

	/**
	 * Same sentinel rules as getVisibleRowCount, applied to the first visible row index.
	 */
	public int getVisibleStartRowIndex(){
		int count = Integer.MIN_VALUE;
		try{
			this.waitForPageLoaded();
			String id = this.getID();
			String ret = this.executeADFJsFunction("getStartingRowIndex", id)[0];
			if(ret != null)
				count = Integer.parseInt(ret);
		}catch(Exception e){
			m_logger.warn("ADFTreeTable getRowCount failed", e);
		}

		return count;
	}


	/**
	 * Cell mismatches are added as warnings on their sub-steps. In assertCells they are passed to
	 * the VUser's handleException instead.
	 */
	public void verifyCells(String name, CellTest[] tests) throws TableTestException, AbstractScriptException {
		test(name, tests, TestType.Verification);
	}

	public void assertCells(String name, CellTest[] tests)
			throws TableTestException, AbstractScriptException {
		test(name, tests, TestType.Assertion);

	}

	/**
	 * A null tests array records PASS at once, without opening a step or waiting for data.
	 */
	private Result test(String testName, CellTest[] tests, TestType testType) throws TableTestException, AbstractScriptException {
		AttachedData data = new AttachedData();
		long funcStartTime = System.currentTimeMillis();
		Result result = null;

		try {
			if (tests == null) {
				result = ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.PASS, 0, null, data,
						"DomTable.test");
				this.getVUser().setLastResult(result);
				return result;
			}
			
			this.waitForTableDataFetched();
			if (beginTableTest(testName, m_path, testType)) {
				for (CellTest cell : tests) {
					long startTime = System.currentTimeMillis();
					int row = cell.getRow();
					// CellTest columns are one-based, while getCellValue takes zero-based columns,
					// so column 1 becomes 0. The row is passed unchanged and must be 1 or more.
					int column = cell.getColumn() - 1;
					TestOperator operator = cell.getOperator();

					String returnValue = getCellValue(row, column);

					// A null cell value skips verification and is recorded
					// as a mismatch.
					String testValue = transform(cell.getValue());
					String endValue = transform(cell.getEndValue());
					boolean match = false;
					if (returnValue != null) {
						try {
							match = VerificationUtility.verify(returnValue, testValue, endValue, operator, getInternalWebDOMService().getSettings().getDateFormat());
						}
						catch (Exception e) {
							// any exception, including AbstractScriptException, will
							// still result in verification failure.
							getVUser().logger.error(e.getMessage(), e);
						}
					}

					// these next lines are important regardless of if
					// there is a cell value exception since if there is an
					// exception as well as if there is a failed test we need
					// to update the records
					createTableTestResult(match, cell.getResultString(returnValue, testValue, endValue), startTime, cell, returnValue, testName, testType);
				}
			}
			// Reached even when beginTableTest returned false. The overall result is PASS unless
			// an AbstractScriptException escapes, because mismatches are reported only through
			// sub-steps.
			m_tableTestStepResult.setFinishTime(System.currentTimeMillis());
			endTableTest();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - funcStartTime, null, data,
					"DomTable.test");
			this.getVUser().setLastResult(result);
		}
		catch (AbstractScriptException e) {
			// Record a FAIL result, close the table test step and let the
			// VUser handle the exception; the result is then downgraded to WARN.
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL, System.currentTimeMillis()-funcStartTime,
					e, data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			m_tableTestStepResult.setFinishTime(System.currentTimeMillis());
			StepResultCreateUtility.updateFailedResultWithScreenShot(m_tableTestStepResult, this.getVUser());
			endTableTest();

			this.getVUser().handleException(e);

			result.setResultCode(IResult.ResultCode.WARN);
			this.getVUser().setLastResult(result);

		}
		return result;
	}

	/**
	 * The step is attached to the VUser before the object check, so a missing table still leaves a
	 * recorded step. In that case the exception goes to handleException and false skips every
	 * cell.
	 */
	private boolean beginTableTest(String name, String path, TestType testType) throws AbstractScriptException {
		String result = MessageFormat.format("Table Test: {0}", name, path);

		// Start the new table test step
		m_tableTestStepResult = new StepResult(result);
		m_tableTestStepResult.setResultType(StepResult.ResultType.TestResult);
		m_tableTestStepResult.setBundleID(this.getBundleID());
		m_tableTestStepResult.setStartTime(System.currentTimeMillis());
		m_tableTestStepResult.setRecId(this.getRecId());
		this.getVUser().stepResult.addStep(m_tableTestStepResult);

		if (!this.checkTestObject()) {
			TableTestException tte = TableTestException.createBeginTableTestException(name, path);
			this.getVUser().handleException(tte);
			return false;
		}
		return true;
	}

	/**
	 * Each cell gets its own sub-step, carrying the databank description, which is then reset. On
	 * a mismatch a screenshot is attached to the parent step.
	 */
	private void createTableTestResult(boolean match, String title, long startTime, CellTest cell, String returnValue, String testName, TestType testType) throws AbstractScriptException {
		StepResult subStep = new StepResult(title);
		subStep.setResultType(StepResult.ResultType.SubTestResult);
		subStep.setBundleID(this.getBundleID());
		subStep.setStartTime(startTime);
		subStep.setDataUsed(this.getVUser().databank.getDatabankDescription());
		this.getVUser().databank.resetDatabankDescription();
		try {
			addTableTestResult(subStep);
			if (!match) {
				TableTestException tte = TableTestException.createTableTestVerifyException(testName, title);
				if (testType == TestType.Assertion) {
					this.getVUser().handleException(tte);
				} else {
					subStep.addWarning(tte.getMessage());
				}
				
				StepResultCreateUtility.updateFailedResultWithScreenShot(m_tableTestStepResult, this.getVUser());
			}
		} finally {
			// The finally block sets the finish time even when handleException throws for an
			// assertion.
			subStep.setFinishTime(System.currentTimeMillis());
		}
	}

	private void endTableTest()		{
		m_tableTestStepResult = null;
	}

	/**
	 * Requires a table test in progress, because m_tableTestStepResult must not be null.
	 */
	public void addTableTestResult(StepResult tableTestResult) {
		m_tableTestStepResult.addStep(tableTestResult);
		tableTestResult.setDataUsed(this.getVUser().databank.getDatabankDescription());
		this.getVUser().databank.resetDatabankDescription();
	}

	// Returns null for invalid indices or when the lookup fails
	private String getCellValue(int row, int column)
	{
		String[] returnValue = null;
		// Row and column are not shifted here. For example (0, 2) or (3, -1) returns null with no
		// script call.
		if (row > 0 && column >= 0) {
			try {
				returnValue = executeADFJsFunction("ADFTableCellValue", getID(), String.valueOf(row), String.valueOf(column));
			} catch (Exception e) {
				m_logger.error("ADFTreeTable CellValue: CellValue failed. Row=" + row + "..column=" + column, e);
			}
		}
		return returnValue == null ? null : returnValue[0];
	}

	/**
	 * Row and column go straight to getCellValue, so the column is zero-based, unlike CellTest
	 * columns. The variable may be set to null. If checkTestObject is false, the variable is left
	 * alone and PASS is still recorded. An AbstractScriptException records FAIL and is rethrown.
	 */
	public void storeCell(String varName, int row, int column) throws AbstractScriptException
	{
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		String cellValue = null;
		try {
			if (this.checkTestObject()) {
				this.waitForTableDataFetched();
				cellValue = getCellValue(row, column);
				if (varName != null) {
					getVUser().variables.set(varName, cellValue);
				}
			}
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data,
					"DOMTable.storeCell");
			this.getVUser().setLastResult(result);
		}
		catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, data,
					e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			throw e;
		}
	}

	/**
	 * Uses the same indexing and null rules as getCellValue, with no wait for pending data.
	 */
	public String getCell(int row, int column) throws AbstractScriptException
	{
		return getCellValue(row, column);
	}
}
