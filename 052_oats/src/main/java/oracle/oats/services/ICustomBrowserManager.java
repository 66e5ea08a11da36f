package oracle.oats.services;

import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Remote;

import oracle.oats.exception.OperationFailedException;

/**
 * The server's list of custom browsers (name to user-agent text), kept for the agents; the
 * container serves it through the local and remote views below.
 */
public interface ICustomBrowserManager {

	Map<String, String> getCustomBrowsers() throws OperationFailedException;

	/** Replaces the whole list. */
	void setCustomBrowsers(Map<String, String> browsers) throws OperationFailedException;

	@Local
	interface CustomBrowserManagerLocal extends ICustomBrowserManager {
	}

	@Remote
	interface CustomBrowserManagerRemote extends ICustomBrowserManager {
	}
}
