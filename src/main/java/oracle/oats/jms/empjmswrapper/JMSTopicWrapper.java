/*
 * Wraps one JMS topic in a topic session on the shared connection, with an optional publisher and
 * subscriber. A constructor resolves the topic, either by a JNDI lookup in the connection's
 * context or as given, and then opens the session. The create* methods store the sender flag,
 * listener and selector in inherited fields and build the publisher and subscriber from them. If
 * making a message throws IllegalStateException, the session is reopened and both are rebuilt from
 * those same stored settings. Sending runs the base class step, which adds CLIENT_ID and reply-to,
 * before publishing, and close clears all state.
 */
package oracle.oats.jms.empjmswrapper;

import java.util.Enumeration;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class JMSTopicWrapper 
	extends JMSWrapper
{
	private Topic			 		m_topic;
	/**
	 * Null before construction finishes and after close; checkInited rejects calls while it is
	 * null.
	 */
	private TopicSession			m_session;
	/**
	 * Set only when a listener was supplied.
	 */
	private TopicSubscriber			m_receiver;
	/**
	 * Set only when m_createSender is true.
	 */
	private TopicPublisher			m_sender;
	
	
	/**
	 * Used for debug traces of sends and subscriptions; the inherited s_logger handles
	 * initialization and error messages.
	 */
	private final static Logger logger = 
		Logger.getLogger(JMSTopicWrapper.class);	
	
	
	
	public JMSTopicWrapper(JMSConnection connection, String destTopicName) 
	throws NamingException, JMSException
	{
		// Delegates with a non-transacted session.
		this(connection, destTopicName, /*bTransacted=*/false);
	}
	
	
	
	public JMSTopicWrapper(JMSConnection connection, String destTopicName, boolean bTransacted)
	throws NamingException, JMSException
	{
		// Throws NamingException for a null connection before any lookup is attempted.
		super(connection, bTransacted);
		s_logger.debug("Initializing topic wrapper for topic=" + destTopicName);
		
		try
		{
			// The lookup throws NamingException for an unbound name; a name bound to something
			// other than a Topic fails the cast instead.
			m_topic = (Topic)connection.getContext().lookup(destTopicName);
		}
		catch (ClassCastException ce)
		{
			s_logger.error("JNDI name is not bound to a JMS Topic: " + destTopicName, ce);
			throw ce;
		}

		// Opened last so that it uses the transacted flag stored by the base constructor.
		startSession();
	}
	
	
	
	public JMSTopicWrapper(JMSConnection connection, Topic destTopic)
	throws NamingException, JMSException
	{
		super(connection, /*bTransacted=*/false);
		s_logger.debug("Initializing topic wrapper for topic=" + destTopic);
		m_topic = destTopic;
		
		startSession();
	}
	
	
	
	/**
	 * Closing a JMS session also closes its producers and consumers, so the publisher and
	 * subscriber are only dereferenced here. Calling it again is harmless because of the null
	 * check.
	 */
	public synchronized void close()
	{
		m_topic = null;

		if(m_session != null)
		{
			try
			{
				// Errors are swallowed so the fields below are always cleared.
				m_session.close();				
			}
			catch (JMSException e){}
		}
		
		m_session = null;
		m_sender = null;
		m_receiver = null;		
	}	
	
	
	
	public synchronized void createSenderReceiver(boolean bCreateSender, 
		MessageListener listener, String sMessageSelector) 
	throws JMSException
	{
		checkInited();
		// Settings are stored before setup so that message-creation recovery can rebuild the same
		// publisher and subscriber.
		m_createSender = bCreateSender;
		m_listener = listener;
		m_listenerFilter = sMessageSelector;

		// The publisher is built first; if building the subscriber throws, the new publisher stays
		// in place.
		setupSender();
		setupReceiver();
	}
	
	
	
	public synchronized void createSender()
	throws JMSException
	{
		checkInited();
		m_createSender = true;

		setupSender();
	}
	
	
	
	public synchronized void createReceiver(MessageListener listener, 
		String sMessageSelector) 
	throws JMSException
	{
		checkInited();
		m_listener = listener;
		m_listenerFilter = sMessageSelector;

		// With a null listener nothing is created and the selector is only stored.
		setupReceiver();
	}
	
	
	
	public synchronized Destination getWrappedDestination()
	{
		return m_topic;
	}
	
	
	public synchronized String sendJMSMessage(Message msg, Destination destReply)
	throws JMSException
	{
		checkInited();
		
		if(m_sender == null)
			throw new JMSException("Sender not created yet");
		
		// Must run before the debug dump so that the logged properties include the CLIENT_ID it
		// may add; its null return value is ignored.
		super.sendJMSMessage(msg, destReply);
		
		if(logger.isDebugEnabled())
		{
			StringBuilder sb = new StringBuilder(256);
			sb.append("\n\tTO:\t").append(m_sender.getDestination()).append("\n");
			Enumeration<String> enumer = msg.getPropertyNames();
			while(enumer.hasMoreElements())
			{
				String propertyName = enumer.nextElement();
				// JMS converts non-string property values to their string form here.
				String propertyValue = msg.getStringProperty(propertyName);
				// CLIENT_ID carries the connection's access token
				if("CLIENT_ID".equals(propertyName))
					propertyValue = "****";
				sb.append("\t").append(propertyName).append(":\t").append(propertyValue).append("\n");
			}
			sb.append("\tBODY:\n").append(msg); // automatically invokes Message.toString()
			logger.debug(sb.toString());
		}

		// The provider assigns the message ID during publish, so it is read only afterwards.
		m_sender.publish(msg);
		
		return msg.getJMSMessageID();
	}
	
	
	
	public String toString()
	{
		return "<JMSTopicWrapper: " + getName() + ">";
	}
	
	
	 
	// ----------------------------------------------------
	// Private methods
	// ----------------------------------------------------

	private void setupReceiver()
	throws JMSException
	{
		// When no listener is set, any existing subscriber is left as it is.
		if(m_listener != null) 
		{
			// noLocal=false, so messages published over this same connection are delivered to the
			// listener as well.
			if(m_listenerFilter != null)
				m_receiver = m_session.createSubscriber(m_topic, m_listenerFilter, false);
			else
				m_receiver = m_session.createSubscriber(m_topic);		
			m_receiver.setMessageListener(m_listener); 
			if(logger.isDebugEnabled()) {
				logger.debug("\nCreated topic subscriber" +
						"\n\tTopic:\t" + m_receiver.getTopic() +
						"\n\tSelector:\t" + m_receiver.getMessageSelector() +
						"\n\tListener:\t" + m_listener.getClass().getName());
			}			
		}
	}
	
	
	
	private void setupSender() 
	throws JMSException
	{
	
		if(m_createSender)
			m_sender = m_session.createPublisher(m_topic); 		
	}
	
	
	
	protected void checkInited()
	throws JMSException
	{
		if(m_session == null) {
			throw new JMSException("Session is null, not proper initialized");
		}
	}
	
	
	
	/**
	 * Retries once: the old session is closed with errors ignored, a new one is opened, the
	 * publisher and subscriber are rebuilt, and a second failure propagates to the caller.
	 */
	protected synchronized ObjectMessage createObjectMessage()
	throws JMSException
	{
		checkInited();

		try
		{
			return m_session.createObjectMessage();
		
		} 
		catch (javax.jms.IllegalStateException e)
		{
			try
			{
				m_session.close();
			}
			catch(JMSException e1) {}
			
			startSession();

			setupSender();
			setupReceiver();

			return m_session.createObjectMessage();
		}
	}
	
	
	
	/**
	 * Uses the same single-retry session recovery as createObjectMessage.
	 */
	protected synchronized BytesMessage createBytesMessage()
	throws JMSException
	{
		checkInited();

		try
		{
			return m_session.createBytesMessage();
		
		}
		catch (javax.jms.IllegalStateException e)
		{
			try
			{
				m_session.close();
			}
			catch(JMSException e1) {}
			
			startSession();

			setupSender();
			setupReceiver();

			return m_session.createBytesMessage();
		}
	}
	
	
	
	protected synchronized void finalize()
	{
		close();
	}
	
	
	
	protected synchronized String getName()
	{
		// After close this returns the placeholder text instead of reading the topic.
		if(m_session == null)
			return "Null Wrapper";
		
		try
		{
			return m_topic.getTopicName();
		}
		catch (JMSException e)
		{	
			s_logger.error("Error retrieving JMS Topic name", e);
			
			// Returns the exception text in place of the name.
			return e.getMessage();
		}	
		
	}



	protected synchronized void
	startSession()
	throws JMSException
	{
		// The transacted flag comes from the constructor; under JMS, a transacted session ignores
		// the acknowledge mode.
		m_session = m_connection.getTopicConnection().createTopicSession(
				m_transaction, TopicSession.AUTO_ACKNOWLEDGE);
	}
	
	
	
	/**
	 * Null unless a listener was supplied.
	 */
	public synchronized TopicSubscriber getSubscriber()
	{
		return m_receiver;	
	}
	
	
	
	/**
	 * Null unless a sender was requested.
	 */
	public synchronized TopicPublisher getPublisher()
	{
		return m_sender;	
	}
	
}
