/*
 * Exposes drag, drop, mouse-scroll and scrollbar actions on a Flex Spark skinnable container to
 * test scripts, and SparkSkinnableContainer in this package extends it with property getters. Each
 * action method forwards one event name and its arguments, unchanged, to replayEvent inherited
 * from SparkObject, and returns nothing. The annotations on each method supply the caption, dialog
 * name, tree text, icon and parameter list for that action, and its UserData string equals the
 * event name the method passes. The class keeps no state of its own, so the calls can be made in
 * any order the target object accepts.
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
 * The class-level UserData string equals the class name, while each method-level UserData string
 * equals the event name that method hands to replayEvent.
 */
@UIObjectName(name = "%sparkSkinnableContainerBase.uiObjectName")
@UserData(data = "SparkSkinnableContainerBase")
public class SparkSkinnableContainerBase extends SparkObject{
	 /**
	  * The engine, recid and path are passed unchanged to SparkObject because this class declares
	  * no fields. SparkSkinnableContainer calls this constructor with the same three arguments.
	  */
	 public SparkSkinnableContainerBase(FlexFTService engine, int recid, String path) {
	     super(engine, recid, path);
	 }	

	/**
	 * dragCancel - cancel drag operation using given key modifier.
	 *
	 * @param keyModifier_DataHint
     *  IDs: keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt
	 */
	@DialogCaption(text = "%sparkSkinnableContainerBase.dragCancel.DialogCaptionText")
	@InsertDialog(name = "%sparkSkinnableContainerBase.dragCancel.InsertDialogName", treeOrder = 10)
	@Parameters(ids = {
	"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@TreeText(text = "%sparkSkinnableContainerBase.dragCancel.TreeTextText")
	@UserData(data = "DragCancel")
	@TreeIcon(icon="icons/mouse.gif")
	public void dragCancel(KeyModifier keyModifier) throws AbstractScriptException {
		// The literal "DragCancel" matches this method's UserData value, so renaming one without
		// the other breaks that pairing. keyModifier is the only argument, matching the single
		// entry in Parameters.
		replayEvent("DragCancel", keyModifier);
	}

	/**
	 * dragDrop - drop dragged item on this object.
	 *
	 * @param action
	 * @param draggedItem
	 * @param keyModifier_DataHint
     *  IDs: keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt
	 */
	@DialogCaption(text = "%sparkSkinnableContainerBase.dragDrop.DialogCaptionText")
	@InsertDialog(name = "%sparkSkinnableContainerBase.dragDrop.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "action", "draggedItem",
	"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@TreeText(text = "%sparkSkinnableContainerBase.dragDrop.TreeTextText")
	@UserData(data = "DragDrop")
	@TreeIcon(icon="icons/mouse.gif")
	public void dragDrop(String action, String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
		// Arguments go in declaration order (action, draggedItem, keyModifier), the same order the
		// Parameters ids list them, so reordering either side shifts every value.
		replayEvent("DragDrop", action, draggedItem, keyModifier);
	}

	/**
	 * dragStart - start drag operation on this object.
	 *
	 * @param draggedItem
	 * @param keyModifier_DataHint
     *  IDs: keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt
	 */
	@DialogCaption(text = "%sparkSkinnableContainerBase.dragStart.DialogCaptionText")
	@InsertDialog(name = "%sparkSkinnableContainerBase.dragStart.InsertDialogName", treeOrder = 10)
	@Parameters(ids = {
	"draggedItem",
	"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@TreeText(text = "%sparkSkinnableContainerBase.dragStart.TreeTextText")
	@UserData(data = "DragStart")
	@TreeIcon(icon="icons/mouse.gif")
	public void dragStart(String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
		// Nothing is checked here, so a null draggedItem or keyModifier reaches replayEvent as it
		// is.
		replayEvent("DragStart", draggedItem, keyModifier);
	}


	/**
	 * mouseScroll - send mouse scroll.
	 *
	 * @param delta
	 */
	@Parameters(ids = { "delta" })
	@DialogCaption(text = "%sparkSkinnableContainerBase.mouseScroll.DialogCaptionText")
	@InsertDialog(name = "%sparkSkinnableContainerBase.mouseScroll.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkSkinnableContainerBase.mouseScroll.TreeTextText")
	@UserData(data = "MouseScroll")
	@TreeIcon(icon="icons/mouse.gif")
	public void mouseScroll(Integer delta) throws AbstractScriptException {
		// delta is a boxed Integer and is forwarded without unboxing, so a null value is not
		// rejected at this level.
		replayEvent("MouseScroll", delta);
	}

	/**
	 * scroll - scroll a scrollbar.
	 *
	 * @param position
	 * @param scrollDirection_DataHint
     *  IDs: scrollDirection:1=ScrollDirection.horizontal,2=ScrollDirection.vertical
	 * @param scrollDetail_DataHint
     *  IDs: scrollDetail:1=ScrollDetail.atLeft,2=ScrollDetail.atTop,3=ScrollDetail.atRight,4=ScrollDetail.atBottom,5=ScrollDetail.lineLeft,6=ScrollDetail.lineUp,7=ScrollDetail.lineRight,8=ScrollDetail.lineDown,9=ScrollDetail.pageLeft,10=ScrollDetail.pageUp,11=ScrollDetail.pageRight,12=ScrollDetail.pageDown,13=ScrollDetail.thumbTrack,14=ScrollDetail.thumbPosition
	 */
	@Parameters(ids = {
	"position",
	"scrollDirection:1=ScrollDirection.horizontal,2=ScrollDirection.vertical",
	"scrollDetail:1=ScrollDetail.atLeft,2=ScrollDetail.atTop,3=ScrollDetail.atRight,4=ScrollDetail.atBottom,5=ScrollDetail.lineLeft,6=ScrollDetail.lineUp,7=ScrollDetail.lineRight,8=ScrollDetail.lineDown,9=ScrollDetail.pageLeft,10=ScrollDetail.pageUp,11=ScrollDetail.pageRight,12=ScrollDetail.pageDown,13=ScrollDetail.thumbTrack,14=ScrollDetail.thumbPosition" })
	@DialogCaption(text = "%sparkSkinnableContainerBase.scroll.DialogCaptionText")
	@InsertDialog(name = "%sparkSkinnableContainerBase.scroll.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkSkinnableContainerBase.scroll.TreeTextText")
	@UserData(data = "Scroll")
	@TreeIcon(icon="icons/mouse.gif")
	public void scroll(Integer position, ScrollDirection scrollDirection, ScrollDetail scrollDetail)
		throws AbstractScriptException {
		// The order position, scrollDirection, scrollDetail follows the Parameters ids. In those
		// ids the direction table runs 1 to 2 and the detail table 1 to 14, so choosing 4 for
		// scrollDetail maps to ScrollDetail.atBottom.
		replayEvent("Scroll", position, scrollDirection, scrollDetail);
	}

 
}
