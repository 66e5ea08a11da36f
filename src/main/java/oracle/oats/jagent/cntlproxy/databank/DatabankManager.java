package oracle.oats.jagent.cntlproxy.databank;

import java.util.concurrent.TimeUnit;

import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.DatabankProvider;
import oracle.oats.common.databank.DatabankProviderFactory;

/**
 * Class that provides access to the <code>DatabankProvider</code> used to fetch data from databanks
 *
 */
public class DatabankManager {
	/**
	 * Eagerly created single instance; the private constructor prevents others.
	 */
	private final static DatabankManager SINGLETON = new DatabankManager();
	private DatabankManager() { }
	public static DatabankManager getInstance() { return SINGLETON; }
	
	/**
	 * Returns a DatabankProvider for the agent.
	 * @throws DatabankException
	 */
	public DatabankProvider getDatabankProvider(TimeUnit unit, long timeout, Object... params) throws DatabankException {
		// The provider name always comes from OltAgentDatabankProviderConfigurator; unit and
		// timeout are passed to the factory unchanged.
		return DatabankProviderFactory.getProvider(OltAgentDatabankProviderConfigurator.getProviderName(), unit, timeout, params);
	}
}
