package oracle.oats.scripting.modules.applet2.common.api.communication;

import java.io.EOFException;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.io.WriteAbortedException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import oracle.oats.scripting.modules.applet2.common.api.event.CommunicationLayerReadyEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.EventMessageException;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.TimeoutException;
import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.AbstractRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.IEventMessage;

/**
 * This socket message handler is used to send and receive messages over a socket.
 * You can issue the following 2 types of messages.
 *      1. event: An event is a message sent and forget. The sender does not wait for any response.
 *      		  After sending the message, SocketMessageHandler's sendEvent() returns immediately.
 *	2. command: A command sender expects response of particular type, and the response is linked to
 *            sent message. Therefore, the response is meaningful only for the sender of the message.
 *            After sending the message, SocketMessageHandler's sendCommand() waits for the response,
 *	      and returns when sendCommand() receives it or the timeout elapses.
 * Received events are handled by registered listeners.
 *
 */
public class SocketMessageHandler extends Thread {
	
	protected static final Logger m_logger = Logger.getLogger(SocketMessageHandler.class.getName());
	private ObjectOutputStream m_outbound;
	
	private Socket m_clientSocket;
	private boolean m_stopped;
	private boolean m_isAcknowleged=false;
	private LinkedBlockingQueue<Object> m_queue = null;
	private List<ISocketEventListener> m_eventListeners;
	private EventMessageInputStreamReader m_reader;
	private Semaphore m_inputSemaphore  = new Semaphore(0);
	
	public SocketMessageHandler(Socket socket) {
		m_clientSocket = socket;
		m_eventListeners = new CopyOnWriteArrayList<ISocketEventListener>();
		try {
			m_outbound = new ObjectOutputStream(m_clientSocket.getOutputStream());
		} catch (IOException e) {
			m_outbound = null;
		}
	}

	public void setSocket(Socket socket){
		m_clientSocket = socket;
		m_stopped = false;
		try {
			m_outbound = new ObjectOutputStream(m_clientSocket.getOutputStream());
		} catch (IOException e) {
			m_outbound = null;
		}
	}

	public void setReStart(Socket socket){
		setSocket(socket);
		m_reader.resetSocket(socket);
		m_inputSemaphore.release();
	}
	public void run() {
		// Stop if the output stream could not be opened.
		if (m_outbound == null)
			stop();

		m_queue  = new LinkedBlockingQueue<Object>();
		m_reader = new EventMessageInputStreamReader(this.m_clientSocket, m_queue);
		Thread readerThread = new Thread(m_reader);
		readerThread.start();
		IEventMessage msg = null;
		Object o = null;
		while (true) {
			try {
				o = m_queue.poll(1,TimeUnit.SECONDS);
				if(o!=null && o instanceof IEventMessage)
				{
					msg = (IEventMessage)o;
					if(msg!=null)
					{
						if (msg instanceof CommunicationLayerReadyEvent)
						{
							serverSideOnHelperReady(msg, this);
						}
						else
							processEvent(msg);
					}
				}
			} catch (InterruptedException e) {
				m_logger.debug("Thread interrupted.", e);
			}
		}
	}
	
	protected void serverSideOnHelperReady(IEventMessage msg, SocketMessageHandler msgHandler) {
		return;
	}

	public void setStop() {
		m_stopped = true;
		try {
			m_clientSocket.close();
		} catch (IOException e) {
			m_logger.error("Fail to stop client socket", e);
		}
	}

	public synchronized void sendEvent(IEventMessage msg) throws EventMessageException {
		try {
			m_outbound.writeObject(msg);
			m_outbound.flush();
		} catch (NotSerializableException e) {
			m_logger.error("Fail to send event because it is not serializable.", e);
			throw new EventMessageException(e.getMessage());
		} catch (Exception e) {
			m_logger.error("Fail to send event.", e);
			throw new EventMessageException(e.getMessage());
		}
	}

	public ResultEvent sendCommand(AbstractRequestEvent req) throws EventMessageException {
		WaitForResultListener listener = new WaitForResultListener(this, req.getRequestID());

		try {
			sendEvent(req);
		} catch (EventMessageException e) {
			m_eventListeners.remove(listener);
			throw e;
		}
		
		listener.waitForResult(req.getTimeout());

		return listener.getResult();
	}

	/**
	 * This class is used to wait for a result event with a timeout, and to
	 * return successful result or time out result. It is used by sendCommand().
	 *
	 */
	private static class WaitForResultListener implements ISocketEventListener {
		private final long m_requestID;
		private ResultEvent m_result = null;
		private Semaphore m_semaphore = new Semaphore(0);
		private SocketMessageHandler m_messageHandler;

		public WaitForResultListener(SocketMessageHandler messageHandler, long requestID) {
			m_requestID = requestID;
			m_messageHandler = messageHandler;
			m_messageHandler.addEventListener(this);
		}

