/*
 * Wraps a clickable task link with a single recorded action. click notifies the base class, fires
 * the Click event, notifies that the action ended and stores a timed PASS result on the virtual
 * user. If an Exception is thrown, it stores FAIL, passes the exception to onActionFail and then
 * stores WARN, so an onActionFail that returns normally leaves WARN as the last result.
 */
package oracle.oats.scripting.modules.siebelFT.api.cas;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;

// SIEBTASKLINK
@UserData(data = "SiebTaskLink")
@UIObjectName(name = "%taskLink.uiObjectName")
public class TaskLink extends AbstractSiebelFTElement {

    public TaskLink(final SiebelFTService svc, final int recordId, final String template) {
        super(svc, recordId, template);
    }

    /**
     * There are no script parameters; the insert dialog name uses the InsertDialogText key rather
     * than the caption key.
     */
    @Parameters(ids = { })
@DialogCaption(text = "%taskLink.click.DialogCaptionText")
    @InsertDialog(name = "%taskLink.click.InsertDialogText", treeOrder = 10)
    @TreeText(text = "%taskLink.click.TreeTextText")
    @UserData(data = "Click")
    @TreeIcon(icon = "icons/mouse.gif")
    public void click() throws AbstractScriptException
    {
        Result oResult = null;
        // Elapsed time is measured from before onStartAction, so both the PASS and the failure
        // durations include the start notification.
        long oStartTime = System.currentTimeMillis();
        AttachedData oAttachedData = new AttachedData();
        onStartAction(this.getClass());
        try
        {
            invokeEvent("Click");
            onEndAction();
            oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - oStartTime,
            null, oAttachedData, "Button.Click");
            this.getVUser().setLastResult(oResult);
        }
        catch (Exception ex)
        {
            // Only Exception subclasses are caught, and the FAIL result is stored before
            // onActionFail is called.
            oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
            this.getVUser().setLastResult(oResult);
        onActionFail(ex);
            // This runs only if onActionFail returns; the duration is measured again, so it is at
            // least the FAIL duration.
            oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
            this.getVUser().setLastResult(oResult);
        }
    }
}
