/*
 * Wraps a table component on a web page for scripted tests, doing two jobs. createJETAction turns
 * recorded custom table events into script actions, reading their details from numbered custom
 * attributes. The playback and query methods call page-side JavaScript helpers under
 * OATS.OpenScript.JETExtension.Table, locating the table by getTag, getIndex and getType. Each
 * playback action starts a timer and runs the page call between onStartAction and onEndAction when
 * checkTestObject passes. It then stores PASS as the virtual user's last result, or on an
 * exception stores FAIL, calls onActionFail and then stores WARN. Query methods return values
 * directly, and most log failures and return null instead of throwing.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.List;
import java.util.Map;

import oracle.oats.scripting.models.expressions.LiteralInt;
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
import oracle.oats.scripting.modules.jet.modelElements.step.JETTableSelectRowByIndicesElement;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MultiArgsAction;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedCustomMultiArgsElement;

import org.apache.log4j.Logger;

/**
 * Element of type OJ Table
 * 
 */
@UIObjectName(name = "%jet.table.uiObjectName")
public class JETTable extends BaseJETComponent {
    /**
     * One logger for all instances. createJETAction and the query methods use it to record
     * failures they swallow instead of throwing.
     */
    private static final Logger m_logger = Logger.getLogger(JETTable.class.getName());
    /**
     * Class name handed to handleDOMAction, together with one of the method-name constants below,
     * for each recorded action built in createJETAction.
     */
    private static final String OBJECT_CLASS            = "JETTable";
    /**
     * Method-name constants, each passed to handleDOMAction in createJETAction. The three
     * selection actions also use them as the action type, while sort, collapse and expand keep the
     * stripped event name as their type.
     */
    private static final String METHOD_NAME_SORT_COLUNM_BY_INDEX            = "sortColumnByIndex";
    private static final String METHOD_NAME_SELECT_ROW_BY_INDICES           = "selectRowByIndices";
    private static final String METHOD_NAME_SELECT_COLUMN_BY_INDEX_RANGE    = "selectColumnsByIndexRange";
    private static final String METHOD_NAME_SELECT_ROW_BY_INDEX_RANGE       = "selectRowByIndexRange";
    private static final String METHOD_NAME_COLLAPSE_ROW                    = "collapseRow";
    private static final String METHOD_NAME_EXPAND_ROW                      = "expandRow";
    
    private static final String PARAMETER_NAME_COLUMN_INDEX = "columnIndex";
    private static final String PARAMETER_NAME_ISASCENDING   = "isAscending";
    private static final String PARAMETER_NAME_STARTINDEX   = "startIndex";
    private static final String PARAMETER_NAME_ENDINDEX   = "endIndex";
    /**
     * Key for the row label used by expand and collapse. Its text, "expanderLabel", differs from
     * the constant's name and matches the parameter name of expandRow and collapseRow.
     */
    private static final String PARAMETER_NAME_ROW_LABEL   = "expanderLabel";

    /**
     * Instantiates a new JET Table.
     * 
     * @param webDOMService
     *            the web DOM service
     * @param node
     *            the node
     * @param ownerTestObjectPath
     *            the owner test object path
     * @param ownerTestObjectRecognitionId
     *            the owner test object recognition id
     */
    public JETTable(IBrowserHelperService webDOMService, DOMNode node, String ownerTestObjectPath,
            Integer ownerTestObjectRecognitionId) {
        // Passes every argument to the base component unchanged. This class declares no instance
        // fields of its own.
        super(webDOMService, node, ownerTestObjectPath, ownerTestObjectRecognitionId);
    }
    
