/*
 * Drives a tab or multipage control during Forms playback by sending single-property
 * LightweightMessages through the inherited send. Selecting a tab sends TAB_TOPPAGE with the given
 * index, and setting or clearing focus sends FOCUS with true or false. Each action has a short
 * overload that passes null terminalMessages to the full overload, which sets the result title
 * first and then builds and sends the message under the action's name. getChildren exposes the tab
 * pages through the inherited getChildren0, and getControlType reports TAB to the superclass.
 */
package oracle.oats.scripting.modules.formsLT.api.tclasses;

import java.util.List;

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
 * 
 * Represents a tab control (Swing) or multipage control (AWT) in an Oracle
 * Forms application
 * 
 */
@UserData(data = { "TabControlClass", "FVMTabControlClass" })
@UIObjectName(name = "%tab.uiObjectName")
public class TFormsLTTabControl extends TFormsLTObject {

    private static final long serialVersionUID = 1L;

    public TFormsLTTabControl(final Integer recid, final String handlerName,
            final IteratingVUser vu, final OracleFormsPlayback ofp,
            final FormsCounters counters) throws AbstractScriptException {
        // Passes every argument straight to TFormsLTObject and does no setup of its own.
        super(recid, handlerName, vu, ofp, counters);
    }

    /**
     * Selects a particular tab.
     * 
     * @param index
     *            The tab number to select.
     * @throws AbstractScriptException
     *             If a failure occurs.
     */
    public void selectByIndex(final int index) throws AbstractScriptException {
        // Passing null is the same as leaving out the optional terminalMessages parameter.
        selectByIndex(index, null);
    }

    /**
     * Selects a particular tab.
     * 
     * @param index
     *            The tab number to select.
     * @param terminalMessages
     *            Timeout message.
     * @throws AbstractScriptException
     *             If a failure occurs.
     */
    @DialogCaption(text = "%tab.selectByIndex.DialogCaptionText")
    @InsertDialog(name = "%tab.selectByIndex.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%tab.selectByIndex.TreeTextText")
    @Parameters(ids = { "index", "terminalMessages:optional" })
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = { "TAB_TOPPAGE", "TAB_TOPPAGE_FVM" })
    public void selectByIndex(final int index, final String terminalMessages)
            throws AbstractScriptException {
        // The title is recorded before the message exists, so it names the action and index even
        // if sending fails.
        setResultTitle("selectByIndex", index);
        // A new message is built for each call and holds only the one property added next.
        final LightweightMessage msg = new LightweightMessage((byte) 2);
        // The index is sent as TAB_TOPPAGE exactly as given, with no bounds check here, so
        // selectByIndex(2) sends 2.
        msg.add(FormsID.TAB_TOPPAGE, index);
        send(msg, "selectByIndex", terminalMessages);
    }

    public void setFocus() throws AbstractScriptException {
        // Delegates with null terminalMessages, although the full overload's @Parameters does not
        // mark it optional.
        setFocus(null);
    }

    @DialogCaption(text = "%tab.setFocus.DialogCaptionText")
    @InsertDialog(name = "%tab.setFocus.InsertDialogName", treeOrder = 2000)
    @TreeText(text = "%tab.setFocus.TreeTextText")
    @Parameters(ids = { "terminalMessages" })
    @TreeIcon(icon = "icons/focusSet.png")
    @UserData(data = { "FOCUS_FVM" })
    public void setFocus(String terminalMessages)
            throws AbstractScriptException {
        // Only the action name goes into the title because a focus change carries no argument.
        setResultTitle("setFocus");
        final LightweightMessage msg = new LightweightMessage((byte) 2);
        // FOCUS with true requests focus, and clearFocus below sends the same property with false.
        msg.add(FormsID.FOCUS, true);
        send(msg, "setFocus", terminalMessages);
    }

    public void clearFocus() throws AbstractScriptException {
        clearFocus(null);
    }

    @DialogCaption(text = "%tab.clearFocus.DialogCaptionText")
    @InsertDialog(name = "%tab.clearFocus.InsertDialogName", treeOrder = 2010)
    @TreeText(text = "%tab.clearFocus.TreeTextText")
    @Parameters(ids = { "terminalMessages" })
    @TreeIcon(icon = "icons/focusSet.png")
    @UserData(data = { "CUSTOM_CLEAR_FOCUS_FVM" })
    public void clearFocus(String terminalMessages)
            throws AbstractScriptException {
        setResultTitle("clearFocus");
        final LightweightMessage msg = new LightweightMessage((byte) 2);
        // The same FOCUS property as setFocus, but with false to remove focus from the tab
        // control.
        msg.add(FormsID.FOCUS, false);
        send(msg, "clearFocus", terminalMessages);
    }

    /**
     * Return a list of tab page objects of the tab control
     * 
     * @return a List<TFormsLTObject> containing all the tab pages
     * @throws AbstractScriptException
     *             If a failure occurs.
     */

    @Override
    public List<TFormsLTObject> getChildren() throws AbstractScriptException {
        // Returns whatever the inherited getChildren0 builds, with no filtering or copying in this
        // override.
        return super.getChildren0();
    }

    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        // Reports the TAB control kind to the superclass.
        return FormsPlaybackException.ControlType.TAB;
    }

}
