// Stand-in for the shared data service of the load-test server (the server is not in this
// repository): an embedded JMS broker on this machine and the service that keeps the queues and
// maps that virtual users share, answering the requests of the agents' and scripts' shared data
// fetchers (oracle.oats.sharedData.SharedDataFetcher). A request is an ObjectMessage holding a
// BasicReqDataMessage; the reply, a BasicRespQueryData with the request's key, goes to the
// request's JMSReplyTo with the key as correlation id. A request for data that is not there yet
// waits in the service until the data comes or its timeout passes (then the reply says TIMEOUT).
//   ./run.sh standin.shareddata.SharedDataServer <port> [user password]
// listens on tcp://localhost:<port> (the address scripts give); with a user, other sign-ins are
// refused. Clients find it through the server's naming service, standin.shareddata.ServerNaming.
package standin.shareddata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import oracle.oats.sharedData.BasicReqAddData;
import oracle.oats.sharedData.BasicReqDataMessage;
import oracle.oats.sharedData.BasicReqMapData;
import oracle.oats.sharedData.BasicReqQueueData;
import oracle.oats.sharedData.BasicRespAddData;
import oracle.oats.sharedData.BasicRespQueryData;
import oracle.oats.sharedData.SharedDataException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.Broker;
import org.apache.activemq.broker.BrokerFilter;
import org.apache.activemq.broker.BrokerPlugin;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.ConnectionContext;
import org.apache.activemq.broker.TransportConnector;
import org.apache.activemq.command.ConnectionInfo;

public class SharedDataServer implements MessageListener {

	/** The physical queue that the naming service binds as SharedDataFetcher.REQUEST_QUEUE_JNDI_NAME. */
	public static final String REQUEST_QUEUE = "sharedDataRequests";

	/** A queue or map with the time it ends (0: never). */
	private static class Shared<T> {
		final T data;
		final long ends;

		Shared(T data, int lifeTimeMinutes) {
			this.data = data;
			this.ends = lifeTimeMinutes > 0 ? System.currentTimeMillis() + lifeTimeMinutes * 60000L : 0;
		}
	}

	/** A data request not answered yet. */
	private static class Waiting {
		final BasicReqDataMessage request;
		final Destination replyTo;

		Waiting(BasicReqDataMessage request, Destination replyTo) {
			this.request = request;
			this.replyTo = replyTo;
		}
	}

	private final BrokerService broker;
	private final String address;
	private final Connection connection;
	private final Session session;
	private final MessageProducer replies;
	/** The one thread that touches the queues, maps and waiting requests. */
	private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
	private final Map<String, Shared<LinkedList<Serializable>>> queues = new HashMap<String, Shared<LinkedList<Serializable>>>();
	private final Map<String, Shared<Map<String, Serializable>>> maps = new HashMap<String, Shared<Map<String, Serializable>>>();
	private final List<Waiting> waiting = new ArrayList<Waiting>();

	public static void main(String[] args) throws Exception {
		if (args.length != 1 && args.length != 3) {
			System.err.println("usage: SharedDataServer <port> [user password]");
			System.exit(2);
		}
		SharedDataServer server = new SharedDataServer(Integer.parseInt(args[0]), args.length == 3 ? args[1] : null,
				args.length == 3 ? args[2] : null);
		System.out.println("Shared data service at " + server.getAddress());
		server.broker.waitUntilStopped();
	}

	/** Starts the broker on localhost:port (0: any free port) and the service on it. */
	public SharedDataServer(int port, String user, String password) throws Exception {
		broker = new BrokerService();
		broker.setBrokerName("shareddata");
		broker.setPersistent(false);
		broker.setUseJmx(false);
		if (user != null)
			broker.setPlugins(new BrokerPlugin[] { signIn(user, password) });
		TransportConnector connector = broker.addConnector("tcp://localhost:" + port);
		broker.start();
		address = connector.getConnectUri().toString();
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(broker.getVmConnectorURI());
		factory.setTrustAllPackages(true);
		connection = factory.createConnection(user, password);
		session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		replies = session.createProducer(null);
		connection.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(session.createQueue(REQUEST_QUEUE))
				.setMessageListener(this);
		connection.start();
	}

	/** Lets in only connections that sign in as the user with the password. */
	private static BrokerPlugin signIn(final String user, final String password) {
		return new BrokerPlugin() {
			public Broker installPlugin(Broker next) {
				return new BrokerFilter(next) {
					@Override
					public void addConnection(ConnectionContext context, ConnectionInfo info) throws Exception {
						if (!user.equals(info.getUserName()) || !String.valueOf(password).equals(info.getPassword()))
							throw new SecurityException("User name or password is invalid");
						super.addConnection(context, info);
					}
				};
			}
		};
	}

