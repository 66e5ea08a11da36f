/*
 * Wraps one JMS topic for an agent, and both the wrapper and its private dispatcher implement
 * IAgent2: the dispatcher receives server requests and databank responses, then forwards each to
 * the public method of the same name here. Those methods log at debug level and pass the payload
 * to the IJavaListener under a fixed numeric message id, or, for Java agent messages, to a
 * separate listener method. The send methods build databank fetch, lookup, count and get-many
 * requests, Java agent messages and vusers reports, and publish them through the base wrapper's
 * sendRequestObject. createSenderReceiver must run before any message arrives, since it stores the
 * listener that every incoming path calls. Messages created through the overridden factories carry
 * the factory's identity properties but no reply-to queue.
 */
package oracle.oats.agent;

import java.io.IOException;

import javax.jms.BytesMessage;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Topic;
import javax.naming.NamingException;

import oracle.oats.client.IAgent2;
import oracle.oats.client.IJavaAgentMessage;
import oracle.oats.client.IMDBRequest;
import oracle.oats.jms.empjmswrapper.JMSConnection;
import oracle.oats.jms.empjmswrapper.JMSTopicWrapper;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.databank.AgentGenVarsFetch;
import oracle.oats.request.databank.AgentGenVarsGetCount;
import oracle.oats.request.databank.AgentGenVarsGetMany;
import oracle.oats.request.databank.AgentGenVarsLookup;
import oracle.oats.request.databank.ResponseGenVarFetch;
import oracle.oats.request.databank.ResponseGenVarGetCount;
import oracle.oats.request.databank.ResponseGenVarGetMany;
import oracle.oats.request.databank.ResponseGenVarsLookup;
import oracle.oats.request.wgagent.NotifyAgentReport;
import oracle.oats.request.wgagent.RequestAssignAgent;
import oracle.oats.request.wgagent.RequestIVusInit;
import oracle.oats.request.wgagent.RequestIVusUninit;
import oracle.oats.request.wgagent.RequestRunControl;
import oracle.oats.request.wgagent.RequestStartUsers;
import oracle.oats.utilities.VariantList;

import org.apache.log4j.Logger;

public class AgentTopicWrapper extends JMSTopicWrapper implements IAgent2
{
   private static final Logger m_log = Logger.getLogger(AgentTopicWrapper.class);
   private static final long serialVersionUID = 1;
   
   /**
    * Shared with every wrapper the same factory creates; it provides the agent id, the message
    * properties and the incoming address check.
    */
   private final AgentWrapperFactory factory;
   
   /**
    * One per wrapper; registered as the message handler by createSenderReceiver.
    */
   private final RequestDispatcher requestDispatcher;
   /**
    * Null until createSenderReceiver runs; every incoming request, response and remote exception
    * ends up here.
    */
   private IJavaListener javaAgentListener;


   protected AgentTopicWrapper(AgentWrapperFactory factory, JMSConnection connection, 
         Topic topic) throws NamingException, JMSException
   {
      super(connection, topic);
      this.requestDispatcher = new RequestDispatcher();
      this.factory = factory;
   } // constructor


   public synchronized void createSenderReceiver(
         boolean autoAck, IJavaListener l, String messageFilter) throws JMSException
   {
      checkInited();
      // Set before the dispatcher is registered, because each dispatcher callback ends at this
      // listener.
      this.javaAgentListener = l;
      // Calls the base overload that takes the dispatcher as its message handler.
      createSenderReceiver(autoAck, requestDispatcher, messageFilter);
   } // createSenderReceiver

   /**
    * Extends MDBRequestBean, which the base receiver takes as its message handler; each handle and
    * on method here only forwards to the outer method of the same name, so behavior changes belong
    * in those outer methods.
    */
   private class RequestDispatcher extends MDBRequestBean implements IAgent2
   {
      // handle server requests to agent
      public void handleAssignAgent(Message mdb_msg, RequestAssignAgent request) throws Exception
      {
         AgentTopicWrapper.this.handleAssignAgent(mdb_msg, request);
      }
      public void handleIvusInit(Message mdb_msg, RequestIVusInit request) throws Exception
      {
         AgentTopicWrapper.this.handleIvusInit(mdb_msg, request);
      }
      public void handleIvusUninit(Message mdb_msg, RequestIVusUninit request) throws Exception
      {
         AgentTopicWrapper.this.handleIvusUninit(mdb_msg, request);
      }
      @Override
      public void handleRemoteException(Message message, Throwable e, int appCallbackID)
      {
         super.handleRemoteException(message, e, appCallbackID);
         // Base handling runs first, then the listener; the listener must already have been set by
         // createSenderReceiver.
         AgentTopicWrapper.this.javaAgentListener.onHandleRemoteException(message, e, appCallbackID);
      } // handleRemoteException
      public void handleRunControl(Message mdb_msg, RequestRunControl request) throws Exception
      {
         AgentTopicWrapper.this.handleRunControl(mdb_msg, request);
      }
      public void handleStartUsers(Message mdb_msg, RequestStartUsers request) throws Exception
      {
         AgentTopicWrapper.this.handleStartUsers(mdb_msg, request);
      }

