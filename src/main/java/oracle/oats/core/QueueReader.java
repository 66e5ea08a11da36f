/*
 * Runs a blocking JMS receive loop for one queue on whatever thread calls run(), handing each
 * received message to onMessage until a receive fails or interrupt() is called. The constructors
 * only record the connection, queue, selector and delegate. run() creates the session and
 * receiver, loops, and in its finally closes them and restores the thread's name. interrupt() may
 * be called from another thread: it interrupts the thread recorded by run() and sets a flag that
 * the loop checks after each receive. getThread() returns null before run() starts and after it
 * ends.
 */
package oracle.oats.core;

import java.util.concurrent.atomic.AtomicInteger;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.NamingException;

import oracle.oats.client.IMDBRequest;
import oracle.oats.request.common.MDBRequestBean;

import org.apache.log4j.Logger;

public abstract class QueueReader extends MDBRequestBean
	implements Runnable, ExceptionListener, MessageListener
{
	protected final static Logger m_log = Logger.getLogger(QueueReader.class);
	/**
	 * Shared by every QueueReader so each instance gets a distinct index in its name;
	 * getAndIncrement hands out 0, 1, 2 and so on without locking.
	 */
	private final static AtomicInteger s_counter = new AtomicInteger(0);

	private QueueConnection m_cxn;
	private Queue m_queue;
	private String m_queueSelector;
	private QueueSession m_session = null;
	private QueueReceiver m_reader = null;
	/**
	 * Set at the start of run() and cleared in its finally; volatile so interrupt() and
	 * getThread() on other threads see the current value.
	 */
	private volatile Thread m_thread = null;
	protected MDBRequestBean m_delegate;
	private boolean m_interrupted = false;
	private String m_name;
	
	private static int nextInstance()
	{
		return s_counter.getAndIncrement();
	}
	
	public Thread getThread()
	{
		return m_thread;
	}
	
	public Queue getQueue()
	{
		return m_queue;
	}
	
	public void interrupt()
	{
		// Reads the volatile field once into a local, since run()'s finally may set it to null
		// between the check and the call.
		Thread thread = m_thread;
		if ( thread != null ){
			thread.interrupt();
		}
		// The flag stops the loop even when the interrupt does not make receive() throw, because
		// the loop tests it after each pass.
		setInterrupted();
	}

	public synchronized boolean isInterrupted() {
		return m_interrupted;
	}

	public synchronized void setInterrupted() {
		m_interrupted = true;
	}

	public QueueReader(QueueConnection cxn, Queue queue, String queueSelector)
	{
		// Assigned before m_name is built below, because the name uses m_delegate.toString(); here
		// the reader is its own delegate.
		m_delegate = this;
		m_cxn = cxn;
		m_queue = queue;
		m_queueSelector = queueSelector;
		
	  m_name = this.getClass().getName() + "[" +  QueueReader.nextInstance()  + "] for "+m_delegate.toString();
	}

	public QueueReader(MDBRequestBean delegate, QueueConnection cxn, Queue queue, String queueSelector)
	{
		super();
	
		// For example, the third reader created gets index 2, giving the class name, then "[2] for
		// ", then the delegate's toString().
		m_name = this.getClass().getName() + "[" +  QueueReader.nextInstance()  + "] for "+ delegate.toString();
		
		m_queue = queue;
		m_queueSelector = queueSelector;
		m_cxn = cxn;
		m_delegate = delegate;
	}
	
	public QueueReader(MDBRequestBean delegate, Queue queue, String queueSelector)
	throws NamingException, JMSException
	{
		super();
		
		m_name = this.getClass().getName() + "[" +  QueueReader.nextInstance()  + "] for "+ delegate.toString();

		m_queue = queue;
		m_queueSelector = queueSelector;
		// The connection comes from the delegate; this call is the source of the checked
		// NamingException and JMSException this constructor declares.
		m_cxn = delegate.getQueueConnection();
		m_delegate = delegate;
	}

	public void run()
	{
		m_thread = Thread.currentThread();
		String threadName = m_thread.getName();
		try{
		  // The original name was saved just above and is put back in the finally, so the thread
		  // does not keep this reader's name after run() returns.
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
				  // An InterruptedException linked directly, or as the cause of a linked
				  // RuntimeException, is treated as a deliberate stop and ends the loop without a
				  // warning; any other receive error is logged and also ends it.
				  if( !(e.getLinkedException() instanceof InterruptedException) &&
					!(	(e.getLinkedException() instanceof RuntimeException) &&
						(e.getLinkedException().getCause() instanceof InterruptedException)
					)){
					  m_log.warn("Error reading message from queue reader on thread " +
						Thread.currentThread(), e);
				  }

			    more_messages = false;
			  }
			
			  // A pass in which receive() returns null delivers nothing, and the loop goes on
			  // unless the interrupt flag is set.
			  if (msg != null)
			  {
			    onMessage(msg);
			  }
			
			  if ( more_messages ) {
				  if ( isInterrupted()){
					  more_messages = false;
				  }
			  }
		  }
		}finally{
			// Closes the receiver and session once the receiver was set up, even if onMessage throws.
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
			// Non-transacted with AUTO_ACKNOWLEDGE, so each message is acknowledged once receive()
			// returns it, before onMessage runs; an exception in onMessage does not cause
			// redelivery.
			m_session = m_cxn.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			m_reader = m_session.createReceiver(m_queue, m_queueSelector);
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
		// Closes the receiver before its session; each close logs its own error, so a failure in
		// the first still lets the second run.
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

		// Closes only the receiver; the session is left for run()'s finally to close.
		closeReader();
	}

	@Override
	public boolean isRequestForMe(Message msg, IMDBRequest request)
	{
		// Every request is for me
		return true;
	}
}
