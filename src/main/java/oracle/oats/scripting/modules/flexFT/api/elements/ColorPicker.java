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
 * Represents a ColorPicker element.
 * ColorPicker is a drop-down list of colors that allows a user to choose a color.
 */
@UserData(data = "FlexColorPicker")
@UIObjectName(name = "%colorPicker.uiObjectName")
public class ColorPicker extends ComboBase {
	/**
	 * Constructs an instance of the ColorPicker object
	 * @param ffs An instance of FlexFTService
	 * @param recid Record Id which uniquely identifies the element in the object repository
	 * @param alias An alias representing this element in the object repository
	 */
	public ColorPicker(FlexFTService ffs, int recid, String alias) {
		// Inherits the drop-down events and text and style properties of ComboBase.
		super(ffs, recid, alias);
	}

	///////////////////////////////////////////////////// Base event methods /////////////////////////////////////////////////////
	/**
	 * Replays a Change event, choosing a color.
	 * @param color The color to choose
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = "color")
	@DialogCaption(text = "%colorPicker.change.DialogCaptionText")
	@InsertDialog(name = "%colorPicker.change.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%colorPicker.change.TreeTextText")
	@UserData(data = "Change")
	@TreeIcon(icon = "icons/mouse.gif")
	public void change(String color) throws AbstractScriptException {
		// color is sent as a string, while getSelectedColor reads the colour back as an Integer,
		// so a script comparing the two has to convert.
		replayEvent("Change", color);
	}

	///////////////////////////////////////////////// Override base event methods //////////////////////////////////////////////////////////
	@Override
	@Parameters(ids = { "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard" })
	@DialogCaption(text = "%colorPicker.close.DialogCaptionText")
	@InsertDialog(name = "%colorPicker.close.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%colorPicker.close.TreeTextText")
	@UserData(data = "Close")
	@TreeIcon(icon = "icons/mouse.gif")
	public void close(TriggerEvent triggerEvent) throws AbstractScriptException {
		replayEvent("Close", triggerEvent);
	}

	/**
	 * Overrides exist only to attach ColorPicker's own caption and tree text keys; the replayed
	 * event is the same as in ComboBase.
	 */
	@Override
	@Parameters(ids = { "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard" })
	@DialogCaption(text = "%colorPicker.open.DialogCaptionText")
	@InsertDialog(name = "%colorPicker.open.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%colorPicker.open.TreeTextText")
	@UserData(data = "Open")
	@TreeIcon(icon = "icons/mouse.gif")
	public void open(TriggerEvent triggerEvent) throws AbstractScriptException {
		replayEvent("Open",  triggerEvent);
	}

	/////////////////////////////////////////////////////// Base properties ////////////////////////////////////////////////////////
	/**
	 * Gets the value of the selectedColor property.
	 * @return The value of the selectedColor property.
	 * @throws AbstractScriptException
	 */
	public Integer getSelectedColor() throws AbstractScriptException {
		// Returned as an Integer, so a colour reads back as a number, not as text.
		return getPropertyInt("selectedColor");
	}

	/**
	 * Gets the value of the showTextField property.
	 * @return The value of the showTextField property
	 * @throws AbstractScriptException
	 */
	public Boolean getShowTextField() throws AbstractScriptException {
		return getPropertyBool("showTextField");
	}

	/**
	 * Gets the value of the columnCount property.
	 * @return The value of the columnCount property
	 * @throws AbstractScriptException
	 */
	public Integer getColumnCount() throws AbstractScriptException {
		return getPropertyInt("columnCount");
	}
}
