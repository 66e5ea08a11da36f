package oracle.oats.common.databank;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Makes databank providers by the name of their registered configurator.
 */
public class DatabankProviderFactory {

	private static final ConcurrentHashMap<String, DatabankProviderConfigurator> CONFIGURATORS = new ConcurrentHashMap<String, DatabankProviderConfigurator>();

	static void register(DatabankProviderConfigurator configurator) {
		CONFIGURATORS.put(configurator.getName(), configurator);
	}

	public static DatabankProvider getProvider(String name, TimeUnit unit, long timeout, Object... params) throws DatabankException {
		DatabankProviderConfigurator c = CONFIGURATORS.get(name);
		if (c == null)
			throw new DatabankException(11, new Object[] { name });
		return c.getProvider(unit, timeout, params);
	}
}
