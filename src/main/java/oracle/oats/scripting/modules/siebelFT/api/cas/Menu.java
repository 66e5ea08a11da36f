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
 * Menu wrapper; implementing ITableTest lets the menu items be checked as table cells.
 */
@UserData(data = "SiebMenu")
@UIObjectName(name = "%menu.uiObjectName")
public class Menu extends AbstractSiebelFTElement implements ITableTest {

	public Menu(SiebelFTService Owner, int framework, String ObjectUid) {
		super(Owner, framework, ObjectUid);
	}

	
    /**
     * Selects an item in the menu
     * 
     * @param ItemName - Item to select
     * @throws AbstractScriptException
     */
	@Parameters(ids =
    { "menuitem" })
	@DialogCaption(text = "%menu.select.DialogCaptionText")
	@InsertDialog(name = "%menu.select.DialogCaptionText", treeOrder = 10)
	@TreeText(text = "%menu.select.TreeTextText")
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
        	// Selecting an item that does not exist ends in the catch block, giving FAIL and then
        	// WARN if onActionFail returns.
        	invokeEvent("Select", ItemName);
            onEndAction();
            
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.PASS,
        	            (System.currentTimeMillis() - startTime),
        	            null,
        	            attachments,
        	            "Menu.select");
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
        	        
            // If this returns normally, WARN replaces FAIL as the last result.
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
     * Determines whether the menu item is enabled
     * 
     * @param ItemName - Item to search
     * @return True if menu enabled
     * @throws ScriptException
     */
	public Boolean isEnabled(String ItemName) throws AbstractScriptException
	{
        // Asks the element about one item by name, while InkData and Currency read a whole-element
        // property.
        return invokeMethodBoolean("IsEnabled", ItemName);
	}

    /**
     * Determines whether the menu item exists
     * 
     * @param ItemName - Item name to search
     * @return True if exists
     * @throws ScriptException
     */
	public Boolean isExists(String ItemName) throws AbstractScriptException
	{
        return invokeMethodBoolean("IsExists", ItemName);
	}

    /**
     * returns a repository name for an object.
     * 
     * @param UIName - UI name as appears on screen.
     * @return The repository name for the specified UIName
     * @throws ScriptException
     */
	public String getRepositoryName(String UIName) throws AbstractScriptException
	{
        return invokeMethodString("GetRepositoryName", UIName);
	}

    /**
     * returns a repository name for an object.
     * 
     * @param Index - index number for the menu item.
     * @return The repository name by index
     * @throws ScriptException
     */
	public String getRepositoryNameByIndex(Integer Index) throws AbstractScriptException
	{
        // Sends the index as an Integer object; its base is decided by the element.
        return invokeMethodString("GetRepositoryNameByIndex", Index);
	}

    /**
     * returns the UIName for a repository name.
     * 
     * @param RepName - Repository name Value.
     * @return The UI name
     * @throws ScriptException
     */
	public String getUIName(String RepName) throws AbstractScriptException
	{
        return invokeMethodString("GetUIName", RepName);
	}

	
    /**
     * Gets the number of items in the menu
     * @return The number of items in the menu
     * @throws AbstractScriptException
     */
    public Integer getCount() throws AbstractScriptException
	{
        // Item count read from the element's Count property.
        return getPropertyInteger("Count");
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
        // Verification uses the same cell tests as assertCells, only with a different TestType.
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
        // Assertion differs from verifyCells only in TestType.Assertion.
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
        // Row and column indexes go unchanged to the shared table helper.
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
        // Reads the cell and stores it under the given variable path through the base class.
        super.storeTableCell(path, rowIndex, columnIndex);
    }

}
