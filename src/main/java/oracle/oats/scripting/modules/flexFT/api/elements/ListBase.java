/*
 * Models a list-based Flex control for scripts and keeps no state of its own. Each action method
 * forwards a fixed event name and its arguments, in declared order, to replayEvent, and each
 * getter reads one named property through the getProperty variant that matches its Java return
 * type. On each action, @Parameters lists the argument ids in signature order, and @UserData
 * repeats the event name passed to replayEvent. Subclasses such as List inherit every action and
 * getter unchanged.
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

/**
 * List Base.
 */
@UserData(data = "FlexListBase")
@UIObjectName(name = "%listBase.uiObjectName")
public class ListBase extends ScrollBase {

    /**
     * Hands the service, recId and geometricPath to ScrollBase unchanged; this class has no fields
     * of its own to set up.
     */
    public ListBase(FlexFTService service, int recId, String geometricPath) {
        super(service, recId, geometricPath);
    }

    /**
     * The ids are listed in the same order as the method's arguments. The keyModifier table builds
     * its codes as sums of Ctrl 1, Shift 2 and Alt 4, so 3 is CtrlShift and 7 is CtrlShiftAlt. The
     * triggerEvent codes start at 1, not 0.
     */
    @Parameters(ids = {
        "itemRenderer",
        "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard",
        "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"
    })
    @DialogCaption(text = "%listBase.deselect.DialogCaptionText")
    @InsertDialog(name = "%listBase.deselect.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%listBase.deselect.TreeTextText")
    @UserData(data = "Deselect")
    @TreeIcon(icon = "icons/mouse.gif")

    public void deselect(String ItemRenderer, TriggerEvent Trigger, KeyModifier Modifier) throws AbstractScriptException {
        // The event name here matches the @UserData value above, and the arguments follow the
        // @Parameters order. Changing one of the three without the others breaks that match.
        replayEvent("Deselect", ItemRenderer, Trigger, Modifier);
    }

    /**
     * Only the item renderer is passed; unlike select and deselect, there is no trigger or key
     * modifier.
     */
    @Parameters(ids = {
        "itemRenderer"
    })
    @DialogCaption(text = "%listBase.doubleClick.DialogCaptionText")
    @InsertDialog(name = "%listBase.doubleClick.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%listBase.doubleClick.TreeTextText")
    @UserData(data = "DoubleClick")
    @TreeIcon(icon = "icons/mouse.gif")

    public void doubleClick(String ItemRenderer) throws AbstractScriptException {
        replayEvent("DoubleClick", ItemRenderer);
    }

    /**
     * The only argument is the key modifier, which uses the same code table as the other actions
     * in this class.
     */
    @Parameters(ids = {
        "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"
    })
    @DialogCaption(text = "%listBase.dragCancel.DialogCaptionText")
    @InsertDialog(name = "%listBase.dragCancel.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%listBase.dragCancel.TreeTextText")
    @UserData(data = "DragCancel")
    @TreeIcon(icon = "icons/mouse.gif")

    public void dragCancel(KeyModifier Modifier) throws AbstractScriptException {
        replayEvent("DragCancel", Modifier);
    }

    /**
     * The argument order is action, draggedItem, keyModifier. Unlike dragStart, the action string
     * comes before the dragged item, so callers and the replayEvent call below must keep that
     * order.
     */
    @Parameters(ids = {
        "action",
        "draggedItem",
        "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"
    })
    @DialogCaption(text = "%listBase.dragDrop.DialogCaptionText")
    @InsertDialog(name = "%listBase.dragDrop.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%listBase.dragDrop.TreeTextText")
    @UserData(data = "DragDrop")
    @TreeIcon(icon = "icons/mouse.gif")

    public void dragDrop(String Action, String DraggedItem, KeyModifier Modifier) throws AbstractScriptException {
        replayEvent("DragDrop", Action, DraggedItem, Modifier);
    }

    /**
     * Takes only the dragged item and a key modifier; dragDrop adds the action string as its first
     * argument.
     */
    @Parameters(ids = {
        "draggedItem",
        "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"
    })
    @DialogCaption(text = "%listBase.dragStart.DialogCaptionText")
    @InsertDialog(name = "%listBase.dragStart.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%listBase.dragStart.TreeTextText")
    @UserData(data = "DragStart")
    @TreeIcon(icon = "icons/mouse.gif")

