/*
 * Wraps a JET select that can hold several values at once. While recording, an ojoptionchange or
 * ojselect-selecting custom event becomes a selectByValues step built as a MultiArgsAction, with
 * each comma-separated value added as one literal argument. Queries and selections call JavaScript
 * extension functions with the element's tag, index and type plus the component name "Select".
 * selectByValues() and selectByLabels() record PASS, FAIL or WARN as the virtual user's last
 * result.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.jet.modelElements.step.JETSelectSelectByValuesElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MultiArgsAction;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedCustomMultiArgsElement;

import org.apache.log4j.Logger;

@UIObjectName(name = "%jet.select.uiObjectName")
public class JETSelect extends BaseJETComponent {
    /**
     * Passed as the component name argument to every Global and JETEditableValueBase extension
     * call in this class.
     */
    private String m_componentName = "Select";
    private static final Logger m_logger = Logger.getLogger(JETSelect.class.getName());

    private static final String OBJECT_CLASS = "JETSelect";
    private static final String METHOD_NAME_SELECT_BY_VALUES = "selectByValues";

    public JETSelect(IBrowserHelperService webDOMService, DOMNode node, String framePath, Integer frameIndex) {
        super(webDOMService, node, framePath, frameIndex);
    }

    public JETSelect() {
        super();
    }

    @Override
    protected Map<String, String> _getAttributes() throws Exception {
        Map<String, String> ret = super.getAttributes();

        ret.put("disabled", Boolean.toString(isDisabled()));

        return ret;
    }

    @Override
	protected DOMAction createJETAction(DOMAction action) {
        DOMAction customAction = null;
        String actionType = action.getType();
        if (null != actionType && actionType.startsWith("Custom_")) {
            actionType = actionType.substring("Custom_".length());
            try {
                if ("ojoptionchange".equalsIgnoreCase(actionType) || "ojselect-selecting".equalsIgnoreCase(actionType)) {
                    // A MultiArgsAction is created because the loop below casts to it to add
                    // varargs; the two element types make it record and replay as a selectByValues
                    // step.
                    customAction = new MultiArgsAction();
                    customAction.setCustomStepModelElementType(JETSelectSelectByValuesElement.ELEMENT_TYPE);
                    customAction.setCustomRecordedModelElementType(RecordedCustomMultiArgsElement.ELEMENT_TYPE);
                    customAction.setType(actionType);
                    customAction.setCanCache(true);

                    handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SELECT_BY_VALUES);

                    // Splitting "a,b" gives two literals, "a" and "b"; an empty string gives one
                    // empty literal, and a null attribute throws NullPointerException, which is
                    // caught below.
                    String values = getCustomAttribute(0);
                    for (String s: values.split(",")){
                        ((MultiArgsAction)customAction).addVararg(new Literal(s));
                    }

                    return customAction;
                }
            } catch (Exception ex) {
                m_logger.error("JETSelect: createJETAction failed.", ex);
                // Reset to null so that an action only partly built before the exception is not
                // returned.
                customAction = null;
            }
        }

        return customAction;
    }

    /**
     * Returns false when the call fails; Boolean.parseBoolean also gives false for null or any
     * text other than "true" in any letter case.
     */
    public boolean isDisabled() {
        boolean ret = false;
        try {
            String optionName = "disabled";
            ret = Boolean.parseBoolean(executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Global.getOption", getTag(),
                    getIndex(), getType(), m_componentName, optionName).get(0));
        } catch (Exception e) {
            m_logger.error("JETSelect.isDisabled failed. The details is" + e.getMessage());
        }

        return ret;
    }

    public List<String> getValue() throws Exception {
        // Returns the whole "value" option list, so one entry per selected value.
        List<String> values = executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Global.getOption", getTag(), getIndex(),
                getType(), m_componentName, "value");
        return values;
    }

    public List<String> getSelectedLabels() throws Exception {
        // Makes one extension call per selected value, so N selections cost N+1 calls; labels keep
        // the order of the values.
        List<String> values = getValue();
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < values.size(); i++) {
            labels.add(getLabelByValue(values.get(i)));
        }
        return labels;
    }

    private String getLabelByValue(String value) throws Exception {
        return executeJETJsFunctionReturnString("OATS.OpenScript.JETExtension.JETEditableValueBase.getLabelByValue", getTag(), getIndex(),
                getType(), m_componentName, value);
    }

    /**
     * Each pair holds a value as its name and the matching label as its value; the two getters
     * below each make their own call.
     */
    private List<NameValuePair> getAllValuesAndLables() throws Exception {
        List<NameValuePair> values = executeJETJsFunctionReturnNameValuePairList(
                "OATS.OpenScript.JETExtension.JETEditableValueBase.getAllValuesAndLabelsWrapper", getTag(), getIndex(), getType(),
                m_componentName);
        return values;
    }

    public List<String> getAllValues() throws Exception {
        List<NameValuePair> ret = getAllValuesAndLables();

        List<String> values = new ArrayList<>();

        for (NameValuePair pair : ret) {
            // The pair name is the option value.
            values.add(pair.getName());
        }
        return values;
    }

    public List<String> getAllLabels() throws Exception {
        List<NameValuePair> ret = getAllValuesAndLables();

        List<String> values = new ArrayList<>();

        for (NameValuePair pair : ret) {
            // The pair value is the option label, so this list lines up index by index with
            // getAllValues() from a separate call.
            values.add(pair.getValue());
        }
        return values;
    }

    public void selectByValues(String... values) throws AbstractScriptException {
        Result result = null;
        final long startTime = System.currentTimeMillis();
        final AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());
                // All values are sent as one stringified argument; if checkTestObject() is false,
                // nothing is selected and PASS is still recorded.
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.JETEditableValueBase.selectByValues", getTag(), getIndex(), getType(), m_componentName, stringifyArray(values));
                onEndAction();
            }
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data,
                    "Select.selectByValues");
            getVUser().setLastResult(result);
        } catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e),
                    data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e),
                    data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    public void selectByLabels(String... labels) throws AbstractScriptException {

        Result result = null;
        final long startTime = System.currentTimeMillis();
        final AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());
                // Labels are stringified into one argument and sent to the label-based extension
                // function instead of the value-based one.
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.JETEditableValueBase.selectByLabels",getTag(), getIndex(), getType(),
                        m_componentName, stringifyArray(labels));
                onEndAction();
            }
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data,
                    "Select.selectByValues");
            getVUser().setLastResult(result);
        } catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e),
                    data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e),
                    data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }
}
