package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.CommonDialog;
import oracle.apps.fnd.ui.ResponseBox;
import oracle.forms.engine.Message;

public class ResponseBoxMessenger extends FormsMessenger
{
  public static final String RCS_ID=
        "$Header: ResponseBoxMessenger.java 115.6 2000/04/26 12:12:51 asmith ship      $";
  
  public static final boolean RCS_ID_RECORDED=
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient" );

  /*
  ************************************************************************************
  **************************************************** Message Codes     *************
  ************************************************************************************
  */
  public static final int RESPBOX_MSG_CREATE = 20301;
  // Server -> Client messages
  // Create a dialogBox with the given properties.  Property List:
  // [0]      Message Code (int): RESPBOX_MSG_CREATE
  // [1]      Box Title (String)
  // [2]      Header (String)
  // [3]      Number of fields (int)
  // [4]      Show Cancel flag (Boolean)
  // [5...]   Field property lists (Message), one per field
  // then     No-validate flag (Boolean), OK label (String),
  //          and the Cancel label (String) if Cancel is shown

  public static final int RESPBOX_MSG_DONE   = 20302;
  // Client -> Server messages
  // Sent when the box is closed
  // [0]      Message Code (int): RESPBOX_MSG_DONE
  // [1]      fieldValues
  // [2]      OK clicked (boolean)
  // [3]      Return Value (int)

  public static final int RESPBOX_MSG_VALIDATE   = 20303;
  // Client -> Server messages
  // Sent when the validate button is clicked
  // [0]      Message Code (int): RESPBOX_MSG_VALIDATE
  // [1]      Type (String)
  // [2]      Request returnCode (int)
  // [3]      fieldValues
  
  public static final int RESPBOX_MSG_VALIDATE_REPLY   = 20304;
  // Server -> Client messages
  // Sent in response to a validate message
  // [0]      Message Code (int): RESPBOX_MSG_VALIDATE_REPLY
  // [1]      Success code (boolean)
  // [2]      Return values
  


  /*
  ************************************************************************************
  **************************************************** Private Members ****************
  ************************************************************************************
  */
  private ResponseBox m_respBox;    // dialogBox running on the client.

  /*
  ************************************************************************************
  **************************************************** Internal variables *************
  ************************************************************************************
  */
  private static int s_handlerClassId  = 0;
 
  /*
  ************************************************************************************
  **************************************************** Class Implementation Methods ***
  ************************************************************************************
  */

  public void setHandlerClassId(int classId)
  {  s_handlerClassId = classId; }
  public int getHandlerClassId()
  {  return s_handlerClassId; }
  

  
  
  /*
  ************************************************************************************
  **************************************************** Private (internal) methods  ****
  ************************************************************************************
  */
  
  // Description:  Processes a dialogBoxCreate message from Forms, and create
  //               the user interface (dialogBox) accordingly.
  synchronized void instantiate(Message inMsg)
  {
    int         msgIX = 0;   // Running index into a message.

    Integer actCode = (Integer) inMsg.getValueAt(msgIX++);
        
    AOLDebug.traceEntry();
    
    // Verify that message received is of the proper type.
    if (actCode.intValue() != RESPBOX_MSG_CREATE)
    {
      AOLDebug.traceError("Instantiation error - expected message " +
                          RESPBOX_MSG_CREATE + ", but got message " + actCode.intValue() + ", instead.");
      return;
    }
    
    String title  = (String) inMsg.getValueAt(msgIX++);
    String prompt = (String) inMsg.getValueAt(msgIX++);

    Integer nFields = (Integer) inMsg.getValueAt(msgIX++);
    Boolean showCancel = (Boolean) inMsg.getValueAt(msgIX++);
    
    Object[][] fieldParms = new Object[nFields.intValue()][];

    inMsg.size();

    for (int i = 0; i < nFields.intValue(); i++)
    {
      fieldParms[i]= ParsePropertyList((Message)inMsg.getValueAt(msgIX++));
    }
    
    Boolean noValidate = (Boolean) inMsg.getValueAt(msgIX++);
    String  okLabel = (String) inMsg.getValueAt(msgIX++);
    String  cancelLabel = "- N/A -";
    if (showCancel.booleanValue())
      cancelLabel = (String) inMsg.getValueAt(msgIX++);

    AOLDebug.tracePrint("RESPONSEBOX", "Instantiating, with: Title = " + title + " header = " + prompt + " Nrows = " + nFields +
                         " showCancel = " + showCancel + " okLabel = " + okLabel + " cancelLabel = " + cancelLabel);
    
    m_respBox = new ResponseBox(this, super.getParentFrame(), title, prompt, nFields, showCancel,
                                fieldParms, !noValidate.booleanValue(), okLabel, cancelLabel);
    
    // Give the window a size if needed, and show it
    showDialog(m_respBox);
    
    // Finish setting up the box once it is shown.
    m_respBox.postShow();
    
    AOLDebug.traceExit();  
  }

