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
 * API set for methods in the Container component
 */
@UserData (data = "FlexContainer")
@UIObjectName (name = "%container.uiObjectName")
public class Container extends FlexObject implements ITableTest {

    // The id and name pass unchanged to FlexObject, and the class adds no fields.
    public Container(FlexFTService ftService, int id, String name) {
        super(ftService, id, name);
    }

    // Java Docs
    /**
     * Cancels a drag operation on the container
     * @param keyModifier The key to use with mouse drag
     * @parameter keyModifier, "The key to use with mouse drag"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Parameters (ids = { "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
    @DialogCaption (text = "%container.dragCancel.DialogCaptionText")
    @InsertDialog (name = "%container.dragCancel.InsertDialogName", treeOrder = 10)
    @TreeText (text = "%container.dragCancel.TreeTextText")
    @UserData (data = "DragCancel")
    @TreeIcon (icon = "icons/mouse.gif")
    public void dragCancel(KeyModifier keyModifier) throws AbstractScriptException {
        // Only a key modifier is sent, with no item, so the cancel applies to whatever drag is in
        // progress on the container.
        replayEvent("DragCancel",keyModifier);
    }

    // Java Docs
    /**
     * Drops the draggedItem in a container component.
     * @param action The drag action
     * @param draggedItem The dragged item
     * @param keyModifier The key to use with mouse drag
     * @parameter action, "The drag action"
     * @parameter draggedItem, "The dragged item"
     * @parameter keyModifier, "The key to use with mouse drag"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Parameters (ids = { "action", "draggedItem", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
    @DialogCaption (text = "%container.dragDrop.DialogCaptionText")
    @InsertDialog (name = "%container.dragDrop.InsertDialogName", treeOrder = 10)
    @TreeText (text = "%container.dragDrop.TreeTextText")
    @UserData (data = "DragDrop")
    @TreeIcon (icon = "icons/mouse.gif")
    public void dragDrop(String action, String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
        // The order action, dragged item, key modifier must match both the @Parameters ids and the
        // event layout expected for "DragDrop". A drop normally follows a dragStart on the same
        // item.
        replayEvent("DragDrop",action,draggedItem,keyModifier);
    }

    // Java Docs
    /**
     * Starts dragging an item in the container
     * @param draggedItem The item to drag
     * @param keyModifier The key to use with mouse drag
     * @parameter draggedItem, "The item to drag"
     * @parameter keyModifier, "The key to use with mouse drag"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Parameters (ids = { "draggedItem", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
    @DialogCaption (text = "%container.dragStart.DialogCaptionText")
    @InsertDialog (name = "%container.dragStart.InsertDialogName", treeOrder = 10)
    @TreeText (text = "%container.dragStart.TreeTextText")
    @UserData (data = "DragStart")
    @TreeIcon (icon = "icons/mouse.gif")
    public void dragStart(String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
        // The draggedItem string names the item; this class does not resolve or validate it.
        replayEvent("DragStart",draggedItem,keyModifier);
    }

    // Java Docs
    /**
     * Scrolls the container using the mouse wheel.
     * @param delta The scroll amount
     * @parameter delta, "The scroll amount"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Parameters (ids = { "delta" })
    @DialogCaption (text = "%container.mouseScroll.DialogCaptionText")
    @InsertDialog (name = "%container.mouseScroll.InsertDialogName", treeOrder = 10)
    @TreeText (text = "%container.mouseScroll.TreeTextText")
    @UserData (data = "MouseScroll")
    @TreeIcon (icon = "icons/mouse.gif")
    public void mouseScroll(Integer delta) throws AbstractScriptException {
        // delta is a boxed Integer, so null can reach replayEvent. Its sign and scale are left to
        // the Flex side.
        replayEvent("MouseScroll",delta);
    }

    // Java Docs
    /**
     * Scrolls the container given the position, direction and detail values.
     * @param position The scroll position
     * @param direction The direction of the scroll
     * @param detail The details on type of scroll
     * @parameter position, "The scroll position"
     * @parameter direction, "The direction of the scroll"
     * @parameter detail, "The details on type of scroll"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Parameters (ids = { "position", "scrollDirection:1=ScrollDirection.horizontal,2=ScrollDirection.vertical", "scrollDetail:1=ScrollDetail.atLeft,2=ScrollDetail.atTop,3=ScrollDetail.atRight,4=ScrollDetail.atBottom,5=ScrollDetail.lineLeft,6=ScrollDetail.lineUp,7=ScrollDetail.lineRight,8=ScrollDetail.lineDown,9=ScrollDetail.pageLeft,10=ScrollDetail.pageUp,11=ScrollDetail.pageRight,12=ScrollDetail.pageDown,13=ScrollDetail.thumbTrack,14=ScrollDetail.thumbPosition" })
    @DialogCaption (text = "%container.scroll.DialogCaptionText")
    @InsertDialog (name = "%container.scroll.InsertDialogName", treeOrder = 10)
    @TreeText (text = "%container.scroll.TreeTextText")
    @UserData (data = "Scroll")
    @TreeIcon (icon = "icons/mouse.gif")
    public void scroll(Integer position, ScrollDirection direction, ScrollDetail detail) throws AbstractScriptException {
        // The @Parameters ids name these "scrollDirection" and "scrollDetail" while the Java
        // parameters are direction and detail. The ids, not the Java names, tie them to the
        // recorded enum codes, for example 2 for vertical and 6 for lineUp.
        replayEvent("Scroll",position,direction,detail);
    }

    // Java Docs
    /**
     * Gets the numChildren of the Container
     * @return the Integer of Container numChildren property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Integer getNumChildren() throws AbstractScriptException {
      // getPropertyInt returns a boxed Integer, which unboxing callers must allow for.
      return getPropertyInt("numChildren");
    }

    // Java Docs
    /**
     * Gets the label of the Container
     * @return the String of Container label property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getLabel() throws AbstractScriptException {
      return getProperty("label");
    }

    // Java Docs
    /**
     * Gets the creationPolicy of the Container
     * @return the String of Container creationPolicy property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getCreationPolicy() throws AbstractScriptException {
      return getProperty("creationPolicy");
    }

    // Java Docs
    /**
     * Gets the creationIndex of the Container
     * @return the Integer of Container creationIndex property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Integer getCreationIndex() throws AbstractScriptException {
      return getPropertyInt("creationIndex");
    }

    // Java Docs
    /**
     * Gets the backgroundAlpha of the Container
     * @return the Double of Container backgroundAlpha property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Double getBackgroundAlpha() throws AbstractScriptException {
      // Alpha is read as a Double rather than an Integer because the property is fractional.
      return getPropertyDouble("backgroundAlpha");
    }

    // Java Docs
    /**
     * Gets the backgroundColor of the Container
     * @return the String of Container backgroundColor property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getBackgroundColor() throws AbstractScriptException {
      return getProperty("backgroundColor");
    }

    // Java Docs
    /**
     * Gets the backgroundDisabledColor of the Container
     * @return the String of Container backgroundDisabledColor property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getBackgroundDisabledColor() throws AbstractScriptException {
      return getProperty("backgroundDisabledColor");
    }

    // Java Docs
    /**
     * Gets the backgroundImage of the Container
     * @return the String of Container backgroundImage property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getBackgroundImage() throws AbstractScriptException {
      return getProperty("backgroundImage");
    }

    // Java Docs
    /**
     * Gets the backgroundSize of the Container
     * @return the String of Container backgroundSize property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getBackgroundSize() throws AbstractScriptException {
      return getProperty("backgroundSize");
    }

    // Java Docs
    /**
     * Gets the fontFamily of the Container
     * @return the String of Container fontFamily property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getFontFamily() throws AbstractScriptException {
      return getProperty("fontFamily");
    }

    // Java Docs
    /**
     * Gets the fontSize of the Container
     * @return the Double of Container fontSize property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Double getFontSize() throws AbstractScriptException {
      // fontSize is read as a Double, unlike textIndent, which is read as an Integer elsewhere.
      return getPropertyDouble("fontSize");
    }

    // Java Docs
    /**
     * Gets the fontStyle of the Container
     * @return the String of Container fontStyle property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getFontStyle() throws AbstractScriptException {
      return getProperty("fontStyle");
    }

    // Java Docs
    /**
     * Gets the fontWeight of the Container
     * @return the String of Container fontWeight property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getFontWeight() throws AbstractScriptException {
      return getProperty("fontWeight");
    }

    // Java Docs
    /**
     * Gets the fillAlphas of the Container
     * @return the String of Container fillAlphas property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getFillAlphas() throws AbstractScriptException {
      // fillAlphas is a list-valued property but is returned as a single String, unlike the scalar
      // backgroundAlpha read as a Double.
      return getProperty("fillAlphas");
    }

    // Java Docs
    /**
     * Gets the fillColors of the Container
     * @return the String of Container fillColors property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getFillColors() throws AbstractScriptException {
      return getProperty("fillColors");
    }
    
	// The Container exposes the same cell-test interface as the grid types, so scripts can check
	// its contents in rows and columns. A Verification failure lets the script go on.
	public void verifyCells(String testName, CellTest[] tests) throws AbstractScriptException {
		test(testName, tests, TestType.Verification);
	}
	
	// An Assertion failure, unlike verifyCells, is meant to stop the script.
	public void assertCells(String testName, CellTest[] tests) throws AbstractScriptException {
		test(testName, tests, TestType.Assertion);
	}
	
	// Cell lookup is delegated to the inherited table helper, and the indexes are not checked
	// here.
	public String getCell(int rowIndex, int columnIndex) throws AbstractScriptException {
		return super.getTableCell(rowIndex, columnIndex);
	}
	
	// The value read from the given cell is stored under globalVarName.
	public void storeCell(String globalVarName, int rowIndex,
			int columnIndex) throws AbstractScriptException {
		super.storeTableCell(globalVarName, rowIndex, columnIndex);
	}
	
}
