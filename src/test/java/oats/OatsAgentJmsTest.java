package oats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.jndi.ActiveMQInitialContextFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import oracle.oats.agent.AgentTopicWrapper;
import oracle.oats.agent.AgentWrapperFactory;
import oracle.oats.agent.IJavaListener;
import oracle.oats.client.IJavaAgentMessage;
import oracle.oats.common.databank.datasource.CacheDatabankDataSource;
import oracle.oats.common.databank.datasource.CursorDatabankDataSource;
import oracle.oats.common.databank.datasource.CursorDatabankDataSource.CursorLoopingMode;
import oracle.oats.common.databank.datasource.DatabankDataSource;
import oracle.oats.common.databank.datasource.DatabankDataSource.Capability;
import oracle.oats.common.databank.datasource.DatabankDataSourceMetadata;
import oracle.oats.common.databank.datasource.DatabankDataSourceMetadata.FieldType;
import oracle.oats.common.databank.datasource.DatabankDataSourceRecord;
import oracle.oats.common.databank.datasource.NoSuchRecordException;
import oracle.oats.common.databank.datasource.PooledDatabankDataSource;
import oracle.oats.common.databank.datasource.olt.DatabankDataSourceJmsProtocol;
import oracle.oats.common.databank.datasource.olt.OpenRequest;
import oracle.oats.common.databank.datasource.olt.ReadAtRequest;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.jagent.cntlproxy.AgentVUsManagerImpl;
import oracle.oats.jagent.cntlproxy.databank.OltAgentDatabankDataSource;
import oracle.oats.request.databank.AgentGenVarsGetCount;
import oracle.oats.request.databank.ResponseGenVarGetCount;
import oracle.oats.request.wgagent.NotifyAgentState;
import oracle.oats.request.wgagent.RequestAssignAgent;

/**
 * The agent's JMS side against an embedded broker (in place of the controller's cluster): the
 * OLT databank source reading a controller's records, and the agent's input topic delivering the
 * controller's responses to this agent only. The controller's databank service is played by a
 * listener here that answers with the protocol's own responses.
 */
class OatsAgentJmsTest {

	private static final String BROKER = "vm://oatsagent?create=false";
	private static final DatabankDataSourceMetadata META = new DatabankDataSourceMetadata(new String[] { "user" },
			new FieldType[] { FieldType.STRING });
	private static final String[] USERS = { "ann", "bob", "cid" };

	private static BrokerService broker;
	private static Connection controller;
	private static String oldFactory;

	/** The cluster's naming service: the connection factory, queues and topics under the names the agent looks up. */
	public static class Jndi implements InitialContextFactory {
		public Context getInitialContext(Hashtable<?, ?> environment) throws javax.naming.NamingException {
			Hashtable<Object, Object> env = new Hashtable<Object, Object>(environment);
			env.put("connectionFactoryNames", "oracle/oats/jms/ConnectionFactory");
			env.put("trustAllPackages", "true");
			env.put("queue." + DatabankDataSourceJmsProtocol.REQUEST_QUEUE_JNDI_NAME, "dbRequests");
			env.put("queue." + DatabankDataSourceJmsProtocol.RESPONSE_QUEUE_JNDI_NAME, "dbResponses");
			env.put("topic.oracle/oats/topic/AgentInput", "agentInput");
			env.put("queue.oracle/oats/jms/queue/AgentPoolNotificationQueue", "agentPool");
			env.put("topic.oracle/oats/jms/topic/AgentPoolControlTopic", "agentPoolControl");
			env.put("queue." + oracle.oats.sharedData.SharedDataFetcher.REQUEST_QUEUE_JNDI_NAME, "sharedDataRequests");
			return new ActiveMQInitialContextFactory().getInitialContext(env);
		}
	}

	@BeforeAll
	static void startCluster() throws Exception {
		broker = new BrokerService();
		broker.setBrokerName("oatsagent");
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.setUseShutdownHook(false);
		broker.start();
		oldFactory = System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
		ActiveMQConnectionFactory cf = new ActiveMQConnectionFactory(BROKER);
		cf.setTrustAllPackages(true);
		controller = cf.createConnection();
		controller.start();
		serveDatabank(controller.createSession(false, Session.AUTO_ACKNOWLEDGE));
	}

