/*
 * Drives the applets of a Siebel view. select sends a Select event with a transformed applet name
 * and records a timed result the same way the tree actions do. The lookup methods forward a method
 * name and one argument to the invokeMethod helpers, and the count and the active applet are read
 * as properties. To meet ITableTest, the cell methods delegate: verifyCells and assertCells call
 * test with different TestType values, and cell reads and stores go to the superclass table
 * helpers.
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
 * The method-level UserData "Select" matches the event name that select sends.
 */
@UserData(data = "SiebViewApplets")
@UIObjectName(name = "%viewApplets.uiObjectName")
public class ViewApplets extends AbstractSiebelFTElement implements ITableTest {

	/**
	 * The class declares no fields, so all element state is handled by the superclass.
	 */
	public ViewApplets(SiebelFTService service, int recid, String path) {
		super(service, recid, path);
	}

	/**
	 * Simulates a user selecting an applet tab in the standard client interface.
	 */
	@Parameters(ids = { "appletname" })
	@DialogCaption(text = "%viewApplets.select.DialogCaptionText")
	@InsertDialog(name = "%viewApplets.select.DialogCaptionText", treeOrder = 10)
	@TreeText(text = "%viewApplets.select.TreeTextText")
	@UserData(data = "Select")
	@TreeIcon(icon = "icons/mouse.gif")
	public void select(String AppletName) throws AbstractScriptException {
		
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		// transform runs before onStartAction, so the start hook, the Select event and nothing
		// else receive the transformed name; the caller's raw string is not used after this line.
		AppletName = transform(AppletName);
		onStartAction(this.getClass(), new Object[]{AppletName});
		try{
			
			// If this throws, onEndAction and the PASS result are skipped.
			invokeEvent("Select", AppletName);
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "ViewApplets.select");
                              getVUser().setLastResult(result);
		}catch(Exception e){
			
			// The FAIL result is stored before onActionFail. If the hook returns normally, the
			// WARN below replaces it, and its duration includes the time spent in the hook.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
                              getVUser().setLastResult(result);onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
                              getVUser().setLastResult(result);}
	}

	/**
	 * Identifies the repository name of an applet based on its user name.
	 */
        public String getRepositoryName(String UIName) throws AbstractScriptException{
        // Unlike select, the lookup methods pass their argument to the invoke helpers without
        // calling transform.
        return invokeMethodString("GetRepositoryName", UIName);
}

	/**
	 * Identifies the repository name of the specified applet in the current view.
	 */
        public String getRepositoryNameByIndex(Integer Index) throws AbstractScriptException{
        // The Integer index is passed through boxed, without any range check here.
        return invokeMethodString("GetRepositoryNameByIndex", Index);
}

	/**
	 * Identifies the user name of an applet based on its repository name.
	 */
        public String getUIName(String RepName) throws AbstractScriptException{
        return invokeMethodString("GetUIName", RepName);
}

	/**
	 * Indicates whether an applet of the specified name exists in the current view.
	 */
        public Boolean isExists(String RepName) throws AbstractScriptException{
        return invokeMethodBoolean("IsExists", RepName);
}

	/**
	 * The number of applets in the current view.
	 */
	public Integer getCount() throws AbstractScriptException{
        // The count is read as an integer property, not through a method call.
        return getPropertyInteger("Count");
}

	/**
	 * The repository name of the active applet.
	 */
	public String getActiveApplet() throws AbstractScriptException{
        return getProperty("ActiveApplet");
}

	/**
	 * verifyCells and assertCells differ only in the TestType passed to test: Verification here,
	 * Assertion below.
	 */
	public void verifyCells(String testName, CellTest[] tests) throws AbstractScriptException {
		test(testName, tests, TestType.Verification);
	}

	public void assertCells(String testName, CellTest[] tests) throws AbstractScriptException {
		test(testName, tests, TestType.Assertion);
	}

	/**
	 * The row and column go to getTableCell unchanged, with no bounds check in this class.
	 */
	public String getCell(int row, int column) throws AbstractScriptException {
		return super.getTableCell(row, column);
	}

	/**
	 * The variable name, row and column are passed unchanged to storeTableCell, and nothing is
	 * returned.
	 */
	public void storeCell(String varName, int row, int column) throws AbstractScriptException {
		super.storeTableCell(varName, row, column);
	}

}
