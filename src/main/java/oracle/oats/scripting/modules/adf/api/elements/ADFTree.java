/*
 * Drives an ADF tree on a browser page: each play method runs one named browser-side function with
 * the component id, and createADFAction turns recorded "Custom_" actions into DOMActions that
 * replay through those methods. Every play method keeps the same order: onStartAction, then, only
 * if checkTestObject succeeds, waitForPageLoadedProtected, the browser call and onEndAction. Any
 * exception is reported through onActionFail as a PlaybackException. Read methods query row
 * counts, the first visible row, row keys and attributes, and return Integer.MIN_VALUE or null
 * when a query fails.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;

import org.apache.log4j.Logger;

/**
 * This class represents an ADF Tree UI object 
 * 
 */
@UIObjectName(name = "%adf.tree.uiObjectName")
public class ADFTree extends AbstractADFComponent{
	private static final Logger m_logger =Logger.getLogger(ADFTree.class.getName());
	private static final String OBJECT_CLASS = "ADFTree";
	private static final String METHOD_NAME_LEFT_CLICK = "leftClick";
	private static final String METHOD_NAME_RIGHT_CLICK = "rightClick";
	private static final String METHOD_NAME_SCROLL = "scroll";
	private static final String METHOD_NAME_CLICK_ICON = "clickIcon";
	/**
	 * Name passed to handleDOMAction for ExpandCollapse actions; it equals the expandCollapse
	 * method name.
	 */
	private static final String METHOD_NAME_EXPEND_COLLAPSE = "expandCollapse";
	private static final String PARAMETER_NAME_INDEXES = "indexes";
	private static final String PARAMETER_NAME_INDEX = "index";
	private static final String PARAMETER_NAME_HORIZONTAL = "horizontal";
	private static final String PARAMETER_NAME_VERTICAL = "vertical";
	private static final String PARAMETER_NAME_ACTION = "action";
	public ADFTree(IBrowserHelperService webDOMService, DOMNode domNode, String absoluteLocator, Integer index) {
		super(webDOMService, domNode, absoluteLocator, index);
	}
	public ADFTree() {
		super();
    }
	/**
	 * Gets the attributes
	 */
	public Map<String, String> getAttributes()throws Exception
	{
		// Values are fetched in turn, and the first that throws stops the rest: a failure in
		// getContextMenuSelect leaves only id in the map. The error is logged rather than thrown.
		Map<String,String> attributes= new HashMap<String, String>();
		try{
			attributes.put("id", getID());
			attributes.put("contextMenuSelect",this.getContextMenuSelect());
			attributes.put("nameOfAllElements", this.getNameOfAllElements());
			attributes.put("absoluteLocator",this.getAbsoluteLocator());	
		}catch(Exception e){
			m_logger.error("ADFTree getAttributes: Get attribute failed.", e);
		}
		return attributes;
	}
	