    public void dragStart(String DraggedItem, KeyModifier Modifier) throws AbstractScriptException {
        replayEvent("DragStart", DraggedItem, Modifier);
    }

    /**
     * Overrides the inherited mouseScroll but still replays under the name MouseScroll, with this
     * class's own parameter id and editor text for the same event.
     */
    @Override
    @Parameters(ids = {
        "delta"
    })
    @DialogCaption(text = "%listBase.mouseScroll.DialogCaptionText")
    @InsertDialog(name = "%listBase.mouseScroll.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%listBase.mouseScroll.TreeTextText")
    @UserData(data = "MouseScroll")
    @TreeIcon(icon = "icons/mouse.gif")

    public void mouseScroll(Integer Delta) throws AbstractScriptException {
        replayEvent("MouseScroll", Delta);
    }

    /**
     * Uses the same three parameters and code tables as select and deselect, and differs only in
     * the event name. A multi-selection is therefore replayed as its own MultiSelect event.
     */
    @Parameters(ids = {
        "itemRenderer",
        "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard",
        "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"
    })
    @DialogCaption(text = "%listBase.multiSelect.DialogCaptionText")
    @InsertDialog(name = "%listBase.multiSelect.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%listBase.multiSelect.TreeTextText")
    @UserData(data = "MultiSelect")
    @TreeIcon(icon = "icons/mouse.gif")

    public void multiSelect(String ItemRenderer, TriggerEvent Trigger, KeyModifier Modifier) throws AbstractScriptException {
        replayEvent("MultiSelect", ItemRenderer, Trigger, Modifier);
    }

    /**
     * Position comes first, then the direction and detail codes. Direction is 1 for horizontal and
     * 2 for vertical, and detail runs from 1 to 14. For example, a one-line step down is direction
     * 2 with detail 8 (lineDown).
     */
    @Parameters(ids = {
        "position",
        "scrollDirection:1=ScrollDirection.horizontal,2=ScrollDirection.vertical",
        "scrollDetail:1=ScrollDetail.atLeft,2=ScrollDetail.atTop,3=ScrollDetail.atRight,4=ScrollDetail.atBottom,5=ScrollDetail.lineLeft,6=ScrollDetail.lineUp,7=ScrollDetail.lineRight,8=ScrollDetail.lineDown,9=ScrollDetail.pageLeft,10=ScrollDetail.pageUp,11=ScrollDetail.pageRight,12=ScrollDetail.pageDown,13=ScrollDetail.thumbTrack,14=ScrollDetail.thumbPosition"
    })
    @DialogCaption(text = "%listBase.scroll.DialogCaptionText")
    @InsertDialog(name = "%listBase.scroll.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%listBase.scroll.TreeTextText")
    @UserData(data = "Scroll")
    @TreeIcon(icon = "icons/mouse.gif")

    public void scroll(Integer Position, ScrollDirection Direction, ScrollDetail Detail) throws AbstractScriptException {
        // The boxed Integer position and the two enum values are passed through as given.
        replayEvent("Scroll", Position, Direction, Detail);
    }

    @Parameters(ids = {
        "itemRenderer",
        "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard",
        "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"
    })
    @DialogCaption(text = "%listBase.select.DialogCaptionText")
    @InsertDialog(name = "%listBase.select.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%listBase.select.TreeTextText")
    @UserData(data = "Select")
    @TreeIcon(icon = "icons/mouse.gif")

    public void select(String ItemRenderer, TriggerEvent Trigger, KeyModifier Modifier) throws AbstractScriptException {
        replayEvent("Select", ItemRenderer, Trigger, Modifier);
    }

    /**
     * This is the only action in this class with the keyboard editor icon. Its keyCode is passed
     * as a String rather than a numeric code.
     */
    @Parameters(ids = {
        "keyCode",
        "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"
    })
    @DialogCaption(text = "%listBase.type.DialogCaptionText")
    @InsertDialog(name = "%listBase.type.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%listBase.type.TreeTextText")
    @UserData(data = "Type")
    @TreeIcon(icon = "icons/keyboard.gif")

    public void type(String KeyCode, KeyModifier Modifier) throws AbstractScriptException {
        replayEvent("Type", KeyCode, Modifier);
    }

