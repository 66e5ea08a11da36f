/*
 * Wraps a thread bar control: goTo fires the Goto event with a link name using the same timed
 * start, event, end and PASS/FAIL/WARN result sequence as the other element actions, while the
 * remaining methods query the control. Lookups by index or name call named control methods through
 * invokeMethodString and invokeMethodBoolean, and Count, ActiveThreadItem and ThreadItems come
 * from property reads. Implementing ITableTest lets the bar be checked as a table: verifyCells and
 * assertCells pass cell tests to the base test method with a Verification or Assertion type, and
 * getCell and storeCell delegate to the base table cell helpers.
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

@UserData(data="SiebThreadbar")
@UIObjectName(name = "%threadbar.uiObjectName")
public class Threadbar extends AbstractSiebelFTElement implements ITableTest {
	public Threadbar(SiebelFTService resident, int id, String name) {
		super(resident, id, name);
	}
	/**
	 * Activates the thread item with the given link name.
	 * @param aLinkName
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = {"linkname"})
	@DialogCaption(text = "%threadbar.goTo.DialogCaptionText")
	@InsertDialog(name = "%threadbar.goTo.DialogCaptionText", treeOrder = 10)
	@TreeText(text = "%threadbar.goTo.TreeTextText")
	@UserData(data="Goto")
	@TreeIcon(icon = "icons/mouse.gif")
	public void goTo(String aLinkName) throws AbstractScriptException {
		//declare result variables
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();
		// The link name is transformed before it is reported, so the start report and the Goto
		// event carry the same value.
		aLinkName = transform(aLinkName);

		onStartAction(this.getClass(), new Object[] {aLinkName});

		try {
			invokeEvent("Goto", aLinkName);

			//perform a successful end action based on the given parameters
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, attachedData,"Threadbar.goTo");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException((e)), attachedData,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

			// When onActionFail returns, the FAIL result stored just above is replaced by WARN;
			// when it throws, FAIL remains.
			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException((e)), attachedData,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

		}
	}


    /**
     * The index is forwarded as-is; this class checks neither its range nor null before calling
     * the control method.
     */
    public String getThreadItemByIndex(Integer aIndex) throws AbstractScriptException {
		return invokeMethodString("GetThreadItemByIndex", aIndex);
	}
    public Boolean isExists(String aLinkName) throws AbstractScriptException {
		return invokeMethodBoolean("IsExists", aLinkName);
	}
	public Integer getCount() throws AbstractScriptException {
		return getPropertyInteger("Count");
	}
	public String getActiveThreadItem() throws AbstractScriptException {
		return getProperty("ActiveThreadItem");
	}
	public String getThreadItems() throws AbstractScriptException {
		return getProperty("ThreadItems");
	}
    /**
	 * This method is used for Verification
	 */
	public void verifyCells(String propertyName, CellTest[] cellTestArr) throws AbstractScriptException{
		// verifyCells and assertCells differ only in the TestType passed to the shared base test
		// method; neither stores a result in this class.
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
		// row and col are forwarded unchanged to the base table helper, with no bounds check here.
		return super.getTableCell(row, col);
	}
	/**
	 * stores the value of the cell denoted by row and col
	 */
	public void storeCell(String varName, int row, int col) throws AbstractScriptException{
		// The variable name and coordinates go unchanged to the base helper; this class keeps no
		// copy of the stored value.
		super.storeTableCell(varName, row, col);
	}

}
