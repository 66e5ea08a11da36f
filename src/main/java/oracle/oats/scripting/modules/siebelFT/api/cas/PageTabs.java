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
 * Allows recording / playback of Siebel PageTabs.
 * <p>
 * To obtain a suitable object reference, please use {@link SiebelFTService#resolveObject} or 
 * {@link AbstractSiebelFTElement#getPageTabs}.
 *
 */
@UserData(data="SiebPageTabs")
@UIObjectName(name="%pageTabs.uiObjectName")
public class PageTabs  extends AbstractSiebelFTElement implements ITableTest {

	/**
	 * PageTabs Constructor
	 * 
	 * @param service SiebelFTService instance
	 * @param recid record id
	 * @param path UI element path
	 */
	public PageTabs(SiebelFTService service, int recid, String path) {
		super(service, recid, path);
	}


	/**
	 * Calls low level method PageTabs.gotoScreen(ScreenName As String).
	 * The UI values are passed in the UIValues array parameter. If the screen has sub screens, the sub screen
	 * names must be passed after the screen name, each prefixed with a 'T' as follows;<p>
	 * <code>
	 * cas.Run("PageTabs", "GotoScreen", array("MyScreen", "TMySubscreen1", "TMySubscreen2"));
	 * </code><p>
	 * Alternatively, the array parameter may contain the Repository object name of the required screen.
	 * 
	 * @param ScreenName - a String containing the name (or Repository Name)of the screen to navigate to
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	@Parameters(ids = { "screenname"})
	@DialogCaption(text = "%pageTabs.gotoScreen.DialogCaptionText")
	@InsertDialog(name = "%pageTabs.gotoScreen.DialogCaptionText", treeOrder = 10)
	@TreeText(text = "%pageTabs.gotoScreen.TreeTextText")
	@UserData(data="GotoScreen")
	@TreeIcon(icon = "icons/mouse.gif")
	public void gotoScreen(String ScreenName) throws AbstractScriptException { 
		// The result starts null and is replaced on every path; a PASS result is only built after
		// the event and onEndAction both return without throwing.
		Result result = null;
		// Elapsed time for every result below is measured from here, so it includes transform and
		// onStartAction as well as the event itself.
		long startTime = System.currentTimeMillis();
		// One empty AttachedData is shared by the PASS, FAIL and WARN results of this call.
		AttachedData data = new AttachedData();
		// transform any variables
		ScreenName=super.transform(ScreenName);
		// The transformed screen name, not the raw argument, is what gets reported as the action's
		// parameter.
		super.onStartAction(this.getClass(), new Object[] {ScreenName});		
		try {
			// The single screen name is passed as it stands; any sub screen names must already be
			// inside this string in the form the element expects.
			invokeEvent("GotoScreen", ScreenName);
			super.onEndAction();
			// The PASS message is the fixed action name, not anything returned by the element.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "PageTabs.gotoScreen");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {
			// A FAIL result is recorded first so that onActionFail sees the failure as the last
			// result.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			// onActionFail runs between the two results; if it throws, the WARN result below is
			// never recorded and FAIL stays as the last result.
			super.onActionFail(e);
			// If onActionFail returns normally, the last result is downgraded to WARN, so a failed
			// navigation reads as a warning rather than a failure afterwards.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
	}


	/**
	 * Calls low level method PageTabs.gotoView(ViewName As String).
	 * The UI values are passed in the UIValues array parameter. If the view has sub views, the sub view
	 * names must be passed after the view name, each prefixed with a 'T' as follows;<p>
	 * <code>
	 * cas.Run("PageTabs", "GotoView", array("MyView", "TMySubview1", "TMySubview2"));
	 * </code><p>
	 * Alternatively, the array parameter may contain the Repository object name of the required view.
	 * 
	 * @param ViewName - a String containing the name (or Repository Name)of the view to navigate to.
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	@Parameters(ids = { "viewname"})
	@DialogCaption(text = "%pageTabs.gotoView.DialogCaptionText")
	@InsertDialog(name = "%pageTabs.gotoView.DialogCaptionText", treeOrder = 20)
	@TreeText(text = "%pageTabs.gotoView.TreeTextText")
	@UserData(data="GotoView")
	@TreeIcon(icon = "icons/mouse.gif")
	public void gotoView(String ViewName) throws AbstractScriptException { 
		// Same result pattern as gotoScreen: PASS only when the event and onEndAction both
		// complete.
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		// transform any variables
		ViewName=super.transform(ViewName);
		super.onStartAction(this.getClass(), new Object[] {ViewName});		
		try {
			// The view name is sent as one argument; sub view names, if any, travel inside this
			// string.
			invokeEvent("GotoView", ViewName);
			super.onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "PageTabs.gotoView");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			// If onActionFail throws, FAIL remains the recorded result; otherwise the WARN below
			// replaces it.
			super.onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
	}


	/**
	 * Calls low level method PageTabs.GetRepositoryName(UIName As String, NavType As Long As String).
	 * 
	 * The UI values are passed in the UIValues array parameter. If the screen or view has sub
	 * screens / views, the sub screen / view names must be passed after the screen / view name, 
	 * each prefixed with a 'T' as follows;<p>
	 * <code>
	 * cas.Run("PageTabs", "GetRepositoryName", array("MyView", "TMySubview1", "TMySubview2"));
	 * </code><p>
	 * NavType, can be one of:
	 * NE_ViewTab - the view is treated as a whole, including its subviews. For example, the methods GotoView and GetViewCount treat views in this way.
     * NE_ScreenTab - the screen is treated as a whole, including its subviews. For example, the method GotoScreen treats a screen in this way.
     * NE_ThisOnly - the view is treated as a whole, including its subviews or the screen, including its subviews.
     * If NavType is null, only the UI name is passed on.
     * 
     * @param UIName - the name of the UI name for which the repository name is required.
     * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String getRepositoryName(String UIName, String NavType) throws AbstractScriptException { 
		// args is either a bare String or an Object array, depending on whether NavType is
		// supplied.
		Object args;
		// With a null NavType only the UI name is sent, so the element receives one argument
		// instead of two.
		if (NavType == null)
			args = UIName;
		else
			args = new Object[] {UIName, NavType};
		String result = invokeMethodString("GetRepositoryName", args);
		return(result);
	}

	/**
	 * Simple overload of GetRepositoryName that omits NavType.
	 * @param UIName - the name of the UI name for which the repository name is required.
	 * @return the repository name
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String getRepositoryName(String UIName) throws AbstractScriptException { 
		// Delegating with null selects the single argument form above.
		return (getRepositoryName(UIName, null));
	}


	/**
	 * Calls low level method PageTabs.GetRepositoryNameByIndex(Index As Long, NavType As Long) As String.<p>
	 * 
	 * NavType, can be one of:
	 * NE_ViewTab - the view is treated as a whole, including its subviews. For example, the methods GotoView and GetViewCount treat views in this way.
     * NE_ScreenTab - the screen is treated as a whole, including its subviews. For example, the method GotoScreen treats a screen in this way.
     * NE_ThisOnly - The index is ignored and this method returns the repository name of the current screen or view.
     * 
     * @param Index an Integer containing the zero based index of the required object
     * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String getRepositoryNameByIndex(Integer Index, String NavType) throws AbstractScriptException { 
		// Index and NavType are always sent together, even when NavType is null, unlike
		// getRepositoryName.
		return invokeMethodString("GetRepositoryNameByIndex", new Object[] {Index, NavType});
	}

	/**
	 * Calls low level method PageTabs.GetUIName(UIName As String, NavType As Long As String).<p>
	 * NavType, can be one of:
	 * NE_ViewTab - the view is treated as a whole, including its subviews. For example, the methods GotoView and GetViewCount treat views in this way.
     * NE_ScreenTab - the screen is treated as a whole, including its subviews. For example, the method GotoScreen treats a screen in this way.
     * 
     * @param RepName - a String containing the repository name of the UI name for which the repository name is required.
     * @param NavType
     * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String getUIName(String RepName, String NavType) throws AbstractScriptException { 
		// Both arguments are always sent, including a null NavType.
		return invokeMethodString("GetUIName", new Object[] {RepName, NavType});
	}

	/**
	 * Calls low level method PageTabs.IsExists(UIValues As Long As Boolean).
	 * The UI values are passed in the UIValues array parameter. If the view(s) has sub views, the sub view
	 * names must be passed after the view name, each prefixed with a 'T' as follows;<p>
	 * <code>
	 * cas.Run("PageTabs", "IsExists", array("MyView", "TMySubview1", "TMySubview2"));
	 * </code><p>
	 * 
	 * @param RepName - a String containing the repository name/UI Name of the screen or view.
	 * @param NavType - An optional Long value that can contain one of the following parameter values:<br>
	 * <b>NE_ViewTab</b>   The view is treated as a whole, including its subviews. For example, the methods GotoView and GetViewCount treat views in this way. <br>
	 * <b>NE_ScreenTab</b>   The screen is treated as a whole, including its subviews. For example, the method GotoScreen treats a screen in this way.<br> 
	 * <p>If omitted, the default parameter value is NE_ViewTab.
	 * @return Boolean, True if the view exists in this collection.
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Boolean isExists(String RepName, String NavType) throws AbstractScriptException { 
		// Both arguments are always sent; a null NavType is passed on as null rather than omitted.
		return invokeMethodBoolean("IsExists", new Object[] {RepName, NavType});
	}


	/**
	 * Read only property that returns a String containing the name of the current page tab screen
	 * that is visible to the user. The Name will be the name of the screen, for example, 'Accounts'.
	 * @return 	a String containing the name of the current page tab screen that is visible to the user
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String getActiveScreen() throws AbstractScriptException {
		return (getProperty("ActiveScreen"));
	}


	/**
	 * Read only property that returns a String containing the name of the view, on the current 
	 * page tab screen, that is active, for example, 'Account List View'.
	 * @return a String containing the name of the view, on the current page tab screen, that is active, 
	 * for example, 'Account List View'
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String getActiveView() throws AbstractScriptException {
		return (getProperty("ActiveView"));
	}


	/**
	 * Read only property that returns an Integer representing the number of screens in the page tabs.
	 * @return an Integer representing the number of screens in the page tabs
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Integer screenCount() throws AbstractScriptException {
		return (getPropertyInteger("ScreenCount"));
	}


	/**
	 * Read only property that returns an Integer representing the number of views in the page tabs 
	 * for the current screen.
	 * @return an Integer representing the number of views in the page tabs for the current screen.
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Integer viewCount() throws AbstractScriptException {
		return (getPropertyInteger("ViewCount"));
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
		// Delegates to the shared table lookup; row and column are zero based.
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
		// The cell value is stored under varName by the shared table helper.
		super.storeTableCell(varName, row, column);
	}

}
