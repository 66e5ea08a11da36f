package oracle.oats.common.databank;

import java.util.concurrent.TimeUnit;

/**
 * Makes the databank providers of one kind; registered with {@link DatabankProviderFactory}
 * under its name.
 */
public abstract class DatabankProviderConfigurator {

	public abstract String getName();

	public abstract DatabankProvider getProvider(TimeUnit unit, long timeout, Object... params) throws DatabankException;

	protected void registerProvider() {
		DatabankProviderFactory.register(this);
	}
}
