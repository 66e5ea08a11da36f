/*
 * Wraps the task UI pane in two ways. Its close and gotoInbox actions use the recorded-action
 * pattern: start notification, event, end notification and a timed PASS result, or on an Exception
 * FAIL, then onActionFail, then WARN. The remaining methods forward directly to inherited helpers
 * to read properties and invoke remote methods. As an ITableTest, it also checks and stores table
 * cells.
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
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;

/**
 * Implementing ITableTest lets the pane's cells be checked against CellTest criteria through the
 * inherited test helper.
 */
@UserData(data = "SiebTaskUIPane")
@UIObjectName(name = "%taskUIPane.uiObjectName")
public class TaskUIPane extends AbstractSiebelFTElement implements ITableTest {

    public TaskUIPane(final SiebelFTService svc, final int recordId, final String template) {
        super(svc, recordId, template);
    }

    @Parameters(ids = { })
    @DialogCaption(text = "%taskUIPane.close.DialogCaptionText")
    @InsertDialog(name = "%taskUIPane.close.DialogCaptionText", treeOrder = 10)
    @TreeText(text = "%taskUIPane.close.TreeTextText")
    @UserData(data = "Close")
    @TreeIcon(icon = "icons/mouse.gif")
    public void close() throws AbstractScriptException
    {
        Result oResult = null;
        // The duration starts before onStartAction, so it covers the notification, the Close event
        // and onEndAction.
        long oStartTime = System.currentTimeMillis();
        AttachedData oAttachedData = new AttachedData();
        onStartAction(this.getClass());
    try
    {
      invokeEvent("Close");
      onEndAction();
      oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - oStartTime,
          null, oAttachedData, "TaskUIPane.Close");
      this.getVUser().setLastResult(oResult);
    }
    catch (Exception ex)
    {
      // FAIL is stored first; if onActionFail then throws, WARN is never built and FAIL stays the
      // last result.
      oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
      this.getVUser().setLastResult(oResult);
      onActionFail(ex);
      oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - oStartTime, new ScriptException(ex), oAttachedData,ex.getLocalizedMessage());
      this.getVUser().setLastResult(oResult);
    }
    }

    /**
     * gotoInbox repeats the close pattern with the GotoInbox event.
     */
    @Parameters(ids = { })
    @DialogCaption(text = "%taskUIPane.gotoInbox.DialogCaptionText")
    @InsertDialog(name = "%taskUIPane.gotoInbox.DialogCaptionText", treeOrder = 10)
    @TreeText(text = "%taskUIPane.gotoInbox.TreeTextText")
    @UserData(data = "GotoInbox")
    @TreeIcon(icon = "icons/mouse.gif")
    public void gotoInbox() throws AbstractScriptException
    {
        Result oResult = null;
        long oStartTime = System.currentTimeMillis();
        AttachedData oAttachedData = new AttachedData();
        onStartAction(this.getClass());
        try
        {
            invokeEvent("GotoInbox");
            onEndAction();
            oResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - oStartTime,
          null, oAttachedData, "TaskUIPane.GotoInbox");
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

    public Integer getClassCount(String ClassName) throws AbstractScriptException {
        return invokeMethodInteger("GetClassCount", ClassName);
    }

    public String getRepositoryNameByIndex(String ClassName, Integer ClassIndex) throws AbstractScriptException {
        return invokeMethodString("GetRepositoryNameByIndex", new Object[]{ClassName, ClassIndex});
    }

    public String getStepByIndex(Integer StepIndex) throws AbstractScriptException {
        return invokeMethodString("GetStepByIndex", StepIndex);
    }

    public String getTaskByIndex(Integer TaskIndex) throws AbstractScriptException {
        return invokeMethodString("GetTaskByIndex", TaskIndex);
    }

    /**
     * Unlike close and gotoInbox, start sends no start or end notification and records no result.
     * Any exception from the remote Start call reaches the caller, and its return value is
     * discarded.
     */
    public void start(String TaskName, String TaskGroup) throws AbstractScriptException {
        invokeMethodObject("Start", new Object[]{TaskName, TaskGroup});
    }

    public String getActiveTask() throws AbstractScriptException {
        return getProperty("ActiveTask");
    }

    /**
     * StepCount and TaskCount are read as Integers here, whereas TaskAssistant returns the same
     * property names as strings.
     */
    public Integer getStepCount() throws AbstractScriptException {
        return getPropertyInteger("StepCount");
    }

    public Integer getTaskCount() throws AbstractScriptException {
        return getPropertyInteger("TaskCount");
    }

    /**
     * verifyCells and assertCells differ only in the TestType passed to the shared test helper,
     * Verification versus Assertion; how each type's failure is handled is decided in that helper.
     */
    public void verifyCells(String name, CellTest[] criteria) throws AbstractScriptException {
        test(name, criteria, TestType.Verification);
    }

    public void assertCells(String name, CellTest[] criteria) throws AbstractScriptException {
        test(name, criteria, TestType.Assertion);
    }

    /**
     * The row and column indexes go straight to the inherited table helper with no range check
     * here.
     */
    public String getCell(int rowIndex, int colIndex) throws AbstractScriptException {
        return super.getTableCell(rowIndex, colIndex);
    }

    /**
     * Delegates to the inherited storeTableCell with the variable name and the same row and column
     * indexes that getCell takes.
     */
    public void storeCell(String varName, int rowIndex, int colIndex)  throws AbstractScriptException
    {
        super.storeTableCell(varName, rowIndex, colIndex);
    }

    @Override
    public String childPathFromRepositoryName(String lastClassName, String repositoryName)
            throws AbstractScriptException {
        // This re-declared override forwards unchanged to the superclass.
        return super.childPathFromRepositoryName(lastClassName, repositoryName);
    }

    /**
     * This no-argument form supplies null as the class filter.
     */
    public String[] getChildObjects() throws AbstractScriptException {
        return super.getChildObjects(null);
    }

    @Override
    public String[] getChildObjects(String clazz) throws AbstractScriptException {
        return super.getChildObjects(clazz);
    }

}
