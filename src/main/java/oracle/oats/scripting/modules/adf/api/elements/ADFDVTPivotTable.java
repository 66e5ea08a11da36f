/*
 * Drives a pivot table component on a page during script playback by calling browser-side
 * JavaScript functions named for the pivot table, passing the component id, cell coordinates and a
 * cell or header type. createADFAction turns a recorded action whose type starts with "Custom_"
 * into a DOMAction that names one of this class's public methods and carries that method's
 * parameters, read by position from the custom attributes. Each action method wraps its browser
 * call between onStartAction and onEndAction after waiting for the page to load, and sends any
 * exception to onActionFail. The query methods return the browser's answer directly.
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
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;

import org.apache.log4j.Logger;

/**
 * ADF PivotTable.
 */
@UIObjectName(name = "%adf.pivotTable.uiObjectName")
public class ADFDVTPivotTable extends AbstractADFComponent {

	/**
	 * Values passed as cellType to the browser functions; createADFAction also appends them,
	 * capitalized, to a click method name, so "dataCell" after "leftClick" gives
	 * "leftClickDataCell".
	 */
	public static final String DATA_CELL = "dataCell";
	public static final String ROW_HEADER_CELL = "rowHeaderCell";
	public static final String COLUMN_HEADER_CELL = "columnHeaderCell";
	private static final Logger m_logger = Logger.getLogger(ADFDVTPivotTable.class.getName());

	/**
	 * Ctor.
	 * 
	 * @param webDOMService
	 *            Extends access to element attributes.
	 * @param node
	 *            Extends access to element attributes.
	 * @param path
	 *            Path to disambiguate instances of DOMElement that have the same properties.
	 * @param paramRecId
	 *            In case of re-recording use paramRecId as ambiguousIndex in the redefined method. setRecId
	 */
	public ADFDVTPivotTable(final IBrowserHelperService webDOMService, final DOMNode node, final String path,
			final Integer paramRecId) {
		// Delegate to ancestor constructor
		super(webDOMService, node, path, paramRecId);
	}
	
	/**
	 * Def ctor. 
	 */
	public ADFDVTPivotTable(){
		super();
	}
	
	/**
	 * Creates specific ADFActions.
	 * @param currentAction the current action
	 * @return Object, i.e. initialized ADFAction. 
	 */
	protected oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction createADFAction(DOMAction currentAction) {
		// Stays null when the recorded type lacks the "Custom_" prefix, so such actions produce no
		// ADF action.
		DOMAction action = null;

        String type = currentAction.getType();
        if (type != null && type.startsWith("Custom_")){
            // Strips the prefix, e.g. "Custom_RightClick" becomes "RightClick", which is also
            // stored as the action type below.
            type = type.substring("Custom_".length());

            String faceletMethod = type;
            boolean isExpandOrCollapse = false;

            // The action is built before the type is checked; for an unrecognized type it is
            // discarded by the early return.
            action = new DOMAction();
            action.setCanCache(true);
            action.setShouldCheckParameter(true);
            action.setType(type);

            // Maps each recorded type to the public method that replays it: Click to leftClick,
            // RightClick to rightClick, and Expand or Collapse to their lowercased names, expand
            // and collapse.
            if(type.equals("Click")){
                faceletMethod = "leftClick";
            } else if(type.equals("RightClick")){
                faceletMethod = "rightClick";
            } else if(type.equals("Expand") || type.equals("Collapse")) {
                isExpandOrCollapse = true;
                faceletMethod = type.toLowerCase();
            } else {
                // Any other custom type, for example "Custom_Hover", yields no action.
                return null;
            }
            if(isExpandOrCollapse) {
                // Expand and collapse read the first three custom attributes by position as layer,
                // column and header type, so at least three must be present.
                String customData1 = this.getCustomAttributes().get(0);
                String customData2 = this.getCustomAttributes().get(1);
                String customData3 = this.getCustomAttributes().get(2);

                // Set the facelet method
                handleDOMAction(action, ADFDVTPivotTable.class.getSimpleName(), faceletMethod);

                // Add parameters to the action
                action.addParameter("layer", customData1);
                // These parameter names match the @Parameters ids of expand and collapse.
                action.addParameter("column", customData2);
                action.addParameter("type", customData3);    
            } else {
                // Clicks read the same three positions as row index, column and cell type.
                String customData1 = this.getCustomAttributes().get(0);
                String customData2 = this.getCustomAttributes().get(1);
                String customData3 = this.getCustomAttributes().get(2);

                // Set the facelet method, suffixed with the capitalized cell type
                handleDOMAction(action, ADFDVTPivotTable.class.getSimpleName(), faceletMethod+String.valueOf(Character.toUpperCase(customData3.charAt(0)))+customData3.substring(1));

                // Add parameters to the action
                action.addParameter("rowIndex", customData1);
                // These names match the @Parameters ids of the three-argument leftClick and
                // rightClick.
                action.addParameter("column", customData2);
                action.addParameter("cellType", customData3);    
            }
		}

		// Return
		return action;
	}
	   