      // factory function - determine if incoming request is meant for this topic consumer
      public boolean isRequestForMe(Message message_to_check, IMDBRequest request_to_check)
      {
         // Uses the same factory rule as the queue dispatcher, so messages addressed to another
         // agent id are dropped here.
         return factory.isRequestForMe(message_to_check, request_to_check);
      } // isRequestForMe

      // handle server responses to agent
      public void onGenVarFetchResponse(Message mdb_msg, ResponseGenVarFetch response) throws Exception
      {
         AgentTopicWrapper.this.onGenVarFetchResponse(mdb_msg, response);
      }
      public void onGenVarGetManyResponse(Message mdb_msg, ResponseGenVarGetMany response) throws Exception
      {
         AgentTopicWrapper.this.onGenVarGetManyResponse(mdb_msg, response);
      }
      public void onGenVarsLookupResponse(Message mdb_msg, ResponseGenVarsLookup response) throws Exception
      {
         AgentTopicWrapper.this.onGenVarsLookupResponse(mdb_msg, response);
      }
      public void onGenVarGetCountResponse(Message mdb_msg, ResponseGenVarGetCount response) throws Exception
      {
         AgentTopicWrapper.this.onGenVarGetCountResponse(mdb_msg, response);
      }
      public void onJavaAgentMessage(Message mdb_msg, IJavaAgentMessage request) throws Exception
      {
         AgentTopicWrapper.this.onJavaAgentMessage(mdb_msg, request);
      }
   } // inner class RequestDispatcher

   /**
    * Like the other handlers below, it ignores the JMS message, forwards only the request object
    * and discards the listener's int result.
    */
   public void handleAssignAgent(Message mdb_msg, RequestAssignAgent request) throws Exception
   {
      if (m_log.isDebugEnabled()) {
         m_log.debug("handleAssignAgent, msec_delta: " + request.getMsecDelta());
         m_log.debug("handleAssignAgent, going to C++ with ASSIGN_AGENT_REQUEST");
      }

      // Each handler passes its own fixed id, and all nine ids are distinct, so the listener can
      // tell request and response kinds apart by id alone.
      onMessageRecv(481L, request);
   }

   public void handleIvusInit(Message mdb_msg, RequestIVusInit request) throws Exception
   {
      if (m_log.isDebugEnabled())
         m_log.debug("handleIvusInit, going to C++ with IVUS_INIT_REQUEST");

      onMessageRecv(401L, request);
   }

   public void handleIvusUninit(Message mdb_msg, RequestIVusUninit request) throws Exception
   {
      if (m_log.isDebugEnabled())
         m_log.debug("handleIvusUninit, going to C++ with IVUS_UNINIT_REQUEST");

      onMessageRecv(404L, request);
   }

   public void handleRunControl(Message mdb_msg, RequestRunControl request) throws Exception
   {
      if (m_log.isDebugEnabled())
         m_log.debug("handleRunControl, going to C++ with RUN_CONTROL_REQUEST");

      onMessageRecv(403L, request);
   }

   public void handleStartUsers(Message mdb_msg, RequestStartUsers request) throws Exception
   {
      if (m_log.isDebugEnabled())
         m_log.debug("handleStartUsers, going to C++ with START_USERS_REQUEST");

      onMessageRecv(402L, request);
   }

   public void onGenVarFetchResponse(Message mdb_msg, ResponseGenVarFetch response) throws Exception
   {
      if (m_log.isDebugEnabled())
         m_log.debug("onGenVarsFetchReponse, going to C++ with RESP_GENVAR_FETCHNFILL");

      onMessageRecv(406L, response);
   }

