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
 * This class comprises promoted actions and descriptive information to manipulate SiebList.
 */
@UserData(data="SiebList")
@UIObjectName(name="%list.uiObjectName")
public class List extends AbstractSiebelFTElement implements ITableTest {

	public List(SiebelFTService service,
			int recordId,
			String parentName) {
		// The record id and parent name are handed unchanged to the base element, and this class
		// keeps no state of its own.
		super(service, recordId, parentName);
	}

	/************************************************************
	 * Actions
	 ************************************************************/

	/**
	 * Activate the current or specified row.
	 * <p>
	 * @param rownumber (Integer) - The row to activate; if null, then activate the currently selected row. If the
	 * specified rownumber does not exist, than an <code>Exception </code>is raised.
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	*/
	@Parameters(ids="rownumber")
	@DialogCaption(text="%list.activateRow.DialogCaptionText")
	@InsertDialog(name="%list.activateRow.DialogCaptionText", treeOrder = 70)
	@TreeText(text="%list.activateRow.TreeTextText")
	@UserData(data="ActivateRow")
	@TreeIcon(icon="icons/mouse.gif")
	public void activateRow(Integer rownumber) throws AbstractScriptException {
		Result result = null;
		// t0 is taken before onStartAction, so the elapsed time in both PASS and FAIL results also
		// covers the start and end hooks. For example, if the start hook takes 5 ms and the event
		// takes 120 ms, the result reports about 125 ms.
		long t0 = System.currentTimeMillis();
		// The attached data is created empty and nothing in this method adds to it. It is passed
		// unchanged into every result built below.
		AttachedData ad = new AttachedData();
		onStartAction(this.getClass(), new Object[] { rownumber });
		// Only Exception subclasses are caught. An Error thrown by the event or by the hooks
		// propagates, and in that case no result is recorded here.
		try {
			// A null rownumber is sent as a single null argument. Per the method's documentation,
			// that selects the currently selected row.
			invokeEvent("ActivateRow", rownumber);
			onEndAction();
			// The message for a successful result is the fixed "List.activateRow" label. On
			// failure, the localized exception message is used instead, and it may be null.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - t0, null, ad, "List.activateRow");
			getVUser().setLastResult(result);
		} 
		catch (Exception e1) {
			// The FAIL result is recorded before onActionFail runs, so anything it consults sees
			// this failure as the last result. If onActionFail throws, the FAIL result stays
			// recorded and the exception leaves this method. If it returns normally, the WARN
			// result below replaces FAIL as the final outcome of the action.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e1);
			// This step is reached only when onActionFail returned without throwing. The failure
			// is then downgraded to a WARN with the same timing, cause and message, and the script
			// carries on.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Drill-down on the specified column of the specified or the currently selected row.
	 *
	 * <p>
	 * @param columnname (String) - The repository column name.
	 * @param rownumber (Integer) - The row; if null, then the middle row.
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	@Parameters(ids={"columnname","rownumber"})
	@DialogCaption(text="%list.drillDownColumn.DialogCaptionText")
	@InsertDialog(name="%list.drillDownColumn.DialogCaptionText", treeOrder = 90)
	@TreeText(text="%list.drillDownColumn.TreeTextText")
	@UserData(data="DrillDownColumn")
	@TreeIcon(icon="icons/mouse.gif")
	public void drillDownColumn(String columnname, Integer rownumber) throws AbstractScriptException {
		Result result = null;
		long t0 = System.currentTimeMillis();
		AttachedData ad = new AttachedData();
		// The name is transformed before onStartAction, so the logged arguments match the values
		// actually sent to the element. If the transform is moved after onStartAction, the log
		// will show the raw input instead.
		columnname = transform(columnname);
		onStartAction(this.getClass(), new Object[] { columnname, rownumber });
		try {
			// The column name comes before the row number here. A null rownumber is passed through
			// as-is; per the documentation above, it stands for the middle row.
			invokeEvent("DrillDownColumn", new Object[] { columnname, rownumber});
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - t0, null, ad, "List.drillDownColumn");
			getVUser().setLastResult(result);
		} 
		catch (Exception e1) {
			// Same FAIL-then-WARN recording as activateRow. The final last result is WARN only if
			// onActionFail returns normally.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e1);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Scrolls to the next set of rows.
	 * <p>
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	@Parameters(ids={})
	@DialogCaption(text="%list.nextRowSet.DialogCaptionText")
	@InsertDialog(name="%list.nextRowSet.DialogCaptionText", treeOrder = 50)
	@TreeText(text="%list.nextRowSet.TreeTextText")
	@UserData(data="NextRowSet")
	@TreeIcon(icon="icons/mouse.gif")
	public void nextRowSet() throws AbstractScriptException {
		Result result = null;
		long t0 = System.currentTimeMillis();
		AttachedData ad = new AttachedData();
		// Actions that take no arguments use the single-argument start hook, so no parameter array
		// is logged.
		onStartAction(this.getClass());
		try {
			// The event is sent with no arguments.
			invokeEvent("NextRowSet");
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - t0, null, ad, "List.nextRowSet");
			getVUser().setLastResult(result);
		} 
		catch (Exception e1) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e1);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Scrolls to the previous set of rows.
	 * <p>
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	@Parameters(ids={})
	@DialogCaption(text="%list.prevRowSet.DialogCaptionText")
	@InsertDialog(name="%list.prevRowSet.DialogCaptionText", treeOrder = 40)
	@TreeText(text="%list.prevRowSet.TreeTextText")
	@UserData(data="PreviousRowSet")
	@TreeIcon(icon="icons/mouse.gif")
	public void previousRowSet() throws AbstractScriptException {
		Result result = null;
		long t0 = System.currentTimeMillis();
		AttachedData ad = new AttachedData();
		onStartAction(this.getClass());
		try {
			invokeEvent("PreviousRowSet");
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - t0, null, ad, "List.previousRowSet");
			getVUser().setLastResult(result);
		} 
		catch (Exception e1) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e1);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * If focused on a hierarchical column, clicks on the hierarchy piece.
	 * <p>
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	@Parameters(ids={})
	@DialogCaption(text="%list.clickHier.DialogCaptionText")
	@InsertDialog(name="%list.clickHier.DialogCaptionText", treeOrder = 80)
	@TreeText(text="%list.clickHier.TreeTextText")
	@UserData(data="ClickHierarchy")
	@TreeIcon(icon="icons/mouse.gif")
	public void clickHier() throws AbstractScriptException {
		Result result = null;
		long t0 = System.currentTimeMillis();
		AttachedData ad = new AttachedData();
		onStartAction(this.getClass());
		try {
			invokeEvent("ClickHier");
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - t0, null, ad, "List.clickHier");
			getVUser().setLastResult(result);
		} 
		catch (Exception e1) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e1);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Scrolls to the next row.
	 * <p>
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	@Parameters(ids={})
	@DialogCaption(text="%list.nextRow.DialogCaptionText")
	@InsertDialog(name="%list.nextRow.DialogCaptionText", treeOrder = 20)
	@TreeText(text="%list.nextRow.TreeTextText")
	@UserData(data="NextRow")
	@TreeIcon(icon="icons/mouse.gif")
	public void nextRow() throws AbstractScriptException {
		Result result = null;
		long t0 = System.currentTimeMillis();
		AttachedData ad = new AttachedData();
		onStartAction(this.getClass());
		try {
			invokeEvent("NextRow");
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - t0, null, ad, "List.nextRow");
			getVUser().setLastResult(result);
		} 
		catch (Exception e1) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e1);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Scrolls to the previous row.
	 * <p>
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	@Parameters(ids={})
	@DialogCaption(text="%list.previousRow.DialogCaptionText")
	@InsertDialog(name="%list.previousRow.DialogCaptionText", treeOrder = 10)
	@TreeText(text="%list.previousRow.TreeTextText")
	@UserData(data="PreviousRow")
	@TreeIcon(icon="icons/mouse.gif")
	public void previousRow() throws AbstractScriptException {
		Result result = null;
		long t0 = System.currentTimeMillis();
		AttachedData ad = new AttachedData();
		onStartAction(this.getClass());
		try {
			invokeEvent("PreviousRow");
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - t0, null, ad, "List.previousRow");
			getVUser().setLastResult(result);
		} 
		catch (Exception e1) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e1);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Sort by the specified column in ascending order.
	 * <p>
	 * @param columnname (String) - The repository column name.
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	@Parameters(ids={"columnname"})
	@DialogCaption(text="%list.ascendSort.DialogCaptionText")
	@InsertDialog(name="%list.ascendSort.DialogCaptionText", treeOrder = 120)
	@TreeText(text="%list.ascendSort.TreeTextText")
	@UserData(data="AscendSort")
	@TreeIcon(icon="icons/mouse.gif")
	public void ascendSort(String columnname) throws AbstractScriptException {
		Result result = null;
		long t0 = System.currentTimeMillis();
		AttachedData ad = new AttachedData();
		// The column name is transformed before logging and sending, as in the other column-based
		// actions.
		columnname = transform(columnname);
		onStartAction(this.getClass(), new Object[] { columnname });
		try {
			invokeEvent("AscendSort", columnname);
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - t0, null, ad, "List.ascendSort");
			getVUser().setLastResult(result);
		} 
		catch (Exception e1) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e1);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Sort by the specified column in descending order.
	 *  &nbsp;
	 * @param columnname (String) - The repository column name.
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	@Parameters(ids={"columnname"})
	@DialogCaption(text="%list.descendSort.DialogCaptionText")
	@InsertDialog(name="%list.descendSort.DialogCaptionText", treeOrder = 130)
	@TreeText(text="%list.descendSort.TreeTextText")
	@UserData(data="DescendSort")
	@TreeIcon(icon="icons/mouse.gif")
	public void descendSort(String columnname) throws AbstractScriptException {
		Result result = null;
		long t0 = System.currentTimeMillis();
		AttachedData ad = new AttachedData();
		// Same transform and order as ascendSort; only the event name differs.
		columnname = transform(columnname);
		onStartAction(this.getClass(), new Object[] { columnname });
		try {
			invokeEvent("DescendSort", columnname);
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - t0, null, ad, "List.descendSort");
			getVUser().setLastResult(result);
		} 
		catch (Exception e1) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e1);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Selects the specified row (deselects it if it should be already selected).
	 * <p>
	 * @param rownumber (Integer) - The row.
	 * @param type (String) - none, one, or many. If null, then "one".
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	@Parameters(ids={"rownumber", "type"})
	@DialogCaption(text="%list.selectRow.DialogCaptionText")
	@InsertDialog(name="%list.selectRow.DialogCaptionText", treeOrder = 110)
	@TreeText(text="%list.selectRow.TreeTextText")
	@UserData(data="SelectRow")
	@TreeIcon(icon="icons/mouse.gif")
	public void selectRow(Integer rownumber, String type) throws AbstractScriptException {
		Result result = null;
		long t0 = System.currentTimeMillis();
		AttachedData ad = new AttachedData();
		// The logged arguments always include type, even when it is null. The event itself only
		// receives type when it is non-null.
		onStartAction(this.getClass(), new Object[] { rownumber, type });
		try {
			// When type is null only the bare row number is sent, so the event receives a single
			// argument rather than a two-element array with a null second entry. Per the method's
			// own documentation, the receiving side then treats the selection type as "one".
			Object params = type == null
					? rownumber 
					: new Object[] { rownumber, type} ;
			// params is either a bare Integer or an Object array, so the event receives a
			// different argument shape depending on whether type was given.
			invokeEvent("SelectRow", params);
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - t0, null, ad, "List.selectRow");
			getVUser().setLastResult(result);
		} 
		catch (Exception e1) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e1);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Selects the specified row (deselects it if it should be already selected).
	 *  &nbsp;
	 * @param rownumber (Integer) - The row.
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	public void selectRow(Integer rownumber) throws AbstractScriptException {
		// Passing a null type makes the event receive only the row number.
		selectRow(rownumber, null);
	}
	
	/**
	 * Scrolls to the first set of rows.
	 * <p>
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	@Parameters(ids={})
	@DialogCaption(text="%list.firstRowSet.DialogCaptionText")
	@InsertDialog(name="%list.firstRowSet.DialogCaptionText", treeOrder = 30)
	@TreeText(text="%list.firstRowSet.TreeTextText")
	@UserData(data="FirstRowSet")
	@TreeIcon(icon="icons/mouse.gif")
	public void firstRowSet() throws AbstractScriptException {
		Result result = null;
		long t0 = System.currentTimeMillis();
		AttachedData ad = new AttachedData();
		onStartAction(this.getClass());
		try {
			invokeEvent("FirstRowSet");
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - t0, null, ad, "List.firstRowSet");
			getVUser().setLastResult(result);
		} 
		catch (Exception e1) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e1);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Scrolls to the last set of rows.
	 * <p>
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	@Parameters(ids={})
	@DialogCaption(text="%list.lastRowSet.DialogCaptionText")
	@InsertDialog(name="%list.lastRowSet.DialogCaptionText", treeOrder = 60)
	@TreeText(text="%list.lastRowSet.TreeTextText")
	@UserData(data="LastRowSet")
	@TreeIcon(icon="icons/mouse.gif")
	public void lastRowSet() throws AbstractScriptException {
		Result result = null;
		long t0 = System.currentTimeMillis();
		AttachedData ad = new AttachedData();
		onStartAction(this.getClass());
		try {
			invokeEvent("LastRowSet");
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - t0, null, ad, "List.lastRowSet");
			getVUser().setLastResult(result);
		} 
		catch (Exception e1) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e1);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Toggles the freeze for a set of columns. This changes all columns up to and including the specified column.
	 * For example, if the list starts out unfrozen, calling 'ToggleFrozenColumns("Name")' freezes the first
	 * column and the 'Name' column.
	 * <p>
	 * @param columnname (String) - The repository column name.
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	@Parameters(ids={"columnname"})
	@DialogCaption(text="%list.toggleFreezeColumns.DialogCaptionText")
	@InsertDialog(name="%list.toggleFreezeColumns.DialogCaptionText", treeOrder = 140)
	@TreeText(text="%list.toggleFreezeColumns.TreeTextText")
	@UserData(data="ToggleFrozenColumns")
	@TreeIcon(icon="icons/mouse.gif")
	public void toggleFrozenColumns(String columnname) throws AbstractScriptException {
		Result result = null;
		long t0 = System.currentTimeMillis();
		AttachedData ad = new AttachedData();
		// The column name is transformed before it is logged and sent, keeping the recorded
		// arguments equal to those passed to the element.
		columnname = transform(columnname);
		onStartAction(this.getClass(), new Object[] { columnname });
		try {
			invokeEvent("ToggleFrozenColumns", columnname);
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - t0, null, ad, "List.toggleFrozenColumns");
			getVUser().setLastResult(result);
		} 
		catch (Exception e1) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e1);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Double-click the specified cell of the specified row. If the cell is placed in a column that has drill-down,
	 * this may have different behavior than DrillDownColumn().
	 * <p>
	 * @param rownumber (Integer) - The row to click.
	 * @param columnname (String) - The column name to click; if null, then drill on the whole row.
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	@Parameters(ids={"rownumber", "columnname"})
	@DialogCaption(text="%list.doubleClick.DialogCaptionText")
	@InsertDialog(name="%list.doubleClick.DialogCaptionText", treeOrder = 100)
	@TreeText(text="%list.doubleClick.TreeTextText")
	@UserData(data="DoubleClick")
	@TreeIcon(icon="icons/mouse.gif")
	public void doubleClick(Integer rownumber, String columnname) throws AbstractScriptException {
		Result result = null;
		long t0 = System.currentTimeMillis();
		AttachedData ad = new AttachedData();
		// The transform runs before the null check below. Whether a null column stays null
		// therefore depends on transform and not on the caller.
		columnname = transform(columnname);
		onStartAction(this.getClass(), new Object[] { rownumber, columnname });
		try {
			// The transformed column name decides the argument shape. If it is null, only the row
			// number is sent and the whole row is double-clicked. Otherwise both values go as an
			// array, row first and column second. This order differs from drillDownColumn, which
			// sends the column first.
			Object params = columnname == null 
					? rownumber 
					: new Object[] { rownumber, columnname} ;
			// params is either a bare Integer or an Object array, depending on the null check
			// above.
			invokeEvent("DoubleClick", params);
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - t0, null, ad, "List.doubleClick");
			getVUser().setLastResult(result);
		} 
		catch (Exception e1) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e1);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - t0, new ScriptException(e1), ad, e1.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}

	/**
	 * Double-click the specified row. If the cell is placed in a column that has drill-down,
	 * this may have different behavior than DrillDownColumn().
	 *  &nbsp;
	 * @param rownumber (Integer) - The row to click.
	 * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	 */
	 public void doubleClick(Integer rownumber) throws AbstractScriptException {
		// The null column makes the full method send the row number alone, so the whole row is
		// double-clicked.
		doubleClick(rownumber, null);
	 }

	 /*****************************************************
	  * PROPERTIES GETTERS
	  *****************************************************/

	 /**
	  * Get a column's repository name based on its UI name.
	  * <p>
	  * @param columnUIName (String) - The column's UI name.
	  * @return String - The corresponding column repository name.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */
	 public String getColumnRepositoryName(String columnUIName) throws AbstractScriptException {
		// Unlike the actions above, these getters do not transform their column arguments, do not
		// record a result, and do not catch failures. Any error reaches the caller directly.
		return invokeMethodString("GetColumnRepositoryName", columnUIName) ;
	 }
		 
	 /**
	  * Get a column's repository name from its column index number (1-based); 0 if a column
	  * with the specified column number does not exist.
	  * <p>
	  * @param columnindex (Integer) - The column index.
	  * @return String - The repository column name.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */	
	 public String getColumnRepositoryNameByIndex(Integer columnindex) throws AbstractScriptException {
		 // Per the documentation above, the index is 1-based and 0 is returned when no such column
		 // exists.
		 return invokeMethodString("GetColumnRepositoryNameByIndex", columnindex) ;
	 } 
		 
	 /**
	  * Get the sorting state of the specified column.
	  * <p>
	  * @param columnname (String) - The column repository name.
	  * @return String &nbsp; - The current sort state for this column: none, asc, or desc.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */	
	 public String getColumnSort(String columnname) throws AbstractScriptException {
		 return invokeMethodString("GetColumnSort", columnname ) ;
	 }
		 
	 /**
	  * Indicates the text of the primary field in the specified cell.
	  * <p>
	  * @param columnname (String) - The cell's column repository name.
	  * @param rownum (Integer) - The cell's row index.
	  * @return String - The cell's text.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */	
	 public String getCellText(String columnname, Integer rownum) throws AbstractScriptException { 
		 // The column name comes first and the row second, matching drillDownColumn and the
		 // reverse of doubleClick. No transform is applied to the column name here.
		 return invokeMethodString("GetCellText", new Object[] { columnname, rownum }) ;
	 }
	 
	 /**
	  * Get a column's UI name based on the repository column name.
	  * <p>
	  * @param columnname (String) - The column repository name.
	  * @return String - The corresponding column UI name.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */	
	 public String getColumnUIName(String columnname) throws AbstractScriptException {
		 return invokeMethodString("GetColumnUIName", columnname ) ;
	 }
		 
	 /**
	  * Returns 'true' if the specified column exists.
	  * <p>
	  * @param columnname (String) - The column repository name.
	  * @return Boolean - 'true' if the column exists.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */
	 public Boolean isColumnExists(String columnname) throws AbstractScriptException {
		 return invokeMethodBoolean("IsColumnExists", columnname ) ;
	 }
		 
	 /**
	  * Returns 'true' if the specified column has drill down.
	  * <p>
	  * @param columnname (String) - The column repository name.
	  * @return Boolean - 'true' if the specified column has drill down.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */	
	 public Boolean isColumnDrillDown(String columnname) throws AbstractScriptException {
		 return invokeMethodBoolean("IsColumnDrillDown", columnname ) ;
	 }
		 
	 /**
	  * Returns 'true' if the specified row is an expanded hierarchical record.
	  * <p>
	  * @param rownum &nbsp; (Integer) - The row number.
	  * @return Boolean - 'true' if specified row is an expanded hierarchical record.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */	
	 public Boolean isRowExpanded(Integer rownum) throws AbstractScriptException {
		 return invokeMethodBoolean("IsRowExpanded", rownum ) ;
	 }
	 
	 /**
	  * Get a column's data type.
	  *<p>
	  * @param columnname (String) - The column repository name.
	  * @return String &nbsp; - The column's data type.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */
	 public String getColumnType(String columnname) throws AbstractScriptException {
		 return invokeMethodString("GetColumnType", columnname ) ;
	 }
		 
	 /**
	  * Retrieve the value displayed in the totals area for the specified column.
	  * <p>
	  * @param columnname (String) - The name of the column for which to retrieve the total value.
	  * @return String - The value displayed in the totals section.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */ 
	 public String getTotalsValue(String columnname) throws AbstractScriptException {
		 return invokeMethodString("GetTotalsValue", columnname ) ;
	 }
		 
	 /**
	  * Indicates the currently active row that is the row whose column text area (where the cursor is, at the
	  * left of the row's leftmost column) appears highlighted.
	  *<p>
	  * @return Integer - The active row number; 0 if there's no active row.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */
	public Integer getActiveRow() throws AbstractScriptException {
		// Per the documentation above, a value of 0 means there is no active row.
		return getPropertyInteger("ActiveRow");
	}
		 
	 /**
	  * The number of columns in the object, whether shown in the control or not, and including totals columns.
	  *<p>
	  * @return Integer - The number of columns in this control.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */
	 public Integer getColumnsCount() throws AbstractScriptException {
		 // Per the documentation above, the count includes hidden columns and totals columns, so
		 // it can exceed the number of visible columns.
		 return getPropertyInteger("ColumnsCount");
	 }
		 
	 /**
	  * Indicates how many rows are currently rendered in the object.
	  *<p>
	  * @return Integer - The number of rows in this object.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */
	 public Integer getRowsCount() throws AbstractScriptException {
		 // Per the documentation above, this counts only the rows currently rendered, not every
		 // record behind the list.
		 return getPropertyInteger("RowsCount");
	 }
		 
	 /**
	  * Retrieves the list of row numbers of the selected rows separated by a semicolon
	  * (e.g. 0; 2; 4; 6 on a list with multiple selections).
	  *<p>
	  * @return String - The selected rows' numbers.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */  
	 public String getSelectedRows() throws AbstractScriptException {
		 // The value is returned as the raw semicolon-separated text, for example "0; 2; 4; 6".
		 // Callers must split and parse it themselves.
		 return getProperty("SelectedRows");
	 }
		 
	 /******************************************************************
	  * CELL TESTING
	  *****************************************************************/
	 
	 /**
	  * Executes one or more verification tests for one or more cells.
	  * <p>
	  * @param label (String) - The short description of the test.
	  * @param cellTests (CellTest[]) - The CellTest object(s) that contain the specific information for a particular cell.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */
	public void verifyCells(String label, CellTest[] cellTests) throws AbstractScriptException {
		// This shares its test path with assertCells; only the test type differs, Verification
		// here.
		test(label, cellTests, TestType.Verification);
	}

	/**
	  * Executes one or more assertion tests for one or more cells.
	  * <p>
	  * @param label (String) - The short description of the test.
	  * @param cellTests (CellTest[]) - The CellTest object(s) that contain the specific information for a particular cell.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */
	public void assertCells(String label, CellTest[] cellTests) throws AbstractScriptException {
		// This uses the same path as verifyCells with the Assertion test type.
		test(label, cellTests, TestType.Assertion);
	}

	/**
	  * Returns the full value shown in the specified cell.
	  * <p>
	  * @param row (int) - The 1-based row number.
	  * @param col (int) - The 1-based column number.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  * @return String - The full displayed value of the cell.
	  */
	public String getCell(int row, int col) throws AbstractScriptException {
		// Per the documentation above, row and column are both 1-based.
		return super.getTableCell(row, col);
	}

	/**
	  * Stores the value of the specified cell into a variable.
	  * <p>
	  * @param variable (String) - The variable name.
	  * @param row (int) - The 1-based row number.
	  * @param col (int) - The 1-based column number.
	  * @throws AbstractScriptException The exception raised in case of any errors whatsoever.
	  */
	public void storeCell(String variable, int row, int col) throws AbstractScriptException {
		// Row and column are 1-based, as in getCell.
		super.storeTableCell(variable, row, col);
	}
}
