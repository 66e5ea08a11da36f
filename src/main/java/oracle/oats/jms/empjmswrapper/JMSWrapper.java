package oracle.oats.jms.empjmswrapper;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Topic;
import javax.naming.NamingException;

import oracle.oats.utilities.ReferencableObject;

import org.apache.log4j.Logger;

/**
 * JMSWrapper - Convenience wrapper object to keep all of the necessary
 *   session, sender, receiver and connection objects in one place.
 */
public abstract class JMSWrapper extends ReferencableObject
{
	/**
	 * Matched case-insensitively by createWrapper, so "Topic" and "TOPIC" also work.
	 */
	public static final String	QUEUE_WRAPPER_TYPE = "queue";
	public static final String	TOPIC_WRAPPER_TYPE = "topic";
	
	protected static Logger	s_logger = Logger.getLogger(JMSWrapper.class.getName());


	protected JMSConnection		m_connection;
	protected boolean			m_transaction;
	protected boolean			m_createSender;
	protected MessageListener 	m_listener;
	protected String			m_listenerFilter;
	


	/**
	 * Creates a destination wrapper based on the type of destination
	 *  object given.
	 * @param cxn			The JMS connection to associate the wrapper with
	 * @param destination	The JMS destination object
	 * @return The constructed wrapper
	 * @throws NamingException
	 * @throws JMSException
	 */
	public static JMSWrapper createWrapper(JMSConnection cxn, 
		Destination destination) 
	throws NamingException, JMSException
	{
		JMSWrapper 	wrapper = null;

		// Queue is tested first; a destination implementing both interfaces gets a queue wrapper.
		// Wrappers built this way are never transacted.
		if(destination instanceof Queue)
			wrapper = new JMSQueueWrapper(cxn, (Queue)destination);
		else if(destination instanceof Topic)
			wrapper = new JMSTopicWrapper(cxn, (Topic)destination);
		else
			throw new JMSException("unknown connection type");
		
		return wrapper;
	}



	/**
	 * Creates a wrapper of the given type 
	 * @param wrapperType Either queue or topic
	 * @param cxn The connection to associate the wrapper with
	 * @param destination The name of the destination to create the 
	 * 	wrapper around, as it can be found in the JNDI directory
	 * @return The constructed wrapper
	 * @throws JMSException
	 * @throws NamingException
	 */
	public static JMSWrapper createWrapper(String wrapperType, 
		JMSConnection cxn, String destination) 
	throws JMSException, NamingException
	{
		return JMSWrapper.createWrapper(wrapperType, cxn, destination, false);
	}
		


	/**
	 * Creates a wrapper of the given type 
	 * @param wrapperType Either queue or topic
	 * @param cxn The connection to associate the wrapper with
	 * @param destination The name of the destination to create the 
	 * 	wrapper around, as it can be found in the JNDI directory
	 * @param bTransacted	If <code>true</code> the session is transacted
	 * @return The constructed wrapper
	 * @throws JMSException
	 * @throws NamingException
	 */
	public static JMSWrapper createWrapper(String wrapperType, 
		JMSConnection cxn, String destination, boolean bTransacted) 
	throws JMSException, NamingException
	{
		JMSWrapper wrapper = null;

		if(QUEUE_WRAPPER_TYPE.equalsIgnoreCase(wrapperType)) 
		{
			wrapper = new JMSQueueWrapper(cxn, destination, bTransacted);
		} 
		else  if(TOPIC_WRAPPER_TYPE.equalsIgnoreCase(wrapperType))
		{
			wrapper = new JMSTopicWrapper(cxn, destination, bTransacted);
		} 
		else 
		{
			// Unrecognised type strings, null included, are rejected here rather than defaulted.
			throw new JMSException("invalid destination type " 
				+ "(must be \"queue\" or \"topic\": " + wrapperType);
		}
		
		return wrapper;		
	}



