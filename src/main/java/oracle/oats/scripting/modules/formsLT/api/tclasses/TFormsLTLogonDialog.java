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
 * Login dialog class
 * 
 * 
 */
@UserData(
        data = {"LogonDialogClass",
                "FVMLogonDialogClass"})
@UIObjectName(name = "%logon.uiObjectName")
public class TFormsLTLogonDialog extends TFormsLTModalWindow {

    // Serialization version for this class.
    private static final long serialVersionUID = 1L;

    /**
     * constructor
     * 
     * @param recid
     *            the recording id
     * @param handlerName
     *            the handler Name
     * @param vuser
     *            the virtual user
     * @param fvm
     *            the Forms Virtual Machine
     * @param counters
     *            the Forms counters
     * @throws AbstractScriptException
     *             if any errors occur
     */
    public TFormsLTLogonDialog(final Integer recid,
            final String handlerName, final IteratingVUser vuser,
            final OracleFormsPlayback fvm, final FormsCounters counters)
            throws AbstractScriptException {
        super(recid, handlerName, vuser, fvm, counters);
    }

    /**
     * Connect to a database.
     * 
     * @param username
     *            the username
     * @param password
     *            the password
     * @param database
     *            the database
     * @param terminalMessages
     *            the terminal frame separated messages
     * @throws AbstractScriptException
     *             if any errors occur
     */
    @DialogCaption(text = "%logon.connect.DialogCaptionText")
    @InsertDialog(name = "%logon.connect.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%logon.connect.TreeTextText")
    @Parameters(
            ids = {"username", "password", "database",
                    "terminalMessages:optional"})
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = {"LOGON_USERNAME_VALUE", "LOGON_USERNAME_VALUE_FVM"})
    public void connect(String username, String password, String database,
            final String terminalMessages) throws AbstractScriptException {

        // All three values are transformed before use, so the title and the message carry the
        // transformed text. There is no null check here, unlike searchByText.
        username = transform(username);
        password = transform(password);
        database = transform(database);

        // the password is masked in the result title
        setResultTitle("connect", username, "****", database);

        final LightweightMessage msg =
                new LightweightMessage((byte) 2);
        // Username, password and database go in one message as three separate keys.
        msg.add(FormsID.LOGON_USERNAME_VALUE, username);
        // Only the result title is masked; the transformed password itself is sent in the message.
        msg.add(FormsID.LOGON_PASSWORD_VALUE, password);
        msg.add(FormsID.LOGON_DATABASE_VALUE, database);

        send(msg, "connect", terminalMessages);
    }

    /**
     * Connect to a database.
     * 
     * @param username
     *            the username
     * @param password
     *            the password
     * @param database
     *            the database
     * @throws AbstractScriptException
     *             if any errors occur
     */
    public void connect(final String username, final String password,
            final String database) throws AbstractScriptException {
        // Null means no terminal messages are passed on to send.
        connect(username, password, database, null);
    }

    /**
     * Cancel the logon dialog.
     * 
     * @throws AbstractScriptException
     *             if any errors occur
     */
    public void cancel() throws AbstractScriptException {
        cancel(null);
    }

    /**
     * Cancel the logon dialog.
     * 
     * @param terminalMessages
     *            the terminal frame separated messages
     * @throws AbstractScriptException
     *             if any errors occur
     */
    @DialogCaption(text = "%logon.cancel.DialogCaptionText")
    @InsertDialog(name = "%logon.cancel.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%logon.cancel.TreeTextText")
    @Parameters(ids = {"terminalMessages:optional"})
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = {"CANCEL", "CANCEL_FVM"})
    public void cancel(final String terminalMessages)
            throws AbstractScriptException {
        setResultTitle("cancel");

        final LightweightMessage msg =
                new LightweightMessage((byte) 2);
        // Same value-less CANCEL key as the list of values dialog's clickCancel.
        msg.add(FormsID.CANCEL, null);
        send(msg, "cancel", terminalMessages);
    }

    // Identifies this dialog as a logon dialog in playback exceptions.
    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        return FormsPlaybackException.ControlType.LOGONDIALOG;
    }

}
