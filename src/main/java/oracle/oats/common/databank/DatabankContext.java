package oracle.oats.common.databank;

import java.util.concurrent.TimeUnit;

/**
 * The databanks (sessions, by alias) of one script run.
 */
public interface DatabankContext {

	public String getContextName();

	public DatabankProvider getProvider();

	/** The session of the databank alias, waiting at most the given time; null when there is none. */
	public AbstractDatabankSession getSession(String alias, TimeUnit unit, long timeout) throws DatabankException;

	/** The session of the databank alias, waiting for it as long as the context allows. */
	public DatabankSession getSession(String alias) throws DatabankException;

	public void close() throws DatabankException;
}
