/*
 * Wraps a panel element, built on the skinnable container class. It adds one replayable key-typing
 * action and getters for border, corner, shadow, control bar and title properties. The action
 * sends a "Type" event with a key code and modifier, and each getter reads one named property
 * through the inherited reader that matches its type.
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

@UserData(data = "SparkPanel")
@UIObjectName(name = "%sparkPanel.uiObjectName")
public class SparkPanel extends SparkSkinnableContainer {
	public SparkPanel(FlexFTService service, int recid, String logicDesc) {
		super(service, recid, logicDesc);
	}
	
	/**
	 * The keyModifier id lists choices 0 to 7, numbered as sums of Ctrl 1, Shift 2 and Alt 4. So
	 * CtrlAlt is 1+4=5 and CtrlShiftAlt is 1+2+4=7.
	 */
	@InsertDialog(name = "%sparkPanel.type.InsertDialogName", treeOrder = 10)
	@TreeIcon(icon = "icons/keyboard.gif")
	@TreeText(text="%sparkPanel.type.TreeTextText")
	@DialogCaption(text = "%sparkPanel.type.DialogCaptionText")
	@Parameters(ids = {
			"keyCode",
			"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"
	})
	@UserData(data = "Type")
	public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException {
		// keyCode is a String and is sent before the modifier, the same order the Parameters ids
		// give.
		replayEvent("Type", keyCode, keyModifier);
	}

	public Double getBaselinePosition() throws AbstractScriptException {
		return getPropertyDouble("baselinePosition");
	}

	public Double getBorderAlpha() throws AbstractScriptException {
		return getPropertyDouble("borderAlpha");
	}

	public String getBorderColor() throws AbstractScriptException {
		return getProperty("borderColor");
	}

	/**
	 * borderVisible, controlBarVisible and dropShadowVisible are the three flags on this class,
	 * and each comes back as a Boolean.
	 */
	public Boolean getBorderVisible() throws AbstractScriptException {
		return getPropertyBool("borderVisible");
	}

	public Boolean getControlBarVisible() throws AbstractScriptException {
		return getPropertyBool("controlBarVisible");
	}

	public Double getCornerRadius() throws AbstractScriptException {
		return getPropertyDouble("cornerRadius");
	}

	public Boolean getDropShadowVisible() throws AbstractScriptException {
		return getPropertyBool("dropShadowVisible");
	}

	public String getTitle() throws AbstractScriptException {
		return getProperty("title");
	}
		
}
