/*
 * Builds the agent's queue and topic wrappers and holds the identity they share: agent id, access
 * token and session name, which are stamped as CLIENT_ID, AgentID and SESSION_ID on outgoing
 * messages and used to decide whether an incoming message is addressed to this agent. Each wrapper
 * is created from a JNDI context for a NodeConnectionSpec. One JMSConnection is cached per spec,
 * so wrappers built for the same spec share it until closeConnection removes and closes it. Empty
 * strings for the id, token or session name are stored as null.
 */
package oracle.oats.agent;

import java.util.HashMap;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.Topic;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.oats.client.IAgent;
import oracle.oats.client.IMDBRequest;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.jms.empjmswrapper.JMSConnection;
import oracle.oats.server.jndi.JndiLookup;

public class AgentWrapperFactory
{
   private final String agentId;
   private final String accessToken;
   /**
    * Guarded by synchronizing on the map itself; it holds at most one connection per
    * connection-spec key.
    */
   private final Map<NodeConnectionSpec,JMSConnection> jmsConnections = new HashMap<NodeConnectionSpec, JMSConnection>();
   private String fullSessionName;


   public AgentWrapperFactory(String agentId, String accessToken)
   {
      // For example, an agentId of "" is stored as null, so outgoing messages then carry a null
      // AgentID.
      this.agentId = ("".equals(agentId) ? null : agentId);
      this.accessToken = ("".equals(accessToken) ? null : accessToken);
   } // constructor

   public void closeConnection(NodeConnectionSpec connectionSpec) {
      JMSConnection jmsConnection = null;
      synchronized (jmsConnections) {
         jmsConnection = jmsConnections.get(connectionSpec);
         if(jmsConnection != null) {
            // Removed under the lock but closed outside it, so a slow close does not block other
            // threads from getting or creating connections.
            jmsConnections.remove(connectionSpec);
         }
      }
      if(jmsConnection != null) {
         // Closing affects every wrapper created for this spec, since they all share this
         // connection.
         jmsConnection.close();
      }
   }
   
   public AgentQueueWrapper createQueueWrapper(NodeConnectionSpec connectionSpec,
         String queueName, int request_flags) throws NamingException, JMSException
   {
      return createQueueWrapper(connectionSpec, queueName, request_flags, null);
   } // createQueueWrapper

   public AgentQueueWrapper createQueueWrapper(NodeConnectionSpec connectionSpec,
         String queueName, int request_flags, AgentQueueWrapper defaultReplyQueue)
         throws NamingException, JMSException
   {
      // A new context is made for each call and closed in finally, whether the lookup succeeds or
      // fails.
      InitialContext ctx = JndiLookup.createInitialContext(connectionSpec, false);
      try {
         JMSConnection jmsConnection = getJMSConnection(ctx, connectionSpec);
         
         // Throws ClassCastException if the name is bound to something other than a Queue.
         Queue queue = (Queue) ctx.lookup(queueName);
         AgentQueueWrapper q = new AgentQueueWrapper(this, jmsConnection, queue, defaultReplyQueue);
         return q;
      } finally {
         ctx.close();
      }
   } // createQueueWrapper


   public AgentTopicWrapper createTopicWrapper(NodeConnectionSpec connectionSpec,
         String topicName, int request_flags) throws NamingException, JMSException
   {
      InitialContext ctx = JndiLookup.createInitialContext(connectionSpec, false);
      try {
         JMSConnection jmsConnection = getJMSConnection(ctx, connectionSpec);
         Topic topic = (Topic) ctx.lookup(topicName);
         AgentTopicWrapper t = new AgentTopicWrapper(this, jmsConnection, topic);
         return t;
      } finally {
         ctx.close();
      }
   } // createTopicWrapper


   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      sb.append("AgentWrapperFactory");
      return sb.toString();
   } // toString

   /**
    * The check and the create happen under one lock, so concurrent callers with an equal spec get
    * the same connection, built from the first caller's context.
    */
   private JMSConnection getJMSConnection(InitialContext ctx, NodeConnectionSpec connectionSpec) throws JMSException, NamingException {
      synchronized (jmsConnections) {
         JMSConnection jmsConnection = jmsConnections.get(connectionSpec);
         if(jmsConnection == null) {
            jmsConnection = new JMSConnection(ctx, connectionSpec);
            jmsConnections.put(connectionSpec, jmsConnection);
         }
         return jmsConnection;
      }
   }
   
   protected String getAccessToken()
   {
      return accessToken;
   } // getAccessToken


   protected String getAgentId()
   {
      return agentId;
   } // getAgentId


   public void setFullSessionName(String nativeName)
   {
      this.fullSessionName = ("".equals(nativeName) ? null : nativeName);
   } // setFullSessionName


   protected String getFullSessionName()
   {
      return fullSessionName;
   } // getFullSessionName


   // agents only accept messages addressed to their own id or to all agents
   protected boolean isRequestForMe(Message message_to_check, IMDBRequest request_to_check)
   {
      // The address check applies only when the factory object is itself an IAgent; otherwise
      // every message is accepted.
      if (this instanceof IAgent) {
         try {
            // A missing AgentID property reads as null, which matches neither branch below, so the
            // message is rejected.
            String target_id = message_to_check.getStringProperty("AgentID");
            // When agentId is null, only messages addressed to "#all#" match. Messages addressed
            // to "#all#" are accepted by every agent.
            if ((agentId != null && agentId.equals(target_id)) || "#all#".equals(target_id)) {
               return true;
            }
         } catch (JMSException e) {}
         return false;
      } else {
         return true;
      }
   } // isRequestForMe


   /**
    * Runs for each message made by the wrappers' overridden factory methods and reads the current
    * values, so setFullSessionName affects only messages created after it.
    */
   protected void setQueueMessageProperties(Message msg) throws JMSException
   {
      msg.setStringProperty("CLIENT_ID", getAccessToken());
      msg.setStringProperty("AgentID", getAgentId());
      msg.setStringProperty("SESSION_ID", getFullSessionName());
   } // setQueueMessageProperties
   
} // class AgentWrapperFactory
