/*
 * Runs a choice dialog for the Forms engine. instantiate reads a CHOICEBOX_MSG_CREATE message,
 * builds a ChoiceBox on the parent frame and shows it. btnPress reports the pressed button back in
 * a CHOICEBOX_MSG_DONE message. The m_hackDestroySelf and m_hackCancelBtn values stored by
 * instantiate decide whether btnPress also dismisses the dialog. update only logs, and destroy
 * dismisses any open dialog.
 */
package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.ChoiceBox;
import oracle.forms.engine.Message;

public class ChoiceBoxMessenger extends FormsMessenger
{
    static public final String RCS_ID = "$Header: ChoiceBoxMessenger.java 115.6 99/10/29 10:59:12 porting ship   $";
    static public final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient" );

    private ChoiceBox m_cbox;
    private Boolean   m_hackDestroySelf;	// We shouldn't need this hack!!!
    private Integer   m_hackCancelBtn;

    // Actions
    // The message value at index 0 is an int specifying the action.
    public static final int CHOICEBOX_MSG_CREATE = 20001;
    public static final int CHOICEBOX_MSG_DONE   = 20002;	// returned via btn
								// select

    // Handler Class ID
    private static int s_handlerClassId;
    public void setHandlerClassId(int classId) { s_handlerClassId = classId; }
    public int getHandlerClassId() { return s_handlerClassId; }

    public void btnPress(int btnNum) 
    {
        Message msg = new Message(this);
        // The reply carries two values in order: the DONE action code, then the button number.
        msg.add(1, new Integer(CHOICEBOX_MSG_DONE));
        msg.add(1, new Integer(btnNum));
        if (AOLDebug.showFor("GENERAL"))
            System.out.println("ChoiceBox button " + btnNum + " pressed");			

        sendMessage(msg, m_cbox);

        // Relies on instantiate having set both fields. The dialog closes only when the create
        // message asked for it and the button is not the cancel button. For example, with cancel
        // button 2, pressing 1 closes it and pressing 2 leaves it open.
        if(m_hackDestroySelf && (btnNum != m_hackCancelBtn.intValue()) )
	{
	    if (m_cbox != null)
		m_cbox.goAway();
	    m_cbox = null;
	}

            
    }


    // Sends a message to the ChoiceBox.
    // This method is ONLY getting called for commands NOT involving instantiation
    // of the ChoiceBox.
    synchronized void update(Message msg)
    {
        System.out.println("ChoiceBoxMessenger.update got wrong command!");
    }


    void destroy()
    {
        if (AOLDebug.showFor("GENERAL"))
            System.out.println("Destroying ChoiceBox");
        if(m_cbox != null)
	{
	    m_cbox.goAway();
	    m_cbox = null;
	}
    }


    synchronized void instantiate(Message msg)
    {
        Integer action;
        String  title;
        String  iconType;
        String  message;
        Integer nChoices;
        Integer nDefault;
        Integer nCancel;
        Boolean hidden;
        Boolean hack;
        String  labels[];
 
        int     i = 0;
        int     msgSize = msg.size();

        hack = Boolean.TRUE;

        // Values are read by position: action, title, icon type, message, choice count, default,
        // cancel, labels array, hidden flag, then the flag kept in m_hackDestroySelf.
        action = (Integer) msg.getValueAt(i++);

        if (action.intValue() == CHOICEBOX_MSG_CREATE)
	{
            title    = (String)  msg.getValueAt(i++);
            iconType = (String)  msg.getValueAt(i++);
            message  = (String)  msg.getValueAt(i++);
            nChoices = (Integer) msg.getValueAt(i++);
            nDefault = (Integer) msg.getValueAt(i++);
            nCancel  = (Integer) msg.getValueAt(i++);
            labels   = (String[])msg.getValueAt(i++);
            hidden   = (Boolean) msg.getValueAt(i++);
            hack     = (Boolean) msg.getValueAt(i++);

	    m_hackDestroySelf = hack;
	    m_hackCancelBtn = nCancel;	    

	    if (AOLDebug.showFor("GENERAL"))
	    {
		System.out.println("Instantiating ChoiceBox.  Title = " + title +
				   ", icon = " + iconType +
				   ", message = " + message +
				   ", nchoices = " + nChoices +
				   ", ndefault = " + nDefault +
				   ", ncancel = " + nCancel);
		System.out.print("Labels = ");
		for(int x = 0; x < labels.length; x++)
		    System.out.print(labels[x] + " ");
		System.out.print("\n");
	    }
            
        }
	else
	{
	    // Any other action is logged, and no dialog is built or shown.
	    System.out.println("instantiate Error- action wasn't " +
			       CHOICEBOX_MSG_CREATE);
	    return;
	}
        // Instantiate component and attach to Forms Frame.
	m_cbox = new ChoiceBox(this, getParentFrame(), title, iconType, message,
                           nChoices, nDefault, nCancel, labels, !hidden.booleanValue());
	// The dialog receives the inverse of the hidden flag, so hidden true passes false. It is shown
	// through showDialog before postShow runs.
	showDialog( m_cbox );
	m_cbox.postShow();
    }
}
