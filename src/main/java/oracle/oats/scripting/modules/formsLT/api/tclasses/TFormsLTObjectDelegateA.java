/*
 * Turns recorded Forms actions on a test object into server messages and per-step results.
 * sendImpl builds a lookup key from the object's class name and the action, reads that action's
 * terminal and focus rules from the static actionOptions table, and passes the lightweight message
 * to send. send resolves the handler id, may wrap the message in focus messages, converts it to a
 * Message and reports its timing. sendRawMessageImpl sends already-encoded text through
 * sendMessage instead. Both paths use a deferred-terminal flag kept on the object returned by
 * getSMImpl, and each send sets, flushes or drops that flag before the message goes out.
 */
package oracle.oats.scripting.modules.formsLT.api.tclasses;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil;
import oracle.oats.scripting.modules.formsLT.api.FormsPropertyCollection;
import oracle.oats.scripting.modules.formsLT.api.RegisterPropertyOptions;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightProperty;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.result.FormsLTResult;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.result.ResultCreator;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedProperty;

class TFormsLTObjectDelegateA extends TFormsLTObjectAbstractDelegate
{
    /**
     * How the terminal message is handled for one send. processDeferredTerminal acts on
     * DeferTerminal and ClearDeferredTerminal. sendToServer sends a terminal only for
     * SendTerminal, and only after the message itself went out. DoNotSendTerminal sends nothing,
     * but it still flushes a terminal that was deferred earlier.
     */
    protected static enum TerminalOptions
    {
        DoNotSendTerminal, SendTerminal, DeferTerminal, ClearDeferredTerminal
    }

    /**
     * Extra steps send performs around the main message. SetFocus sends a focus-on message before
     * it. SetAndRemoveFocus also sends a focus-off message after it. VerifySafeAndSend skips the
     * whole send when the target window is already active. ActivateLastWindow re-activates the
     * previously active window afterwards.
     */
    protected static enum SendOptions
    {
        None, SetAndRemoveFocus, SetFocus, ActivateLastWindow, VerifySafeAndSend
    }

    /**
     * Keys are the simple class name joined directly to the action name with no separator, for
     * example "TFormsLTButtonclick". Entries are added only in the static block below, and
     * sendImpl only reads them, so a missing key surfaces there as an unexpected-error exception.
     */
    private static Map<String, OptionItems> actionOptions = new HashMap<String, OptionItems>();

    /**
     * Immutable pair of the terminal rule and the send rule for one action key. Both fields are
     * set once in the constructor and have no setters.
     */
    private static class OptionItems
    {
        private TerminalOptions tOpt;
        private SendOptions sOpt;

        public OptionItems(TerminalOptions t, SendOptions s)
        {
            this.tOpt = t;
            this.sOpt = s;
        }

        public TerminalOptions getTerminalOptions()
        {
            return this.tOpt;
        }

        public SendOptions getSendOptions()
        {
            return this.sOpt;
        }
    }

    /**
     * Maps a boolean to the two basic terminal options. doFocus uses it so that focusing sends a
     * terminal and unfocusing does not.
     */
    private TerminalOptions createTerminalOptions(boolean sendTerminal)
    {
        if (sendTerminal)
        {
            return TerminalOptions.SendTerminal;
        }
        else
        {
            return TerminalOptions.DoNotSendTerminal;
        }
    }
    
    TFormsLTObjectDelegateA(TFormsLTObject ltObj)
    {
        super(ltObj);
    }

