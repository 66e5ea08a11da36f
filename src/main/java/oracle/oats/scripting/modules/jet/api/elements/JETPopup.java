/*
 * Drives a JET popup element on a web page from a test script. close() runs a named JavaScript
 * extension function against the element, which is located by tag, index and type. It then records
 * the outcome as the virtual user's last result. getText() reads the popup text the same way, and
 * _getAttributes() adds that text to the attribute map built by the base class.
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
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

@UIObjectName(name = "%jet.popup.uiObjectName")
public class JETPopup extends BaseJETComponent {

    public JETPopup(IBrowserHelperService webDOMService, DOMNode node, String framePath, Integer frameIndex) {
        super(webDOMService, node, framePath, frameIndex);
    }

    public JETPopup() {
        super();
    }

    @Override
    protected Map<String, String> _getAttributes() throws Exception {
        // Starts from the base class's getAttributes() map and adds a "text" entry; an exception
        // from getText() propagates out of this method.
        Map<String, String> ret = super.getAttributes();
        ret.put("text", getText());
        return ret;
    }

    @Parameters(ids = {})
    @DialogCaption(text = "%JETPopup.close.DialogCaptionText")
    @InsertDialog(name = "%JETPopup.close.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETPopup.close.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void close() throws AbstractScriptException {
        Result result = null;
        final long startTime = System.currentTimeMillis();
        final AttachedData data = new AttachedData();
        try {

            // When checkTestObject() is false, no script call is made, yet the method still falls
            // through and records PASS.
            if (checkTestObject()){
                onStartAction(this.getClass());
                // The call succeeds only if the JavaScript side reports success; otherwise it
                // throws into the catch block below.
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Popup.close", getTag(), getIndex(), getType());
                onEndAction();
            }
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data,
                    "Popup.close");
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

    public String getText() throws Exception {
        String ret = null;
        // Only the first string of the returned list is used; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        ret = executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Popup.getText", getTag(), getIndex(), getType()).get(0);
        return ret;
    }
}
