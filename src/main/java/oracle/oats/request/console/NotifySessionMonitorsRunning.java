package oracle.oats.request.console;

import javax.jms.Message;

import oracle.oats.client.IConsoleEngine;
import oracle.oats.client.console.ConsoleException;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.ejb.ISelfServiceMessage;

/**
 * Sent to the ConsoleEngineMDB by a ConsoleControllerMDB when a session
 * has launched.  Allows the ConsoleEngineMDB to detect when its familiar
 * remote IMessageConsumers (they've sent it requests in the past)
 * are in a state where they'll respond to them once more.
 *
 */
public class NotifySessionMonitorsRunning extends BaseMessage {

   /**
    * Constructor.
    * @param taskID - Id specific to this request
    * @param sessionName - name of the session
    * @param controllerClient - controller client id
    */
   public NotifySessionMonitorsRunning(String taskID, String sessionName,
         String controllerClient) {
      super(taskID);
      // Both names are checked up front so invoke never passes a null to the console engine.
      if (sessionName == null) {
         throw new NullPointerException("must be non-null: sessionName");
      }
      if (controllerClient == null) {
         throw new NullPointerException("must be non-null: controllerClient");
      }

      m_sessionName = sessionName;
      m_controllerClient = controllerClient;
   }

   /**
    * invoke implements abstraction of specific functionality within message.
    * It is implemented by derived classes.
    * @param mc - the MDB
    * @param msg - the JMS Message
    */
   public void invoke(IMessageConsumer mc, Message msg) throws Exception {
      // Unlike the connection requests, a wrong recipient is an error, reported with the task id
      // and the consumer's text.
      if (mc instanceof IConsoleEngine == false) {
         throw new ConsoleException(0, "console.badRequestRecipient",
               new Object[] {m_taskID, mc.toString()}, null, m_taskID);
      }
      IConsoleEngine ce = (IConsoleEngine) mc;
      ce.notifySessionMonitorsRunning(m_sessionName, m_controllerClient);

      // The reply is a bare BaseMessage carrying only the task id; success is signalled by getting
      // it at all.
      BaseMessage response = new BaseMessage(m_taskID);
      this.m_response = response;
   }

   /**
    * Gets the response object that this request returned or which was
    * created to receive an error string on failure.
    * @return The response object associated with this request
    */
   public ISelfServiceMessage getResponse() {
      // When invoke failed or never ran, a bare message is made here so the caller always has an
      // object to hold an error string.
      if (m_response == null) {
         m_response = new BaseMessage(m_taskID);
      }
      return m_response;
   }

   /**
    * Returns the object's information in XML format.
    * @return The object's information in XML format.
    */
   public String toString() {
      StringBuilder str = new StringBuilder();
      str.append("<NotifySessionMonitorsRunning session=\"");
      str.append(m_sessionName);
      // Only the session name is shown; the controller client id is left out of the text.
      str.append("\"/>");
      return str.toString();
   }

   private String m_sessionName;
   private String m_controllerClient;

   static final long serialVersionUID = 1L;
}
