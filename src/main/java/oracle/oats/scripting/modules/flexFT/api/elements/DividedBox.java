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
 * Class that wraps the mx.containers.DividedBox elements in Flex.
 */
@UserData(data = "FlexDividedBox")
@UIObjectName(name = "%dividedBox.uiObjectName")
public class DividedBox extends Box {
    /** FlexDividedBox objects are added to FlexRecorders. */
    public DividedBox(FlexFTService ftService, int uid, String id) {
        // The element is handled as a Box, and the divider events below are added on top of that.
        super(ftService, uid, id);
    }

    /**
     * Recording DividedBox object dragged.
     *
     * @param dividerIndex Index of the divider being dragged
     * @param dbldelta     Amount by which the divider is moved
     * @throws AbstractScriptException
     */
    @UserData(data = "Dragged")
    @TreeIcon(icon = "icons/mouse.gif")
    @TreeText(text = "%dividedBox.dragged.TreeTextText")
    @InsertDialog(name = "%dividedBox.dragged.InsertDialogName", treeOrder = 10)
    @DialogCaption(text = "%dividedBox.dragged.DialogCaptionText")
    @Parameters(ids = { "dividerIndex", "dbldelta" })
    public void dragged(Integer dividerIndex, Double dbldelta) throws AbstractScriptException {
        // The divider index and the move amount are sent in the order listed in @Parameters.
        replayEvent("Dragged", dividerIndex, dbldelta);
    }

    /**
     * Recording DividedBox pressed.
     *
     * @param dividerIndex Index of the divider being dragged
     * @param dbldelta     Amount by which the divider is moved
     * @throws AbstractScriptException
     */
    @UserData(data = "Pressed")
    @TreeIcon(icon = "icons/mouse.gif")
    @TreeText(text = "%dividedBox.pressed.TreeTextText")
    @InsertDialog(name = "%dividedBox.pressed.InsertDialogName", treeOrder = 10)
    @DialogCaption(text = "%dividedBox.pressed.DialogCaptionText")
    @Parameters(ids = { "dividerIndex", "dbldelta" })
    public void pressed(Integer dividerIndex, Double dbldelta) throws AbstractScriptException {
        // This takes the same arguments as dragged but sends "Pressed", so a full drag can be
        // replayed as pressed, dragged, then released.
        replayEvent("Pressed", dividerIndex, dbldelta);
    }

    /**
     * Recording DividedBox released.
     *
     * @param dividerIndex Index of the divider being dragged
     * @param dbldelta     Amount by which the divider is moved
     * @throws AbstractScriptException
     */
    @UserData(data = "Released")
    @TreeIcon(icon = "icons/mouse.gif")
    @TreeText(text = "%dividedBox.released.TreeTextText")
    @InsertDialog(name = "%dividedBox.released.InsertDialogName", treeOrder = 10)
    @DialogCaption(text = "%dividedBox.released.DialogCaptionText")
    @Parameters(ids = { "dividerIndex", "dbldelta" })
    public void released(Integer dividerIndex, Double dbldelta) throws AbstractScriptException {
        // This sends "Released", which closes the drag sequence begun by pressed.
        replayEvent("Released", dividerIndex, dbldelta);
    }

    /**
     * The value of the resizeToContent property of the DividedBox element instance.
     *
     * @return DividedBox containers have an implict percentWidth or percentHeight
     *         property based on the width or height property of the child and the
     *         number of children. This implicit property prevents a child from
     *         changing its size when the user drags the divider. If the resizeToContent
     *         property is true, the DividedBox container ignores this implicit
     *         percentWidth and percentHeight property.
     * @throws AbstractScriptException
     */
    public Boolean getResizeToContent() throws AbstractScriptException {
        // When this is true, the implicit percentWidth and percentHeight are ignored during
        // divider drags.
        return getPropertyBool("resizeToContent");
    }
}
