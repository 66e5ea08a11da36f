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
 * The class-level UserData value is the type tag for this element. Each action method below
 * carries its own UserData value, which is the same string it passes to replayEvent, so keep the
 * two in step when renaming.
 */
@UserData(data="FlexAdvancedDataGrid")
@UIObjectName(name="%advancedDataGrid.uiObjectName")
public class AdvancedDataGrid
	extends ListBase
	implements ITableTest
{
	/**
	 * All state lives in the superclass. The service, record id and path are handed on unchanged
	 * and no local fields exist.
	 */
	public AdvancedDataGrid(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}
	
	/**
	 * ChangeFocus
	 * @param shiftKey
	 * @param keyCode
	 */
	@Parameters(ids={"shiftKey","keyCode"})
	@DialogCaption(text="%advancedDataGrid.changeFocus.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.changeFocus.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.changeFocus.TreeTextText")
	@UserData(data="ChangeFocus")
	@TreeIcon(icon="icons/keyboard.gif")
	@Override
	public void changeFocus(Boolean shiftKey, String keyCode) throws AbstractScriptException {
		// The event name matches this method's UserData value. The arguments follow the order of
		// the Parameters ids: shiftKey first, then keyCode.
		replayEvent("ChangeFocus", shiftKey, keyCode);
		return;
	}
	
	/**
	 * Click the advancedDataGrid
	 * @param keyModifier
	 */
	@Parameters(ids={"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text="%advancedDataGrid.click.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.click.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.click.TreeTextText")
	@UserData(data="Click")
	@TreeIcon(icon="icons/mouse.gif")
	@Override
	public void click(KeyModifier keyModifier) throws AbstractScriptException {
		// Only the modifier is sent. The Parameters entry lists the codes 0 to 7, from None
		// through CtrlShiftAlt, that the insert dialog offers for it.
		replayEvent("Click",keyModifier);
		return;
	}
	
	/**
	 * Close the advancedDataGrid item renderer
	 * @param itemRenderer
	 * @param triggerEvent
	 */
	@Parameters(ids={"itemRenderer","triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard"})
	@DialogCaption(text="%advancedDataGrid.close.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.close.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.close.TreeTextText")
	@UserData(data="Close")
	@TreeIcon(icon="icons/mouse.gif")
	public void close(String itemRenderer, TriggerEvent triggerEvent) throws AbstractScriptException {
		// Unlike most actions here, this method does not override a superclass method. The trigger
		// event codes start at 1 (Mouse) and 2 (Keyboard), with no 0 entry.
		replayEvent("Close", itemRenderer, triggerEvent);
		return;
	}
	

	/**
	 * Column order has been changed through drag action of a column
	 * @param movingColumnIndex Moving Column of a grouped column
	 * @param newColumnIndex Target Column Index of moving column of a grouped column
	 * @param oldColumnIndex Old Index of moving column of a grouped column
	 * @param triggerEvent
	 */
	@Parameters(ids={"movingColumnIndex","newColumnIndex","oldColumnIndex","triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard"})
	@DialogCaption(text="%advancedDataGrid.columnGroupedADGHeaderShift.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.columnGroupedADGHeaderShift.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.columnGroupedADGHeaderShift.TreeTextText")
	@UserData(data="ColumnGroupedADGHeaderShift")
	@TreeIcon(icon="icons/mouse.gif")
	public void columnGroupedADGHeaderShift(Integer movingColumnIndex, Integer newColumnIndex, Integer oldColumnIndex, TriggerEvent triggerEvent) throws AbstractScriptException {
		// The three indexes are sent in the order moving, new, old, matching the Parameters ids.
		// Reordering either side would swap the values on replay.
		replayEvent("ColumnGroupedADGHeaderShift",movingColumnIndex, newColumnIndex, oldColumnIndex, triggerEvent);
		return;
	}
	
	
	/**
	 * Simulates stretching of a column in a grid
	 * @param columnIndex The index of the column 
	 * @param localX Exact horizontal position to drop the cursor at the right edge of the column 
	 */
	@Parameters(ids={"columnIndex","dblX"})
	@DialogCaption(text="%advancedDataGrid.columnStretch.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.columnStretch.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.columnStretch.TreeTextText")
	@UserData(data="ColumnStretch")
	@TreeIcon(icon="icons/mouse.gif")
	public void columnStretch(Integer columnIndex, Double localX) throws AbstractScriptException {
		// The second Parameters id for this method is dblX, while the Java parameter is localX.
		// The value is still sent second, after the column index.
		replayEvent("ColumnStretch", columnIndex, localX);
		return;
	}
	
	/**
	 * Deselects list item
	 * @param itemRenderer
	 * @param triggerEvent
	 * @param keyModifier
	 */
	@Override
	@Parameters(ids={"itemRenderer","triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text="%advancedDataGrid.deselect.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.deselect.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.deselect.TreeTextText")
	@UserData(data="Deselect")
	@TreeIcon(icon="icons/mouse.gif")
	public void deselect(String itemRenderer, TriggerEvent triggerEvent,KeyModifier keyModifier) throws AbstractScriptException {
		// The argument order is itemRenderer, triggerEvent, keyModifier. This differs from
		// headerClick, which puts keyModifier before triggerEvent.
		replayEvent("Deselect",itemRenderer, triggerEvent, keyModifier);
		return;
	}
	
	/**
	 * Double click listed item displayed by the list
	 * @param itemRenderer
	 */
	@Override
	@Parameters(ids={"itemRenderer"})
	@DialogCaption(text="%advancedDataGrid.doubleClick.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.doubleClick.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.doubleClick.TreeTextText")
	@UserData(data="DoubleClick")
	@TreeIcon(icon="icons/mouse.gif")
	public void doubleClick(String itemRenderer) throws AbstractScriptException {
		// Only the renderer is sent. No trigger event or modifier is recorded for a double click.
		replayEvent("DoubleClick",itemRenderer);
		return;
	}

	/**
	 * Simulates canceling of a drag & drop action.
	 * @param keyModifier
	 */
	@Parameters(ids={"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text="%advancedDataGrid.dragCancel.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.dragCancel.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.dragCancel.TreeTextText")
	@UserData(data="DragCancel")
	@TreeIcon(icon="icons/mouse.gif")
	@Override
	public void dragCancel(KeyModifier keyModifier) throws AbstractScriptException {
		// The cancel carries only the modifier state, with no item or position.
		replayEvent("DragCancel", keyModifier);
		return;
	}

	/**
	 * Simulates a drop at the target container.
	 * @param action
	 * @param draggedItem
	 * @param keyModifier
	 */
	@Override
	@Parameters(ids={"action","draggedItem","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text="%advancedDataGrid.dragDrop.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.dragDrop.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.dragDrop.TreeTextText")
	@UserData(data="DragDrop")
	@TreeIcon(icon="icons/mouse.gif")
	public void dragDrop(String action, String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
		// The action string goes first and the dragged item second. Both are passed through as
		// given, with no check here.
		replayEvent("DragDrop", action, draggedItem, keyModifier);
		return;
	}
	

	/**
	 * Simulates initiating of a drag&drop action.
	 * @param draggedItem
	 * @param keyModifier
	 */
	@Override
	@Parameters(ids={"draggedItem","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text="%advancedDataGrid.dragStart.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.dragStart.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.dragStart.TreeTextText")
	@UserData(data="DragStart")
	@TreeIcon(icon="icons/mouse.gif")
	public void dragStart(String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
		// This starts the drag sequence that dragDrop or dragCancel completes. Each one is
		// replayed as its own separate event.
		replayEvent("DragStart", draggedItem, keyModifier);
		return;
	}

	
	/**
	 * Edit a cell in a grid
	 * @param itemRenderer
	 * @param rowIndex
	 * @param columnIndex
	 */
	@Parameters(ids={"itemRenderer","rowIndex","columnIndex"})
	@DialogCaption(text="%advancedDataGrid.edit.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.edit.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.edit.TreeTextText")
	@UserData(data="Edit")
	@TreeIcon(icon="icons/mouse.gif")
	public void edit(String itemRenderer, Integer rowIndex, Integer columnIndex) throws AbstractScriptException {
		// This method sends the renderer together with explicit row and column indexes. It does
		// not override a superclass method.
		replayEvent("Edit", itemRenderer, rowIndex, columnIndex);
		return;
	}

	/**
	 * Select Column by clicking on its header
	 * @param columnIndex
	 * @param dataField
	 * @param keyModifier
	 * @param headerPart
	 * @param triggerEvent
	 */
	@Parameters(ids={"columnIndex","dataField","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt","headerPart","triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard"})
	@DialogCaption(text="%advancedDataGrid.headerClick.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.headerClick.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.headerClick.TreeTextText")
	@UserData(data="HeaderClick")
	@TreeIcon(icon="icons/mouse.gif")
	public void headerClick(Integer columnIndex, String dataField, KeyModifier keyModifier, String headerPart, TriggerEvent triggerEvent) throws AbstractScriptException {
		// The five values are sent in the exact Parameters order: columnIndex, dataField,
		// keyModifier, headerPart, triggerEvent. Keep both lists aligned if either one changes.
		replayEvent("HeaderClick",columnIndex,dataField,keyModifier,headerPart,triggerEvent);
		return;
	}
	
	
	/**
	 * Column order has been changed through drag action of a column
	 * @param newIndex Target Column Index of moving column
	 * @param oldIndex Old Index of moving column
	 * @param triggerEvent
	 */
	@Parameters(ids={"newIndex","oldIndex","triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard"})
	@DialogCaption(text="%advancedDataGrid.headerShift.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.headerShift.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.headerShift.TreeTextText")
	@UserData(data="HeaderShift")
	@TreeIcon(icon="icons/mouse.gif")
	public void headerShift(Integer newIndex, Integer oldIndex, TriggerEvent triggerEvent) throws AbstractScriptException {
		// The new index comes before the old one, the reverse of how the moved column is usually
		// described. Swapping them would move the column the other way on replay.
		replayEvent("HeaderShift",newIndex, oldIndex, triggerEvent);
		return;
	}

	/**
	 * Simulate mouse motion over listed items displayed by the list
	 * @param localX
	 * @param localY
	 * @param keyModifier
	 */
	@Override
	@Parameters(ids={"localX","localY","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text="%advancedDataGrid.mouseMove.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.mouseMove.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.mouseMove.TreeTextText")
	@UserData(data="MouseMove")
	@TreeIcon(icon="icons/mouse.gif")
	public void mouseMove(Integer localX, Integer localY, KeyModifier keyModifier) throws AbstractScriptException {
		// The coordinates are Integers here, while columnStretch takes its position as a Double.
		replayEvent("MouseMove",localX,localY,keyModifier);
		return;
	}
	
	/**
	 * Simulates mouse scroll action
	 * @param delta Amount of steps to scroll
	 */
	@Override
	@Parameters(ids={"delta"})
	@DialogCaption(text="%advancedDataGrid.mouseScroll.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.mouseScroll.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.mouseScroll.TreeTextText")
	@UserData(data="MouseScroll")
	@TreeIcon(icon="icons/mouse.gif")
	public void mouseScroll(Integer delta) throws AbstractScriptException {
		// The delta is passed through unchanged, so its sign and range are left to the replay
		// side.
		replayEvent("MouseScroll",delta);
		return;
	}
	
	/**
	 * Simulate multiSelection of listed items displayed by the list
	 * @param itemRenderer
	 * @param triggerEvent
	 * @param keyModifier
	 */
	@Override
	@Parameters(ids={"itemRenderer","triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text="%advancedDataGrid.multiSelect.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.multiSelect.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.multiSelect.TreeTextText")
	@UserData(data="MultiSelect")
	@TreeIcon(icon="icons/mouse.gif")
	public void multiSelect(String itemRenderer, TriggerEvent triggerEvent, KeyModifier keyModifier) throws AbstractScriptException {
		// This uses the same argument layout as select and deselect and differs only in the event
		// name.
		replayEvent("MultiSelect",itemRenderer,triggerEvent,keyModifier);
		return;
	}
	
	/**
	 * Opens the advancedDataGrid item renderer
	 * @param itemRenderer
	 * @param triggerEvent
	 */
	@Parameters(ids={"itemRenderer","triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard"})
	@DialogCaption(text="%advancedDataGrid.open.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.open.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.open.TreeTextText")
	@UserData(data="Open")
	@TreeIcon(icon="icons/mouse.gif")
	public void open(String itemRenderer, TriggerEvent triggerEvent) throws AbstractScriptException {
		// This is the counterpart of close, with the same renderer and trigger layout.
		replayEvent("Open",itemRenderer,triggerEvent);
		return;
	}

	/**
	 * Simulate scroll with a specified scroll position in a list
	 * @param position
	 * @param direction
	 * @param detail
	 */
	@Override
	@Parameters(ids={"position","scrollDirection:1=ScrollDirection.horizontal,2=ScrollDirection.vertical","scrollDetail:1=ScrollDetail.atLeft,2=ScrollDetail.atTop,3=ScrollDetail.atRight,4=ScrollDetail.atBottom,5=ScrollDetail.lineLeft,6=ScrollDetail.lineUp,7=ScrollDetail.lineRight,8=ScrollDetail.lineDown,9=ScrollDetail.pageLeft,10=ScrollDetail.pageUp,11=ScrollDetail.pageRight,12=ScrollDetail.pageDown,13=ScrollDetail.thumbTrack,14=ScrollDetail.thumbPosition"})
	@DialogCaption(text="%advancedDataGrid.scroll.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.scroll.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.scroll.TreeTextText")
	@UserData(data="Scroll")
	@TreeIcon(icon="icons/mouse.gif")
	public void scroll(Integer position, ScrollDirection direction, ScrollDetail detail) throws AbstractScriptException {
		// The Parameters ids for this method are scrollDirection and scrollDetail, while the Java
		// parameters are direction and detail. Direction codes run 1 to 2, and detail codes run 1
		// to 14, from atLeft through thumbPosition.
		replayEvent("Scroll",position,direction,detail);
		return;
	}

	/**
	 * Selects list item
	 * @param itemRenderer
	 * @param triggerEvent
	 * @param keyModifier
	 */
	@Override
	@Parameters(ids={"itemRenderer","triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text="%advancedDataGrid.select.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.select.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.select.TreeTextText")
	@UserData(data="Select")
	@TreeIcon(icon="icons/mouse.gif")
	public void select(String itemRenderer, TriggerEvent triggerEvent,KeyModifier keyModifier) throws AbstractScriptException {
		// The item is addressed by its renderer string. Use selectIndex to address an item by its
		// numeric position instead.
		replayEvent("Select",itemRenderer, triggerEvent, keyModifier);
		return;
	}
	/**
	 * Selects List items
	 * @param itemIndex
	 * @param triggerEvent
	 * @param keyModifier
	 */
	@Parameters(ids={"itemIndex","triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text="%advancedDataGrid.selectIndex.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.selectIndex.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.selectIndex.TreeTextText")
	@UserData(data="SelectIndex")
	@TreeIcon(icon="icons/mouse.gif")
	public void selectIndex(Integer itemIndex, TriggerEvent triggerEvent, KeyModifier keyModifier) throws AbstractScriptException {
		// This method selects by index rather than by renderer. It uses the same triggerEvent and
		// keyModifier order as select.
		replayEvent("SelectIndex",itemIndex, triggerEvent, keyModifier);
		return;
	}
	

	/**
	 * Type a key into the advancedDataGrid
	 */
	@Override
	@Parameters(ids={"keyCode","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text="%advancedDataGrid.type.DialogCaptionText")
	@InsertDialog(name="%advancedDataGrid.type.InsertDialogName", treeOrder=10)
	@TreeText(text="%advancedDataGrid.type.TreeTextText")
	@UserData(data="Type")
	@TreeIcon(icon="icons/keyboard.gif")
	public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException {
		// This method is marked with a keyboard icon, as changeFocus is. Every other action here
		// uses the mouse icon.
		replayEvent("Type", keyCode, keyModifier);
		return;
	}

	/**
	 * Each getter below reads one named property from the live component through the superclass
	 * helper. The string must match the component's property name exactly.
	 */
	public Boolean getAllowDragSelection() throws AbstractScriptException {
		return getPropertyBool("allowDragSelection");
	}
	
	public Boolean getDisplayItemsExpanded() throws AbstractScriptException {
		return getPropertyBool("displayItemsExpanded");
	}
	
	public Boolean getEditable() throws AbstractScriptException {
		return getPropertyBool("editable");
	}
	
	public Boolean getHasRoot() throws AbstractScriptException {
		return getPropertyBool("hasRoot");
	}
	
	/**
	 * Header height and minimum column width are read as Doubles, while padding and indentation
	 * are read as Integers.
	 */
	public Double getHeaderHeight() throws AbstractScriptException {
		return getPropertyDouble("headerHeight");
	}

	public Double getMinColumnWidth() throws AbstractScriptException {
		return getPropertyDouble("minColumnWidth");
	}
	public Boolean getResizableColumns() throws AbstractScriptException {
		return getPropertyBool("resizableColumns");
	}
	
	public String getSelectionMode() throws AbstractScriptException {
		return getProperty("selectionMode");
	}
	
	/**
	 * The selected cells are returned as a single raw string, and this method does not parse it.
	 */
	public String getSelectedCells() throws AbstractScriptException {
		return getProperty("selectedCells");
	}
	
	public Boolean getShowRoot() throws AbstractScriptException {
		return getPropertyBool("showRoot");
	}
	
	/**
	 * Color properties are returned as strings, without any conversion.
	 */
	public String getAlternatingItemColors() throws AbstractScriptException {
		return getProperty("alternatingItemColors");
	}
	
	public String getDepthColors() throws AbstractScriptException {
		return getProperty("depthColors");
	}
	
	public String getDisabledColor() throws AbstractScriptException {
		return getProperty("disabledColor");
	}
	
	public String getHorizontalGridLineColor() throws AbstractScriptException {
		return getProperty("horizontalGridLineColor");
	}
	
	public Integer getIndentation() throws AbstractScriptException {
		return getPropertyInt("indentation");
	}
	
	public Integer getOpenDuration() throws AbstractScriptException {
		return getPropertyInt("openDuration");
	}
	
	public Integer getPaddingBottom() throws AbstractScriptException {
		return getPropertyInt("paddingBottom");
	}
	
	public Integer getPaddingLeft() throws AbstractScriptException {
		return getPropertyInt("paddingLeft");
	}
	
	public Integer getPaddingRight() throws AbstractScriptException {
		return getPropertyInt("paddingRight");
	}
	
	public Integer getPaddingTop() throws AbstractScriptException {
		return getPropertyInt("paddingTop");
	}
	
	public String getVerticalGridLineColor() throws AbstractScriptException {
		return getProperty("verticalGridLineColor");
	}
	
	//region ITableTest implementation
	/**
	 * Perform verifications on the table.
	 * @param testName
	 * @param tests an array of CellTest objects specifying various tests to perform
	 */
	public void verifyCells(String testName, CellTest[] tests) throws AbstractScriptException {
		// This method and assertCells differ only in the TestType they pass. Which one to call
		// decides whether a failed cell test is recorded as a verification or an assertion.
		this.test(testName, tests, TestType.Verification);
	}
		
	/**
	 * Perform assertions on the table.
	 * @param testName
	 * @param tests an array of CellTest objects specifying various tests to perform
	 */
	public void assertCells(String testName, CellTest[] tests) throws AbstractScriptException {
		this.test(testName, tests, TestType.Assertion);
	}
		
	/**
	 * Get the text displayed in the table cell.
	 * @param row row index of the cell
	 * @param column column index of the cell
	 * @return cell text
	 */
	public String getCell(int row, int column) throws AbstractScriptException {
		// The row and column indexes are handed to the superclass table lookup without any range
		// check here.
		return super.getTableCell(row, column);
	}
		
	/**
	 * Store the text displayed in the table cell.
	 * @param varName
	 * @param row row index of the cell
	 * @param column column index of the cell
	 */
	public void storeCell(String varName, int row, int column) throws AbstractScriptException {
		// The cell text is stored under varName by the superclass. This method adds nothing beyond
		// the delegation.
		super.storeTableCell(varName, row, column);
	}
	//endregion
}
