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
 * The SparkDropDownList control allows the selection of a single item and is
 * useful for displaying a rolling item or when screen sizing limitations
 * prevent the use of other controls.
 * 
 */
@UserData(data = "SparkDropDownListBase")
@UIObjectName(name = "%sparkDropDownListBase.uiObjectName")
public class SparkDropDownListBase extends SparkList {

	/**
	 * Extends SparkList, so every list event and property stays available; this class adds only
	 * the open event and three visual properties.
	 */
	public SparkDropDownListBase(final FlexFTService service, final int rcId, final String path) {
		super(service, rcId, path);
	}

    // -------------Testable Events---------------//

    /**
     * Drops down the list when the control is closed.
     * 
     * @param triggerEvent
     * @throws AbstractScriptException
     */
	@Parameters(ids = {
			"triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard" })
    
	
	@DialogCaption(text = "%sparkDropDownListBase.open.DialogCaptionText")
	@InsertDialog(name = "%sparkDropDownListBase.open.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkDropDownListBase.open.TreeTextText")
	@UserData(data = "Open")
	@TreeIcon(icon = "icons/mouse.gif")
    public void open(final TriggerEvent triggerEvent) throws AbstractScriptException {
		// The event name "Open" must match the annotation's user data, and the trigger event must
		// be one of the two values the parameter annotation lists, mouse (1) or keyboard (2).
		replayEvent("Open", triggerEvent);
	}

    // ---------------Properties------------------//

    /**
     * Radius of the corners of the background.
     * 
     * @return double
     * 
     * @throws AbstractScriptException
     */
    public Double getCornerRadius() throws AbstractScriptException {
        // Converted to Double by getPropertyDouble, unlike the String getters.
        return getPropertyDouble("cornerRadius");
    }

    /**
     * Specifies whether the drop shadow is visible.
     * 
     * @return boolean
     * 
     * @throws AbstractScriptException
     */
    public Boolean getDropShadowVisible() throws AbstractScriptException {
        return getPropertyBool("dropShadowVisible");
    }

    /**
     * Specifies whether the DropDownList is currently open or closed.
     * 
     * @return boolean
     * 
     * @throws AbstractScriptException
     */
    public Boolean getIsDropDownOpen() throws AbstractScriptException {
        // Read at call time, so the value reflects whether the list is open at that moment, for
        // example after open has been replayed.
        return getPropertyBool("isDropDownOpen");
    }

}
