/*
 * Exposes a remote, read-only, forward-only databank as a local data source by exchanging request
 * and response messages over two JMS queues. openImpl must succeed first: it obtains the
 * connection, session, producer and queues through JNDI, sends an open request, and waits for the
 * reply whose correlation ID is the request's message ID. From that reply it keeps the remote data
 * source ID, size, metadata and capabilities, then points the consumer at replies carrying that
 * ID. Each later read, reset or close sends one request through the shared producer and waits on
 * the shared consumer within the caller's time budget. The locked flag lets only one exchange run
 * at a time.
 */
package oracle.oats.jagent.cntlproxy.databank;

import java.io.IOException;
import java.util.EnumSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.oats.common.databank.datasource.DataSourceIOException;
import oracle.oats.common.databank.datasource.DataSourceReadingException;
import oracle.oats.common.databank.datasource.DatabankDataSourceException;
import oracle.oats.common.databank.datasource.DatabankDataSourceMetadata;
import oracle.oats.common.databank.datasource.DatabankDataSourceRecord;
import oracle.oats.common.databank.datasource.OperationUnsupportedException;
import oracle.oats.common.databank.datasource.ReadOnlyDatabankDataSource;
import oracle.oats.common.databank.datasource.olt.DatabankDataSourceJmsProtocol;
import oracle.oats.common.databank.datasource.olt.OpenResponse;
import oracle.oats.common.databank.datasource.olt.ReadResponse;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.server.jndi.JndiLookup;

import org.apache.log4j.Logger;

/**
 * Databank data source used by OLT agents.
 */
public class OltAgentDatabankDataSource extends ReadOnlyDatabankDataSource{
	private static final Logger logger = Logger.getLogger(OltAgentDatabankDataSource.class);

	/**
	 * Capabilities stripped from whatever the remote side advertises, because this proxy only
	 * reads forward and makes one request at a time.
	 */
	private static final EnumSet<Capability> HIDDEN_CHAIN_CAPABILITIES = EnumSet.of(Capability.APPEND, Capability.CONCURRENT_WRITE, Capability.CONCURRENT_READ, Capability.INDEXED, Capability.WRITE, Capability.WRITE_AT, Capability.SIZE_NON_BLOCKING);

	/**
	 * The open reply is matched by JMSCorrelationID, since the data source ID is not known until
	 * that reply arrives.
	 */
	private static final String SELECTOR_TEMPLATE_OPEN = "JMSCorrelationID = '%s'";
	private static final String SELECTOR_TEMPLATE_ESTABLISHED = "I = %s";

	/**
	 * A non-blocking guard. A caller that finds it already set fails at once with
	 * DataSourceReadingException instead of waiting, so two requests never share the single
	 * consumer.
	 */
	private final AtomicBoolean locked = new AtomicBoolean();

	private final String sessionId;
	private final String agentId;
	private final String scriptId;
	private final String databankId;
	private final NodeConnectionSpec clusterConnectionSpec;

	private InitialContext ctx;
	private Connection connection;
	private Queue sendQueue;
	private Queue receiveQueue;
	private Session session;
	private MessageConsumer consumer;
	private MessageProducer producer;
	private StreamMessage message;

	private DatabankDataSourceMetadata metadata = NO_METADATA;
	/**
	 * Integer.MIN_VALUE marks "no successful open". closeImpl then skips the close request and
	 * only releases resources.
	 */
	private int dataSourceId = Integer.MIN_VALUE;
	/**
	 * Set from the open reply. A negative value means the size is unknown, and sizeImpl rejects
	 * -1.
	 */
	private int size;

	/**
	 * Creates a new OltAgentDatabankDataSource instance.
	 *
	 * @throws DatabankDataSourceException if the data source could not be
	 *           instantiated.
	 */
	public OltAgentDatabankDataSource(NodeConnectionSpec clusterConnectionSpec, final String sessionId, final String agentId, final String scriptId, final String databankId) throws DatabankDataSourceException {
		super();
		this.sessionId = sessionId;
		this.agentId = agentId;
		this.scriptId = scriptId;
		this.databankId = databankId;
		this.clusterConnectionSpec = clusterConnectionSpec;
		// Forward-only access
		capabilities.clear();
		capabilities.add(Capability.FORWARD_ONLY);
	}

