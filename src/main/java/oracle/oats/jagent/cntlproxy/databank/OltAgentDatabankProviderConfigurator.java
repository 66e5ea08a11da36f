/*
 * Registers itself when the class loads and hands out one provider per instance name. getProvider
 * needs an OltAgentDatabankProviderConfiguration as its first customization. The first caller for
 * a name builds and configures the provider. Later callers wait on the latched container, then
 * apply their own configuration to the existing provider. A failed build is stored for waiters and
 * then unmapped, and a provider that closes removes its own entry through removeProvider.
 */
package oracle.oats.jagent.cntlproxy.databank;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.DatabankProvider;
import oracle.oats.common.databank.DatabankProviderConfigurator;
import oracle.oats.common.databank.LatchedDatabankContainer;

class OltAgentDatabankProviderConfigurator extends DatabankProviderConfigurator
{	
	class OltAgentDatabankProviderContainer extends LatchedDatabankContainer<OltAgentDatabankProvider> {}

	private static final String PROVIDER_NAME = "OLT Agent Databank Provider"; 

	/**
	 * Maps each instance name to a latched container that holds either the provider or the
	 * exception from creating it.
	 */
	private final ConcurrentHashMap<String, OltAgentDatabankProviderContainer> databankProviders = new ConcurrentHashMap<String, OltAgentDatabankProviderContainer>();

	static
	{
		// Loading the class creates an instance and registers it through the inherited
		// registerProvider.
		new OltAgentDatabankProviderConfigurator().registerProvider();
	}
	
	public static String getProviderName()
	{
		return PROVIDER_NAME;
	}

	@Override
	public String getName()
	{
		return getProviderName(); 
	}

	@Override
	public DatabankProvider getProvider(TimeUnit unit, long timeout, Object... customizations) throws DatabankException
	{
		// Only the first customization is checked and any others are ignored. If there are no
		// customizations, or the first one has another type, the call throws
		// IllegalArgumentException.
		if(customizations.length >= 1 && customizations[0] instanceof OltAgentDatabankProviderConfiguration)
		{
			OltAgentDatabankProviderConfiguration providerConfiguration = (OltAgentDatabankProviderConfiguration)customizations[0];			
			OltAgentDatabankProviderContainer providerContainer = new OltAgentDatabankProviderContainer();
			// A null result means this caller's container is now mapped and this caller must build
			// the provider.
			OltAgentDatabankProviderContainer returnedProviderContainer = this.databankProviders.putIfAbsent(providerConfiguration.getInstanceName(), providerContainer);
			providerContainer = (returnedProviderContainer == null) ? providerContainer : returnedProviderContainer;
			// only first requester can create the provider
			if(returnedProviderContainer == null)
			{
				try {
					OltAgentDatabankProvider provider = new OltAgentDatabankProvider(this, providerConfiguration.getInstanceName());
					// The provider is stored only after all its contexts are built, so waiters
					// never receive a provider that is only partly configured.
					provider.reconfigureProvider(providerConfiguration, unit, timeout);
					return providerContainer.set(provider);
				} catch (DatabankException exception) {
					// Storing the exception unblocks waiters with the same error; the failed
					// container is then unmapped so a later request can build a new provider.
					providerContainer.set(exception);
					this.databankProviders.remove(providerConfiguration.getInstanceName(), providerContainer);
					throw exception;
				}
			}
			else {
				// The full timeout is used for this wait and used again for reconfiguring, so this
				// path can take up to about twice the timeout.
				OltAgentDatabankProvider provider = providerContainer.get(unit, timeout);
				return provider.reconfigureProvider(providerConfiguration, unit, timeout);
			}
		}
		else throw new IllegalArgumentException("requires single " + OltAgentDatabankProviderConfiguration.class.getSimpleName() + " parameter");			
	}

	/**
	 * Returns true only when the map entry for the provider's instance name was actually removed.
	 */
	boolean removeProvider(OltAgentDatabankProvider provider)
	{
		// Two-argument remove deletes the entry only while it still maps to this provider's container.
		OltAgentDatabankProviderContainer container = this.databankProviders.get(provider.getInstanceName());
		try {
			// A zero-millisecond get reads the container without blocking close. The identity
			// check stops a newer provider with the same name from being removed.
			if(container != null && container.get(TimeUnit.MILLISECONDS, 0) == provider)
				return this.databankProviders.remove(provider.getInstanceName(), container);
		} catch (Exception exception) {
			// container holds no provider (failed or not yet set); nothing to remove
		}
		return false;
	}
}
