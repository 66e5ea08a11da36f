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

@UserData(data="SiebToolbar")
@UIObjectName(name = "%toolbar.uiObjectName")
public class Toolbar extends AbstractSiebelFTElement implements ITableTest {
	public Toolbar(SiebelFTService resident, int id, String name) {
		super(resident, id, name);
	}
	/**
	 * Click a control on a toolbar.
	 * @param aCtrlName
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = {"controlname"})
	@DialogCaption(text = "%toolbar.click.DialogCaptionText")
	@InsertDialog(name = "%toolbar.click.DialogCaptionText", treeOrder = 10)
	@TreeText(text = "%toolbar.click.TreeTextText")
	@UserData(data="Click")
	@TreeIcon(icon = "icons/mouse.gif")
	public void click(String aCtrlName) throws AbstractScriptException {
		//declare result variables
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();
		aCtrlName = transform(aCtrlName);

		onStartAction(this.getClass(), new Object[] {aCtrlName});

		try {
			// The control name is transformed before it is reported and before the "Click" event,
			// so the log matches what was clicked.
			invokeEvent("Click", aCtrlName);

			//perform a successful end action based on the given parameters
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, attachedData,"Toolbar.click");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {
			// The FAIL result is set before onActionFail runs; if onActionFail throws, FAIL stays
			// as the last result, otherwise WARN replaces it.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException((e)), attachedData,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException((e)), attachedData,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

		}
	}


    /**
	 * Determines whether a control with RepName exists on the toolbar.
	 * @param aRepName
	 * @throws AbstractScriptException
	 */
	public Boolean isControlExists(String aRepName) throws AbstractScriptException {
		// This is a query on the control and records no result, so a false return does not count
		// as a failed step.
		return invokeMethodBoolean("IsControlExists", aRepName);
	}
	/**
	 * Returns the repository name of the control with UIName.
	 * @param aUIName
	 * @throws AbstractScriptException
	 */
	public String getRepositoryName(String aUIName) throws AbstractScriptException {
		return invokeMethodString("GetRepositoryName", aUIName);
	}
	/**
	 * Returns the repository name of the control at Index.
	 * @param aIndex
	 * @throws AbstractScriptException
	 */
	public String getRepositoryNameByIndex(Integer aIndex) throws AbstractScriptException {
		return invokeMethodString("GetRepositoryNameByIndex", aIndex);
	}
	/**
	 * Deprecated: use getRepositoryNameByIndex
	 * @param aIndex
	 * @throws AbstractScriptException
	 */
	@Deprecated
	public String getRepositioryNameByIndex(Integer aIndex) throws AbstractScriptException {
		// This sends the same "GetRepositoryNameByIndex" method as getRepositoryNameByIndex, so
		// both return identical values; it is kept only so existing scripts still run.
		return invokeMethodString("GetRepositoryNameByIndex", aIndex);
	}
    /**
	 * Returns the user interface name of the control with RepName.
	 * @param aRepName
	 * @throws AbstractScriptException
	 */
	public String getUIName(String aRepName) throws AbstractScriptException {
		return invokeMethodString("GetUIName", aRepName);
	}
    /**
	 * Determines whether a control on the toolbar is enabled.
	 * @param aRepName
	 * @throws AbstractScriptException
	 */
	public Boolean isControlEnabled(String aRepName) throws AbstractScriptException {
		// The argument is the repository name, not the UI name; getRepositoryName converts a UI
		// name when only that is known.
		return invokeMethodBoolean("IsControlEnabled", aRepName);
	}
	public Integer getCount() throws AbstractScriptException {
		return getPropertyInteger("Count");
	}
	/**
	 * This method is used for Verification
	 */
	public void verifyCells(String propertyName, CellTest[] cellTestArr) throws AbstractScriptException{
		// Verification and assertion share one test path and differ only in TestType, which
		// decides whether a mismatch stops the script.
		this.test(propertyName, cellTestArr, TestType.Verification);
	}
	/**
	 * This method is used for Assertion
	 */
	public void assertCells(String propertyName, CellTest[] cellTestArr) throws AbstractScriptException{
		this.test(propertyName, cellTestArr, TestType.Assertion);
	}
	/**
	 * Gets the value of the cell denoted by row and col
	 */
	public String getCell(int row, int col) throws AbstractScriptException{
		return super.getTableCell(row, col);
	}
	/**
	 * stores the value of the cell denoted by row and col
	 */
	public void storeCell(String varName, int row, int col) throws AbstractScriptException{
		super.storeTableCell(varName, row, col);
	}

}