	private String getContextMenuSelect() throws Exception
	{
		// Only the first element of the array from the browser is used; a null or empty reply
		// throws here, and getAttributes catches that.
		String[] ret = null;
		String id = getID();
		ret = executeADFJsFunction("ADFTreeGetContextMenuSelectAttribute", id); 
		return ret[0];
	}
	private String getNameOfAllElements() throws Exception
	{
		// Same pattern as getContextMenuSelect, with a different browser function.
		String[] ret = null;
		String id = getID();
		ret = executeADFJsFunction("ADFTreeGetNameOfAllElementsAttribute", id); 
		return ret[0];
	}
	@Override
	protected DOMAction  createADFAction(DOMAction action) {
		DOMAction customAction = null;
		String actionType = action.getType();
		try{
				if (actionType != null && actionType.startsWith("Custom_"))
				{
					// Strips the prefix so the rest selects the branch, e.g. "Custom_Scroll"
					// becomes "Scroll", which is also kept as the new action's type. A suffix that
					// matches no branch leaves customAction null.
					actionType = actionType.substring("Custom_".length());
					if ("LeftClick".equals(actionType)) {
						String indexes = getCustomAttributes().get(0);
						customAction = new DOMAction();
						customAction.setType(actionType);
						customAction.setCanCache(true);
						customAction.setShouldCheckParameter(true);
						customAction.addParameter(PARAMETER_NAME_INDEXES, indexes);
						handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_LEFT_CLICK);
					}else if ("RightClick".equals(actionType)){
						String index = getCustomAttributes().get(0);
						customAction = new DOMAction();
						customAction.setType(actionType);
						customAction.setCanCache(true);
						customAction.setShouldCheckParameter(true);
						customAction.addParameter(PARAMETER_NAME_INDEX, index);
						handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_RIGHT_CLICK);
					}else if ("Scroll".equals(actionType)){
						// The first attribute is horizontal and the second vertical; both are
						// passed on as strings.
						String hz = getCustomAttributes().get(0);
						String vr = getCustomAttributes().get(1);
						customAction = new DOMAction();
						customAction.setCanCache(true);
						customAction.setShouldCheckParameter(true);
						customAction.setType(actionType);
						customAction.addParameter(PARAMETER_NAME_HORIZONTAL, hz);
						customAction.addParameter(PARAMETER_NAME_VERTICAL, vr);
						handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SCROLL);
					}else if ("ExpandCollapse".equals(actionType)){
						// The first attribute is the action and the second the row index, the same
						// order as the parameters of expandCollapse.
						String actionTaken = getCustomAttributes().get(0);
						String index = getCustomAttributes().get(1);
						customAction = new DOMAction();
						customAction.setCanCache(true);
						customAction.setShouldCheckParameter(true);
						customAction.setType(actionType);
						customAction.addParameter(PARAMETER_NAME_ACTION, actionTaken);
						customAction.addParameter(PARAMETER_NAME_INDEX, index);
						handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_EXPEND_COLLAPSE);
					}else if ("Click".equalsIgnoreCase(actionType))
					{
						customAction = new DOMAction();
						customAction.setCanCache(true);
						customAction.setShouldCheckParameter(true);
						customAction.setType("ClickIcon");
						handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK_ICON);
					}
			}
	 }catch (Exception e){
			// A failed attribute lookup happens before customAction is assigned, so null is
			// returned. If handleDOMAction throws, the action already built is still returned.
			m_logger.error("ADFTree createADFAction: createADFAction failed.", e);
	 }
	 return customAction;
	}
	/**
	 * Left click on the ADF Tree
	 * @param indexes  index of the row element to click on 
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text = "%ADFTree.leftClick.DialogCaptionText")
	@InsertDialog(name = "%ADF.leftClick.InsertDialogName", treeOrder = 10)
	@Parameters(ids = {"indexes"})
	@TreeText(text = "%tree.LeftClick.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void leftClick(final String indexes) throws AbstractScriptException {
		try {
			onStartAction(getClass(), new Object[0]);
			boolean found = checkTestObject();
			// getID runs before the found check, so it is called even when checkTestObject is
			// false, and its failure goes to onActionFail.
			String id = getID();
			if(found){
				waitForPageLoadedProtected();
				executeADFJsFunction("ADFTreeRunLeftClick", id, indexes);	
				onEndAction();
			}
		}
		catch(Exception e) {
			// The caught exception is neither logged nor added to the message.
			onActionFail(PlaybackException.createPlaybackException("ADFTree executeADFJsFunction failed."));
		}
	}
	/**
	 * Right click on the ADF tree
	 * @param index  index of the row to click on
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text = "%ADFTree.rightClick.DialogCaptionText")
	@InsertDialog(name = "%ADF.rightClick.InsertDialogName", treeOrder = 20)
	@Parameters(ids = {"index"})
	@TreeText(text = "%tree.RightClick.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void rightClick(final String index) throws AbstractScriptException {
		try {
			onStartAction(getClass(), new Object[0]);
			if( checkTestObject() ) {
				waitForPageLoadedProtected();
				String id = getID();
				executeADFJsFunction("ADFTreeRunRightClick", id, index);
				onEndAction();	
    		}
		}
		catch(Exception e) {
			onActionFail(PlaybackException.createPlaybackException("ADFTree executeADFJsFunction failed."));
		}
	}
	/**
	 * Scroll the ADF tree
	 * @param horizontal  scroll horizontal
	 * @param vertical    scroll vertical
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text = "%ADFTree.scroll.DialogCaptionText")
	@InsertDialog(name = "%ADF.scroll.InsertDialogName", treeOrder = 30)
	@Parameters(ids = {"horizontal", "vertical"})
	@TreeText(text = "%table.Scroll.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void scroll(final int horizontal,final int vertical) throws AbstractScriptException{
		try {
			onStartAction(getClass(), new Object[0]);
			if( checkTestObject() ) {
				waitForPageLoadedProtected();
				String id = getID();
				// The ints are sent as decimal strings, e.g. scroll(0, 120) passes "0" and "120".
				// The String overload forwards its arguments unchanged.
				executeADFJsFunction("ADFTreeRunScroll", id, String.valueOf(horizontal), String.valueOf(vertical));
				onEndAction();	
			}
		}
		catch(Exception e) {
			onActionFail(PlaybackException.createPlaybackException("ADFTree executeADFJsFunction failed."));
		}
	}	
    /**
	 * Scroll the ADF tree
	 * @deprecated  now use scroll(int horizontal, int vertical), 
	 * @param horizontal  scroll horizontal
	 * @param vertical    scroll vertical
	 * @throws AbstractScriptException
	 */
	@Override
	@Deprecated
	public void scroll(final String horizontal,final String vertical) throws AbstractScriptException {
		try {
			onStartAction(getClass(), new Object[0]);
			if( checkTestObject() ) {
				waitForPageLoadedProtected();
				String id = getID();
				executeADFJsFunction("ADFTreeRunScroll", id, horizontal, vertical);
				onEndAction();	
			}
		}
		catch(Exception e) {
			onActionFail(PlaybackException.createPlaybackException("ADFTree executeADFJsFunction failed."));
		}
	}
	/**
	 * Scroll to the specified row in the ADF tree
	 * @param row	The row index we want to scroll to
	 * @throws AbstractScriptException
	 */
	public void scrollToRow(int row) throws AbstractScriptException{
		// This wait is outside the try, so an exception from it is not routed through
		// onActionFail. No onStartAction or onEndAction is recorded for this call.
		waitForPageLoadedProtected();
		try{
			// Goes through getDocument().executeJsFunction rather than executeADFJsFunction, with
			// id and row passed as a string array.
			getDocument().executeJsFunction("ADFTableScrollToRow",new String[] {this.getID(), String.valueOf(row)});
		}catch(Exception e){
			onActionFail(PlaybackException.createPlaybackException("ADFTree Scroll to row:'" + row + "' failed."));
		}
	}
	/**
	 * Click the ADF tree icon
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text = "%ADFTree.clickIcon.DialogCaptionText")
	@InsertDialog(name = "%ADF.clickIcon.InsertDialogName", treeOrder = 40)
	@Parameters(ids = {})
	@TreeText(text = "%tree.ClickIcon.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickIcon() throws AbstractScriptException{
		try {
			onStartAction(getClass(), new Object[0]);
			if( checkTestObject() ) {
				waitForPageLoadedProtected();
				String id = getID();
				executeADFJsFunction("ADFTreeRunClickIcon", id);
				onEndAction();	
			}
		}
		catch(Exception e) {
			onActionFail(PlaybackException.createPlaybackException("ADFTree executeADFJsFunction failed."));
		}
	}	
	/**
	 * Expand and Collapse the ADF Tree
	 * @param index  row index of the row to process
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text = "%ADFTree.expandCollapse.DialogCaptionText")
	@InsertDialog(name = "%ADF.expandCollapse.InsertDialogName", treeOrder = 50)
	@Parameters(ids = {"action", "index"})
	@TreeText(text = "%tree.ExpandCollapse.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void expandCollapse(final String action, final String index) throws AbstractScriptException {
		try {
			onStartAction(getClass(), new Object[0]);
			if( checkTestObject() ) {
				waitForPageLoadedProtected();
				String id = getID();
				executeADFJsFunction("ADFTreeRunExpandCollapse", id, action, index); 
				onEndAction();	
			}
		}
		catch(Exception e) {
			onActionFail(PlaybackException.createPlaybackException("ADFTree executeADFJsFunction failed."));
		}
	}
	/**
	 * 
	 * @return	The row count of visible rows in ADF tree
	 */
	public int getVisibleRowCount(){
		// Integer.MIN_VALUE is returned when the reply is null or any step throws, including a
		// non-numeric reply that makes parseInt fail.
		int count = Integer.MIN_VALUE;
		waitForPageLoaded();
		try{
			String id = getID(); 
			String ret = executeADFJsFunction("getExistingRows", id)[0];
			if (ret != null)
			{
				count =  Integer.parseInt(ret);
			}
	
		}catch(Exception e){
			m_logger.warn("ADFTree getVisibleRowCount failed",e);
		}
		return count;
	}
	/**
	 * 
	 * @return	The first row index of existing rows in ADF tree, 
	 */
	public int getVisibleStartRowIndex(){
		// Uses the same fallback as getVisibleRowCount: Integer.MIN_VALUE when the reply is null
		// or unparsable, or when the call throws.
		int count = Integer.MIN_VALUE;
		waitForPageLoaded();
		try{
			String id = getID(); 
			String ret = executeADFJsFunction("getStartingRowIndex", id)[0];
			if (ret != null)
			{
				count =  Integer.parseInt(ret);
			}	
		}catch(Exception e){
			m_logger.warn("ADFTree getRowCount failed",e);
		}
		return count;
	
	}
	/**
	 * 
	 * @return	The row count in ADF tree
	 */
	public int getRowCount() throws Exception
	{
	    // Only parse errors are caught here, so an exception from getRows reaches the caller. A
	    // null from getRows yields Integer.MIN_VALUE.
	    int count = Integer.MIN_VALUE;
	    String strCount = getRows();
	    if (strCount != null)
	    {
	    	try{
	    		count =  Integer.parseInt(strCount);
	    	}catch(Exception e){
	    		m_logger.warn("ADFTree getRowCount failed",e);
	    	}
	    }
	    return count;
	}
	private String getRows() throws Exception{
		// When the first custom attribute is present, it is taken as the rows value and the
		// browser is not queried. Only a null attribute leads to the ADFTableGetRowsAttribute
		// call. The page wait runs in both cases.
		String ret = this.getCustomAttribute(0);
		waitForPageLoadedProtected();
		if (ret == null)
		{
			String id = getID();
			ret = executeADFJsFunction("ADFTableGetRowsAttribute", id)[0]; 
		}
		return ret;
	}
	/**
	 * Get rowKey of ADF Tree, return null if it is not available
	 * @param rowIndex
	 */
	public String getRowKey(int rowIndex){
		waitForPageLoaded();
		JSObject obj = null;
		try{
			obj=execAndGetJSObject("getRowKey", new String[]{getID(), String.valueOf(rowIndex)});
			// A missing object and a JS null reply both give null. A thrown exception is logged
			// and also ends in null.
			if (obj == null || obj.isNull()){
				return null;
			}else{
				return obj.getString();
			}
		}catch(Exception e){
			m_logger.error("ADFTreee getRowKey failed.", e);
		}
		return null;
	}
}
