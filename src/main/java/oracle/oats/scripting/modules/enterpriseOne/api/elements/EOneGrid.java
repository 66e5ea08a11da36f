package oracle.oats.scripting.modules.enterpriseOne.api.elements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult.ResultCode;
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
import oracle.oats.scripting.modules.enterpriseOne.api.internal.InternalEOneService;
import oracle.oats.scripting.modules.functionalTest.api.PropertyTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.ObjectTestException;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.VerificationUtility;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

/**
 * EOneGrid enables to script the tasks that operate on the EOne grid table in the EOne application.
 **/
@UIObjectName(name = "%eone.EOneGrid.uiObjectName")
public class EOneGrid extends AbstractEnterpriseOneControl
{
    private static final Logger m_logger = Logger.getLogger(EOneGrid.class.getName());

    public EOneGrid() {
    }

    public EOneGrid(IBrowserHelperService webDomService, DOMNode rawDOMNode, String objectFinder, Integer recId) {
        super(webDomService, rawDOMNode, objectFinder, recId);
    }

    public EOneGrid(InternalEOneService eOneService, DOMNode rawDOMNode, String objectFinder, Integer recId) {
        super(eOneService.getWebDomService(), rawDOMNode, objectFinder, recId);
    }

    @Override
    public DOMAction createCustomAction(DOMAction rawAction) {
        DOMAction action = null;
        String actionType = rawAction.getType();

        // Only types that start with "Custom_" are handled. The prefix is removed before matching,
        // so "Custom_EOne_clickCell" is matched as "EOne_clickCell". Any other type, including
        // null, leaves action null, and the method returns null.
        if (actionType != null && actionType.startsWith("Custom_")) {
            actionType = actionType.substring("Custom_".length());

            // Names are compared ignoring case. Each branch sets a method name that must stay
            // equal to a public method of this class with the same parameter ids.
            if ("EOne_setQBEValue".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    // This action is cacheable, unlike most cell-level actions here, which set
                    // canCache to false.
                    action.setCanCache(true);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("setQBEValue");
                    action.addParameter("column", getActionAttributes("column"));
                    action.addParameter("value", getActionAttributes("value"));
                }
                catch (Exception ex) {
                    // A failure here is only logged. The partly built action is still returned, so
                    // the caller may get an action with missing parameters.
                    m_logger.error("ADFCommandLink createADFAction: createADFAction failed.", ex);
                }
            }
            else if ("EOne_setCellTextFieldValue".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(true);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("setCellTextFieldValue");
                    action.addParameter("row", getActionAttributes("row"));
                    action.addParameter("column", getActionAttributes("column"));
                    action.addParameter("value", getActionAttributes("value"));
                    // Partial-parameter checking is enabled only for this action. Row and column
                    // are registered for the partial check, but value is not. The value is
                    // therefore left out of that comparison.
                    action.setShouldCheckPartialParameter(true);
                    action.addParameterForPartialCheck("row", getActionAttributes("row"));
                    action.addParameterForPartialCheck("column", getActionAttributes("column"));
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_launchQBEVisualAssist".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    // Launching a Visual Assist window changes the page, so this action is marked
                    // not cacheable.
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("launchQBEVisualAssist");
                    action.addParameter("column", getActionAttributes("column"));
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_launchCellVisualAssist".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("launchCellVisualAssist");
                    action.addParameter("row", getActionAttributes("row"));
                    action.addParameter("column", getActionAttributes("column"));
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_setCellCheckBox".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("setCellCheckBox");
                    action.addParameter("row", getActionAttributes("row"));
                    action.addParameter("column", getActionAttributes("column"));
                    action.addParameter("checked", getActionAttributes("checked"));
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_selectAllRows".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    // Select-all and deselect-all take no parameters and are marked cacheable.
                    action.setCanCache(true);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("selectAllRows");
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_deselectAllRows".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(true);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("deselectAllRows");
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_selectRow".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("selectRow");
                    action.addParameter("row", getActionAttributes("row"));
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_deselectRow".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("deselectRow");
                    action.addParameter("row", getActionAttributes("row"));
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_clickAttachmentCell".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("clickAttachmentCell");
                    action.addParameter("row", getActionAttributes("row"));
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_selectComboboxCellByText".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("selectComboboxCellByText");
                    action.addParameter("row", getActionAttributes("row"));
                    action.addParameter("column", getActionAttributes("column"));
                    action.addParameter("text", getActionAttributes("text"));
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_clickCell".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("clickCell");
                    action.addParameter("row", getActionAttributes("row"));
                    action.addParameter("column", getActionAttributes("column"));
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_clickCellLink".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("clickCellLink");
                    action.addParameter("row", getActionAttributes("row"));
                    action.addParameter("column", getActionAttributes("column"));
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_clickCellIcon".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("clickCellIcon");
                    action.addParameter("row", getActionAttributes("row"));
                    action.addParameter("column", getActionAttributes("column"));
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_goNextPage".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("goNextPage");
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_goPreviousPage".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("goPreviousPage");
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_goToLastPage".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("goToLastPage");
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_launchExportAssistant".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("launchExportAssistant");
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_launchImportAssistant".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("launchImportAssistant");
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_selectRecordSection".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    // Section selection is cacheable and carries only the section name.
                    action.setCanCache(true);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("selectRecordSection");
                    action.addParameter("section", getActionAttributes("section"));
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_expandTreeNode".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("expandTreeNode");
                    action.addParameter("row", getActionAttributes("row"));
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
            else if ("EOne_collapseTreeNode".equalsIgnoreCase(actionType)) {
                try {
                    action = new DOMAction();
                    action.setCanCache(false);
                    action.setType(actionType);
                    action.setObjectClass(EOneGrid.class.getSimpleName());
                    action.setMethodName("collapseTreeNode");
                    action.addParameter("row", getActionAttributes("row"));
                }
                catch (Exception ex) {
                    m_logger.error("EOneGrid createCustomAction failed.", ex);
                }
            }
        }

        // Null when the type lacks the "Custom_" prefix or matches none of the branches above.
        return action;
    }

    /**
     * Matches labels exactly. The result holds actual column indexes, not visible column numbers,
     * because each pair name from the adapter is parsed as the index.
     */
    public List<Integer> getColumnsByLabel(String columnLabel) {
        return getColumnsByLabel(columnLabel, TestOperator.StringExact);
    }

    /**
     * Returns every column whose label matches, in the order the adapter reports them. An empty
     * list means no match. Null means the test object check failed, or some step threw, for
     * example a pair name that is not an integer.
     */
    public List<Integer> getColumnsByLabel(String columnLabel, TestOperator columnLabelOperator) {
        try {
            if (checkTestObject()) {
                // The label is transformed before it is compared, so the comparison uses the
                // transformed text rather than the raw argument.
                String transColumnLabel = transform(columnLabel);
                List<NameValuePair> nameValuePairList = executeEOneJsFunctionReturnNameValuePairList("OATSEOneAdapter_Grid_GetAllColumnLabels", getGridId());
                List<Integer> columns = new ArrayList<Integer>();
                for (NameValuePair pair : nameValuePairList) {
                    if (matchValue(pair.getValue(), transColumnLabel, columnLabelOperator)) {
                        // Integer.valueOf throws on a non-numeric name. The catch below then turns
                        // the whole call into null, not a partial list.
                        columns.add(Integer.valueOf(pair.getName()));
                    }
                }
                return columns;
            }
            return null;
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid getColumnsByLabel:", ex);
            return null;
        }
    }

    /**
     * The column is a visible column number. It is converted to an actual index before the adapter
     * is asked for the cell values.
     */
    public List<Integer> getRowsByCellValue(int column, String cellValue) {
        return getRowsByCellValue(column, cellValue, TestOperator.StringExact, false);
    }

    public List<Integer> getRowsByCellValue(int column, String cellValue, TestOperator cellValueOperator) {
        return getRowsByCellValue(column, cellValue, cellValueOperator, false);
    }

    /**
     * When the last argument is true, the column is already an actual index and no conversion is
     * made. EOneGridColumn relies on this, because it stores actual indexes.
     */
    private List<Integer> getRowsByCellValue(int column, String cellValue, TestOperator cellValueOperator, boolean columnIndexOrVisibleColumnNumber) {
        try {
            if (checkTestObject()) {
                String transCellValue = transform(cellValue);
                // The conversion result is an Integer unboxed into an int. A null result throws
                // here, and the catch below then returns null.
                int columnIndex = columnIndexOrVisibleColumnNumber ? column : convertVisibleColumnNumberToColumnIndex(column);
                List<NameValuePair> nameValuePairList = executeEOneJsFunctionReturnNameValuePairList("OATSEOneAdapter_GridColumn_GetAllCellValue", getGridId(), String.valueOf(columnIndex));
                List<Integer> rows = new ArrayList<Integer>();
                // Each pair holds a row identifier as the name and the cell text as the value.
                // Rows are kept in the order the adapter returns them.
                for (NameValuePair pair : nameValuePairList) {
                    if (matchValue(pair.getValue(), transCellValue, cellValueOperator)) {
                        rows.add(Integer.valueOf(pair.getName()));
                    }
                }
                return rows;
            }
            return null;
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid getRowsByCellValue:", ex);
            return null;
        }
    }

    /**
     * Compares one value with the shared verification rules and the date format from the current
     * settings. A verification error counts as no match, so one odd cell does not end a search.
     */
    private boolean matchValue(String currentValue, String testValue, TestOperator operator) {
        boolean match = false;
        // The property name "text" only labels the test. The comparison itself uses the value, end
        // value and operator taken back from it.
        PropertyTest test = new PropertyTest("text", testValue, operator);
        try {
            match = VerificationUtility.verify(currentValue, test.getValue(), test.getEndValue(), test.getOperator(), getInternalWebDOMService().getSettings().getDateFormat());
        }
        catch (ObjectTestException e) {
            match = false;
        }
        return match;
    }

