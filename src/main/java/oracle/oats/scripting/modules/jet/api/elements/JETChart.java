package oracle.oats.scripting.modules.jet.api.elements;

import java.util.List;
import java.util.Map;

import oracle.oats.scripting.models.expressions.Literal;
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
import oracle.oats.scripting.modules.jet.modelElements.step.JETChartHideByNamesElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MultiArgsAction;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedCustomMultiArgsElement;

import org.apache.log4j.Logger;

/**
 * The class represents a JET chart UI Object providing chart functions for OpenScript usage.
 */
@UIObjectName(name = "%jet.chart.uiObjectName")
public class JETChart extends BaseJETComponent {
    private static final Logger m_logger = Logger.getLogger(JETChart.class.getName());

    private static final String OBJECT_CLASS = "JETChart";
    private static final String METHOD_NAME_HIDESERIESBYNAMES = "hideSeriesByNames";
    private static final String METHOD_NAME_SELECTDATAITEM = "selectDataItem";
    private static final String PARAMETER_NAME_SERIES_INDEX = "seriesIndex";
    private static final String PARAMETER_NAME_GROUP_INDEX = "groupIndex";

    public JETChart(IBrowserHelperService webDOMService,
            DOMNode node,
            String path,
            Integer recId) {
        super(webDOMService, node, path, recId);
    }

    public JETChart() {
    }

    @Override
    protected Map<String, String> _getAttributes() throws Exception {
        // The base attributes are collected first and then extended with title and chartType. Each
        // of these two values costs a separate script call into the page.
        Map<String, String> attributes = super.getAttributes();
        attributes.put("title", getTitle());
        attributes.put("chartType", getChartType());

        return attributes;
    }