    /**
     * Default JETTable constructor.
     */
    public JETTable() {
        
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected Map<String, String> _getAttributes() throws Exception {
        // Returns the base class's getAttributes map as is, adding no table-specific attributes.
        Map<String, String> retMap = super.getAttributes();
        return retMap;
    }   
    
    // Maps recorded custom JET events to the corresponding script actions.
    @Override
    protected DOMAction createJETAction(DOMAction action) {  
        // Stays null for any event this method does not map, so the caller gets null for an
        // unknown type. It also gets null for a "selection" change that is neither row nor column,
        // and when an exception occurs below.
        DOMAction actionResult = null;
        String actionType = action.getType();
        
        // Only types with the "Custom_" prefix are considered, and the prefix is stripped:
        // "Custom_ojsort" becomes "ojsort". The event names are then compared ignoring case.
        if((actionType != null) && (actionType.startsWith("Custom_"))) {
            actionType  = actionType.substring("Custom_".length());
            try {
                if("ojsort".equalsIgnoreCase(actionType)) {
                    actionResult = new DOMAction();
                    actionResult.setType(actionType);
                    actionResult.setCanCache(false);
                    // handleDOMAction receives the sortColumnByIndex method name before any
                    // parameters are attached, while the action type stays "ojsort".
                    handleDOMAction(actionResult, OBJECT_CLASS, METHOD_NAME_SORT_COLUNM_BY_INDEX); 
                    // Custom attribute 0 carries the column index as recorded text and is passed
                    // through without parsing.
                    String columnIndex = getCustomAttribute(0);
                    // Only the exact string "ascending" gives "true"; any other value, null
                    // included, gives "false". For example, attribute 1 "descending" yields
                    // isAscending "false".
                    String isAscending = String.valueOf("ascending".equals(getCustomAttribute(1)));
                    actionResult.addParameter(PARAMETER_NAME_COLUMN_INDEX, columnIndex);
                    actionResult.addParameter(PARAMETER_NAME_ISASCENDING, isAscending);
                }
                else if("ojoptionchange".equalsIgnoreCase(actionType)) {
                    // For option changes, attribute 0 names the changed option. Only "currentRow"
                    // and "selection" produce an action; any other option leaves the result null.
                    String type = getCustomAttribute(0);
                    if("currentRow".equals(type)) {
                        // A MultiArgsAction holds the row indices as varargs instead of named
                        // parameters. The two custom element types tie the step to
                        // JETTableSelectRowByIndicesElement and RecordedCustomMultiArgsElement.
                        actionResult = new MultiArgsAction();
                        actionResult.setCustomStepModelElementType(JETTableSelectRowByIndicesElement.ELEMENT_TYPE);
                        actionResult.setCustomRecordedModelElementType(RecordedCustomMultiArgsElement.ELEMENT_TYPE);
                        actionResult.setType(METHOD_NAME_SELECT_ROW_BY_INDICES);
                        actionResult.setCanCache(true);
                        handleDOMAction(actionResult, OBJECT_CLASS, METHOD_NAME_SELECT_ROW_BY_INDICES); 
                        // Attribute 1 holds a comma-separated index list. For example, "2,5" adds
                        // LiteralInt(2) and then LiteralInt(5), in that order.
                        String index = getCustomAttribute(1);
                        // A null attribute or a non-numeric entry such as "2, 5" with a space
                        // throws here; the catch below logs it and the method returns null.
                        for(String s: index.split(",")) {
                            ((MultiArgsAction) actionResult).addVararg(new LiteralInt(Integer.parseInt(s)));                       
                        }
                        // Returns at once. Falling through would give the same value, since
                        // nothing after the branch chain changes actionResult.
                        return actionResult; 
                    }
                    
                    else if("selection".equals(type)) {
                        // Attribute 1 says whether rows or columns were selected. Attributes 2 and
                        // 3 are the range bounds, passed on as text without parsing.
                        String rowOrColumn = getCustomAttribute(1);
                        if("row".equals(rowOrColumn)) {
                            actionResult = new DOMAction();
                            // Here the action type is the playback method name itself, unlike the
                            // sort, collapse and expand branches, which keep the event name.
                            actionResult.setType(METHOD_NAME_SELECT_ROW_BY_INDEX_RANGE);
                            actionResult.setCanCache(true);
                            handleDOMAction(actionResult, OBJECT_CLASS, METHOD_NAME_SELECT_ROW_BY_INDEX_RANGE);
                            String startIndex = getCustomAttribute(2);
                            String endIndex = getCustomAttribute(3);
                            actionResult.addParameter(PARAMETER_NAME_STARTINDEX, startIndex);
                            actionResult.addParameter(PARAMETER_NAME_ENDINDEX, endIndex);
                        }
                        else if("column".equals(rowOrColumn)) {
                            actionResult = new DOMAction();
                            // Uses the selectColumnsByIndexRange name, with the same spelling as
                            // the public method below.
                            actionResult.setType(METHOD_NAME_SELECT_COLUMN_BY_INDEX_RANGE);
                            actionResult.setCanCache(true);
                            handleDOMAction(actionResult, OBJECT_CLASS, METHOD_NAME_SELECT_COLUMN_BY_INDEX_RANGE);
                            String startIndex = getCustomAttribute(2);
                            String endIndex = getCustomAttribute(3);
                            actionResult.addParameter(PARAMETER_NAME_STARTINDEX, startIndex);
                            actionResult.addParameter(PARAMETER_NAME_ENDINDEX, endIndex);
                        }                        
                    } 
                }
                else if("ojcollapse".equalsIgnoreCase(actionType)) {
                    // Collapse and expand read the row label from attribute 1; attribute 0 is not
                    // read in these branches.
                    actionResult = new DOMAction();
                    actionResult.setType(actionType);
                    actionResult.setCanCache(false);
                    handleDOMAction(actionResult, OBJECT_CLASS, METHOD_NAME_COLLAPSE_ROW);                  
                    String rowLabel = getCustomAttribute(1);
                    actionResult.addParameter(PARAMETER_NAME_ROW_LABEL, rowLabel);
                }
                else if("ojexpand".equalsIgnoreCase(actionType)) {
                    actionResult = new DOMAction();
                    actionResult.setType(actionType);
                    actionResult.setCanCache(false);
                    handleDOMAction(actionResult, OBJECT_CLASS, METHOD_NAME_EXPAND_ROW); 
                    String rowLabel = getCustomAttribute(1);
                    actionResult.addParameter(PARAMETER_NAME_ROW_LABEL, rowLabel);
                }
            }
            catch(Exception ex) {
                // Any failure while building an action is logged and the result forced to null, so
                // the caller never receives a partly built action. Examples are handleDOMAction
                // throwing or unparsable index text.
                m_logger.error("JETTable: createJETAction failed.", ex);
                actionResult = null;
            }
        }
        return actionResult; 
    }
    
    public int getRowCount() throws Exception {
        String ret = null;       
        // The page script returns a list of strings; only the first entry is read and parsed. An
        // empty list or non-numeric text throws, and unlike getColumnHeaders this method lets the
        // exception reach the caller.
        ret =executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Table.getRowCount", getTag(), getIndex(), getType()).get(0);       
        return Integer.parseInt(ret);
    }
    
    public int getColumnCount() {        
        List<String> columns = getColumnHeaders();
        // Gives -1 when getColumnHeaders returned null after a logged failure; otherwise the
        // header count, so 4 headers give 4.
        return (columns == null) ? -1 : columns.size();
    }
    
    public List<String> getColumnHeaders() {
        List<String> ret = null;  
        try {
            // Header texts come back as a list, and their positions in it are what
            // sortColumnByName uses as column indices.
            ret = executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Table.getColumnHeader",
                    getTag(), getIndex(), getType()); 
        } 
        catch (Exception e) {
            // The exception is logged and swallowed, so callers receive null and must check for
            // it.
            m_logger.error("OATS.OpenScript.JETExtension.table.getColumnHeader failed. The details is" + e.getMessage());            
        }            
        return ret;
    }   
    
