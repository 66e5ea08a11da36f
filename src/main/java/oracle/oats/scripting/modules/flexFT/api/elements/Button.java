/*
 * Represents a button element. type replays a "Type" keyboard event through the inherited
 * replayEvent. The getters read the label, the toggle state and the text, font, fill and colour
 * styles by property name, using the Boolean, Double or String helper chosen for each property.
 * The class has no fields, so every value is fetched when called, through the FlexObject base
 * built from service, record id and path.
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

@UserData(data = "FlexButton")
@UIObjectName(name = "%button.uiObjectName")
public class Button extends FlexObject {

	public Button(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}

	/**
	 * The eight keyModifier choices use Ctrl=1, Shift=2 and Alt=4 and add for combinations, so
	 * CtrlShift is 1+2=3 and ShiftAlt is 2+4=6.
	 */
	@Parameters(ids={"keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text = "%button.type.DialogCaptionText")
	@InsertDialog(name = "%button.type.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%button.type.TreeTextText")
	@UserData(data = "Type")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException {
		replayEvent("Type", keyCode, keyModifier);
	}

	public String getLabel() throws AbstractScriptException {
		return getProperty("label");
	}

	public String getLabelPlacement() throws AbstractScriptException {
		return getProperty("labelPlacement");
	}

	/**
	 * selected and toggle come back as Boolean objects from getPropertyBool, not as primitive
	 * booleans.
	 */
	public Boolean getSelected() throws AbstractScriptException {
		return getPropertyBool("selected");
	}

	public Boolean getToggle() throws AbstractScriptException {
		return getPropertyBool("toggle");
	}

	public String getColor() throws AbstractScriptException {
		return getProperty("color");
	}

	public String getDisabledColor() throws AbstractScriptException {
		return getProperty("disabledColor");
	}

	public String getFontFamily() throws AbstractScriptException {
		return getProperty("fontFamily");
	}

	/**
	 * fontSize is read as a Double here, whereas Chart.getFontSize reads the same property name as
	 * an Integer.
	 */
	public Double getFontSize() throws AbstractScriptException {
		return getPropertyDouble("fontSize");
	}

	public String getFontStyle() throws AbstractScriptException {
		return getProperty("fontStyle");
	}

	public String getFontWeight() throws AbstractScriptException {
		return getProperty("fontWeight");
	}

	/**
	 * fillAlphas and fillColors each come back as one string, not split into separate values.
	 */
	public String getFillAlphas() throws AbstractScriptException {
		return getProperty("fillAlphas");
	}

	public String getFillColors() throws AbstractScriptException {
		return getProperty("fillColors");
	}

	public Double getFocusAlpha() throws AbstractScriptException {
		return getPropertyDouble("focusAlpha");
	}

	public String getTextAlign() throws AbstractScriptException {
		return getProperty("textAlign");
	}

	public String getTextDecoration() throws AbstractScriptException {
		return getProperty("textDecoration");
	}

	public Double getTextIndent() throws AbstractScriptException {
		return getPropertyDouble("textIndent");
	}

	public String getTextRollOverColor() throws AbstractScriptException {
		return getProperty("textRollOverColor");
	}

	public String getTextSelectedColor() throws AbstractScriptException {
		return getProperty("textSelectedColor");
	}
}
