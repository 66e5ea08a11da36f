/*
 * Shows a text-entry dialog for the Forms engine and reports its result. instantiate accepts only
 * EDITBOX_MSG_CREATE and reads title, text, maximum length, editable flag, OK and Cancel labels,
 * and hidden flag in that order. It then opens an EditBox. okPressed and cancelPressed each send
 * an EDITBOX_MSG_DONE message carrying a true or false flag and the current text. destroy
 * dismisses the dialog held in m_editBox.
 */
package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.EditBox;
import oracle.forms.engine.Message;

public class EditBoxMessenger extends FormsMessenger {
  static public final String RCS_ID = "$Header: EditBoxMessenger.java 115.5 99/07/17 00:27:56 porting ship  $";
  static public final boolean RCS_ID_RECORDED =
             VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");

  private EditBox m_editBox;

  // Actions
  static public final int EDITBOX_MSG_CREATE = 20101;
  // Sent by EditBox
  static public final int EDITBOX_MSG_DONE = 20102;

  // Handler Class ID
  static private int s_handlerClassId;
  /**
   * The id is static, so all EditBoxMessenger instances share the value set here.
   */
  public void setHandlerClassId(int classId) { s_handlerClassId = classId; }
  public int getHandlerClassId() { return s_handlerClassId; }


  synchronized void instantiate( Message msg ) {
    int i = 0;
    Integer action = (Integer) msg.getValueAt(i++);

    // Any other action code is logged with both codes, and the method returns without building a
    // dialog, so m_editBox keeps its previous value.
    if (action.intValue() != EDITBOX_MSG_CREATE) {
      System.out.println("EditBoxMessenger.instantiate() error - expecting message " +
                         EDITBOX_MSG_CREATE + ", got message " + action.intValue());
      return;
    }

    String title     = (String) msg.getValueAt(i++);
    String text      = (String) msg.getValueAt(i++);
    Integer maxLen   = (Integer) msg.getValueAt(i++);
    Boolean enabled  = (Boolean) msg.getValueAt(i++);
    String okLabel = (String) msg.getValueAt(i++);
    String cancelLabel = (String) msg.getValueAt(i++);

    Boolean hidden   = (Boolean) msg.getValueAt(i++);

    if (AOLDebug.showFor("GENERAL")) System.out.println("Instantiating EditBox.  Title = " + title +
                                             " text = " + text +
                                             " maxLen = " + maxLen +
                                             " editable = " + enabled +
                                             " okLabel = " + okLabel +
                                             " cancelLabel = " + cancelLabel);

    // The hidden flag is negated before it is passed, so hidden false yields true; the editable
    // flag is passed as is.
    m_editBox = new EditBox(this, getParentFrame(), title, text, maxLen, okLabel, cancelLabel,
			    enabled.booleanValue(), !hidden.booleanValue());
    showDialog( m_editBox );
    m_editBox.postShow();
  }

  // Sends a message to the EditBox.
  // This method is ONLY getting called for commands NOT involving instantiation
  // of the EditBox.
  synchronized void update(Message msg) {
    System.out.println("EditboxMessenger update error - not expecting message.");
  }

  void destroy() {
    if (AOLDebug.showFor("GENERAL")) System.out.println("Destroying EditBox");
    // destroy, okPressed and cancelPressed all use m_editBox, so instantiate must have created a
    // dialog first.
    m_editBox.goAway();
  }

  public void okPressed() {
    Message msg = new Message(this);
    msg.add(1, new Integer(EDITBOX_MSG_DONE));
    // okPressed always gets true flag
    msg.add(1,new Boolean(true));
    // The text is read at the moment of the press, so the reply holds whatever the user typed. The
    // values are ordered action, flag, text.
    msg.add(1, m_editBox.getText());
    if (AOLDebug.showFor("GENERAL")) System.out.println("EditBox OK pressed. Text = " + m_editBox.getText());
    sendMessage(msg, m_editBox );
  }
  
  public void cancelPressed() {
    Message msg = new Message(this);
    msg.add(1, new Integer(EDITBOX_MSG_DONE));
    // cancelPressed always gets false flag
    msg.add(1,new Boolean(false));
    // The layout matches okPressed except for the flag, so the receiver tells the two buttons
    // apart only by the second value.
    msg.add(1, m_editBox.getText());
    if (AOLDebug.showFor("GENERAL")) System.out.println("EditBox Cancel pressed. Text = " + m_editBox.getText());
    sendMessage(msg, m_editBox );
  }
        
}