    /**
     * Fills actionOptions once, when the class is loaded. Any action that sendImpl may receive
     * must have an entry here for its class name. clearFocus, deactivate and move entries send no
     * terminal. The few entries with SetFocus, SetAndRemoveFocus or VerifySafeAndSend get the
     * extra focus or activation handling in send.
     */
    static
    {
        // These three keys use the base class name. sendImpl rewrites mouseDown, mouseUp and
        // invokeSoftKey to that name for every subclass. As a result, a mouseDown focuses the
        // control without a terminal, and the following mouseUp sends the terminal.
        actionOptions.put(TFormsLTObject.class.getSimpleName() + "mouseDown", new OptionItems(TerminalOptions.DoNotSendTerminal, SendOptions.SetFocus));
        actionOptions.put(TFormsLTObject.class.getSimpleName() + "mouseUp", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTObject.class.getSimpleName() + "invokeSoftKey", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        
        actionOptions.put(TFormsLTButton.class.getSimpleName() + "click", new OptionItems(TerminalOptions.SendTerminal, SendOptions.SetFocus));
        actionOptions.put(TFormsLTButton.class.getSimpleName() + "setFocus", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        // This key is spelled "clearFocus", so a lookup of "TFormsLTButtonclearFocus" finds it.
        actionOptions.put(TFormsLTButton.class.getSimpleName() + "clearFocus", new OptionItems(TerminalOptions.DoNotSendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTAlertDialog.class.getSimpleName() + "clickButton", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        
        actionOptions.put(TFormsLTApplicationTimer.class.getSimpleName() + "expired", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        
        actionOptions.put(TFormsLTBlockScroller.class.getSimpleName() + "scrollLineUp", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTBlockScroller.class.getSimpleName() + "scrollLineDown", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTBlockScroller.class.getSimpleName() + "scrollPageUp", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTBlockScroller.class.getSimpleName() + "scrollPageDown", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTBlockScroller.class.getSimpleName() + "scrollTo", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTCheckBox.class.getSimpleName() + "check", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTCheckBox.class.getSimpleName() + "setFocus", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTCheckBox.class.getSimpleName() + "clearFocus", new OptionItems(TerminalOptions.DoNotSendTerminal, SendOptions.None));

        // Unlike the other clickButton entries, a choice box click sends no terminal of its own.
        actionOptions.put(TFormsLTChoiceBoxMessenger.class.getSimpleName() + "clickButton", new OptionItems(TerminalOptions.DoNotSendTerminal, SendOptions.None));
        
        actionOptions.put(TFormsLTEditBoxMessenger.class.getSimpleName() + "clickOk", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTEditBoxMessenger.class.getSimpleName() + "clickCancel", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTEditorDialog.class.getSimpleName() + "setText", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTEditorDialog.class.getSimpleName() + "clickCancel", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTFlexWindowMessenger.class.getSimpleName() + "setText", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFlexWindowMessenger.class.getSimpleName() + "setTextAndClickOk", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFlexWindowMessenger.class.getSimpleName() + "clickOk", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFlexWindowMessenger.class.getSimpleName() + "clickCancel", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFlexWindowMessenger.class.getSimpleName() + "clickClear", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFlexWindowMessenger.class.getSimpleName() + "clickFind", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFlexWindowMessenger.class.getSimpleName() + "clickHelp", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFlexWindowMessenger.class.getSimpleName() + "clickLOV", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFlexWindowMessenger.class.getSimpleName() + "focusField", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFlexWindowMessenger.class.getSimpleName() + "startEditingField", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFlexWindowMessenger.class.getSimpleName() + "setDefaultField", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFlexWindowMessenger.class.getSimpleName() + "setDefaultBlock", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));

        // Activating a form window is the only entry using VerifySafeAndSend, so re-activating the
        // window that is already current is reported as skipped instead of being sent.
        actionOptions.put(TFormsLTFormWindow.class.getSimpleName() + "activate", new OptionItems(TerminalOptions.SendTerminal, SendOptions.VerifySafeAndSend));
        actionOptions.put(TFormsLTFormWindow.class.getSimpleName() + "deactivate", new OptionItems(TerminalOptions.DoNotSendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFormWindow.class.getSimpleName() + "close", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFormWindow.class.getSimpleName() + "move", new OptionItems(TerminalOptions.DoNotSendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFormWindow.class.getSimpleName() + "resize", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTFormWindow.class.getSimpleName() + "selectMenu", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        
        actionOptions.put(TFormsLTGenericClientMessenger.class.getSimpleName() + "sendGenericClientMessage", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        
        actionOptions.put(TFormsLTHelpDialog.class.getSimpleName() + "clickOk", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTHelpDialog.class.getSimpleName() + "clickCancel", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTInfoBoxMessenger.class.getSimpleName() + "clickOk", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        
        actionOptions.put(TFormsLTJavaContainer.class.getSimpleName() + "action", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTJavaContainer.class.getSimpleName() + "setFocus", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTJavaContainer.class.getSimpleName() + "clearFocus", new OptionItems(TerminalOptions.DoNotSendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTJavaContainer.class.getSimpleName() + "spreadTable_selectPopupMenu", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTListValuesDialog.class.getSimpleName() + "searchByText", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTListValuesDialog.class.getSimpleName() + "selectByText", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTListValuesDialog.class.getSimpleName() + "selectByIndex", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTListValuesDialog.class.getSimpleName() + "displayRows", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTListValuesDialog.class.getSimpleName() + "selectByPoint", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTListValuesDialog.class.getSimpleName() + "clickCancel", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTListValuesDialog.class.getSimpleName() + "autoReduce", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTListValuesDialog.class.getSimpleName() + "unReduce", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTLogonDialog.class.getSimpleName() + "connect", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTLogonDialog.class.getSimpleName() + "cancel", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTMenuInfo.class.getSimpleName() + "selectByIndex", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));

        // Selecting from a pop list focuses the item with a terminal, sends the selection with a
        // terminal, then removes focus without one.
        actionOptions.put(TFormsLTPopListItem.class.getSimpleName() + "selectByIndex", new OptionItems(TerminalOptions.SendTerminal, SendOptions.SetAndRemoveFocus));
        actionOptions.put(TFormsLTPopListItem.class.getSimpleName() + "setFocus", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTPopListItem.class.getSimpleName() + "clearFocus", new OptionItems(TerminalOptions.DoNotSendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTRadioButton.class.getSimpleName() + "select", new OptionItems(TerminalOptions.SendTerminal, SendOptions.SetAndRemoveFocus));
        actionOptions.put(TFormsLTRadioButton.class.getSimpleName() + "unselect", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTRadioButton.class.getSimpleName() + "setFocus", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTRadioButton.class.getSimpleName() + "clearFocus", new OptionItems(TerminalOptions.DoNotSendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTResponseBoxMessenger.class.getSimpleName() + "clickOk", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTResponseBoxMessenger.class.getSimpleName() + "clickCancel", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTResponseBoxMessenger.class.getSimpleName() + "validate", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTRunForm.class.getSimpleName() + "initialize", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTRunForm.class.getSimpleName() + "close", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTTabControl.class.getSimpleName() + "selectByIndex", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTTabControl.class.getSimpleName() + "setFocus", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTTabControl.class.getSimpleName() + "clearFocus", new OptionItems(TerminalOptions.DoNotSendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTTextField.class.getSimpleName() + "setFocus", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTTextField.class.getSimpleName() + "clearFocus", new OptionItems(TerminalOptions.DoNotSendTerminal, SendOptions.None));
        // Clicking the button on a text field first moves focus to the field with its own
        // terminal.
        actionOptions.put(TFormsLTTextField.class.getSimpleName() + "clickButton", new OptionItems(TerminalOptions.SendTerminal, SendOptions.SetFocus));

        // The send rule here is only a default. sendImpl replaces it with SetFocus or None,
        // depending on which item currently has focus.
        actionOptions.put(TFormsLTTextField.class.getSimpleName() + "setText", new OptionItems(TerminalOptions.DoNotSendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTTListItem.class.getSimpleName() + "activate", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTTListItem.class.getSimpleName() + "selectByIndex", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTTListItem.class.getSimpleName() + "setFocus", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTTListItem.class.getSimpleName() + "clearFocus", new OptionItems(TerminalOptions.DoNotSendTerminal, SendOptions.None));

        actionOptions.put(TFormsLTTreeItem.class.getSimpleName() + "activateNode", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTTreeItem.class.getSimpleName() + "selectNode", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTTreeItem.class.getSimpleName() + "unselectNode", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTTreeItem.class.getSimpleName() + "expandNode", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTTreeItem.class.getSimpleName() + "collapseNode", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTTreeItem.class.getSimpleName() + "setFocus", new OptionItems(TerminalOptions.SendTerminal, SendOptions.None));
        actionOptions.put(TFormsLTTreeItem.class.getSimpleName() + "clearFocus", new OptionItems(TerminalOptions.DoNotSendTerminal, SendOptions.None));
    }

    /**
     * This overload still runs processDeferredTerminal with DoNotSendTerminal. A call that only
     * looks up the id can therefore send a pending deferred terminal and clear the flag.
     */
    int verifyAndGetControlId() throws AbstractScriptException
    {
        return verifyAndGetControlId(null, TerminalOptions.DoNotSendTerminal);
    }

    /**
     * Runs the deferred-terminal step before the lookup, so a pending terminal reaches the server
     * before the new message. The id is then resolved in one of three ways: from the modal-window
     * registry by class, from fixed ids for a run form, or by handler name. An id of -1 is treated
     * as "component not found".
     */
    int verifyAndGetControlId(LightweightMessage ltMsg, TerminalOptions sendTerminal) throws AbstractScriptException
    {
        processDeferredTerminal(sendTerminal);

        int handlerId = -1;
        // verify that (id != -1)
        // Modal Windows has a special treatment, we always assume the id will
        // be available
        if (mLTObj instanceof TFormsLTModalWindow)
        {
            // Modal windows are resolved by their runtime class, not by handler name.
            handlerId = Integer.valueOf(mLTObj.getPlayback().getModalWindowHandlerId(TFormsLTModalWindow.class.cast(mLTObj).getClass()));
        }
        else if (mLTObj instanceof TFormsLTRunForm)
        {
            // A type-2 message whose first property is WINDOW_CLOSE targets id 6. Any other
            // run-form message targets id 1. A null or empty message falls back to 1, because the
            // checks short-circuit before get(0).
            if (ltMsg != null && ltMsg.getMessageType() == 2 && ltMsg.getProperties().size() > 0 && ltMsg.getProperties().get(0).getPropId() == FormsID.WINDOW_CLOSE)
            {
                // forms close window handler id.
                handlerId = 6;
            }
            // special mapping for this type, it has a static id;
            else
                handlerId = 1;
        }
        else
        {
            // For all other objects, the playback maps the object's handler name to an id. It is
            // expected to yield -1 when the component is unknown.
            handlerId = Integer.valueOf(mLTObj.getPlayback().getHandlerId(mLTObj.getHandlerName()));
        }
        if (handlerId != -1)
        {
            return handlerId;
        }

        // Reached only for a -1 id. The exception carries the handler name so the step result
        // identifies the missing component.
        throw FormsPlaybackException.createComponentDoesNotExistException(mLTObj.getHandlerName());
    }

    /**
     * Sends pre-encoded message text rather than a LightweightMessage. The text is
     * variable-substituted by mLTObj.transform and used as the result title. The resolved handler
     * id is passed as an override to the text send. The result is handed to ResultCreator whether
     * or not the send failed. Unlike send, this path makes no endFormsHitReport call.
     */
    private void sendMessage(String message, TerminalOptions sendTerminal) throws AbstractScriptException
    {
        // Setting the context;
        if (message.indexOf("INITIAL_VERSION") > 0)
        {
            // The context is initialized from the raw, untransformed text, and only when
            // "INITIAL_VERSION" occurs at an index above zero.
            this.mLTObj.getPlayback().initializeContext2(message);
        }
        FormsLTResult result = null;
        String transformedMessage = this.mLTObj.transform(message);
        this.mLTObj.setResultTitle("sendMessage", transformedMessage);

        result = new FormsLTResult(this.mLTObj.getRecId(), StepResult.ResultType.ResourceResult);
        result.setTitle(this.mLTObj.getResultTitle());
        long startTime = System.currentTimeMillis();
        long finishTime = startTime;
        result.setStartTime(startTime);
        try
        {
            // Also applies the deferred-terminal rule for this send, so a DeferTerminal call sets
            // the flag here before the text is sent.
            int handlerId = verifyAndGetControlId(null, sendTerminal);

            // generic message has defined length && type
            sharedCaptureMessageDetails(result, this.mLTObj.snapshotToObjectDetails());
            TFormsLTObject.SendResult sendMessageStats = sendToServer(transformedMessage, sendTerminal, handlerId);
            sharedCaptureMessageLog(result, false);

            // The server send's own timestamps replace the earlier start time, so the recorded
            // duration covers only the send, not the transform and lookup steps.
            result.setStartTime(sendMessageStats.getStartTime());
            result.setFinishTime(sendMessageStats.getFinishTime());
        }
        catch (AbstractScriptException e)
        {
            // Set the finish time
            finishTime = System.currentTimeMillis();
            // On failure the step is still reported, with a finish time and the exception
            // attached, instead of the exception propagating.
            result.setFinishTime(finishTime);
            result.setException(e);
        }

        ResultCreator.handleResult(this.mLTObj.getVU(), result, this.mLTObj.getPlayback());
    }

    /**
     * Converts a LightweightMessage tree into a Message for the given handler id, translating each
     * property id for the playback's protocol version. Recorded properties are copied only when
     * their id is not registered for this handler. Registered values are then appended, so a
     * registered value takes the place of a recorded one. Nested messages are converted
     * recursively with the same handler id, and each level appends the registered properties
     * again.
     */
    private Message createMessageFromLightweightMessage(int handlerId, LightweightMessage lwMsg)
    {
        List<FormsPropertyCollection.RegisteredProperty> regProps = this.mLTObj.getPlayback().getSMImpl().getPropertyCollection().get(handlerId);

        // The second constructor argument is always 0 here, as in doFocus and activateLastWindow.
        Message msg = new Message(lwMsg.getMessageType(), 0, handlerId);
        for (LightweightProperty lwProp : lwMsg.getProperties())
        {
            if (!this.mLTObj.getPlayback().getSMImpl().getPropertyCollection().contains(handlerId, lwProp.getPropId())) {
                if (lwProp.getValue() instanceof LightweightMessage)
                {
                    LightweightMessage sub = LightweightMessage.class.cast(lwProp.getValue());
                    msg.add(lwProp.getPropId().getVersionSpecificID(this.mLTObj.getPlayback().getVersion()), createMessageFromLightweightMessage(handlerId, sub));
                }
                else
                {
                    msg.add(lwProp.getPropId().getVersionSpecificID(this.mLTObj.getPlayback().getVersion()), lwProp.getValue());
                }
            }
        }

        // append the properties registered for all messages or update messages
        for (FormsPropertyCollection.RegisteredProperty rp : regProps)
        {
            RegisterPropertyOptions options = rp.getRegisterPropertyOptions();
            // Registered properties with any other option are neither appended here nor kept from
            // the recording, because the first loop already skipped every registered id.
            if (RegisterPropertyOptions.RegisterForAllMessages == options || RegisterPropertyOptions.RegisterForMSG_UPDATE == options)
            {
                WrappedProperty registeredWProp = rp.getWrappedProperty();
                msg.add(registeredWProp.getPropertyId().getVersionSpecificID(this.mLTObj.getPlayback().getVersion()), registeredWProp.getPropertyValue());
            }
        }
        return msg;
    }

     /**
      * DeferTerminal sets the flag and sends nothing. ClearDeferredTerminal drops a pending
      * terminal without sending it. Every other option first flushes a pending terminal with
      * record id -1, then clears the flag. That terminal closes the earlier deferred batch before
      * the current message is sent.
      */
     protected void processDeferredTerminal(TerminalOptions sendTerminal) throws AbstractScriptException
    {
        switch (sendTerminal)
        {
            case DeferTerminal:
            {
                setDeferredTerminal();
                break;
            }
            case ClearDeferredTerminal:
            {
                clearDeferredTerminal();
                break;
            }
            default:
            {
                if (isDeferredTerminal())
                {
                    this.mLTObj.getPlayback().sendTerminalMessage(-1, 1, false);
                    clearDeferredTerminal();
                }
            }
        }

    }

    /**
     * Core path for table-driven actions. It resolves the handler id and optionally skips an
     * already-active window. It captures object details, sends the focus-on message, the converted
     * message and the focus-off message according to sendOptions, and finally reports the result
     * and ends the hit report. Any AbstractScriptException in these steps is recorded on the
     * result instead of being thrown.
     */
    private void send(LightweightMessage lightweightMsg, TerminalOptions sendTerminal, SendOptions sendOptions) throws AbstractScriptException
    {
        FormsLTResult result = new FormsLTResult(this.mLTObj.getRecId(), StepResult.ResultType.ResourceResult);
        result.setTitle(this.mLTObj.getResultTitle());
        // The start time comes from the object's own start timestamp, not from now, so work done
        // before this call counts toward the result.
        result.setStartTime(this.mLTObj.getStartTimestamp());
        try
        {
            int handlerId = verifyAndGetControlId(lightweightMsg, sendTerminal);
            if (sendOptions == SendOptions.VerifySafeAndSend)
            {
                // check whether the window is currently activated or not
                if (!isSafeToSendMessage(handlerId))
                {
                    // The skipped step is still reported with a comment, zero-based timing and
                    // details captured as skipped, so the script keeps one result per action.
                    result.setComment("<none comment='Component is already active, skipped'/>");
                    long finishTime = System.currentTimeMillis();
                    result.setWorkTime(finishTime - result.getStartTime());
                    result.setFinishTime(finishTime);
                    sharedCaptureMessageDetails(result, null, true);
                    sharedCaptureMessageLog(result, true);
                    this.mLTObj.getCounters().endFormsHitReport(ResultCreator.handleResult(this.mLTObj.getVU(), result, this.mLTObj.getPlayback()));
                    return;
                }
            }

            // closing the form window is sent with handler id 6
            boolean isFormsCloseAction = false;
            // This test checks only the first property, not the message type, so any run-form
            // message starting with WINDOW_CLOSE is sent with id 6.
            if (this.mLTObj instanceof TFormsLTRunForm
                    && lightweightMsg.getProperties().size() > 0
                    && lightweightMsg.getProperties().get(0).getPropId() == FormsID.WINDOW_CLOSE) {
                isFormsCloseAction = true;
            }
            // Object details are not captured for a form close, because the run form has no
            // component snapshot to describe.
            if (!isFormsCloseAction) {
                // generic message has defined component
                // length & type
                sharedCaptureMessageDetails(result, this.mLTObj.snapshotToObjectDetails());
            }

            if (sendOptions == SendOptions.SetAndRemoveFocus || sendOptions == SendOptions.SetFocus)
            {
                // Focus is sent with the id resolved above, before the close override, and it is
                // followed by a terminal because doFocus passes true.
                doFocus(handlerId, true);
            }

            
            if (isFormsCloseAction) {
                handlerId = 6;
            }
            Message genericMessage = createMessageFromLightweightMessage(handlerId, lightweightMsg);

            // A null override is passed because a Message already carries its handler id.
            // sendToServer ignores the override for Message objects.
            TFormsLTObject.SendResult sendMessageStats = sendToServer(genericMessage, sendTerminal, null);
            sharedCaptureMessageLog(result, false);
            result.setWorkTime(sendMessageStats.getFinishTime() - sendMessageStats.getStartTime());

            if (sendOptions == SendOptions.SetAndRemoveFocus)
            {
                // Removing focus happens after the main message and its terminal, and it sends no
                // terminal itself.
                doFocus(handlerId, false);
            }
            if (sendOptions == SendOptions.ActivateLastWindow) {
                activateLastWindow();
            }
        }
        catch (AbstractScriptException e)
        {

            result.setFinishTime(System.currentTimeMillis());
            result.setException(e);
        }
        // The finish time is stamped after both the success and failure paths, so it is always the
        // moment just before reporting.
        result.setFinishTime(System.currentTimeMillis());
        this.mLTObj.getCounters().endFormsHitReport(ResultCreator.handleResult(this.mLTObj.getVU(), result, this.mLTObj.getPlayback()));
    }

    /**
     * Returns false only when the object's simple class name is exactly TFormsLTFormWindow and the
     * handler id equals the current active window id. For example, with active window 12,
     * activating handler 12 is skipped, while handler 15 is sent. Every other object class always
     * returns true.
     */
    private boolean isSafeToSendMessage(int handlerId) throws AbstractScriptException {
        if (TFormsLTFormWindow.class.getSimpleName().equals(this.mLTObj.getClass().getSimpleName())) {
            int currentActiveWindowId = Integer.valueOf(this.mLTObj.getPlayback().getSMImpl().getCurrActiveWindowId());
            if (currentActiveWindowId == handlerId)
                return false;
        }
        return true;
    }
    /**
     * Single low-level send point for both text and Message payloads. It fails early through
     * assertConnected. A terminal is sent only when the option is SendTerminal and the message was
     * actually sent. Deferred and cleared options never send a terminal here. The returned
     * SendResult spans both the message and its terminal.
     */
    private TFormsLTObject.SendResult sendToServer(Object msg, TerminalOptions sendTerminal, Integer handlerIdOverride) throws AbstractScriptException
    {
        long startTime = System.currentTimeMillis();
        long finishTime = startTime;

        this.mLTObj.assertConnected();
        // A missing record id is sent with the terminal as -1, the same value
        // processDeferredTerminal uses for flushed terminals.
        int recId = this.mLTObj.getRecId() == null ? -1 : this.mLTObj.getRecId();

        boolean messageSent;
        if (msg instanceof String)
        {
            messageSent = this.mLTObj.getPlayback().getSMImpl().sendMessage((String)msg, false, handlerIdOverride);
        }
        else if (msg instanceof Message) 
        {
            messageSent = this.mLTObj.getPlayback().getSMImpl().sendMessage((Message)msg, false);
        }
        else
        {
            // Only String and Message payloads are supported. This unchecked exception bypasses
            // the AbstractScriptException handling in the callers.
            throw new IllegalArgumentException("msg");
        }

        if (messageSent)
        {
            if (sendTerminal == TerminalOptions.SendTerminal)
                this.mLTObj.getPlayback().getSMImpl().sendTerminalMessage(recId, 1, false);
        }

        finishTime = System.currentTimeMillis();

        return this.mLTObj.new SendResult(startTime, finishTime);
    }

    /**
     * The deferred-terminal flag lives on the object returned by getSMImpl, not on this delegate,
     * so every object that uses the same playback shares it.
     */
    private void setDeferredTerminal()
    {
        this.mLTObj.getPlayback().getSMImpl().setDeferredTerminal(true);
    }

    private void clearDeferredTerminal()
    {
        this.mLTObj.getPlayback().getSMImpl().setDeferredTerminal(false);
    }

    private boolean isDeferredTerminal()
    {
        return this.mLTObj.getPlayback().getSMImpl().isDeferredTerminal();
    }

    /**
     * Sends a type-2 message that sets the FOCUS property to true or false. Focusing sends a
     * terminal and unfocusing does not, so a SetAndRemoveFocus sequence yields two terminals, not
     * three.
     */
    private void doFocus(int handlerId, boolean shouldFocus) throws AbstractScriptException
    {
        final Message setFocusMsg = new Message((byte) 2, 0, handlerId);
        setFocusMsg.add(FormsID.FOCUS.getVersionSpecificID(this.mLTObj.getPlayback().getVersion()), shouldFocus);

        boolean sendTerminal = shouldFocus;
        sendToServer(setFocusMsg, createTerminalOptions(sendTerminal), null);
    }

    /**
     * Re-activates the window recorded as previously active. Ids of 0 or below are skipped, so
     * nothing is sent when there is no previous window.
     */
    private void activateLastWindow() throws AbstractScriptException {
        int windowId = Integer.valueOf(this.mLTObj.getPlayback().getSMImpl().getPrevActiveWindowId());
        if (windowId > 0) {
            final Message activate = new Message((byte) 2, 0, windowId);
            activate.add(FormsID.WINDOW_ACTIVATED.getVersionSpecificID(this.mLTObj.getPlayback().getVersion()), true);
            sendToServer(activate, TerminalOptions.SendTerminal, null);
        }
    }

    /**
     * Decides whether raw Java-container text reports an exception event. The text is transformed
     * with the virtual user's variables and settings, then parsed. If either step throws, the
     * method returns false. Each parsed Message matches only if its first property is EVENT, that
     * property's value is a sub-message whose first property is EVENTNAME, and that value equals
     * "EXCEPTION_OCCURRED" ignoring case. Only the first property at each level is inspected.
     */
    private boolean isExceptionJContainerMessage(String message)
    {
        // transform to see if the message has any variables
        String transformedMessage;
        try {
            transformedMessage = TransformsUtil.transform(this.mLTObj.getVU(),
                    message, this.mLTObj.getVU().variables,
                    this.mLTObj.getVU().settings.getUseRecordedValue(),
                    this.mLTObj.getVU().settings.getIsUsingDatabank());
        } catch (AbstractScriptException e) {
            return false;
        }

        // verify that the message is a valid one
        List<Object> messages;
        try {
            messages = this.mLTObj.getPlayback().parseMessages(transformedMessage, null, null);
        } catch (AbstractScriptException e) {
            return false;
        }

        for (Object msgObj : messages) {
            if (msgObj instanceof Message) {
                Message msg = (Message) msgObj;
                int propID = msg.getPropertyAt(0);
                if (FormsID.EVENT.getVersionSpecificID(this.mLTObj.getPlayback().getVersion()) == propID) {
                    // we are confirmed that we are all in the EVENT id, so confirm the prop
                    Message subMsg = (Message)msg.getValueAt(0);
                    propID = subMsg.getPropertyAt(0);
                    if (FormsID.EVENTNAME.getVersionSpecificID(this.mLTObj.getPlayback().getVersion()) == propID) {
                        String propVal = String.valueOf(subMsg.getValueAt(0));

                        if (propVal.equalsIgnoreCase("EXCEPTION_OCCURRED"))
                            return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * A Java container's normal messages set the deferred flag, so their terminal waits until the
     * next send of a different kind. An exception message drops the pending terminal instead of
     * sending it. Every other object sends its terminal right after the message.
     */
    void sendRawMessageImpl(String message) throws AbstractScriptException {
        // java container messages defer their terminal message so the events
        // are tracked as one terminal message
        if (this.mLTObj instanceof TFormsLTJavaContainer) {
            // an exception event clears the deferred terminal
            if (isExceptionJContainerMessage(message)) {
                sendMessage(message, TerminalOptions.ClearDeferredTerminal);
            } else {
                sendMessage(message, TerminalOptions.DeferTerminal);
            }
        } else {
            sendMessage(message, TerminalOptions.SendTerminal);
        }
        
    }

    /**
     * Entry point for recorded actions. The action name is combined with the class name to find
     * the terminal and send rules. Three actions get extra handling before send: run-form
     * initialize, response-box cancel and text-field setText. An action with no table entry throws
     * before anything is sent.
     */
    void sendImpl(LightweightMessage ltMsg, String action) throws AbstractScriptException {
        String fullAction = this.mLTObj.getClass().getSimpleName() + action;

        // These actions are shared by every object type, so they are looked up under the base
        // class name whatever the concrete class is.
        if ("mouseDown".equals(action) || "mouseUp".equals(action) || "invokeSoftKey".equals(action)) {
            fullAction = TFormsLTObject.class.getSimpleName() + action;
        }

        OptionItems oi = actionOptions.get(fullAction);
        
        if (oi == null) {
            throw FormsPlaybackException.createUnexpectedError("Action: ["
                    + this.mLTObj.getClass().getSimpleName()
                    + action
                    + "] is not defined properly", null);
        }

        SendOptions so = oi.getSendOptions();

        if ("TFormsLTRunForminitialize".equals(fullAction)) {
            // Requires a non-empty message. The first property's value, as a string, initializes
            // the playback context before the message is sent.
            LightweightProperty lwp = ltMsg.getProperties().get(0);

            this.mLTObj.getPlayback().initializeContext(lwp.getValue().toString());
        } else if ("TFormsLTResponseBoxMessengerclickCancel".equals(fullAction)) {
            // queue the reactivation of the previously active window
            int windowId = Integer.valueOf(this.mLTObj.getPlayback().getSMImpl().getPrevActiveWindowId());
            // Here, as in activateLastWindow, any window id of 0 or below is skipped.
            if (windowId > 0) {
                final Message activate = new Message((byte) 2, 0, windowId);
                activate.add(FormsID.WINDOW_ACTIVATED.getVersionSpecificID(this.mLTObj.getPlayback().getVersion()), true);
                // The activation is queued, not sent directly, so it goes out through the message
                // queue rather than ahead of this clickCancel, which is then sent normally with
                // its terminal.
                this.mLTObj.getPlayback().getSMImpl().queueMessageToSend(activate);
            }
        } else if ("TFormsLTTextFieldsetText".equals(fullAction)) {
            // For example, if this field's id is 40 and item 37 has focus, SetFocus is chosen and
            // the field is focused with a terminal before the text is set. If item 40 already has
            // focus, the text is sent alone. This lookup also flushes any pending deferred
            // terminal.
            try{
                // So here we need to check whether the attached handler id is currently active or not.
                // if not set focus otherwise don't set focus.
                int textBoxId = verifyAndGetControlId();
                int currentItemInFocus = Integer.valueOf(this.mLTObj.getPlayback().getSMImpl().getCurrentItemInFocus());
                if (textBoxId != currentItemInFocus) {
                    so = SendOptions.SetFocus;
                } else {
                    so = SendOptions.None;
                }
            } catch (AbstractScriptException e) {
                // If the id cannot be resolved, no focus step is added. send then resolves the id
                // again and reports the missing component itself.
                so = SendOptions.None;
            }
        }
        // The terminal rule always comes from the table. Only the send rule can be changed by the
        // cases above.
        send(ltMsg, oi.getTerminalOptions(), so);
    }
}