	@Override
	protected void closeImpl(final TimeUnit unit, final long units) throws DatabankDataSourceException, InterruptedException {
		// The budget is tracked in milliseconds, and the time spent on each step is subtracted
		// before the next one.
		long totalMillis = unit.toMillis(units);
		long startTime = System.currentTimeMillis();
		try {
			if (dataSourceId != Integer.MIN_VALUE) {
				message = session.createStreamMessage();
				DatabankDataSourceJmsProtocol.createCloseRequest(message, dataSourceId);
				producer.send(message);
				totalMillis -= (System.currentTimeMillis() - startTime);
				if (totalMillis > 0) {
					startTime = System.currentTimeMillis();
					final StreamMessage response = (StreamMessage)consumer.receive(totalMillis);
					totalMillis -= (System.currentTimeMillis() - startTime);
					// The close reply is parsed only if it arrived with time left. Otherwise the
					// close goes unconfirmed, but the finally block still releases everything.
					if ((totalMillis > 0) && (response != null)) {
						DatabankDataSourceJmsProtocol.parseCloseResponse(response);
					}
				}
			}
		} catch (final JMSException e) {
			throw new DataSourceIOException(e);
		} catch (final IOException e) {
			throw new DataSourceIOException(e);
		} finally {
			// Each resource is closed in its own try, from consumer through context, so a failure
			// closing one is logged and the rest are still closed.
			try {
				if (consumer != null) {
					consumer.close();
				}
			} catch (final Exception e) {
				logger.warn("Unable to close consumer", e);
			}
			try {
				if (producer != null) {
					producer.close();
				}
			} catch (final Exception e) {
				logger.warn("Unable to close producer", e);
			}
			try {
				if (session != null) {
					session.close();
				}
			} catch (final Exception e) {
				logger.warn("Unable to close session", e);
			}
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (final Exception e) {
				logger.warn("Unable to close connection", e);
			}
			try {
				if (ctx != null) {
					ctx.close();
				}
			} catch (final Exception e) {
				logger.warn("Unable to close context", e);
			}
		}
	}

	@Override
	protected DatabankDataSourceMetadata getMetadataImpl() throws DatabankDataSourceException {
		return metadata;
	}

