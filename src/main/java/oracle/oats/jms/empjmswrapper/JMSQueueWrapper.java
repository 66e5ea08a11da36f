package oracle.oats.jms.empjmswrapper;

import java.util.Enumeration;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class JMSQueueWrapper extends JMSWrapper {

  private static final Logger logger = Logger.getLogger(JMSQueueWrapper.class) ;
  
  /** The m_receiver. */
  protected QueueReceiver m_receiver;

  /** The m_sender. */
  protected QueueSender m_sender;

  /** The m_queue. */
  protected Queue  m_queue;

  /** The m_session. */
  protected QueueSession m_session;

  public  JMSQueueWrapper(JMSConnection connection, Queue queue) throws NamingException, JMSException {
	  super(connection, false);
    m_queue = queue;
    startSession();
  }

  /**
   * Instantiates a new JMS Queue wrapper.
   * 
   * @param connection the JMSConnection to use.
   * @param queueName the JNDI name of the queue
   * 
   * @throws NamingException if the name can't be resolved
   * @throws JMSException - if creating the Q, sender or receiver fails
   */
  public JMSQueueWrapper(JMSConnection connection, String queueName) throws NamingException, JMSException {
	  this(connection, queueName, false);
  }

  public JMSQueueWrapper(JMSConnection connection, String queueName, boolean transaction) throws NamingException, JMSException {
	  super(connection, transaction);
	  try {
		  m_queue = (Queue) connection.getContext().lookup(queueName);
	  } catch (ClassCastException ce) {
	      s_logger.error("JNDI name is not bound to a JMS Queue: " + queueName, ce);
	      throw ce;
	  }
	  startSession();
  }

  /**
   * Closes down wrapper and sets related JMS objects to null
   */
  public synchronized void close() {
    m_queue = null;
    if (m_session != null) {
      try {
        m_session.close();
      } catch (JMSException ignore) {}
    }
    m_session = null;
    m_sender = null;
    m_receiver = null;
  }

  /**
   * Creates the sender/receivers for the Queue.
   * @param createSender - if true creates a sender for the Queue. 
   * If false, no sender is created.
   * @param listener - the listener to associate with receivers for the Queue.
   * If this parameter is null, no receiver is created.
   * @param messageFilter - an expression to filter the receiving messages 
   * @throws JMSException - if creating the Q, sender or receiver fails
   * @see JMSWrapper#createSenderReceiver(boolean, MessageListener, String)
   */
  public synchronized void createSenderReceiver(boolean createSender, MessageListener listener, String messageFilter) throws JMSException {
	  checkInited();  
    m_createSender = createSender;
    m_listener = listener;
    m_listenerFilter = messageFilter;
    setupSender();
    setupReceiver();
  }

  /**
   * Creates a sender for the Queue.
   * @throws JMSException - if creating the Q, sender or receiver fails
   * @see JMSWrapper#createSender()
   */
  public synchronized void createSender() throws JMSException {
	  checkInited();
    m_createSender = true;
    setupSender();
  }

  /**
   * Creates the receiver.
   * @param listener - the listener to associate with receivers for the Queue.
   * If this parameter is null, no receiver is created.
   * @param messageFilter - an expression to filter the receiving messages
   * @throws JMSException - if creating the Q, sender or receiver fails
   * @see JMSWrapper#createReceiver(MessageListener, String)
   */
  public synchronized void createReceiver(MessageListener listener, String messageFilter) throws JMSException {
	  checkInited();
    m_listener = listener;
    m_listenerFilter = messageFilter;
    setupReceiver();
  }
  
  public void finalize() {
  	close();
  }

	public Destination getWrappedDestination() {
	  return m_queue;
	}
	
	/* (non-Javadoc)
	 * @see JMSWrapper#sendJMSMessage(javax.jms.Message, javax.jms.Destination)
	 */
	public synchronized String sendJMSMessage(Message msg, Destination reply) throws JMSException {
	  checkInited();
	  if (m_sender==null){
	      throw new JMSException("Sender not created yet");
	  }
	  super.sendJMSMessage(msg, reply);
	  if (logger.isDebugEnabled()) {
	      StringBuilder sb = new StringBuilder(256);
	      sb.append("\n\tTO:\t").append(m_sender.getDestination()).append("\n");
	      for(Enumeration<String> enumer = msg.getPropertyNames(); enumer.hasMoreElements(); ) {
	          String propertyName = enumer.nextElement();
	          String propertyValue = "CLIENT_ID".equals(propertyName) ? "****" : msg.getStringProperty(propertyName);
	          sb.append("\t").append(propertyName).append(":\t").append(propertyValue).append("\n");
	      }
	      sb.append("\tBODY:\n").append(msg);
	      logger.debug(sb.toString());
	  }  
	  try {
		  m_sender.send(msg);
	  } catch (javax.jms.IllegalStateException ise) {
		  //the sender must have been invalidated
		  setupSender();
		  m_sender.send(msg);
	  }
	  return msg.getJMSMessageID();
	}

	public String toString(){
		return "<JMSQueueWrapper: " + getName() + ">";
	}


	private void setupReceiver() throws JMSException {
		if (m_listener!=null) {
			if (m_listenerFilter!=null) {
				m_receiver = m_session.createReceiver(m_queue, m_listenerFilter);
			} else {
				m_receiver = m_session.createReceiver(m_queue);
			}
			m_receiver.setMessageListener(m_listener);
			if (logger.isDebugEnabled()) {
			    logger.debug(
			    		"\nCreated queue consumer" + 
			            "\n\tQueue:\t" + m_receiver.getQueue() +
			            "\n\tSelector:\t" + m_receiver.getMessageSelector() +
			            "\n\tListener:\t" + m_listener.getClass().getName());
			}
		}
	}

	private void setupSender() throws JMSException {		
		if (m_createSender) {
			m_sender = m_session.createSender(m_queue);
		}
	}
	
    protected void checkInited() throws JMSException {
    	if (null == m_session) {
    		throw new JMSException("Session is null, not initialized properly");
    	}    
    }
    
	protected synchronized ObjectMessage createObjectMessage() throws JMSException {
		checkInited();
		try {
			return m_session.createObjectMessage();
		} catch (javax.jms.IllegalStateException ise ) {
			try {m_session.close(); } catch (JMSException ignore) {};
			startSession();
			setupSender();
			setupReceiver();
			return m_session.createObjectMessage();
		}
	}
	
	protected synchronized BytesMessage createBytesMessage() throws JMSException {
		checkInited();
		try {
			return m_session.createBytesMessage();
		} catch (javax.jms.IllegalStateException ise ) {
			try {m_session.close(); } catch (JMSException ignore) {};
			startSession();
			setupSender();
			setupReceiver();
			return m_session.createBytesMessage();
		}
	}
	
	protected String getName(){
		if (m_session == null){
			return "Null Wrapper";
		}
		try {
			return  m_queue.getQueueName();
		} catch(JMSException j){
            s_logger.error("Error retrieving JMS Queue name", j);
			return j.getMessage();
		}
	}

  protected synchronized void startSession() throws JMSException {

    if (s_logger.isDebugEnabled()) {
      StringBuilder sb = new StringBuilder(512);
      sb.append("\n");
      for(StackTraceElement stackElement : Thread.currentThread().getStackTrace()) {
        sb.append(stackElement.toString()).append("\n");
      }
      s_logger.debug("Initializing queue wrapper for queue=" + m_queue +
        (m_connection.hasReplyQueue() ? ", clientID=****" : "") );
            
    }

    m_session = m_connection.getQueueConnection().createQueueSession(m_transaction, QueueSession.AUTO_ACKNOWLEDGE);
  }

  public synchronized QueueSender getSender() {
    return m_sender;
  }

  public synchronized QueueReceiver getReceiver() {
    return this.m_receiver;
  }

}
