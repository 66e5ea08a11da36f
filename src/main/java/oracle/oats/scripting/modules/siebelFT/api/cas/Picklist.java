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
 * Allows recording / playback of Siebel Picklists.
 * <p>
 * To obtain a suitable object reference, please use {@link SiebelFTService#resolveObject} or 
 * {@link AbstractSiebelFTElement#getPicklist}
 *
 */
@UserData(data="SiebPicklist")
@UIObjectName(name="%picklist.uiObjectName")
public class Picklist extends AbstractSiebelFTElement implements ITableTest {

	/**
	 * Picklist Constructor
	 * 
	 * @param service SiebelFTService instance
	 * @param recid record id
	 * @param path UI element path
	 */
	public Picklist(SiebelFTService service, int recid, String path) {
		super(service, recid, path);
	}

	
	/**
	 * Calls low level method PickList.Select(ItemName As String).
	 * 
	 * @param ItemName - a String containing the name of the pick list item to be selected
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	@Parameters(ids = { "itemname"})
	@DialogCaption(text = "%picklist.select.DialogCaptionText")
	@InsertDialog(name = "%picklist.select.DialogCaptionText", treeOrder = 20)
	@TreeText(text = "%picklist.select.TreeTextText")
	@UserData(data="Select")
	@TreeIcon(icon = "icons/mouse.gif")
	public void select(String ItemName) throws AbstractScriptException { 
		// Same result pattern as PageTabs: PASS only when the event and onEndAction both complete,
		// otherwise FAIL and then WARN.
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		// transform any variables
		ItemName=super.transform(ItemName);
		super.onStartAction(this.getClass(), new Object[] {ItemName});		
		try {
			// The item is selected by name; if no item has that name the element throws and the
			// catch below records the failure.
			invokeEvent("Select", ItemName);
			super.onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Picklist.select");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			// If onActionFail throws, FAIL stays recorded; if it returns, WARN replaces it.
			super.onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
	}


	/**
	 * Calls low level method PickList.SetText(TextValue As String).
	 * 
	 * @param TextValue - a String containing the text to enter into the pick list
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	@Parameters(ids = { "text"})
	@DialogCaption(text = "%picklist.setText.DialogCaptionText")
	@InsertDialog(name = "%picklist.setText.DialogCaptionText", treeOrder = 10)
	@TreeText(text = "%picklist.setText.TreeTextText")
	@UserData(data="SetText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setText(String TextValue) throws AbstractScriptException { 
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		// transform any variables
		TextValue=super.transform(TextValue);
		super.onStartAction(this.getClass(), new Object[] {TextValue});		
		try {
			// The whole text is sent in one SetText event rather than typed key by key.
			invokeEvent("SetText", TextValue);
			super.onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Picklist.setText");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			super.onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
	}


	/**
	 * Calls low level method PickList.ProcessKey(KeyName As String).
	 * 
	 * @param KeyName - the keyboard key to be emulated
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	@Parameters(ids = { "keyname"})
	@DialogCaption(text = "%picklist.processKey.DialogCaptionText")
	@InsertDialog(name = "%picklist.processKey.DialogCaptionText", treeOrder = 30)
	@TreeText(text = "%picklist.processKey.TreeTextText")
	@UserData(data="ProcessKey")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void processKey(String KeyName) throws AbstractScriptException { 
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		// transform any variables
		KeyName=super.transform(KeyName);
		super.onStartAction(this.getClass(), new Object[] {KeyName});		
		try {
			// The key name string is passed as it stands to the element's ProcessKey event.
			invokeEvent("ProcessKey", KeyName);
			super.onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Picklist.processKey");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			super.onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
	}


	/**
	 * Calls low level method PickList.GetItemByIndex(Index As Long) As String.
	 * @param Index an Integer representing the zero-based index of the item to return
	 * @return String containing the name of the item in the list
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String getItemByIndex(Integer Index) throws AbstractScriptException { 
		// The index is zero based and is not transformed.
		return invokeMethodString("GetItemByIndex", Index);
	}


	/**
	 * Calls low level method PickList.IsExists(ItemName As String) As Boolean.
	 * 
	 * @param ItemName a String containing the name of the list item to search for
	 * @return Boolean True if the item name exists in this list, else False
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Boolean isExists(String ItemName) throws AbstractScriptException { 
		// The item name is sent as given, without variable transformation.
		return invokeMethodBoolean("IsExists", ItemName);
	}


	/**
	 * Read only property that returns an Integer the number of items in the list, irrespective of the
	 * visible portion.
	 * @return an Integer the number of items in the list
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Integer getCount() throws AbstractScriptException {
		// The count covers all items in the list, including those outside the visible portion.
		return (getPropertyInteger("Count"));
	}


	/**
	 * A Boolean indicating whether or not this picklist is enabled
	 * - True if this picklist is enabled, else False if it is not.
	 * @return Boolean
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Boolean isEnabled() throws AbstractScriptException {
		return (getPropertyBoolean("IsEnabled"));
	}


	/**
	 * A Boolean indicating whether or not this picklist is required 
	 * - True if this picklist is required, else False if it is not.
	 * @return Boolean
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Boolean isRequired() throws AbstractScriptException {
		return (getPropertyBoolean("IsRequired"));
	}


	/**
	 * A string containing the name of the highlighted item in the list
	 * @return String
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String getActiveItem() throws AbstractScriptException {
		return (getProperty("ActiveItem"));
	}


	/**
	 * A Boolean indicating whether or not this picklist is open 
	 * - True if this picklist is open, else False if it is not.
	 * @return Boolean
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Boolean isOpen() throws AbstractScriptException {
		return (getPropertyBoolean("IsOpen"));
	}


	/**
	 * Verifies the value of one or more table cells against those specified by the CellValue(n) keys.
	 * Records a Verification Point of result type Verify_Pass or Verify_Fail, but will not throw an
	 * exception if the verification fails.
	 * 
	 * @param testName String containing name for the verification, if null, the default is "Verification"
	 * @param cellTests collection of tests.
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	@Override
	public void verifyCells(String testName, CellTest[] cellTests) throws AbstractScriptException {
		// Verification mode records a pass or fail without throwing on a mismatch.
		test(testName, cellTests, TestType.Verification);		
	}

	/**
	 * Asserts the value of one or more table cells against those specified by the CellValue(n) keys. 
	 * Records an Assertion Point of result type Assert_Pass or Assert_Fail, and throws an exception if
	 * the assertion fails.
	 * 
	 * @param testName String containing name for the verification, if null, the default is "Verification"
	 * @param cellTests collection of tests.
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	@Override
	public void assertCells(String testName, CellTest[] cellTests) throws AbstractScriptException {
		// Assertion mode is the one that throws when a cell does not match.
		test(testName, cellTests, TestType.Assertion);		
	}

	/**
	 * Gets the value of a specified cell as a String, specifying a row and column index.
	 * Indexes are zero based and in the range 0 to 1 less that RowCount or ColumnCount.
	 * <p>The Column Index is the position of the expected column when the user views the table in
	 * the UI.
	 * @param row the row index
	 * @param column the column index
	 * @return String containing the text, null if not found
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	@Override
	public String getCell(int row, int column) throws AbstractScriptException {
		return (super.getTableCell(row, column));
	}
	/**
	 * Stores the value of a specified cell in a variable, specifying a row and column index.
	 * Indexes are zero based and in the range 0 to 1 less that RowCount or ColumnCount.
	 * <p>The Column Index is the position of the expected column when the user views the table in
	 * the UI.
	 * 
	 * @param varName  text variable, null if not found (e.g. a parameter)
	 * @param row the row index
	 * @param column the column index
	 *  @throws AbstractScriptException if there were any problems executing the method on the target element
	 */

	@Override
	public void storeCell(String varName, int row, int column) throws AbstractScriptException {
		super.storeTableCell(varName, row, column);
	}

}