    @Override
	protected boolean openImpl(final TimeUnit unit, final long units) throws DatabankDataSourceException, InterruptedException {
		try {
			// Time spent on the JNDI lookups and the connection setup counts against the same
			// budget as the wait for the reply.
			long totalMillis = unit.toMillis(units);
			long startTime = System.currentTimeMillis();
			ctx = JndiLookup.createInitialContext(clusterConnectionSpec, false);
			ConnectionFactory connectionFactory = (ConnectionFactory)ctx.lookup("oracle/oats/jms/ConnectionFactory");
			connection = connectionFactory.createConnection(clusterConnectionSpec.getUsername(), clusterConnectionSpec.getPassword());
			// The connection is started so that the consumer created later can receive messages.
			connection.start();
			sendQueue = (Queue)ctx.lookup("oracle/oats/queue/DatabankDataSourceRequests");
			receiveQueue = (Queue)ctx.lookup("oracle/oats/queue/DatabankDataSourceResponses");
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			producer = session.createProducer(sendQueue);
			message = session.createStreamMessage();
			// The open request carries the full budget in milliseconds, so the remote side is told
			// how long it may take.
			DatabankDataSourceJmsProtocol.createOpenRequest(message, sessionId, agentId, scriptId, databankId, TimeUnit.MILLISECONDS, totalMillis);
			producer.send(message);
			totalMillis -= (System.currentTimeMillis() - startTime);
			// Running out of time after the send returns false (a timeout) without waiting for a
			// reply. The JMS resources stay open until closeImpl.
			if (totalMillis <= 0) {
				return false;
			}
			// The selector uses the message ID that the JMS provider assigned during send, so the
			// consumer can only be built after the request is sent.
			consumer = session.createConsumer(receiveQueue, String.format(SELECTOR_TEMPLATE_OPEN, message.getJMSMessageID()));
			startTime = System.currentTimeMillis();
			final StreamMessage response = (StreamMessage)consumer.receive(totalMillis);
			totalMillis -= (System.currentTimeMillis() - startTime);
			if ((totalMillis <= 0) || (response == null)) {
				return false;
			} else {
				final OpenResponse openResponse = DatabankDataSourceJmsProtocol.parseOpenResponse(response);
				// A remote timeout is also reported as false, and no ID, size or metadata is
				// recorded.
				if (openResponse.isTimedOut()) {
					return false;
				}
				dataSourceId = openResponse.getDataSourceId();
				size = openResponse.getSize();
				metadata = openResponse.getMetadata();
				// For example, if the remote side offers SIZEABLE, WRITE and FORWARD_ONLY and
				// reports size -1, WRITE is dropped as hidden, SIZEABLE is dropped because the
				// size is unknown, and FORWARD_ONLY is kept.
				final EnumSet<Capability> tempSet = EnumSet.copyOf(openResponse.getCapabilities());
				tempSet.removeAll(HIDDEN_CHAIN_CAPABILITIES);
				if (size < 0) {
					tempSet.remove(Capability.SIZEABLE);
					tempSet.remove(Capability.SIZE_NON_BLOCKING);
				}
				capabilities.addAll(tempSet);
				// The open-phase consumer is replaced by one keyed on the data source ID, and
				// every later reply is read through it.
				consumer.close();
				consumer = session.createConsumer(receiveQueue, String.format(SELECTOR_TEMPLATE_ESTABLISHED, String.valueOf(dataSourceId)));
				return true;
			}
		} catch (final JMSException e) {
			throw new DataSourceIOException(e);
		} catch (final IOException e) {
			throw new DataSourceIOException(e);
		} catch (final NamingException e) {
			throw new DataSourceIOException(e);
		}
	}

	@Override
	protected int positionImpl() throws DatabankDataSourceException, InterruptedException {
		throw new OperationUnsupportedException();
	}

	@Override
	protected boolean positionImpl(final int position, final TimeUnit unit, final long units) throws DatabankDataSourceException, InterruptedException {
		throw new OperationUnsupportedException();
	}

	@Override
	protected int readImpl(final DatabankDataSourceRecord[] buffer, final int offset, final int len, final int position, final TimeUnit unit, final long units) throws DatabankDataSourceException, InterruptedException {
		// Reads a block at a given position. It returns the number of records copied into buffer
		// at offset, 0 if the time ran out or no reply came, and a negative count when the remote
		// side timed out partway. For example, 3 records plus a remote timeout returns -3.
		if (locked.compareAndSet(false, true)) {
			try {
				long totalMillis = unit.toMillis(units);
				long startTime = System.currentTimeMillis();
				try {
					message = session.createStreamMessage();
					DatabankDataSourceJmsProtocol.createReadAtRequest(message, dataSourceId, position, len);
					producer.send(message);
					totalMillis -= (System.currentTimeMillis() - startTime);
					if (totalMillis <= 0) {
						return 0;
					}
					startTime = System.currentTimeMillis();
					final StreamMessage response = (StreamMessage)consumer.receive(totalMillis);
					totalMillis -= (System.currentTimeMillis() - startTime);
					if ((totalMillis <= 0) || (response == null)) {
						return 0;
					} else {
						final ReadResponse readAtResponse = DatabankDataSourceJmsProtocol.parseReadAtResponse(response, metadata);
						// Records are copied even when the remote side timed out, so the caller
						// still receives the partial block that the negative count describes.
						System.arraycopy(readAtResponse.getRecords(), 0, buffer, offset, readAtResponse.getRecords().length);
						if (readAtResponse.isTimedOut()) {
							return -readAtResponse.getRecords().length;
						}
						return readAtResponse.getRecords().length;
					}
				} catch (final JMSException e) {
					throw new DataSourceIOException(e);
				} catch (final IOException e) {
					throw new DataSourceIOException(e);
				}
			} finally {
				locked.set(false);
			}
		}
		// Reached only when another exchange holds the lock.
		throw new DataSourceReadingException();
	}

