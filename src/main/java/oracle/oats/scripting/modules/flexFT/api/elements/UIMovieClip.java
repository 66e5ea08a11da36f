/*
 * Wraps a Flex UIMovieClip for scripts. Three event methods forward a fixed event name and their
 * arguments to the inherited replayEvent. Every other method reads one named property through
 * typed lookups inherited from the DisplayObject chain. Click and mouseMove override DisplayObject
 * methods, so calls made through a DisplayObject reference reach these versions. Nothing is stored
 * locally; the service, recid and path all go to the superclass.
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
 * The class represents the Flex UIMovieClip element.
 */
@UserData(data = "FlexUIMovieClip")
@UIObjectName(name = "%uiMovieClip.uiObjectName")
public class UIMovieClip extends DisplayObject {

    /**
     * Instantiates UIMovieClip obj.
     * 
     * @param service   An instance of flexFT service
     * @param recid     A unique identifier assigned on this element when the new element was added to the app repository
     * @param path      A unique identifier to access this element in the repository app 
     */
    public UIMovieClip(FlexFTService service, int recid, String path) {
        // The parameters are named recid and path here, but they fill the same id and uri slots as
        // in the other element classes.
        super(service, recid, path);
    }

	/**
	 * UIMovieClip ChangeFocus event interface description.
	 */
    @Parameters(ids = {"shiftKey", "keyCode"})
    @UserData(data = "ChangeFocus")
    @InsertDialog(name = "%uiMovieClip.changeFocus.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%uiMovieClip.changeFocus.TreeTextText")
    @DialogCaption(text = "%uiMovieClip.changeFocus.DialogCaptionText")
    @TreeIcon(icon="icons/keyboard.gif")
	public void changeFocus(Boolean shiftKey, String keyCode) throws AbstractScriptException	{
		// ChangeFocus sends shiftKey before keyCode, matching the ids list, with both values
		// passed as given.
		replayEvent("ChangeFocus", shiftKey, keyCode);
	}

	/**
	 * UIMovieClip Click event interface description.
	 */
    @Override
    @Parameters(ids = "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt")
	@UserData(data = "Click")
    @InsertDialog(name = "%uiMovieClip.click.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%uiMovieClip.click.TreeTextText")
    @DialogCaption(text = "%uiMovieClip.click.DialogCaptionText")
    @TreeIcon(icon="icons/mouse.gif")
    public void click(KeyModifier keyModifier) throws AbstractScriptException	{
		// Only the modifier is sent with Click. Its Parameters codes are sums of Ctrl=1, Shift=2
		// and Alt=4, so ShiftAlt is 2+4=6 and None is 0.
		replayEvent("Click", keyModifier);
	}

	/**
	 * UIMovieClip MouseMove event interface description.
	 */
    @Override
    @Parameters(ids = {"localX", "localY",
            "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@UserData(data = "MouseMove")
    @InsertDialog(name = "%uiMovieClip.mouseMove.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%uiMovieClip.mouseMove.TreeTextText")
    @DialogCaption(text = "%uiMovieClip.mouseMove.DialogCaptionText")
    @TreeIcon(icon="icons/mouse.gif")
    public void mouseMove(Integer localX, Integer localY, KeyModifier keyModifier) throws AbstractScriptException	{
		// Forwards localX, localY and the modifier in that order; the coordinates are boxed
		// Integers passed as given.
		replayEvent("MouseMove", localX, localY, keyModifier);
	}

	/**
	 * UIMovieClip automationClassName attribute description.
	 */
    public String getAutomationClassName() throws AbstractScriptException	{
		// The automation getters return strings from the untyped lookup. This includes
		// automationIndex, which is not converted to a number here.
		return getProperty("automationClassName");
	}
	/**
	 * UIMovieClip automationIndex attribute description.
	 */
    public String getAutomationIndex() throws AbstractScriptException	{
		return getProperty("automationIndex");
	}
	/**
	 * UIMovieClip automationName attribute description.
	 */
    public String getAutomationName() throws AbstractScriptException	{
		return getProperty("automationName");
	}
	/**
	 * UIMovieClip className attribute description.
	 */
    public String getClassName() throws AbstractScriptException	{
		return getProperty("className");
	}
	/**
	 * UIMovieClip currentState attribute description.
	 */
    public String getCurrentState() throws AbstractScriptException	{
		return getProperty("currentState");
	}
	/**
	 * UIMovieClip enabled attribute description.
	 */
    public Boolean getEnabled() throws AbstractScriptException	{
    	// enabled, focusEnabled and useHandCursor are the flags read through the boolean lookup;
    	// the other getters use the string or numeric lookups.
    	return getPropertyBool("enabled");
	}
	/**
	 * UIMovieClip errorColor attribute description.
	 */
    public String getErrorColor() throws AbstractScriptException	{
		return getProperty("errorColor");
	}
	/**
	 * UIMovieClip errorString attribute description.
	 */
    public String getErrorString() throws AbstractScriptException	{
		return getProperty("errorString");
	}
	/**
	 * UIMovieClip focusEnabled attribute description.
	 */
    public Boolean getFocusEnabled() throws AbstractScriptException	{
    	return getPropertyBool("focusEnabled");
	}
	/**
	 * UIMovieClip id attribute description.
	 */
    public String getId() throws AbstractScriptException	{
		// This reads the element's "id" property, which is separate from the recid given to the
		// constructor.
		return getProperty("id");
	}
	/**
	 * UIMovieClip numAutomationChildren attribute description.
	 */
    public Integer getNumAutomationChildren() throws AbstractScriptException	{
    	// numAutomationChildren is the one property here read through the integer lookup.
    	return getPropertyInt("numAutomationChildren");
	}
	/**
	 * UIMovieClip percentHeight attribute description.
	 */
    public Double getPercentHeight() throws AbstractScriptException	{
    	// percentHeight, percentWidth, scaleX and scaleY are all read through the Double lookup.
    	return getPropertyDouble("percentHeight");
	}
	/**
	 * UIMovieClip percentWidth attribute description.
	 */
    public Double getPercentWidth() throws AbstractScriptException	{
    	return getPropertyDouble("percentWidth");
	}
	/**
	 * UIMovieClip scaleX attribute description.
	 */
    public Double getScaleX() throws AbstractScriptException	{
		return getPropertyDouble("scaleX");
	}
	/**
	 * UIMovieClip scaleY attribute description.
	 */
    public Double getScaleY() throws AbstractScriptException	{
    	return getPropertyDouble("scaleY");
	}
	/**
	 * UIMovieClip themeColor attribute description.
	 */
    public String getThemeColor() throws AbstractScriptException	{
		return getProperty("themeColor");
	}
	/**
	 * UIMovieClip toolTip attribute description.
	 */
    public String getToolTip() throws AbstractScriptException	{
		return getProperty("toolTip");
	}
	/**
	 * UIMovieClip useHandCursor attribute description.
	 */
    public Boolean getUseHandCursor() throws AbstractScriptException	{
    	return getPropertyBool("useHandCursor");
	}

}
