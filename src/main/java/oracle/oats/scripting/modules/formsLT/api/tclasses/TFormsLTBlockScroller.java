/*
 * Represents a block scroller during Forms load-test playback and offers five scroll actions: line
 * up, line down, page up, page down and move to a position. Every action builds the same two-level
 * message. An inner body holds the current value, the size and an action code, and it is nested
 * under the scroll event of an outer message. The inherited send then delivers the outer message
 * along with the terminal messages. The actions differ only in the action code and in the name
 * used for the result title and for send.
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
 * TClassUtils registers these strings as keys for this class when a marked service method returns
 * it.
 */
@UserData(data = { "BlockScrollerClass", "FVMBlockScrollerClass" })
@UIObjectName(name="%blockScroller.uiObjectName")
public class TFormsLTBlockScroller extends TFormsLTObject {
	
	private static final long serialVersionUID = 1L;
	
	// These are the codes placed under SB_ACTION in the scroll body, and each scroll method uses
	// exactly one of them.
	private static final int MSG_PAGEDOWN = 1;
    private static final int MSG_PAGEUP = 2;
    private static final int MSG_LINEDOWN = 3;
    private static final int MSG_LINEUP = 4;
    // Used only by scrollTo.
    private static final int MSG_POSITION = 8;
    
    public TFormsLTBlockScroller(final Integer recid, final String handlerName, final IteratingVUser vu, final OracleFormsPlayback ofp, final FormsCounters counters) throws AbstractScriptException {
        super(recid, handlerName, vu, ofp, counters);
    }

    public void scrollLineUp(final int value, final int size) throws AbstractScriptException {
        // Delegates with null terminal messages, as do the other two-argument overloads below.
        scrollLineUp(value, size, null);
    }

    @DialogCaption(text="%blockScroller.scrollLineUp.DialogCaptionText")
    @InsertDialog(name="%blockScroller.scrollLineUp.InsertDialogName", treeOrder=10)
    @TreeText(text="%blockScroller.scrollLineUp.TreeTextText")
    @Parameters(ids={"value", "size", "terminalMessages:optional"})
    @TreeIcon(icon="icons/mouse.gif")
    @UserData(data = {"CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEUP",
            "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEUP_FVM"})
    public void scrollLineUp(final int value, final int size, final String terminalMessages) throws AbstractScriptException {
        // The value and size are recorded in the result title along with the action name.
        this.setResultTitle("scrollLineUp", value, size);
        final LightweightMessage message = new LightweightMessage((byte) 2);
        
        // The body is a message of its own so that its three entries travel as one value under
        // EVENT_SCROLL.
        final LightweightMessage msgBody = new LightweightMessage((byte) 2);
        // value and size are sent exactly as given, with no range check here.
        msgBody.add(FormsID.VALUE, value);
        msgBody.add(FormsID.SB_SIZE, size);
        // MSG_LINEUP is the only part of this body that differs from the other scroll methods.
        msgBody.add(FormsID.SB_ACTION, MSG_LINEUP);
        message.add(FormsID.EVENT_SCROLL, msgBody);      
        
        // send receives the same action name that was given to setResultTitle.
        send(message, "scrollLineUp", terminalMessages);
    }

    public void scrollLineDown(final int value, final int size) throws AbstractScriptException {
        scrollLineDown(value, size, null);
    }

    @DialogCaption(text="%blockScroller.scrollLineDown.DialogCaptionText")
    @InsertDialog(name="%blockScroller.scrollLineDown.InsertDialogName", treeOrder=20)
    @TreeText(text="%blockScroller.scrollLineDown.TreeTextText")
    @Parameters(ids={"value", "size", "terminalMessages:optional"})
    @TreeIcon(icon="icons/mouse.gif")
    @UserData(data = {"CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEDOWN",
            "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEDOWN_FVM"})
    public void scrollLineDown(final int value, final int size, final String terminalMessages) throws AbstractScriptException {
        this.setResultTitle("scrollLineDown", value, size);
        final LightweightMessage message = new LightweightMessage((byte) 2);
        
        final LightweightMessage msgBody = new LightweightMessage((byte) 2);
        msgBody.add(FormsID.VALUE, value);
        msgBody.add(FormsID.SB_SIZE, size);
        // Line down uses MSG_LINEDOWN, and the rest of the body matches scrollLineUp.
        msgBody.add(FormsID.SB_ACTION, MSG_LINEDOWN);
        message.add(FormsID.EVENT_SCROLL, msgBody);
        
        send(message, "scrollLineDown", terminalMessages);
    }

