package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.BreakStateEvent;
import oracle.apps.ieu.client.state.MediaStateEvent;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.util.UUID;

public interface WorkControllerIF {

     public static final String RCS_ID="$Header: WorkControllerIF.java 115.15.11510.1 2004/11/09 16:35:18 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      ("$Header: WorkControllerIF.java 115.15.11510.1 2004/11/09 16:35:18 appldev ship $", "oracle.apps.ieu.ui.controller");  

     /**
      * Indicates a break.
      */
     public static final short BRK_TYP_BREAK = 0; 
     
     /**
      * Indicates a logout
      */
     public static final short BRK_TYP_LOGOUT = 1;

     /**
      * Indicates a state transition
      */
     public static final short BRK_TYP_TRANSITION = 2;

     /**
 	 * Requests a break 
 	 * @param p_type indicates the type of the break being requested. See WorkControllerIF.BRK_TYP_* constants         
 	 */
     public boolean requestBreak(short p_type);
     
     
     /**
 	 * Waits for the result of a break request.
 	 */
     public String waitBreakResult();
    
     public void notifyOffBreak();
     
     
     public void setActiveGlobalMediaNode(UUID id, String name);
     
     public String getActiveInteractionID();
     
     
     /**
 	 * Sets the Java server event listener.
 	 */    
     public void setJavaServerEventListener(UWQServerEventListenerIF p_javaEventListener);
    
     /**
      * Takes the item's key, display label and tooltip text.
      */
     public void setGlobalWorkListItem(String p_itemKey, String p_itemLbl, String p_itemTT);
     
     /**
      * Ends the work for the interaction with this ID.
      */
     public void endWork(String p_interactionId);
     
     public void setWorkItemsEnabled(boolean p_enabled);
     
     public void notifyMediaStateChange(MediaStateEvent event);
     
     public void notifyBreakStateChange(BreakStateEvent event);
     
     /**
      * Turns the whole controller on or off, unlike setWorkItemsEnabled which covers only the work
      * items.
      */
     public void setEnabled(boolean p_enable);
}