   public void onGenVarGetManyResponse(Message mdb_msg, ResponseGenVarGetMany response) throws Exception
   {
      if (m_log.isDebugEnabled())
         m_log.debug("onGenVarGetManyResponse, going to C++ with RESP_GENVAR_GETMANYVARINFO");

      onMessageRecv(407L, response);
   }

   public void onGenVarsLookupResponse(Message mdb_msg, ResponseGenVarsLookup response) throws Exception
   {
      if (m_log.isDebugEnabled())
         m_log.debug("onGenVarsLookupResponse, going to C++ with RESP_GENVAR_LOOKUP");

      onMessageRecv(405L, response);
   }

   public void onGenVarGetCountResponse(Message mdb_msg, ResponseGenVarGetCount response) throws Exception
   {
      if (m_log.isDebugEnabled())
         m_log.debug("onGenVarGetManyResponse, going to C++ with RESP_GENVAR_GETMANYVARINFO");

      // Count responses use their own id, distinct from the id passed by onGenVarGetManyResponse.
      onMessageRecv(409L, response);
   }

   public void onJavaAgentMessage(Message mdb_msg, IJavaAgentMessage request) throws Exception
   {
      if (m_log.isDebugEnabled())
         m_log.debug("onJavaAgentMessage");
      // Java agent messages go to a separate listener method and carry no numeric id.
      onJavaAgentMessageRecv(request);
   }

   // send to server request
   public void sendGenVarFetch(int callbackId, String fileName, String[] varNamesForLookup, int lCurrentRecordNumber,
           VariantList vFetchedArr, int[] vRecNumsArr, int lLastRecBeforeEof, int lLastRecBeforeRepeating,
           int lEofBaseCount, int lRepeatingBaseCount) throws JMSException
   {
      if (m_log.isDebugEnabled())
         m_log.debug("sendGenVarFetch(gvKey='" + fileName + "', nRecords='" + lCurrentRecordNumber + "', names={...})");
      AgentGenVarsFetch req;
      try {
         // The request carries the callback id, file name, lookup names and current record number;
         // a send failure is logged and then rethrown.
         req = new AgentGenVarsFetch(callbackId, fileName, varNamesForLookup, lCurrentRecordNumber);
         super.sendRequestObject(req);
      } catch (JMSException e) {
         m_log.error("Error sending definitions:", e);
         throw e;
      }
   }

   // send to server request
   public void sendGenVarFetch(int callbackId, String fileName, String[] varNamesForLookup, int lCurrentRecordNumber,
           VariantList vFetchedArr, int[] vRecNumsArr, int lLastRecBeforeEof, int lLastRecBeforeRepeating,
           int lEofBaseCount, int lRepeatingBaseCount, String dataPartition) throws JMSException
   {
      if (m_log.isDebugEnabled())
         m_log.debug("sendGenVarFetch(gvKey='" + fileName + "', nRecords='" + lCurrentRecordNumber + "', names={...})");
      AgentGenVarsFetch req;
      try {
         // Same as the overload above, with the data partition also passed into the request.
         req = new AgentGenVarsFetch(callbackId, fileName, varNamesForLookup, lCurrentRecordNumber, dataPartition);
         super.sendRequestObject(req);
      } catch (JMSException e) {
         m_log.error("Error sending definitions:", e);
         throw e;
      }
   }

   // send to server request
   public void sendGenVarGetMany(int callbackId, String fileName, String dataPartition) throws JMSException
   {
      if (m_log.isDebugEnabled())
         m_log.debug("sendGenVarGetMany(gvKey='" + fileName + "', names={...})");
      AgentGenVarsGetMany req;
      try {
         // Asks by file name and data partition; the sibling overload below asks by file name and
         // an explicit list of variable names.
         req = new AgentGenVarsGetMany(callbackId, fileName, dataPartition);
         super.sendRequestObject(req);
      } catch (JMSException e) {
         m_log.error("Error sending definitions:", e);
         throw e;
      }
   }

   // send to server request   
   public void sendGenVarGetMany(int callbackId, String fileName, String[] varNamesForLookup) throws JMSException
   {
      if (m_log.isDebugEnabled())
         m_log.debug("sendGenVarGetMany(gvKey='" + fileName + "', names={...})");
      AgentGenVarsGetMany req;
      try {
         req = new AgentGenVarsGetMany(callbackId, fileName, varNamesForLookup);
         super.sendRequestObject(req);
      } catch (JMSException e) {
         m_log.error("Error sending definitions:", e);
         throw e;
      }
   }