    /**
     * Each getter from here on asks for one property by name, and the helper it calls fixes the
     * Java type. For example, columnCount comes back as an Integer through getPropertyInt.
     */
    public Integer getColumnCount() throws AbstractScriptException {
        return getPropertyInt ("columnCount");
    }

    /**
     * Widths and heights use getPropertyDouble, so a fractional value such as 20.5 fits the
     * returned Double.
     */
    public Double getColumnWidth() throws AbstractScriptException {
        return getPropertyDouble ("columnWidth");
    }

    public String getDataTipField() throws AbstractScriptException {
        return getProperty ("dataTipField");
    }

    public String getIconField() throws AbstractScriptException {
        return getProperty ("iconField");
    }

    public String getLabelField() throws AbstractScriptException {
        return getProperty ("labelField");
    }

    public Integer getLockedColumnCount() throws AbstractScriptException {
        return getPropertyInt ("lockedColumnCount");
    }

    public Integer getLockedRowCount() throws AbstractScriptException {
        return getPropertyInt ("lockedRowCount");
    }

    /**
     * Flags such as allowMultipleSelection go through getPropertyBool and come back as a Boolean
     * object.
     */
    public Boolean getAllowMultipleSelection() throws AbstractScriptException {
        return getPropertyBool ("allowMultipleSelection");
    }

    public Integer getRowCount() throws AbstractScriptException {
        return getPropertyInt ("rowCount");
    }

    public Double getRowHeight() throws AbstractScriptException {
        return getPropertyDouble ("rowHeight");
    }

    public Boolean getSelectable() throws AbstractScriptException {
        return getPropertyBool ("selectable");
    }

    /**
     * Returns a single Integer; for several selected rows, getSelectedIndices below gives the
     * whole selection.
     */
    public Integer getSelectedIndex() throws AbstractScriptException {
        return getPropertyInt ("selectedIndex");
    }

    /**
     * selectedIndices, selectedItem and selectedItems all go through plain getProperty. Even the
     * multi-valued ones therefore arrive as one String for the caller to read, not as a list or
     * array.
     */
    public String getSelectedIndices() throws AbstractScriptException {
        return getProperty ("selectedIndices");
    }

    public String getSelectedItem() throws AbstractScriptException {
        return getProperty ("selectedItem");
    }

    public String getSelectedItems() throws AbstractScriptException {
        return getProperty ("selectedItems");
    }

    public Boolean getShowDataTips() throws AbstractScriptException {
        return getPropertyBool ("showDataTips");
    }

    public Boolean getVariableRowHeight() throws AbstractScriptException {
        return getPropertyBool ("variableRowHeight");
    }

    public Boolean getWordWrap() throws AbstractScriptException {
        return getPropertyBool ("wordWrap");
    }

    /**
     * The colour and style getters from here on return their property as a String through
     * getProperty, with no conversion to a numeric colour.
     */
    public String getAlternatingRowColors() throws AbstractScriptException {
        return getProperty ("alternatingRowColors");
    }

    /**
     * focusAlpha is the only style property in this class read as a Double.
     */
    public Double getFocusAlpha() throws AbstractScriptException {
        return getPropertyDouble ("focusAlpha");
    }

    public String getRollOverColor() throws AbstractScriptException {
        return getProperty ("rollOverColor");
    }

    public String getSelectionColor() throws AbstractScriptException {
        return getProperty ("selectionColor");
    }

    public String getSelectionDisabledColor() throws AbstractScriptException {
        return getProperty ("selectionDisabledColor");
    }

    public String getTextRollOverColor() throws AbstractScriptException {
        return getProperty ("textRollOverColor");
    }

    public String getTextSelectedColor() throws AbstractScriptException {
        return getProperty ("textSelectedColor");
    }

    public String getBackgroundDisabledColor() throws AbstractScriptException {
        return getProperty ("backgroundDisabledColor");
    }

    public Boolean getUseRollOver() throws AbstractScriptException {
        return getPropertyBool ("useRollOver");
    }

    /**
     * verticalAlign is returned as a String, like the colour properties above.
     */
    public String getVerticalAlign() throws AbstractScriptException {
        return getProperty ("verticalAlign");
    }

}
