package oracle.oats.common.databank;

import java.util.concurrent.TimeUnit;

/**
 * Gives the databank contexts (one per script run) of a session.
 */
public interface DatabankProvider {

	public String getInstanceName();

	/** The context of the given name (a script runtime id), waiting at most the given time. */
	public DatabankContext getDatabankContext(String contextName, TimeUnit unit, long timeout) throws DatabankException;

	/** The context of the name, waiting at most a minute for it. */
	public default DatabankContext getDatabankContext(String contextName) throws DatabankException {
		return getDatabankContext(contextName, TimeUnit.MINUTES, 1);
	}

	/** Closes every context and its sessions. */
	public void close() throws DatabankException;
}
