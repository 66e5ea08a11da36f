/*
 * Exposes a Flex text element to scripts and lets scripts test its content as table cells through
 * ITableTest. The drag and type actions pass an event name plus their arguments to the inherited
 * replayEvent. Getters read named properties as Double, String, Boolean or Integer, each through
 * the matching typed reader. The cell methods do no work of their own. verifyCells and assertCells
 * make the same test call and differ only in the TestType they pass. getCell and storeCell call
 * the superclass table-cell methods directly.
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

@UserData(data="SparkTextBase")
@UIObjectName(name="%sparkTextBase.uiObjectName")
public class SparkTextBase extends FlexObject implements ITableTest{
		
		/**
		 * Passes the service, record index and path to FlexObject unchanged; this class declares
		 * no fields.
		 */
		public SparkTextBase(FlexFTService service, int recordIndex, String path) {
		super(service, recordIndex, path);
		}

		/**
		 * One parameter only; its codes 0 to 7 map to KeyModifier constants, from None to
		 * CtrlShiftAlt.
		 */
		@Parameters(ids={"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkTextBase.dragCancel.DialogCaptionText")
		@InsertDialog(name="%sparkTextBase.dragCancel.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkTextBase.dragCancel.TreeTextText")
		@UserData(data="DragCancel")
		@TreeIcon(icon="icons/mouse.gif")
		public void dragCancel(KeyModifier keyModifier) throws AbstractScriptException {
			// The event name equals the @UserData value on this method.
			replayEvent("DragCancel", keyModifier);
		}

		/**
		 * The caption, dialog and tree keys use the sparkTextBase prefix, which keeps them
		 * separate from the same-named actions on other element classes.
		 */
		@Parameters(ids={"action","draggedItem","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkTextBase.dragDrop.DialogCaptionText")
		@InsertDialog(name="%sparkTextBase.dragDrop.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkTextBase.dragDrop.TreeTextText")
		@UserData(data="DragDrop")
		@TreeIcon(icon="icons/mouse.gif")
		public void dragDrop(String action,String draggedItem,KeyModifier keyModifier) throws AbstractScriptException {
			// The arguments go in the order action, draggedItem, modifier, as the ids list them.
			replayEvent("DragDrop", action,draggedItem,keyModifier);
		}

		@Parameters(ids={"draggedItem","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkTextBase.dragStart.DialogCaptionText")
		@InsertDialog(name="%sparkTextBase.dragStart.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkTextBase.dragStart.TreeTextText")
		@UserData(data="DragStart")
		@TreeIcon(icon="icons/mouse.gif")
		public void dragStart(String draggedItem,KeyModifier keyModifier) throws AbstractScriptException {
			// Only the dragged item and the modifier are sent; no action is given when a drag
			// starts.
			replayEvent("DragStart", draggedItem,keyModifier);
		}

		/**
		 * Unlike the drag actions, type takes a key code string and is shown with the keyboard
		 * icon.
		 */
		@Parameters(ids={"keyCode","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkTextBase.type.DialogCaptionText")
		@InsertDialog(name="%sparkTextBase.type.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkTextBase.type.TreeTextText")
		@UserData(data="Type")
		@TreeIcon(icon="icons/keyboard.gif")
		public void type(String keyCode,KeyModifier keyModifier) throws AbstractScriptException {
			// The key code is passed as given, with no parsing here, followed by the modifier.
			replayEvent("Type", keyCode,keyModifier);
		}

	    public Double getBackgroundAlpha() throws AbstractScriptException {
			// backgroundAlpha is numeric, so it is read as a Double; backgroundColor below is read
			// as a String.
			return getPropertyDouble("backgroundAlpha");
		}

		
	    public String getBackgroundColor() throws AbstractScriptException {
			return getProperty("backgroundColor");
		}

		
	    public Double getBaselinePosition() throws AbstractScriptException {
			return getPropertyDouble("baselinePosition");
		}

		
	    /**
	     * getPropertyBool returns a boxed Boolean, the only boolean property in this class.
	     */
	    public Boolean getIsTruncated() throws AbstractScriptException {
			return getPropertyBool("isTruncated");
		}

		
	    /**
	     * maxDisplayedLines is read as an Integer, while the other numeric properties here are
	     * read as Doubles.
	     */
	    public Integer getMaxDisplayedLines() throws AbstractScriptException {
			return getPropertyInt("maxDisplayedLines");
		}

		
	    public String getText() throws AbstractScriptException {
			// Returns the whole text property as one String.
			return getProperty("text");
		}

		
		
	    /**
	     * Verifies the contents of the cells
	     * @param varName the name of the test
	     * @param cellTestList the cell tests to run
	     * @throws AbstractScriptException
	     */
	    public void verifyCells(String varName, CellTest[] cellTestList) throws AbstractScriptException {
	    	// The same name and cell list go to test as in assertCells; only TestType.Verification
	    	// differs.
	    	test(varName, cellTestList, TestType.Verification);
	    }

	    
	    /**
	     * Asserts the contents of the cells
	     * @param varName the name of the test
	     * @param cellTestList the cell tests to run
	     * @throws AbstractScriptException
	     */
	    public void assertCells(String varName, CellTest[] cellTestList) throws AbstractScriptException {
	    	// Differs from verifyCells only in passing TestType.Assertion.
	    	test(varName, cellTestList, TestType.Assertion);
	    }

	    
	    /**
	     * Retrieves the contents of the specified cell
	     * @param rowIndex the row number
	     * @param columnIndex the column number
	     * @throws AbstractScriptException
	     * @return the contents of the cell
	     */
	    public String getCell(int rowIndex, int columnIndex) throws AbstractScriptException {
	    	// Because of the super call, this always uses the superclass getTableCell, even if a
	    	// subclass overrides getTableCell.
	    	return super.getTableCell(rowIndex, columnIndex);
	    }

	    
	    /**
	     * Stores the contents of the specified cell
	     * @param varName The name of a variable
	     * @param rowIndex the row number
	     * @param columnIndex the column number
	     * @throws AbstractScriptException
	     */
	    public void storeCell(String varName, int rowIndex, int columnIndex) throws AbstractScriptException {
	    	// The super call likewise fixes this to the superclass storeTableCell, so overriding
	    	// storeTableCell in a subclass does not change it.
	    	super.storeTableCell(varName, rowIndex, columnIndex);
	    }

	    
		
	}