  // Description:   Processes a dialogBoxUpdate message from the Forms server, which
  //                carries the result of a validation request.
  synchronized void update(Message inMsg)
  {
    int         msgIX = 0;   // Running index into a message.
    inMsg.size();
    
    Integer actCode = (Integer) inMsg.getValueAt(msgIX++);
    
    AOLDebug.traceEntry();
        
    if (actCode.intValue() != RESPBOX_MSG_VALIDATE_REPLY)
    {
      // This method only handles a reply from the server to a VALIDATE request.
      AOLDebug.traceError("Received message (" + actCode.intValue() +"), " + "Was expecting (" + RESPBOX_MSG_VALIDATE_REPLY + ") !!");
      return;
    }
    
    Boolean success = (Boolean) inMsg.getValueAt(msgIX++);
    String[] retVals = (String[]) inMsg.getValueAt(msgIX++);
    AOLDebug.tracePrint("MSGS", "Validation " + (success.booleanValue() ? "succeeded." : "failed."));
        
    // Inform the UI whether the validation has succeeded.
    if (success.booleanValue())
      m_respBox.valSuccess();
    else // Notify the UI that validation has failed!
      m_respBox.valFailure();

    // Write the return values provided to the fields.
    m_respBox.setFieldValues(retVals);
    
    AOLDebug.traceExit();
  }

  void destroy()
  {
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("RESPONSEBOX", "Destroying ResponseBox.");

    // Close the dialog.
    ((CommonDialog)m_respBox).goAway();
    
    AOLDebug.traceExit();
  }

  /*
  ************************************************************************************
  **************************************************** Public (API) methods  ****
  ************************************************************************************
  */

  // Collects the values of a property-list message into an array.
  public Object[] ParsePropertyList(Message inPropList)
  {
    Object[] propList;

    int plistSize = inPropList.size();
    propList = new Object[plistSize];
    for (int i=0; i<plistSize; i++)
    {
      propList[i] = inPropList.getValueAt(i);
    }
    
    return propList;
  }
  
  // called from the respBox if the cancel button is clicked.
  public void cancelPressed(int returnCode)
  {
    Message outMsg = new Message(this);
    outMsg.add(1, new Integer(RESPBOX_MSG_DONE));
    outMsg.add(1, m_respBox.getFieldValues());
    outMsg.add(1, new Boolean(false));
    outMsg.add(1, new Integer(returnCode));  // indicate cancel was pressed
    AOLDebug.tracePrint("MSGS", "CANCEL request sent.");
    sendMessage(outMsg, m_respBox);
  }

  // called from the respBox if the OK button is clicked.
  public void okPressed(int returnCode)
  {
    Message outMsg = new Message(this);
    outMsg.add(1, new Integer(RESPBOX_MSG_DONE));
    outMsg.add(1, m_respBox.getFieldValues());
    outMsg.add(1, new Boolean(true));
    outMsg.add(1, new Integer(returnCode));  // indicate OK was pressed.
    AOLDebug.tracePrint("MSGS", "OK request sent.");
    sendMessage(outMsg, m_respBox);
  }
  
  // called from the respBox if the validate button is clicked.
  public void validation(int returnCode, String type)
  {
    // Get the values so the server will validate them.
    String[] values = m_respBox.getFieldValues();
    Message outMsg = new Message(this);
    outMsg.add(1, new Integer(RESPBOX_MSG_VALIDATE));
    outMsg.add(1, type);                  // Type of validation requested by the user
    outMsg.add(1, new Integer(returnCode));
    outMsg.add(1, values);
    AOLDebug.tracePrint("MSGS", "VALIDATE request sent (type = '" + type +"', " + "rowNum = " + returnCode + ".");
    sendMessage(outMsg, m_respBox);
  }
  
}
