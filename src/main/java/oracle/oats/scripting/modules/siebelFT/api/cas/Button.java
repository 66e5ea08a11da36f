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

/**
 * UserData and UIObjectName bind this class to the SiebButton recorder type and a localized
 * display name.
 */
@UserData(data = "SiebButton")
@UIObjectName(name = "%button.uiObjectName")
public class Button extends AbstractSiebelFTElement{
    /**
     * Button
     * @param service ServiceProvider that contains the service object that corresponds to this element.
     * @param recid the RECID.
     * @param path the corresponding unique path.
     * 
     */
    public Button(final SiebelFTService service, final int recid, final String path) {
        super(service, recid, path);
    }
    
    /**
     * This is the Click method of the siebelFT driver.
     * It clicks the specific button in a Siebel record. 
     * 
     * @throws AbstractScriptException
     * 
     */
    @Parameters(ids = { })
    @UserData(data = "Click")
    @DialogCaption(text = "%button.click.DialogCaptionText")
    @InsertDialog(name = "%button.click.InsertDialogText", treeOrder = 10)
    @TreeText(text = "%button.click.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void click() throws AbstractScriptException{
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        
        onStartAction(this.getClass());
        try{
            // Click takes no arguments and carries no transform step.
            this.invokeEvent("Click");
            onEndAction();

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Button.Click");
            getVUser().setLastResult(result);
        } catch(final Exception e){
            // FAIL is set first, so if onActionFail rethrows, FAIL remains the recorded result.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);

            this.onActionFail(e);

            // This is reached only when onActionFail returns, and it overwrites FAIL with WARN.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }

    }

    /**
     * This is the IsEnabled method of the siebelFT driver.
     * It gets the status of the button. 
     * 
     * @return either True (enabled) or False (disabled) as a Boolean value.
     * 
     * @throws AbstractScriptException
     * 
     */
    public Boolean isEnabled() throws AbstractScriptException {
        // Read through a property rather than a driver method call.
        return getPropertyBoolean("IsEnabled");
    }
}