    /**
     * Maps a visible row number to the grid's actual row index through the page adapter. It
     * returns null when the test object check fails. Every other failure is rethrown as an
     * AbstractScriptException, wrapping it in a ScriptException when needed, so callers see a
     * single exception type.
     */
    private Integer convertVisibleRowNumberToRowIndex(int visibleRowNumber) throws AbstractScriptException {
        try {
            if (!checkTestObject()) {
                return null;
            }
            return executeEOneJsFunctionReturnInt("OATSEOneAdapter_Grid_ConvertVisibleRowNumberToRowIndex", getGridId(), String.valueOf(visibleRowNumber));
        }
        catch (Exception ex) {
            throw (ex instanceof AbstractScriptException) ? (AbstractScriptException) ex : new ScriptException(ex);
        }
    }

    /**
     * The column counterpart of convertVisibleRowNumberToRowIndex. It has the same null and
     * exception rules.
     */
    private Integer convertVisibleColumnNumberToColumnIndex(int visibleColumnNumber) throws AbstractScriptException {
        try {
            if (!checkTestObject()) {
                return null;
            }
            return executeEOneJsFunctionReturnInt("OATSEOneAdapter_Grid_ConvertVisibleColumnNumberToColumnIndex", getGridId(), String.valueOf(visibleColumnNumber));
        }
        catch (Exception ex) {
            throw (ex instanceof AbstractScriptException) ? (AbstractScriptException) ex : new ScriptException(ex);
        }
    }

    /**
     * The reverse mapping, from actual column index to visible number. Inner objects built from
     * actual indexes use it to fill in their visible number.
     */
    private Integer convertColumnIndexToVisibleColumnNumber(int columnIndex) throws AbstractScriptException {
        try {
            if (!checkTestObject()) {
                return null;
            }
            return executeEOneJsFunctionReturnInt("OATSEOneAdapter_Grid_ConvertColumnIndexToVisibleColumnNumber", getGridId(), String.valueOf(columnIndex));
        }
        catch (Exception ex) {
            throw (ex instanceof AbstractScriptException) ? (AbstractScriptException) ex : new ScriptException(ex);
        }
    }

    /**
     * The reverse mapping for rows, from actual row index to visible number. It has the same null
     * and exception rules as the other conversions.
     */
    private Integer convertRowIndexToVisibleRowNumber(int rowIndex) throws AbstractScriptException {
        try {
            if (!checkTestObject()) {
                return null;
            }
            return executeEOneJsFunctionReturnInt("OATSEOneAdapter_Grid_ConvertRowIndexToVisibleRowNumber", getGridId(), String.valueOf(rowIndex));
        }
        catch (Exception ex) {
            throw (ex instanceof AbstractScriptException) ? (AbstractScriptException) ex : new ScriptException(ex);
        }
    }

    /**
     * Retrieves the number of visible rows in the grid.
     * 
     * @return The number of rows in the grid or null if the grid object is invalid.
     */
    public Integer getRowCount() {
        try {
            if (!checkTestObject()) {
                return null;
            }
            // Counts only visible rows. The number of visible rows sets the range of numbers the
            // public row arguments can take.
            return executeEOneJsFunctionReturnInt("OATSEOneAdapter_Grid_GetVisibleRowCount", getGridId());
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid getRowCount :", ex);
            return null;
        }
    }

    /**
     * Takes an actual row index, with no conversion. It is called only from EOneGridRow, which
     * already holds actual indexes.
     */
    private Boolean isRowVisible(int rowIndex) {
        try {
            if (!checkTestObject()) {
                return null;
            }
            return executeEOneJsFunctionReturnBoolean("OATSEOneAdapter_GridRow_IsRowVisible", getGridId(), String.valueOf(rowIndex));
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid isRowVisible :", ex);
            return null;
        }
    }

    /**
     * Retrieves the number of visible columns in the grid.
     * 
     * @return The number of columns in the grid or null if the grid object is invalid.
     */
    public Integer getColumnCount() {
        try {
            if (!checkTestObject()) {
                return null;
            }
            // Counts only visible columns, which sets the range of the public column arguments.
            return executeEOneJsFunctionReturnInt("OATSEOneAdapter_Grid_GetVisibleColumnCount", getGridId());
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid getColumnCount :", ex);
            return null;
        }
    }

    /**
     * Takes an actual column index, as isRowVisible does for rows.
     */
    private Boolean isColumnVisible(int columnIndex) {
        try {
            if (!checkTestObject()) {
                return null;
            }
            return executeEOneJsFunctionReturnBoolean("OATSEOneAdapter_GridColumn_IsColumnVisible", getGridId(), String.valueOf(columnIndex));
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid isColumnVisible :", ex);
            return null;
        }
    }

    /**
     * Retrieves a list of the section names for the selector drop-down in the grid.
     * 
     * @return The list of section names in the grid or null if the grid object is invalid.
     */
    public List<String> getAllRecordSections() {
        try {
            if (!checkTestObject()) {
                return null;
            }
            return executeEOneJsFunctionReturnStringList("OATSEOneAdapter_Grid_GetAllRecordSections", getGridId());
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid getAllRecordSections :", ex);
            return null;
        }
    }

    /**
     * Retrieves the current record section name for the selector drop-down in the grid.
     * 
     * @return The current section name in the grid or null if the grid object is invalid.
     */
    public String getCurrentRecordSection() {
        try {
            if (!checkTestObject()) {
                return null;
            }
            return executeEOneJsFunctionReturnString("OATSEOneAdapter_Grid_GetCurrentRecordSection", getGridId());
        }
        catch (Exception ex) {
            // The log text names hasNextRecordSection, but the failure comes from
            // getCurrentRecordSection.
            m_logger.error("EOneGrid hasNextRecordSection :", ex);
            return null;
        }
    }

    /**
     * Check if we can go to next record section for the selector drop-down in the grid.
     */
    public Boolean hasNextRecordSection() {
        try {
            if (!checkTestObject()) {
                return null;
            }
            return executeEOneJsFunctionReturnBoolean("OATSEOneAdapter_Grid_HasNextRecordSection", getGridId());
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid hasNextRecordSection :", ex);
            return null;
        }
    }

    /**
     * Check if we can go to previous record section for the selector drop-down in the grid.
     */
    public Boolean hasPreviousRecordSection() {
        try {
            if (!checkTestObject()) {
                return null;
            }
            return executeEOneJsFunctionReturnBoolean("OATSEOneAdapter_Grid_HasPreviousRecordSection", getGridId());
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid hasPreviousRecordSection :", ex);
            return null;
        }
    }

    /**
     * Check if we can go to next page in the grid.
     */
    public Boolean hasNextPage() {
        try {
            if (!checkTestObject()) {
                return null;
            }
            return executeEOneJsFunctionReturnBoolean("OATSEOneAdapter_Grid_HasNextPage", getGridId());
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid hasNextPage :", ex);
            return null;
        }
    }

    /**
     * Check if QBE row is visible in the grid.
     */
    public Boolean isQBERowVisible() {
        try {
            if (!checkTestObject()) {
                return null;
            }
            return executeEOneJsFunctionReturnBoolean("OATSEOneAdapter_Grid_IsQBERowVisible", getGridId());
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid isQBERowVisible :", ex);
            return null;
        }
    }

    /**
     * Values attached to the object take precedence over attributes read from the live DOM node.
     * When neither source is available, or reading fails, an empty map is returned rather than
     * null.
     */
    @Override
    public Map<String, String> getAttributes() {
        Map<String, String> attributes = new HashMap<String, String>();

        try {
            if (hasCustomObjectAttributes()) {
                attributes.put("gridId", getCustomObjectAttributes("gridId"));
                attributes.put("gridName", getCustomObjectAttributes("gridName"));
            }
            else if (checkTestObject()) {
                // The node is read only after checkTestObject succeeds, so it is not touched for
                // an object that failed the check.
                attributes.put("gridId", getInternalObject().getNode().getAttribute("gridId"));
                attributes.put("gridName", getInternalObject().getNode().getAttribute("gridName"));
            }
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid getAttributes: Unknown error.", ex);
        }

        return attributes;
    }

    /**
     * Retrieve the grid ID.
     * 
     * @return The grid ID or null if the grid object is invalid.
     */
    public String getGridId() throws AbstractScriptException {
        // The map is rebuilt on each call, so every adapter call that uses the grid id reads the
        // attributes again. A missing "gridId" key yields null.
        if (checkTestObject()) {
            return getAttributes().get("gridId");
        }
        return null;
    }

    /**
     * Retrieve the grid name.
     * 
     * @return The grid name or null if the grid object is invalid.
     */
    public String getGridName() throws AbstractScriptException {
        if (checkTestObject()) {
            return getAttributes().get("gridName");
        }
        return null;
    }

    /**
     * Set the focus on a specific grid cell.
     * 
     * @param row The row index on the grid that the focus is set to.
     * @param column The column index on the grid that the focus is set to.
     */
    @Parameters(ids = { "row", "column" })
    @DialogCaption(text = "%eone.EOneGrid.setFocusOnCell.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.setFocusOnCell.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.setFocusOnCell.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void setFocusOnCell(int row, int column) throws AbstractScriptException {
        setFocusOnCell(row, column, false);
    }

