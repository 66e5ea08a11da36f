/*
 * Wraps a Flex view stack. One keyboard event forwards a key code and modifier to the inherited
 * replayEvent. Two getters report selectedIndex as an Integer and selectedChild as a String,
 * through lookups inherited from Container. The class keeps no state beyond what the constructor
 * passes up.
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
 * <p>
 * The class represents the Flex ViewStack element.
 */
@UserData(data = "FlexViewStack")
@UIObjectName(name = "%viewStack.uiObjectName")
public class ViewStack extends Container {

    /**
     * Instantiates ViewStack obj.
     * 
     * @param service   An instance of flexFT service
     * @param id        A unique identifier assigned on this element when the new element was added to the app repository
     * @param uri       A unique identifier to access this element in the repository app 
     */
    public ViewStack(FlexFTService service, int id, String uri) {
        super(service, id, uri);
    }

	/**
	 * ViewStack Type event interface description.
	 */
    @Parameters(ids = {"keyCode",
            "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
    @UserData(data = "Type")
    @InsertDialog(name = "%viewStack.type.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%viewStack.type.TreeTextText")
    @DialogCaption(text = "%viewStack.type.DialogCaptionText")
    @TreeIcon(icon="icons/keyboard.gif")
    public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException	{
		// keyCode goes first and keyModifier second, matching the ids list. The modifier codes
		// combine Ctrl=1, Shift=2 and Alt=4, so CtrlShift is 1+2=3.
		replayEvent("Type", keyCode, keyModifier);
	}

	/**
	 * ViewStack selectedIndex attribute description.
	 */
    public Integer getSelectedIndex() throws AbstractScriptException	{
    	// selectedIndex is read through the integer lookup, unlike selectedChild below, which
    	// comes back as a String.
    	return getPropertyInt("selectedIndex");
	}
	/**
	 * ViewStack selectedChild attribute description.
	 */
    public String getSelectedChild() throws AbstractScriptException	{
		// The selected child is returned only as a string from the untyped lookup, not as an
		// element object.
		return getProperty("selectedChild");
	}

}
