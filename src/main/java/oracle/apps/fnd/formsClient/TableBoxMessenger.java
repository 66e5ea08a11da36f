package oracle.apps.fnd.formsClient;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.CommonDialog;
import oracle.apps.fnd.ui.FormattedTextField;
import oracle.apps.fnd.ui.ShowButtons;
import oracle.apps.fnd.ui.ShowValues;
import oracle.apps.fnd.ui.TableBox;
import oracle.ewt.lwAWT.LWLabel;
import oracle.forms.engine.Message;


/**
 * Client side of the Forms table box exchange: builds a TableBox from a create message, reports
 * row values and modified flags when it closes, and relays per-row validation requests and
 * results.
 */
public class TableBoxMessenger extends FormsMessenger
{
    public static final String RCS_ID = "$Header: TableBoxMessenger.java 115.9 2002/02/26 11:48:55 pkm ship     $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");

    private static final Integer F_SHOWVALUES = new Integer(96);
    private static final Integer F_SHOWACTIONS = new Integer(97);
    private static final int PROP_ARGUMENT = 2600;
    private static final int PROP_FUNCTION = 2601;

    public static final int TBLBOX_MSG_CREATE =      20401;
    public static final int TBLBOX_MSG_DONE =        20402;
    public static final int TBLBOX_MSG_VAL_REQUEST = 20403;
    public static final int TBLBOX_MSG_VAL_RESULT =  20404;

    TableBox m_tblBox;

    /**
     * Static, so every instance shares the one handler class id last set.
     */
    private static int s_handlerClassId;


    public void setHandlerClassId(int i)
    {
        s_handlerClassId = i;
    }


    public int getHandlerClassId()
    {
        return(s_handlerClassId);
    }


    void destroy()
    {
        ((CommonDialog)m_tblBox).goAway();
    }


    // Processes message and creates a TableBox
    //
    synchronized void instantiate(Message msg)
    {
        int idx = 0;

        // Element 0 is always the message number; anything other than TBLBOX_MSG_CREATE is dropped
        // without creating a box.
        Integer msgNum = (Integer) msg.getValueAt(idx++);
        if (msgNum.intValue() != TBLBOX_MSG_CREATE) {
            if (AOLDebug.showFor("TABLEBOX"))
                System.out.println("TableBoxMessenger instantiate error - expecting message " + TBLBOX_MSG_CREATE + ", got message " + msgNum.intValue());
            return;
        }

        // The header fields must be read in this order: title, columns, rows, full update, allow
        // delete.
        String  title = (String)  msg.getValueAt(idx++);
        Integer cols = (Integer)  msg.getValueAt(idx++);
        Integer rows = (Integer)  msg.getValueAt(idx++);
        Boolean fullUpd = (Boolean) msg.getValueAt(idx++);
        Boolean allowDel = (Boolean) msg.getValueAt(idx++);

        Vector rowData = new Vector();
        Message colData = null;
        // Exactly rows nested messages follow the header; a smaller count shifts every later read
        // onto the wrong element.
        for (int i = 0; i < rows.intValue(); i++) {

            // Extract values
            //
            Vector newRow = new Vector();
            colData = (Message) msg.getValueAt(idx++);
            for (int j = 0; j < colData.size(); j++) {
                // Elements 5 and 6 of each row are String arrays and are added as arrays, not as
                // single values.
                if ((j != 5) && (j != 6))     // 5 and 6 hold string arrays
                    newRow.addElement(colData.getValueAt(j));
                else {
                    String[] saRange = new String[cols.intValue()];
                    newRow.addElement((String[])colData.getValueAt(j));
                }
            }
            rowData.addElement(newRow);
        }

        // These trailing fields come after the row messages, so their positions depend on the row
        // count.
        Boolean allowhelp = (Boolean)   msg.getValueAt(idx++);
        String  prompt =    (String)    msg.getValueAt(idx++);
        String  helpText =  (String)    msg.getValueAt(idx++);

        // Create tableBox
        //
        m_tblBox = new TableBox(this, super.getParentFrame(), title,
                                cols, rows, rowData, !allowhelp, prompt, helpText, fullUpd);

        // Using superclass method to show window within Forms display
        //
        showDialog(m_tblBox);
        // Runs only after showDialog, once the dialog is on screen.
        m_tblBox.postShow();
    }


    // Called upon exit of dialog
    //
    // - Sends values, modified flags and close status back to Forms
    //
    public void finished(int rows, boolean close)
    {
        // Load message with data
        //
        Message msgReturn = new Message(this);
        // Reply layout: message number, close flag, then one field-value entry per row, then one
        // modified flag per row; Forms reads them by position.
        msgReturn.add(1, new Integer(TBLBOX_MSG_DONE));
        msgReturn.add(1, new Boolean(close));

        // Add field values of each row
        //
        for (int i = 0; i < rows; i++) {
            msgReturn.add(1, m_tblBox.getFieldValues(i));
        }

        // Add rows modified array
        //
        for (int i = 0; i < rows; i++) {
            // The modified flags form a second pass so that all values come before all flags.
            msgReturn.add(1, m_tblBox.getMod(i));
        }

        // Send message to Forms
        //
        sendMessage(msgReturn, m_tblBox);

        // Hide window
        //
        ((CommonDialog)m_tblBox).goAway();        
    }


    // Passes field contents to Forms for validation
    public void validate(int rowNum, String[] field)
    {
        // Request layout: message number, row number, then the row's field array.
        Message msg = new Message(this);

        if (AOLDebug.showFor("TABLEBOX"))
            System.out.println(": TableBoxMessenger.validate called; row=" + rowNum);

        msg.add(1, new Integer(TBLBOX_MSG_VAL_REQUEST));
        msg.add(1, new Integer(rowNum));
        msg.add(1, field);
        sendMessage(msg, m_tblBox);        
    }


    // Receives validation result from Forms
    // 
    synchronized void update(Message msg)
    {
        int idx = 0;
        int size;

        size = msg.size();

        // Element 0 is the message number; the status follows at element 1.
        Integer msgNum = (Integer) msg.getValueAt(idx++);
        if (AOLDebug.showFor("TABLEBOX"))
            System.out.println(": TableBoxMessenger.update called; message=" + msgNum.intValue());
        
        // Any number other than TBLBOX_MSG_VAL_RESULT is logged and ignored, so validationComplete
        // is not called.
        if (msgNum.intValue() != TBLBOX_MSG_VAL_RESULT) {
            System.out.println("TableBoxMessenger.update() : Received message (" + msgNum.intValue() + "), " +
                               "Was expecting (" + TBLBOX_MSG_VAL_RESULT + ") !!");
            return;
        }

        Boolean status = (Boolean) msg.getValueAt(idx++);

        // Pass status to the TableBox
        //
        m_tblBox.validationComplete(status);        
    }


    // Displays actions menu
    public void showActions()
    {
        // Post message instructing Forms to put up TableBox buttons on screen
        Message msg = new Message(this, PROP_FUNCTION, F_SHOWACTIONS);
        // ShowButtons is given the same message before it is sent.
        ShowButtons showButtonsAction = new ShowButtons(msg, m_tblBox);
        sendMessage(msg, m_tblBox);
    }


    // Displays values
    // - Gathers, for each row, the row label with each column header
    //   and the matching field contents
    //
    public void showValues()
    {
        int arraycount = 0;
        // Elements 0 to 3 of the component list come before the rows; 1, 2 and 3 are read as
        // column headers.
        int begincolcount = 4;
        int columnnamescount = 3;

        // The column names
        //
        String hdrNo;
        String hdrPrompt;
        String hdrValue;

        // Create message
        //
        Message msg = new Message(this, PROP_FUNCTION, F_SHOWVALUES);

        // Extract values
        //
        Vector components = new Vector();
        // ShowValues fills components with the table box widgets.
        ShowValues actionShowValues = new ShowValues(m_tblBox, components);

        // Count the rows; each row is a label followed by three fields
        //
        for (int i = begincolcount; i < components.size(); i += columnnamescount, i++) {
            arraycount++;
        }

        // Send size of array data
        //
        msg.add(PROP_ARGUMENT, new Integer(arraycount * columnnamescount));

        // Send # of columns
        //
        msg.add(PROP_ARGUMENT, new Integer(2));

        // Column names
        //
        if (components.elementAt(1) instanceof LWLabel)
        {
            hdrNo = ((LWLabel)components.elementAt(1)).getText();  // Cols header is req for label #
        }
        else
        {
            hdrNo = "Error";
        }

        if (components.elementAt(2) instanceof LWLabel)
        {
            hdrPrompt = ((LWLabel)components.elementAt(2)).getText();  // Cols header is req for prompt
        }
        else
        {
            hdrPrompt = "Error";
        }

        if (components.elementAt(3) instanceof LWLabel)
        {
            hdrValue = ((LWLabel)components.elementAt(3)).getText();   // Cols header is req for value
        }
        else
        {
            hdrValue = "Error";
        }

        // Add data to message
        //
        for (int i = begincolcount; i < components.size(); i++)       // Start at first element past the headers
        {
            // Row label
            String label = "??";   // default
            
            // Each row is read as a label followed by three text fields; a widget of another type
            // is sent as "Error" so the pair count stays fixed.
            if (components.elementAt(i) instanceof LWLabel)
            {
                label = ((LWLabel)components.elementAt(i)).getText();
            }
            else
            {
                label = "Error";
            }

            // Label prompt:
            //
            msg.add(PROP_ARGUMENT, label + ": " + hdrNo);    // Column #

            // Value(s):
            //
            i++;                                             // Actual value in next slot
            if (components.elementAt(i) instanceof FormattedTextField)
                msg.add(PROP_ARGUMENT, ((FormattedTextField)components.elementAt(i)).getText());
            else
                msg.add(PROP_ARGUMENT, "Error");


            // Label prompt:
            //
            msg.add(PROP_ARGUMENT, label + ": " + hdrPrompt);    // Prompt

            // Value(s):
            //
            i++;                                             // Actual value in next slot
            if (components.elementAt(i) instanceof FormattedTextField)
                msg.add(PROP_ARGUMENT, ((FormattedTextField)components.elementAt(i)).getText());
            else
                msg.add(PROP_ARGUMENT, "Error");


            // Label prompt:
            //
            msg.add(PROP_ARGUMENT, label + ": " + hdrValue);    // Value

            // Value(s):
            //
            i++;                                             // Actual value in next slot
            if (components.elementAt(i) instanceof FormattedTextField)
                msg.add(PROP_ARGUMENT, ((FormattedTextField)components.elementAt(i)).getText());
            else
                msg.add(PROP_ARGUMENT, "Error");
        }
        
        sendMessage(msg, m_tblBox);
    }

}
