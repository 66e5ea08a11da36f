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
 * UserData and UIObjectName bind this class to the SiebCalculator recorder type and a localized
 * display name.
 */
@UserData(data = "SiebCalculator")
@UIObjectName(name = "%calculator.uiObjectName")
public class Calculator extends AbstractSiebelFTElement{
    /**
     * Calculator
     * 
     * @param service ServiceProvider that contains the service object that corresponds to this element.
     * @param recid the RECID.
     * @param path the corresponding unique path.
     * 
     */
    public Calculator(final SiebelFTService service, final int recid, final String path) {
        super(service, recid, path);
    }
    
    /**
     * This is the OpenPopup method of the siebelFT driver.
     * It opens the Calculator pop-up menu.
     * 
     * @throws AbstractScriptException
     * 
     */
    @Parameters(ids = { })
    @UserData(data = "OpenPopup")
    @DialogCaption(text = "%calculator.openPopup.DialogCaptionText")
    @InsertDialog(name = "%calculator.openPopup.DialogCaptionText", treeOrder = 40)
    @TreeText(text = "%calculator.openPopup.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void openPopup() throws AbstractScriptException{
        // Each recorded action here uses the same shape: optional transform, start hook, invoke,
        // end hook, then PASS or the FAIL to WARN chain.
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();

        onStartAction(this.getClass());
        try{
            this.invokeEvent("OpenPopup");
            // onEndAction is skipped on failure, and onActionFail takes its place.
            onEndAction();

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calculator.openPopup");
            getVUser().setLastResult(result);
        } catch(final Exception e){
            // FAIL is stored before the failure handler runs, so it stands if the handler throws.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);

            this.onActionFail(e);

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
        
    }

    /**
     * This is the CancelPopup method of the siebelFT driver.
     * It cancels the Calculator pop-up menu.
     * 
     * @throws AbstractScriptException
     * 
     */
    @Parameters(ids = { })
    @UserData(data = "CancelPopup")
    @DialogCaption(text = "%calculator.openPopup.DialogCaptionText")
    @InsertDialog(name = "%calculator.openPopup.DialogCaptionText", treeOrder = 40)
    @TreeText(text = "%calculator.openPopup.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void cancelPopup() throws AbstractScriptException{
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        
        onStartAction(this.getClass());
        try{
            this.invokeEvent("CancelPopup");
            onEndAction();

            // This result text is capitalized as "CancelPopup", unlike the Java method name.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calculator.CancelPopup");
            getVUser().setLastResult(result);
        } catch(final Exception e){
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);

            this.onActionFail(e);

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }

    }

    /**
     * This is the SetText method of the siebelFT driver.
     * It sets the specified text into the Calculator menu.
     * 
     * @param textValue the text to set
     * 
     * @throws AbstractScriptException
     * 
     */
    @Parameters(ids = { "text" })
    @UserData(data = "SetText")
    @DialogCaption(text = "%calculator.setText.DialogCaptionText")
    @InsertDialog(name = "%calculator.setText.DialogCaptionText", treeOrder = 10)
    @TreeText(text = "%calculator.setText.TreeTextText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void setText(String textValue) throws AbstractScriptException{
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        
        // Transformed before logging and sending, so the start hook and the driver see the same
        // text.
        textValue = transform(textValue);

        onStartAction(this.getClass(), new Object[] { textValue });
        try{
            this.invokeEvent("SetText", textValue);
            onEndAction();

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calculator.setText");
            getVUser().setLastResult(result);
        } catch(final Exception e){
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);

            this.onActionFail(e);

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
        
    }
    
    /**
     * This is the ClickKey method of the siebelFT driver.
     * It clicks the specified key in the Calculator.
     * 
     * @param keyValue the name of the key to click.
     * 
     * @throws AbstractScriptException
     * 
     */
    @Parameters(ids = { "keyname" })
    @UserData(data = "ClickKey")
    @DialogCaption(text = "%calculator.clickKey.DialogCaptionText")
    @InsertDialog(name = "%calculator.clickKey.DialogCaptionText", treeOrder = 30)
    @TreeText(text = "%calculator.clickKey.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void clickKey(String keyValue) throws AbstractScriptException{
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        
        // Same transform-first order as setText, so the logged key matches the key sent.
        keyValue = transform(keyValue);

        onStartAction(this.getClass(), new Object[] { keyValue });
        try{
            this.invokeEvent("ClickKey", keyValue);
            onEndAction();

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calculator.ClickKey");
            getVUser().setLastResult(result);
        } catch(final Exception e){
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);

            this.onActionFail(e);

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
        
    }

    /**
     * This is the ProcessKey method of the siebelFT driver.
     * It types a keyboard key in the Calculator menu. 
     * 
     * @param keyName the name of the key to press.
     * 
     * @throws AbstractScriptException
     * 
     */
    @Parameters(ids = { "keyname" })
    @UserData(data = "ProcessKey")
    @DialogCaption(text = "%calculator.processKey.DialogCaptionText")
    @InsertDialog(name = "%calculator.processKey.DialogCaptionText", treeOrder = 20)
    @TreeText(text = "%calculator.processKey.TreeTextText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void processKey(String keyName) throws AbstractScriptException{
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();

        // The key name is transformed before it is recorded and sent.
        keyName = transform(keyName);

        onStartAction(this.getClass(), new Object[] { keyName });
        try{
            this.invokeEvent("ProcessKey", keyName);
            onEndAction();

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calculator.processKey");
            getVUser().setLastResult(result);
        } catch(final Exception e){
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);

            this.onActionFail(e);

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }

    }

    /**
     * This is the ClickKeys method of the siebelFT driver.
     * It clicks specified keys in the Calculator according to the expression specified.
     * 
     * @param KeysValue The calculator expression to run.
     * 
     * @throws AbstractScriptException
     * 
     */
    public void clickKeys(final String KeysValue) throws AbstractScriptException {
        // Unlike the recorded actions, this runs no transform, start or end hooks and records no
        // result, and exceptions propagate.
        invokeMethodObject("ClickKeys", KeysValue);
    }

    /**
     * This is the GetText method of the siebelFT driver.
     * It gets the current value in the Calculator display. 
     * 
     * @return the Calculator text display value as a string.
     * 
     * @throws AbstractScriptException
     * 
     */
    public String getText() throws AbstractScriptException {
        // Reads the display through the Text property, not a driver method.
        return getProperty("Text");
    }

    /**
     * This is the IsRequired method of the siebelFT driver.
     * It gets the required status of the Calculator. 
     * 
     * @return either True or False as a Boolean value.
     * 
     * @throws AbstractScriptException
     * 
     */
    public Boolean isRequired() throws AbstractScriptException {
        return getPropertyBoolean("IsRequired");
    }

    /**
     * This is the IsEnabled method of the siebelFT driver.
     * It gets the status of the Calculator.
     * 
     * @return either True or False as a Boolean value.
     * 
     * @throws AbstractScriptException
     * 
     */
    public Boolean isEnabled() throws AbstractScriptException {
        return getPropertyBoolean("IsEnabled");
    }

    /**
     * This is the IsOpen method of the siebelFT driver.
     * It gets the open status of the Calculator. 
     * 
     * @return either True or False as a Boolean value.
     * 
     * @throws AbstractScriptException
     * 
     */
    public Boolean isOpen() throws AbstractScriptException {
        return getPropertyBoolean("IsOpen");
    }
}
