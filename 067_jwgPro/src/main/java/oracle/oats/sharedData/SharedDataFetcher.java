package oracle.oats.sharedData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import javax.jms.Message;
import javax.jms.MessageListener;

import oracle.oats.core.NodeConnectionSpec;

/**
 * The client side of the shared data service: it keeps the service's address and sign-in for
 * the encrypted connection, and takes the service's reply messages as they arrive.
 */
public class SharedDataFetcher implements ISharedDataFetcher, MessageListener {

	private String address;
	private String userName;
	private String password;
	private final LinkedBlockingQueue<Message> replies = new LinkedBlockingQueue<Message>();

	/** Sets where the shared data service is and how to sign in to it. */
	public void setOatsEncryption(String address, String userName, String password) throws SharedDataException {
		if (address == null || address.length() == 0)
			throw new SharedDataException("No shared data service address");
		this.address = address;
		this.userName = userName;
		this.password = password;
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

	/** Keeps a reply of the service for the request waiting on it. */
	public void onMessage(Message message) {
		replies.offer(message);
	}

	/** The oldest reply not yet taken, or null. */
	protected Message pollReply() {
		return replies.poll();
	}

	// The queues and maps themselves. No shared data server runs here, so the data of a session
	// is kept in this process, shared by the virtual users that it runs.
	private static final Map<String, LinkedList<Serializable>> s_queues = new HashMap<String, LinkedList<Serializable>>();
	private static final Map<String, Map<String, Serializable>> s_maps = new HashMap<String, Map<String, Serializable>>();
	private final Map<String, Long> pending = new ConcurrentHashMap<String, Long>();

	public void setConnectionParameters(String address, String userName, String password) throws SharedDataException {
		setOatsEncryption(address, userName, password);
	}

	private static LinkedList<Serializable> queue(String name) throws SharedDataException {
		LinkedList<Serializable> queue = s_queues.get(name);
		if (queue == null)
			throw new SharedDataException("No shared queue " + name);
		return queue;
	}

	private static Map<String, Serializable> map(String name) throws SharedDataException {
		Map<String, Serializable> map = s_maps.get(name);
		if (map == null)
			throw new SharedDataException("No shared map " + name);
		return map;
	}

	/** Creates the queue; one that already exists is kept with its values. */
	public void createQueue(String name, int lifeTime, long timeout) throws SharedDataException {
		synchronized (s_queues) {
			if (!s_queues.containsKey(name))
				s_queues.put(name, new LinkedList<Serializable>());
		}
	}

	public void offerFirst(String name, Serializable value, long timeout) throws SharedDataException {
		synchronized (s_queues) {
			queue(name).addFirst(value);
		}
	}

	public void offerLast(String name, Serializable value, long timeout) throws SharedDataException {
		synchronized (s_queues) {
			queue(name).addLast(value);
		}
	}

	public void clearQueue(String name) throws SharedDataException {
		synchronized (s_queues) {
			queue(name).clear();
		}
	}

	public void destroyQueue(String name) throws SharedDataException {
		synchronized (s_queues) {
			queue(name);
			s_queues.remove(name);
		}
	}

	/** Creates the map; one that already exists is kept with its values. */
	public void createMap(String name, int lifeTime, long timeout) throws SharedDataException {
		synchronized (s_queues) {
			if (!s_maps.containsKey(name))
				s_maps.put(name, new LinkedHashMap<String, Serializable>());
		}
	}

	public void putToMap(String name, String key, Serializable value, long timeout) throws SharedDataException {
		synchronized (s_queues) {
			map(name).put(key, value);
		}
	}

	public void clearMap(String name) throws SharedDataException {
		synchronized (s_queues) {
			map(name).clear();
		}
	}

	public void destroyMap(String name) throws SharedDataException {
		synchronized (s_queues) {
			map(name);
			s_maps.remove(name);
		}
	}

	public void sendRequest(BasicReqDataMessage request) throws SharedDataException {
		pending.put(request.getKey(), System.currentTimeMillis());
	}

	/**
	 * Answers the request when its data is there; a request that waits for data (a value in a
	 * queue, or any value to take or look at) gets TIMEOUT once its timeout has passed, and null
	 * before.
	 */
	public Object receiveResponse(BasicReqDataMessage request) throws SharedDataException {
		Long sent = pending.get(request.getKey());
		if (sent == null)
			return null;
		Object data;
		synchronized (s_queues) {
			data = answer(request);
		}
		if (data == null && System.currentTimeMillis() - sent < request.getTimeout())
			return null;
		pending.remove(request.getKey());
		return new BasicRespQueryData(request.getKey(), data == null ? BasicRespAddData.Result.TIMEOUT : data);
	}

	private static Object answer(BasicReqDataMessage request) throws SharedDataException {
		if (request instanceof BasicReqMapData) {
			BasicReqMapData req = (BasicReqMapData) request;
			Map<String, Serializable> map = map(req.getName());
			switch (req.getType()) {
			case GET_KEYS:
				return map.keySet().toArray(new String[map.size()]);
			case REMOVE_BY_KEY:
				return map.remove(req.getMapKey());
			default:
				return map.get(req.getMapKey());
			}
		}
		BasicReqQueueData req = (BasicReqQueueData) request;
		LinkedList<Serializable> queue = queue(req.getName());
		switch (req.getType()) {
		case GET_LENGTH:
			return queue.size();
		case WAITING:
			return queue.contains(req.getValue()) ? BasicRespAddData.Result.OK : null;
		case TAKE_HEAD:
			return queue.pollFirst();
		case PEEK_HEAD:
			return queue.peekFirst();
		case TAKE_TAIL:
			return queue.pollLast();
		default:
			return queue.peekLast();
		}
	}

	public void removePendingReq(BasicReqDataMessage request) {
		pending.remove(request.getKey());
	}

	/** Connects to the shared data service of the node: its URL, user and password. */
	protected void start(NodeConnectionSpec spec) throws SharedDataException {
		if (spec == null || spec.getUrl() == null || spec.getUrl().length() == 0)
			throw new SharedDataException("No shared data service address");
		this.address = spec.getUrl();
		this.userName = spec.getUsername();
		this.password = spec.getPassword();
	}
}
