package oracle.oats.jms.empjmswrapper;

import java.util.UUID;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnection;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.core.OatsConfigurationManager;
import oracle.oats.server.jndi.JndiLookup;
import oracle.oats.utilities.ReferencableObject;

import org.apache.log4j.Logger;

import weblogic.jms.extensions.ConsumerClosedException;

/**
 * 
 * JMSConnection - Encapsulates access to the JMS server.
 * 
 * QueueConnections should not be created directly, they should be acccessed through this class.
 * 
 * In addition, each JMSConnection can be associated with a private response queue.
 * 
 */


public class JMSConnection extends ReferencableObject implements ExceptionListener{

  /** The s_logger. */
  protected static final Logger s_logger = Logger.getLogger(JMSWrapper.class);

  /** The default JNDI name of the reply queue. */
  public static final String DEFAULT_REPLY_QUEUE_NAME = "oracle/oats/queue/DefaultReplyQueue";
  /** The default value for requiring a reply queue endpoint. */
  public static final boolean DEFAULT_NEED_REPLY_QUEUE = false;

  /** The m_connection. */
  private volatile QueueConnection m_connection;
  /** The JNDI name of the reply queue. */
  private final String m_replyQueueName;
  /** The reply queue. */
  private final Queue m_replyQueue;
  /** The m_accessToken. */
  private final String m_accessToken;
  /** The JNDI Context */
  private InitialContext m_context;
  /** The JNDI lookup string */
  private final String m_connectionFactory;
  /** The m_closingException. */
  private JMSException m_closingException = null;
  /** The connection spec */
  private final NodeConnectionSpec m_connectionSpec;
  /**  does this connection have a reply queue */
  private final boolean m_hasReplyQueue;

   // create a JMS Connection Object  - without a reply Queue that communicates with the "current context" this is the default.
  public JMSConnection() throws NamingException, JMSException {
    this(JndiLookup.createInitialContext());
  }
  
  /** 
   * Creates a new JMSConnection Object - without a reply Queue that communicates with the
   * specified context.
   * @param context the initial context to use
   * @throws JMSException
   * @throws NamingException 
   */
  public JMSConnection(InitialContext context) throws NamingException, JMSException {  
    this(context, OatsConfigurationManager.getInstance().getClusterConnectionSpec(), DEFAULT_NEED_REPLY_QUEUE);
  }

  /** Creates a new JMSConnection with or without the default Queue.
   * @param context the initial context to use
   * @param needReplyQueue true if the endpoint creates a reply queue
   * @throws JMSException
   * @throws NamingException 
   */
  public JMSConnection(InitialContext context, boolean needReplyQueue) throws NamingException, JMSException {
	    this(context, OatsConfigurationManager.getInstance().getClusterConnectionSpec(), needReplyQueue);
  }
  
  /** 
   * Creates a new JMSConnection Object - without a reply Queue, and with the default connection factory.
   * @param context the initial context to use
   * @param connectionSpec the connectionspec to create from
   * @throws JMSException
   * @throws NamingException 
   */

  public JMSConnection(InitialContext context,
		                   NodeConnectionSpec connectionSpec) throws NamingException, JMSException {
	  this(context, connectionSpec, "oracle/oats/jms/ConnectionFactory", DEFAULT_NEED_REPLY_QUEUE);
  }
  
  /** 
   * Creates a new JMSConnection Object, with or without a reply Queue, and with the default connection factory.
   * @param context the initial context to use
   * @param connectionSpec the connectionSpec to create from
   * @param needReplyQueue true if the endpoint needs a reply queue
   * @throws JMSException
   * @throws NamingException 
   */

  public JMSConnection(InitialContext context, NodeConnectionSpec connectionSpec, boolean needReplyQueue) throws NamingException, JMSException {
    this(context, connectionSpec, "oracle/oats/jms/ConnectionFactory", needReplyQueue);
  }
  
  /** 
   * Creates a new JMSConnection Object  with the specified connection factory, with or without a reply queue.
   * @param context the initial context to use
   * @param connectionSpec the connectionSpec to create from
   * @param connectionFactory the JNDI name of the connection factory to use
   * @param needReplyQueue true if the endpoint needs a reply queue
   * @throws JMSException
   * @throws NamingException 
   */

