/*
 * Wraps a JET navigation list so scripts can record and replay work on it. Recording goes through
 * createJETAction, which turns a recorded custom DOM event into an action naming one of the public
 * methods and carrying a key read from custom attribute 0. Each public action runs in the same
 * order: checkTestObject, onStartAction, a call to a browser-side script function, then
 * onEndAction. Each then stores a timed result as the virtual user's last result.
 * getCurrentItemLabel uses the same script bridge to read state back.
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

@UIObjectName(name = "%jet.navigationList.uiObjectName")
public class JETNavigationList extends BaseJETComponent {
    
    /**
     * Used only by createJETAction, to log an exception that it then swallows.
     */
    private static final Logger m_logger = Logger.getLogger(JETNavigationList.class.getName());
    /**
     * OBJECT_CLASS and the METHOD_NAME constants hold the same text as the literals passed to
     * handleDOMAction in createJETAction, so renaming a public method means changing both places.
     */
    private static final String OBJECT_CLASS = "JETNavigationList";
    private static final String METHOD_NAME_EXPAND_GROUP = "expandGroup";
    private static final String METHOD_NAME_COLLAPSE_GROUP = "collapseGroup";
    private static final String METHOD_NAME_SELECT_ITEM_BY_KEY = "selectItemByKey";
    private static final String PARAMETER_NAME_GROUP_KEY = "groupKey";
    private static final String PARAMETER_NAME_KEY = "key";

    /**
     * Passes the browser service, DOM node, path and recording id straight to BaseJETComponent
     * without changing them.
     */
    public JETNavigationList(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
        super(webDOMService, node, path, recId);
    }

    public JETNavigationList() {
        super();
    }
    
    /**
     * Adds no entries of its own, so callers see exactly the map that super.getAttributes returns.
     */
    @Override
    protected Map<String, String> _getAttributes() throws Exception {
        Map<String, String> attributes = super.getAttributes();
        return attributes;
    }
    
    /**
     * Maps a recorded event type to a replayable action. For example, "Custom_ojexpand" becomes
     * type "ojexpand", is bound to expandGroup, and gets parameter groupKey set to custom
     * attribute 0.
     */
    @Override
    protected DOMAction createJETAction(DOMAction action) {
        DOMAction customAction = null;
        String actionType = action.getType();
        // The Custom_ prefix check is case-sensitive, but the rest is compared ignoring case. So
        // Custom_OJEXPAND maps to expandGroup, while custom_ojexpand yields null.
        if (actionType != null && actionType.startsWith("Custom_")) {
            actionType = actionType.substring("Custom_".length());
            try {
            if ("ojexpand".equalsIgnoreCase(actionType)) {
                customAction = new DOMAction();
                customAction.setType(actionType);
                // Expand and collapse actions are marked not cacheable, while the select branch
                // below sets canCache to true.
                customAction.setCanCache(false);
                handleDOMAction(customAction, "JETNavigationList", "expandGroup");
                // The key is added only after handleDOMAction returns, so if handleDOMAction
                // throws, the action is left without the parameter.
                String key = this.getCustomAttribute(0);
                customAction.addParameter("groupKey", key);
            } else if ("ojcollapse".equalsIgnoreCase(actionType)) {
                customAction = new DOMAction();
                customAction.setType(actionType);
                customAction.setCanCache(false);
                handleDOMAction(customAction, "JETNavigationList", "collapseGroup");
                String key = this.getCustomAttribute(0);
                customAction.addParameter("groupKey", key);
            } else if ("ojbeforeselect".equalsIgnoreCase(actionType)) {
                customAction = new DOMAction();
                customAction.setType(actionType);
                customAction.setCanCache(true);
                handleDOMAction(customAction, "JETNavigationList", "selectItemByKey");
                String key = this.getCustomAttribute(0);
                customAction.addParameter("key", key);
            }
            } catch (Exception ex) {
                m_logger.error("JETNavigationList: createJETAction failed.", ex);
            }
        }
        // Null when the type lacks the prefix or matches none of the three event names.
        return customAction;
    }
    
    /**
     * Calls the script's getCurrentItemLabel with this component's tag, index and type, and
     * returns the first entry of the list that comes back.
     */
    public String getCurrentItemLabel() throws Exception {
        String ret = null;
        ret = executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.NavigationList.getCurrentItemLabel", this.getTag(), this.getIndex(), this.getType()).get(0);
        return ret;
    }
    
    /**
     * Selects item by the specified key.
     *
     * @param key  The key attribute value of item.
     * @throws AbstractScriptException
     */
    @Parameters(ids = PARAMETER_NAME_KEY)
    @DialogCaption(text="%JETNavigationList.select.DialogCaptionText")
    @InsertDialog(name="%JETNavigationList.selectItemByKey.InsertDialogName", treeOrder=10)
    @TreeText(text="%JETNavigationList.selectItemByKey.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void selectItemByKey(String key) throws AbstractScriptException {
        // Every path ends by storing a result on the virtual user; only an exception from
        // onActionFail leaves this method.
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            // When checkTestObject returns false, no script runs, but a PASS result is still
            // recorded below.
            if (checkTestObject()) {
                this.onStartAction(this.getClass());
                // The item key follows the component's tag, index and type as the last argument.
                executeJETJsFunctionWhenReadyWithCheckingSucceed("OATS.OpenScript.JETExtension.NavigationList.selectItemByKey", this.getTag(), this.getIndex(), this.getType(), key);
                this.onEndAction();
            }
            // The elapsed time is measured in milliseconds from startTime.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "NavigationList.selectItemByKey");
            getVUser().setLastResult(result);
        } catch (final Exception e) {
            // A FAIL result is stored before onActionFail runs. If onActionFail throws, that FAIL
            // stays as the last result and the exception propagates.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            this.onActionFail(e);
            // If onActionFail returns normally, the FAIL result is replaced by a WARN result
            // carrying the same exception and message.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }
    
    /**
     * Selects item by the specified label.
     *
     * @param label  The label of item.
     * @throws AbstractScriptException
     */
    @Parameters(ids = "label")
    @DialogCaption(text="%JETNavigationList.select.DialogCaptionText")
    @InsertDialog(name="%JETNavigationList.selectItemByLabel.InsertDialogName", treeOrder=10)
    @TreeText(text="%JETNavigationList.selectItemByLabel.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void selectItemByLabel(String label) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                this.onStartAction(this.getClass());
                // Same flow as selectItemByKey, but it calls the label script with the label text.
                // createJETAction has no branch that records this method.
                executeJETJsFunctionWhenReadyWithCheckingSucceed("OATS.OpenScript.JETExtension.NavigationList.selectItemByLabel", this.getTag(), this.getIndex(), this.getType(), label);
                this.onEndAction();
            }
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "NavigationList.selectItemByLabel");
            getVUser().setLastResult(result);
        } catch (final Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            this.onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }
    
    /**
     * Collapses the group.
     *
     * @param groupKey  The key for the group to collapse
     * @throws AbstractScriptException
     */
    @Parameters(ids = PARAMETER_NAME_GROUP_KEY)
    @DialogCaption(text="%JETNavigationList.collapse.DialogCaptionText")
    @InsertDialog(name="%JETNavigationList.collapseGroup.InsertDialogName", treeOrder=10)
    @TreeText(text="%JETNavigationList.collapseGroup.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void collapseGroup(String groupKey) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                this.onStartAction(this.getClass());
                // Passes groupKey to the collapseGroup script. Results are recorded as in
                // selectItemByKey.
                executeJETJsFunctionWhenReadyWithCheckingSucceed("OATS.OpenScript.JETExtension.NavigationList.collapseGroup", this.getTag(), this.getIndex(), this.getType(), groupKey);
                this.onEndAction();
            }
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "NavigationList.collapseGroup");
            getVUser().setLastResult(result);
        } catch (final Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            this.onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }
    
    /**
     * Expands the group.
     *
     * @param groupKey  The key for the group to expand
     * @throws AbstractScriptException
     */
    @Parameters(ids = PARAMETER_NAME_GROUP_KEY)
    @DialogCaption(text="%JETNavigationList.expand.DialogCaptionText")
    @InsertDialog(name="%JETNavigationList.expandGroup.InsertDialogName", treeOrder=10)
    @TreeText(text="%JETNavigationList.expandGroup.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void expandGroup(String groupKey) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                this.onStartAction(this.getClass());
                // Passes groupKey to the expandGroup script. Any failure goes through the same
                // FAIL, onActionFail, WARN sequence.
                executeJETJsFunctionWhenReadyWithCheckingSucceed("OATS.OpenScript.JETExtension.NavigationList.expandGroup", this.getTag(), this.getIndex(), this.getType(), groupKey);
                this.onEndAction();
            }
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "NavigationList.expandGroup");
            getVUser().setLastResult(result);
        } catch (final Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            this.onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }
}
