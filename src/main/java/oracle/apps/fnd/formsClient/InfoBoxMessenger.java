package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.CommonDialog;
import oracle.apps.fnd.ui.InfoBox;
import oracle.forms.engine.Message;

public class InfoBoxMessenger extends FormsMessenger
{
  public static final String RCS_ID=
    "$Header: InfoBoxMessenger.java 115.4 99/07/17 00:28:08 porting ship  $";
  
  public static final boolean RCS_ID_RECORDED=
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient" );
  
  /*
  ************************************************************************************
  **************************************************** Internal Implementation Flags ***
  ************************************************************************************
  */
  
  private InfoBox  m_infoBox;

  /*
  ************************************************************************************
  **************************************************** Message Codes     *************
  ************************************************************************************
  */
  public static final int INFOBOX_MSG_CREATE = 20201;
  // Server -> Client messages
  // Create an InfoBox with the given properties.  Property List:
  // [0]      Message Code (int): INFOBOX_MSG_CREATE
  // [1]      Box Title (String)
  // [2]      Icon resource name (String)
  // [3]      Message Text (String)
  // [4]      Line Number (int)
  // [5]      Key names (String[])
  // [6]      Key values (String[])
  // [7]      "OK" label
  // [8]      Flag (Boolean), passed negated to the InfoBox

  public static final int INFOBOX_MSG_DONE   = 20202;
  // Client -> Server messages
  // Sent when the box is closed (no return arguments)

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
  **************************************************** Other public methods  **********
  ************************************************************************************
  */
  
  public void boxDone()
  {
    Message outMsg = new Message(this, 1, new Integer(INFOBOX_MSG_DONE));
    
    if (AOLDebug.showFor("GENERAL"))
      System.out.println("InfoBoxMessenger.boxDone() called...");
    
    // Now do the actual message send...
    sendMessage(outMsg, m_infoBox);
  }

  
  
  /*
  ************************************************************************************
  **************************************************** Private (internal) methods  ****
  ************************************************************************************
  */
  synchronized void instantiate(Message inMsg)
  {
    int         mplistIX = 0;  // Running index into a property list...

    /* Parameters for the entry, read in from the message.  The "OK" label
     * keeps its default if the message does not carry one.
     */
    String title = null;
    String icon = null;
    String message = null;
    Integer lineno = null;
    String[] keyNames = null;
    String[] keyValues = null;
    String oklabel = "OK";
    Boolean nlines = Boolean.TRUE;
    
    inMsg.size();

    String methodName = "InfoBoxMessenger.instantiate()";

    // Determine the action code.
    Integer actCode = (Integer) inMsg.getValueAt(mplistIX++);
    if (actCode.intValue() != INFOBOX_MSG_CREATE)
    {
      System.out.println(methodName + ": Action (" + actCode.intValue() + 
                         ", was expecting " + INFOBOX_MSG_CREATE + " !!!");
      return;
    }
    
    title = (String) inMsg.getValueAt(mplistIX++);
    icon = (String) inMsg.getValueAt(mplistIX++); 
    message = (String) inMsg.getValueAt(mplistIX++);
    lineno = (Integer) inMsg.getValueAt(mplistIX++);
    keyNames = (String[]) inMsg.getValueAt(mplistIX++);
    keyValues = (String[]) inMsg.getValueAt(mplistIX++);
    // Oklabel may not be there.
    try {
      Object okValue = inMsg.getValueAt(mplistIX);
      if (!(okValue instanceof Boolean))
      {
        oklabel = (String) okValue;
        mplistIX++;
      }
    } catch (ArrayIndexOutOfBoundsException e)
    {
      // it's ok, oklabel stays the default
    }
    if (mplistIX < inMsg.size())
      nlines = (Boolean) inMsg.getValueAt(mplistIX++);
    
    
    if (AOLDebug.showFor("GENERAL"))
    {
      System.out.println("Instantiate InfoBox.  Title = " + title + " icon = " + icon + " message = " + message + " linenum = "  + lineno + 
                         "OKlabel = " + oklabel);

      System.out.print("Labels: ");
      for (int i = 0; i < keyNames.length; i++)
        System.out.print (keyNames[i] + " ");
      System.out.print("\nValues: ");
      for (int i = 0; i < keyValues.length; i++)
        System.out.print (keyValues[i] + " ");
      System.out.print("\n");
    }
    
    m_infoBox = new InfoBox(this, super.getParentFrame(), title, icon, message, lineno,
                            keyNames, keyValues, oklabel, !nlines.booleanValue());
    showDialog(m_infoBox);
    m_infoBox.postShow();
  }
  
  public void onClientGetReturn (Message outMsg)
  {
    
  }

  synchronized void update(Message Msg)
  {
    System.out.println("InfoBoxMessenger.update got wrong command!");
  }
  
  void destroy()
  {
    if (AOLDebug.showFor("GENERAL"))
       System.out.println("InfoBoxMessenger.destroy() called...");

    // Close the dialog.
    ((CommonDialog)m_infoBox).goAway();
  }

  
}
