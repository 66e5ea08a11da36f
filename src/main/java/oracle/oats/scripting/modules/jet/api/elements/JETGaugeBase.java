/*
 * Reads and sets a numeric gauge widget on a browser page by calling named JavaScript helper
 * functions through the inherited executeJETJsFunction* methods, each addressed by the component's
 * tag, index and type. The readers take the list of strings the helper returns. getValue, getMax
 * and getMin parse the first element as a Double, getThresholds parses every element, and
 * getMetricLabel returns the first element as text. The attribute map gains the current value
 * under the key "value". setValue runs one script call inside checkTestObject, onStartAction and
 * onEndAction, and records the outcome as the virtual user's last result.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.ArrayList;
import java.util.List;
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
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

/**
 * Package-private, so only code in this package, including its subclasses, can use or extend the
 * class directly.
 */
@UIObjectName(name = "%jet.statusMeterGauge.uiObjectName")
class JETGaugeBase extends BaseJETComponent {

	protected JETGaugeBase(
			final IBrowserHelperService service,
			final DOMNode node,
			String pageId,
			Integer recoveryIndex) {
		super(service, node, pageId, recoveryIndex);
	}
	protected JETGaugeBase() {
		super();
	}

	@Override
	protected Map<String, String> _getAttributes() throws Exception {
		// Starts from the map built by the inherited getAttributes and adds one entry, so the
		// value is read from the page each time attributes are gathered; a gauge at 42 gives
		// value="42.0", because String.valueOf on a Double keeps the decimal.
		Map<String, String> attributes = super.getAttributes();
		attributes.put("value", String.valueOf(getValue()));
		return attributes;
	}

	protected Double getValue() throws Exception {
		String ret = null;
        final String functionName = "OATS.OpenScript.JETExtension.GaugeBase.getValue";
		// Only the first returned string is used; an empty reply throws IndexOutOfBoundsException,
		// and a null or non-numeric string makes parseDouble throw, all of which propagate to the
		// caller.
		ret = executeJETJsFunctionReturnStringList(functionName, getTag(), getIndex(), getType()).get(0);
		return Double.parseDouble(ret);
	}
	
	protected Double getMax() throws Exception {
		String ret = null;
        final String functionName = "OATS.OpenScript.JETExtension.GaugeBase.getMax";
		// Same read-and-parse path as getValue, so the same empty, null and non-numeric replies
		// throw.
		ret = executeJETJsFunctionReturnStringList(functionName, getTag(), getIndex(), getType()).get(0);
		return Double.parseDouble(ret);
	}
	
	protected Double getMin() throws Exception {
		String ret = null;
        final String functionName = "OATS.OpenScript.JETExtension.GaugeBase.getMin";
		ret = executeJETJsFunctionReturnStringList(functionName, getTag(), getIndex(), getType()).get(0);
		return Double.parseDouble(ret);
	}
	
	protected List<Double> getThresholds() throws Exception {
		List<Double> ret = new ArrayList<>();
        final String functionName = "OATS.OpenScript.JETExtension.GaugeBase.getThresholds";
        // Each element is parsed in returned order, so a reply of "30","70" gives [30.0, 70.0], an
        // empty reply gives an empty list, and one unparseable entry aborts the whole call.
        List<String> result = executeJETJsFunctionReturnStringList(functionName, getTag(), getIndex(), getType());
        for (int i = 0; i < result.size(); i++) {
			ret.add(Double.parseDouble(result.get(i)));
		}
		return ret;
	}
	
	protected String getMetricLabel() throws Exception {
		String ret = null;
        final String functionName = "OATS.OpenScript.JETExtension.GaugeBase.getMetricLabel";
		// Returned unparsed, unlike the numeric readers above.
		ret = executeJETJsFunctionReturnStringList(functionName, getTag(), getIndex(), getType()).get(0);
		return ret;
	}
	
	/**
	 * Set the value of JET component
	 * @param value The text to be set on JET component
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { "statusMeterGaugeValue" })
	@DialogCaption(text = "%JETStatusMeterGauge.setValue.DialogCaptionText")
	@InsertDialog(name = "%JETStatusMeterGauge.setValue.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETStatusMeterGauge.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	protected void setValue(double value) throws AbstractScriptException {
		// The value is sent as Double.toString text, so 3.5 goes as "3.5" but 10000000 goes as
		// "1.0E7".
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				onStartAction(this.getClass());
				final String functionName = "OATS.OpenScript.JETExtension.GaugeBase.setValue";
                executeJETJsFunctionWithCheckingSucceed(functionName, getTag(), getIndex(), getType(),
                        Double.toString(value));
				onEndAction();
			}
			// Built after the if block, so a PASS result is recorded also when checkTestObject
			// returns false and no script ran.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null,
					data, "GaugeBase.setValue");
			getVUser().setLastResult(result);
		} catch (Exception e) {
			// The FAIL result is stored before onActionFail runs, and the WARN result built next
			// overwrites it, so WARN is the last result the virtual user keeps; the exception is
			// not rethrown.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
					new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime,
					new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
}