    @Override
    protected DOMAction createJETAction(DOMAction action) {
        DOMAction customAction = null;
        String actionType = action.getType();
        if (actionType != null) {
            // Recorded custom event types carry a "Custom_" prefix, which is stripped before
            // matching, so "Custom_ojoptionchange" becomes "ojoptionchange".
            if (actionType.startsWith("Custom_")) {
                actionType = actionType.substring("Custom_".length());

                try {
                    if ("ojoptionchange".equalsIgnoreCase(actionType)) {
                        // Custom attribute 0 holds the changed option name. For "select",
                        // attributes 1 and 2 hold the series and group index; for
                        // "hiddenCategories", every attribute from 1 on is a series name.
                        String methodName = getCustomAttribute(0);
                        if ("select".equalsIgnoreCase(methodName)) {
                            customAction = new DOMAction();
                            customAction.setType(METHOD_NAME_SELECTDATAITEM);
                            // The action is marked non-cacheable because each recorded step
                            // carries its own arguments.
                            customAction.setCanCache(false);
                            // handleDOMAction runs before the parameters are added. The series and
                            // group indexes are then attached under the same ids that the
                            // @Parameters annotation of selectDataItem declares.
                            handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SELECTDATAITEM);
                            String sIndex = getCustomAttribute(1);
                            String gIndex = getCustomAttribute(2);
                            // Both indexes stay as the recorded strings. An index that is missing
                            // makes getCustomAttribute throw, and the catch below gives null.
                            customAction.addParameter(PARAMETER_NAME_SERIES_INDEX, sIndex);
                            customAction.addParameter(PARAMETER_NAME_GROUP_INDEX, gIndex);
                        }
                        else if ("hiddenCategories".equalsIgnoreCase(methodName)) {
                            // This branch uses a MultiArgsAction so that any number of hidden
                            // names can be attached as varargs. It is replayed through the
                            // hideSeriesByNames step element.
                            customAction = new MultiArgsAction();
                            customAction.setCustomStepModelElementType(JETChartHideByNamesElement.ELEMENT_TYPE);
                            customAction.setCustomRecordedModelElementType(RecordedCustomMultiArgsElement.ELEMENT_TYPE);
                            // The stripped type "ojoptionchange" is kept as the action type here,
                            // while the select branch uses the method name instead.
                            customAction.setType(actionType);
                            customAction.setCanCache(false);

                            handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_HIDESERIESBYNAMES);

                            // Index 0 is the option name, so with three attributes the names are
                            // at 1 and 2. With one attribute, no varargs are added, but the action
                            // built so far is still returned at the end of the method.
                            int numberOfIds = getCustomAttributes().size();
                            if (numberOfIds > 1) {
                                for (int i = 1; i < numberOfIds; i++) {
                                    String value = getCustomAttribute(i);
                                    ((MultiArgsAction) customAction).addVararg(new Literal(value));
                                }
                                return customAction;
                            }
                        }
                    }
                }
                catch (Exception ex) {
                    m_logger.error("JETChart: createJETAction failed.", ex);
                    customAction = null;
                }
            }
        }
        // The result is null when the type is null, has no "Custom_" prefix, or names an event or
        // option other than the two handled above.
        return customAction;
    }

    /**
     * Returns a number count for groups.
     * 
     * @return an integer value to represent groups number.
     * @throws Exception
     */
    public int getGroupCount() throws Exception {
        String ret = null;
        // Only the first element of the returned list is used. Integer.parseInt throws
        // NumberFormatException if that text is not a plain integer, and the list call fails if
        // the list is empty.
        ret = executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.Chart.getGroupCount", getTag(), getIndex(), getType()).get(0);
        return Integer.parseInt(ret);
    }

    /**
     * Returns the number of series.
     * 
     * @return integer value, the number of series.
     * @throws Exception
     */
    public int getSeriesCount() throws Exception {
        String ret = null;
        ret = executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.Chart.getSeriesCount", getTag(), getIndex(), getType()).get(0);
        return Integer.parseInt(ret);
    }

    /**
     * Returns the current group information.
     * 
     * @return a list of group names.
     * @throws Exception
     */
    public List<String> getGroups() throws Exception {
        return executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.Chart.getGroups", getTag(), getIndex(), getType());
    }

    /**
     * Returns a list of names of the series.
     * 
     * @return a list of series names.
     * @throws Exception
     */
    public List<String> getSeriesNames() throws Exception {
        return executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.Chart.getSeriesNames", getTag(), getIndex(), getType());
    }

    /**
     * Returns a group name by the group index.
     * 
     * @param groupIndex
     *            - the index of group.
     * @return String, name of group.
     * @throws Exception
     */
    public String getGroup(int groupIndex) throws Exception {
        // The index is sent as decimal text. An index that is out of range is handled on the page
        // side, and the first list element is returned as is.
        String ret = executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.Chart.getGroup", getTag(), getIndex(), getType(), Integer
                .toString(groupIndex)).get(0);
        return ret;
    }

    /**
     * Returns the chart type.
     * 
     * @return String, chart type.
     * @throws Exception
     */
    public String getChartType() throws Exception {
        String ret = executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.Chart.getType", getTag(), getIndex(), getType()).get(0);
        return ret;
    }

    /**
     * Returns the name of the series with a specified index.
     * 
     * @param seriesIndex
     *            - the index of series.
     * @return String, name of the series.
     * @throws Exception
     */
    public String getSeries(int seriesIndex) throws Exception {
        String ret = executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.Chart.getSeries", getTag(), getIndex(), getType(), Integer
                .toString(seriesIndex)).get(0);
        return ret;
    }

    /**
     * Returns the title string.
     * 
     * @return the title string.
     * @throws Exception
     */
    public String getTitle() throws Exception {
        String ret = executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.Chart.getTitle", getTag(), getIndex(), getType()).get(0);
        return ret;
    }

    /**
     * Returns a data item by specifying its series and group indexes.
     * 
     * @param seriesIndex
     *            - the index of series.
     * @param groupIndex
     *            - the index of group.
     * @return ChartDataItem, to represent a data item.
     * @throws Exception
     */
    public ChartDataItem getDataItem(int seriesIndex, int groupIndex) throws Exception {
        // The chart type is fetched with its own script call before the data item is loaded. The
        // comparison is exact and case-sensitive, so only "stock" and "funnel" get the extended
        // item classes.
        String chartType = getChartType();
        if ("stock".equals(chartType)) {
            return new StockChartDataItem(seriesIndex, groupIndex);
        }
        else if ("funnel".equals(chartType)) {
            return new FunnelChartDataItem(seriesIndex, groupIndex);
        }
        else {
            // Every other chart type gets the plain item. The two trailing arguments are ignored
            // by that constructor.
            return new ChartDataItem(seriesIndex, groupIndex, null, null);
        }
    }

    /**
     * Returns the legend object.
     * 
     * @return ChartLegend, the legend of Chart.
     * @throws Exception
     */
    public ChartLegend getLegend() throws Exception {
        JSObject ret = null;
        ret = executeJETJsFunctionWhenReadyReturnJSObject("OATS.OpenScript.JETExtension.Chart.getLegend", getTag(), getIndex(), getType());
        // A null script result yields a null legend. The axis getters below, by contrast, always
        // return an object.
        if (ret != null) {
            return new ChartLegend(ret);
        }

        return null;
    }

    /**
     * Returns the data item values for the X, y and y2 axis.
     * 
     * @param x
     *            - double, the x value to get chart item.
     * @param y
     *            - double, the y value to get chart item.
     * @return ChartValue, it contains values of X, y and y2 which is find out by x and y.
     * @throws Exception
     */
    public ChartValue getValuesAt(double x, double y) throws Exception {
        String res = null;
        // Both coordinates are sent as Double.toString text, for example 12.5 becomes "12.5".
        res = executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.Chart.getValuesAt", getTag(), getIndex(), getType(), Double
                .toString(x), Double.toString(y)).get(0);

        // The reply is one bracketed list of three entries in x, y, y2 order. For example, "[1.5,
        // null, 3]" becomes x=1.5, y=null, y2=3.0.
        Double[] ret = new Double[3];
        // strip the surrounding brackets of the returned list
        res = res.substring(1, res.length() - 1);
        // Fewer than three comma-separated entries cause an ArrayIndexOutOfBoundsException. A
        // non-numeric entry other than "null" causes a NumberFormatException.
        String[] resList = res.split(",");
        for (int i = 0; i < 3; i++) {
            // Double.parseDouble ignores the space left after each comma, so only the "null" test
            // needs the explicit trim.
            ret[i] = resList[i].trim().equals("null") ? null : Double.valueOf(Double.parseDouble(resList[i]));
        }
        return new ChartValue(ret[0], ret[1], ret[2]);
    }

    /**
     * Returns the properties of the Chart X axis.
     * 
     * @return ChartAxis, properties of the Chart X axis.
     * @throws Exception
     */
    public ChartAxis getXAxis() throws Exception {
        JSObject ret = null;
        ret = executeJETJsFunctionWhenReadyReturnJSObject("OATS.OpenScript.JETExtension.Chart.getXAxis", getTag(), getIndex(), getType());

        // A null or JS-null result still produces a ChartAxis, whose bounds, title and preferred
        // sizes are then all null.
        return new ChartAxis(ret);
    }

    /**
     * Returns the properties of the Chart Y2 (right) axis.
     * 
     * @return ChartAxis, properties of the Chart Y2 (right) axis.
     * @throws Exception
     */
    public ChartAxis getY2Axis() throws Exception {
        JSObject ret = null;
        ret = executeJETJsFunctionWhenReadyReturnJSObject("OATS.OpenScript.JETExtension.Chart.getY2Axis", getTag(), getIndex(), getType());

        return new ChartAxis(ret);
    }

    /**
     * Returns the properties of the Chart Y (left) axis.
     * 
     * @return ChartAxis, the properties of Chart Y (left) axis
     * @throws Exception
     */
    public ChartAxis getYAxis() throws Exception {
        JSObject ret = null;
        ret = executeJETJsFunctionWhenReadyReturnJSObject("OATS.OpenScript.JETExtension.Chart.getYAxis", getTag(), getIndex(), getType());

        return new ChartAxis(ret);
    }

    /**
     * Selects a specific data item of the chart with series and group index.
     * 
     * @param seriesIndex
     *            - integer. Specify series index.
     * @param groupIndex
     *            - integer. Specify group index.
     * @throws AbstractScriptException
     */
    @Parameters(ids = { PARAMETER_NAME_SERIES_INDEX, PARAMETER_NAME_GROUP_INDEX })
    @DialogCaption(text = "%JETChart.selectDataItem.DialogCaptionText")
    @InsertDialog(name = "%JETChart.selectDataItem.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETChart.selectDataItem.TreeText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void selectDataItem(int seriesIndex, int groupIndex) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();

        try {
            // When checkTestObject returns false, no script runs, yet a PASS result is still
            // recorded.
            if (checkTestObject()) {
                onStartAction(getClass());
                // The page-side function reports its own outcome, and a reported failure surfaces
                // as an exception that the catch below handles.
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Chart.selectDataItem", getTag(), getIndex(), getType(), Integer.toString(seriesIndex), Integer.toString(groupIndex));
                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Chart.selectDataItem");
            getVUser().setLastResult(result);
        }
        catch (Exception e) {
            // FAIL is stored as the last result before onActionFail runs. If onActionFail throws,
            // FAIL remains the recorded outcome.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);

            // If onActionFail returns normally, the failure is downgraded and stored again as
            // WARN.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * Shows the data item's context menu with a specific series index and group index.
     * 
     * @param seriesIndex
     *            - integer. Specify series index.
     * @param groupIndex
     *            - integer. Specify group index.
     * @throws AbstractScriptException
     */
    @Parameters(ids = { PARAMETER_NAME_SERIES_INDEX, PARAMETER_NAME_GROUP_INDEX })
    @DialogCaption(text = "%JETChart.showDataItemContextMenu.DialogCaptionText")
    @InsertDialog(name = "%JETChart.showDataItemContextMenu.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETChart.showDataItemContextMenu.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void showDataItemContextMenu(int seriesIndex,
                                        int groupIndex) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(getClass());
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Chart.showDataItemContextMenu", getTag(), getIndex(), getType(),
                        Integer.toString(seriesIndex), Integer.toString(groupIndex));
                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Chart.selectDataItem");
            getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * Hiding the series by their series' index.
     * 
     * @param seriesIndices
     *            - integer array. Indices of the series to hide.
     * @throws AbstractScriptException
     */
    public void hideSeriesByIndices(int... seriesIndices) throws AbstractScriptException {
        hideSeriesByIndices(true, seriesIndices);
    }

    /**
     * With mode true, the series are hidden directly. With mode false, the trigger-mode script
     * function is called instead. The single-argument overload always passes true.
     */
    public void hideSeriesByIndices(boolean mode, int... seriesIndices) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(getClass());
                String funcName = "OATS.OpenScript.JETExtension.Chart.hiddenByIndices";
                if (!mode) {
                    funcName = "OATS.OpenScript.JETExtension.Chart.hideByIndicesTriggerMode";
                }
                // The indices are sent as one stringified array rather than as separate arguments.
                executeJETJsFunctionWithCheckingSucceed(funcName, getTag(), getIndex(), getType(), stringifyArray(seriesIndices));
                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Chart.hideSeriesByIndices");
            getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * Shows the series by their series' index.
     * 
     * @param seriesIndices
     *            - integer array. Indices of the series to show.
     * @throws AbstractScriptException
     */
    public void showSeriesByIndices(int... seriesIndices) throws AbstractScriptException {
        showSeriesByIndices(true, seriesIndices);
    }

    /**
     * mode picks between the direct script function and the trigger-mode variant in the same way
     * as in hideSeriesByIndices.
     */
    public void showSeriesByIndices(boolean mode, int... seriesIndices) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(getClass());
                String funcName = "OATS.OpenScript.JETExtension.Chart.showByIndices";
                if (!mode) {
                    funcName = "OATS.OpenScript.JETExtension.Chart.showByIndicesTriggerMode";
                }                
                executeJETJsFunctionWithCheckingSucceed(funcName, getTag(), getIndex(), getType(), stringifyArray(seriesIndices));
                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Chart.showSeriesByIndices");
            getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * Hiding the specific series by using their name.
     * 
     * @param seriesNames
     *            - String array. names of the series to hide.
     * @throws AbstractScriptException
     */
    public void hideSeriesByNames(String... seriesNames) throws AbstractScriptException {
        hideSeriesByNames(true, seriesNames);
    }

    /**
     * mode picks between the direct script function and the trigger-mode variant in the same way
     * as in hideSeriesByIndices. The names go to the page as one stringified array.
     */
    public void hideSeriesByNames(boolean mode, String... seriesNames) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(getClass());
                String funcName = "OATS.OpenScript.JETExtension.Chart.hiddenByNames";
                if (!mode) {
                    funcName = "OATS.OpenScript.JETExtension.Chart.hideByNamesTriggerMode";
                }                
                executeJETJsFunctionWithCheckingSucceed(funcName, getTag(), getIndex(), getType(), stringifyArray(seriesNames));
                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Chart.hideSeriesByNames");
            getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * Shows the series by their name.
     * 
     * @param seriesNames
     *            - String array. names of the series to show.
     * @throws AbstractScriptException
     */
    public void showSeriesByNames(String... seriesNames) throws AbstractScriptException {
        showSeriesByNames(true, seriesNames);
    }

    /**
     * mode picks between the direct script function and the trigger-mode variant in the same way
     * as in hideSeriesByIndices.
     */
    public void showSeriesByNames(boolean mode, String... seriesNames) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();

        try {
            if (checkTestObject()) {
                onStartAction(getClass());
                String funcName = "OATS.OpenScript.JETExtension.Chart.showByNames";
                if (!mode) {
                    funcName = "OATS.OpenScript.JETExtension.Chart.showByNameTriggerMode";
                }                
                executeJETJsFunctionWithCheckingSucceed(funcName, getTag(), getIndex(), getType(), stringifyArray(seriesNames));
                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Chart.showSeriesByNames");
            getVUser().setLastResult(result);
        }
        catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * Returns whether or not the specified series is hidden.
     * 
     * @param index
     *            - integer. Index of the series.
     * @return Boolean, whether the series is hidden.
     * @throws Exception
     */
    public boolean isSeriesHidden(int index) throws Exception {
        boolean ret = false;
        // Boolean.parseBoolean yields true only for "true", ignoring case. Any other reply,
        // including an error text, reads as not hidden.
        ret = Boolean.parseBoolean(executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.Chart.checkHiddenSeriesByIndex", getTag(), getIndex(),
                getType(), String.valueOf(index)).get(0));
        return ret;
    }

    /**
     * Returns whether or not the specified series is hidden.
     * 
     * @param name
     *            - series name
     * @return Boolean, whether the series is hidden.
     * @throws Exception
     */
    public boolean isSeriesHidden(String name) throws Exception {
        boolean ret = false;
        // The name is passed unchanged, and matching against series names happens in the page
        // script.
        ret = Boolean.parseBoolean(executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.Chart.checkHiddenSeriesByName", getTag(), getIndex(),
                getType(), name).get(0));
        return ret;
    }

    /**
     * This returns null for a missing property, a JS null, or a value whose text does not parse as
     * a double. A number sent as the string "7" parses to 7.0.
     */
    protected Double getDoubleValue(JSObject obj) {
        if (obj != null && !obj.isNull()) {
            Object m_value = obj.getValue();
            if (m_value != null) {
                try {
                    return Double.parseDouble(String.valueOf(m_value));
                }
                catch (NumberFormatException e) {
                    return null;
                }
            }
            else {
                return null;
            }
        }
        else {
            return null;
        }

    }

    /**
     * The class represents chart data item.
     */
    public class ChartDataItem {
        private String m_borderColor = null;
        private String m_color = null;
        private Double m_value = null;
        private String m_group = null;
        private String m_label = null;
        private boolean m_selected = false;
        private String m_tooltip = null;

        private Object m_x = null;
        private Object m_y = null;
        private Object m_z = null;

        private final int m_seriesIndex;
        private final int m_groupIndex;
        /**
         * object holds the raw script result so that subclasses can read their extra properties
         * after this constructor has run.
         */
        protected JSObject object = null;

        /**
         * Loads the data item at the given series and group index.
         */
        private ChartDataItem(int seriesIndex, int groupIndex) throws AbstractScriptException, Exception {
            m_seriesIndex = seriesIndex;
            m_groupIndex = groupIndex;
            // All item properties are loaded once, at construction, and the getters below never
            // refresh them.
            object = executeJETJsFunctionWhenReadyReturnJSObject("OATS.OpenScript.JETExtension.Chart.getDataItem", getTag(), getIndex(), getType(), Integer
                    .toString(seriesIndex), Integer.toString(groupIndex));
            // A null result leaves every field at its default: nulls, and false for selected.
            if (object != null) {
                initial(object);
            }
        }

        private void initial(JSObject object) {
            if (object != null && !object.isNull()) {
                // These casts expect color, group, label and tooltip to come back from
                // getAdaptableValue as strings or null.
                m_borderColor = (String) getAdaptableValue(object.getProperty("borderColor"));
                m_color = (String) getAdaptableValue(object.getProperty("color"));
                m_value = getDoubleValue(object.getProperty("value"));
                m_group = (String) getAdaptableValue(object.getProperty("group"));
                m_label = (String) getAdaptableValue(object.getProperty("label"));
                m_tooltip = (String) getAdaptableValue(object.getProperty("tooltip"));

                Object selected = getAdaptableValue(object.getProperty("selected"));
                // A missing selected flag is treated as false.
                m_selected = selected == null ? false : (Boolean) selected;

                // x, y and z keep whatever type getAdaptableValue produces: Integer, Boolean,
                // String, Double or the raw JSObject.
                m_y = getAdaptableValue(object.getProperty("y"));
                m_z = getAdaptableValue(object.getProperty("z"));
                m_x = getAdaptableValue(object.getProperty("x"));
            }
        }

        /**
         * The checks run in a fixed order: integer, boolean, string, then a double parse. Numeric
         * text flagged as a string stays a String. Anything that cannot be parsed is returned as
         * the JSObject itself.
         */
        protected Object getAdaptableValue(JSObject obj) {
            if (obj != null && !obj.isNull()) {
                String objString = String.valueOf(obj.getValue());
                // An integer that is too large for an int fails parseInt here and falls through to
                // the later checks, which turn it into a Double.
                if (obj.isInteger()) {
                    try {
                        return Integer.parseInt(objString);
                    }
                    catch (NumberFormatException e) {
                    }
                }
                if (obj.isBoolean()) {
                    return obj.getBoolean();
                }

                if (obj.isString()) {
                    return objString;
                }

                try {
                    return Double.parseDouble(objString);
                }
                catch (NumberFormatException e) {
                    return obj;
                }

            }
            else {
                return null;
            }
        }

        /**
         * Returns a seriesIndex.
         * 
         * @return int, An integer value.
         */
        public int getSeriesIndex() {
            return m_seriesIndex;
        }

        /**
         * Returns a groupIndex.
         * 
         * @return int, An integer value.
         */
        public int getGroupIndex() {
            return m_groupIndex;
        }

        /**
         * Returns a borderColor.
         * 
         * @return String, value of borderColor.
         */
        public String getBorderColor() {
            return m_borderColor;
        }

        /**
         * Returns a color.
         * 
         * @return String, value of color.
         */
        public String getColor() {
            return m_color;
        }

        /**
         * Returns a value.
         * 
         * @return Double, value of value field.
         */
        public Double getValue() {
            return m_value;
        }

        /**
         * Returns a group.
         * 
         * @return String, value of group.
         */
        public String getGroup() {
            return m_group;
        }

        /**
         * Returns a label.
         * 
         * @return String, value of label.
         */
        public String getLabel() {
            return m_label;
        }

        /**
         * Returns a selected.
         * 
         * @return boolean, whether the data item is selected.
         */
        public boolean getSelected() {
            return m_selected;
        }

        /**
         * Returns a tooltip.
         * 
         * @return String, value of tooltip.
         */
        public String getTooltip() {
            return m_tooltip;
        }

        /**
         * Returns a x.
         * 
         * @return Object, value of x.
         */
        public Object getX() {
            return m_x;
        }

        /**
         * Returns a y.
         * 
         * @return Object, value of y.
         */
        public Object getY() {
            return m_y;
        }

        /**
         * Returns a z.
         * 
         * @return Object, value of z.
         */
        public Object getZ() {
            return m_z;
        }

        // the two trailing arguments are ignored
        ChartDataItem(int seriesIndex, int groupIndex, ChartDataItem ignored, ChartDataItem ignoredToo) throws AbstractScriptException, Exception {
            this(seriesIndex, groupIndex);
        }
    }

    /**
     * Extended from ChartDataItem which used for funnel chart.
     */
    public class FunnelChartDataItem extends ChartDataItem {
        private Double m_targetValue = null;

        /**
         * initialize the private fields for FunnelChartDataItem.
         */
        private FunnelChartDataItem(int seriesIndex, int gourpIndex) throws AbstractScriptException, Exception {
            super(seriesIndex, gourpIndex);
            // targetValue is read from the object that the superclass constructor loaded, so it
            // must come after the super call.
            m_targetValue = getDoubleValue(object.getProperty("targetValue"));
        }

        /**
         * Returns a targetValue.
         * 
         * @return Double, value of targetValue.
         */
        public Double getTargetValue() {
            return m_targetValue;
        }
    }

    /**
     * Extended from ChartDataItem which used for stock chart.
     */
    public class StockChartDataItem extends ChartDataItem {
        private Double m_open = null;
        private Double m_close = null;
        private Double m_high = null;
        private Double m_low = null;
        private Double m_volume = null;

        /**
         * initialize the private fields for StockChartDataItem.
         */
        public StockChartDataItem(int seriesIndex, int gourpIndex) throws AbstractScriptException, Exception {
            super(seriesIndex, gourpIndex);
            // The five stock values are read from the object that the superclass loaded. Any value
            // that is missing or not numeric becomes null.
            m_open = getDoubleValue(object.getProperty("open"));
            m_close = getDoubleValue(object.getProperty("close"));
            m_high = getDoubleValue(object.getProperty("high"));
            m_low = getDoubleValue(object.getProperty("low"));
            m_volume = getDoubleValue(object.getProperty("volume"));
        }

        /**
         * Returns a volume.
         * 
         * @return Double, value of volume.
         */
        public Double getVolume() {
            return m_volume;
        }

        /**
         * Returns a high.
         * 
         * @return Double, value of high.
         */
        public Double getHigh() {
            return m_high;
        }

        /**
         * Returns a low.
         * 
         * @return Double, value of low.
         */
        public Double getLow() {
            return m_low;
        }

        /**
         * Returns a close.
         * 
         * @return Double, value of close.
         */
        public Double getClose() {
            return m_close;
        }

        /**
         * Returns a open.
         * 
         * @return Double, value of open.
         */
        public Double getOpen() {
            return m_open;
        }
    }

    /**
     * Class represents Legend for Chart item.
     * 
     */
    public class ChartLegend {
        private Double x = null;
        private Double y = null;
        private Double width = null;
        private Double height = null;
        private String title = null;
        private ChartBounds bounds = null;

        /**
         * A null or JS-null object leaves every field null, including bounds.
         */
        private ChartLegend(JSObject object) {
            if (object != null && !object.isNull()) {

                x = getDoubleValue(object.getProperty("x"));
                y = getDoubleValue(object.getProperty("y"));
                width = getDoubleValue(object.getProperty("width"));
                height = getDoubleValue(object.getProperty("height"));
                JSObject jTitle = object.getProperty("title");
                if (jTitle != null && !jTitle.isNull()) {
                    // The title is read with getString and left null when the property is absent.
                    title = jTitle.getString();
                }

                // Bounds are built even when some of the coordinates are null, and they share the
                // same Double values as the legend fields.
                bounds = new ChartBounds(x, y, width, height);
            }
        }

        /**
         * Returns a bounds.
         * 
         * @return ChartBounds, value of bounds.
         */
        public ChartBounds getBounds() {
            return bounds;
        }

        /**
         * Returns a title.
         * 
         * @return String, value of title.
         */
        public String getTitle() {
            return title;
        }
    }

    /**
     * Class represents Bounds for Chart item.
     * 
     */
    public class ChartBounds {
        private Double x = null;
        private Double y = null;
        private Double width = null;
        private Double height = null;

        private ChartBounds(Double x,
                Double y,
                Double w,
                Double h) {
            this.x = x;
            this.y = y;
            this.width = w;
            this.height = h;
        }

        /**
         * Returns a x.
         * 
         * @return Double, value of x-position of bound.
         */
        public Double getX() {
            return x;
        }

        /**
         * Returns a y.
         * 
         * @return Double, value of y-position of bound.
         */
        public Double getY() {
            return y;
        }

        /**
         * Returns a width.
         * 
         * @return Double, value of width.
         */
        public Double getWidth() {
            return width;
        }

        /**
         * Returns a height.
         * 
         * @return Double, value of height.
         */
        public Double getHeight() {
            Double value = 1.0;
            String.valueOf(value);
            return height;
        }
    }

    /**
     * Class represents axis for Chart item.
     * 
     */
    public class ChartAxis {
        private Double x = null;
        private Double y = null;
        private Double width = null;
        private Double height = null;
        private String title = null;
        private ChartBounds bounds = null;

        private Double sizeW = null;
        private Double sizeH = null;

        /**
         * A null or JS-null object leaves bounds, title and preferred sizes all null.
         */
        private ChartAxis(JSObject object) {
            if (object != null && !object.isNull()) {
                x = getDoubleValue(object.getProperty("x"));
                y = getDoubleValue(object.getProperty("y"));
                width = getDoubleValue(object.getProperty("width"));
                height = getDoubleValue(object.getProperty("height"));

                bounds = new ChartBounds(x, y, width, height);

                JSObject jTitle = object.getProperty("title");
                if (jTitle != null && !jTitle.isNull()) {
                    title = jTitle.getString();
                }

                // The preferred size arrives as two flat properties rather than as a nested
                // object.
                sizeW = getDoubleValue(object.getProperty("preferredSize_width"));
                sizeH = getDoubleValue(object.getProperty("preferredSize_height"));
            }
        }

        /**
         * Returns a bounds.
         * 
         * @return ChartBounds, value of bounds for axis.
         */
        public ChartBounds getBounds() {
            return bounds;
        }

        /**
         * Returns a title.
         * 
         * @return String, value of title for axis.
         */
        public String getTitle() {
            return title;
        }

        /**
         * Returns a sizeW.
         * 
         * @return Double, value of preferred width of axis.
         */
        public Double getPreferredWidth() {
            return sizeW;
        }

        /**
         * Returns a sizeH.
         * 
         * @return Double, value of preferred height of axis.
         */
        public Double getPreferredHeight() {
            return sizeH;
        }
    }

    /**
     * Class represents value for Chart item.
     * 
     */
    public class ChartValue {
        private final Double m_x;
        private final Double m_y;
        private final Double m_y2;

        private ChartValue(Double x,
                Double y,
                Double y2) {
            m_x = x;
            m_y = y;
            m_y2 = y2;
        }

        /**
         * Returns a x.
         * 
         * @return Double, value of x-position in axis.
         */
        public Double getX() {
            return m_x;
        }

        /**
         * Returns a y.
         * 
         * @return Double, value of y-position in axis.
         */
        public Double getY() {
            return m_y;
        }

        /**
         * Returns a y2.
         * 
         * @return Double, value of y2-position in axis.
         */
        public Double getY2() {
            return m_y2;
        }
    }
}
