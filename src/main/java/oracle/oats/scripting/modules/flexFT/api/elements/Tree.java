/*
 * Exposes a Flex tree control to test scripts. Event methods forward a fixed event name and the
 * caller's arguments to the inherited replayEvent. Property getters each read one named property
 * through typed lookups inherited from ListBase. The cell methods route table-style checks and
 * reads to inherited helpers. On each event method, the annotations list argument ids in Java
 * parameter order and map enum arguments to numeric codes. The class keeps no state beyond what
 * the constructor hands to ListBase.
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
 * <p>
 * The class represents the Flex Tree element.
 */
@UserData(data = "FlexTree")
@UIObjectName(name = "%tree.uiObjectName")
public class Tree extends ListBase implements ITableTest {
    /**
     * Instantiates Tree obj.
     * 
     * @param service   An instance of flexFT service
     * @param id        A unique identifier assigned on this element when the new element was added to the app repository
     * @param uri       A unique identifier to access this element in the repository app 
     */
    public Tree(FlexFTService service, int id, String uri) {
        // Passes the service, id and uri straight to ListBase; the class adds no fields of its
        // own.
        super(service, id, uri);
    }

    /**
     * Tree Close event interface description.
     */
    @Parameters(ids = {"itemRenderer", "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard"})
    @UserData(data = "Close")
    @InsertDialog(name = "%tree.close.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%tree.close.TreeTextText")
    @DialogCaption(text = "%tree.close.DialogCaptionText")
    @TreeIcon(icon="icons/mouse.gif")
    public void close(String itemRenderer, TriggerEvent triggerEvent) throws AbstractScriptException {
        // The event name "Close" matches this method's UserData value, and itemRenderer and
        // triggerEvent go through in declared order. The Parameters entry codes Mouse as 1 and
        // Keyboard as 2, the same values TriggerEvent.getValue returns.
        replayEvent("Close", itemRenderer, triggerEvent);
    }

    /**
     * Tree DragDrop event interface description.
     */
    @Parameters(ids = {"action", "dropParent", "draggedItem",
            "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
    @UserData(data = "DragDrop")
    @InsertDialog(name = "%tree.dragDrop.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%tree.dragDrop.TreeTextText")
    @DialogCaption(text = "%tree.dragDrop.DialogCaptionText")
    @TreeIcon(icon="icons/mouse.gif")
    public void dragDrop(String action, String dropParent, String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
        // Arguments are forwarded in the order action, dropParent, draggedItem, keyModifier,
        // matching the ids list. The keyModifier codes in that list are sums of Ctrl=1, Shift=2
        // and Alt=4. For example, CtrlAlt is 1+4=5 and CtrlShiftAlt is 1+2+4=7.
        replayEvent("DragDrop", action, dropParent, draggedItem, keyModifier);
    }

    /**
     * Tree Open event interface description.
     */
    @Parameters(ids = {"itemRenderer", "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard"})
    @UserData(data = "Open")
    @InsertDialog(name = "%tree.open.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%tree.open.TreeTextText")
    @DialogCaption(text = "%tree.open.DialogCaptionText")
    @TreeIcon(icon="icons/mouse.gif")
    public void open(String itemRenderer, TriggerEvent triggerEvent) throws AbstractScriptException {
        // Same shape as close, differing only in the event name "Open", so the two share the
        // itemRenderer and trigger-event coding.
        replayEvent("Open", itemRenderer, triggerEvent);
    }

    /**
     * Tree editable attribute description.
     */ 
    public Boolean getEditable() throws AbstractScriptException    {
        // Each getter is a single lookup by property name. The string literal is the only link to
        // the Flex-side attribute, so renaming the method leaves the lookup unchanged. Here
        // "editable" is read through the boolean lookup.
        return getPropertyBool("editable");
    }
  
    /**
     * Tree depthColors attribute description.
     */ 
    public String getDepthColors() throws AbstractScriptException  {
        // depthColors is returned as the raw string from the untyped lookup, with no splitting
        // into separate colors here.
        return getProperty("depthColors");
    }
  
    /**
     * Tree indentation attribute description.
     */ 
    public Double getIndentation() throws AbstractScriptException  {
        // indentation is read through the numeric lookup and returned as a Double.
        return getPropertyDouble("indentation");
    }
  
    /**
     * Tree textDisabledColor attribute description.
     */ 
    public String getTextDisabledColor() throws AbstractScriptException {
        return getProperty("textDisabledColor");
    }
    
    /**
     * Verifies a set of cells from this table.
     * 
     * @param verificationPointName      name for verification point
     * @param cells {@link CellTest  }      the list of cells to verify
     */
    public void verifyCells(String verificationPointName, CellTest[] cells) throws AbstractScriptException{
        // verifyCells and assertCells differ only in the TestType they pass to the inherited test
        // method: Verification here, Assertion in assertCells. The name and cells array are handed
        // over unchanged.
        this.test(verificationPointName, cells, TestType.Verification);
    }

    /**
     * Asserts a set of cells from this table
     * 
     * @param assertPointName   name for assertion point
     * @param cells {@link CellTest }      the list of cells to assert
     */
    public void assertCells(String assertPointName, CellTest[] cells) throws AbstractScriptException {
      // Same path as verifyCells, with TestType.Assertion as the only difference.
      this.test(assertPointName, cells, TestType.Assertion);
    }
    
    /**
     * Retrieves a cell value
     * @param rowIndex    row number of the cell to retrieve
     * @param columnIndex column number of the cell to retrieve
     * @return The cell value
     */
    public String getCell(int rowIndex, int columnIndex) throws AbstractScriptException {
        // Delegates to the inherited getTableCell with the indices exactly as given; no range
        // checking happens here.
        return super.getTableCell(rowIndex, columnIndex);
    }
    
    /**
     * Retrieves a cell value to be used in a future statement.
     * @param varName  the name for the variable to store the value
     * @param rowIndex   the row index of the cell to retrieve
     * @param columnIndex the column index of the cell to retrieve
     */
    public void storeCell(String varName, int rowIndex, int columnIndex) throws AbstractScriptException {
        // Stores the value under varName through the inherited storeTableCell rather than
        // returning it, so later script statements can use it.
        super.storeTableCell(varName, rowIndex, columnIndex);
    }
}
