/*
 * Wraps one JMS queue for an agent, sending agent state, debug, clone, counter and report messages
 * to the server and routing incoming requests to an IJavaListener. The caller must call
 * createSenderReceiver before messages flow, because it stores the listener and registers a
 * private dispatcher whose remote-exception callback reads that listener. Object and bytes
 * messages created through the overridden factory methods get the identity properties of the
 * shared AgentWrapperFactory and, when one was given, a reply-to queue. Every public method
 * synchronizes on the wrapper, so sends from different threads on one instance run one at a time.
 */
package oracle.oats.agent;

import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.naming.NamingException;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.console.counter.ICounterDefinition;
import oracle.oats.client.console.counter.ICounterValue;
import oracle.oats.jms.empjmswrapper.JMSConnection;
import oracle.oats.jms.empjmswrapper.JMSQueueWrapper;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.datasources.RequestAddCounterValue;
import oracle.oats.request.datasources.RequestAddCounterValueRaw;
import oracle.oats.request.datasources.RequestDefineCounter;
import oracle.oats.request.datasources.RequestReportMessage;
import oracle.oats.request.wgagent.NotifyAgentClone;
import oracle.oats.request.wgagent.NotifyAgentDebugInfo;
import oracle.oats.request.wgagent.NotifyAgentState;
import oracle.oats.utilities.VariantList;

import org.apache.log4j.Logger;

public class AgentQueueWrapper extends JMSQueueWrapper
{
   private static final Logger m_log = Logger.getLogger(AgentQueueWrapper.class);
   private static final long serialVersionUID = 1;

   /**
    * Shared with every wrapper the same factory creates; it supplies outgoing message properties
    * and the incoming address check.
    */
   private final AgentWrapperFactory factory;
   private final RequestDispatcher requestDispatcher;
   /**
    * The JMS queue that replies should go to, or null when no default reply wrapper was given; it
    * is taken once, at construction.
    */
   private final Queue defaultReplyQueue;
   /**
    * Null until createSenderReceiver runs; the dispatcher calls it on remote exceptions, so it
    * must be set first.
    */
   private IJavaListener javaAgentListener;


   protected AgentQueueWrapper(AgentWrapperFactory factory, JMSConnection connection,
         Queue queue, AgentQueueWrapper defaultReplyQueue) throws NamingException, JMSException
   {
      super(connection, queue);
      // The dispatcher is built before factory is assigned, which works because the dispatcher
      // reads the outer factory only when a message is checked, after construction has ended.
      this.requestDispatcher = new RequestDispatcher();
      this.factory = factory;
      this.defaultReplyQueue = (defaultReplyQueue == null ? null : defaultReplyQueue.m_queue);
   } // constructor

   public synchronized void createSenderReceiver(boolean autoAck, IJavaListener l, String messageFilter) throws JMSException
   {
      checkInited();
      // Stored before the dispatcher is registered, so that callbacks from the new receiver find
      // this listener.
      this.javaAgentListener = l;
      // Resolves to the base overload that takes a message handler, passing the private dispatcher
      // rather than the listener itself.
      createSenderReceiver(autoAck, requestDispatcher, messageFilter);
   } // createSenderReceiver


   public synchronized void sendAgentState(int agentState, int callbackID, String errorMessage) throws JMSException
   {
      checkInited();
      NotifyAgentState req;
      try {
         req = new NotifyAgentState(agentState, callbackID, errorMessage);
         // A JMSException is rethrown unchanged and nothing is logged, unlike the counter and
         // report senders below.
         super.sendRequestObject(req);
      } catch (JMSException e) {
         throw e;
      }
   } // sendAgentState

   public synchronized void sendAgentDebugInfo(String variableName, String variableValue) throws JMSException
   {
      checkInited();
      NotifyAgentDebugInfo req;
      try {
         req = new NotifyAgentDebugInfo(0, variableName, variableValue);
         super.sendRequestObject(req);
      } catch (JMSException e) {
         throw e;
      }
   } // sendAgentDebugInfo


   public synchronized void sendCloneSelf(
         int iCallbackID, VariantList initArgs, VariantList runArgs) throws JMSException
   {
      checkInited();
      NotifyAgentClone req;
      try {
         req = new NotifyAgentClone(iCallbackID, initArgs, runArgs);
         super.sendRequestObject(req);
      } catch (JMSException e) {
         throw e;
      }
   } // sendCloneSelf


