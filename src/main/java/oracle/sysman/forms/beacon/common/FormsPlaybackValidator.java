/*
 * Keeps a map of the widgets that Forms messages create and update, keyed by handler id, and
 * checks that the message stream stays consistent with it. A create message adds a new widget
 * holding its registered property values. An update message merges property values into an
 * existing widget. Any other action code is ignored. toServer and fromServer feed the same map, so
 * messages from both directions must arrive in the order they were exchanged. Problems are thrown
 * as FetchletException.
 */
package oracle.sysman.forms.beacon.common;

import java.util.HashMap;
import java.util.Properties;

import oracle.forms.engine.Message;
import oracle.forms.properties.ID;
import oracle.sysman.emSDK.agent.fetchlet.exception.FetchletException;

public class FormsPlaybackValidator 
{
   /**
    * Maps Integer handler id to Widget. It is seeded with handler 1 and grows with every accepted
    * create message.
    */
   HashMap env = new HashMap();

   public FormsPlaybackValidator() 
   {
      // Handler 1 exists from the start, so an update aimed at it is accepted without a prior
      // create.
      env.put(new Integer(1), new Widget(1,1)); // the root forms environment 
   }

   private void error(String message) throws FetchletException
   {
      // suspicious is the most recently created class-5 widget. Its MESSAGE property is appended
      // as a hint to the error text.
      if(suspicious != null)
         message += " Possible reason for error: "+suspicious.getProperty(ID.MESSAGE.toString());

      throw new FetchletException(FetchletException.FetchletExceptionType.INTERNAL_EXCEPTION, message);
   }

   private void handleUpdate(Message msg) throws FetchletException
   {
      int handlerId = msg.getHandlerId();
      Widget w = (Widget)env.get(new Integer(handlerId));
      
      // error always throws, so w is never null in the loop below.
      if(w == null){
	      error("Update message received on a widget that does not exist.");
      }
      
      for(int i=0; i < msg.size(); i++)
      {
         // Null values are skipped because toString() is called on each stored value.
         if(msg.getValueAt(i) == null) continue;

         // all update properties somehow contain static properties
         // so update here. If the id is not found then its only a static
         // and doesn't need to be registered
         ID id = ID.getInstance(msg.getPropertyAt(i));
         if(id != null) {
            w.setProperty( id.toString(), msg.getValueAt(i).toString());
         }
      } 
      env.put(new Integer(handlerId), w);

      return;
   }

   Widget suspicious;

   private void handleCreate(Message msg) throws FetchletException
   {
      int classId = msg.getHandlerClassId();
      int handlerId = msg.getHandlerId();

      // A repeated handler id fails the check, and the existing widget is left unchanged.
      if(env.containsKey(new Integer(handlerId)))
      {
         error("Got a message from server which creates a widget which is already there.");
      }

      Widget w = new Widget(classId, handlerId);

      for(int i=0; i<msg.size(); i++){
         if(msg.getValueAt(i) == null) continue;

         ID id = ID.getInstance(msg.getPropertyAt(i));
         if(id != null) {
            w.setProperty( id.toString(), msg.getValueAt(i).toString());
         }
      } 

      // A later class-5 widget replaces the earlier one, so the hint reflects the latest one.
      if(classId == 5) suspicious = w;

      env.put(new Integer(handlerId), w);
      return;
   }

   private void handleMessage(Message msg) throws FetchletException
   {
      switch(msg.getActionCode())
      {
         case 1: // CREATE
            handleCreate(msg); 
            break;
         case 2: // UPDATE
            handleUpdate(msg);
            break;
      }	
   }

   public void fromServer(Message msg) throws FetchletException
   {
      handleMessage(msg);
   }

   public void toServer(Message msg) throws FetchletException
   {
      handleMessage(msg);
   }

   /**
    * Holds the class id, the handler id and the property values as strings keyed by property name.
    * Only toString reads the two ids.
    */
   static class Widget
   {
      private int classid, id;
      Properties props; 
      public Widget(int classid, int handlerId) {
         this.classid = classid;
         this.id = handlerId;
         props = new Properties();
      }

      public void setProperty(String key, String val) {
	 props.setProperty(key, val);
      }

      public String getProperty(String key) {
         return props.getProperty(key);
      }

      public String toString() {
         return "Widget <" + classid + " " + id + "> : "+props.toString();
      }
   }
}
