package oracle.oats.sharedData;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.server.jndi.JndiLookup;
import oracle.oats.sharedData.BasicReqAddData.AddOperationType;

import org.apache.log4j.Logger;

/**
 * The client side of the shared data service: it connects to the service of the server at the
 * address it is given (through the server's naming service, as the agent reaches its cluster),
 * sends the service its requests and takes the service's replies as they arrive.
 */
public class SharedDataFetcher implements ISharedDataFetcher, MessageListener {

	/** The names the server binds its connection factory and the service's request queue under. */
	public static final String CONNECTION_FACTORY_JNDI_NAME = "oracle/oats/jms/ConnectionFactory";
	public static final String REQUEST_QUEUE_JNDI_NAME = "oracle/oats/queue/SharedDataRequests";

	/** How long a change waits for the service when the caller gives no timeout (milliseconds). */
	private static final long DEFAULT_TIMEOUT = 20000;

	private static final Logger logger = Logger.getLogger(SharedDataFetcher.class);

	/** Stands for the reply of a request that has not come yet. */
	private static final Object NO_REPLY = new Object();

	private String address;
	private String userName;
	private String password;
	private NodeConnectionSpec m_spec;
	private Connection m_connection;
	private Session m_session;
	private MessageProducer m_producer;
	private TemporaryQueue m_replyQueue;
	/** The requests sent, by key, with their replies once they come. */
	private final Map<String, Object> pending = new ConcurrentHashMap<String, Object>();

	/** Sets where the shared data service is and how to sign in to it, and connects to it. */
	public void setOatsEncryption(String address, String userName, String password) throws SharedDataException {
		if (address == null || address.length() == 0)
			throw new SharedDataException("No shared data service address");
		NodeConnectionSpec spec;
		try {
			spec = new NodeConnectionSpec(address, userName, password);
		} catch (Exception e) {
			throw new SharedDataException("Bad shared data service address " + address, e);
		}
		start(spec);
	}

	public String getAddress() {
		return address;
	}

	public String getUserName() {
		return userName;
	}

	protected String getPassword() {
		return password;
	}

	/** Keeps a reply of the service for the request waiting on it; replies nobody waits for are dropped. */
	public void onMessage(Message message) {
		try {
			String key = message.getJMSCorrelationID();
			if (key != null && pending.replace(key, NO_REPLY, ((ObjectMessage) message).getObject())) {
				synchronized (pending) {
					pending.notifyAll();
				}
			}
		} catch (JMSException e) {
			logger.warn("Unreadable reply of the shared data service", e);
		}
	}

	public void setConnectionParameters(String address, String userName, String password) throws SharedDataException {
		setOatsEncryption(address, userName, password);
	}

	public void createQueue(String name, int lifeTime, long timeout) throws SharedDataException {
		change(AddOperationType.CREATE_QUEUE, name, null, null, lifeTime, timeout);
	}

	public void offerFirst(String name, Serializable value, long timeout) throws SharedDataException {
		change(AddOperationType.OFFER_HEAD, name, null, value, 0, timeout);
	}

	public void offerLast(String name, Serializable value, long timeout) throws SharedDataException {
		change(AddOperationType.OFFER_TAIL, name, null, value, 0, timeout);
	}

	public void clearQueue(String name) throws SharedDataException {
		change(AddOperationType.CLEAR_QUEUE, name, null, null, 0, DEFAULT_TIMEOUT);
	}

	public void destroyQueue(String name) throws SharedDataException {
		change(AddOperationType.DESTROY_QUEUE, name, null, null, 0, DEFAULT_TIMEOUT);
	}

	public void createMap(String name, int lifeTime, long timeout) throws SharedDataException {
		change(AddOperationType.CREATE_MAP, name, null, null, lifeTime, timeout);
	}

	public void putToMap(String name, String key, Serializable value, long timeout) throws SharedDataException {
		change(AddOperationType.PUT_TO_MAP, name, key, value, 0, timeout);
	}

	public void clearMap(String name) throws SharedDataException {
		change(AddOperationType.CLEAR_MAP, name, null, null, 0, DEFAULT_TIMEOUT);
	}