		/**
		 * This overrides onClientMessageReceived method of listeners.
		 * 
		 * The method task is the following:
		 * It waits for a ResultEvent with same requestID with the one
		 * used to initialize this instance. 
		 * 
		 */
		@Override
		public void onClientMessageReceived(IEventMessage event) {
			if (event instanceof ResultEvent) {
				ResultEvent result = (ResultEvent) event;
				if (m_requestID == result.getRequestID()) {
					setResult(result);
					m_logger.debug("Result received.");
				}
			}
		}

		private synchronized ResultEvent getResult() {
			return m_result;
		}

		private synchronized void setResult(ResultEvent result) {
			m_result = result;	
			m_semaphore.release();
		}

		/**
		 * This method is used to finish the wait when a matching ResultEvent
		 * is received in onClientMessageReceived method or when 
		 * time is out.
		 */
		public void waitForResult(long waittime) {
			try {
				if (!m_semaphore.tryAcquire(waittime, TimeUnit.MILLISECONDS)) {
					String msg = "No response from remote player.";
					synchronized(this) {
						if (m_result == null) {
							m_result = new ResultEvent();
							m_result.setSuccess(false);
							m_result.setData(new TimeoutException(msg, waittime));
						}
					}
					m_logger.debug(msg);
				}
			}
			catch (InterruptedException e) {
				String msg = "No response from remote player.";
				TimeoutException te = new TimeoutException(msg, waittime);
				synchronized(this) {
					m_result = new ResultEvent();
					m_result.setSuccess(false);
					m_result.setData(te);
				}
				m_logger.debug(msg, e);
			}
			catch (Exception ex) {
					synchronized(this) {
						m_result = new ResultEvent();
						m_result.setSuccess(false);
						m_result.setData(ex);
					}
					m_logger.debug("unexpected exception while waiting for result", ex);
			}
		    finally {
				m_messageHandler.m_eventListeners.remove(this); 
			}
		}
	}

	public void addEventListener(ISocketEventListener listener) {
		m_eventListeners.add(listener);
	}

	private void processEvent(IEventMessage msg) {
		for (ISocketEventListener listener : m_eventListeners) {
			listener.onClientMessageReceived(msg);
		}
	}

	
	/**
	 * Inner class to read messages from the socket and 
	 * hand them over to message handler for processing. 
	 */
	private class EventMessageInputStreamReader implements Runnable {

		Logger m_logger = Logger.getLogger(EventMessageInputStreamReader.class.getName());

		private Socket m_sock = null;
		private LinkedBlockingQueue<Object> m_queue = null;

		EventMessageInputStreamReader(Socket sock, LinkedBlockingQueue<Object> queue) {

			m_sock = sock;
			m_queue = queue;
		}
		public void resetSocket(Socket sock){
			m_sock = sock;	
		}
		/*
		 * Wait for incoming messages and hand them over to message handler for
		 * processing.
		 */
		@Override
		public void run() {
			ObjectInputStream input_stream = null;
			while (true)
			{
					try {
						input_stream = new ObjectInputStream(m_sock.getInputStream()) {
							// Only the modules' messages and types, java.lang, java.util, java.math and java.sql
							// values, exceptions and Serializable arrays are read. Any other class is refused as one
							// this side does not have: no object of it is made, the message is skipped and the
							// stream reads on.
							@Override
							protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
								Class<?> cl = super.resolveClass(desc);
								Class<?> type = cl;
								while (type.isArray())
									type = type.getComponentType();
								String pkg = type.getName().substring(0, Math.max(0, type.getName().lastIndexOf('.')));
								if (!type.isPrimitive() && !type.getName().startsWith("oracle.oats.scripting.modules.")
										&& !pkg.equals("java.lang") && !pkg.equals("java.util") && !pkg.equals("java.math")
										&& !pkg.equals("java.sql") && type != Serializable.class && !Throwable.class.isAssignableFrom(type))
									throw new ClassNotFoundException(desc.getName() + " is not read from an applet message");
								return cl;
							}
						};
						while (!m_stopped) {							
							try {
								Object obj = input_stream.readObject();
								m_queue.add(obj);
							} 
							catch(SocketTimeoutException toe) {
								m_logger.debug("Idle");
							}
							// Without the following "break", this reader will be stuck in a tight loop as well as dumping exception stack trace.
							catch (SocketException e){
								setStop();
								break;
							}
							catch(EOFException e1){
								setStop();
								break;
	
							}
							catch (IOException ioe) {
								ioe.printStackTrace();
								// a message the sender could not write is skipped; the stream goes on
								if (ioe instanceof WriteAbortedException)
									continue;
								setStop();
								break;
							}
							catch (Throwable t) {
								t.printStackTrace();
							}
						}
					}
					catch (IOException ioe){
						try {
							m_inputSemaphore.tryAcquire(100,TimeUnit.MICROSECONDS);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					
				}
			}
		}
	/**
	 * Marks that an acknowledgment has been received.
	 */
	public void setIsAcknowledged(){
		m_isAcknowleged=true;
	}
	/**
	 * Checks the isAcknowledged flag.
	 * @return	True: the acknowledgment is received. ; False:the acknowledgment is not received.
	 */
	public boolean isAcknowledged(){
		return m_isAcknowleged;
	}
}
