package oracle.oats.common.databank;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

/**
 * A databank context that keeps its sessions by databank alias, each made once (subclasses
 * make them) and waited for by the other threads.
 */
public abstract class AbstractDatabankContext<S extends AbstractDatabankSession> implements DatabankContext {

	/** How long {@link #getSession(String)} waits for a session, in seconds. */
	protected static final long DEFAULT_SESSION_TIMEOUT = 30;

	protected final String contextName;
	protected final DatabankProvider provider;
	protected final ConcurrentMap<String, LatchedDatabankContainer<S>> contextSessions = new ConcurrentHashMap<String, LatchedDatabankContainer<S>>();

	protected AbstractDatabankContext(String contextName, DatabankProvider provider) {
		this.contextName = contextName;
		this.provider = provider;
	}

	public String getContextName() {
		return contextName;
	}

	public DatabankProvider getProvider() {
		return provider;
	}

	public S getSession(String alias, TimeUnit unit, long timeout) throws DatabankException {
		LatchedDatabankContainer<S> container = contextSessions.get(alias);
		if (container == null)
			throw DatabankException.createDatabanksAliasNotFoundException(alias);
		return container.get(unit, timeout);
	}

	public DatabankSession getSession(String alias) throws DatabankException {
		return getSession(alias, TimeUnit.SECONDS, DEFAULT_SESSION_TIMEOUT);
	}

	public void close() throws DatabankException {
		for (LatchedDatabankContainer<S> container : contextSessions.values()) {
			S session = container.get(TimeUnit.SECONDS, DEFAULT_SESSION_TIMEOUT);
			if (session != null)
				session.close();
		}
		contextSessions.clear();
	}

	/** The context's name (that of the script it is for). */
	public String getName() {
		return contextName;
	}
}
