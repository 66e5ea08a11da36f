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
 * The root class for Flex elements.
 */
@UserData(data = "FlexDisplayObject")
@UIObjectName(name = "%displayObject.uiObjectName")
public class DisplayObject extends AbstractFlexFTElement {

    /** FlexDisplayObject instances are added to FlexRecorders. */
    public DisplayObject(FlexFTService ftService, int uid, String id) {
        // AbstractFlexFTElement keeps the service, uid and id that are used for every event and
        // property call below.
        super(ftService, uid, id);
    }

    /**
     * Recording element click.
     *
     * @param keyModifier The modifier for the key typed. Value picked from the KeyModifier dropdown.
     * @throws AbstractScriptException
     */
    @UserData(data = "Click")
    @TreeIcon(icon = "icons/mouse.gif")
    @TreeText(text = "%displayObject.click.TreeTextText")
    @InsertDialog(name = "%displayObject.click.InsertDialogName", treeOrder = 10)
    @DialogCaption(text = "%displayObject.click.DialogCaptionText")
    @Parameters(ids = { "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
    public void click(KeyModifier keyModifier) throws AbstractScriptException {
        // The modifier travels with the click, so Ctrl-click and a plain click replay differently.
        replayEvent("Click", keyModifier);
    }

    /**
     * Recording element mouse move at the specified coordinates.
     *
     * @param localX The x coordinate related to the element.
     * @param localY The y coordinate related to the element.
     * @param keyModifier The modifier for the key typed. Value picked from the KeyModifier dropdown.
     * @throws AbstractScriptException
     */
    @UserData(data = "MouseMove")
    @TreeIcon(icon = "icons/mouse.gif")
    @TreeText(text = "%displayObject.mouseMove.TreeTextText")
    @InsertDialog(name = "%displayObject.mouseMove.InsertDialogName", treeOrder = 10)
    @DialogCaption(text = "%displayObject.mouseMove.DialogCaptionText")
    @Parameters(ids = { "localX", "localY", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
    public void mouseMove(Integer localX, Integer localY, KeyModifier keyModifier) throws AbstractScriptException {
        // The coordinates are local to this element, not to the stage, and are sent before the
        // modifier.
        replayEvent("MouseMove", localX, localY, keyModifier);
    }

    /**
     * The value of the tabChildren property of the DisplayObject element instance.
     *
     * @return Specifies whether children of the object are included in the tabbing
     *         order.
     * @throws AbstractScriptException
     */
    public Boolean getTabChildren() throws AbstractScriptException {
        // This is read as a Boolean from the tabChildren property.
        return getPropertyBool("tabChildren");
    }

    /**
     * The value of the tabEnabled property of the DisplayObject element instance.
     *
     * @return Specifies whether the object is included in the tabbing order.
     * @throws AbstractScriptException
     */
    public Boolean getTabEnabled() throws AbstractScriptException {
        // This is read as a Boolean from the tabEnabled property.
        return getPropertyBool("tabEnabled");
    }

    /**
     * The value of the tabIndex property of the DisplayObject element instance.
     *
     * @return Specifies the tab ordering of objects in a SWF file. This property
     *         is undefined by default. If you have a newly loaded SWF file and SWF
     *         files already loaded into Flash Player, Flash Player checks the current
     *         keyboard focus for tabIndex property.
     * @throws AbstractScriptException
     */
    public Integer getTabIndex() throws AbstractScriptException {
        // This is read as an Integer; how an undefined tabIndex comes back depends on
        // getPropertyInt.
        return getPropertyInt("tabIndex");
    }

    /**
     * The value of the mouseEnabled property of the DisplayObject element instance.
     *
     * @return Specifies whether this object receives mouse, or other user input,
     *         messages. The default value is true, which means that by default
     *         any InteractiveObject instance that is on the display list
     *         receives mouse events or other user input events.
     * @throws AbstractScriptException
     */
    public Boolean getMouseEnabled() throws AbstractScriptException {
        // This is read as a Boolean from the mouseEnabled property.
        return getPropertyBool("mouseEnabled");
    }

    /**
     * The value of the alpha property of the DisplayObject element instance.
     *
     * @return Indicates the alpha transparency value of the object specified. Valid
     *         values are 0 (fully transparent) to 1  (fully opaque). The default
     *         value is 1. Display objects with alpha set to 0 are active, even
     *         though they are invisible.
     * @throws AbstractScriptException
     */
    public Double getAlpha() throws AbstractScriptException {
        // A value of 0 means the object is invisible but can still receive input, so it should not
        // be taken as a sign the object is hidden.
        return getPropertyDouble("alpha");
    }

    /**
     * The value of the height property of the DisplayObject element instance.
     *
     * @return Indicates the height of the display object, in pixels. The height is
     *         calculated based on the bounds of the content of the display object.
     *         When you set the height property, the scaleY property is adjusted to
     *         match the requested height.
     * @throws AbstractScriptException
     */
    public Double getHeight() throws AbstractScriptException {
        // The height is read as a Double in pixels.
        return getPropertyDouble("height");
    }

    /**
     * The value of the visible property of the DisplayObject element instance.
     *
     * @return A Boolean value that indicates whether the object specified is visible.
     *         Objects that are not visible are disabled. For example, if a
     *         DisplayObject instance's visible property is set to false, it is
     *         not rendered and cannot be clicked.
     * @throws AbstractScriptException
     */
    public Boolean getVisible() throws AbstractScriptException {
        // When this is false, the object is not rendered and cannot be clicked.
        return getPropertyBool("visible");
    }

    /**
     * The value of the width property of the DisplayObject element instance.
     *
     * @return Indicates the width of the display object, in pixels. The width is
     *         calculated based on the bounds of the content of the display object.
     *         When you set the width property, the scaleX property is adjusted
     *         to match the requested value.
     * @throws AbstractScriptException
     */
    public Double getWidth() throws AbstractScriptException {
        // The width is read as a Double in pixels.
        return getPropertyDouble("width");
    }

    /**
     * The value of the x property of the DisplayObject element instance.
     *
     * @return Indicates the x coordinate of the DisplayObject instance relative
     *         to the local coordinates of the parent DisplayObjectContainer.
     *         If the object is inside a DisplayObjectContainer that has transformations,
     *         it is in the local coordinate system of the enclosing DisplayObjectContainer.
     * @throws AbstractScriptException
     */
    public Double getX() throws AbstractScriptException {
        // The x position is in the parent's local coordinates, not the stage's.
        return getPropertyDouble("x");
    }

    /**
     * The value of the y property of the DisplayObject element instance.
     *
     * @return Indicates the y coordinate of the DisplayObject instance relative
     *         to the local coordinates of the parent DisplayObjectContainer.
     *         If the object is inside a DisplayObjectContainer that has transformations,
     *         it is in the local coordinate system of the enclosing DisplayObjectContainer.
     * @throws AbstractScriptException
     */
    public Double getY() throws AbstractScriptException {
        // The y position is in the parent's local coordinates, not the stage's.
        return getPropertyDouble("y");
    }
}