	/**
	 * Base constructor, just takes as parameters the JMS connection
	 *  object to associate with the wrapper.
	 * @param connection Associated JMS connection
	 * @param bTransacted	If <code>true</code> session can rollback messages
	 * @throws NamingException
	 */
	protected JMSWrapper(JMSConnection connection, boolean bTransacted) 
	throws NamingException
	{
		m_transaction = bTransacted;
		m_connection = connection;

		// Fields are assigned before the check, but the throw aborts construction so no wrapper
		// with a null connection escapes.
		if(m_connection == null) {
			throw new NamingException("JMSConnection can not be null");
		}
	}

	
	
	/**
	 * Closes this wrapper.
	 */
	public abstract void close();



	/**
	 * Calls the createSenderReceiver method associated with the concrete
	 *  wrapper implementation.
	 * @param bCreateSender		True if a sender should be created for this wrapper
	 * @param listener			If non null, the wrapper will create the
	 * 							 appropriate subscriber/receiver connection,
	 * 							 setting the given object as the message listener
	 * @throws JMSException
	 */
	public void createSenderReceiver(boolean bCreateSender, 
		MessageListener listener) 
	throws JMSException
	{
		this.createSenderReceiver(bCreateSender, listener, null);
	}
	
	
	
	/**
	 * Calls the createSenderReceiver method associated with the concrete
	 *  wrapper implementation.
	 * @param bCreateSender		True if a sender should be created for this wrapper
	 * @param listener			If non null, the wrapper will create the
	 * 							 appropriate subscriber/receiver connection,
	 * 							 setting the given object as the message listener
	 * @param sMessageSelector	If non null and a listener is given, 
	 * 							 will be used to filter the messages.
	 * 							  See JMS specification for details.
	 * @throws JMSException
	 */
	public abstract void createSenderReceiver(boolean bCreateSender, 
		MessageListener listener, String sMessageSelector) 
	throws JMSException;



	/**
	 * Method: getConnection
	 * Return the connection associated with this wrapper object.
	 * @return The connection
	 */
	public JMSConnection getConnection()
	{
		return m_connection;
	};

	
	
	/**
	 * Method: getWrappedDestination
	 * A method to get the destination object for the wrapper
	 * allowing the other methods to have a unified destination wrapper
	 * @return The wrapped destination
	 */
	public abstract Destination getWrappedDestination(); 
	
	
	
	/**
	 * Method: sendJMSMessage
	 * Send the given JMS Message via the sender associated with this wrapper.
	 * 	Includes processing of the given message to insert a CLIENT_ID property
	 * 	from the wrapper's associated JMSConnection object.  
	 * @param msg The JMS message to send
	 * @param destReply The destination to write the final reply to
	 * @return String containing the id of the message; null in this base implementation.
	 */
	public String sendJMSMessage(Message msg, Destination destReply)
	throws JMSException
	{
		// An existing CLIENT_ID is left untouched, so a caller can supply its own; only a missing
		// one gets the connection's access token.
		String sClientID = msg.getStringProperty("CLIENT_ID");
		if(sClientID == null)
		{ 
			msg.setStringProperty("CLIENT_ID", 
				m_connection.getAccessToken());
		}

		// A null reply destination leaves any reply-to already on the message in place.
		if(destReply != null) {
			msg.setJMSReplyTo(destReply);
		}
		
		// Base step only prepares the message; subclasses call it first and then send, returning
		// the real ID.
		return null;
	}


	
	/**
	 * Method: sendJMSMessage
	 * Send the given JMS Message via the sender associated with this wrapper.
	 * @param msg				The JMS message to send
	 * @param destReply			The destination to write the final reply to
	 * @param iDeliveryMode		The delivery mode of the message (persistent or
	 * 							non-persistent - persistent is the default)
	 * @return String containing the id of the message.
	 */
	public String sendJMSMessage(Message msg, Destination destReply, 
		int iDeliveryMode)
	throws JMSException
	{
		// Set on the message before dispatch. Note that JMS providers set JMSDeliveryMode
		// themselves on send, so this may not govern delivery.
		msg.setJMSDeliveryMode(iDeliveryMode);
		return this.sendJMSMessage(msg, destReply);
	}



