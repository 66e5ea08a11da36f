/*
 * Drives a Spark spinner from test scripts: two action methods replay Change and Type events
 * through the inherited replayEvent, and four getters read spinner properties through inherited
 * typed lookups. The class keeps no state, so every call goes through the service, record id and
 * path passed to SparkRange.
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

@UserData(data = "SparkSpinner")
@UIObjectName(name = "%sparkSpinner.uiObjectName")
public class SparkSpinner extends SparkRange {

	public SparkSpinner(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}

	@Parameters(ids={"value"})
	@DialogCaption(text="%sparkSpinner.change.DialogCaptionText")
	@InsertDialog(name="%sparkSpinner.change.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkSpinner.change.TreeTextText")
	@UserData(data = "Change")
	@TreeIcon(icon = "icons/mouse.gif")
	public void change(Double value) throws AbstractScriptException {
		// value is a Double wrapper and is forwarded as given; no bounds check is made here, and
		// allowValueWrap is not consulted.
		this.replayEvent("Change", value);
	}

	/**
	 * Same keyModifier table as on the text base: Ctrl=1, Shift=2 and Alt=4 are summed, so
	 * ShiftAlt is 2+4=6.
	 */
	@Parameters(ids={"keyCode","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text="%sparkSpinner.type.DialogCaptionText")
	@InsertDialog(name="%sparkSpinner.type.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkSpinner.type.TreeTextText")
	@UserData(data = "Type")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException {
		this.replayEvent("Type", keyCode, keyModifier);
	}

	/**
	 * allowValueWrap is the only Boolean read; symbolColor and focusColor return unparsed Strings
	 * and focusAlpha a Double.
	 */
	public Boolean getAllowValueWrap() throws AbstractScriptException
	{
		return this.getPropertyBool("allowValueWrap");
	}

	public Double getFocusAlpha() throws AbstractScriptException
	{
		return this.getPropertyDouble("focusAlpha");
	}

	public String getFocusColor() throws AbstractScriptException
	{
		return this.getProperty("focusColor");
	}

	public String getSymbolColor() throws AbstractScriptException
	{
		return this.getProperty("symbolColor");
	}
}