	public void destroyMap(String name) throws SharedDataException {
		change(AddOperationType.DESTROY_MAP, name, null, null, 0, DEFAULT_TIMEOUT);
	}

	/** Sends the change and waits for the service to have made it. */
	private void change(AddOperationType type, String name, String mapKey, Serializable value, int lifeTime, long timeout)
			throws SharedDataException {
		BasicReqAddData request = new BasicReqAddData(UUID.randomUUID().toString(), name, type, mapKey, value, lifeTime,
				timeout);
		sendRequest(request);
		long end = System.currentTimeMillis() + timeout;
		try {
			synchronized (pending) {
				while (receiveResponse(request) == null) {
					long left = end - System.currentTimeMillis();
					if (left <= 0)
						throw new SharedDataException("The shared data service did not answer in " + timeout + " ms");
					pending.wait(left);
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new SharedDataException("Interrupted while waiting for the shared data service", e);
		} finally {
			removePendingReq(request);
		}
	}

	public void sendRequest(BasicReqDataMessage request) throws SharedDataException {
		pending.put(request.getKey(), NO_REPLY);
		synchronized (this) {
			try {
				if (m_producer == null)
					throw new SharedDataException("Not connected to a shared data service");
				ObjectMessage message = m_session.createObjectMessage(request);
				message.setJMSCorrelationID(request.getKey());
				message.setJMSReplyTo(m_replyQueue);
				m_producer.send(message);
			} catch (JMSException e) {
				pending.remove(request.getKey());
				throw new SharedDataException("Cannot send to the shared data service at " + address, e);
			} catch (SharedDataException e) {
				pending.remove(request.getKey());
				throw e;
			}
		}
	}

	/**
	 * The service's reply to the request (a BasicRespQueryData), or null while there is none; a
	 * request the service refused throws the service's SharedDataException.
	 */
	public Object receiveResponse(BasicReqDataMessage request) throws SharedDataException {
		Object reply = pending.get(request.getKey());
		if (reply == null || reply == NO_REPLY)
			return null;
		pending.remove(request.getKey());
		BasicRespQueryData response = (BasicRespQueryData) reply;
		if (response.getData() instanceof SharedDataException)
			throw (SharedDataException) response.getData();
		return response;
	}

	public void removePendingReq(BasicReqDataMessage request) {
		pending.remove(request.getKey());
	}

	/**
	 * Connects to the shared data service of the node: the connection factory and request queue
	 * that its naming service (at the node's URL, signed in with its user and password) holds;
	 * replies come to a queue of this fetcher's own. A connection to the same node and user is
	 * kept.
	 */
	protected synchronized void start(NodeConnectionSpec spec) throws SharedDataException {
		if (spec == null || spec.getUrl() == null || spec.getUrl().length() == 0)
			throw new SharedDataException("No shared data service address");
		if (m_connection != null && spec.equals(m_spec))
			return;
		stop();
		try {
			InitialContext ctx = JndiLookup.createInitialContext(spec, false);
			try {
				ConnectionFactory factory = (ConnectionFactory) ctx.lookup(CONNECTION_FACTORY_JNDI_NAME);
				Queue requests = (Queue) ctx.lookup(REQUEST_QUEUE_JNDI_NAME);
				m_connection = factory.createConnection(spec.getUsername(), spec.getPassword());
				m_session = m_connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
				m_producer = m_session.createProducer(requests);
				m_replyQueue = m_session.createTemporaryQueue();
				m_connection.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(m_replyQueue).setMessageListener(this);
				m_connection.start();
			} finally {
				ctx.close();
			}
		} catch (NamingException | JMSException | RuntimeException e) {
			stop();
			throw new SharedDataException("Cannot connect to the shared data service at " + spec.getUrl(), e);
		}
		m_spec = spec;
		this.address = spec.getUrl();
		this.userName = spec.getUsername();
		this.password = spec.getPassword();
	}

	/** Closes the connection to the service, if any. */
	protected synchronized void stop() {
		if (m_connection != null) {
			try {
				m_connection.close();
			} catch (JMSException e) {
				logger.warn("Closing the shared data connection failed", e);
			}
		}
		m_connection = null;
		m_session = null;
		m_producer = null;
		m_replyQueue = null;
		m_spec = null;
	}
}