	/**
	 * Method: sendRequestObject
	 * Encapsulates the given object into a JMS Message and sends it via 
	 * 	the sender associated with this wrapper.  Equivalent to calling:
	 * 	sendJMSMessage(createJMSMessage(obj, null), null);
	 * @param obj	The object to be encapsulated as a JMS Message
	 * @return String containing the id of the message.
	 */
	public String sendRequestObject(Serializable obj)
	throws JMSException
	{
		return this.sendRequestObject(obj, null, null);
	}



	/**
	 * Method: sendRequestObject
	 * Encapsulates the given object into a JMS Message and sends it via 
	 * 	the sender associated with this wrapper.  Equivalent to calling:
	 * 	sendJMSMessage(createJMSMessage(obj, null), destReply);
	 * @param obj		The object to be encapsulated as a JMS Message
	 * @param destReply	The destination to write the final reply to
	 * @return The JMS id value of the message
	 */
	public String sendRequestObject(Serializable obj, Destination destReply)
	throws JMSException
	{
		return this.sendRequestObject(obj, null, destReply);
	}


	
	/**
	 * Method: sendRequestObject 
	 * Encapsulates the given object into a JMS Message and sends it via 
	 * 	the sender associated with this wrapper.  Equivalent to calling:
	 * 	sendJMSMessage(createJMSMessage(obj, null), null, iDeliveryMode);
	 * @param obj				The object to be encapsulated as a JMS Message
	 * @param iDeliveryMode		The delivery mode of the message (persistent or
	 * 							non-persistent - persistent is the default)
	 * @return The JMS id value of the message
	 */
	public String sendRequestObject(Serializable obj, int iDeliveryMode)
	throws JMSException
	{
		return this.sendRequestObject(obj, null, (Destination)null, iDeliveryMode);
	}



	/**
	 * Method: sendRequestObject
	 * Encapsulates the given object into a JMS Message and sends it via 
	 * 	the sender associated with this wrapper.  Equivalent to calling:
	 * 	sendJMSMessage(createJMSMessage(obj, pros), null);
	 * @param obj				The object to be encapsulated as a JMS Message
	 * @param pros				Message property values
	 * @return The JMS id value of the message
	 */
	public String sendRequestObject(Serializable obj, Properties pros)
	throws JMSException
	{
		return this.sendRequestObject(obj, pros, (Destination)null);
	}



	/**
	 * Method: sendRequestObject
	 * Encapsulates the given object into a JMS Message and sends it via 
	 * 	the sender associated with this wrapper.  Equivalent to calling:
	 * 	sendJMSMessage(createJMSMessage(obj, pros), destReply);
	 * @param obj				The object to be encapsulated as a JMS Message
	 * @param pros				Message property values
	 * @param destReply			The destination to write the final reply to
	 * @return The JMS id value of the message
	 */
	public String sendRequestObject(Serializable obj, Properties pros, Destination destReply)
	throws JMSException
	{
		ObjectMessage msg = createJMSMessage(obj, pros);
		return this.sendJMSMessage(msg, destReply);
	}



	/**
	 * Method: sendRequestObject
	 * Encapsulates the given object into a JMS Message and sends it via 
	 * 	the sender associated with this wrapper.  Equivalent to calling:
	 * 	sendJMSMessage(createJMSMessage(obj, pros), destReply, iDeliveryMode);
	 * @param obj				The object to be encapsulated as a JMS Message
	 * @param pros				Message property values
	 * @param destReply			The destination to write the final reply to
	 * @param iDeliveryMode		The delivery mode of the message (persistent or
	 * 							non-persistent - persistent is the default)
	 * @return The JMS id value of the message
	 */
	public String sendRequestObject(Serializable obj, Properties pros, 
		Destination destReply, int iDeliveryMode)
	throws JMSException
	{
		// Properties are applied by createJMSMessage before the delivery mode and before
		// CLIENT_ID, so a CLIENT_ID in pros takes precedence over the access token.
		ObjectMessage msg = createJMSMessage(obj, pros);
		msg.setJMSDeliveryMode(iDeliveryMode);
		
		return this.sendJMSMessage(msg, destReply);
	}



