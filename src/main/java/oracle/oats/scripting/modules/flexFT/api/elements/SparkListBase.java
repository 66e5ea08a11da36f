/*
 * Adds list-level actions and properties to the Spark data container element, and SparkList builds
 * on them. Each action (Deselect, DoubleClick, MultiSelect, Select, Type) passes its UserData
 * event name and its arguments, in Parameters order, to replayEvent. Each getter reads one named
 * property through a typed helper. Nothing is stored locally; the constructor only passes its
 * arguments up to SparkSkinnableDataContainer.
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

@UserData(data = "SparkListBase")
@UIObjectName(name = "%sparkListBase.uiObjectName")
public class SparkListBase extends SparkSkinnableDataContainer {
	/**
	 * Adds no fields; all three arguments go unchanged to SparkSkinnableDataContainer.
	 */
	public SparkListBase(FlexFTService service, int recid, java.lang.String formalName) {
		super(service, recid, formalName);
	}

	/**
	 * The item is named by its renderer string. triggerEvent chooses mouse (1) or keyboard (2),
	 * and keyModifier gives the held keys, coded 0 to 7 as listed.
	 */
	@Parameters(ids = { "itemRenderer", "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard",
			"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@DialogCaption(text = "%sparkListBase.deselect.DialogCaptionText")
	@InsertDialog(name = "%sparkListBase.deselect.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkListBase.deselect.TreeTextText")
	@UserData(data = "Deselect")
	@TreeIcon(icon = "icons/mouse.gif")
	public void deselect(String itemRenderer, TriggerEvent triggerEvent, oracle.oats.scripting.modules.flexFT.api.elements.KeyModifier keyModifier) throws AbstractScriptException {
		// Deselect, MultiSelect and Select take identical arguments and differ only in the event
		// name given to replayEvent. Calling the wrong one sends the wrong event with nothing else
		// to tell them apart.
		replayEvent("Deselect", itemRenderer, triggerEvent, keyModifier);
	}

	@Parameters(ids = { "itemRenderer" })
	@DialogCaption(text = "%sparkListBase.doubleClick.DialogCaptionText")
	@InsertDialog(name = "%sparkListBase.doubleClick.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkListBase.doubleClick.TreeTextText")
	@UserData(data = "DoubleClick")
	@TreeIcon(icon = "icons/mouse.gif")
	public void doubleClick(String itemRenderer) throws AbstractScriptException {
		// A double click carries only the renderer name; no trigger or modifier is sent.
		replayEvent("DoubleClick", itemRenderer);
	}

	@Parameters(ids = { "itemRenderer", "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard",
			"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@DialogCaption(text = "%sparkListBase.multiSelect.DialogCaptionText")
	@InsertDialog(name = "%sparkListBase.multiSelect.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkListBase.multiSelect.TreeTextText")
	@UserData(data = "MultiSelect")
	@TreeIcon(icon = "icons/mouse.gif")
	public void multiSelect(String itemRenderer, TriggerEvent triggerEvent, oracle.oats.scripting.modules.flexFT.api.elements.KeyModifier keyModifier) throws AbstractScriptException {
		// MultiSelect uses the same renderer, trigger and modifier order as Select, so a Ctrl or
		// Shift modifier travels as a separate argument rather than being implied.
		replayEvent("MultiSelect", itemRenderer, triggerEvent, keyModifier);
	}

	@Parameters(ids = { "itemRenderer", "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard",
			"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@DialogCaption(text = "%sparkListBase.select.DialogCaptionText")
	@InsertDialog(name = "%sparkListBase.select.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkListBase.select.TreeTextText")
	@UserData(data = "Select")
	@TreeIcon(icon = "icons/mouse.gif")
	public void select(String itemRenderer, TriggerEvent triggerEvent, oracle.oats.scripting.modules.flexFT.api.elements.KeyModifier keyModifier) throws AbstractScriptException {
		replayEvent("Select", itemRenderer, triggerEvent, keyModifier);
	}

	/**
	 * Type is the one action here shown with the keyboard icon. keyCode is passed as a string, and
	 * keyModifier uses the same 0 to 7 coding as the mouse actions.
	 */
	@Parameters(ids = { "keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@DialogCaption(text = "%sparkListBase.type.DialogCaptionText")
	@InsertDialog(name = "%sparkListBase.type.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkListBase.type.TreeTextText")
	@UserData(data = "Type")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException {
		replayEvent("Type", keyCode, keyModifier);
	}

	/**
	 * baselinePosition and caretIndex are read as doubles, while selectedIndex below is read
	 * through getPropertyInt as an Integer.
	 */
	public Double getBaselinePosition() throws AbstractScriptException {
		return this.getPropertyDouble("baselinePosition");
	}

	public Double getCaretIndex() throws AbstractScriptException {
		return this.getPropertyDouble("caretIndex");
	}

	public String getLabelField() throws AbstractScriptException {
		return this.getProperty("labelField");
	}

	public Boolean getRequireSelection() throws AbstractScriptException {
		return this.getPropertyBool("requireSelection");
	}

	/**
	 * The result of selectedIndex when nothing is selected is whatever getPropertyInt returns for
	 * that property; no mapping is done here.
	 */
	public Integer getSelectedIndex() throws AbstractScriptException {
		return this.getPropertyInt("selectedIndex");
	}

	/**
	 * selectedItem comes back as a string, not as the item object.
	 */
	public String getSelectedItem() throws AbstractScriptException {
		return this.getProperty("selectedItem");
	}

	public Boolean getUseVirtualLayout() throws AbstractScriptException {
		return this.getPropertyBool("useVirtualLayout");
	}
}
