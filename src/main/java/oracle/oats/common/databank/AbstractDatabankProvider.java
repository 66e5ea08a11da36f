package oracle.oats.common.databank;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * A databank provider that keeps its contexts by name, each made once and waited for by the
 * other threads.
 */
public abstract class AbstractDatabankProvider<C extends DatabankContext> implements DatabankProvider {

	private static final long CLOSE_TIMEOUT = 120;

	private final String instanceName;
	protected final ConcurrentMap<String, LatchedDatabankContainer<C>> contexts = new ConcurrentHashMap<String, LatchedDatabankContainer<C>>();

	protected AbstractDatabankProvider(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public C getDatabankContext(String contextName, TimeUnit unit, long timeout) throws DatabankException {
		LatchedDatabankContainer<C> container = contexts.get(contextName);
		if (container == null)
			throw new DatabankException(11, new Object[] { contextName });
		return container.get(unit, timeout);
	}

	public void close() throws DatabankException {
		close(TimeUnit.SECONDS, CLOSE_TIMEOUT);
	}

	/** Closes every context, waiting at most the given time for each. */
	protected void close(TimeUnit unit, long timeout) throws DatabankException {
		for (LatchedDatabankContainer<C> container : contexts.values()) {
			C context = container.get(unit, timeout);
			if (context != null)
				context.close();
		}
		contexts.clear();
	}

	protected static final Logger logger = Logger.getLogger(AbstractDatabankProvider.class);
}
