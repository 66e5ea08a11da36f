package oracle.oats.services;

import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Remote;

import oracle.oats.exception.OperationFailedException;

/**
 * The custom browser service: browser names mapped to their User-Agent strings.
 */
public interface ICustomBrowserManager {

	Map<String, String> getCustomBrowsers() throws OperationFailedException;

	void setCustomBrowsers(Map<String, String> browsers) throws OperationFailedException;

	@Local
	interface CustomBrowserManagerLocal extends ICustomBrowserManager {
	}

	@Remote
	interface CustomBrowserManagerRemote extends ICustomBrowserManager {
	}
}