    /**
     * When includingHiddenCells is true, row and column are already actual indexes. When it is
     * false, they are visible numbers and are converted first.
     */
    private void setFocusOnCell(int row, int column, boolean includingHiddenCells) throws AbstractScriptException {
        Result result = null;
        // The start time is taken before the object check and the conversions, so the reported
        // duration includes those adapter calls.
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                // onStartAction is called before the index conversions. A failing conversion
                // therefore still reaches onActionFail in the catch.
                onStartAction(this.getClass());

                int rowIndex = includingHiddenCells ? row : convertVisibleRowNumberToRowIndex(row);
                int columnIndex = includingHiddenCells ? column : convertVisibleColumnNumberToColumnIndex(column);

                executeEOneJsFunctionWithCheckingSucceed("setFocusOnCell", "OATSEOneAdapter_GridCell_SetFocusOnCell", getGridId(), String.valueOf(rowIndex), String.valueOf(columnIndex));

                // onEndAction runs only on the success path. If the object check fails, the PASS
                // result below is still recorded, with no start or end notification.
                onEndAction();
            }

            // The summary is taken from the stack, so this call must stay directly inside the
            // action method.
            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, getResultSummary());
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            // The failure is recorded as FAIL before onActionFail is called. If onActionFail
            // rethrows, FAIL stays as the last result. If it returns normally, the WARN result
            // below replaces it.
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Any failure, including a missing grid id, is reported as false and not as an exception.
     */
    private boolean isRowSelectorExisted(int rowIndex) throws AbstractScriptException {
        try {
            return executeEOneJsFunctionReturnBoolean("OATSEOneAdapter_GridRow_IsRowSelectorExisted", getGridId(), String.valueOf(rowIndex));
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Fill in the value which is a string in the QBE row for the specific column.
     * 
     * @param column The column index on the grid that the value is filled in.
     * @param value The string value to be filled in.
     * 
     * @see EOneGridQBECell#setValue(String)
     */
    @Parameters(ids = { "column", "value" })
    @DialogCaption(text = "%eone.EOneGrid.setQBEValue.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.setQBEValue.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.setQBEValue.TreeTextText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void setQBEValue(int column, String value) throws AbstractScriptException {
        setQBEValue(column, value, false);
    }

    /**
     * When the flag is true, the column is already an actual index. EOneGridQBECell passes true
     * because it stores actual indexes.
     */
    private void setQBEValue(int column, String value, boolean columnIndexOrVisisbleColumnNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                // The value is transformed before onStartAction, so the start notification
                // receives the transformed text rather than the raw argument.
                String transValue = transform(value);

                onStartAction(this.getClass(), new Object[] { transValue });

                int columnIndex = columnIndexOrVisisbleColumnNumber ? column : convertVisibleColumnNumberToColumnIndex(column);
                executeEOneJsFunctionWithCheckingSucceed("setQBEValue", "OATSEOneAdapter_GridColumn_SetQBEValue", getGridId(), String.valueOf(columnIndex), transValue);

                onEndAction();
            }

            // The summary here is a fixed string, not one read from the stack.
            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.setQBEValue");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Retrieve the string value meaning the label (title)  for the specified column.
     * 
     * @param column The column index on the grid that the label is retrieved for.
     * 
     * @return The string value meaning the label (title) for the column or null if the grid object is invalid.
     * 
     * @see EOneGridColumn#getLabel()
     */
    public String getColumnLabel(int column) {
        return getColumnLabel(column, false);
    }

    /**
     * Returns null both when the object check fails and on any error. The error is logged, never
     * thrown.
     */
    private String getColumnLabel(int column, boolean columnIndexOrVisisbleColumnNumber) {
        try {
            if (!checkTestObject()) {
                return null;
            }
            int columnIndex = columnIndexOrVisisbleColumnNumber ? column : convertVisibleColumnNumberToColumnIndex(column);
            return executeEOneJsFunctionReturnString("OATSEOneAdapter_GridColumn_GetColumnLabel", getGridId(), String.valueOf(columnIndex));
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid getColumnLabel :", ex);
            return null;
        }
    }

    /**
     * Retrieves the string value in the QBE (Query By Example) row for the specified column.
     * 
     * @param column The column index on the grid in that the QBE value is retrieved.
     * 
     * @return The QBE string value or null if the grid object is invalid.
     * 
     * @see EOneGridColumn#getQBECell()
     * @see EOneGridQBECell#getValue()
     * @see EOneGridQBECell#isEnabled()
     */
    public String getQBEValue(int column) {
        return getQBEValue(column, false);
    }

    private String getQBEValue(int column, boolean columnIndexOrVisisbleColumnNumber) {
        try {
            if (!checkTestObject()) {
                return null;
            }
            int columnIndex = columnIndexOrVisisbleColumnNumber ? column : convertVisibleColumnNumberToColumnIndex(column);
            return executeEOneJsFunctionReturnString("OATSEOneAdapter_GridColumn_GetQBEValue", getGridId(), String.valueOf(columnIndex));
        }
        catch (Exception ex) {
            // The log text names getRowCount, but the failure comes from getQBEValue.
            m_logger.error("EOneGrid getRowCount :", ex);
            return null;
        }
    }

    /**
     * Retrieves the string value in a specified grid cell.
     * 
     * @param row The row index on the grid in that the value is retrieved.
     * @param column The column index on the grid in that the value is retrieved.
     * 
     * @return The string value or null if the grid object is invalid.
     * 
     * @see EOneGridCell#getValue()
     */
    public String getCellValue(int row, int column) {
        return getCellValue(row, column, false);
    }

    /**
     * One flag covers both row and column. Either both are actual indexes or both are visible
     * numbers.
     */
    private String getCellValue(int row, int column, boolean indexOrVisibleNumber) {
        try {
            if (!checkTestObject()) {
                return null;
            }
            int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);
            int columnIndex = indexOrVisibleNumber ? column : convertVisibleColumnNumberToColumnIndex(column);
            return executeEOneJsFunctionReturnString("OATSEOneAdapter_GridCell_GetCellValue", getGridId(), String.valueOf(rowIndex), String.valueOf(columnIndex));
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid getCellValue :", ex);
            return null;
        }
    }

    /**
     * Enter the value which is a string in the text-field inside of the grid cell.
     * 
     * @param row The row index on the grid in that the value is entered.
     * @param column The column index on the grid in that the value is entered.
     * @param value The string value to be entered.
     * 
     * @see EOneGridCell#setTextFieldValue(String)
     */
    @Parameters(ids = { "row", "column", "value" })
    @DialogCaption(text = "%eone.EOneGrid.setCellTextFieldValue.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.setCellTextFieldValue.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.setCellTextFieldValue.TreeTextText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void setCellTextFieldValue(int row, int column, String value) throws AbstractScriptException {
        setCellTextFieldValue(row, column, value, false);
    }

    /**
     * The value is transformed before onStartAction and before the conversions. The adapter
     * receives row index, column index and transformed value, in that order.
     */
    private void setCellTextFieldValue(int row, int column, String value, boolean indexOrVisibleNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                String transValue = transform(value);

                onStartAction(this.getClass(), new Object[] { transValue });

                int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);
                int columnIndex = indexOrVisibleNumber ? column : convertVisibleColumnNumberToColumnIndex(column);

                executeEOneJsFunctionWithCheckingSucceed("setCellTextFieldValue", "OATSEOneAdapter_GridCell_SetCellTextFieldValue", getGridId(), String.valueOf(rowIndex), String.valueOf(columnIndex), transValue);

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, getResultSummary());
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Launch the Visual Assist window for the QBE
     * (Query By Example) row for the specific column.
     * 
     * @param column The column index on the grid that the Visual Assist window is launched on it.
     * 
     * @see EOneGridColumn#getQBECell()
     * @see EOneGridQBECell#launchVisualAssist()
     */
    @Parameters(ids = { "column" })
    @DialogCaption(text = "%eone.EOneGrid.launchQBEVisualAssist.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.launchQBEVisualAssist.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.launchQBEVisualAssist.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void launchQBEVisualAssist(int column) throws AbstractScriptException {
        launchQBEVisualAssist(column, false);
    }

    /**
     * The column flag works as in setQBEValue: true means the column is already an actual index.
     */
    private void launchQBEVisualAssist(int column, boolean columnIndexOrVisisbleColumnNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                int columnIndex = columnIndexOrVisisbleColumnNumber ? column : convertVisibleColumnNumberToColumnIndex(column);

                executeEOneJsFunctionWithCheckingSucceed("launchQBEVisualAssist", "OATSEOneAdapter_GridColumn_LaunchQBEVisualAssist", getGridId(), String.valueOf(columnIndex));

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.launchQBEVisualAssist");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Launch the Visual Assist window in the grid cell.
     * 
     * @param row The row index on the grid that the Visual Assist window is launched on it.
     * @param column The column index on the grid that the Visual Assist window is launched on it.
     * 
     * @see EOneGridCell#launchVisualAssist()
     */
    @Parameters(ids = { "row", "column" })
    @DialogCaption(text = "%eone.EOneGrid.launchCellVisualAssist.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.launchCellVisualAssist.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.launchCellVisualAssist.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void launchCellVisualAssist(int row, int column) throws AbstractScriptException {
        launchCellVisualAssist(row, column, false);
    }

    /**
     * Row and column are converted separately. Each conversion is an adapter call, so the action
     * makes up to three calls to the page.
     */
    private void launchCellVisualAssist(int row, int column, boolean indexOrVisibleNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);
                int columnIndex = indexOrVisibleNumber ? column : convertVisibleColumnNumberToColumnIndex(column);

                executeEOneJsFunctionWithCheckingSucceed("launchCellVisualAssist", "OATSEOneAdapter_GridCell_LaunchCellVisualAssist", getGridId(), String.valueOf(rowIndex), String.valueOf(columnIndex));

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.launchCellVisualAssist");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Expand the specified tree node in the grid.
     * 
     * @param row Row index on the grid's tree item.
     * 
     * @see EOneGridRow#expandTreeNode()
     */
    @Parameters(ids = { "row" })
    @DialogCaption(text = "%eone.EOneGrid.expandTreeNode.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.expandTreeNode.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.expandTreeNode.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void expandTreeNode(int row) throws AbstractScriptException {
        expandTreeNode(row, false);
    }

    /**
     * Expand and collapse act on one row only. The row is converted from a visible number unless
     * the flag says it is already an index.
     */
    private void expandTreeNode(int row, boolean indexOrVisibleNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);

                executeEOneJsFunctionWithCheckingSucceed("expandTreeNode", "OATSEOneAdapter_GridRow_ExpandTreeNode", getGridId(), String.valueOf(rowIndex));

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.expandTreeNode");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Collapse the specified node in the grid.
     * 
     * @param row Row index on the grid's tree item.
     * 
     * @see EOneGridRow#collapseTreeNode()
     */
    @Parameters(ids = { "row" })
    @DialogCaption(text = "%eone.EOneGrid.collapseTreeNode.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.collapseTreeNode.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.collapseTreeNode.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void collapseTreeNode(int row) throws AbstractScriptException {
        collapseTreeNode(row, false);
    }

    private void collapseTreeNode(int row, boolean indexOrVisibleNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);

                executeEOneJsFunctionWithCheckingSucceed("collapseTreeNode", "OATSEOneAdapter_GridRow_CollapseTreeNode", getGridId(), String.valueOf(rowIndex));

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, getResultSummary());
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Check or uncheck the checkbox in the grid cell.
     * 
     * @param row The row index on the grid that the checkbox is checked or unchecked.
     * @param column The column index on the grid that the checkbox is checked or unchecked.
     * @param checked Check (true) or uncheck (false) the checkbox.
     * 
     * @see EOneGridCell#check(boolean)
     */
    @Parameters(ids = { "row", "column", "checked" })
    @DialogCaption(text = "%eone.EOneGrid.setCellCheckBox.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.setCellCheckBox.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.setCellCheckBox.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void setCellCheckBox(int row, int column, boolean checked) throws AbstractScriptException {
        setCellCheckBox(row, column, checked, false);
    }

    private void setCellCheckBox(int row, int column, boolean checked, boolean indexOrVisibleNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);
                int columnIndex = indexOrVisibleNumber ? column : convertVisibleColumnNumberToColumnIndex(column);

                // The boolean is sent as the text "true" or "false".
                executeEOneJsFunctionWithCheckingSucceed("setCellCheckBox", "OATSEOneAdapter_GridCell_SetCellCheckBox", getGridId(), String.valueOf(rowIndex), String.valueOf(columnIndex), String.valueOf(checked));

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.setCellCheckBox");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Select all the rows in the grid.
     * 
     * @see EOneGrid#selectRow(int)
     * @see EOneGridRow#select()
     */
    @Parameters(ids = {})
    @DialogCaption(text = "%eone.EOneGrid.selectAllRows.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.selectAllRows.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.selectAllRows.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectAllRows() throws AbstractScriptException {
        // The whole grid is targeted, so there are no index conversions. The only argument sent to
        // the adapter is the grid id.
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                executeEOneJsFunctionWithCheckingSucceed("selectAllRows", "OATSEOneAdapter_Grid_SelectAllRows", getGridId());

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.selectAllRows");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Go to the next page in the grid.
     */
    @Parameters(ids = {})
    @DialogCaption(text = "%eone.EOneGrid.goNextPage.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.goNextPage.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.goNextPage.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void goNextPage() throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                executeEOneJsFunctionWithCheckingSucceed("goNextPage", "OATSEOneAdapter_Grid_GoNextPage", getGridId());

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.goNextPage");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Go to the next section for the selector drop-down in the grid.
     */
    @Parameters(ids = {})
    @DialogCaption(text = "%eone.EOneGrid.goNextRecordSection.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.goNextRecordSection.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.goNextRecordSection.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void goNextRecordSection() throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                executeEOneJsFunctionWithCheckingSucceed("goNextRecordSection", "OATSEOneAdapter_Grid_GoNextRecordSection", getGridId());

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.goNextRecordSection");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Go to previous section for the selector drop-down in the grid.
     */
    @Parameters(ids = {})
    @DialogCaption(text = "%eone.EOneGrid.goPreviousRecordSection.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.goPreviousRecordSection.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.goPreviousRecordSection.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void goPreviousRecordSection() throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                executeEOneJsFunctionWithCheckingSucceed("goPreviousRecordSection", "OATSEOneAdapter_Grid_GoPreviousRecordSection", getGridId());

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.goPreviousRecordSection");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Go to previous page in the grid.
     */
    @Parameters(ids = {})
    @DialogCaption(text = "%eone.EOneGrid.goPreviousPage.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.goPreviousPage.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.goPreviousPage.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void goPreviousPage() throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                executeEOneJsFunctionWithCheckingSucceed("goPreviousPage", "OATSEOneAdapter_Grid_GoPreviousPage", getGridId());

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.goPreviousPage");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Go to the last page in the grid.
     */
    @Parameters(ids = {})
    @DialogCaption(text = "%eone.EOneGrid.goToLastPage.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.goToLastPage.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.goToLastPage.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void goToLastPage() throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                executeEOneJsFunctionWithCheckingSucceed("goToLastPage", "OATSEOneAdapter_Grid_GoToLastPage", getGridId());

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.goToLastPage");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Launch Import Assistant window from the grid.
     */
    @Parameters(ids = {})
    @DialogCaption(text = "%eone.EOneGrid.launchImportAssistant.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.launchImportAssistant.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.launchImportAssistant.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void launchImportAssistant() throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                executeEOneJsFunctionWithCheckingSucceed("launchImportAssistant", "OATSEOneAdapter_Grid_LaunchImportAssistant", getGridId());

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.launchImportAssistant");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Launch Export Assistant window from the grid.
     */
    @Parameters(ids = {})
    @DialogCaption(text = "%eone.EOneGrid.launchExportAssistant.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.launchExportAssistant.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.launchExportAssistant.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void launchExportAssistant() throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                executeEOneJsFunctionWithCheckingSucceed("launchExportAssistant", "OATSEOneAdapter_Grid_LaunchExportAssistant", getGridId());

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.launchExportAssistant");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Select a section for the selector drop-down in the grid.
     * 
     * @param section Name of the section which will be selected.
     */
    @Parameters(ids = { "section" })
    @DialogCaption(text = "%eone.EOneGrid.selectRecordSection.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.selectRecordSection.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.selectRecordSection.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectRecordSection(String section) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                // The section name is transformed before it is sent. It is not passed to
                // onStartAction, unlike the text values in the value-setting actions.
                String transSection = transform(section);

                onStartAction(this.getClass());

                executeEOneJsFunctionWithCheckingSucceed("selectRecordSection", "OATSEOneAdapter_Grid_SelectRecordSection", getGridId(), transSection);

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.selectRecordSection");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Deselect all the rows in the grid.
     * 
     * @see EOneGrid#deselectRow(int)
     * @see EOneGridRow#deselect()
     */
    @Parameters(ids = {})
    @DialogCaption(text = "%eone.EOneGrid.deselectAllRows.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.deselectAllRows.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.deselectAllRows.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void deselectAllRows() throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                executeEOneJsFunctionWithCheckingSucceed("deselectAllRows", "OATSEOneAdapter_Grid_DeselectAllRows", getGridId());

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, getResultSummary());
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Select (highlight) a row on the grid.
     * 
     * @param row The row index on the grid that will be selected.
     * 
     * @see EOneGrid#selectAllRows()
     * @see EOneGridRow#select()
     */
    @Parameters(ids = { "row" })
    @DialogCaption(text = "%eone.EOneGrid.selectRow.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.selectRow.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.selectRow.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectRow(int row) throws AbstractScriptException {
        selectRow(row, false);
    }

    /**
     * When the flag is true, the row is already an actual index. EOneGridRow passes true.
     */
    private void selectRow(int row, boolean rowIndexOrVisibleRowNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                int rowIndex = rowIndexOrVisibleRowNumber ? row : convertVisibleRowNumberToRowIndex(row);

                executeEOneJsFunctionWithCheckingSucceed("selectRow", "OATSEOneAdapter_GridRow_SelectRow", getGridId(), String.valueOf(rowIndex));

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.selectRow");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Deselect (unselect) a row on the grid.
     * 
     * @param row The row index on the grid that will be deselected.
     * 
     * @see EOneGrid#deselectAllRows()
     * @see EOneGridRow#deselect()
     */
    @Parameters(ids = { "row" })
    @DialogCaption(text = "%eone.EOneGrid.deselectRow.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.deselectRow.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.deselectRow.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void deselectRow(int row) throws AbstractScriptException {
        deselectRow(row, false);
    }

    private void deselectRow(int row, boolean rowIndexOrVisibleRowNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                int rowIndex = rowIndexOrVisibleRowNumber ? row : convertVisibleRowNumberToRowIndex(row);

                executeEOneJsFunctionWithCheckingSucceed("deselectRow", "OATSEOneAdapter_GridRow_DeselectRow", getGridId(), String.valueOf(rowIndex));

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, getResultSummary());
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Click on the attachment cell for the specified row.
     * 
     * @param row The row index on the grid that will be clicked on the attachment cell.
     * 
     * @see EOneGridRow#clickAttachmentCell()
     */
    @Parameters(ids = { "row" })
    @DialogCaption(text = "%eone.EOneGrid.clickAttachmentCell.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.clickAttachmentCell.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.clickAttachmentCell.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void clickAttachmentCell(int row) throws AbstractScriptException {
        clickAttachmentCell(row, false);
    }

    private void clickAttachmentCell(int row, boolean rowIndexOrVisibleRowNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                int rowIndex = rowIndexOrVisibleRowNumber ? row : convertVisibleRowNumberToRowIndex(row);

                executeEOneJsFunctionWithCheckingSucceed("clickAttachmentCell", "OATSEOneAdapter_GridRow_ClickAttachmentCell", getGridId(), String.valueOf(rowIndex));

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, getResultSummary());
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Select a cell option by entering its text in the combobox inside of the grid cell.
     * 
     * @param row The row index on the grid that the combobox option is selected.
     * @param column The column index on the grid that the combobox option is selected.
     * @param text The text which will be entered on the combobox input field.
     * 
     * @see EOneGridCell#selectComboboxByText(String)
     * @see EOneGridCell#isComboboxEnabled()
     */
    @Parameters(ids = { "row", "column", "text" })
    @DialogCaption(text = "%eone.EOneGrid.selectComboboxCellByText.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.selectComboboxCellByText.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.selectComboboxCellByText.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectComboboxCellByText(int row, int column, String text) throws AbstractScriptException {
        selectComboboxCellByText(row, column, text, false);
    }

    /**
     * The text is transformed before onStartAction, and the start notification receives the
     * transformed text.
     */
    private void selectComboboxCellByText(int row, int column, String text, boolean indexOrVisibleNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                String transText = transform(text);

                onStartAction(this.getClass(), new Object[] { transText });

                int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);
                int columnIndex = indexOrVisibleNumber ? column : convertVisibleColumnNumberToColumnIndex(column);

                executeEOneJsFunctionWithCheckingSucceed("selectComboboxCellByText", "OATSEOneAdapter_GridCell_SelectComboboxCellByText", getGridId(), String.valueOf(rowIndex), String.valueOf(columnIndex), transText);

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.selectComboboxCellByText");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Select a cell combobox option with index.
     * 
     * @param row The row index on the grid that the combobox option is selected.
     * @param column The column index on the grid that the combobox option is selected.
     * @param optionIndex The index of the option which will be selected related to the combobox.
     * 
     * @see EOneGridCell#selectComboboxByIndex(int)
     * @see EOneGridCell#isComboboxEnabled()
     */
    @Parameters(ids = { "row", "column", "optionIndex" })
    @DialogCaption(text = "%eone.EOneGrid.selectComboboxCellByIndex.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.selectComboboxCellByIndex.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.selectComboboxCellByIndex.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectComboboxCellByIndex(int row, int column, int optionIndex) throws AbstractScriptException {
        selectComboboxCellByIndex(row, column, optionIndex, false);
    }

    private void selectComboboxCellByIndex(int row, int column, int optionIndex, boolean indexOrVisibleNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);
                int columnIndex = indexOrVisibleNumber ? column : convertVisibleColumnNumberToColumnIndex(column);

                // This action reuses the name and summary of the by-text action, although it calls
                // the by-index adapter function with the option index as text.
                executeEOneJsFunctionWithCheckingSucceed("selectComboboxCellByText", "OATSEOneAdapter_GridCell_SelectComboboxCellByIndex", getGridId(), String.valueOf(rowIndex), String.valueOf(columnIndex), String.valueOf(optionIndex));

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, "EOneGrid.selectComboboxCellByText");
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Click an icon in the grid cell.
     * 
     * @param row Row index on the grid of the icon.
     * @param column Column index on the grid of the icon.
     */
    @Parameters(ids = { "row", "column" })
    @DialogCaption(text = "%eone.EOneGrid.clickCellIcon.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.clickCellIcon.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.clickCellIcon.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void clickCellIcon(int row, int column) throws AbstractScriptException {
        clickCellIcon(row, column, false);
    }

    private void clickCellIcon(int row, int column, boolean indexOrVisibleNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);
                int columnIndex = indexOrVisibleNumber ? column : convertVisibleColumnNumberToColumnIndex(column);

                executeEOneJsFunctionWithCheckingSucceed("clickCellIcon", "OATSEOneAdapter_GridCell_ClickCellIcon", getGridId(), String.valueOf(rowIndex), String.valueOf(columnIndex));

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, getResultSummary());
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Click a link in the grid cell.
     * 
     * @param row Row index on the grid of the link.
     * @param column Column index on the grid of the link.
     */
    @Parameters(ids = { "row", "column" })
    @DialogCaption(text = "%eone.EOneGrid.clickCellLink.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.clickCellLink.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.clickCellLink.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void clickCellLink(int row, int column) throws AbstractScriptException {
        clickCellLink(row, column, false);
    }

    private void clickCellLink(int row, int column, boolean indexOrVisibleNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);
                int columnIndex = indexOrVisibleNumber ? column : convertVisibleColumnNumberToColumnIndex(column);

                executeEOneJsFunctionWithCheckingSucceed("clickCellLink", "OATSEOneAdapter_GridCell_ClickCellLink", getGridId(), String.valueOf(rowIndex), String.valueOf(columnIndex));

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, getResultSummary());
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Click the grid cell.
     * 
     * @param row Row index of the grid cell.
     * @param column Column index of the grid cell.
     * 
     * @see EOneGridCell#click()
     */
    @Parameters(ids = { "row", "column" })
    @DialogCaption(text = "%eone.EOneGrid.clickCell.DialogCaptionText")
    @InsertDialog(name = "%eone.EOneGrid.clickCell.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%eone.EOneGrid.clickCell.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void clickCell(int row, int column) throws AbstractScriptException {
        clickCell(row, column, false);
    }

    private void clickCell(int row, int column, boolean indexOrVisibleNumber) throws AbstractScriptException {
        Result result = null;
        long currTime = System.currentTimeMillis();
        AttachedData attachedData = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);
                int columnIndex = indexOrVisibleNumber ? column : convertVisibleColumnNumberToColumnIndex(column);

                executeEOneJsFunctionWithCheckingSucceed("clickCell", "OATSEOneAdapter_GridCell_ClickCell", getGridId(), String.valueOf(rowIndex), String.valueOf(columnIndex));

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - currTime, null, attachedData, getResultSummary());
            this.getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - currTime, new ScriptException(e), attachedData, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Retrieve the DOMElement which represents the grid.
     * 
     * @return The DOMElement object or null if the grid object is invalid.
     * 
     * @see EOneGrid#getGridId()
     */
    public DOMElement getDomElement() {
        // There is no checkTestObject guard here. Any failure, including a null grid id, is logged
        // and returns null.
        try {
            return executeEOneJsFunctionReturnDOMElement("OATSEOneAdapter_Grid_GetDomElement", getGridId());
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid getDomElement", ex);
            return null;
        }
    }

    /**
     * Retrieve the DOMElement which represents the attachment cell for the specified row.
     * 
     * @param row Row index of the attachment cell.
     * 
     * @return The DOMElement object or null if the grid object is invalid.
     * 
     * @see EOneGrid#clickAttachmentCell(int)
     * @see EOneGridRow#getAttachmentCellDomElement()
     */
    public DOMElement getAttachmentCellDomElement(int row) {
        return getAttachmentCellDomElement(row, false);
    }

    /**
     * There is no object check here either. A null conversion result fails on unboxing, and the
     * catch returns null.
     */
    private DOMElement getAttachmentCellDomElement(int row, boolean indexOrVisibleNumber) {
        try {
            int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);
            return executeEOneJsFunctionReturnDOMElement("OATSEOneAdapter_GridRow_GetAttachmentCellDomElement", getGridId(), String.valueOf(rowIndex));
        }
        catch (Exception ex) {
            // The log text names getCellDomElement, but this is the attachment cell lookup.
            m_logger.error("EOneGrid.getCellDomElement", ex);
            return null;
        }
    }

    /**
     * Retrieve the DOMElement which represents the grid cell.
     * 
     * @return The DOMElement object or null if the grid object is invalid.
     * 
     * @see EOneGridCell#getDomElement()
     */
    public DOMElement getCellDomElement(int row, int column) {
        return getCellDomElement(row, column, false);
    }

    private DOMElement getCellDomElement(int row, int column, boolean indexOrVisibleNumber) {
        try {
            int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);
            int columnIndex = indexOrVisibleNumber ? column : convertVisibleColumnNumberToColumnIndex(column);
            return executeEOneJsFunctionReturnDOMElement("OATSEOneAdapter_GridCell_GetCellDomElement", getGridId(), String.valueOf(rowIndex), String.valueOf(columnIndex));
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid.getCellDomElement", ex);
            return null;
        }
    }

    /**
     * Retrieve the DOMElement of the QBE (Query By Example) cell for the specified column which represents the QBE row in the grid.
     * 
     * @param column Column index of the QBE cell.
     * 
     * @return The DOMElement object or null if the grid object is invalid.
     * 
     * @see EOneGridColumn#getQBECell()
     */
    public DOMElement getQBECellDomElement(int column) {
        return getQBECellDomElement(column, false);
    }

    private DOMElement getQBECellDomElement(int column, boolean columnIndexOrVisisbleColumnNumber) {
        try {
            if (!checkTestObject()) {
                return null;
            }
            int columnIndex = columnIndexOrVisisbleColumnNumber ? column : convertVisibleColumnNumberToColumnIndex(column);
            return executeEOneJsFunctionReturnDOMElement("OATSEOneAdapter_GridColumn_GetQBECellDomElement", getGridId(), String.valueOf(columnIndex));
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid.getQBECellDomElement", ex);
            return null;
        }
    }

    /**
     * Check if the row is selected (highlighted) on the grid.
     * 
     * @param row Row index to check.
     * 
     * @return Selected (true) or not (false) or null if the grid object is invalid.
     * 
     * @see EOneGridRow#isSelected()
     */
    public Boolean isRowSelected(int row) {
        return isRowSelected(row, false);
    }

    private Boolean isRowSelected(int row, boolean rowIndexOrVisibleRowNumber) {
        try {
            if (!checkTestObject()) {
                return null;
            }
            int rowIndex = rowIndexOrVisibleRowNumber ? row : convertVisibleRowNumberToRowIndex(row);
            return executeEOneJsFunctionReturnBoolean("OATSEOneAdapter_GridRow_IsRowSelected", getGridId(), String.valueOf(rowIndex));
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid.isRowSelected :", ex);
            return null;
        }
    }

    /**
     * Check if the QBE (Query By Example) cell for the specified column is editable and contains a text-field in the grid.
     * 
     * @param column Column index of the QBE cell for check.
     * 
     * @return Editable (true) or not (false) or null if the grid object is invalid.
     * 
     * @see EOneGridColumn#getQBECell()
     * @see EOneGridQBECell#isEnabled()
     */
    public Boolean isQBECellEnabled(int column) {
        return isQBECellEnabled(column, false);
    }

    /**
     * Despite its name, the flag means the same as elsewhere: true means the column is already an
     * actual index.
     */
    private Boolean isQBECellEnabled(int column, boolean includingHiddenColumns) {
        try {
            if (!checkTestObject()) {
                return null;
            }
            int columnIndex = includingHiddenColumns ? column : convertVisibleColumnNumberToColumnIndex(column);
            return executeEOneJsFunctionReturnBoolean("OATSEOneAdapter_GridColumn_IsQBECellEnabled", getGridId(), String.valueOf(columnIndex));
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid.isQBECellEnabled :", ex);
            return null;
        }
    }

    /**
     * Check if the grid cell contains a text-field and is editable.
     * 
     * @param row Row index of the grid cell to check.
     * @param column Column index of the grid cell to check.
     * 
     * @return Editable (true) or not (false) or null if the grid object is invalid.
     * 
     * @see EOneGridCell#isTextFieldEnabled()
     */
    public Boolean isCellTextFieldEnabled(int row, int column) {
        return isCellTextFieldEnabled(row, column, false);
    }

    private Boolean isCellTextFieldEnabled(int row, int column, boolean indexOrVisibleNumber) {
        try {
            if (!checkTestObject()) {
                return null;
            }
            int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);
            int columnIndex = indexOrVisibleNumber ? column : convertVisibleColumnNumberToColumnIndex(column);
            return executeEOneJsFunctionReturnBoolean("OATSEOneAdapter_GridCell_IsCellTextFieldEnabled", getGridId(), String.valueOf(rowIndex), String.valueOf(columnIndex));
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid.isCellTextFieldEnabled :", ex);
            return null;
        }
    }

    /**
     * Check if the grid cell contains a checkbox and is editable.
     * 
     * @param row Row index of the grid cell to check.
     * @param column Column index of the grid cell to check.
     * 
     * @return Editable (true) or not (false) or null if the grid object is invalid.
     * 
     * @see EOneGridCell#isCheckBoxEnabled()
     */
    public Boolean isCellCheckBoxEnabled(int row, int column) {
        return isCellCheckBoxEnabled(row, column, false);
    }

    private Boolean isCellCheckBoxEnabled(int row, int column, boolean indexOrVisibleNumber) {
        try {
            if (!checkTestObject()) {
                return null;
            }
            int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);
            int columnIndex = indexOrVisibleNumber ? column : convertVisibleColumnNumberToColumnIndex(column);
            return executeEOneJsFunctionReturnBoolean("OATSEOneAdapter_GridCell_IsCellCheckBoxEnabled", getGridId(), String.valueOf(rowIndex), String.valueOf(columnIndex));
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid.isCellCheckBoxEnabled :", ex);
            return null;
        }
    }

    /**
     * Check if the grid cell contains a combobox and is editable.
     * 
     * @param row Row index of the grid cell to check.
     * @param column Column index of the grid cell to check.
     * 
     * @return Editable (true) or not (false) or null if the grid object is invalid.
     * 
     * @see EOneGridCell#isComboboxEnabled()
     */
    public Boolean isCellComboboxEnabled(int row, int column) {
        return isCellComboboxEnabled(row, column, false);
    }

    private Boolean isCellComboboxEnabled(int row, int column, boolean indexOrVisibleNumber) {
        try {
            if (!checkTestObject()) {
                return null;
            }
            int rowIndex = indexOrVisibleNumber ? row : convertVisibleRowNumberToRowIndex(row);
            int columnIndex = indexOrVisibleNumber ? column : convertVisibleColumnNumberToColumnIndex(column);
            return executeEOneJsFunctionReturnBoolean("OATSEOneAdapter_GridCell_IsCellComboboxEnabled", getGridId(), String.valueOf(rowIndex), String.valueOf(columnIndex));
        }
        catch (Exception ex) {
            m_logger.error("EOneGrid.isCellComboboxEnabled :", ex);
            return null;
        }
    }

    /**
     * Retrieve a cell by row index and column index.
     * 
     * @param row Row index of the cell.
     * @param column Column index of the cell.
     * 
     * @return EOneGridCell represented cell object.
     */
    public EOneGridCell cell(int row, int column) throws AbstractScriptException {
        // Row and column are visible numbers. They are converted to actual indexes once, when the
        // cell is built, and are not looked up again later.
        return new EOneGridCell(row, column);
    }

    /**
     * Retrieve a cell by row index and column label.
     * 
     * @param row Row index of the cell.
     * @param columnLabel Column label to match for the cell.
     * 
     * <br>The first occurrence of the column will be used if this column label match many columns.
     *             
     * @return EOneGridCell represented cell object.
     */
    public EOneGridCell cell(int row, String columnLabel) throws AbstractScriptException {
        // Uses the first column whose label matches exactly. With no match, get(0) on the empty
        // list throws. If the lookup returned null, the call fails as well.
        return new EOneGridCell(row, columnLabel);
    }

    /**
     * When includingHiddenCells is true, row and column are actual indexes. The visible numbers
     * are then looked up for the getters.
     */
    public EOneGridCell cell(int row, int column, boolean includingHiddenCells) throws AbstractScriptException {
        return new EOneGridCell(row, column, includingHiddenCells);
    }

    /**
     * Retrieve a cell by row index and column label.
     * 
     * @param row Row index of the cell.
     * @param columnLabel Column label string value to match for the cell.
     * @param columnLabelOperator Operator to check if columnLabel matches the column label.
     * 
     * <br>The first occurrence of the column will be used if this column label match many columns.
     *              
     * @return EOneGridCell represented cell object.
     */
    public EOneGridCell cell(int row, String columnLabel, TestOperator columnLabelOperator) throws AbstractScriptException {
        return new EOneGridCell(row, columnLabel, columnLabelOperator);
    }

    /**
     * Retrieve a column by column index.
     * 
     * @param column Column index of the column.
     * 
     * @return EOneGridColumn represented column object.
     */
    public EOneGridColumn column(int column) throws AbstractScriptException {
        // The column is a visible number, converted once at construction.
        return new EOneGridColumn(column);
    }

    /**
     * Retrieve a column by the column label.
     * 
     * @param columnLabel Column label string value to match for the column.
     * 
     * <br>The first occurrence of the column will be used if this column label match many columns.
     *             
     * @return EOneGridColumn represented column object.
     */
    public EOneGridColumn column(String columnLabel) throws AbstractScriptException {
        // Takes the first exact label match. An empty match list makes get(0) throw.
        return new EOneGridColumn(columnLabel);
    }

    public EOneGridColumn column(int column, boolean includingHiddenColumns) throws AbstractScriptException {
        return new EOneGridColumn(column, includingHiddenColumns);
    }

    /**
     * Retrieve a column by the column label.
     * 
     * @param columnLabel Column label string value to match for the column.
     * @param operator Operator to check if columnLabel matches the column label.
     * 
     * <br>The first occurrence of the column will be used if this column label match many columns.
     *             
     * @return EOneGridColumn represented column object.
     */
    public EOneGridColumn column(String columnLabel, TestOperator operator) throws AbstractScriptException {
        return new EOneGridColumn(columnLabel, operator);
    }

    /**
     * Retrieve a row by the row index.
     * 
     * @param row Row index of the row.
     * 
     * @return EOneGridRow represented row object.
     */
    public EOneGridRow row(int row) throws AbstractScriptException {
        // The row is a visible number, converted once at construction. A later change to which
        // rows are visible is not reflected in the object.
        return new EOneGridRow(row);
    }

    public EOneGridRow row(int row, boolean includingHiddenRows) throws AbstractScriptException {
        return new EOneGridRow(row, includingHiddenRows);
    }

    /**
     * Retrieve a QBE (Query By Example) cell by the column index.
     * 
     * @param column Column index of the cell.
     * 
     * @return EOneGridQBECell represented QBE (Query By Example) cell object.
     * 
     * @see EOneGridColumn#getQBECell()
     */
    public EOneGridQBECell qbeCell(int column) throws AbstractScriptException {
        // The column is a visible number, converted once at construction.
        return new EOneGridQBECell(column);
    }

    /**
     * Retrieve a QBE (Query By Example) cell by the column label string value.
     * 
     * @param columnLabel Column Label string value.
     * 
     * <br>The first occurrence of the column will be used if this column label match many columns.
     * 
     * @return EOneGridQBECell represented QBE (Query By Example) cell object.
     * 
     * @see EOneGridColumn#getQBECell()
     */
    public EOneGridQBECell qbeCell(String columnLabel) throws AbstractScriptException {
        return new EOneGridQBECell(columnLabel);
    }

    public EOneGridQBECell qbeCell(int columnIndex, boolean includingHiddenColumns) throws AbstractScriptException {
        return new EOneGridQBECell(columnIndex, includingHiddenColumns);
    }

    /**
     * Retrieve a QBE (Query By Example) cell object by the column label.
     * 
     * @param columnLabel Column label string value to match for the cell.
     * @param operator Operator to check if columnLabel matches the column label.
     * 
     * <br>The first occurrence of the column will be used if this column label match many columns.
     *             
     * @return EOneGridQBECell represented QBE (Query By Example) cell object.
     */
    public EOneGridQBECell qbeCell(String columnLabel, TestOperator operator) throws AbstractScriptException {
        return new EOneGridQBECell(columnLabel, operator);
    }

    // Builds "ClassName.methodName" from the method that called this one
    private String getResultSummary() {
        // Index 2 of the stack trace is the caller: 0 is getStackTrace itself, 1 is this method, 2
        // is the method that called it. The summary is only right when an action method calls this
        // directly. Wrapping the call in another helper would shift the frame and report the
        // helper's name instead. Example: a call from the private clickCell overload yields
        // "EOneGrid.clickCell".
        return new StringBuilder(String.valueOf(this.getClass().getSimpleName())).append(".").append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString();
    }

    @Override
    public boolean checkTestObject() throws AbstractScriptException {
        // This only delegates to the superclass check. The inner classes and helpers call it on
        // every operation.
        return super.checkTestObject();
    }

    /**
     * EOneGridQBECell represents a QBE (Query By Example) cell inside of the grid.
     */
    public class EOneGridQBECell {
        private EOneGrid m_grid = null;
        /**
         * The -100000 starting values are replaced in every constructor path. They are never read
         * by the shown methods.
         */
        private int m_columnIndex = -100000;
        private Integer m_visibleColumnIndex = -100000;

        public EOneGridQBECell(int column) throws AbstractScriptException {
            this(column, false);
        }

        public EOneGridQBECell(int column, boolean includingHiddenColumns) throws AbstractScriptException {
            // Both numbering schemes are resolved at construction. The actual index is used for
            // every later grid call, and the visible number only for getColumn.
            if (!includingHiddenColumns) {
                m_visibleColumnIndex = column;
                // A null result from the conversion cannot be stored in the int field.
                // Construction then throws instead of producing an object with a null index.
                m_columnIndex = convertVisibleColumnNumberToColumnIndex(column);
            }
            else {
                m_visibleColumnIndex = convertColumnIndexToVisibleColumnNumber(column);
                m_columnIndex = column;
            }

            // Keeps the enclosing grid so the later calls use its private index-based overloads.
            m_grid = EOneGrid.this;
        }

        /**
         * Retrieves the column object of this QBE cell.
         * 
         * @return The object for the column.
         */
        public EOneGridColumn getColumnObject() throws AbstractScriptException {
            // The column object is built from the stored actual index, with the flag set to true,
            // so no visible-number conversion is repeated.
            return new EOneGridColumn(m_columnIndex, true);
        }

        /**
         * Retrieves the column index (not including hidden columns) of this QBE cell.
         * 
         * @return The column index.
         */
        public Integer getColumn() {
            return m_visibleColumnIndex;
        }

        public EOneGridQBECell(String columnLabel) throws AbstractScriptException {
            // Resolves the label to the first matching actual index. That index is then passed on
            // as an actual index, with the flag set to true.
            this(EOneGrid.this.getColumnsByLabel(columnLabel).get(0), true);
        }

        public EOneGridQBECell(String columnLabel, TestOperator operator) throws AbstractScriptException {
            this(EOneGrid.this.getColumnsByLabel(columnLabel, operator).get(0), true);
        }

        /**
         * Fill in the QBE (Query By Example) value in the QBE cell.
         * 
         * @param value String value to be filled in the QBE cell.
         * 
         * @see EOneGrid#setQBEValue(int, String)
         */
        public void setValue(String value) throws AbstractScriptException {
            // Passes true because m_columnIndex already holds an actual index. Passing false would
            // convert it a second time.
            m_grid.setQBEValue(m_columnIndex, value, true);
        }

        /**
         * Retrieves the QBE (Query By Example) string value in the QBE cell.
         * 
         * @return The QBE string value.
         */
        public String getValue() {
            return m_grid.getQBEValue(m_columnIndex, true);
        }

        /**
         * Launch the Visual Assist window in the QBE cell.
         * 
         * @see EOneGrid#launchQBEVisualAssist(int)
         */
        public void launchVisualAssist() throws AbstractScriptException {
            m_grid.launchQBEVisualAssist(m_columnIndex, true);
        }

        /**
         * Check if the QBE (Query By Example) cell is editable and contains a text-field in the grid.
         * 
         * @return Whether editable (true), or not (false), or null if the grid object is invalid.
         * 
         * @see EOneGrid#isQBECellEnabled(int)
         */
        public Boolean isEnabled() {
            return m_grid.isQBECellEnabled(m_columnIndex, true);
        }

        /**
         * Retrieve the DOMElement of the QBE cell which represents the QBE row in the grid.
         * 
         * @return The DOMElement object or null if the QBE cell object is invalid.
         * 
         * @see EOneGrid#getQBECellDomElement(int)
         */
        public DOMElement getDomElement() {
            return m_grid.getQBECellDomElement(m_columnIndex, true);
        }
    }

    /**
     * EOneGridCell represents a cell inside of the grid.
     */
    public class EOneGridCell {
        private EOneGrid m_grid = null;
        private int m_rowIndex = -100000;
        private int m_columnIndex = -100000;
        private Integer m_visibleRowIndex = -100000;
        private int m_visibleColumnIndex = -100000;

        public EOneGridCell(int row, int column) throws AbstractScriptException {
            this(row, column, false);
        }

        public EOneGridCell(int row, String columnLabel) throws AbstractScriptException {
            // The matched value is an actual column index, so the visible row number is converted
            // here and both actual indexes are passed with the flag true.
            this(convertVisibleRowNumberToRowIndex(row), EOneGrid.this.getColumnsByLabel(columnLabel).get(0), true);
        }

        public EOneGridCell(int row, String columnLabel, TestOperator columnLabelOperator) throws AbstractScriptException {
            this(convertVisibleRowNumberToRowIndex(row), EOneGrid.this.getColumnsByLabel(columnLabel, columnLabelOperator).get(0), true);
        }

        /**
         * When includingHiddenCells is false, the arguments are visible numbers and both actual
         * indexes are looked up. When it is true, they are actual indexes and both visible numbers
         * are looked up. Each path makes two adapter calls.
         */
        public EOneGridCell(int rowIndex, int columnIndex, boolean includingHiddenCells) throws AbstractScriptException {
            if (!includingHiddenCells) {
                m_visibleRowIndex = rowIndex;
                m_visibleColumnIndex = columnIndex;
                // Assigning into the int field unboxes the conversion result. A null result throws
                // here and no cell is created.
                m_rowIndex = convertVisibleRowNumberToRowIndex(rowIndex);
                m_columnIndex = convertVisibleColumnNumberToColumnIndex(columnIndex);
            }
            else {
                m_visibleRowIndex = convertRowIndexToVisibleRowNumber(rowIndex);
                m_visibleColumnIndex = convertColumnIndexToVisibleColumnNumber(columnIndex);
                m_rowIndex = rowIndex;
                m_columnIndex = columnIndex;
            }

            m_grid = EOneGrid.this;
        }

        /**
         * Retrieves the column object of this cell.
         * 
         * @return The object for the column.
         */
        public EOneGridColumn getColumnObject() throws AbstractScriptException {
            return new EOneGridColumn(m_columnIndex, true);
        }

        /**
         * Retrieves the row object for the row of this cell.
         * 
         * @return The object for the row.
         */
        public EOneGridRow getRowObject() throws AbstractScriptException {
            return new EOneGridRow(m_rowIndex, true);
        }

        /**
         * Retrieves the column index (not including hidden columns) of this cell.
         * 
         * @return The column index.
         */
        public Integer getColumn() {
            return m_visibleColumnIndex;
        }

        /**
         * Retrieves the row index (not including hidden rows) of this cell.
         * 
         * @return The row index.
         */
        public Integer getRow() {
            return m_visibleRowIndex;
        }

        /**
         * Fill in the value which is a string in the cell's text-field.
         * 
         * @param value String value to be filled in the cell's text-field.
         * 
         * @see EOneGrid#setCellTextFieldValue(int, int, String)
         */
        public void setTextFieldValue(String value) throws AbstractScriptException {
            // Every operation on the cell passes the stored actual indexes with the flag true, so
            // no conversion is repeated after construction.
            m_grid.setCellTextFieldValue(m_rowIndex, m_columnIndex, value, true);
        }

        /**
         * Click the cell.
         * 
         * @see EOneGrid#clickCell(int, int)
         */
        public void click() throws AbstractScriptException {
            m_grid.clickCell(m_rowIndex, m_columnIndex, true);
        }

        /**
         * Launch Visual Assist window in the cell.
         * 
         * @see EOneGrid#launchCellVisualAssist(int, int)
         */
        public void launchVisualAssist() throws AbstractScriptException {
            m_grid.launchCellVisualAssist(m_rowIndex, m_columnIndex, true);
        }

        /**
         * Check or uncheck the checkbox in the cell.
         * 
         * @param checked Check (true) or uncheck (false) the checkbox.
         * 
         * @see EOneGrid#setCellCheckBox(int, int, boolean)
         */
        public void check(boolean checked) throws AbstractScriptException {
            m_grid.setCellCheckBox(m_rowIndex, m_columnIndex, checked, true);
        }

        /**
         * Retrieve the DOMElement which represents the cell.
         * 
         * @return The DOMElement object or null if the cell object is invalid.
         * 
         * @see EOneGrid#getCellDomElement(int, int)
         */
        public DOMElement getDomElement() {
            return m_grid.getCellDomElement(m_rowIndex, m_columnIndex, true);
        }

        /**
         * Retrieves the string value in the cell.
         * 
         * @return The string value in the cell.
         */
        public String getValue() {
            return m_grid.getCellValue(m_rowIndex, m_columnIndex, true);
        }

        /**
         * Check if the cell contains a text-field and is editable.
         * 
         * @return Whether it's editable (true) or not (false), or null if the cell object is invalid.
         */
        public Boolean isTextFieldEnabled() {
            return m_grid.isCellTextFieldEnabled(m_rowIndex, m_columnIndex, true);
        }

        /**
         * Check if the cell contains a checkbox and is editable.
         * 
         * @return Whether it's editable (true) or not (false), or null if the cell object is invalid.
         */
        public Boolean isCheckBoxEnabled() {
            return m_grid.isCellCheckBoxEnabled(m_rowIndex, m_columnIndex, true);
        }

        /**
         * Check if the cell contains a combobox and is editable.
         * 
         * @return Whether it's editable (true) or not (false), or null if the cell object is invalid.
         */
        public Boolean isComboboxEnabled() {
            return m_grid.isCellComboboxEnabled(m_rowIndex, m_columnIndex, true);
        }

        /**
         * Select a cell option by entering the text in the cell.
         * 
         * @param text The text which will be entered.
         * 
         * @see EOneGrid#selectComboboxCellByText(int, int, String)
         */
        public void selectComboboxByText(String text) throws AbstractScriptException {
            m_grid.selectComboboxCellByText(m_rowIndex, m_columnIndex, text, true);
        }

        /**
         * Select a cell combobox option with index.
         * 
         * @param optionIndex The index of the option which will be selected.
         * 
         * @see EOneGrid#selectComboboxCellByIndex(int, int, int)
         */
        public void selectComboboxByIndex(int optionIndex) throws AbstractScriptException {
            m_grid.selectComboboxCellByIndex(m_rowIndex, m_columnIndex, optionIndex, true);
        }

        /**
         * Set the focus on this cell.
         * 
         * @see EOneGrid#setFocusOnCell(int, int)
         */
        public void setFocus() throws AbstractScriptException {
            m_grid.setFocusOnCell(m_rowIndex, m_columnIndex, true);
        }
    }

    /**
     * EOneGridRow represents a row inside of the grid.
     */
    public class EOneGridRow {
        private EOneGrid m_grid = null;
        private int m_rowIndex = -100000;
        private Integer m_visibleRowIndex = -100000;

        public EOneGridRow(int row) throws AbstractScriptException {
            this(row, false);
        }

        /**
         * When includingHiddenRows is false, the row is a visible number and its actual index is
         * looked up. When it is true, the row is an actual index and its visible number is looked
         * up.
         */
        public EOneGridRow(int row, boolean includingHiddenRows) throws AbstractScriptException {
            if (!includingHiddenRows) {
                m_visibleRowIndex = row;
                m_rowIndex = convertVisibleRowNumberToRowIndex(row);
            }
            else {
                m_visibleRowIndex = convertRowIndexToVisibleRowNumber(row);
                m_rowIndex = row;
            }

            m_grid = EOneGrid.this;
        }

        /**
         * Retrieves the actual grid row index.
         * 
         * @return The row index.
         */
        public int getActualRowIndex() {
            // The index used for all grid calls. It can differ from getRowNumber when rows before
            // this one are hidden.
            return m_rowIndex;
        }

        /**
         * Retrieves the row index (not including hidden rows) of this row.
         * 
         * @return The row index.
         */
        public Integer getRowNumber() {
            return m_visibleRowIndex;
        }

        /**
         * Select the row in the grid.
         * 
         * @see EOneGrid#selectRow(int)
         */
        public void select() throws AbstractScriptException {
            m_grid.selectRow(m_rowIndex, true);
        }

        /**
         * Deselect the row in the grid.
         * 
         * @see EOneGrid#deselectRow(int)
         */
        public void deselect() throws AbstractScriptException {
            m_grid.deselectRow(m_rowIndex, true);
        }

        /**
         * Click the attachment cell on the the row.
         * 
         * @see EOneGrid#clickAttachmentCell(int)
         */
        public void clickAttachmentCell() throws AbstractScriptException {
            m_grid.clickAttachmentCell(m_rowIndex, true);
        }

        /**
         * Check if the row is selected (highlighted) on the grid.
         * 
         * @return Selected (true) or not (false), or null if the row object is invalid.
         * 
         * @see EOneGrid#isRowSelected(int)
         */
        public Boolean isSelected() {
            return m_grid.isRowSelected(m_rowIndex, true);
        }

        /**
         * Check if the row is visible.
         * 
         * @return Visible (true) or not (false), or null if the row object is invalid.
         */
        public Boolean isVisible() {
            // Uses the actual index, so the answer depends on the row's current state, not on the
            // state when the object was built.
            return m_grid.isRowVisible(m_rowIndex);
        }

        /**
         * Expand the tree node of the row.
         * 
         * @see EOneGrid#expandTreeNode(int)
         */
        public void expandTreeNode() throws AbstractScriptException {
            m_grid.expandTreeNode(m_rowIndex, true);
        }

        /**
         * Collapse the tree node of the row.
         * 
         * @see EOneGrid#collapseTreeNode(int)
         */
        public void collapseTreeNode() throws AbstractScriptException {
            m_grid.collapseTreeNode(m_rowIndex, true);
        }

        /**
         * Retrieve the DOMElement which represents the attachment cell for the row.
         * 
         * @return The DOMElement object or null if the row object is invalid.
         * 
         * @see EOneGrid#getAttachmentCellDomElement(int)
         */
        public DOMElement getAttachmentCellDomElement() {
            return m_grid.getAttachmentCellDomElement(m_rowIndex, true);
        }
    }

    /**
     * EOneGridColumn represents a column inside of the grid.
     */
    public class EOneGridColumn {
        private EOneGrid m_grid = null;
        private int m_columnIndex = -100000;
        private Integer m_visibleColumnIndex = -100000;

        public EOneGridColumn(int column) throws AbstractScriptException {
            this(column, false);
        }

        public EOneGridColumn(String columnLabel) throws AbstractScriptException {
            // The first label match, an actual index, is passed on as an actual index with the
            // flag set to true.
            this(EOneGrid.this.getColumnsByLabel(columnLabel).get(0), true);
        }

        public EOneGridColumn(String columnLabel, TestOperator operator) throws AbstractScriptException {
            this(EOneGrid.this.getColumnsByLabel(columnLabel, operator).get(0), true);
        }

        /**
         * When includingHiddenColumns is false, the argument is a visible number and the actual
         * index is looked up. When it is true, it is an actual index and the visible number is
         * looked up.
         */
        public EOneGridColumn(int columnIndex, boolean includingHiddenColumns) throws AbstractScriptException {
            if (!includingHiddenColumns) {
                m_visibleColumnIndex = columnIndex;
                m_columnIndex = convertVisibleColumnNumberToColumnIndex(columnIndex);
            }
            else {
                m_visibleColumnIndex = convertColumnIndexToVisibleColumnNumber(columnIndex);
                m_columnIndex = columnIndex;
            }

            m_grid = EOneGrid.this;
        }

        /**
         * Retrieves the grid column index (not including hidden columns) of this column.
         * 
         * @return The column index.
         */
        public Integer getColumnNumber() {
            return m_visibleColumnIndex;
        }

        public int getActualColumnIndex() {
            return m_columnIndex;
        }

        /**
         * Retrieves the QBE cell object of the column.
         * 
         * @return The QBE cell object.
         * 
         * @see EOneGrid#qbeCell(int)
         */
        public EOneGridQBECell getQBECell() {
            try {
                // Construction failures are logged and give null here, instead of the exception
                // the QBE cell constructor would throw.
                return new EOneGridQBECell(m_columnIndex, true);
            }
            catch (Exception ex) {
                m_logger.error("EOneGridColumn getQBECell :", ex);
                return null;
            }
        }

        /**
         * Retrieves the label string value for this column.
         * 
         * @return The label string value.
         */
        public String getLabel() {
            return m_grid.getColumnLabel(m_columnIndex, true);
        }

        /**
         * Search rows in this column with the specified value.
         * 
         * @param cellValue String value to match the value of the cell.
         * 
         * @return The list of rows matched the search criteria.
         */
        public List<Integer> getRowsByCellValue(String cellValue) {
            // The row search starts from the stored actual column index, so the flag is true and
            // no conversion is made.
            return m_grid.getRowsByCellValue(m_columnIndex, cellValue, TestOperator.StringExact, true);
        }

        /**
         * Search rows in this column with the specified value and operator.
         * 
         * @param cellValue String value to match the value of the cell.
         * @param operator Operator used for the search.
         * 
         * @return The list of rows matched the search criteria.
         */
        public List<Integer> getRowsByCellValue(String cellValue, TestOperator operator) {
            return m_grid.getRowsByCellValue(m_columnIndex, cellValue, operator, true);
        }

        /**
         * Check if the column is visible.
         * 
         * @return Visible (true) or not (false), or null if the column object is invalid.
         */
        public Boolean isVisible() {
            return m_grid.isColumnVisible(m_columnIndex);
        }
    }
}
