/*
 * Models a Spark list as a scripted test element that can also be checked as a table. Recorded
 * actions (Edit, SelectIndex) pass their event name and arguments to replayEvent. Property getters
 * read named properties through typed helpers. The ITableTest methods route to the inherited test,
 * getTableCell and storeTableCell. No state is held here: every call relies on the service, record
 * id and formal name given to the constructor.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;

@UserData(data = "SparkList")
@UIObjectName(name = "%sparkList.uiObjectName")
public class SparkList extends SparkListBase implements ITableTest {
	/**
	 * Adds no fields of its own; the service, record id and formal name go unchanged up to
	 * SparkListBase.
	 */
	public SparkList(FlexFTService service, int recid, java.lang.String formalName) {
		super(service, recid, formalName);
	}

	/**
	 * The Parameters ids name the arguments in the order the method takes them. The UserData value
	 * "Edit" equals the event name passed to replayEvent below, as it does for every action in
	 * these classes.
	 */
	@Parameters(ids = { "itemRenderer", "rowIndex", "columnIndex" })
	@DialogCaption(text = "%sparkList.edit.DialogCaptionText")
	@InsertDialog(name = "%sparkList.edit.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkList.edit.TreeTextText")
	@UserData(data = "Edit")
	@TreeIcon(icon = "icons/mouse.gif")
	public void edit(String itemRenderer, Integer rowIndex, Integer columnIndex) throws AbstractScriptException {
		// Arguments reach replayEvent in declared order: the item renderer name, then row, then
		// column. The boxed Integers are passed as they are, so a null index is not caught here.
		replayEvent("Edit", itemRenderer, rowIndex, columnIndex);
	}

	/**
	 * For triggerEvent and keyModifier the ids string also pairs each numeric code with a
	 * constant, for example 2 with TriggerEvent.Keyboard and 5 with KeyModifier.CtrlAlt.
	 */
	@Parameters(ids = { "itemIndex", "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard",
			"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@DialogCaption(text = "%sparkList.selectIndex.DialogCaptionText")
	@InsertDialog(name = "%sparkList.selectIndex.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkList.selectIndex.TreeTextText")
	@UserData(data = "SelectIndex")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectIndex(Integer itemIndex, TriggerEvent triggerEvent, oracle.oats.scripting.modules.flexFT.api.elements.KeyModifier keyModifier) throws AbstractScriptException {
		// Selects by position, unlike select in SparkListBase, which names the item by renderer
		// string; index, trigger and modifier go through unchanged.
		replayEvent("SelectIndex", itemIndex, triggerEvent, keyModifier);
	}

	/**
	 * Each getter reads one named property through a typed helper: getPropertyBool for flags,
	 * getPropertyDouble for alpha values, and getProperty for colours and collections, which come
	 * back as strings.
	 */
	public Boolean getAllowMultipleSelection() throws AbstractScriptException {
		return this.getPropertyBool("allowMultipleSelection");
	}

	public String getAlternatingItemColors() throws AbstractScriptException {
		return this.getProperty("alternatingItemColors");
	}

	public Double getBorderAlpha() throws AbstractScriptException {
		return this.getPropertyDouble("borderAlpha");
	}

	public String getBorderColor() throws AbstractScriptException {
		return this.getProperty("borderColor");
	}

	public Boolean getBorderVisible() throws AbstractScriptException {
		return this.getPropertyBool("borderVisible");
	}

	public Double getContentBackgroundAlpha() throws AbstractScriptException {
		return this.getPropertyDouble("contentBackgroundAlpha");
	}

	public String getContentBackgroundColor() throws AbstractScriptException {
		return this.getProperty("contentBackgroundColor");
	}

	public Boolean getDragEnabled() throws AbstractScriptException {
		return this.getPropertyBool("dragEnabled");
	}

	public Boolean getDragMoveEnabled() throws AbstractScriptException {
		return this.getPropertyBool("dragMoveEnabled");
	}

	public Boolean getDropEnabled() throws AbstractScriptException {
		return this.getPropertyBool("dropEnabled");
	}

	public String getRollOverColor() throws AbstractScriptException {
		return this.getProperty("rollOverColor");
	}

	/**
	 * selectedIndices and selectedItems each come back as one string rather than an array, so a
	 * caller needing single entries has to split that string itself.
	 */
	public String getSelectedIndices() throws AbstractScriptException {
		return this.getProperty("selectedIndices");
	}

	public String getSelectedItems() throws AbstractScriptException {
		return this.getProperty("selectedItems");
	}

	public String getSelectionColor() throws AbstractScriptException {
		return this.getProperty("selectionColor");
	}

	public String getSymbolColor() throws AbstractScriptException {
		return this.getProperty("symbolColor");
	}

	/**
	 * Verification and assertion run the same check on the named table entity's cells; the only
	 * difference is the TestType handed to test.
	 */
	@Override
	public void verifyCells(String tableEntity, CellTest[] cells) throws AbstractScriptException {
		test(tableEntity, cells, TestType.Verification);
	}

	@Override
	public void assertCells(String tableEntity, CellTest[] cells) throws AbstractScriptException {
		test(tableEntity, cells, TestType.Assertion);
	}

	/**
	 * Reaches the inherited cell reader through super with the row and column exactly as given; no
	 * bounds check happens at this level.
	 */
	@Override
	public String getCell(int rowIndex, int columnIndex) throws AbstractScriptException {
		return super.getTableCell(rowIndex, columnIndex);
	}

	@Override
	public void storeCell(String variableName, int rowIndex, int columnIndex) throws AbstractScriptException {
		// Stores the value at rowIndex, columnIndex under variableName through the inherited
		// storeTableCell, with no checks of its own.
		super.storeTableCell(variableName, rowIndex, columnIndex);
	}
}
