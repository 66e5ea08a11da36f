/*
 * Represents a push or iconic button during Forms load-test playback, with three actions: click,
 * set focus and clear focus. Each action sets a result title and builds a single-entry message. It
 * passes that message to the inherited send with the optional terminal messages. Focus is set and
 * cleared through the same FOCUS entry, and the two are told apart only by its boolean value.
 */
package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.FormsCounters;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

/**
 * Plain and iconic button class names, each with an FVM variant, all map to this one class through
 * TClassUtils.
 */
@UserData(data = {"ButtonItemClass", "IconicButtonItemClass",
        "FVMButtonItemClass", "FVMIconicButtonItemClass"})
@UIObjectName(name="%button.uiObjectName")
public class TFormsLTButton extends TFormsLTObject {
	
	private static final long serialVersionUID = 1L;
	
    public TFormsLTButton(final Integer recid, final String handlerName, final IteratingVUser vu, final OracleFormsPlayback ofp, final FormsCounters counters) throws AbstractScriptException {
        super(recid, handlerName, vu, ofp, counters);
    }

    public void click() throws AbstractScriptException {
        // Clicks with no terminal messages.
        click(null);
    }

    @DialogCaption(text="%button.click.DialogCaptionText")
    @InsertDialog(name="%button.click.InsertDialogName", treeOrder=10)
    @TreeText(text="%button.click.TreeTextText")
    @Parameters(ids={"terminalMessages:optional"})
    @TreeIcon(icon="icons/mouse.gif")
    @UserData(data = {"PRESSED", "PRESSED_FVM"})
    public void click(final String terminalMessages) throws AbstractScriptException {
        this.setResultTitle("click");
        final LightweightMessage message = new LightweightMessage((byte) 2);
        // PRESSED carries no value, so the event itself stands for the click.
        message.add(FormsID.PRESSED, null);
        send(message, "click", terminalMessages);
    }
    
    public void setFocus() throws AbstractScriptException {
        // Delegates with null terminal messages.
        setFocus(null);
    }

    /** Sets the focus to the item */
    @DialogCaption(text="%button.setFocus.DialogCaptionText")
    @InsertDialog(name="%button.setFocus.InsertDialogName", treeOrder=2000)
    @TreeText(text="%button.setFocus.TreeTextText")
    @Parameters(ids={"terminalMessages"})
    @TreeIcon(icon="icons/focusSet.png")
    @UserData(data = {"FOCUS_FVM"})
    public void setFocus(final String terminalMessages) throws AbstractScriptException {
        this.setResultTitle("setFocus");
        final LightweightMessage message = new LightweightMessage((byte) 2);
        // FOCUS with true requests focus, and clearFocus sends the same ID with false.
        message.add(FormsID.FOCUS, true);
        send(message, "setFocus", terminalMessages);
    }

    public void clearFocus() throws AbstractScriptException {
        // Delegates with null terminal messages.
        clearFocus(null);
    }

    /** Clears focus from the item */
    @DialogCaption(text="%button.clearFocus.DialogCaptionText")
    @InsertDialog(name="%button.clearFocus.InsertDialogName", treeOrder=2010)
    @TreeText(text="%button.clearFocus.TreeTextText")
    @Parameters(ids={"terminalMessages"})
    @TreeIcon(icon="icons/focusSet.png")
    @UserData(data = {"CUSTOM_CLEAR_FOCUS_FVM"})
    public void clearFocus(final String terminalMessages) throws AbstractScriptException {
        this.setResultTitle("clearFocus");
        final LightweightMessage message = new LightweightMessage((byte) 2);
        // Uses the same FOCUS entry as setFocus, with false instead of true.
        message.add(FormsID.FOCUS, false);
        send(message, "clearFocus", terminalMessages);
    }

    // BUTTON is the control type given to playback exceptions from this class.
    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        return FormsPlaybackException.ControlType.BUTTON;
    }
}
