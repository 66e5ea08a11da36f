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
 * PDQ wrapper; like Menu it implements ITableTest so its items can be checked as table cells.
 */
@UserData(data = "SiebPDQ")

@UIObjectName(name = "%pdq.uiObjectName")

public class PDQ extends AbstractSiebelFTElement implements ITableTest {

	public PDQ(SiebelFTService Owner, int framework, String ObjectUid) {
		super(Owner, framework, ObjectUid);
	}

	
    /**
     * Selects the active PDQ item
     * 
     * @param ItemName The item name
     * @throws AbstractScriptException
     */
	@Parameters(ids =
    { "itemname" })
	@DialogCaption(text = "%pdq.select.DialogCaptionText")
    @InsertDialog(name = "%pdq.select.DialogCaptionText", treeOrder = 10)
    @TreeText(text = "%pdq.select.TreeTextText")
	@UserData(data = "Select")
    @TreeIcon(icon = "icons/mouse.gif")
    public void select(String ItemName) throws AbstractScriptException
	{
		Result baseResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData attachments = new AttachedData();
		
		// The item name is transformed before it is recorded and selected.
		ItemName = transform(ItemName);
		
		onStartAction(this.getClass(), new Object[] { ItemName });
        
        try
        {
        	// A failed select ends in FAIL and then WARN if onActionFail returns.
        	invokeEvent("Select", ItemName);
            onEndAction();
            
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.PASS,
        	            (System.currentTimeMillis() - startTime),
        	            null,
        	            attachments,
        	            "PDQ.select");
        	        getVUser().setLastResult(baseResult);
        }
        catch(Exception err)
        {
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.FAIL,
        	            (System.currentTimeMillis() - startTime),
        	            new ScriptException(err),
        	            attachments,
        	            err.getLocalizedMessage());
        	        getVUser().setLastResult(baseResult);
        	        
            // If this rethrows, FAIL remains the last result.
            onActionFail(err);
            
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.WARN,
        	            (System.currentTimeMillis() - startTime),
        	            new ScriptException(err),
        	            attachments,
        	            err.getLocalizedMessage());
        	        getVUser().setLastResult(baseResult);
        }
	}

    /**
     * determines whether pdq item exists
     * 
     * @param itemName item name
     * @return True if exists.
     * @throws ScriptException
     */
	public Boolean isExists(String itemName) throws AbstractScriptException
	{
        return invokeMethodBoolean("IsExists", itemName);
	}

    /**
     * returns name of PDQ by index.
     * 
     * @param index The index of the PDQ.
     * @return PDQ by index number.
     * @throws ScriptException
     */
	public String getPDQByIndex(Integer index) throws AbstractScriptException
	{
        // Sends the index as an Integer object; its base is decided by the element.
        return invokeMethodString("GetPDQByIndex", index);
	}

	
    /**
     * Gets the number of items in the PDQ
     * @return The number of items in the PDQ
     * @throws AbstractScriptException
     */
    public Integer getCount() throws AbstractScriptException
	{
        return getPropertyInteger("Count");
	}

    /**
     * Gets the active PDQ
     * 
     * @return The Active PDQ
     * @throws AbstractScriptException
     */
    public String getActivePDQ() throws AbstractScriptException
	{
        // Returns the ActivePDQ property as reported, as a string.
        return getProperty("ActivePDQ");
	}

    /**
     * Performs the verification
     * 
     * @param testName The test name
     * @param tests The collection of CellTests
     * @throws AbstractScriptException
     */
    public void verifyCells(String testName, CellTest[] tests) throws AbstractScriptException
    {
        // Same cell tests as assertCells, run in verification mode.
        test(testName, tests, TestType.Verification);
    }

    /**
     * Performs the assertion
     * 
     * @param testName The test name
     * @param tests The collection of CellTests
     * @throws AbstractScriptException
     */
    public void assertCells(String testName, CellTest[] tests) throws AbstractScriptException
    {
        test(testName, tests, TestType.Assertion);
    }

    /**
     * Gets the cell text.
     * 
     * @param rowIndex The data row index
     * @param columnIndex The data column index
     * @return The data
     * @throws AbstractScriptException
     */
	public String getCell(int rowIndex, int columnIndex) throws AbstractScriptException
    {
        // Indexes go unchanged to the shared table helper.
        return super.getTableCell(rowIndex, columnIndex);
    }

    /**
     * Saves the data from the table to a path in a variable
     * 
     * @param path Variable path
     * @param rowIndex The data row index
     * @param columnIndex The data column index
     * @throws AbstractScriptException
     */
	public void storeCell(String path, int rowIndex, int columnIndex) throws AbstractScriptException
    {
        super.storeTableCell(path, rowIndex, columnIndex);
    }

}