	@Override
	protected DatabankDataSourceRecord readImpl(final int position, final TimeUnit unit, final long units) throws DatabankDataSourceException, InterruptedException {
		final DatabankDataSourceRecord[] record = new DatabankDataSourceRecord[1];
		final int recordsReturned = readImpl(record, 0, 1, position, unit, units);
		// Both 0 and a negative count become null, so a single record that arrived with a remote
		// timeout is dropped.
		return (recordsReturned <= 0) ? null : record[0];
	}

	@Override
	protected int readNextImpl(final DatabankDataSourceRecord[] buffer, final int offset, final int len, final TimeUnit unit, final long units) throws DatabankDataSourceException, InterruptedException {
		// Asks the remote cursor for up to len following records. The return value follows the
		// same rule as the positional read: 0 for no result, negative for a partial block after a
		// remote timeout.
		if (locked.compareAndSet(false, true)) {
			try {
				long totalMillis = unit.toMillis(units);
				long startTime = System.currentTimeMillis();
				try {
					message = session.createStreamMessage();
					DatabankDataSourceJmsProtocol.createReadNextRequest(message, dataSourceId, len);
					producer.send(message);
					totalMillis -= (System.currentTimeMillis() - startTime);
					if (totalMillis <= 0) {
						return 0;
					}
					startTime = System.currentTimeMillis();
					final StreamMessage response = (StreamMessage)consumer.receive(totalMillis);
					// Here only a missing reply counts as a local timeout; the time spent in
					// receive is not checked again.
					if (response == null) {
						return 0;
					} else {
						final ReadResponse readNextResponse = DatabankDataSourceJmsProtocol.parseReadNextResponse(response, metadata);
						System.arraycopy(readNextResponse.getRecords(), 0, buffer, offset, readNextResponse.getRecords().length);
						if (readNextResponse.isTimedOut()) {
							return -readNextResponse.getRecords().length;
						}
						return readNextResponse.getRecords().length;
					}
				} catch (final JMSException e) {
					throw new DataSourceIOException(e);
				} catch (final IOException e) {
					throw new DataSourceIOException(e);
				}
			} finally {
				locked.set(false);
			}
		}
		throw new DataSourceReadingException();
	}

	@Override
	protected DatabankDataSourceRecord readNextImpl(final TimeUnit unit, final long units) throws DatabankDataSourceException, InterruptedException {
		final DatabankDataSourceRecord[] record = new DatabankDataSourceRecord[1];
		final int recordsReturned = readNextImpl(record, 0, 1, unit, units);
		// Like the positional single read, any count of zero or less gives null.
		return (recordsReturned <= 0) ? null : record[0];
	}

	@Override
	protected int readPrevImpl(final DatabankDataSourceRecord[] buffer, final int offset, final int len, final TimeUnit unit, final long units) throws DatabankDataSourceException, InterruptedException {
		throw new OperationUnsupportedException();
	}

	@Override
	protected DatabankDataSourceRecord readPrevImpl(final TimeUnit unit, final long units) throws DatabankDataSourceException, InterruptedException {
		throw new OperationUnsupportedException();
	}

	@Override
	protected boolean resetImpl(final TimeUnit unit, final long units) throws DatabankDataSourceException, InterruptedException {
		// Returns true once the reset reply has been parsed, and false if the send or the wait ran
		// out of time.
		if (locked.compareAndSet(false, true)) {
			try {
				long totalMillis = unit.toMillis(units);
				long startTime = System.currentTimeMillis();
				try {
					message = session.createStreamMessage();
					DatabankDataSourceJmsProtocol.createResetRequest(message, dataSourceId);
					producer.send(message);
					totalMillis -= (System.currentTimeMillis() - startTime);
					if (totalMillis <= 0) {
						return false;
					}
					startTime = System.currentTimeMillis();
					final StreamMessage response = (StreamMessage)consumer.receive(totalMillis);
					totalMillis -= (System.currentTimeMillis() - startTime);
					if ((totalMillis <= 0) || (response == null)) {
						return false;
					} else {
						DatabankDataSourceJmsProtocol.parseResetResponse(response);
					}
				} catch (final JMSException e) {
					throw new DataSourceIOException(e);
				} catch (final IOException e) {
					throw new DataSourceIOException(e);
				}
			} finally {
				locked.set(false);
			}
			return true;
		}
		throw new DataSourceReadingException();
	}

