/*
 * Wraps an OLAP data grid by subclassing the advanced data grid and overriding its replayable
 * actions, so each action carries olapDataGrid caption, dialog and tree text keys. Each override's
 * body only packs its arguments into an Object array in declared order and passes them, with an
 * event name, to the inherited replayEvent. Two added getters read the default cell string and the
 * header colours. Everything else, including what the constructor sets up, comes from
 * AdvancedDataGrid.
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
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data ="FlexOLAPDataGrid")
@UIObjectName(name = "%olapDataGrid.uiObjectName")

public class OLAPDataGrid extends AdvancedDataGrid{

	/**
	 * Passes all three arguments unchanged to AdvancedDataGrid; no further setup happens here.
	 */
	public OLAPDataGrid(FlexFTService service, int recid, String replayObjectName) {
		super(service, recid, replayObjectName);
	}
	/**
	 * shiftKey comes first, then keyCode, in the same order as the Parameters ids. A null Boolean
	 * is placed in the array as it is.
	 */
	@Override @Parameters(ids = {"shiftKey", "keyCode"})
	@DialogCaption(text = "%olapDataGrid.changeFocus.DialogCaptionText")
	@InsertDialog(name = "%olapDataGrid.changeFocus.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%olapDataGrid.changeFocus.TreeTextText")
	@UserData(data = "ChangeFocus")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void changeFocus(Boolean shiftKey, String keyCode)
		throws AbstractScriptException
	{
		replayEvent("ChangeFocus", new Object[] {shiftKey, keyCode});
	}

	/**
	 * Click carries only a key modifier and names no item. Modifiers are numbered from 0 for None
	 * to 7 for CtrlShiftAlt.
	 */
	@Override @Parameters(ids = {"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text = "%olapDataGrid.click.DialogCaptionText")
	@InsertDialog(name = "%olapDataGrid.click.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%olapDataGrid.click.TreeTextText")
	@UserData(data = "Click")
	@TreeIcon(icon = "icons/mouse.gif")
	public void click(KeyModifier keyModifier)
		throws AbstractScriptException
	{
		replayEvent("Click", new Object[] {keyModifier});
	}

	/**
	 * The column index is sent first, followed by a Double horizontal position.
	 */
	@Override @Parameters(ids = {"columnIndex", "dblX"})
	@DialogCaption(text = "%olapDataGrid.columnStretch.DialogCaptionText")
	@InsertDialog(name = "%olapDataGrid.columnStretch.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%olapDataGrid.columnStretch.TreeTextText")
	@UserData(data = "ColumnStretch")
	@TreeIcon(icon = "icons/mouse.gif")
	public void columnStretch(Integer columnIndex, Double localX)
		throws AbstractScriptException
	{
		replayEvent("ColumnStretch", new Object[] {columnIndex, localX});
	}

	/**
	 * triggerEvent numbering starts at 1, with 1 for Mouse and 2 for Keyboard, while key modifiers
	 * start at 0. The renderer, trigger and modifier are sent in that order. select and
	 * multiSelect below send the same three arguments and differ only in event name.
	 */
	@Override @Parameters(ids = {"itemRenderer", "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text = "%olapDataGrid.deselect.DialogCaptionText")
	@InsertDialog(name = "%olapDataGrid.deselect.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%olapDataGrid.deselect.TreeTextText")
	@UserData(data = "Deselect")
	@TreeIcon(icon = "icons/mouse.gif")
	public void deselect(String itemRenderer, TriggerEvent triggerEvent, KeyModifier keyModifier)
		throws AbstractScriptException
	{
		replayEvent("Deselect", new Object[] {itemRenderer, triggerEvent, keyModifier});
	}

	/**
	 * Sends only the item renderer string, with no trigger or modifier, unlike select and
	 * deselect.
	 */
	@Override @Parameters(ids = {"itemRenderer"})
	@DialogCaption(text = "%olapDataGrid.doubleClick.DialogCaptionText")
	@InsertDialog(name = "%olapDataGrid.doubleClick.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%olapDataGrid.doubleClick.TreeTextText")
	@UserData(data = "DoubleClick")
	@TreeIcon(icon = "icons/mouse.gif")
	public void doubleClick(String itemRenderer)
		throws AbstractScriptException
	{
		replayEvent("DoubleClick", new Object[] {itemRenderer});
	}

	/**
	 * Coordinates are Integers here, whereas columnStretch sends its position as a Double. The
	 * modifier follows localX and localY.
	 */
	@Override @Parameters(ids = {"localX", "localY", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text = "%olapDataGrid.mouseMove.DialogCaptionText")
	@InsertDialog(name = "%olapDataGrid.mouseMove.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%olapDataGrid.mouseMove.TreeTextText")
	@UserData(data = "MouseMove")
	@TreeIcon(icon = "icons/mouse.gif")
	public void mouseMove(Integer localX, Integer localY, KeyModifier keyModifier)
		throws AbstractScriptException
	{
		replayEvent("MouseMove", new Object[] {localX, localY, keyModifier});
	}

	/**
	 * The scroll delta is forwarded as a single Integer; its sign and size are not checked here.
	 */
	@Override @Parameters(ids = {"delta"})
	@DialogCaption(text = "%olapDataGrid.mouseScroll.DialogCaptionText")
	@InsertDialog(name = "%olapDataGrid.mouseScroll.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%olapDataGrid.mouseScroll.TreeTextText")
	@UserData(data = "MouseScroll")
	@TreeIcon(icon = "icons/mouse.gif")
	public void mouseScroll(Integer delta)
		throws AbstractScriptException
	{
		replayEvent("MouseScroll", new Object[] {delta});
	}

	@Override @Parameters(ids = {"itemRenderer", "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text = "%olapDataGrid.multiSelect.DialogCaptionText")
	@InsertDialog(name = "%olapDataGrid.multiSelect.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%olapDataGrid.multiSelect.TreeTextText")
	@UserData(data = "MultiSelect")
	@TreeIcon(icon = "icons/mouse.gif")
	public void multiSelect(String itemRenderer, TriggerEvent triggerEvent, KeyModifier keyModifier)
		throws AbstractScriptException
	{
		replayEvent("MultiSelect", new Object[] {itemRenderer, triggerEvent, keyModifier});
	}

	/**
	 * scrollDirection is numbered 1 for horizontal and 2 for vertical. scrollDetail runs from 1 to
	 * 14, so 6 pairs with lineUp and 13 with thumbTrack. Position, direction and detail go into
	 * the array in that order.
	 */
	@Override @Parameters(ids = {"position", "scrollDirection:1=ScrollDirection.horizontal,2=ScrollDirection.vertical", "scrollDetail:1=ScrollDetail.atLeft,2=ScrollDetail.atTop,3=ScrollDetail.atRight,4=ScrollDetail.atBottom,5=ScrollDetail.lineLeft,6=ScrollDetail.lineUp,7=ScrollDetail.lineRight,8=ScrollDetail.lineDown,9=ScrollDetail.pageLeft,10=ScrollDetail.pageUp,11=ScrollDetail.pageRight,12=ScrollDetail.pageDown,13=ScrollDetail.thumbTrack,14=ScrollDetail.thumbPosition"})
	@DialogCaption(text = "%olapDataGrid.scroll.DialogCaptionText")
	@InsertDialog(name = "%olapDataGrid.scroll.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%olapDataGrid.scroll.TreeTextText")
	@UserData(data = "Scroll")
	@TreeIcon(icon = "icons/mouse.gif")
	public void scroll(Integer position, ScrollDirection scrollDirection, ScrollDetail scrollDetail)
		throws AbstractScriptException
	{
		replayEvent("Scroll", new Object[] {position, scrollDirection, scrollDetail});
	}

	@Override @Parameters(ids = {"itemRenderer", "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text = "%olapDataGrid.select.DialogCaptionText")
	@InsertDialog(name = "%olapDataGrid.select.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%olapDataGrid.select.TreeTextText")
	@UserData(data = "Select")
	@TreeIcon(icon = "icons/mouse.gif")
	public void select(String itemRenderer, TriggerEvent triggerEvent, KeyModifier keyModifier)
		throws AbstractScriptException
	{
		replayEvent("Select", new Object[] {itemRenderer, triggerEvent, keyModifier});
	}

	/**
	 * Picks an item by its numeric index instead of a renderer string, and otherwise sends the
	 * same trigger and modifier values as select.
	 */
	@Override @Parameters(ids = {"itemIndex", "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text = "%olapDataGrid.selectIndex.DialogCaptionText")
	@InsertDialog(name = "%olapDataGrid.selectIndex.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%olapDataGrid.selectIndex.TreeTextText")
	@UserData(data = "SelectIndex")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectIndex(Integer itemIndex, TriggerEvent triggerEvent, KeyModifier keyModifier)
		throws AbstractScriptException
	{
		replayEvent("SelectIndex", new Object[] {itemIndex, triggerEvent, keyModifier});
	}

	/**
	 * Sends keyCode followed by a modifier numbered 0 to 7, the same pairing used by click.
	 */
	@Override @Parameters(ids = {"keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text = "%olapDataGrid.type.DialogCaptionText")
	@InsertDialog(name = "%olapDataGrid.type.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%olapDataGrid.type.TreeTextText")
	@UserData(data = "Type")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void type(String keyCode, KeyModifier keyModifier)
		throws AbstractScriptException
	{
		replayEvent("Type", new Object[] {keyCode, keyModifier});
	}

	/**
	 * The two getters read string properties through getProperty. headerColors comes back as one
	 * string rather than a parsed list of colours.
	 */
	public String getDefaultCellString()
		throws AbstractScriptException
	{
		return getProperty("defaultCellString");
	}
	public String getHeaderColors()
		throws AbstractScriptException
	{
		return getProperty("headerColors");
	}
}
