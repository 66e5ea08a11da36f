package oracle.oats.ejb;

import java.io.Serializable;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.oats.client.ISelfServiceClient;
import oracle.oats.client.PollResponseClient;
import oracle.oats.jms.empjmswrapper.JMSConnection;
import oracle.oats.server.jndi.JndiLookup;

import org.apache.log4j.Logger;

/**
 * The SelfServiceListener implements as the default receiver of ISelfServiceMessage.
 * To implement self service within a listener, extend this class and
 * override the ISelfServiceMessage.
 * 
 * The SelfServiceListener will do th following invocation. 
 *   1. Call invoke() of the ISelfServiceMessage to process the message
 *     2. Create a BaseMessage carrying the error if there is an exception during message processing
 *   3. Call getResponseMessage to get the response message
 *   4. If there is a correlationID and a task ID in the message then add the request message to
 *      the PollResponseClient for later polling retrieval
 *   5. Return the response message to the sender.
 * 
 * To implemet self service message you do the following
 *   1. Inner class the ISelfServiceMessage from the consumming listener you wish to implement
 *     2. In the invoke method call super.invoke(mesage) and then process the message.
 *   3. If processed successfully then call the setResponseMessage to create a BaseMessage 
 *      with the result
 *   4. If processing resulted in an errror call setThrowable or setErrorString to set the error
 *
 */

public class SelfServiceListener implements IMessageConsumer, MessageListener {
	private static final long serialVersionUID = 1L;

  private static final Logger s_logger = Logger.getLogger(SelfServiceListener.class);

  private String m_id = null;
	private JMSConnection m_jmsConnection;
  
  public Logger getLogger() {
    return s_logger;
  }
  
  
  public ISelfServiceClient getSelfServiceClient() {
    return null;
  }

  public InitialContext  getInitialContext() throws NamingException{
    return JndiLookup.createInitialContext();
	}
  
  public void destroySelfServiceListener() {
  }

  public void initSelfServiceListener(JMSConnection connection, String id) {
    try {
      m_id = id;
      m_jmsConnection = connection;
      if (null == m_jmsConnection)  {
        m_jmsConnection = new JMSConnection();
      }
      
    } catch (NamingException ne) {
      s_logger.error("Can not create jndi context in DataSourceMDB");
    } catch (JMSException je) {
      s_logger.error("Can not create jmsconnection for replying in DataSourceMDB");
    }
  }
  
  public void onMessage(Message message) {
    try {
      //ack the message right away so it disappears
      message.acknowledge();
    } catch (JMSException e1) {
      //Do nothing - just fall through
    }  
    
    if (message instanceof ObjectMessage) {
      try {
        Object objInMsg = ((ObjectMessage) message).getObject();
        if (objInMsg instanceof ISelfServiceMessage) {
          ISelfServiceMessage request = (ISelfServiceMessage) objInMsg;
          String receiverID = message.getStringProperty("RECEIVER_ID");
          String senderID = message.getStringProperty("SENDER_ID");
          String clientID = message.getStringProperty("CLIENT_ID");
          
          if (getLogger().isDebugEnabled()) {
            getLogger().debug(
              "\nReceiving ISelfServiceMessage request:\n\tClass: " + getClass().getName() +
              "\n\tSender ID: " + (senderID == null ? "<none>" : senderID) +
              "\n\tReceiver ID: " + (receiverID == null ? "<none>" : receiverID) + 
              "\n\tClient ID: " + (clientID == null ? "<none>" : clientID) +  
              "\n" + request  
            ); 
          }
          
          //Invoke the message and either catch any exception
          //or retrieve the result message
          ISelfServiceMessage response = null;
          try {
          //Invoke (which will produce response 
          request.invoke(this,  message);
          }catch (Exception e){
            response = request.getResponseMessage();
            if (null == response) {
              //Create an error message if it did not exist.. 
              response = new BaseMessage(request.getTaskID());
              response.setThrowable(e);
              response.setErrorString(e.getMessage());
            }
          }
          
          if (null == response) {
            response = request.getResponseMessage();
          }
          
          //Do we have a correlation ID ? 
          if ((message.getJMSCorrelationID() != null) &&
              (request.getTaskID() != null))  {
            //Add it to the ans map..
            PollResponseClient.getSingleton().addResponse(request.getTaskID(), request);            
          }
          //Send the reply back
          sendReply(message, response);
                    
        } else {
          getLogger().error("Unknown request at " + getClass().getName());
          getLogger().error(objInMsg);
        }
      } catch (JMSException je) {
        getLogger().error("Unknown request at " + getClass().getName());
        getLogger().error(je);
      }
    } else { // do not support now
      getLogger().error("Unknown request at " + getClass().getName());
      getLogger().error(message);
    }
  }
  
