/*
 * Wraps a navigation bar as a Box subclass, adding replay of change and key-type events and a read
 * of its selected index. Both action methods forward an event name and an argument array to the
 * inherited replayEvent, and the class declares no fields.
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

@UserData(data ="FlexNavigationBar")
@UIObjectName(name = "%navigationBar.uiObjectName")

public class NavigationBar extends Box{

	public NavigationBar(FlexFTService service, int recid, String replayObjectName) {
		super(service, recid, replayObjectName);
	}
	/**
	 * The related object is given as a string and forwarded as the only event argument, with no
	 * check for null or empty text.
	 */
	@Parameters(ids = {"relatedObject"})
	@DialogCaption(text = "%navigationBar.change.DialogCaptionText")
	@InsertDialog(name = "%navigationBar.change.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%navigationBar.change.TreeTextText")
	@UserData(data = "Change")
	@TreeIcon(icon = "icons/mouse.gif")
	public void change(String relatedObject)
		throws AbstractScriptException
	{
		replayEvent("Change", new Object[] {relatedObject});
	}

	/**
	 * Uses the same 0 to 7 KeyModifier numbering as the other key-type actions. keyCode comes
	 * before the modifier in the arguments.
	 */
	@Parameters(ids = {"keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text = "%navigationBar.type.DialogCaptionText")
	@InsertDialog(name = "%navigationBar.type.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%navigationBar.type.TreeTextText")
	@UserData(data = "Type")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void type(String keyCode, KeyModifier keyModifier)
		throws AbstractScriptException
	{
		replayEvent("Type", new Object[] {keyCode, keyModifier});
	}

	/**
	 * Unlike the menu bar's Double version, the selected index is read here as an Integer through
	 * getPropertyInt.
	 */
	public Integer getSelectedIndex()
		throws AbstractScriptException
	{
		return getPropertyInt("selectedIndex");
	}
}
