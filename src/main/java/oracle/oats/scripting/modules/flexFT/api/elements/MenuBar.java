/*
 * Wraps a menu bar so scripts can replay hide, show and key-type events on it, read its style and
 * state properties, and check or capture its cells as a table. Each action method packs its
 * arguments into an Object array and hands it, with an event name, to the inherited replayEvent.
 * Each getter reads one named property. The table methods forward to inherited helpers, and the
 * class declares no fields of its own.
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

/**
 * In every action method below, the UserData string is the same as the event name passed to
 * replayEvent.
 */
@UserData(data ="FlexMenuBar")
@UIObjectName(name = "%menubar.uiObjectName")

public class MenuBar extends FlexObject implements ITableTest{

	public MenuBar(FlexFTService service, int recid, String replayObjectName) {
		super(service, recid, replayObjectName);
	}
	/**
	 * Hide takes no arguments, so both the Parameters id list and the replayed argument array are
	 * empty. In this class the two lists always have the same length and order.
	 */
	@Parameters(ids = {})
	@DialogCaption(text = "%menubar.hide.DialogCaptionText")
	@InsertDialog(name = "%menubar.hide.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%menubar.hide.TreeTextText")
	@UserData(data = "Hide")
	@TreeIcon(icon = "icons/mouse.gif")
	public void hide()
		throws AbstractScriptException
	{
		replayEvent("Hide", new Object[] {});
	}

	/**
	 * The itemRenderer string is passed through unchanged as the only event argument.
	 */
	@Parameters(ids = {"itemRenderer"})
	@DialogCaption(text = "%menubar.show.DialogCaptionText")
	@InsertDialog(name = "%menubar.show.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%menubar.show.TreeTextText")
	@UserData(data = "Show")
	@TreeIcon(icon = "icons/mouse.gif")
	public void show(String itemRenderer)
		throws AbstractScriptException
	{
		replayEvent("Show", new Object[] {itemRenderer});
	}

	/**
	 * The text after keyModifier: pairs the numbers 0 to 7 with KeyModifier constants, so 5 pairs
	 * with CtrlAlt. keyCode comes before the modifier in the event arguments.
	 */
	@Parameters(ids = {"keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text = "%menubar.type.DialogCaptionText")
	@InsertDialog(name = "%menubar.type.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%menubar.type.TreeTextText")
	@UserData(data = "Type")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void type(String keyCode, KeyModifier keyModifier)
		throws AbstractScriptException
	{
		replayEvent("Type", new Object[] {keyCode, keyModifier});
	}

	/**
	 * Each getter picks the inherited reader that matches its return type: getPropertyInt for
	 * numChildren and textIndent, getPropertyDouble for selectedIndex and fontSize, and
	 * getProperty for the colour, font and text strings.
	 */
	public Integer getNumChildren()
		throws AbstractScriptException
	{
		return getPropertyInt("numChildren");
	}
	/**
	 * The index comes back as a Double, so a caller comparing it with a row number compares
	 * against 2.0 rather than 2.
	 */
	public Double getSelectedIndex()
		throws AbstractScriptException
	{
		return getPropertyDouble("selectedIndex");
	}
	public String getBackgroundColor()
		throws AbstractScriptException
	{
		return getProperty("backgroundColor");
	}
	public String getColor()
		throws AbstractScriptException
	{
		return getProperty("color");
	}
	public String getDisabledColor()
		throws AbstractScriptException
	{
		return getProperty("disabledColor");
	}
	public String getFillColors()
		throws AbstractScriptException
	{
		return getProperty("fillColors");
	}
	public String getFontFamily()
		throws AbstractScriptException
	{
		return getProperty("fontFamily");
	}
	public Double getFontSize()
		throws AbstractScriptException
	{
		return getPropertyDouble("fontSize");
	}
	public String getFontStyle()
		throws AbstractScriptException
	{
		return getProperty("fontStyle");
	}
	public String getFontWeight()
		throws AbstractScriptException
	{
		return getProperty("fontWeight");
	}
	public String getTextAlign()
		throws AbstractScriptException
	{
		return getProperty("textAlign");
	}
	public String getTextDecoration()
		throws AbstractScriptException
	{
		return getProperty("textDecoration");
	}
	public String getRollOverColor()
		throws AbstractScriptException
	{
		return getProperty("rollOverColor");
	}
	public String getSelectionColor()
		throws AbstractScriptException
	{
		return getProperty("selectionColor");
	}
	public Integer getTextIndent()
		throws AbstractScriptException
	{
		return getPropertyInt("textIndent");
	}
	

	/**
	 * verifyCells and assertCells both pass the name and cell tests to the inherited test method.
	 * They differ only in the TestType: Verification here, Assertion below.
	 */
	public void verifyCells(String secondaryTestName,
			        CellTest[] cellTests) throws AbstractScriptException {
		test(secondaryTestName, cellTests, TestType.Verification);
	}

	public void assertCells(String secondaryTestName,
			        CellTest[] cellTests) throws AbstractScriptException {
		test(secondaryTestName, cellTests, TestType.Assertion);
	}

	/**
	 * Returns one cell's text by row and column. storeCell below uses the same coordinates but
	 * gives a variable name to the inherited store helper instead of returning the text.
	 */
	public String getCell(int row, int column)
			throws AbstractScriptException {
		return super.getTableCell(row, column);
	}

	public void storeCell(String variable, int row, int column)
			throws AbstractScriptException {
		super.storeTableCell(variable, row, column);
	}
}