  protected JMSConnection(InitialContext context,
		                  NodeConnectionSpec connectionSpec,
		                  String connectionFactory,
		                  boolean needReplyQueue) throws NamingException, JMSException {

    m_context = context;
    m_connectionFactory = connectionFactory;
	m_connectionSpec = connectionSpec;
	m_hasReplyQueue = needReplyQueue;
    // note this throws - and it should if it does not work
    QueueConnectionFactory factory = (QueueConnectionFactory) m_context.lookup(m_connectionFactory);
    m_connection = factory.createQueueConnection(m_connectionSpec.getUsername(), m_connectionSpec.getPassword());
    boolean initialized = false;
    try {
    m_connection.setExceptionListener(this);
    m_connection.start();
    
    m_accessToken = UUID.randomUUID().toString();
    
    if (m_hasReplyQueue) {
    	m_replyQueueName = DEFAULT_REPLY_QUEUE_NAME;
        m_replyQueue = (Queue) m_context.lookup(m_replyQueueName);
    } else {
    	m_replyQueueName = null;
    	m_replyQueue = null;
    }
    initialized = true;
    } finally {
      if (!initialized) {
        close();
      }
    }
  }
  

  public synchronized void close() {
    QueueConnection closingConnection = m_connection;
    m_connection = null;
    if ( closingConnection != null) {
      try {
        closingConnection.setExceptionListener(null);
      } catch (JMSException ignore) {}
      try {
        closingConnection.close();
       } catch (JMSException ignore) {}
    }
  }
 
  public synchronized String getAccessToken() throws JMSException {
    checkInited();
    return m_accessToken;
  }
  
  public NodeConnectionSpec getConnectionSpec() {
	  return m_connectionSpec;
  }
  
  public synchronized QueueConnection  getQueueConnection() throws JMSException {
	  checkInited();
    return m_connection;
  }
  
  public synchronized Queue  getReplyQueue() throws JMSException {
	  if (!m_hasReplyQueue) {
	    throw new IllegalStateException("This connection does not have a reply queue");
	  }
	  checkInited();
    return m_replyQueue;
  }
  
  public synchronized String  getReplyQueueName() throws JMSException {
	if (!m_hasReplyQueue) {
	  throw new IllegalStateException("This connection does not have a reply queue");
	}
	checkInited();
    return m_replyQueueName;
  }

  public synchronized TopicConnection  getTopicConnection() throws JMSException {
    checkInited();
    return (TopicConnection)m_connection;
  }
  
  public boolean hasReplyQueue() {
    return m_hasReplyQueue;
  }

  public synchronized boolean isClosed() {
    if (null == m_connection) {
      return true;
    }
    return false;
  }
  
  public synchronized void onException(JMSException e) {

    if (e instanceof  ConsumerClosedException) {
      // the consumer was closed, so close this connection as well
      s_logger.info("Destination " + this + " was closed");
      close();
    } else {
      s_logger.error("JMS Connection exception" + (isClosed() ? " on closed connection" : "") + ": host=" + getConnectionSpec()
          + " connectionType=" + m_connectionFactory + " private reply queue=" + m_replyQueueName, e);
    }
    
    if (!isClosed()) {
      if ( null == m_closingException ) {
        m_closingException = e;
      }
      close();
    }
  }
  

  public String toString() {
    StringBuilder buffer = new StringBuilder();
    buffer.append("<JMSConnection url=\"");
    buffer.append(getConnectionSpec());
    buffer.append("\"");
    
    synchronized(this) {
      if (isClosed()) {
        buffer.append(" closed=\"true");
        if (null != m_closingException) {
          buffer.append("\" closingException=\"");
          buffer.append(m_closingException.getMessage());
        }
        buffer.append("\"");
      }    
    }
    buffer.append(" connectionType=\"");
    buffer.append(m_connectionFactory);
    buffer.append("\" replyQueue=\"");
    buffer.append(m_replyQueueName);
    buffer.append("\"/>");
    return buffer.toString();
    
  }
  
  private void checkInited() throws JMSException {
    if (isClosed()) {
      if (null != m_closingException) {
        JMSException exc = new JMSException("Connection was closed: " + getConnectionSpec() + " connectionType=" + m_connectionFactory);
        exc.setLinkedException(m_closingException);
        throw exc;
      } else {
        throw new JMSException("Connection is not open on " + getConnectionSpec() +", connectionType=" + m_connectionFactory);
      }      
    }
  }
  
  protected void finalize() {
    close();
  }
  /**
   @return the JNDI context
   **/
  protected Context getContext() {
	  return m_context;
  }
  
}
