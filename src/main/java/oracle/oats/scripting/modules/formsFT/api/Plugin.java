/*
 * Starts and stops the Forms API bundle: the constructor records the single instance, start
 * registers a FormsResultsCreator as an IResultsCreator service, and stop clears the instance and
 * withdraws that registration.
 */
package oracle.oats.scripting.modules.formsFT.api;

import oracle.oats.scripting.modules.basic.api.internal.result.IResultsCreator;
import oracle.oats.scripting.modules.formsFT.api.internal.result.FormsResultsCreator;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * The activator class controls the plug-in life cycle.
 */
public class Plugin implements BundleActivator
{

	/** The Constant PLUGIN_ID. */
	public static final String PLUGIN_ID = "oracle.oats.scripting.modules.formsFT.api";

	/** The plugin. */
	private static Plugin plugin;

	/** The results creator service registration. */
	private ServiceRegistration m_registration;

	/**
	 * The constructor.
	 */
	public Plugin()
	{
		// getDefault returns this instance until stop clears it.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext
	 * )
	 */
	@Override
	public void start(BundleContext context) throws Exception
	{
		// The creator is given this bundle's PLUGIN_ID.
		FormsResultsCreator creator =
			new FormsResultsCreator(
				oracle.oats.scripting.modules.formsFT.api.Plugin.PLUGIN_ID);

		// Registered under the IResultsCreator interface name, with no service properties.
		m_registration =
			context.registerService(
				IResultsCreator.class.getName(),
				creator,
				null);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext
	 * )
	 */
	@Override
	public void stop(BundleContext context) throws Exception
	{
		plugin = null;

		// Null when start never ran or failed before registering.
		if (m_registration != null)
		{
			m_registration.unregister();
		}
	}

	/**
	 * Gets the default for the plugin instance.
	 *
	 * @return the default
	 */
	public static Plugin getDefault()
	{
		// Null before construction and after stop.
		return plugin;
	}
}
