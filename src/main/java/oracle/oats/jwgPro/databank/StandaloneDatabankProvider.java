package oracle.oats.jwgPro.databank;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.common.databank.AbstractDatabankProvider;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.LatchedDatabankContainer;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.utilities.EncryptionService;

/**
 * Databank Provider that manages standalone databank contexts.
 */
class StandaloneDatabankProvider extends
		AbstractDatabankProvider<StandaloneDatabankContext> {
	/**
	 * Empty subclass so the provider creates containers of a concrete type; the latch behavior
	 * comes entirely from LatchedDatabankContainer.
	 */
	class StandaloneDatabankContextContainer extends
			LatchedDatabankContainer<StandaloneDatabankContext> {
	}

	/**
	 * Constructs a Standalone provider with a specific identifier.  The resulting
	 * provider is unusable until it is configured and is managing a specific context.
	 * 
	 * @param instanceName the name of this provider
	 * @see #reconfigureProvider(StandaloneDatabankProviderConfiguration, TimeUnit, long)
	 */
	StandaloneDatabankProvider(String instanceName) {
		super(instanceName);
	}
	
	/**
	 * Configures this instance for the context of the configured script,
	 * creating the context if none exists yet for the script's runtime id.
	 * 
	 * @param configuration the configuration
	 * @param unit the timeout unit
	 * @param timeout the time value of the specified unit for creating the context
	 * @return this instance (reconfigured); may be safely ignored
	 * @throws DatabankException thrown if the timeout is not positive or
	 * if the context could not be created
	 */
	StandaloneDatabankProvider reconfigureProvider(
			StandaloneDatabankProviderConfiguration configuration, TimeUnit unit, long timeout) throws DatabankException {
		long timeoutNanos = unit.toNanos(timeout);
		ScriptPackage scriptPackage = configuration.getScriptPackage();
		
		// early timeout check
		ScriptInfo script = configuration.getScriptPackage().getScriptInfo();
		// Rejects a zero or negative timeout before touching the context map, so no empty
		// container is ever registered for a call that cannot succeed.
		if (timeoutNanos <= 0)
			throw DatabankException.createDatabankFailedToInitializeException(script.getScriptRuntimeID(), "<all>",
						new TimeoutException()); 
	
		LatchedDatabankContainer<StandaloneDatabankContext> contextContainer = 
			new StandaloneDatabankContextContainer();
		// putIfAbsent makes creation race-free: only the caller whose container was inserted
		// builds the context, and every other caller gets the existing container.
		LatchedDatabankContainer<StandaloneDatabankContext> returnedContextContainer = contexts
				.putIfAbsent(script.getScriptRuntimeID(),
						contextContainer);
		contextContainer = returnedContextContainer == null ? 
				contextContainer : returnedContextContainer;
		
		long startTime = System.nanoTime();
		// Only the caller that inserted the container builds the context; later callers reuse
		// whatever that first caller stores.
		if (returnedContextContainer == null) try {
			Map<String, EncryptionService> encryptionServices = configuration.getEncryptionServices();
			contextContainer.set(new StandaloneDatabankContext(
					script.getScriptRuntimeID(),
					this, scriptPackage, encryptionServices, configuration.getLocalController(), TimeUnit.NANOSECONDS, timeoutNanos));
		} catch (DatabankException e) {
			// Stores the failure in the container before rethrowing, so other threads holding the
			// same container receive this exception instead of waiting on a context that will
			// never be set.
			contextContainer.set(e);
			throw e;
		}

		// The remaining time is computed here but not used afterwards; the value returned is
		// always this provider.
		timeoutNanos -= (System.nanoTime() - startTime);
		return this;
	}
}
