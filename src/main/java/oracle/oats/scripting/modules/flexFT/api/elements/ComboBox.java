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
 * API set for methods in the ComboBox component
 */
@UserData (data = "FlexComboBox")
@UIObjectName (name = "%combobox.uiObjectName")
public class ComboBox extends ComboBase implements ITableTest {

    // The id and name pass unchanged to ComboBase; this class keeps no state of its own, so every
    // action and read below goes through the inherited service connection.
    public ComboBox(FlexFTService ftService, int id, String name) {
        super(ftService, id, name);
    }

    // Java Docs
    /**
     * Inputs the given text into the ComboBox.
     * @param text The text to input
     * @parameter text, "The text to input"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Override
    @Parameters (ids = { "text" })
    @DialogCaption (text = "%combobox.input.DialogCaptionText")
    @InsertDialog (name = "%combobox.input.InsertDialogName", treeOrder = 10)
    @TreeText (text = "%combobox.input.TreeTextText")
    @UserData (data = "Input")
    @TreeIcon (icon = "icons/keyboard.gif")
    public void input(String text) throws AbstractScriptException {
        // The first argument "Input" must match the event name the Flex side expects. Renaming it
        // here breaks replay, even though the @UserData value beside it also reads "Input".
        replayEvent("Input",text);
    }

    // Java Docs
    /**
     * Selects the given item renderer in the ComboBox.
     * @param itemRenderer The item renderer to select
     * @param triggerEvent The event to use for the selection.
     * @param keyModifier The key to use with mouse click
     * @parameter itemRenderer, "The item renderer to select"
     * @parameter triggerEvent, "The event to use for the selection."
     * @parameter keyModifier, "The key to use with mouse click"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Parameters (ids = { "itemRenderer", "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
    @DialogCaption (text = "%combobox.select.DialogCaptionText")
    @InsertDialog (name = "%combobox.select.InsertDialogName", treeOrder = 10)
    @TreeText (text = "%combobox.select.TreeTextText")
    @UserData (data = "Select")
    @TreeIcon (icon = "icons/mouse.gif")
    public void select(String itemRenderer, TriggerEvent triggerEvent, KeyModifier keyModifier) throws AbstractScriptException {
        // Arguments are passed in the same order as the @Parameters ids: item renderer, then
        // trigger event, then key modifier. Reordering either list misaligns what the recorder
        // inserts with what is replayed.
        replayEvent("Select",itemRenderer,triggerEvent,keyModifier);
    }

    // Java Docs
    /**
     * Simulates a keyboard press on the ComboBox
     * @param keyCode The code for the key to be pressed
     * @param keyModifier The key to use with key press
     * @parameter keyCode, "The code for the key to be pressed"
     * @parameter keyModifier, "The key to use with key press"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Override
    @Parameters (ids = {"keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})// parameter annotations
    @DialogCaption(text = "%combobox.type.DialogCaptionText")
    @InsertDialog(name = "%combobox.type.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%combobox.type.TreeTextText")
    @UserData(data = "Type")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException {
        // keyCode is sent as a String rather than a number, so whatever text the script holds is
        // forwarded as is.
        replayEvent("Type",keyCode,keyModifier);
    }


    // Java Docs
    /**
     * Gets the alternatingRowColors of the ComboBox
     * @return the String of ComboBox alternatingRowColors property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getAlternatingRowColors() throws AbstractScriptException {
      // The property is returned as a raw String, so a list of colors comes back in whatever text
      // form the Flex side produces and is not split here.
      return getProperty("alternatingRowColors");
    }
    
    // Java Docs
    /**
     * Gets the rollOverColor of the ComboBox
     * @return the String of ComboBox rollOverColor property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getRollOverColor() throws AbstractScriptException {
      return getProperty("rollOverColor");
    }
    
    // Java Docs
    /**
     * Gets the selectionColor of the ComboBox
     * @return the String of ComboBox selectionColor property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getSelectionColor() throws AbstractScriptException {
      return getProperty("selectionColor");
    }
    
 
	
	// A Verification test records a failure and lets the script go on, whereas assertCells uses
	// Assertion. Both share the inherited test routine and differ only in this flag.
	public void verifyCells(String testName, CellTest[] tests) throws AbstractScriptException {
		test(testName, tests, TestType.Verification);
	}
	
	public void assertCells(String testName, CellTest[] tests) throws AbstractScriptException {
		test(testName, tests, TestType.Assertion);
	}
	
	// Both indexes go unchecked to the inherited table lookup, so the range rules are whatever
	// getTableCell enforces.
	public String getCell(int rowIndex, int columnIndex) throws AbstractScriptException {
		return super.getTableCell(rowIndex, columnIndex);
	}
	
	// The cell text is stored under globalVarName for later script steps, and the same row and
	// column indexes apply as for getCell.
	public void storeCell(String globalVarName, int rowIndex,
			int columnIndex) throws AbstractScriptException {
		super.storeTableCell(globalVarName, rowIndex, columnIndex);
	}
	
}
