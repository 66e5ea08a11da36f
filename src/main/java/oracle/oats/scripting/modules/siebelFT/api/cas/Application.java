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
 * UserData and UIObjectName bind this class to the SiebApplication recorder type and a localized
 * display name.
 */
@UserData(data = "SiebApplication")
@UIObjectName(name = "%application.uiObjectName")
public class Application extends AbstractSiebelFTElement{
    /**
     * Application
     * 
     * @param service ServiceProvider that contains the service object that corresponds to this element.
     * @param recid the RECID.
     * @param path the corresponding unique path.
     * 
     */
    public Application(final SiebelFTService service, final int recid, final String path) {
        super(service, recid, path);
    }

    /**
     * This is the ProcessKeyboardAccelerator method of the siebelFT driver.
     * It sends a command to run the specified keyboard shortcut (KeyName) in the Siebel application. 
     * The KeyName parameter must be filled out using the Siebel predefined keyboard shortcut command as a string.
     * 
     * @param accelKeys The name of the key
     * 
     * @throws AbstractScriptException
     * 
     */
    @Parameters(ids = { "keyname" })
    @UserData(data = "ProcessKeyboardAccelerator")
    @DialogCaption(text = "%application.processKeyboardAccelerator.DialogCaptionText")
    @InsertDialog(name = "%application.processKeyboardAccelerator.DialogCaptionText", treeOrder = 10)
    @TreeText(text = "%application.processKeyboardAccelerator.TreeTextText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void processKeyboardAccelerator(String accelKeys) throws AbstractScriptException {
        // Recorded actions follow one pattern: transform, onStartAction, invoke, onEndAction, and
        // then a PASS result or a failure chain.
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();

        // The argument is transformed before onStartAction, so the logged value and the value sent
        // are the same.
        accelKeys = transform(accelKeys);

        onStartAction(this.getClass(), new Object[] { accelKeys });
        try {
            this.invokeEvent("ProcessKeyboardAccelerator", accelKeys);
            // onEndAction runs only on success, and a failure skips it and goes to onActionFail
            // instead.
            onEndAction();

            // Elapsed time is measured from before the transform and start hooks, so it includes
            // their cost.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Application.processKeyboardAccelerator");
            getVUser().setLastResult(result);
        } catch (final Exception e) {
            // FAIL is recorded before onActionFail, so a handler that rethrows leaves FAIL as the
            // last result.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e
                    .getLocalizedMessage());
            getVUser().setLastResult(result);

            // If onActionFail returns without throwing, the failure is downgraded and the method
            // returns normally.
            this.onActionFail(e);

            // The WARN result replaces FAIL as the last result only when the failure handler lets
            // execution continue.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e
                    .getLocalizedMessage());
            getVUser().setLastResult(result);
        }

    }

    /**
     * This is the Sync method of the siebelFT driver.
     * It blocks the script from continuing until Siebel is ready for the next action.
     * 
     * @throws AbstractScriptException
     * 
     */
    @Parameters(ids = {})
    @UserData(data = "Sync")
    @DialogCaption(text = "%application.sync.DialogCaptionText")
    @InsertDialog(name = "%application.sync.DialogCaptionText", treeOrder = 20)
    @TreeText(text = "%application.sync.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void sync() throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();

        // Sync takes no arguments, so the start hook gets the class alone.
        onStartAction(this.getClass());
        try {
            // Failure handling is the same as processKeyboardAccelerator: FAIL, then onActionFail,
            // then WARN if execution continues.
            this.invokeEvent("Sync");
            onEndAction();

            // The PASS message spells the method as "Sync", unlike the lowercase Java name.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Application.Sync");
            getVUser().setLastResult(result);
        } catch (final Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e
                    .getLocalizedMessage());
            getVUser().setLastResult(result);

            this.onActionFail(e);

            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e
                    .getLocalizedMessage());
            getVUser().setLastResult(result);
        }

    }

    /**
     * This is the GetLastErrorCode method of the siebelFT driver.
     * It gets the error code for the specific Siebel operation.
     * 
     * @return the last error code received during a Siebel operation as an Integer.
     * 
     * @throws AbstractScriptException
     * 
     */
    public Integer getLastErrorCode() throws AbstractScriptException {
        // These getters are not recorded actions: they set no result and exceptions propagate to
        // the caller.
        return invokeMethodInteger("GetLastErrorCode");
    }

    /**
     * This is the GetLastErrorMessage method of the siebelFT driver.
     * It gets the error message for the specific Siebel operation.
     * 
     * @return the last error message received during a Siebel operation as a string.
     * 
     * @throws AbstractScriptException
     * 
     */
    public String getLastErrorMessage() throws AbstractScriptException {
        return invokeMethodString("GetLastErrorMessage");
    }

    /**
     * This is the GetClassCount method of the siebelFT driver.
     * It gets the total number of specified UI objects in a Siebel record.
     * 
     * @param ClassName the name of the UI class as a string
     * 
     * @return the total number of UI objects of the specified type as an Integer.
     * 
     * @throws AbstractScriptException
     * 
     */
    public Integer getClassCount(final String ClassName) throws AbstractScriptException {
        return invokeMethodInteger("GetClassCount", ClassName);
    }

    /**
     * This is the GetLastOpTime method of the siebelFT driver.
     * It gets the time required to update a Siebel record for the last Siebel operation.
     * 
     * @return the operation time as an Integer.
     * 
     * @throws AbstractScriptException
     * 
     */
    public Integer getLastOpTime() throws AbstractScriptException {
        return invokeMethodInteger("GetLastOpTime");
    }

    /**
     * This is the GetLastOpId method of the siebelFT driver.
     * It gets the Siebel operation ID for the previous Siebel operation.
     * 
     * @return the last Siebel Operation ID as an Integer.
     * 
     * @throws AbstractScriptException
     * 
     */
    public Integer getLastOpId() throws AbstractScriptException {
        return invokeMethodInteger("GetLastOpId");
    }

    /**
     * This is the GetBusyTime method of the siebelFT driver.
     * It gets the time the Siebel browser is busy either during a Siebel operation and/or from the process of setting or getting an 
     * sxtAttribute on a Siebel top frame object.
     * 
     * @return the busy time for the application as an Integer.
     * 
     * @throws AbstractScriptException
     * 
     */
    public Integer getBusyTime() throws AbstractScriptException {
        return invokeMethodInteger("GetBusyTime");
    }

    /**
     * This is the GetSessionId method of the siebelFT driver.
     * It gets the session from the cookie field. 
     * 
     * @return the session ID as a string.
     * 
     * @throws AbstractScriptException
     * 
     */
    public String getSessionId() throws AbstractScriptException {
        return invokeMethodString("GetSessionId");
    }

    /**
     * This is the SetTimeOut method of the siebelFT driver.
     * It sets the wait time for time-out.
     * 
     * @param TimeOutSeconds the maximum wait time for the current Siebel operation.
     * 
     * @return the previously set Siebel Operation Maximum wait time (TimeOutSeconds) as an Integer.
     * 
     * @throws AbstractScriptException
     * 
     */
    public Integer setTimeOut(final Integer TimeOutSeconds) throws AbstractScriptException {
        // Returns the previous timeout, so a caller can restore it later with a second call.
        return invokeMethodInteger("SetTimeOut", TimeOutSeconds);
    }
    
    /**
     * This is the GetRepositoryNameByIndex method of the siebelFT driver.
     * It gets the repository name (RepName) of a UI object in a Siebel record according to its index (ClassIndex).
     * 
     * @param ClassName the name of the UI class.
     * @param ClassIndex the number for the UI object
     * 
     * @return the repository name (string) of the UI object in position ClassIndex.
     * 
     * @throws AbstractScriptException
     * 
     */
    public String getRepositoryNameByIndex(final String ClassName, final Integer ClassIndex) throws AbstractScriptException {
        // Arguments are passed in the order class name, then index, as the driver expects.
        return invokeMethodString("GetRepositoryNameByIndex", new Object[] {ClassName, ClassIndex});
    }

    /**
     * This is the GetRepositoryName method of the siebelFT driver.
     * It gets the repository name (RepName) of a UI object given the class name and the object UI (element) name.
     * 
     * @param ClassName the name of the UI class.
     * @param UIName the name of the UI object.
     * 
     * @return the repository name as a string.
     * 
     * @throws AbstractScriptException
     * 
     */
    public String getRepositoryName(final String ClassName, final String UIName) throws AbstractScriptException {
        return invokeMethodString("GetRepositoryName", new Object[] {ClassName, UIName});
    }

    /**
     * This method returns the full UI path for the element with the specified Siebel repository name.
     * 
     * @param className the class name for the element
     * @param repositoryName the name for the repository
     * 
     * @return the full UI path of the element with the specified Siebel repository name
     * 
     * @throws AbstractScriptException
     * 
     */
    @Override
    public String childPathFromRepositoryName(final String className, final String repositoryName) throws AbstractScriptException {
        return super.childPathFromRepositoryName(className, repositoryName);
    }

    /**
     * This method returns all the child paths of this element.
     * 
     * @return all the child paths of this element.
     * 
     * @throws AbstractScriptException
     * 
     */
    public String[] getChildObjects() throws AbstractScriptException {
        // Null means no class filter, so this returns all child paths.
        return super.getChildObjects(null);
    }

    /**
     * This method returns all the child paths of this element.
     * 
     * @param className for the specific element
     * 
     * @return all the child paths of this element.
     * 
     * @throws AbstractScriptException
     * 
     */
    @Override
    public String[] getChildObjects(String className) throws AbstractScriptException {
        return super.getChildObjects(className);
    }
}