   public synchronized void sendCounterDefinitions(Object[] definitions) throws JMSException
   {
      checkInited();
      RequestDefineCounter msg = new RequestDefineCounter(definitions);
      try {
         super.sendRequestObject(msg);
      } catch (JMSException e) {
         // Logged here and then rethrown, so the caller still sees the failure.
         m_log.error("Error sending definitions:", e);
         throw e;
      }
   } // sendCounterDefinitions


   public synchronized void sendCounterValues(Object[] counterValues) throws JMSException
   {
      checkInited();
      RequestAddCounterValue msg = new RequestAddCounterValue(counterValues);
      try {
         super.sendRequestObject(msg);
      } catch (JMSException e) {
         m_log.error("Error sending values:", e);
         throw e;
      }
   } // sendCounterValues


   public synchronized void sendCounterValuesRaw(String statsSessionName, ICounterDefinition[] definitions, ICounterValue[] counterValues) throws JMSException
   {
      checkInited();
      // Session name, typed definitions and values travel together in one request, unlike
      // sendCounterValues, which takes an untyped array.
      RequestAddCounterValueRaw msg = new RequestAddCounterValueRaw(statsSessionName, definitions, counterValues);
      try {
         super.sendRequestObject(msg);
      } catch (JMSException e) {
         m_log.error("Error sending values:", e);
         throw e;
      }
   } // sendCounterValuesRaw


   public synchronized void sendReportMessage(String message, String callID) throws JMSException
   {
      checkInited();
      RequestReportMessage r_msg = new RequestReportMessage(message, callID);
      try {
         super.sendRequestObject(r_msg);
      } catch (JMSException e) {
         m_log.error("Error sending message:", e);
         throw e;
      }
   } // sendReportMessage


   public synchronized void sendBytesReport(byte[] data, int offset, int len, Properties props) throws JMSException
   {
      checkInited();
      try {
         BytesMessage msg = createJMSBytesMessage(data, offset, len, props);
         // Report bytes are sent non-persistent, so the JMS provider need not keep them if it
         // fails before delivery.
         msg.setJMSDeliveryMode(DeliveryMode.NON_PERSISTENT);
         sendJMSMessage(msg, null);
      } catch (JMSException e) {
         m_log.error("Error publishing report:", e);
         throw e;
      }
   } // sendBytesReport


   @Override
   protected synchronized ObjectMessage createObjectMessage() throws JMSException
   {
      ObjectMessage msg = super.createObjectMessage();
      // Stamps CLIENT_ID, AgentID and SESSION_ID from the factory on each object message created
      // here.
      factory.setQueueMessageProperties(msg);
      // Set only when a default reply wrapper was passed to the constructor; otherwise reply-to is
      // left as the base method produced it.
      if (defaultReplyQueue != null)
         msg.setJMSReplyTo(defaultReplyQueue);
      return msg;
   } // createObjectMessage


   @Override
   protected synchronized BytesMessage createBytesMessage() throws JMSException
   {
      BytesMessage msg = super.createBytesMessage();
      factory.setQueueMessageProperties(msg);
      if (defaultReplyQueue != null)
         msg.setJMSReplyTo(defaultReplyQueue);
      return msg;
   } // createBytesMessage


   /**
    * Receives incoming messages for this wrapper, adds the listener callback on remote exceptions
    * and leaves address filtering to the factory.
    */
   private class RequestDispatcher extends MDBRequestBean
   {
      @Override
      public void handleRemoteException(Message message, Throwable e, int appCallbackID)
      {
         super.handleRemoteException(message, e, appCallbackID);
         // Base handling runs first, then the listener is told; this needs the listener set by
         // createSenderReceiver.
         AgentQueueWrapper.this.javaAgentListener.onHandleRemoteException(message, e, appCallbackID);
      } // handleRemoteException


      // factory function - determine if incoming request is meant for this queue consumer
      public boolean isRequestForMe(Message message_to_check, IMDBRequest request_to_check)
      {
         // Queue and topic dispatchers share the factory's rule, so both filter by the same agent
         // id.
         return factory.isRequestForMe(message_to_check, request_to_check);
      } // isRequestForMe
   } // class RequestDispatcher


} // class AgentQueueWrapper