	@Override
	protected int sizeImpl() throws DatabankDataSourceException {
		// The size is answered from the value cached at open, with no remote call. The lock is
		// still taken, so this fails while another exchange is running.
		if (size == -1) {
			throw new OperationUnsupportedException();
		}
		if (locked.compareAndSet(false, true)) {
			try {
				return size;
			} finally {
				locked.set(false);
			}
		}
		throw new DataSourceReadingException();
	}

	@Override
	protected int sizeImpl(final TimeUnit unit, final long units) throws DatabankDataSourceException, InterruptedException {
		// The timed variant ignores its budget because no remote call is made.
		return sizeImpl();
	}

    @Override
    protected DatabankDataSourceRecord readFirstImpl(final TimeUnit unit, final long units) throws DatabankDataSourceException, InterruptedException {
		// Returns the first record of the reply. It returns null when time runs out, when no reply
		// comes, or when the remote side flags a timeout, even if a record came back.
		if (locked.compareAndSet(false, true)) {
    		try {
				long totalMillis = unit.toMillis(units);
				long startTime = System.currentTimeMillis();
				try {
					message = session.createStreamMessage();
					DatabankDataSourceJmsProtocol.createReadFirstRequest(message, dataSourceId);
					producer.send(message);
					totalMillis -= (System.currentTimeMillis() - startTime);
					if (totalMillis <= 0) {
						return null;
					}
					startTime = System.currentTimeMillis();
					final StreamMessage response = (StreamMessage)consumer.receive(totalMillis);
					totalMillis -= (System.currentTimeMillis() - startTime);
					if ((totalMillis <= 0) || (response == null)) {
						return null;
					} else {
						final ReadResponse readFirstResponse = DatabankDataSourceJmsProtocol.parseReadFirstResponse(response, metadata);
						// This assumes the reply always carries at least one record.
						final DatabankDataSourceRecord record = readFirstResponse.getRecords()[0];
						if (!readFirstResponse.isTimedOut()) {
							return record;
						}
					}
				} catch (final JMSException e) {
					throw new DataSourceIOException(e);
				} catch (final IOException e) {
					throw new DataSourceIOException(e);
				}
			} finally {
				locked.set(false);
			}
            return null;
        }
        throw new DataSourceReadingException();
    }

    @Override
    protected DatabankDataSourceRecord readLastImpl(final TimeUnit unit, final long units) throws DatabankDataSourceException, InterruptedException {
		// Mirrors readFirstImpl but sends a read-last request. The record is returned only when
		// the remote side did not time out; every other outcome gives null.
		if (locked.compareAndSet(false, true)) {
    		try {
				long totalMillis = unit.toMillis(units);
				long startTime = System.currentTimeMillis();
				try {
					message = session.createStreamMessage();
					DatabankDataSourceJmsProtocol.createReadLastRequest(message, dataSourceId);
					producer.send(message);
					totalMillis -= (System.currentTimeMillis() - startTime);
					if (totalMillis <= 0) {
						return null;
					}
					startTime = System.currentTimeMillis();
					final StreamMessage response = (StreamMessage)consumer.receive(totalMillis);
					totalMillis -= (System.currentTimeMillis() - startTime);
					if ((totalMillis <= 0) || (response == null)) {
						return null;
					} else {
						final ReadResponse readLastResponse = DatabankDataSourceJmsProtocol.parseReadLastResponse(response, metadata);
						final DatabankDataSourceRecord record = readLastResponse.getRecords()[0];
						if (!readLastResponse.isTimedOut()) {
							return record;
						}
					}
				} catch (final JMSException e) {
					throw new DataSourceIOException(e);
				} catch (final IOException e) {
					throw new DataSourceIOException(e);
				}
			} finally {
				locked.set(false);
			}
            return null;
        }
        throw new DataSourceReadingException();
    }
}