	/** The address clients give: tcp://localhost:port. */
	public String getAddress() {
		return address;
	}

	public void stop() throws Exception {
		worker.shutdownNow();
		connection.close();
		broker.stop();
	}

	public void onMessage(final Message message) {
		worker.execute(new Runnable() {
			public void run() {
				try {
					handle((BasicReqDataMessage) ((ObjectMessage) message).getObject(), message.getJMSReplyTo());
				} catch (JMSException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void handle(BasicReqDataMessage request, Destination replyTo) {
		if (request instanceof BasicReqAddData) {
			try {
				change((BasicReqAddData) request);
				reply(replyTo, request, BasicRespAddData.Result.OK);
			} catch (SharedDataException e) {
				reply(replyTo, request, e);
			}
			for (Iterator<Waiting> i = waiting.iterator(); i.hasNext();)
				if (answered(i.next()))
					i.remove();
			return;
		}
		final Waiting w = new Waiting(request, replyTo);
		if (answered(w))
			return;
		if (request.getTimeout() <= 0) {
			reply(replyTo, request, BasicRespAddData.Result.TIMEOUT);
			return;
		}
		waiting.add(w);
		worker.schedule(new Runnable() {
			public void run() {
				if (waiting.remove(w))
					reply(w.replyTo, w.request, BasicRespAddData.Result.TIMEOUT);
			}
		}, request.getTimeout(), TimeUnit.MILLISECONDS);
	}

	/** Answers the request if its data is there (or it names no queue or map). */
	private boolean answered(Waiting w) {
		Object data;
		try {
			data = query(w.request);
		} catch (SharedDataException e) {
			data = e;
		}
		if (data == null)
			return false;
		reply(w.replyTo, w.request, data);
		return true;
	}

	private void reply(Destination replyTo, BasicReqDataMessage request, Object data) {
		try {
			ObjectMessage message = session.createObjectMessage(new BasicRespQueryData(request.getKey(), data));
			message.setJMSCorrelationID(request.getKey());
			replies.send(replyTo, message);
		} catch (JMSException e) {
			// the client has gone (its reply queue with it)
			System.err.println("Reply to " + request.getKey() + " not sent: " + e);
		}
	}

	private void change(BasicReqAddData req) throws SharedDataException {
		String name = req.getName();
		switch (req.getType()) {
		case CREATE_QUEUE:
			if (find(queues, name) == null)
				queues.put(name, new Shared<LinkedList<Serializable>>(new LinkedList<Serializable>(), req.getLifeTime()));
			break;
		case OFFER_HEAD:
			queue(name).addFirst(req.getValue());
			break;
		case OFFER_TAIL:
			queue(name).addLast(req.getValue());
			break;
		case CLEAR_QUEUE:
			queue(name).clear();
			break;
		case DESTROY_QUEUE:
			queue(name);
			queues.remove(name);
			break;
		case CREATE_MAP:
			if (find(maps, name) == null)
				maps.put(name, new Shared<Map<String, Serializable>>(new LinkedHashMap<String, Serializable>(), req.getLifeTime()));
			break;
		case PUT_TO_MAP:
			map(name).put(req.getMapKey(), req.getValue());
			break;
		case CLEAR_MAP:
			map(name).clear();
			break;
		default:
			map(name);
			maps.remove(name);
		}
	}

	/** The data the request asks for, or null while it is not there. */
	private Object query(BasicReqDataMessage request) throws SharedDataException {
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

	/** The live queue or map of the name; one whose life time is over is dropped. */
	private static <T> T find(Map<String, Shared<T>> all, String name) {
		Shared<T> shared = all.get(name);
		if (shared != null && shared.ends != 0 && shared.ends < System.currentTimeMillis()) {
			all.remove(name);
			shared = null;
		}
		return shared == null ? null : shared.data;
	}

	private LinkedList<Serializable> queue(String name) throws SharedDataException {
		LinkedList<Serializable> queue = find(queues, name);
		if (queue == null)
			throw new SharedDataException("No shared queue " + name);
		return queue;
	}

	private Map<String, Serializable> map(String name) throws SharedDataException {
		Map<String, Serializable> map = find(maps, name);
		if (map == null)
			throw new SharedDataException("No shared map " + name);
		return map;
	}
}