    /**
     * This method will return a map with attributes name and value. The returned map should not be null nor empty and should contain at least the Id and the absolute locator.
     * @return A map with attributes name and value.
     * @throws Exception Thrown when encountering unexpected error.
     */
    public Map<String, String> getAttributes() throws Exception {
    	// A new map is built on each call and holds only the id and the absolute locator.
    	Map<String, String> attributes = new HashMap<String, String>();
        try {
        	// Add Id and Absolute Locator to the attribute map;
        	attributes.put("id",getID());
        	attributes.put("absoluteLocator", getAbsoluteLocator());
        } catch (Exception ex) {
        	// A failure while reading the id or the locator is logged, not rethrown; the map is
        	// returned with whatever entries were added before the failure.
        	m_logger.error("ADFDVTPivotTable getAttributes: Get attribute failed.", ex);
        }
        return attributes;
    }
    
    /**
     * Two-argument form that always looks up a data cell.
     */
    public DOMElement getCellElement(final int row, final int column){
    	return getCellElement(row, column, DATA_CELL);
    }
    
	/**
	 * Asks the browser whether a header cell is expanded and returns the first entry of the result
	 * array unchanged; exceptions propagate to the caller. String.valueOf turns a null type into
	 * the text "null".
	 */
	public String isHeaderCellExpand(final int layer, final int column, final String type) throws Exception {
		String id = getID();

		String ret = executeADFJsFunction("ADFDVTPivotTableCheckExpand", id, String.valueOf(layer),
				String.valueOf(column), String.valueOf(type))[0];

		return ret;
	}
    
    /**
     * This is for allow any customer special needs, such as grab the element and grab its background color
     * or custom colors. 
     * @param row row index of the cell
     * @param column column index of the cell
     * @param cellType type of the cell
     * @return the cell element, or null if it could not be found
     */
    public DOMElement getCellElement(final int row, final int column, final String cellType){
    	// Stays null if the browser call fails, so callers get null rather than an exception.
    	JSObject jsObj = null;
    	try {
        	// Waits for the page so the lookup does not run against a page that is still loading.
        	waitForPageLoadedProtected();
            jsObj = execAndGetJSObject("ADFDVTPivotTableGetCellElement", new String[] {
                    getID(), String.valueOf(row), String.valueOf(column), cellType });
        } catch (Exception ex) {
            m_logger.error("ADFDVTPivotTable getCellElement error", ex);
        }
    	// The browser returns a raw HTML element, which is wrapped as a DOMElement for the caller.
    	if(jsObj != null)
    		return this.createDOMElementByHTMLElement(jsObj.getRawHtmlElement());
    	return null;
    }
    
    /**
     * Only data cells are checked; the result is the cell's backgroundColor attribute, or null
     * when the cell is not found or reading the attribute throws.
     */
    public String getCellElementColor(final int row, final int column) {
    	try {
			DOMElement e = getCellElement(row, column);
			if(e == null)
				return null;
			return e.getAttribute("backgroundColor");
		} catch (Exception e) {
			return null;
		}
    }
    
    /**
     * Same behaviour as rightClickDataCell; both pass DATA_CELL to the three-argument rightClick.
     */
    @Deprecated
    @DialogCaption (text="%ADFPivotTable.rightClick.DialogCaptionText")
    @InsertDialog (name="%ADFPivotTable.InsertDialogName", treeOrder=10)
    @Parameters(ids={"rowIndex","column"})
    @TreeText(text="%pivotTable.RightClick.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void rightClick(final int row, final int column) throws AbstractScriptException {
    	rightClick(row, column, DATA_CELL);
    }
    
    @DialogCaption (text="%ADFPivotTable.rightClick.DialogCaptionText")
    @InsertDialog (name="%ADFPivotTable.InsertDialogName", treeOrder=10)
    @Parameters(ids={"rowIndex","column"})
    @TreeText(text="%pivotTable.RightClick.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void rightClickDataCell(final int row, final int column) throws AbstractScriptException {
    	rightClick(row, column, DATA_CELL);
    }
    
    @DialogCaption (text="%ADFPivotTable.rightClick.DialogCaptionText")
    @InsertDialog (name="%ADFPivotTable.InsertDialogName", treeOrder=10)
    @Parameters(ids={"rowIndex","column"})
    @TreeText(text="%pivotTable.RightClick.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void rightClickRowHeaderCell(final int row, final int column) throws AbstractScriptException {
    	// Each wrapper fixes the cell type, giving recorded scripts a method whose name alone
    	// selects data, row header or column header cells.
    	rightClick(row, column, ROW_HEADER_CELL);
    }
    
    @DialogCaption (text="%ADFPivotTable.rightClick.DialogCaptionText")
    @InsertDialog (name="%ADFPivotTable.InsertDialogName", treeOrder=10)
    @Parameters(ids={"rowIndex","column"})
    @TreeText(text="%pivotTable.RightClick.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void rightClickColumnHeaderCell(final int row, final int column) throws AbstractScriptException {
    	rightClick(row, column, COLUMN_HEADER_CELL);
    }
    