  /**
   * send the response back to the reply destination of the original message
   * 
   * @param originalMessage - The message that was processed
   * @param response - The response 
   */
  public void sendReply(Message originalMessage, Serializable response) {
    try {
      if (response != null && originalMessage != null) {        
        Destination destination = originalMessage.getJMSReplyTo();
        String senderID = originalMessage.getStringProperty("SENDER_ID");
        String clientID = originalMessage.getStringProperty("CLIENT_ID");
        
        if (getLogger().isDebugEnabled()) {
          getLogger().debug("\nSending response: " +
            "\n\tFrom: " + getClass().getName() +
            "\n\tSenderID: " + (m_id == null ? "<none>" : m_id) +
            "\n\tReceiver ID: " + (senderID ==null ? "<none>" : senderID) + 
            "\n\tClient ID: " + (clientID ==null ? "<none>" : clientID) + 
            "\n\tBody:\n" + 
            response);
        }

        if (destination instanceof Queue) {
          Queue queue = (Queue) destination;
          QueueConnection qc = getQueueConnection();
          QueueSession qs = qc.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
          try {
            QueueSender qsend = qs.createSender(queue);
            try {
              ObjectMessage reply_msg = qs.createObjectMessage();
              reply_msg.setObject(response);
              reply_msg.setJMSCorrelationID(originalMessage.getJMSMessageID());             
              if (senderID != null) {  
                reply_msg.setStringProperty("RECEIVER_ID", senderID);
              }
              if (m_id != null) {  
                reply_msg.setStringProperty("SENDER_ID", m_id);
              }
              if (clientID != null) {  
                reply_msg.setStringProperty("CLIENT_ID", clientID);
              }
              
              qc.start();
              qsend.send(reply_msg);
            } finally {
              qsend.close();
            }
          } finally {
            qs.close();
          }
        } else if (destination instanceof Topic) { // topic
          Topic topic = (Topic) destination;
          TopicConnection tc = getTopicConnection();
          TopicSession ts = tc.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
          try {
            TopicPublisher tp = ts.createPublisher(topic);
            try {
              ObjectMessage reply_msg = ts.createObjectMessage();
              reply_msg.setObject(response);
              reply_msg.setJMSCorrelationID(originalMessage.getJMSMessageID());
              if (senderID != null) {  
                reply_msg.setStringProperty("RECEIVER_ID", senderID);
              }
              if (m_id != null) {  
                reply_msg.setStringProperty("SENDER_ID", m_id);
              }
              if (clientID != null) {  
                reply_msg.setStringProperty("CLIENT_ID", clientID);
              }
              
              tc.start();
              tp.publish(reply_msg);
            } finally {
              tp.close();
            }
          } finally {
            ts.close();
          }
        } else {
          getLogger().error("No reply destination found, cannot send reponse back from " + getClass().getName());
        }
      }
    } catch (Throwable th) {
      getLogger().error("Unable to send reponse back from " + getClass().getName(), th);
    }
  }
  
  
  /**
	 * create a queue connection.
	 * 
	 * @return a queue connection
	 */
  public QueueConnection getQueueConnection() throws NamingException, JMSException {
    return jmsConnection().getQueueConnection();
  }
  
  /**
	 * create a topic connection.
	 * 
	 * @return a topic connection
	 */
  public TopicConnection getTopicConnection() throws NamingException, JMSException {
    return jmsConnection().getTopicConnection();
  }

  private synchronized JMSConnection jmsConnection() throws NamingException, JMSException {
    if (null == m_jmsConnection) {
      m_jmsConnection = new JMSConnection();
    }
    return m_jmsConnection;
  }
  
  /**
	 * get current JMSConnection
	 * 
	 * @return JMSConnection object
	 */
  
  public JMSConnection getJMSConnection() {
    return m_jmsConnection;  
  }
}