    public void scrollPageUp(final int value, final int size) throws AbstractScriptException {
        scrollPageUp(value, size, null);
    }

    @DialogCaption(text="%blockScroller.scrollPageUp.DialogCaptionText")
    @InsertDialog(name="%blockScroller.scrollPageUp.InsertDialogName", treeOrder=30)
    @TreeText(text="%blockScroller.scrollPageUp.TreeTextText")
    @Parameters(ids={"value", "size", "terminalMessages:optional"})
    @TreeIcon(icon="icons/mouse.gif")
    @UserData(data = {"CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEUP",
            "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEUP_FVM"})
    public void scrollPageUp(final int value, final int size, final String terminalMessages) throws AbstractScriptException {
        this.setResultTitle("scrollPageUp", value, size);
        final LightweightMessage message = new LightweightMessage((byte) 2);
        
        final LightweightMessage msgBody = new LightweightMessage((byte) 2);
        msgBody.add(FormsID.VALUE, value);
        msgBody.add(FormsID.SB_SIZE, size);
        // Page up uses MSG_PAGEUP, with value and size as in the other actions.
        msgBody.add(FormsID.SB_ACTION, MSG_PAGEUP);
        message.add(FormsID.EVENT_SCROLL, msgBody);       
        
        send(message, "scrollPageUp", terminalMessages);
    }

    public void scrollPageDown(final int value, final int size) throws AbstractScriptException {
        scrollPageDown(value, size, null);
    }

    @DialogCaption(text="%blockScroller.scrollPageDown.DialogCaptionText")
    @InsertDialog(name="%blockScroller.scrollPageDown.InsertDialogName", treeOrder=40)
    @TreeText(text="%blockScroller.scrollPageDown.TreeTextText")
    @Parameters(ids={"value", "size", "terminalMessages:optional"})
    @TreeIcon(icon="icons/mouse.gif")
    @UserData(data = {"CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEDOWN",
            "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEDOWN_FVM"})
    public void scrollPageDown(final int value, final int size, final String terminalMessages) throws AbstractScriptException {
        this.setResultTitle("scrollPageDown", value, size);
        final LightweightMessage message = new LightweightMessage((byte) 2);
        
        final LightweightMessage msgBody = new LightweightMessage((byte) 2);
        msgBody.add(FormsID.VALUE, value);
        msgBody.add(FormsID.SB_SIZE, size);
        // Page down uses MSG_PAGEDOWN, with value and size as in the other actions.
        msgBody.add(FormsID.SB_ACTION, MSG_PAGEDOWN);
        message.add(FormsID.EVENT_SCROLL, msgBody);       
        
        send(message, "scrollPageDown", terminalMessages);
    }
    
    public void scrollTo(final int value, final int size) throws AbstractScriptException {
        scrollTo(value, size, null);
    }

    @DialogCaption(text="%blockScroller.scrollTo.DialogCaptionText")
    @InsertDialog(name="%blockScroller.scrollTo.InsertDialogName", treeOrder=50)
    @TreeText(text="%blockScroller.scrollTo.TreeTextText")
    @Parameters(ids={"value", "size", "terminalMessages:optional"})
    @TreeIcon(icon="icons/mouse.gif")
    @UserData(data = {"CUSTOM_BLOCKSCROLLER_ACTION_DRAG_SCROLLBAR",
            "CUSTOM_BLOCKSCROLLER_ACTION_DRAG_SCROLLBAR_FVM"})
    public void scrollTo(final int value, final int size, final String terminalMessages) throws AbstractScriptException {
        this.setResultTitle("scrollTo", value, size);
        final LightweightMessage message = new LightweightMessage((byte) 2);
        
        final LightweightMessage msgBody = new LightweightMessage((byte) 2);
        msgBody.add(FormsID.VALUE, value);
        msgBody.add(FormsID.SB_SIZE, size);
        // MSG_POSITION marks this as a move to value, and it is the only code outside the 1 to 4
        // used by the four other actions.
        msgBody.add(FormsID.SB_ACTION, MSG_POSITION);
        message.add(FormsID.EVENT_SCROLL, msgBody);         
        
        send(message, "scrollTo", terminalMessages);
    }

    // SCROLLBAR is the control type reported in playback errors from this class.
    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        return FormsPlaybackException.ControlType.SCROLLBAR;
    }
}
