/*
 * Drives a task assistant element through recorded actions and plain property reads. The six
 * action methods (start, step, stepView, next, done, close) share one pattern: notify the base
 * class that an action begins, fire a named event on the element, notify that it ended, then store
 * a timed PASS result on the virtual user. If an Exception is thrown instead, they store FAIL,
 * hand the exception to onActionFail, then store WARN. The getters read named properties and
 * return them as raw strings.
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

// SIEBTASKASSISTANT
@UserData(data = "SiebTaskAssistant")
@UIObjectName(name = "%taskAssistant.uiObjectName")
public class TaskAssistant extends AbstractSiebelFTElement {

    public TaskAssistant(final SiebelFTService svc, final int recordId, final String template) {
        super(svc, recordId, template);
    }

    /**
     * The annotation metadata declares no script parameters, a localized caption and tree text,
     * UserData repeating the event name, and a treeOrder of 40.
     */
    @Parameters(ids = { })
    @DialogCaption(text = "%taskAssistant.close.DialogCaptionText")
    @InsertDialog(name = "%taskAssistant.close.DialogCaptionText", treeOrder = 40)
    @TreeText(text = "%taskAssistant.close.TreeTextText")
    @UserData(data = "Close")
    @TreeIcon(icon = "icons/mouse.gif")
    public void close() throws AbstractScriptException
    {
        Result oResult = null;
        // The timestamp in milliseconds is taken before onStartAction, so the reported duration
        // covers the start notification, the event and onEndAction; for example, a start at 1000
        // and a PASS built at 1250 report 250.
        long oStartTime = System.currentTimeMillis();
        // One empty AttachedData is shared by every result this call builds; nothing is added to
        // it here.
        AttachedData oAttachedData = new AttachedData();
        // No arguments are reported because the Close event takes none; the parameterized actions
        // pass their transformed argument instead.
        onStartAction(this.getClass());
    try
    {
      // If the event throws, onEndAction is skipped and control goes straight to the catch block.
      invokeEvent("Close");
      onEndAction();
      // The PASS result is built only after onEndAction returns, with no exception and a fixed
      // message naming the action.
      oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - oStartTime,
          null, oAttachedData, "TaskAssistant.Close");
      this.getVUser().setLastResult(oResult);
    }
    catch (Exception ex)
    {
      // Any Exception is wrapped in ScriptException, and FAIL is stored with its localized message
      // before onActionFail runs, so a FAIL result is already set on the virtual user at that
      // point.
      oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
      this.getVUser().setLastResult(oResult);
      // If onActionFail throws, the WARN steps below are skipped and FAIL stays the last stored
      // result.
      onActionFail(ex);
      // When onActionFail returns normally, WARN replaces FAIL; its duration is measured again, so
      // it is at least the FAIL duration.
      oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
      this.getVUser().setLastResult(oResult);
    }
    }

    /**
     * done follows the same pattern as close, with the Done event and treeOrder 60.
     */
    @Parameters(ids = { })
    @DialogCaption(text = "%taskAssistant.done.DialogCaptionText")
    @InsertDialog(name = "%taskAssistant.done.DialogCaptionText", treeOrder = 60)
    @TreeText(text = "%taskAssistant.done.TreeTextText")
    @UserData(data = "Done")
    @TreeIcon(icon = "icons/mouse.gif")
    public void done() throws AbstractScriptException
    {
        Result oResult = null;
        long oStartTime = System.currentTimeMillis();
        AttachedData oAttachedData = new AttachedData();
        onStartAction(this.getClass());
    try
    {
      invokeEvent("Done");
      onEndAction();
      oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - oStartTime,
          null, oAttachedData, "TaskAssistant.done");
      this.getVUser().setLastResult(oResult);
    }
    catch (Exception ex)
    {
      oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
      this.getVUser().setLastResult(oResult);
      onActionFail(ex);
      oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
      this.getVUser().setLastResult(oResult);
    }
    }

    /**
     * next repeats the close pattern with the Next event and treeOrder 50.
     */
    @Parameters(ids = { })
    @DialogCaption(text = "%taskAssistant.next.DialogCaptionText")
    @InsertDialog(name = "%taskAssistant.next.DialogCaptionText", treeOrder = 50)
    @TreeText(text = "%taskAssistant.next.TreeTextText")
    @UserData(data = "Next")
    @TreeIcon(icon = "icons/mouse.gif")
    public void next() throws AbstractScriptException
    {
        Result oResult = null;
        long oStartTime = System.currentTimeMillis();
        AttachedData oAttachedData = new AttachedData();
        onStartAction(this.getClass());
        try
        {
            invokeEvent("Next");
            onEndAction();
            oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - oStartTime,
              null, oAttachedData, "TaskAssistant.Next");
            this.getVUser().setLastResult(oResult);
        }
        catch (Exception ex)
          {
            oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
            this.getVUser().setLastResult(oResult);
            onActionFail(ex);
            oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
            this.getVUser().setLastResult(oResult);
          }
    }

    /**
     * start takes one script parameter under the id taskid; its treeOrder is 10.
     */
    @Parameters(ids = { "taskid" })
    @DialogCaption(text = "%taskAssistant.start.DialogCaptionText")
    @InsertDialog(name = "%taskAssistant.start.DialogCaptionText", treeOrder = 10)
    @TreeText(text = "%taskAssistant.start.TreeTextText")
    @UserData(data = "Start")
    @TreeIcon(icon = "icons/mouse.gif")
    public void start(String TaskId) throws AbstractScriptException
    {
        Result oResult = null;
        long oStartTime = System.currentTimeMillis();
        AttachedData oAttachedData = new AttachedData();
        // The argument is replaced by transform's output before anything else uses it, so the
        // start notification and the Start event both receive the same transformed value rather
        // than the raw input.
        TaskId = this.transform(TaskId);
        // Unlike the argument-free actions, this passes the transformed task id to onStartAction
        // inside an Object array.
        onStartAction(this.getClass(), new Object[]{TaskId});
        try
        {
            // The task id is sent as the single argument of the Start event.
            invokeEvent("Start", TaskId);
            onEndAction();
            oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - oStartTime,
              null, oAttachedData, "TaskAssistant.start");
            this.getVUser().setLastResult(oResult);
        }
        catch (Exception ex)
          {
            oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
            this.getVUser().setLastResult(oResult);
            onActionFail(ex);
            oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
            this.getVUser().setLastResult(oResult);
          }
    }

    /**
     * step and stepView share the parameter id stepnumber; they differ only in the event fired
     * (Step versus StepView), the treeOrder (20 versus 30) and the PASS message.
     */
    @Parameters(ids = { "stepnumber" })
    @DialogCaption(text = "%taskAssistant.step.DialogCaptionText")
    @InsertDialog(name = "%taskAssistant.step.DialogCaptionText", treeOrder = 20)
    @TreeText(text = "%taskAssistant.step.TreeTextText")
    @UserData(data = "Step")
    @TreeIcon(icon = "icons/mouse.gif")
    public void step(String StepNum) throws AbstractScriptException 
    {
       Result oResult = null;
       long oStartTime = System.currentTimeMillis();
       AttachedData oAttachedData = new AttachedData();
       // As in start, transform runs first so the notification and the event get the same value;
       // StepNum stays a String and is not parsed as a number here.
       StepNum = this.transform(StepNum);
       onStartAction(this.getClass(), new Object[]{StepNum});
       try
       {
        invokeEvent("Step", StepNum);
        onEndAction();
        oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - oStartTime,
          null, oAttachedData, "TaskAssistant.step");
        this.getVUser().setLastResult(oResult);
       }
       catch (Exception ex)
       {
        oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
        this.getVUser().setLastResult(oResult);
        onActionFail(ex);
        oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
        this.getVUser().setLastResult(oResult);
        }
    }

    @Parameters(ids = { "stepnumber" })
    @DialogCaption(text = "%taskAssistant.stepView.DialogCaptionText")
    @InsertDialog(name = "%taskAssistant.stepView.DialogCaptionText", treeOrder = 30)
    @TreeText(text = "%taskAssistant.stepView.TreeTextText")
    @UserData(data = "StepView")
    @TreeIcon(icon = "icons/mouse.gif")
    public void stepView(String StepNum) throws AbstractScriptException 
    {
       Result oResult = null;
       long oStartTime = System.currentTimeMillis();
       AttachedData oAttachedData = new AttachedData();
       StepNum = this.transform(StepNum);
       onStartAction(this.getClass(), new Object[]{StepNum});
       try
       {
        // The same transformed step number is handed to the StepView event; no range check is made
        // on it here.
        invokeEvent("StepView", StepNum);
        onEndAction();
        oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - oStartTime,
          null, oAttachedData, "TaskAssistant.stepView");
        this.getVUser().setLastResult(oResult);
       }
       catch (Exception ex)
       {
        oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
        this.getVUser().setLastResult(oResult);
        onActionFail(ex);
        oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
        this.getVUser().setLastResult(oResult);
        }
    }

    /**
     * StepCount is returned as the raw property string, so callers needing a number must parse it;
     * TaskUIPane reads the same property name through getPropertyInteger instead.
     */
    public String getStepCount() throws AbstractScriptException {
        return getProperty("StepCount");
    }

    public String getTaskCount() throws AbstractScriptException {
        return getProperty("TaskCount");
    }

    /**
     * Each accessor makes its own getProperty call and stores nothing in this object.
     */
    public String getActiveStepNum() throws AbstractScriptException {
        return getProperty("ActiveStepNum");
    }

    public String getActiveTaskId() throws AbstractScriptException {
        return getProperty("ActiveTaskId");
    }

    public String getActiveTask() throws AbstractScriptException {
        return getProperty("ActiveTask");
    }
}
