/*
 * Receives messages from one topic on the thread that calls run(): it subscribes on its own
 * session, passes each message to onMessage until a receive fails or interrupt() is called, then
 * closes subscriber and session and restores the thread name. Construction only stores the
 * connection, topic, selector and delegate, so no JMS resources exist until run() begins.
 * interrupt() works from another thread by interrupting the thread run() recorded and setting a
 * flag checked after each message.
 */
package oracle.oats.core;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import oracle.oats.client.IMDBRequest;
import oracle.oats.request.common.MDBRequestBean;

import org.apache.log4j.Logger;

public abstract class TopicReader extends MDBRequestBean
	implements Runnable, ExceptionListener, MessageListener
{
	protected final static Logger m_log = Logger.getLogger(TopicReader.class);
	private static int s_counter = 0;

	private TopicConnection m_cxn;
	private Topic m_topic;
	private String m_topicSelector;
	private TopicSession m_session = null;
	private TopicSubscriber m_reader = null;
	private volatile Thread m_thread = null;
	protected MDBRequestBean m_delegate;
	private boolean m_interrupted = false;
	private String m_name;
	
	/**
	 * Synchronized because s_counter++ is a read and a write, so concurrent constructors could
	 * otherwise get the same index.
	 */
	private static synchronized int nextInstance()
	{
		return s_counter++;
	}
	
	public Thread getThread()
	{
		return m_thread;
	}
	
	public Topic getTopic()
	{
		return m_topic;
	}
	
	public void interrupt()
	{
		// Local copy because run()'s finally may null the volatile field between the check and the
		// call.
		Thread thread = m_thread;
		if ( thread != null ){
			thread.interrupt();
		}
		setInterrupted();
	}

	public synchronized boolean isInterrupted() {
		return m_interrupted;
	}

	public synchronized void setInterrupted() {
		m_interrupted = true;
	}

	public TopicReader(MDBRequestBean delegate, TopicConnection cxn, Topic topic, String topicSelector)
	{
		super();
		
		// For example, the first reader created gets index 0, so its name is the class name, then
		// "[0] for ", then the delegate's toString().
		m_name = this.getClass().getName() + "[" +  TopicReader.nextInstance()  + "] for "+ delegate.toString();
	
		m_topic = topic;
		m_topicSelector = topicSelector;
		m_cxn = cxn;
		m_delegate = delegate;
	}

	public void run()
	{
		m_thread = Thread.currentThread();
		String threadName = m_thread.getName();

		try{
			// The thread's own name, saved above, is restored in the finally once the loop ends.
			m_thread.setName(m_name);
	
		  setupReader();
		  boolean more_messages = m_reader != null;
		  while (more_messages)
		  {
		    Message msg = null;
			  try
			  {
			    msg = m_reader.receive();
			  }
			  catch (JMSException e)
			  {
				  // An InterruptedException, linked directly or as the cause of a linked
				  // RuntimeException, marks a deliberate stop and is not logged; any other error
				  // is warned about, and either way the loop ends.
				  if( !(e.getLinkedException() instanceof InterruptedException) &&
					!(	(e.getLinkedException() instanceof RuntimeException) &&
						(e.getLinkedException().getCause() instanceof InterruptedException)
					)){
					  m_log.warn("Error reading message from topic reader on thread " +
						Thread.currentThread(), e);
				  }

			    more_messages = false;
			  }
			
			  if (msg != null)
			  {
			    onMessage(msg);
			  }
			
			  //allow any other threads waiting on CPU 
			  Thread.yield();
			
			  // The flag is only checked after a receive returns or fails, so a thread blocked in
			  // receive() stops only when the interrupt makes it throw or a message arrives.
			  if ( more_messages ) {
				  if ( isInterrupted()){
					  more_messages = false;
				  }
			  }
		  }
		}finally{
		  // Runs in the finally so the reader is also closed if an exception escapes the loop.
		  if (m_reader != null) {
			  shutdownReader();
		  }
			m_thread.setName(threadName);
		  m_thread = null;
		}		
	}

	private void setupReader()
	{
		try
		{
			// Non-transacted with AUTO_ACKNOWLEDGE, so each message counts as acknowledged when
			// receive() returns it.
			m_session = m_cxn.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
			// noLocal is false, so messages published on this same connection are delivered too;
			// the subscriber is non-durable, so messages published while it is closed are not kept
			// for it.
			m_reader = m_session.createSubscriber(m_topic, m_topicSelector, false);
		}
		catch (JMSException e)
		{
			m_log.error("Error setting up queue reader on thread " +
				Thread.currentThread(), e);

			if (m_session != null)
			{
				closeSession();
				m_session = null;
			}
			// m_reader stays null on failure, so run() skips the receive loop.
			m_reader = null;
			return;
		}
		m_log.info("Successfully set up queue reader on thread " +
			Thread.currentThread());
	}

	private void closeReader()
	{
		try
		{
			m_reader.close();
		}
		catch (JMSException e)
		{
			m_log.warn("Error closing queue reader on thread " +
				Thread.currentThread(), e);
		}
	}
	
	private void shutdownReader()
	{			
		// Subscriber first, then session; each close catches its own JMSException so the second
		// still runs.
		closeReader();
		closeSession();
		m_log.info("Stopped queue reader on thread " +
			Thread.currentThread());
	}

	private void closeSession()
	{
		try
		{
			m_session.close();
		}
		catch (JMSException e)
		{
			m_log.warn("Error closing queue session on thread " +
				Thread.currentThread(), e);
		}
	}

	@Override
	public void onException(JMSException e)
	{
		m_log.error("Exception from queue reader on thread " +
			Thread.currentThread().getName() +
			" got exception", e);

		// Closes only the subscriber; run()'s finally still closes the session.
		closeReader();	
	}

	@Override
	public boolean isRequestForMe(Message msg, IMDBRequest request)
	{
		// Every request is for me
		return true;
	}
}
