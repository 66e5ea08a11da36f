/*
 * Wraps a JET on/off switch. getState reads its value option through a shared browser-side
 * getOption function, and on and off both go through one private setter that calls the
 * browser-side switch setValue. Recorded ojoptionchange events become on or off steps, and the
 * current state is added to the attribute map under "state". The setter reports each run as a
 * result on the virtual user, naming it Switch.on or Switch.off from the boolean passed in.
 */
package oracle.oats.scripting.modules.jet.api.elements;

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
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%jet.switch.uiObjectName")
public class JETSwitch extends BaseJETComponent {
    
    private static final Logger m_logger = Logger.getLogger(JETSwitch.class.getName());
    
    /**
     * Passed to the global getOption so the browser side knows which component's option to read.
     */
    private String m_componentName = "Switch";
    
    private static final String OBJECT_CLASS = "JETSwitch";
    
    /**
     * Method names recorded for the switch. They must match the public on and off methods.
     */
    private static final String METHOD_NAME_ON = "on";
    
    private static final String METHOD_NAME_OFF = "off";
    
    public JETSwitch(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
        super(webDOMService, node, path, recId);
    }

    public JETSwitch() {
    }
    
    @Override
    protected Map<String, String> _getAttributes() throws Exception {
        Map<String, String> attributes = super.getAttributes();
        
        // getState is not guarded here, so a failed read makes _getAttributes throw.
        attributes.put("state", Boolean.toString(getState()));
        
        return attributes;
    }
    
    @Override
    protected DOMAction createJETAction(DOMAction action) {
        DOMAction customAction = null;
        
        String actionType = action.getType();
        if ((actionType != null) && actionType.startsWith("Custom_")) {
            actionType = actionType.substring("Custom_".length());
            try {
                if ("ojoptionchange".equalsIgnoreCase(actionType)) {
                    customAction = new DOMAction();
                    customAction.setType(actionType);
                    // Unlike the slider and gauge actions, switch actions are marked as not
                    // cacheable.
                    customAction.setCanCache(false);
                    
                    String value = getCustomAttribute(0);
                    // The match is exact and case-sensitive, so only "true" records on, while
                    // "false", "TRUE" or null all record off.
                    if ("true".equals(value)) {
                        handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_ON);
                    } else {
                        handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_OFF);
                    }
                }
            } catch (Exception ex) {
                // Errors are logged and the action built so far, or null if none was created yet,
                // is returned.
                m_logger.error("JETSwitch: createJETAction failed.", ex);
            }
        }
        
        return customAction;
    }
    
    /**
     * Takes the first string the getOption call returns. Boolean.parseBoolean gives true only for
     * "true" in any case, so any other text, or null, reads as off. Exceptions from the script
     * call are not caught here and reach the caller.
     */
    public boolean getState() throws Exception {
        boolean ret = false;
        
        String optionName = "value";
        
        ret =
            Boolean.parseBoolean(executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Global.getOption", getTag(), getIndex(),
                getType(), m_componentName, optionName).get(0));
        
        return ret;
    }
    
    @Parameters(ids = {})
    @DialogCaption(text = "%JETSwitch.setValue.DialogCaptionText")
    @InsertDialog(name = "%JETSwitch.on.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETSwitch.on.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void on() throws AbstractScriptException {
        // Both on and off share one private setter, and only the boolean differs.
        setValue(true);
    }
    
    @Parameters(ids = {})
    @DialogCaption(text = "%JETSwitch.setValue.DialogCaptionText")
    @InsertDialog(name = "%JETSwitch.off.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETSwitch.off.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void off() throws AbstractScriptException {
        setValue(false);
    }
    
    private void setValue(boolean value) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        
        try {
            // When checkTestObject returns false the browser call is skipped, yet PASS is still
            // recorded.
            if (checkTestObject()) {
                onStartAction(getClass());
                
                // The boolean travels as the text "true" or "false".
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Switch.setValue", getTag(), getIndex(), getType(),
                    String.valueOf(value));
                
                onEndAction();
            }
            // The result name is derived from the argument, so setValue(false) is reported as
            // Switch.off.
            String methodName = value ? METHOD_NAME_ON : METHOD_NAME_OFF;
            String actionName = new StringBuilder("Switch.").append(methodName).toString();
            result =
                ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data,
                    actionName);
            getVUser().setLastResult(result);
            
        } catch (Exception e) {
            // FAIL is recorded first and the exception goes to onActionFail. If that returns
            // normally, WARN replaces FAIL as the last result.
            result =
                ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result =
                ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            
        }
    }
    
}
