/*
 * Wraps a JET radio set for both recording and playback. While recording, createJETAction() turns
 * a "Custom_ojoptionchange" browser event into a cacheable selectByValue step that carries the
 * chosen value. During playback, selectByValue() and selectByLabel() run JavaScript extension
 * functions against the element and record PASS, FAIL or WARN as the virtual user's last result.
 * The getters read the current value, the selected label, and every value or label through the
 * same tag, index and type lookup.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.List;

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

@UIObjectName(name = "%jet.radioset.uiObjectName")
public class JETRadioset extends BaseJETComponent {
    private static final Logger m_logger = Logger.getLogger(JETRadioset.class.getName());
    /**
     * Class name handed to handleDOMAction so that recorded steps name this component type.
     */
    private static final String OBJECT_CLASS = "JETRadioset";

    public JETRadioset(IBrowserHelperService webDOMService, DOMNode node, String framePath, Integer frameIndex) {
        super(webDOMService, node, framePath, frameIndex);
    }

    public JETRadioset() {
        super();
    }

    @Override
	protected DOMAction createJETAction(DOMAction action) {
        DOMAction customAction = null;
        String actionType = action.getType();

        if (null != actionType && actionType.startsWith("Custom_")) {
            // Strips the prefix, so "Custom_ojoptionchange" becomes "ojoptionchange". The prefix
            // test is case-sensitive, but the comparison below is not, so "Custom_OJOptionChange"
            // also matches.
            actionType = actionType.substring("Custom_".length());

            try {
                if ("ojoptionchange".equalsIgnoreCase(actionType)) {
                    customAction = new DOMAction();
                    customAction.setType(actionType);
                    customAction.setCanCache(true);

                    // Binds the new action to this class and to the selectByValue method before
                    // its "value" parameter is added.
                    handleDOMAction(customAction, OBJECT_CLASS, "selectByValue");

                    // The first custom attribute of the recorded event supplies the value argument
                    // for the generated selectByValue step.
                    String value = getCustomAttribute(0);
                    customAction.addParameter("value", value);
                }
            } catch (Exception ex) {
                m_logger.error("JETSelect: createJETAction failed.", ex);
            }
        }

        return customAction;
    }

    @Parameters(ids = { "value" })
    @DialogCaption(text = "%JETRadioset.selectByValue.DialogCaptionText")
    @InsertDialog(name = "%JETRadioset.selectByValue.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETRadioset.selectByValue.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectByValue(String value) throws AbstractScriptException {
        Result result = null;
        final long startTime = System.currentTimeMillis();
        final AttachedData data = new AttachedData();
        try {
            // If checkTestObject() is false, no selection is made, yet PASS is still recorded.
            if (checkTestObject()) {
                onStartAction(this.getClass());
                // The value is passed as a fourth argument after the tag, index and type that
                // identify the element.
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Radioset.selectByValue", getTag(), getIndex(),getType(), value);
                onEndAction();
            }
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data,
                    "Radioset.selectByValue");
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

    @Parameters(ids = { "label" })
    @DialogCaption(text = "%JETRadioset.selectByLabel.DialogCaptionText")
    @InsertDialog(name = "%JETRadioset.selectByLabel.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETRadioset.selectByLabel.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectByLabel(String label) throws AbstractScriptException {
        Result result = null;
        final long startTime = System.currentTimeMillis();
        final AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());
                // Same flow as selectByValue(), but the visible label is sent to the label-based
                // extension function.
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Radioset.selectByLabel", getTag(), getIndex(), getType(), label);
                onEndAction();
            }
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data,
                    "Radioset.selectByLabel");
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

    public String getValue() throws Exception {
        // Takes only the first entry of the "value" option list; an empty list throws
        // IndexOutOfBoundsException.
        return super.getOption("value").get(0);
    }

    public String getSelectedLabel() throws AbstractScriptException, Exception {
        // Returns the single label string that the extension function reports for the current
        // selection.
        return executeJETJsFunctionReturnString("OATS.OpenScript.JETExtension.Radioset.getSelectedLabel", getTag(), getIndex(), getType());
    }

    public List<String> getAllValues() throws Exception {
        // Returns the list from the extension function as is, in the order it comes back.
        return executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Radioset.getAllValues", getTag(), getIndex(), getType());
    }

    public List<String> getAllLabels() throws Exception {
        return executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Radioset.getAllLabels", getTag(), getIndex(), getType());
    }
}
