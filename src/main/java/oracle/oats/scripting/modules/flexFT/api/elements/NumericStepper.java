/*
 * Wraps a numeric stepper so scripts can replay value changes, typed input, text selection and key
 * events, and read its numeric range and style properties. Action methods pass an event name and
 * their arguments, in declared order, to the inherited replayEvent. Each getter reads one named
 * property through the typed reader that matches its return type. The class extends FlexObject
 * directly and declares no fields.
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

@UserData(data ="FlexNumericStepper")
@UIObjectName(name = "%numericStepper.uiObjectName")

public class NumericStepper extends FlexObject{

	public NumericStepper(FlexFTService service, int recid, String replayObjectName) {
		super(service, recid, replayObjectName);
	}
	/**
	 * The new value is sent as a Double, so a whole value such as 5 travels as 5.0. Nothing here
	 * checks it against getMinimum or getMaximum before replay.
	 */
	@Parameters(ids = {"value"})
	@DialogCaption(text = "%numericStepper.change.DialogCaptionText")
	@InsertDialog(name = "%numericStepper.change.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%numericStepper.change.TreeTextText")
	@UserData(data = "Change")
	@TreeIcon(icon = "icons/mouse.gif")
	public void change(Double value)
		throws AbstractScriptException
	{
		replayEvent("Change", new Object[] {value});
	}

	/**
	 * Unlike change, which sends a number, input forwards the raw text string; no parsing or range
	 * check happens here.
	 */
	@Parameters(ids = {"text"})
	@DialogCaption(text = "%numericStepper.input.DialogCaptionText")
	@InsertDialog(name = "%numericStepper.input.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%numericStepper.input.TreeTextText")
	@UserData(data = "Input")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void input(String text)
		throws AbstractScriptException
	{
		replayEvent("Input", new Object[] {text});
	}

	/**
	 * beginIndex and endIndex are sent in that order as boxed Integers with no range or order
	 * check, so a null or reversed pair reaches replayEvent unchanged.
	 */
	@Parameters(ids = {"beginIndex", "endIndex"})
	@DialogCaption(text = "%numericStepper.selectText.DialogCaptionText")
	@InsertDialog(name = "%numericStepper.selectText.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%numericStepper.selectText.TreeTextText")
	@UserData(data = "SelectText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectText(Integer beginIndex, Integer endIndex)
		throws AbstractScriptException
	{
		replayEvent("SelectText", new Object[] {beginIndex, endIndex});
	}

	/**
	 * keyCode is followed by a modifier numbered 0 for None through 7 for CtrlShiftAlt.
	 */
	@Parameters(ids = {"keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text = "%numericStepper.type.DialogCaptionText")
	@InsertDialog(name = "%numericStepper.type.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%numericStepper.type.TreeTextText")
	@UserData(data = "Type")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void type(String keyCode, KeyModifier keyModifier)
		throws AbstractScriptException
	{
		replayEvent("Type", new Object[] {keyCode, keyModifier});
	}

	/**
	 * value, minimum, maximum, nextValue, previousValue and stepSize are all read as Doubles, so
	 * they can be compared with one another and with the argument to change without conversion.
	 */
	public Double getValue()
		throws AbstractScriptException
	{
		return getPropertyDouble("value");
	}
	public Double getMinimum()
		throws AbstractScriptException
	{
		return getPropertyDouble("minimum");
	}
	public Double getMaximum()
		throws AbstractScriptException
	{
		return getPropertyDouble("maximum");
	}
	public Double getNextValue()
		throws AbstractScriptException
	{
		return getPropertyDouble("nextValue");
	}
	public Double getPreviousValue()
		throws AbstractScriptException
	{
		return getPropertyDouble("previousValue");
	}
	public Double getStepSize()
		throws AbstractScriptException
	{
		return getPropertyDouble("stepSize");
	}
	/**
	 * color is read as an Integer through getPropertyInt, while disabledColor and fillColors below
	 * come back as raw strings.
	 */
	public Integer getColor()
		throws AbstractScriptException
	{
		return getPropertyInt("color");
	}
	public String getDisabledColor()
		throws AbstractScriptException
	{
		return getProperty("disabledColor");
	}
	public String getFillColors()
		throws AbstractScriptException
	{
		return getProperty("fillColors");
	}
	public String getFontFamily()
		throws AbstractScriptException
	{
		return getProperty("fontFamily");
	}
	public Double getFontSize()
		throws AbstractScriptException
	{
		return getPropertyDouble("fontSize");
	}
	public String getFontStyle()
		throws AbstractScriptException
	{
		return getProperty("fontStyle");
	}
	public String getFontWeight()
		throws AbstractScriptException
	{
		return getProperty("fontWeight");
	}
	public String getTextAlign()
		throws AbstractScriptException
	{
		return getProperty("textAlign");
	}
	public String getTextDecoration()
		throws AbstractScriptException
	{
		return getProperty("textDecoration");
	}
	public Integer getTextIndent()
		throws AbstractScriptException
	{
		return getPropertyInt("textIndent");
	}
}