    public void selectRowByIndices(int... indices) throws AbstractScriptException {       
        // The four public select methods differ only in the selectType ("row" or "column") and
        // selectTarget ("index" or "key") they pass. The values are turned into one string by
        // stringifyArray before reaching the page.
        select("row", "index", stringifyArray(indices));       
    }
    
    public void selectRowByKeys(Object... keys) throws AbstractScriptException {
        select("row", "key", stringifyArray(keys));
    }
    
    public void selectColumnByIndices(int... indices) throws AbstractScriptException  {
        select("column", "index", stringifyArray(indices));
    }
    
    public void selectColumnByKeys(Object... keys) throws AbstractScriptException  {
        select("column", "key", stringifyArray(keys));
    }
    
    /**
     * Shared body of the four select methods. Like the other actions, it reports through the
     * virtual user's last result rather than a return value.
     */
    private void select(String selectType, String selectTarget, String params) throws AbstractScriptException {
        Result result   = null;
        long startTime  = System.currentTimeMillis();
        AttachedData ctx = new AttachedData();
        
        try
        {
            // When checkTestObject returns false, no page call runs and neither start nor end hook
            // fires, yet the code below still stores a PASS result.
            if(checkTestObject())
            {
                onStartAction(this.getClass());
                // The page helper gets the table's tag, index and type to find it, then the
                // selection kind, target and stringified values. Any exception from this call
                // skips onEndAction and goes straight to the catch.
                asyncExecuteJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Table.selectAsync", getTag(),
                        getIndex(), getType(), selectType, selectTarget, params);      
                onEndAction();
            }
            // Rebuilds the public method name for the result text. "row" becomes "Row", "index"
            // maps to "Indices" and anything else to "Keys", so ("column", "key") gives
            // "Table.selectColumnByKeys".
            String rowOrColumn = new StringBuilder().append(Character.toString(selectType.charAt(0)).toUpperCase())
                    .append(selectType.substring(1)).toString();
            
            String strselectTarget = selectTarget.equalsIgnoreCase("index") ? "Indices" :"Keys";
           
            String methodName =  new StringBuilder("select").append(rowOrColumn).append("By").append(strselectTarget).toString(); 
            
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis()- startTime, null, ctx, new StringBuilder()
                    .append("Table.").append(methodName).toString());
            