   // send to server request
   public void sendGenVarsLookup(int callbackID, String variant) throws JMSException
   {
      if (m_log.isDebugEnabled()) {
         m_log.debug("sendGenVarLookup(dataKey='" + variant + "')");
      }
      AgentGenVarsLookup req;
      try {
         // The value logged as dataKey is passed through unchanged as the lookup key.
         req = new AgentGenVarsLookup(callbackID, variant);
         super.sendRequestObject(req);
      } catch (JMSException e) {
         m_log.error("Error sending definitions:", e);
         throw e;
      }
   }

   // send to server request   
   public void sendGenVarGetCount(int callbackID, String fileName, String dataPartition) throws JMSException
   {
      if (m_log.isDebugEnabled()) {
         m_log.debug("sendGenVarGetCount(gvKey='" + fileName + "'");
      }
      AgentGenVarsGetCount req;
      try {
         // Includes the data partition; the overload below leaves it out.
         req = new AgentGenVarsGetCount(callbackID, fileName, dataPartition);
         super.sendRequestObject(req);
      } catch (JMSException e) {
         m_log.error("Error sending definitions:", e);
         throw e;
      }
   }

   // send to server request   
   public void sendGenVarGetCount(int callbackID, String fileName) throws JMSException
   {
      if (m_log.isDebugEnabled()) {
         m_log.debug("sendGenVarGetCount(gvKey='" + fileName + "'");
      }
      AgentGenVarsGetCount req;
      try {
         req = new AgentGenVarsGetCount(callbackID, fileName);
         super.sendRequestObject(req);
      } catch (JMSException e) {
         m_log.error("Error sending definitions:", e);
         throw e;
      }
   }

   public void sendJavaAgentRequestMessage(IJavaAgentMessage requestMessage) throws JMSException, IOException
   {
      try {
         // Sent as an object request; a failure logs the message's class name, not its contents,
         // and is rethrown.
         super.sendRequestObject(requestMessage);
      } catch (JMSException e) {
         m_log.error("Error sending Java Agent message to server, requestMessage=" + requestMessage.getClass().getName());
         throw e;
      }
   }

   public void sendVusersReport(VariantList vusersReports) throws JMSException
   {
      // Each report carries this factory's agent id, which is null when the factory was given an
      // empty id.
      NotifyAgentReport repmsg = new NotifyAgentReport(vusersReports, factory.getAgentId());
      try {
         // Non-persistent delivery, so the JMS provider may lose the report if it fails before
         // delivering it.
         super.sendRequestObject(repmsg, DeliveryMode.NON_PERSISTENT);
      } catch (JMSException e) {
         m_log.error("Error publishing report:", e);
         throw e;
      }
   } // sendVusersReport

   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      // For a wrapper whose getName returns X, this yields <AgentTopicWrapper: X>.
      sb.append("<AgentTopicWrapper: ").append(getName()).append(">");
      return sb.toString();
   } // toString


   @Override
   protected synchronized ObjectMessage createObjectMessage() throws JMSException
   {
      ObjectMessage msg = super.createObjectMessage();
      // Same identity properties as the queue wrapper, but no reply-to queue is set on topic
      // messages.
      factory.setQueueMessageProperties(msg);
      return msg;
   } // createObjectMessage


   @Override
   protected synchronized BytesMessage createBytesMessage() throws JMSException
   {
      BytesMessage msg = super.createBytesMessage();
      factory.setQueueMessageProperties(msg);
      return msg;
   } // createBytesMessage

   /**
    * Bridge to the listener for Java agent messages; it needs createSenderReceiver to have set the
    * listener.
    */
   private int onJavaAgentMessageRecv(IJavaAgentMessage message_to_check)
         throws Exception
   {
      return this.javaAgentListener.onJavaAgentMessageRecv(message_to_check);      
   }

   /**
    * Bridge to the listener for id-tagged payloads, with the same precondition on the listener.
    */
   private int onMessageRecv(long messageId, Object message_to_check) throws Exception
   {
      return this.javaAgentListener.onMessageRecv(messageId, message_to_check);
   }
   
} // class AgentTopicWrapper