	@AfterAll
	static void stopCluster() throws Exception {
		if (oldFactory == null)
			System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
		else
			System.setProperty(Context.INITIAL_CONTEXT_FACTORY, oldFactory);
		controller.close();
		broker.stop();
	}

	/** The controller's databank service: opens give each source its id, reads answer from USERS. */
	private static void serveDatabank(final Session session) throws Exception {
		final MessageProducer out = session.createProducer(session.createQueue("dbResponses"));
		final int[] nextId = { 1 };
		session.createConsumer(session.createQueue("dbRequests")).setMessageListener(m -> {
			try {
				StreamMessage in = (StreamMessage) m;
				StreamMessage response = session.createStreamMessage();
				byte type = in.readByte();
				if (type == DatabankDataSourceJmsProtocol.REQUEST_OPEN) {
					OpenRequest open = DatabankDataSourceJmsProtocol.parseOpenRequest(in);
					assertEquals("customers", open.getDatabankId());
					DatabankDataSourceJmsProtocol.createOpenResponse(response, false, open.getMessageId(), nextId[0]++, USERS.length,
							META, EnumSet.of(Capability.FORWARD_ONLY, Capability.INDEXED, Capability.SIZEABLE), null);
				} else if (type == DatabankDataSourceJmsProtocol.REQUEST_READ_AT) {
					ReadAtRequest read = DatabankDataSourceJmsProtocol.parseReadAtRequest(in);
					int n = Math.max(0, Math.min(read.getLength(), USERS.length - read.getPosition()));
					DatabankDataSourceRecord[] records = new DatabankDataSourceRecord[n];
					for (int i = 0; i < n; i++)
						records[i] = new DatabankDataSourceRecord(read.getPosition() + i, new String[] { USERS[read.getPosition() + i] });
					DatabankDataSourceJmsProtocol.createReadAtResponse(response, read.getDataSourceId(), false, META, records, 0, n, null);
				} else if (type == DatabankDataSourceJmsProtocol.REQUEST_CLOSE) {
					DatabankDataSourceJmsProtocol.createCloseResponse(response, DatabankDataSourceJmsProtocol.parseCloseRequest(in).getDataSourceId(),
							false, null);
				} else {
					return;
				}
				out.send(response);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	private static NodeConnectionSpec cluster() throws Exception {
		return new NodeConnectionSpec(BROKER, "agent", "secret");
	}

	@Test
	void virtualUserReadsTheControllersDatabankRecords() throws Exception {
		ScheduledExecutorService cleanup = Executors.newScheduledThreadPool(1);
		try {
			// as the agent's databank context joins them: a pool of remote sources behind a cache,
			// and a cursor per virtual user
			DatabankDataSource[] remote = { new OltAgentDatabankDataSource(cluster(), "session", "agent-1", "script", "customers"),
					new OltAgentDatabankDataSource(cluster(), "session", "agent-1", "script", "customers") };
			DatabankDataSource shared = new CacheDatabankDataSource(new PooledDatabankDataSource(remote), cleanup, 20, 100, 10, 2);
			assertTrue(shared.open(TimeUnit.SECONDS, 20));
			assertTrue(remote[0].getCapabilities().contains(Capability.FORWARD_ONLY));
			assertEquals(3, shared.size());

			DatabankDataSource user = new CursorDatabankDataSource(shared, false, false, 0, 0, 2, CursorLoopingMode.NONE);
			assertEquals("bob", user.readNext(TimeUnit.SECONDS, 10).getFields()[0]);
			assertEquals("cid", user.readNext(TimeUnit.SECONDS, 10).getFields()[0]);
			assertThrows(NoSuchRecordException.class, () -> user.readNext(TimeUnit.SECONDS, 10));
			shared.close(TimeUnit.SECONDS, 10);
		} finally {
			cleanup.shutdownNow();
		}
	}

	@Test
	void agentInputTopicDeliversOnlyThisAgentsResponses() throws Exception {
		final BlockingQueue<Object[]> received = new LinkedBlockingQueue<Object[]>();
		AgentWrapperFactory factory = new AgentWrapperFactory("agent-1", "token");
		AgentTopicWrapper input = factory.createTopicWrapper(cluster(), "oracle/oats/topic/AgentInput", 0);
		input.createSenderReceiver(false, new IJavaListener() {
			public void onHandleRemoteException(Object message, Throwable error, int appCallbackId) {
				received.add(new Object[] { "error", error });
			}

			public int onMessageEvent(String msgEventInfo, long messageId, Object msg) {
				return 0;
			}

			public int onMessageRecv(long messageId, Object msg) {
				received.add(new Object[] { messageId, msg });
				return 0;
			}

			public int onJavaAgentMessageRecv(IJavaAgentMessage request) {
				return 0;
			}
		}, "AgentID in ('#all#', 'agent-1')");

		Session session = controller.createSession(false, Session.AUTO_ACKNOWLEDGE);
		MessageProducer publish = session.createProducer(session.createTopic("agentInput"));
		for (String agent : new String[] { "agent-2", "agent-1" }) {
			ObjectMessage m = session.createObjectMessage(new ResponseGenVarGetCount(5, agent.equals("agent-1") ? 12 : 99, 0, "customers"));
			m.setStringProperty("AgentID", agent);
			publish.send(m);
		}
		Object[] got = received.poll(10, TimeUnit.SECONDS);
		assertEquals(409L, got[0]);
		assertEquals(12, ((ResponseGenVarGetCount) got[1]).getRecordCount());
		assertNull(received.poll(500, TimeUnit.MILLISECONDS));

		// and the agent asks for a record count on a topic of its own
		MessageConsumer status = session.createConsumer(session.createTopic("agentInput"));
		AgentTopicWrapper asker = factory.createTopicWrapper(cluster(), "oracle/oats/topic/AgentInput", 0);
		asker.createSenderReceiver(true, null);
		asker.sendGenVarGetCount(7, "customers.csv");
		AgentGenVarsGetCount ask = (AgentGenVarsGetCount) ((ObjectMessage) status.receive(10000)).getObject();
		assertEquals(7, ask.getCallbackId());
		assertEquals("customers.csv", ask.getFileName());
		session.close();
	}

	@Test
	void agentJoinsThePoolAndIsAssignedToASession() throws Exception {
		java.io.File config = java.io.File.createTempFile("oats-config", ".properties");
		String oldConfig = System.setProperty("oats.config.file", config.getPath());
		Session session = controller.createSession(false, Session.AUTO_ACKNOWLEDGE);
		try {
			MessageConsumer pool = session.createConsumer(session.createQueue("agentPool"));
			// as EntryPoint starts it, with the cluster's user and password it read
			AgentVUsManagerImpl agent = new AgentVUsManagerImpl();
			agent.init(cluster(), new NodeConnectionSpec("http://localhost:1/", "agent", "secret"), "agent-1", "token",
					"oracle/oats/jms/queue/AgentPoolNotificationQueue", "oracle/oats/jms/topic/AgentPoolControlTopic");
			ObjectMessage created = (ObjectMessage) pool.receive(10000);
			assertEquals(NotifyAgentState.CREATED, ((NotifyAgentState) created.getObject()).getState());
			assertEquals("agent-1", created.getStringProperty("AgentID"));

			// the server assigns it to a session on the pool topic; the agent answers under the callback id
			ObjectMessage assign = session.createObjectMessage(new RequestAssignAgent(77, "dynamicQueues/sessionInput",
					"oracle/oats/topic/AgentInput", "", "", "", "", "", "agent-1", "dynamicTopics/agentStatus", "S7.full", "S7",
					System.currentTimeMillis()));
			assign.setStringProperty("AgentID", "agent-1");
			session.createProducer(session.createTopic("agentPoolControl")).send(assign);
			NotifyAgentState answer = (NotifyAgentState) ((ObjectMessage) pool.receive(10000)).getObject();
			assertEquals(77, answer.getCallbackId());
			assertEquals(NotifyAgentState.CREATED, answer.getState());
			assertEquals("S7", agent.getSessionName());
			agent.destruct();
		} finally {
			session.close();
			if (oldConfig == null)
				System.clearProperty("oats.config.file");
			else
				System.setProperty("oats.config.file", oldConfig);
			config.delete();
		}
	}
}
