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
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

/**
 * The DVT chart object.
 * 
 */
@UIObjectName(name = "%adf.DVTChart.uiObjectName")
public class ADFDVTChart extends AbstractADFComponent {

    /**
     * This enumeration describes the types of axis, which can be requested from a chart.
     */
    public static enum AxisType {
	/**
	 * The Y axis
	 */
	Y,

	/**
	 * The secondary Y axis
	 */
	Y2,

	/**
	 * The X axis
	 */
	X;
    }

    /**
     * Class instance logger that is used for reporting into the log file.
     */
    private static final Logger m_logger = Logger.getLogger(ADFDVTChart.class.getName());

    /**
     * Constructor.
     * 
     * @param webDOMService The WebDOM service used to communicate with the browser.
     * @param node The dom node corresponding to the UI Object.
     * @param path The path of the UI Object.
     * @param recId The recognition identifier used by the UI Object.
     */
    public ADFDVTChart(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
	super(webDOMService, node, path, recId);
    }

    /**
     * This constructor is needed to create the prototype.
     * 
     */
    public ADFDVTChart() {
	super();
    }

    /** {@inheritDoc} */
    @Override
    protected DOMAction createADFAction(DOMAction domAction) {
	DOMAction ret = null;
	String actionName = domAction.getType();

	if (null != actionName && actionName.startsWith("Custom_")) {
	    actionName = actionName.substring("Custom_".length());

	    // Unlike ADFContextInfo, the suffix comparison here is case sensitive, so only
	    // "Custom_Click" is recognised.
	    if ("Click".equals(actionName)) {
		// Assumes at least one custom attribute exists; with an empty list get(0) throws, and
		// nothing here catches it.
		String seriesIndex = super.getCustomAttributes().get(0);
		// Group index defaults to "0" when only the series index was recorded, matching the rule
		// that non-X/Y charts use group 0.
		String groupIndex = "0";

		if (super.getCustomAttributes().size() > 1) {
		    groupIndex = super.getCustomAttributes().get(1);
		}

		ret = new DOMAction();
		ret.setCanCache(true);
		// Parameter checking is enabled because the two indexes are added as parameters and
		// distinguish one recorded click from another.
		ret.setShouldCheckParameter(true);
		ret.setType(actionName);

		// The recorded action replays through clickDataItem, so the parameter names must stay
		// "seriesIndex" and "groupIndex" to match its @Parameters ids.
		handleDOMAction(ret, "ADFDVTChart", "clickDataItem");
		ret.addParameter("seriesIndex", seriesIndex);
		ret.addParameter("groupIndex", groupIndex);
	    }
	}

	return ret;
    }

