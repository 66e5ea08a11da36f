/*
 * Wraps a JET slider for scripting. It reads the slider's max, min, value and two-ended range by
 * calling a browser-side getOption function, and drives the slider through browser-side setValue
 * calls. It also turns recorded ojoptionchange events into setValue or setRange script steps. The
 * readers catch every failure, log it and return a fallback number, while the two setters report
 * each run as a result on the virtual user. createJETAction picks the one-value or two-value form
 * from the recorded value text, and the parameter names it adds are the ids the setters declare in
 * @Parameters.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.Map;
import java.util.StringTokenizer;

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
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%jet.slider.uiObjectName")
public class JETSlider extends BaseJETComponent {
    
    private static final Logger m_logger = Logger.getLogger(JETSlider.class.getName());

    private static final String OBJECT_CLASS = "JETSlider";

    private static final String METHOD_NAME_SET_VALUE = "setValue";

    private static final String METHOD_NAME_SET_RANGE = "setRange";

    private static final String PARAMETER_NAME_VALUE = "value";

    private static final String PARAMETER_NAME_START = "start";

    private static final String PARAMETER_NAME_END = "end";

    /**
     * Option keys passed to getOption. The value option is read both as a single number and as a
     * comma-separated pair.
     */
    private static final String OPTION_MAX = "max";

    private static final String OPTION_MIN = "min";

    private static final String OPTION_VALUE = "value";

    public JETSlider(IBrowserHelperService webDOMService, DOMNode node,
            String path, Integer recId) {
        super(webDOMService, node, path, recId);
    }

    public JETSlider() {

    }
    
    /**
     * Adds nothing of its own and returns the base component's attribute map as is.
     */
    @Override
    protected Map<String, String> _getAttributes() throws Exception {
      
        Map<String, String> attributes = super.getAttributes();
        
        return attributes;
    }

    @Override
    protected DOMAction createJETAction(DOMAction action) {
        DOMAction customAction = null;

        String actionType = action.getType();
        // Only types with the Custom_ prefix are handled, and any other type, or a null type,
        // returns null. The prefix is cut and the rest is compared ignoring case, so
        // Custom_ojOptionChange also matches.
        if (actionType != null && actionType.startsWith("Custom_")) {
            actionType = actionType.substring("Custom_".length());
            try {
                if ("ojoptionchange".equalsIgnoreCase(actionType)) {
                    customAction = new DOMAction();
                    customAction.setType(actionType);
                    customAction.setCanCache(true);

                    // One value is a single slider, two values are a range
                    String[] values = getCustomAttribute(0).split(",");
                    // A recorded value of "45" builds setValue(value=45), and "30,70" builds
                    // setRange(start=30, end=70). With three or more parts neither branch runs,
                    // and the action comes back with its type set but no method or parameters.
                    if (values.length == 1) {
                        handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_VALUE);
                        customAction.addParameter(PARAMETER_NAME_VALUE, values[0]);
                    } else if (values.length == 2) {
                        handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_RANGE);
                        customAction.addParameter(PARAMETER_NAME_START, values[0]);
                        customAction.addParameter(PARAMETER_NAME_END, values[1]);
                    }
                }
            } catch (Exception ex) {
                m_logger.error("JETSlider: createJETAction failed.", ex);
                customAction = null;
            }
        }
        return customAction;
    }

    /**
     * Returns the max option parsed as a double, so "100" gives 100.0. If the script call or the
     * parse fails, the error is logged and Double.MAX_VALUE is returned instead.
     */
    public double getMax() {
        Double max = Double.MAX_VALUE;
        try {
            String result = executeJETJsFunctionReturnString("OATS.OpenScript.JETExtension.Slider.getOption", getTag(), getIndex(), getType(), OPTION_MAX);
            max = Double.parseDouble(result);
        } catch (Exception e) {
            m_logger.error(new StringBuilder("OATS.OpenScript.JETExtension.Slider.getOption failed. The details is ").append(e.getMessage()).toString());
        }
        return max;
    }

    /**
     * Reads the value option in the same way. If the returned text is a comma-separated pair, as
     * getRange expects, the parse fails and Double.MAX_VALUE comes back.
     */
    public double getValue() {
        Double value = Double.MAX_VALUE;
        try {
            String result = executeJETJsFunctionReturnString("OATS.OpenScript.JETExtension.Slider.getOption", getTag(), getIndex(), getType(), OPTION_VALUE);
            value = Double.parseDouble(result);
        } catch (Exception e) {
            m_logger.error(new StringBuilder("OATS.OpenScript.JETExtension.Slider.getOption failed. The details is ").append(e.getMessage()).toString());
        }
        return value;
    }

    /**
     * Same pattern for min. The fallback, Double.MIN_VALUE, is the smallest positive double, not
     * the most negative one.
     */
    public double getMin() {
        Double min = Double.MIN_VALUE;

        try {

            String result = executeJETJsFunctionReturnString("OATS.OpenScript.JETExtension.Slider.getOption", getTag(), getIndex(), getType(), OPTION_MIN);
            min = Double.parseDouble(result);
        } catch (Exception e) {
            m_logger.error(new StringBuilder("OATS.OpenScript.JETExtension.Slider.getOption failed. The details is ").append(e.getMessage()).toString());
        }
        return min;
    }

    /**
     * Splits the value option on commas into a two-slot array, so "20,80" gives [20.0, 80.0] and a
     * single "50" gives [50.0, 0.0]. Unfilled slots stay 0.0. A third token overflows the array,
     * and that exception, like a parse failure, is logged and whatever was filled so far is
     * returned.
     */
    public double[] getRange() {
        double[] range = new double[2];

        try {
            String result = executeJETJsFunctionReturnString("OATS.OpenScript.JETExtension.Slider.getOption", getTag(), getIndex(), getType(), OPTION_VALUE);

            int i = 0;
            StringTokenizer toKenizer = new StringTokenizer(result, ",");
            while (toKenizer.hasMoreElements()) {
                range[i++] = Double.parseDouble(toKenizer.nextToken());
            }

            return range;
        } catch (Exception e) {
            m_logger.error(new StringBuilder("OATS.OpenScript.JETExtension.Slider.getOption failed. The details is ").append(e.getMessage()).toString());
        }
        return range;

    }

    @Parameters(ids = { PARAMETER_NAME_VALUE })
    @DialogCaption(text = "%JETSlider.setValue.DialogCaptionText")
    @InsertDialog(name = "%JETSlider.setValue.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETSlider.setValue.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void setValue(double value) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        
        try {
            // When checkTestObject returns false, the browser call is skipped but a PASS result is
            // still recorded.
            if (checkTestObject()) {
                onStartAction(getClass());

                // The value is sent as text from String.valueOf, so 25 becomes "25.0".
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Slider.setValue", getTag(), getIndex(), getType(), String.valueOf(value));

                onEndAction();
            }
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Slider.setValue");
            getVUser().setLastResult(result);

        } catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);

        }
    }

    @Parameters(ids = { PARAMETER_NAME_START, PARAMETER_NAME_END })
    @DialogCaption(text = "%JETSlider.setRange.DialogCaptionText")
    @InsertDialog(name = "%JETSlider.setRange.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%JETSlider.setRange.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void setRange(double start, double end) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        
        try {
            if (checkTestObject()) {
                onStartAction(getClass());

                // Sends both ends to the same browser-side setValue function the single-value
                // setter uses, with start and end as two extra string arguments. Result handling
                // matches setValue, under the name Slider.setRange.
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Slider.setValue", getTag(), getIndex(), getType(), String.valueOf(start), String.valueOf(end));

                onEndAction();
            }
            
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Slider.setRange");
            getVUser().setLastResult(result);

        } catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);

        }
    }
}
