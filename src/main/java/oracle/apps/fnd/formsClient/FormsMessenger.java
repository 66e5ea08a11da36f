package oracle.apps.fnd.formsClient;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.handler.DialogThread;

public abstract class FormsMessenger implements MessageHandler
{
  public static final String RCS_ID="$Header: FormsMessenger.java 115.9 2003/03/18 00:59:58 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient" );
  
  private static final String ICON_SECTION = "icons";
  private static final String ICON_ENTRY   = "iconpath";

  private int m_handlerId = 0;     // identifies this instance of a messaging handler

  private Runform m_runform;

  FormsMessenger()
  {
  }
  
  // Methods that need to be implemented by subclasses:
  abstract void instantiate(Message inMsg);
  abstract void update(Message inMsg);
  abstract void destroy();
  public abstract void  setHandlerClassId(int classId);
  public abstract int   getHandlerClassId();

  /**
   * This method provides a convenient way to attach a wait (hourglass) cursor
   * while a message is processed.
   */
  synchronized void sendMessage(Message msg, Component myComponent)
  {
    Cursor savedCursor = null;   // saved cursor, to be restored after message 
                                 // returns from server.
    if (myComponent != null)
    {
      savedCursor = myComponent.getCursor();
      myComponent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
    /*
     * Do the actual message send...
     */
    queueMessage(msg, true);
    
    if (myComponent != null && savedCursor != null)
      myComponent.setCursor(savedCursor);
  }
  
  
  /**
   * This method will be invoked when the client sends a message to the server.
   */
   synchronized void queueMessage(Message msg, boolean goflag)
  {
    AOLDebug.tracePrint("MSGDETAIL", "Client Sending message to server:");
    listMessageProperties(msg, "FormsMessenger.onMessage()");
    AOLDebug.tracePrint("MSGS", "handlerClassId = " + getHandlerClassId() + 
    		                         ", onMessage() Class = " + msg.getHandlerClassId() +
    		                         ", Id = " + msg.getHandlerId());
  
    if (m_runform == null)
    {
      AOLDebug.tracePrint("MSGS", "Warning: Cannot send message to null Runform.");
      AOLDebug.tracePrint("MSGS", "May be because message coming in after destroy()");
      listMessageProperties(msg, "FormsMessenger.queueMessage()");
    }
    else
    {
      AOLDebug.tracePrint("MSGS", "Sending message.");
      m_runform.onMessage(msg, 2);
      AOLDebug.tracePrint("MSGS", "Message sent.");
    }
  }

  /**
   * Gives a dialog a default size if it has none, and then shows it.
   */
  void showDialog(LWWindow aDialog)
  {
    Dimension sz = ((Component)aDialog).getSize();
    if (sz.width ==0 || sz.height == 0)
    {
      sz.width=300; sz.height=200;
      ((Component)aDialog).setSize(sz);
    }
    
    sz = ((Component)aDialog).getSize();
    
    DialogThread.showDialog(aDialog);
  }
  
  /**
   * Returns the Runform's frame, for use as the parent of a dialog.
   */
  public LWWindow getParentFrame()
  {
    return m_runform.getFrame();
  }
  
  /**
   * Loads the named image, relative to the icon path from the Runform's
   * registry.
   */
  public Image getIcon(String ImageName)
  {
    Image img = null;
    URL url = null;
    String formsVer = null;      
	    
    try
    {
      if (m_runform != null)
      {
        String iconRoot = m_runform.getRegistry().getEntry(ICON_SECTION, ICON_ENTRY);
        String iconPath = iconRoot + ImageName;
  
        Applet applet   = m_runform.getApplet();
        String imageBase = applet.getParameter("imageBase");
        boolean isCodeBase = false;
        if ( mainClass != null )
        {
          try
          {
            formsVer = (String) mainClass.getMethod("getJDKVersion", null).invoke(applet, null);
          }
          catch(Exception e)
          {
            AOLDebug.tracePrint("WARNING", "Exception: " + e);
          }
        }
        URL baseUrl;
        if (imageBase != null && imageBase.equalsIgnoreCase("codebase"))
        {
          isCodeBase = true;
          baseUrl = applet.getCodeBase();
        }
        else
        {
          baseUrl = applet.getDocumentBase();
        }
        if (formsVer == null)
          url = new URL(baseUrl, iconPath);               
        else if (formsVer.startsWith("1.1"))
          url = new URL(baseUrl, iconPath);
        else
        {
          AOLDebug.tracePrint("GENERAL", "Icon path = " + iconPath);
          if (iconPath != null && isCodeBase)  
          {
                url = (formsImageLoaderClass != null
                                 ? formsImageLoaderClass : (formsImageLoaderClass = loadClass("oracle.forms.engine.FormsImageLoader")))
                        .getResource("/" + iconPath);        
          }
          if (url == null)
            // Not found as a resource: resolve against the base URL.
            url = new URL(baseUrl, iconPath);
        }
        img = applet.getImage(url);
      }
    }
    catch (MalformedURLException e)
    {
      img = null;
    }
    
    return img;
  }

  static Class mainClass;

  static
  {
    try
    {
      mainClass = Class.forName("oracle.forms.engine.Main");
    }
    catch(Exception e)
    {
      AOLDebug.tracePrint("WARNING", "Exception: " + e);
    }
  }

  
  /*
  ************************************************************************************
  **************************************************** ZERO STATE MESSAGES ***********
  ************************************************************************************
  *
  * Here is where we 'implement' the messaging interface.
  * It is this collection of methods that gets invoked by the 
  * Forms runtime, to let Java know that a message has been 
  * received.
  */
  
  
	
  /**
   * This method is invoked when we are registered with the Forms Runtime's
   * message dispatcher.  It is being given our Handler Class ID.
   */
  public void onRegister(int classID)
  {
    AOLDebug.tracePrint("MSGS", "Registering handlerClassId = " + classID);
    setHandlerClassId(classID);
  }

  /**
   * This method is invoked by an oracle.forms.engine.Runform instance,
   * in order to deliver a message with an onCreate, to a new handler.
   */
  public synchronized void onCreate(Runform rf, Message inMsg)
  {
    m_runform = rf;
    m_handlerId = inMsg.getHandlerId();
    AOLDebug.tracePrint("MSGS", "Class = " + inMsg.getHandlerClassId() + 
    		                          ", Id = " + inMsg.getHandlerId());
    listMessageProperties(inMsg, "FormsMessenger.onCreate()");
    
    if (getHandlerClassId() == 0)
    {
      // The handler class was never registered.
      throw new Error("FormsMessenger handler created but not registered");
    }
    
    instantiate(inMsg);
  }
  
  /**
   * This method is invoked by an oracle.forms.engine.Runform instance,
   * in order to deliver a message with an onUpdate, to an existing handler.
   */
  public synchronized void onUpdate (Message inMsg)
  {
    AOLDebug.tracePrint("MSGS", "Class = " + inMsg.getHandlerClassId() + 
                                       ", Id = " + inMsg.getHandlerId());
    listMessageProperties(inMsg, "FormsMessenger.onUpdate()");
    
    update(inMsg);
  }

  /**
   * This method is invoked by an oracle.forms.engine.Runform instance,
   * in order to deliver a message with an onGet, to an existing handler.
   */
  public  synchronized void onGet(Message inMsg)
  {
    AOLDebug.tracePrint("MSGS", "Unexpected GET message!");
    listMessageProperties(inMsg, "FormsMessenger.onGet()");
  }
  
  /**
   * Releases the Runform and destroys this handler.
   */
  public void onDestroy()
  {
    AOLDebug.tracePrint("MSGS", "Client received onDestroy()");
    m_runform = null;
    destroy();
  }

  /**
   * By default, does nothing.
   */
  public void onClientGetReturn (Message outMsg)
  {
  }
  
  /**
   * By default, this method returns null.  Subclasses can override to send
   * a final message to the server, when this method is called.
   */
  public Message getFinalMessage()
  {
    return null;
  }
    
  /**
   * Allows calling classes to obtain the handler ID specific to each instance
   * of the handler class.
   */
  public int getHandlerId()
  {
    return m_handlerId;
  }

  /**
   * Returns the oracle.forms.engine.Runform instance being used by the
   * Forms runtime for dispatching messages.
   */
  public Runform getDispatcher()
  {
    return m_runform;
  }

  
  ////////////////////////////////////////////// Message LISTING utility ///////////////////////////
  
  public void listMessageProperties(Message msg, String fromMethod)
  {
    listMessageProperties(msg, fromMethod, 0, -1);
  }
  
  public void listMessageProperties(Message msg, String fromMethod, int startline, int endline)
  {
    int msgsize  = msg.size();
    int endval   = msgsize;
    int startval = 0;
    
    if (!AOLDebug.showFor("MSGDETAIL")) return;
    
    if (fromMethod != null)
      AOLDebug.tracePrint("MSGDETAIL",  "     " + fromMethod + " handling message:");
    else
      AOLDebug.tracePrint("MSGDETAIL",  "     New client message being handled: ");
    AOLDebug.tracePrint("MSGDETAIL", "");
    
    AOLDebug.tracePrint("MSGDETAIL", "        ActionCode: " + msg.getActionCode());
    AOLDebug.tracePrint("MSGDETAIL", "    HandlerClassID: " + msg.getHandlerClassId());
    AOLDebug.tracePrint("MSGDETAIL", "         HandlerID: " + msg.getHandlerId());
    AOLDebug.tracePrint("MSGDETAIL", "              Size: " + msgsize);

    if (endline >= 0  &&  endline < msgsize)
      endval = endline;
    else
      endval = msgsize;
      
    if (startline < 0)
      startval = 0;
    else if (startline >= msgsize)
    {
      startval = 0;
      AOLDebug.tracePrint("MSGDETAIL", "!! Asked to show from line " + startline + ", but message has only " + msgsize + " lines!");
    }
    else
      startval = startline;

    // Show all lines requested... 
    for (int i = startval; i < endval; i++)
    {
      AOLDebug.tracePrint("MSGDETAIL", "           Parm " + (i<10 ? "0" : "") + i + " " 
                                       + msg.getPropertyAt(i) + "  =>  " + msg.getValueAt(i) + ".");
    }
  }

  
  ////////////////////////////////////////// Class-loading utility
  
  static Class formsImageLoaderClass = null;
  static  Class loadClass (String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