            // The PASS result is stored on the virtual user rather than returned, and is built
            // only after the page call has completed without throwing.
            this.getVUser().setLastResult(result);
        }
        catch(Exception e)
        {
            // On failure, a FAIL result is stored first and then onActionFail runs. If
            // onActionFail returns instead of throwing, the stored result is replaced by a WARN
            // carrying the same exception and message.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new 
                    ScriptException(e), ctx, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new 
                    ScriptException(e), ctx, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }
        
    @Parameters(ids = { PARAMETER_NAME_STARTINDEX, PARAMETER_NAME_ENDINDEX })
    @DialogCaption(text = "%JETTable.select.DialogCaptionText")
    @InsertDialog(name = "%JETTable.selectRowByIndexRange.InsertDialogName", treeOrder = 40)
    @TreeText(text = "%JETTable.selectRowByIndexRange.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectRowByIndexRange(int startIndex, int endIndex) throws AbstractScriptException {        
        // Bounds are stringified before sending; selectRowByIndexRange(3, 7) passes "row", "index"
        // and the two bounds as separate strings.
        selectByRange("row", "index", stringify(startIndex), stringify(endIndex));        
    }
    
    @Parameters(ids = { "startKey", "endKey" })
    @DialogCaption(text = "%JETTable.select.DialogCaptionText")
    @InsertDialog(name = "%JETTable.selectRowByKeyRange.InsertDialogName", treeOrder = 40)
    @TreeText(text = "%JETTable.selectRowByKeyRange.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectRowByKeyRange(Object startKey, Object endKey) throws AbstractScriptException {        
        // Key bounds are plain Objects, so any key type is accepted and converted by stringify.
        selectByRange("row", "key", stringify(startKey), stringify(endKey));      
    }
    
    @Parameters(ids = { PARAMETER_NAME_STARTINDEX, PARAMETER_NAME_ENDINDEX })
    @DialogCaption(text = "%JETTable.select.DialogCaptionText")
    @InsertDialog(name = "%JETTable.selectColumnsByIndexRange.InsertDialogName", treeOrder = 40)
    @TreeText(text = "%JETTable.selectColumnsByIndexRange.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectColumnsByIndexRange(int startIndex, int endIndex) throws AbstractScriptException {        
        // Same page call as the row version, with "column" as the selection kind.
        selectByRange("column", "index", stringify(startIndex), stringify(endIndex));        
    }
    
    @Parameters(ids = { "startKey", "endKey" })
    @DialogCaption(text = "%JETTable.select.DialogCaptionText")
    @InsertDialog(name = "%JETTable.selectColumnByKeyRange.InsertDialogName", treeOrder = 40)
    @TreeText(text = "%JETTable.selectColumnByKeyRange.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectColumnByKeyRange(Object startKey, Object endKey) throws AbstractScriptException {        
        // Column key range: ("column", "key") leads to the result text
        // "Table.selectColumnByKeyRange".
        selectByRange("column", "key", stringify(startKey), stringify(endKey)); 
    }
    
    /**
     * Mirrors select, but calls selectByRangeAsync and sends start and end as two separate strings
     * instead of one list string.
     */
    private void selectByRange(String selectType, String selectTarget, String start, String end) throws AbstractScriptException
    {
        Result result   = null;
        long startTime  = System.currentTimeMillis();
        AttachedData ctx = new AttachedData();
        
        try
        {
            // As in select, a failed checkTestObject skips the page call and the hooks, but still
            // records PASS below.
            if(checkTestObject())
            {
                onStartAction(this.getClass());
                
                asyncExecuteJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Table.selectByRangeAsync", getTag(),
                        getIndex(), getType(), selectType, selectTarget, start, end);      
                        
                onEndAction();
            }
            String rowOrColumn = new StringBuilder().append(Character.toString(selectType.charAt(0)).toUpperCase())
                    .append(selectType.substring(1)).toString();
            
            // The result name uses "IndexRange" for the index target and "KeyRange" otherwise, so
            // ("row", "index") gives "Table.selectRowByIndexRange".
            String strselectTarget = selectTarget.equalsIgnoreCase("index") ? "IndexRange" :"KeyRange";
           
            String methodName =  new StringBuilder("select").append(rowOrColumn).append("By").append(strselectTarget).toString(); 
            
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis()- startTime, null, ctx, new StringBuilder()
                    .append("Table.").append(methodName).toString());
            
            this.getVUser().setLastResult(result);
        }
        catch(Exception e)
        {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new 
                    ScriptException(e), ctx, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            // Same FAIL, onActionFail, WARN sequence as in select. The last stored result is WARN
            // only when onActionFail returns normally.
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new 
                    ScriptException(e), ctx, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }
    
    @Parameters(ids = { "columnName", PARAMETER_NAME_ISASCENDING })
    @DialogCaption(text = "%JETTable.sortColumn.DialogCaptionText")
    @InsertDialog(name = "%JETTable.sortColumnByName.InsertDialogName", treeOrder = 40)
    @TreeText(text = "%JETTable.sortColumnByName.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void sortColumnByName(String columnName, boolean isAscending) throws AbstractScriptException {
        Result result   = null;
        long startTime  = System.currentTimeMillis();
        AttachedData ctx = new AttachedData();
        
        try
        {
            // Resolves the column name to an index from the current headers before anything runs
            // in the page. If getColumnHeaders returns null, the loop throws and the catch records
            // FAIL and then WARN.
            List<String> headers = getColumnHeaders();  
            int columnIndex = -1;           
            for (String header : headers) {
                // Both sides are trimmed, so " Name " matches "Name", and the match is
                // case-sensitive. indexOf then returns the position of the first header equal to
                // the matched one, which with duplicate headers is the earliest.
                if (header.trim().contentEquals(columnName.trim())) {
                    columnIndex = headers.indexOf(header);
                    break;
                }
            }
            // An unknown name stores FAIL without an exception and without calling onActionFail,
            // so the method returns normally.
            if (columnIndex == -1) {
                result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis()  - startTime, null, ctx, 
                        new StringBuilder().append(columnName).append(" does not exist.").toString());                
            }
            else {
                if (checkTestObject()) {
                    onStartAction(this.getClass());
                    // Sorting uses the non-async helper, unlike select, expand and the context
                    // menu. The ascending flag is sent before the column index, the reverse of
                    // this method's parameter order.
                    executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Table.sortColumn", getTag(),
                            getIndex(), getType(), String.valueOf(isAscending), String.valueOf(columnIndex));
                    onEndAction();
                }
                
                result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, ctx, 
                        "Table.sortColumn");              
            }  
            // One store covers both branches, the not-found FAIL and the PASS.
            this.getVUser().setLastResult(result);           
        }
        catch(Exception e)
        {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new 
                    ScriptException(e), ctx, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new 
                    ScriptException(e), ctx, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }
    
    @Parameters(ids = { PARAMETER_NAME_COLUMN_INDEX, PARAMETER_NAME_ISASCENDING })
    @DialogCaption(text = "%JETTable.sortColumn.DialogCaptionText")
    @InsertDialog(name = "%JETTable.sortColumnByIndex.InsertDialogName", treeOrder = 40)
    @TreeText(text = "%JETTable.sortColumnByIndex.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void sortColumnByIndex(int columnIndex, boolean isAscending) throws AbstractScriptException {
        Result result   = null;
        long startTime  = System.currentTimeMillis();
        AttachedData ctx = new AttachedData();
        
        try
        {
            if(checkTestObject())
            {
                onStartAction(this.getClass());  
                
                // Same page call as sortColumnByName, but the caller's index is sent as is,
                // without checking it against the headers.
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Table.sortColumn", getTag(), 
                        getIndex(), getType(), String.valueOf(isAscending), String.valueOf(columnIndex)); 
           
                onEndAction();
            }
            
            // The result text "Table.sortColumn" is the same as for sortColumnByName, so the two
            // cannot be told apart from the result alone.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, ctx, 
                    "Table.sortColumn");
            this.getVUser().setLastResult(result);           
        }
        catch(Exception e)
        {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new 
                    ScriptException(e), ctx, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new 
                    ScriptException(e), ctx, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }
    
    public String getCellValue(int rowIndex, int columnIndex) {
        String ret = null;  
        try {
            // Row and column indices are sent as decimal strings, and the page returns the cell
            // text.
            ret = asyncExecuteJETJsFunctionReturnString("OATS.OpenScript.JETExtension.Table.getCellValueAsync",
                    getTag(), getIndex(), getType(), String.valueOf(rowIndex), String.valueOf(columnIndex)); 
        } 
        catch (Exception e) { 
            m_logger.error("OATS.OpenScript.JETExtension.table.getCellValue failed. The details is" + e.getMessage());
        }
            
        // Null when the page call threw; the error is only logged.
        return ret;
    } 
    
    public  DOMElement getCellElement(int rowIndex, int columnIndex) {
        JSObject ret = null;  
        try {
            // The page returns a JavaScript object for the cell rather than text.
            ret = asyncExecuteJETJsFunctionReturnJSObject("OATS.OpenScript.JETExtension.Table.getCellElementAsync",
                    getTag(), getIndex(), getType(), String.valueOf(rowIndex), String.valueOf(columnIndex)); 
        } 
        catch (Exception e) { 
            m_logger.error("OATS.OpenScript.JETExtension.table.getCellValue failed. The details is" + e.getMessage());
        }
        
        if(ret != null) {
            // The raw HTML element inside the returned object is wrapped as a DOMElement so
            // scripts can act on the cell directly.
            return createDOMElementByHTMLElement(ret.getRawHtmlElement());
        }
        
        // Reached when the call failed or returned no object, so callers must check for null.
        return null;
    }
    
    @Parameters(ids = { PARAMETER_NAME_ROW_LABEL })
    @DialogCaption(text = "%JETTable.expandRow.DialogCaptionText")
    @InsertDialog(name = "%JETTable.expandRow.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETTable.expandRow.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void expandRow(String expanderLabel) throws AbstractScriptException {        
        // expandRow and collapseRow share one body and differ only in the flag, sent as "true" for
        // expand and "false" for collapse.
        expandOrCollapseRow(expanderLabel, true);        
    }
    
    @Parameters(ids = { PARAMETER_NAME_ROW_LABEL })
    @DialogCaption(text = "%JETTable.collapseRow.DialogCaptionText")
    @InsertDialog(name = "%JETTable.collapseRow.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETTable.collapseRow.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void collapseRow(String expanderLabel) throws AbstractScriptException {        
        // Collapsing passes false as isExpanded.
        expandOrCollapseRow(expanderLabel, false);        
    }
    
    /**
     * The row is found by its expander label text, not by an index, so the label must match what
     * the page shows.
     */
    private void expandOrCollapseRow(String expanderLabel, boolean isExpanded) throws AbstractScriptException {
        Result result   = null;
        long startTime  = System.currentTimeMillis();
        AttachedData ctx = new AttachedData();
        
        try
        {
            if(checkTestObject())
            {
                onStartAction(this.getClass());
                // The label goes before the flag in the argument list for the page helper.
                asyncExecuteJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Table.expandorCollapseRowAsync", 
                        getTag(), getIndex(), getType(), expanderLabel, String.valueOf(isExpanded));      
                onEndAction();
            }
            
            // The result text is "Table.expandOrCollapseRow" for both directions.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, ctx, 
                    "Table.expandOrCollapseRow");
            this.getVUser().setLastResult(result);           
        }
        catch(Exception e)
        {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new 
                    ScriptException(e), ctx, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            // Same FAIL, onActionFail, WARN sequence as the other actions.
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new 
                    ScriptException(e), ctx, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }    
    }
    
    
    @Parameters(ids = { "rowIndex", "columnIndex" })
    @DialogCaption(text = "%JETTable.showCellContextMenu.DialogCaptionText")
    @InsertDialog(name = "%JETTable.showCellContextMenu.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETTable.showCellContextMenu.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void showCellContextMenu(int rowIndex, int columnIndex) throws AbstractScriptException {
        // Opens the context menu of one cell, given by row and column index, following the same
        // check, hook and result pattern as the other actions.
        Result result   = null;
        long startTime  = System.currentTimeMillis();
        AttachedData ctx = new AttachedData();
        
        try
        {
            if(checkTestObject())
            {
                onStartAction(this.getClass());
                // Indices are sent as decimal strings after the tag, index and type that locate
                // the table.
                asyncExecuteJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Table.showCellContextMenuAsync", 
                        getTag(), getIndex(), getType(), String.valueOf(rowIndex), String.valueOf(columnIndex));      
                onEndAction();
            }
            
            // PASS is stored once the page call returns without throwing, or without any call when
            // checkTestObject fails.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, ctx, 
                    "Table.showCellContextMenu");
            this.getVUser().setLastResult(result);           
        }
        catch(Exception e)
        {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new 
                    ScriptException(e), ctx, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            // The FAIL result stays stored only if onActionFail throws; otherwise WARN replaces
            // it.
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new 
                    ScriptException(e), ctx, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }
   
}