	/**
	 * Method: sendRequestObject
	 * Encapsulates the given object into a JMS Message and sends it via 
	 * 	the sender associated with this wrapper.  Equivalent to calling:
	 * 	sendJMSMessage(createJMSMessage(obj, pros), null, iDeliveryMode);
	 * @param obj				The object to be encapsulated as a JMS Message
	 * @param pros				Message property values
	 * @param iDeliveryMode		The delivery mode of the message (persistent or
	 * 							non-persistent - persistent is the default)
	 * @return The JMS id value of the message
	 */
	public String sendRequestObject(Serializable obj, Properties pros, int iDeliveryMode)
	throws JMSException
	{
		return this.sendRequestObject(obj, pros, (Destination)null, iDeliveryMode);
	}


	
	/**
	 * Method: checkInited
	 * Some initialization verification work for the wrapper
	 * @throws JMSException
	 */
	protected abstract void checkInited()
	throws JMSException;

	
	
	/**
	 * Method: createJMSMessage
	 * Creates a JMS object message containing the given object,
	 * 	setting the defined properties on the message
	 * @param obj The object
	 * @param pros The properties
	 * @return The constructed ObjectMessage object 	
	 * @throws JMSException
	 */
	public ObjectMessage createJMSMessage(Serializable obj, Properties pros)
	throws JMSException
	{
		ObjectMessage	msg = this.createObjectMessage();

		// setObject stores the object in the message in serialized form.
		msg.setObject(obj);
		
		// Properties go on after the body; a null pros adds none.
		this.setMessageProperties(msg, pros);
		
		return msg;
	}


	 
	/**
	 * Method: createJMSBytesMessage
	 * 	Creates and loads a JMS Bytes Message with the provided bytes, 
	 * 	setting the provided Properties.
	 * @param bytesArray	The byte[] data array to send 
	 * @param iStart		The index where in bytesArray we will start reading
	 * @param iLength		The number of bytes to write to the JMS message stream
	 * @param pros			Message property values
	 * @return BytesMessage
	 * @throws JMSException
	 */
	public BytesMessage createJMSBytesMessage(byte[] bytesArray, 
		int iStart, int iLength, Properties pros) 
	throws JMSException
	{
		BytesMessage msg = this.createBytesMessage();
		// Writes bytesArray[iStart .. iStart+iLength-1]; e.g. start 2, length 3 copies indices 2,
		// 3 and 4.
		msg.writeBytes(bytesArray, iStart, iLength);
		this.setMessageProperties(msg, pros);
		
		return msg;
	}
	

	
	/**
	 * Method: setMessageProperties
	 * 	Sets the given <link>Properties</link> object on the given <link>Message</link> object as
	 * 	String properties, using the Properties key as the JMS Message property
	 * 	name and it's associated value as the string property value.
	 * @param msg The message
	 * @param pros The properties
	 * @throws JMSException
	 */
	private void setMessageProperties(Message msg, 
		Properties pros) 
	throws JMSException
	{
		// Only keys are walked and each must be a String; a non-String key put into the Properties
		// causes a ClassCastException. Values go through getProperty, so defaults-only keys are
		// not sent.
		if(pros != null)
		{
			Enumeration<?> keys = pros.keys();
			while(keys.hasMoreElements())
			{
				String sKey = (String)keys.nextElement(); 
				msg.setStringProperty(sKey, pros.getProperty(sKey));
			}
		}
	}


	
	/**
	 * Method: createBytesMessage
	 * Creates a JMS bytes message from the associated session
	 * @return - The constructed BytesMessage object 	
	 * @throws JMSException
	 */
	protected abstract BytesMessage createBytesMessage() throws JMSException;



	/**
	 * Method: createObjectMessage
	 * Creates a JMS object message from the associated session
	 * @return - The constructed ObjectMessage object 	
	 * @throws JMSException
	 */
	protected abstract ObjectMessage createObjectMessage()
	throws JMSException;
}
