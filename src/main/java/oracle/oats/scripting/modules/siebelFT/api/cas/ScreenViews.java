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
 * Allows recording / playback of a Siebel ScreenViews.
 * <p>
 * To obtain a suitable object reference, please use {@link SiebelFTService#resolveObject} or 
 * {@link AbstractSiebelFTElement#getScreenViews}
 *
 */
@UserData(data="SiebScreenViews")
@UIObjectName(name="%screenViews.uiObjectName")
public class ScreenViews extends AbstractSiebelFTElement implements ITableTest {

	/**
	 * ScreenViews Constructor
	 * 
	 * @param service SiebelFTService instance
	 * @param recid record id
	 * @param path UI element path
	 */
	public ScreenViews(SiebelFTService service, int recid, String path) {
		super(service, recid, path);
	}


	/**
	 * Calls low level method ScreenViews.Goto(ViewName As String, lLevel As Long).
	 * <p>
	 * The UI values are passed in the UIValues array parameter. If the view has sub views, the sub view
	 * names must be passed after the view name, each prefixed with a 'T' as follows;<p>
	 * <code>
	 * cas.Run("ScreenViews", "Goto", array("MyView", "TMySubview1", "TMySubview2"));
	 * </code><p>
	 * Alternatively, the array parameter may contain the Repository object name of the required view.
	 * <p>
	 * lLevel can be one of the following values:<br>
	 * NE_RecedeView - The Level argument is applied only if the active level is 3 or 4. If the active
	 * level is 3 and lLevel is NE_RecedeView, the active level is reduced to 1 and the operation is
	 * performed on the main screen. If the active level is 4, the active level is reduced to 2. When
	 * the UI Names in the UIValues array are resolved into Repository names, this is done as if
	 * SiebFTReso.ResolveWithNavType is being called with a NavType parameter of NE_ViewTab.<br>
	 * NE_L2 - The Level argument is ignored and the UI Name in the UIValues parameter is treated as the name of the view on level 2.<br>
	 * NE_L3 - The Level argument is ignored and the UI Name in the UIValues parameter is treated as the name of the view on level 3.<br>
	 * NE_L4 - The Level argument is ignored and the UI Name in the UIValues parameter is treated as the name of the view on level 4.<br>
	 * NE_ActiveL2 - If the active level is 3, this is exactly the same as NE_RecedeView. If the active level is 4, the active level is reduced to 2.<br>
	 * NE_ActiveL3 - The active level is not changed.<br>
	 * NE_ActiveL4 - If the active level is 3, this is exactly the same as NE_RecedeView. If the active level is 2, the active level is increased to 4.<p>
	 * 
	 * Note that the only valid values for the lLevel parameter are:<br>
	 * NE_RecedeView<br>
	 * NE_L2<br>
     * NE_ActiveL2<br>
	 * 
	 * @param ViewName - a String containing the English UI name or Repository Name of the screen to navigate to 
	 * @param Level - an optional Long value indicating the level to use; that is, on what level of views in a MVG applet is this view ID the name of.
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	@Parameters(ids = { "viewname", "level"})
	@DialogCaption(text = "%screenViews.goTo.DialogCaptionText")
	@InsertDialog(name = "%screenViews.goTo.DialogCaptionText", treeOrder = 10)
	@TreeText(text = "%screenViews.goTo.TreeTextText")
	@UserData(data="Goto")
	@TreeIcon(icon = "icons/mouse.gif")
	public void goTo(String ViewName, String Level) throws AbstractScriptException { 
		// Same result pattern as the other actions: PASS only when the event and onEndAction both
		// complete, otherwise FAIL and then WARN.
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		// transform any variables
		ViewName=super.transform(ViewName);
		super.onStartAction(this.getClass(), new Object[] {ViewName, Level});		
		try {
			// View name and level always travel together, even when Level is null.
			invokeEvent("Goto", new Object[] {ViewName, Level});
			super.onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "ScreenViews.goTo");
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
	 * Calls low level method ScreenViews.GetRepositoryName(UIName As String, Level As Long) As String.
	 * <p>
	 * The UI values are passed in the UIValues array parameter. If the view(s) has sub views, the sub view
	 * names must be passed after the view name, each prefixed with a 'T' as follows;<p>
	 * <code>
	 * cas.Run("ScreenViews", "GetRepositoryName", array("MyView", "TMySubview1", "TMySubview2"));
	 * </code><p>
	 * The Level parameter can be one of NE_ViewTab or NE_ThisOnly<br>
	 * If the Level parameter is NE_ViewTab then the first element of the UIValues array is treated as
	 * the English view tab text, with the remaining elements specifying the link names to the required
	 * view. That is, the Level in an MVG applet where this is being viewed as a tab, Level 2 in an
	 * MVG applet where this is being viewed as a sub-view tab, Level 3 in an MVG applet where this
	 * is being viewed as a sub-view tab within another view, Level 4 in an MVG applet where this is
	 * being viewed as a sub-view tab within a sub-view tab. the presence of subordinate link names,
	 * if more than 1 element is specified, indicates that one of these lower levels is intended.
	 * <br>
	 * If the Level parameter is NE_ThisOnly, then the Level prefixes T needed for this method are
	 * not required; the UIValues array simply contains the name of the view to return the repository
	 * name of.
	 * @param UIName - the name of the view to return the repository name of 
	 * @param Level - an optional Long value indicating a value of NavType if supplied, can be NE_ViewTab or NE_ThisOnly 
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String getRepositoryName(String UIName, String Level) throws AbstractScriptException { 
		// Both arguments are always sent, so a null Level is passed on rather than omitted.
		return invokeMethodString("GetRepositoryName", new Object[] {UIName, Level});
	}


	/**
	 * Calls low level method ScreenViews.GetRepositoryNameByIndex(Index As Long, Level As Long) As String.
	 * @param Index - an Integer containing the zero based index of the required object
	 * @param Level - an optional parameter with a default value of NE_L2, indicating the level (on what level of views in a MVG applet is this view ID the name of) of the specified view.
	 * <p>If Level is NE_ViewTab then the repository name of the view at the position 
	 * that is active in the next lower level is returned. If there is no lower level, or the 
	 * level is not active in the next lower level, an exception is thrown.<p>
	 * If Level is NE_ScreenTab, the repository name of the level on the current screen is returned.
	 * @return a String representing the repository name of the view at the given Index
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String getRepositoryNameByIndex(Integer Index, String Level) throws AbstractScriptException { 
		// Index is zero based; Level is always sent, even when null.
		return invokeMethodString("GetRepositoryNameByIndex", new Object[] {Index, Level});
	}


	/**
	 * Calls low level method ScreenViews.GetUIName(RepName As String, Level As Long).
	 * @param RepName - a String containing the repository name of the view to return the English UI name of 
	 * @param Level - an optional Long value indicating a value of NavType if supplied, can be NE_ViewTab or NE_ScreenTab 
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 * @return String containing the English UI name of the required View object
	 */
	public String getUIName(String RepName, String Level) throws AbstractScriptException { 
		// Both arguments are always sent as given, without transformation.
		return invokeMethodString("GetUIName", new Object[] {RepName, Level});
	}


	/**
	 * Calls low level method ScreenViews.IsExists(UIValues As Long As Boolean).
	 * The UI values are passed in the UIValues array parameter. If the view(s) has sub views, the sub view
	 * names must be passed after the view name, each prefixed with a 'T' as follows;<p>
	 * <code>
	 * cas.Run("ScreenViews", "IsExists", array("MyView", "TMySubview1", "TMySubview2"));
	 * </code><p>
	 * 
	 * @param RepName - a String containing the repository name/UI Name of the screen or view.
	 * @param NavType - An optional Long value that can contain one of the following parameter values:<br>
	 * <b>NE_ViewTab</b>   the view is treated as a whole, including its subviews. For example, the methods GotoView and GetViewCount treat views in this way. <br>
	 * <b>NE_ScreenTab</b>  the screen is treated as a whole, including its subviews. For example, the method GotoScreen treats a screen in this way.<br> 
	 * <p>If omitted, the default parameter value is NE_ViewTab.
	 * @return Boolean, True if the view exists in this collection.
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Boolean isExists(String RepName, String NavType) throws AbstractScriptException { 
		// Both arguments are always sent, so a null NavType reaches the element as null.
		return invokeMethodBoolean("IsExists", new Object[] {RepName, NavType});
	}


	/**
	 * Read only property that returns a String containing the name of the view on the active page 
	 * tab screen that is currently active
	 * @return a String containing the name of the view on the active page tab screen that is currently active
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String getActiveView() throws AbstractScriptException {
		return (getProperty("ActiveView"));
	}


	/**
	 * Read only property that returns an Integer of the number of level 2 views on the active page tab 
	 * screen or view
	 * @return Integer
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Integer getL2Count() throws AbstractScriptException {
		// Counts only level 2 views on the active screen or view.
		return (getPropertyInteger("L2Count"));
	}


	/**
	 * Read only property that returns an Integer of the number of level 3 views on the active page tab 
	 * screen or view
	 * @return Integer
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Integer getL3Count() throws AbstractScriptException {
		return (getPropertyInteger("L3Count"));
	}


	/**
	 * Read only property that returns an Integer of the number of level 4 views on the active page tab 
	 * screen or view
	 * @return Integer
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Integer getL4Count() throws AbstractScriptException {
		return (getPropertyInteger("L4Count"));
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