    @DialogCaption (text="%ADFPivotTable.rightClick.DialogCaptionText")
    @InsertDialog (name="%ADFPivotTable.InsertDialogName", treeOrder=10)
    @Parameters(ids={"rowIndex","column", "cellType"})
    @TreeText(text="%pivotTable.RightClick.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void rightClick(final int row, final int column, final String cellType) throws AbstractScriptException {
        // onEndAction runs only when the click succeeds; on any exception control goes to
        // onActionFail instead.
        try {
            onStartAction(getClass());
            waitForPageLoadedProtected();
            // The final "right" argument selects the mouse button; leftClick sends "left" to the
            // same browser function.
            execAndGetJSObject("ADFDVTPivotTableClick", new String[] {
                    getID(), String.valueOf(row), String.valueOf(column), cellType, "right" });
            onEndAction();
        } catch (Exception ex) {
            onActionFail(ex);
        }
    }
    
    @Deprecated
    @DialogCaption (text="%ADFPivotTable.leftClick.DialogCaptionText")
    @InsertDialog (name="%ADFPivotTable.InsertDialogName", treeOrder=10)
    @Parameters(ids={"rowIndex","column"})
    @TreeText(text="%pivotTable.LeftClick.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void leftClick(final int row, final int column) throws AbstractScriptException {
    	// Same behaviour as leftClickDataCell.
    	leftClick(row, column, DATA_CELL);
    }
    
    @DialogCaption (text="%ADFPivotTable.leftClick.DialogCaptionText")
    @InsertDialog (name="%ADFPivotTable.InsertDialogName", treeOrder=10)
    @Parameters(ids={"rowIndex","column"})
    @TreeText(text="%pivotTable.LeftClick.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void leftClickDataCell(final int row, final int column) throws AbstractScriptException {
    	leftClick(row, column, DATA_CELL);
    }
    
    @DialogCaption (text="%ADFPivotTable.leftClick.DialogCaptionText")
    @InsertDialog (name="%ADFPivotTable.InsertDialogName", treeOrder=10)
    @Parameters(ids={"rowIndex","column"})
    @TreeText(text="%pivotTable.LeftClick.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void leftClickRowHeaderCell(final int row, final int column) throws AbstractScriptException {
    	// Fixes the cell type to row header cells.
    	leftClick(row, column, ROW_HEADER_CELL);
    }
    
    @DialogCaption (text="%ADFPivotTable.leftClick.DialogCaptionText")
    @InsertDialog (name="%ADFPivotTable.InsertDialogName", treeOrder=10)
    @Parameters(ids={"rowIndex","column"})
    @TreeText(text="%pivotTable.LeftClick.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void leftClickColumnHeaderCell(final int row, final int column) throws AbstractScriptException {
    	// Fixes the cell type to column header cells.
    	leftClick(row, column, COLUMN_HEADER_CELL);
    }
    
    @DialogCaption (text="%ADFPivotTable.leftClick.DialogCaptionText")
    @InsertDialog (name="%ADFPivotTable.InsertDialogName", treeOrder=10)
    @Parameters(ids={"rowIndex","column", "cellType"})
    @TreeText(text="%pivotTable.LeftClick.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void leftClick(final int row, final int column, final String cellType) throws AbstractScriptException {
        try {
            onStartAction(getClass());
            waitForPageLoadedProtected();
            // Identical to rightClick except that it sends "left" as the button.
            execAndGetJSObject("ADFDVTPivotTableClick", new String[] {
                    getID(), String.valueOf(row), String.valueOf(column), cellType, "left" });
            onEndAction();
        } catch (Exception ex) {
            onActionFail(ex);
        }
    }
    
	@DialogCaption(text = "%ADFPivotTable.Expand.DialogCaptionText")
	@InsertDialog(name = "%ADFPivotTable.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "layer", "column", "type" })
	@TreeText(text = "%pivotTable.Expand.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void expand(final int layer, final int column, final String type) throws AbstractScriptException {
		try {
			onStartAction(getClass());
			waitForPageLoadedProtected();

			// Expand and collapse share one browser function, and the final argument picks the
			// direction; layer and column are sent as decimal text.
			executeADFJsFunction("ADFDVTPivotTableRunDisclosure", getID(), String.valueOf(layer),
					String.valueOf(column), String.valueOf(type), "expand");

			onEndAction();

		} catch (Exception ex) {
			onActionFail(ex);
		}
	}
	
	@DialogCaption(text = "%ADFPivotTable.Collapse.DialogCaptionText")
	@InsertDialog(name = "%ADFPivotTable.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "layer", "column", "type" })
	@TreeText(text = "%pivotTable.Collapse.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void collapse(final int layer, final int column, final String type) throws AbstractScriptException {
		try {
			onStartAction(getClass());
			waitForPageLoadedProtected();

			// Same call as expand with "collapse" as the direction, so changing the argument order
			// must be done in both methods.
			executeADFJsFunction("ADFDVTPivotTableRunDisclosure", getID(), String.valueOf(layer),
					String.valueOf(column), String.valueOf(type), "collapse");

			onEndAction();

		} catch (Exception ex) {
			onActionFail(ex);
		}
	}
}
