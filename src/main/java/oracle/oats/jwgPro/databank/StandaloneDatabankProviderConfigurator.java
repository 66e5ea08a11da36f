/*
 * Registers one configurator instance when the class is initialized, then builds providers on
 * request: getProvider takes a StandaloneDatabankProviderConfiguration as its first argument,
 * creates a provider named by it, and reconfigures that provider, which creates or reuses the
 * context for the script's runtime id.
 */
package oracle.oats.jwgPro.databank;

import java.util.concurrent.TimeUnit;

import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.DatabankProvider;
import oracle.oats.common.databank.DatabankProviderConfigurator;

/**
 * Configurator that registers and creates the standalone databank provider.
 */
class StandaloneDatabankProviderConfigurator extends DatabankProviderConfigurator {
	public static final String PROVIDER_NAME = "Standalone Databank Provider";

	static {
		new StandaloneDatabankProviderConfigurator().registerProvider();
	}
    
    public static final String getProviderName() {
    	return PROVIDER_NAME;
    }

	public String getName() {
		return getProviderName();
	}

	public DatabankProvider getProvider(TimeUnit unit,
			long timeout, Object... params) throws DatabankException {
		// Only the first argument is checked and any further ones are ignored; an empty array or
		// another type ends in the IllegalArgumentException.
		if (params.length >= 1 && params[0] instanceof StandaloneDatabankProviderConfiguration) {
			StandaloneDatabankProviderConfiguration config = (StandaloneDatabankProviderConfiguration) params[0];
			
			StandaloneDatabankProvider provider = 
				new StandaloneDatabankProvider(config.getInstanceName());
			// A timeout of zero or less, such as 0 seconds, makes reconfigureProvider throw a
			// DatabankException before any context is created.
			return provider.reconfigureProvider(config, unit, timeout);
		} else {
			throw new IllegalArgumentException("requires single StanaloneDatabankProviderConfiguration parameter");
		}
	}
}
