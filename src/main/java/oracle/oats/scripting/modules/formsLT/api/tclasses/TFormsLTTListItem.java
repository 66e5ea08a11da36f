/*
 * Drives a tree-list item during Forms load-test playback by turning each scripted action into one
 * LightweightMessage and passing it to the inherited send. Each action has a short overload that
 * delegates with null terminalMessages and a full overload that sets the result title, builds a
 * message holding a single FormsID property and sends it under the action's name. Activating and
 * selecting both carry the row index but under different property ids, while setting and clearing
 * focus share FOCUS with true or false. The class adds no fields beyond serialVersionUID and
 * reports the TLIST control type to its superclass.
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

@UserData(data = { "TListItemClass", "FVMTListItemClass" })
@UIObjectName(name = "%treeList.uiObjectName")
public class TFormsLTTListItem extends TFormsLTObject {

    private static final long serialVersionUID = 1L;

    // Forwards every argument unchanged to TFormsLTObject and does no setup of its own.
    public TFormsLTTListItem(final Integer recid, final String handlerName,
            final IteratingVUser vu, final OracleFormsPlayback ofp,
            final FormsCounters counters) throws AbstractScriptException {
        super(recid, handlerName, vu, ofp, counters);
    }

    public void activate(final int index) throws AbstractScriptException {
        // Passing null is the same as omitting terminalMessages, which @Parameters marks as
        // optional for this action.
        activate(index, null);
    }

    @DialogCaption(text = "%treeList.activate.DialogCaptionText")
    @InsertDialog(name = "%treeList.activate.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%treeList.activate.TreeTextText")
    @Parameters(ids = { "index", "terminalMessages:optional" })
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = { "TLIST_ACTIVATED", "TLIST_ACTIVATED_FVM" })
    public void activate(final int index, final String terminalMessages)
            throws AbstractScriptException {
        // The title is set before the message is built or sent, so it already names the action and
        // index if send throws.
        setResultTitle("activate", index);
        // A new message is built on every call and never reused between actions.
        final LightweightMessage msg = new LightweightMessage((byte) 2);
        // The index goes out exactly as given with no range check here, so activate(3) sends
        // TLIST_ACTIVATED with 3.
        msg.add(FormsID.TLIST_ACTIVATED, index);
        send(msg, "activate", terminalMessages);
    }

    public void selectByIndex(final int index) throws AbstractScriptException {
        // Delegates with null terminalMessages, like the other short overloads.
        selectByIndex(index, null);
    }

    @DialogCaption(text = "%treeList.selectByIndex.DialogCaptionText")
    @InsertDialog(name = "%treeList.selectByIndex.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%treeList.selectByIndex.TreeTextText")
    @Parameters(ids = { "index", "terminalMessages:optional" })
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = { "VALUE", "VALUE_FVM" })
    public void selectByIndex(final int index, final String terminalMessages)
            throws AbstractScriptException {
        setResultTitle("selectByIndex", index);
        final LightweightMessage msg = new LightweightMessage((byte) 2);
        // Selecting uses the VALUE property rather than TLIST_ACTIVATED, which is what separates a
        // plain selection from an activation of the same index.
        msg.add(FormsID.VALUE, index);
        send(msg, "selectByIndex", terminalMessages);
    }

    public void setFocus() throws AbstractScriptException {
        // This overload passes null even though @Parameters on the full setFocus lists
        // terminalMessages without the optional marker.
        setFocus(null);
    }

    @DialogCaption(text = "%treeList.setFocus.DialogCaptionText")
    @InsertDialog(name = "%treeList.setFocus.InsertDialogName", treeOrder = 2000)
    @TreeText(text = "%treeList.setFocus.TreeTextText")
    @Parameters(ids = { "terminalMessages" })
    @TreeIcon(icon = "icons/focusSet.png")
    @UserData(data = { "FOCUS_FVM" })
    public void setFocus(String terminalMessages)
            throws AbstractScriptException {
        // No argument is recorded in the title because focus changes carry only a flag.
        setResultTitle("setFocus");
        final LightweightMessage msg = new LightweightMessage((byte) 2);
        // FOCUS set to true asks for focus, and clearFocus sends the same property with false.
        msg.add(FormsID.FOCUS, true);
        send(msg, "setFocus", terminalMessages);
    }

    public void clearFocus() throws AbstractScriptException {
        clearFocus(null);
    }

    @DialogCaption(text = "%treeList.clearFocus.DialogCaptionText")
    @InsertDialog(name = "%treeList.clearFocus.InsertDialogName", treeOrder = 2010)
    @TreeText(text = "%treeList.clearFocus.TreeTextText")
    @Parameters(ids = { "terminalMessages" })
    @TreeIcon(icon = "icons/focusSet.png")
    @UserData(data = { "CUSTOM_CLEAR_FOCUS_FVM" })
    public void clearFocus(String terminalMessages)
            throws AbstractScriptException {
        setResultTitle("clearFocus");
        final LightweightMessage msg = new LightweightMessage((byte) 2);
        // The same FOCUS property as setFocus, but with false to remove focus.
        msg.add(FormsID.FOCUS, false);
        send(msg, "clearFocus", terminalMessages);
    }

    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        // Tells the superclass which control kind this object is, here TLIST.
        return FormsPlaybackException.ControlType.TLIST;
    }
}