    /**
     * Returns the title of the chart.
     * 
     * @return title The title of the chart as a String.
     * @throws Exception if failed.
     */
    public String getTitle() throws Exception {
	String retValue = null;

	try {
	    waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be guaranteed, therefore we are waiting for page load completion

	    String id = getID();
	    // Only the first element of the returned array is used; on any failure the error is logged
	    // and null is returned instead of throwing.
	    retValue = executeADFJsFunction("ADFDVTChartGetTitle", id, "ADFDVTChartdou getTitle")[0];
	} catch (Exception ex) {
	    m_logger.error(new StringBuilder("ADFDVTChart getTitle failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
	}

	return retValue;
    }

    /**
     * Returns the number of series of the data associated with the chart.
     * 
     * @return seriesCount The number of series as an Integer.
     */
    public Integer getSeriesCount() {
	String retValue = null;
	Integer ret = null;

	try {
	    waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be guaranteed, therefore we are waiting for page load completion

	    String id = getID();
	    retValue = executeADFJsFunction("ADFDVTChartGetSeriesCount", id, "ADFDVTChart getSeriesCount")[0];
	    // A non-numeric or missing result makes parseInt throw, which is logged, and the method
	    // returns null.
	    ret = Integer.parseInt(retValue);
	} catch (Exception ex) {
	    m_logger.error(new StringBuilder("ADFDVTChart getSeriesCount failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
	}

	return ret;
    }

    /**
     * Returns the number of data groups.
     * 
     * @return groupCount The number of data groups as an Integer.
     */
    public Integer getGroupCount() {
	String retValue = null;
	// Starts at -1 and returns it on failure, unlike getSeriesCount which returns null, so callers
	// must check for -1 here.
	int ret = -1;

	try {
	    waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be guaranteed, therefore we are waiting for page load completion

	    String id = getID();
	    retValue = executeADFJsFunction("ADFDVTChartGetGroupCount", id, "ADFDVTChart getGroupCount")[0];
	    ret = Integer.parseInt(retValue);
	} catch (Exception ex) {
	    m_logger.error(new StringBuilder("ADFDVTChart getGroupCount failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
	}

	return ret;
    }

    /**
     * Gets map containing the attributes corresponding to the ADFDVTChart.
     * 
     * @return Map containing the attributes corresponding to the ADFDVTChart.
     * @throws Exception if fails.
     */
    public Map<String, String> getAttributes() throws Exception {

	Map<String, String> attributes = new HashMap<String, String>();

	try {
	    attributes.put("id", getID());
	    // getTitle logs and returns null on failure, so the "title" entry can be present with a
	    // null value.
	    attributes.put("title", getTitle());
	    attributes.put("absoluteLocator", getAbsoluteLocator());
	} catch (Exception ex) {
	    m_logger.error("ADFInputFile getAttributes: Get attribute failed.", ex);
	}

	return attributes;
    }

    /**
     * Returns the object representing the data item located at the provided indexes.
     * 
     * @param seriesIndex The index relative to the chart series. This is the zero-based index into the collection of series that belong to the chart. For non-X/Y chart type,
     *            this can also be thought of as the index of the chart slice or bubble.
     * @param groupIndex The index into the data group, relative to the chart series. For non-X/Y chart type, pass an index of 0.
     * @return ChartDataItem The ChartDataItem at the indexes.
     */
    public ChartDataItem getDataItem(int seriesIndex, int groupIndex) {
	// Only stores the indexes; they are not validated here and are first sent to the page when a
	// value getter is called.
	return new ChartDataItem(seriesIndex, groupIndex);
    }

    /**
     * Returns the object representing the chart's legend.
     * 
     * @return ChartLegend The chart's legend.
     */
    public ChartLegend getLegend() {
	return new ChartLegend();
    }

    /**
     * Returns the ChartAxis object corresponding to the type requested.
     * 
     * @param type The type of axis requested. See the AxisType enum for the various available axis types.
     * @return ChartAxis The axis corresponding to the type provided.
     */
    public ChartAxis getAxis(AxisType type) {
	return new ChartAxis(type);
    }

    /**
     * Returns the selection info (a string) of the currently selected elements in the chart.
     * 
     * @return SelectionInfo The selection info (a string) of the currently selected elements in the chart.
     */
    public String getSelectionInfo() {
	// Starts as an empty string, so a failed lookup returns "" rather than null.
	String retValue = "";

	try {
	    waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion

	    String id = getID();
	    retValue = executeADFJsFunction("ADFDVTChartGetSelectionInfo", id, "ADFDVTChart getSelectionInfo")[0];
	} catch (Exception ex) {
	    m_logger.error(new StringBuilder("ADFDVTChart getSelectionInfo failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
	}

	return retValue;
    }

    /**
     * Simulate a click action at DVT Chart.
     * 
     * @param seriesIndex The series index.
     * @param groupIndex The group index.
     * @throws AbstractScriptException if fails.
     */
    @TreeText(text = "%element.click.TreeText")
    @InsertDialog(name = "%ADF.clickDataItem.InsertDialogName", treeOrder = 10)
    @DialogCaption(text = "%ADFDVTChart.click.DialogCaptionText")
    @Parameters(ids = { "seriesIndex", "groupIndex" })
    @TreeIcon(icon = "icons/mouse.gif")
    public void clickDataItem(Integer seriesIndex, Integer groupIndex) throws AbstractScriptException {
	onStartAction(this.getClass(), new Object[] { seriesIndex, groupIndex });

	try {
	    // When checkTestObject returns false, neither onEndAction nor onActionFail runs and the
	    // action ends silently.
	    if (checkTestObject()) {
		waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion
		// Indexes are sent as strings; a null Integer becomes the text "null" through
		// String.valueOf.
		executeADFJsFunction("ADFDVTChartClickDataItem", getID(), String.valueOf(seriesIndex), String.valueOf(groupIndex));
		onEndAction();
	    }
	} catch (Exception e) {
	    onActionFail(e);
	}
    }

    /**
     * Returns the selection type of the currently selected elements in the chart.
     * 
     * @return SelectionType The selection type of the currently selected elements in the chart.
     */
    public String getSelectionType() {
	// As with getSelectionInfo, failure yields "" rather than null.
	String retValue = "";

	try {
	    waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion

	    String id = getID();
	    retValue = executeADFJsFunction("ADFDVTChartGetSelectionType", id, "ADFDVTChart SelectionType")[0];
	} catch (Exception ex) {
	    m_logger.error(new StringBuilder("ADFDVTChart getSelectionType failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
	}

	return retValue;
    }

    /**
     * The object representing a single data item in DVT Chart.
     */
    public class ChartDataItem {

	/**
	 * The series index of the data item.
	 */
	private final int m_seriesIndex;

	/**
	 * The group index of the data item.
	 */
	private final int m_groupIndex;

	/**
	 * Constructor.
	 * 
	 * @param seriesIndex The index relative to the chart series. This is the zero-based index into the collection of series that belong to the chart. For non-X/Y chart type, this
	 *            can also be thought of as the index of the chart slice or bubble.
	 * @param groupIndex The index into the data group, relative to the chart series. For non-X/Y chart type, pass an index of 0.
	 */
	public ChartDataItem(int seriesIndex, int groupIndex) {
	    m_seriesIndex = seriesIndex;
	    m_groupIndex = groupIndex;
	}

	/**
	 * Returns the object in DVT Chart.
	 * 
	 * @return XValue The X value for the current object.
	 * @throws Exception if fails.
	 */
	public Double getValueX() throws Exception {
	    String retValue = null;
	    Double ret = null;

	    try {
		waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion

		String id = getID();
		retValue = executeADFJsFunction("ADFDVTChartGetDataItemValueX", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTChart getDataItemValueX")[0];
		// A result of "NaN" parses to Double.NaN, which is returned as null so callers see "no
		// value" instead of NaN.
		ret = Double.parseDouble(retValue);

		return (ret.isNaN() ? null : ret);
	    } catch (Exception ex) {
		m_logger.error(new StringBuilder("ADFDVTChart DataItem getValueX failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
		// On failure ret is still null whenever parsing did not finish, so this normally returns
		// null instead of rethrowing.
		return ret;
	    }
	}

	/**
	 * Returns the object in DVT Chart.
	 * 
	 * @return YValue The Y value.
	 * @throws Exception
	 */
	public Double getValueY() throws Exception {
	    String retValue = null;
	    Double ret = null;

	    try {
		waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion
		String id = getID();
		retValue = executeADFJsFunction("ADFDVTChartGetDataItemValueY", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTChart getDataItemValueY")[0];
		// Same NaN-to-null rule as getValueX; a non-numeric string instead throws and is logged.
		ret = Double.parseDouble(retValue);

		return (ret.isNaN() ? null : ret);
	    } catch (Exception ex) {
		m_logger.error(new StringBuilder("ADFDVTChart DataItem getValueY failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
		return ret;
	    }
	}

	/**
	 * Returns the object in DVT Chart.
	 * 
	 * @return ZValue The Z value.
	 * @throws Exception
	 */
	public Double getValueZ() throws Exception {
	    String retValue = null;
	    Double ret = null;

	    try {
		waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion

		String id = getID();
		retValue = executeADFJsFunction("ADFDVTChartGetDataItemValueZ", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTChart getDataItemValueZ")[0];
		// Same NaN-to-null rule as getValueX.
		ret = Double.parseDouble(retValue);

		return (ret.isNaN() ? null : ret);
	    } catch (Exception ex) {
		m_logger.error(new StringBuilder("ADFDVTChart DataItem getValueZ failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
		return ret;
	    }
	}

	/**
	 * Returns the object in DVT Chart.
	 * 
	 * @return TargetValue The target value for the current object.
	 * @throws Exception if fails.
	 */
	public Double getValueTarget() throws Exception {
	    String retValue = null;
	    Double ret = null;

	    try {
		waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion

		String id = getID();
		retValue = executeADFJsFunction("ADFDVTChartGetDataItemValueTarget", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTChart getDataItemValueTarget")[0];
		// Same NaN-to-null rule as getValueX.
		ret = Double.parseDouble(retValue);

		return (ret.isNaN() ? null : ret);
	    } catch (Exception ex) {
		m_logger.error(new StringBuilder("ADFDVTChart DataItem getValueTarget failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
		return ret;
	    }
	}

	/**
	 * Returns the object in DVT Chart.
	 * 
	 * @return Value The value for the current object.
	 * @throws Exception
	 */
	public Double getValue() throws Exception {
	    String retValue = null;
	    Double ret = null;

	    try {
		waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion

		String id = getID();
		retValue = executeADFJsFunction("ADFDVTChartGetDataItemValue", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTChart getDataItemValue")[0];
		// Same NaN-to-null rule as getValueX.
		ret = Double.parseDouble(retValue);

		return (ret.isNaN() ? null : ret);
	    } catch (Exception ex) {
		m_logger.error(new StringBuilder("ADFDVTChart DataItem getValue failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
		return ret;
	    }
	}

	/**
	 * Returns the object in DVT Chart.
	 * 
	 * @return Label The label for the current object.
	 * @throws Exception if fails.
	 */
	public String getLabel() throws Exception {
	    String retValue = null;

	    try {
		waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion

		String id = getID();
		retValue = executeADFJsFunction("ADFDVTChartGetDataItemLabel", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTChart getLabel")[0];

		return retValue;
	    } catch (Exception ex) {
		m_logger.error(new StringBuilder("ADFDVTChart DataItem getLabel failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
		// Returns whatever text was obtained, or null if the script call itself failed.
		return retValue;
	    }
	}

	/**
	 * Returns the object in DVT Chart.
	 * 
	 * @return Tooltip The tooltip for the current object.
	 * @throws Exception if fails.
	 */
	public String getTooltip() throws Exception {
	    String retValue = null;

	    try {
		waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion

		String id = getID();
		retValue = executeADFJsFunction("ADFDVTChartGetDataItemTooltip", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTChart getDataItemTooltip")[0];

		return retValue;
	    } catch (Exception ex) {
		m_logger.error(new StringBuilder("ADFDVTChart DataItem getTooltip failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
		return retValue;
	    }
	}

	/**
	 * Returns the object in DVT Chart.
	 * 
	 * @return Group The group for the current object.
	 * @throws Exception if fails.
	 */
	public String getGroup() throws Exception {
	    String retValue = null;

	    try {
		waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion

		String id = getID();
		retValue = executeADFJsFunction("ADFDVTChartGetDataItemGroup", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTChart getDataItemGroup")[0];

		return retValue;
	    } catch (Exception ex) {
		m_logger.error(new StringBuilder("ADFDVTChart DataItem getGroup failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
		return retValue;
	    }
	}

	/**
	 * Returns the object in DVT Chart.
	 * 
	 * @return High The high value for the current object.
	 * @throws Exception if fails.
	 */
	public Double getHigh() throws Exception {
	    String retValue = null;
	    Double ret = null;

	    try {
		waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion

		String id = getID();
		retValue = executeADFJsFunction("ADFDVTChartGetDataItemHigh", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTChart getDataItemHigh")[0];
		// Same NaN-to-null rule as getValueX.
		ret = Double.parseDouble(retValue);

		return (ret.isNaN() ? null : ret);
	    } catch (Exception ex) {
		m_logger.error(new StringBuilder("ADFDVTChart DataItem getHigh failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
		return ret;
	    }
	}

	/**
	 * Returns the object in DVT Chart.
	 * 
	 * @return Low The low value for the current object.
	 * @throws Exception if fails.
	 */
	public Double getLow() throws Exception {
	    String retValue = null;
	    Double ret = null;

	    try {
		waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion

		String id = getID();
		retValue = executeADFJsFunction("ADFDVTChartGetDataItemLow", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTChart getDataItemLow")[0];
		// Same NaN-to-null rule as getValueX.
		ret = Double.parseDouble(retValue);

		return (ret.isNaN() ? null : ret);
	    } catch (Exception ex) {
		m_logger.error(new StringBuilder("ADFDVTChart DataItem getLow failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
		return ret;
	    }
	}

	/**
	 * Returns the object in DVT Chart.
	 * 
	 * @return series The "data series".
	 * @throws Exception if fails.
	 */
	public String getSeries() throws Exception {
	    String retValue = null;

	    try {
		waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion
		String id = getID();
		retValue = executeADFJsFunction("ADFDVTChartGetDataItemSeries", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTChart getDataItemSeries")[0];

		return retValue;
	    } catch (Exception ex) {
		m_logger.error(new StringBuilder("ADFDVTChart DataItem getSeries failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
		return retValue;
	    }
	}

	/**
	 * Returns the object in DVT Chart.
	 * 
	 * @return color The "color of the series".
	 * @throws Exception if fails.
	 */
	public String getColor() throws Exception {
	    String retValue = null;

	    try {
		waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion
		String id = getID();
		retValue = executeADFJsFunction("ADFDVTChartGetDataItemColor", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTChart ADFDVTChartGetDataItemColor")[0];

		return retValue;
	    } catch (Exception ex) {
		m_logger.error(new StringBuilder("ADFDVTChart DataItem getColor failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
		return retValue;
	    }
	}

	/**
	 * Returns the object in DVT Chart state.
	 * 
	 * @return selected The data item's selection status.
	 * @throws Exception if fails.
	 */
	public boolean isSelected() throws Exception {
	    // Starts as "false" so that a failed call reports the item as not selected.
	    String retValue = "false"; //$NON-NLS-1$

	    try {
		waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion
		String id = getID();
		retValue = executeADFJsFunction("ADFDVTChartDataItemIsSelected", id, String.valueOf(m_seriesIndex), String.valueOf(m_groupIndex), "ADFDVTChart ADFDVTChartDataItemIsSelected")[0];

		// parseBoolean gives true only for "true", ignoring case; any other result, including
		// null, reads as false.
		return Boolean.parseBoolean(retValue);
	    } catch (Exception ex) {
		m_logger.error(new StringBuilder("ADFDVTChart DataItem getColor failed. The retValue is:").append(retValue).toString(), ex); //$NON-NLS-1$
		return Boolean.parseBoolean(retValue);
	    }
	}
    }

    /**
     * The object representing the chart's legend in DVT Chart.
     */
    public class ChartLegend {

	/**
	 * Returns the title property of this ChartLegend object.
	 * 
	 * @return Title The title property of this ChartLegend object.
	 * @throws Exception if fails.
	 */
	public String getTitle() throws Exception {
	    // Unlike the other getters, exceptions here are not caught and reach the caller.
	    waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion
	    String ret = null;

	    String id = getID();
	    ret = executeADFJsFunction("ADFDVTChartGetLegendTitle", id, "ChartLegend getTitle")[0];

	    return ret;
	} // end of ChartLegend.getTitle()

    }

    /**
     * The object representing an axis in DVT Chart.
     */
    public class ChartAxis {

	/**
	 * The axis type of the axis.
	 */
	private final AxisType m_type;

	/**
	 * Constructor.
	 * 
	 * @param type The axis type of the axis.
	 */
	public ChartAxis(AxisType type) {
	    m_type = type;
	}

	/**
	 * Returns the title property of the axis.
	 * 
	 * @return Title The title property of the axis.
	 * @throws Exception if fails.
	 */
	public String getTitle() throws Exception {
	    // Exceptions from the wait or the script call propagate to the caller, unlike the data
	    // item getters.
	    waitForPageLoadedProtected(); // if page is not loaded already, the robustness of the script cannot be garanteed, therefore we are waiting for page load completion

	    String ret = null;

	    String id = getID();
	    // The axis is named to the page by the enum constant name, such as "Y2", so renaming a
	    // constant changes what the page receives.
	    ret = executeADFJsFunction("ADFDVTChartGetAxisTitle", id, m_type.toString(), "ChartAxis getTitle")[0];

	    return ret;
	}
    }

}
