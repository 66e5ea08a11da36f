/*
 * OSGi bundle activator for this module. On start it keeps the bundle context and registers a
 * DatabaseTestResultsCreator under the IResultsCreator interface name, and on stop it unregisters
 * that service. getDefault exposes the running instance through a static field that the
 * constructor and start set and that stop clears.
 */
package oracle.oats.scripting.modules.utilities.api;

import oracle.oats.scripting.modules.basic.api.internal.result.DatabaseTestResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.IResultsCreator;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Plugin implements BundleActivator
{
	private static Plugin g_plugin;
	private BundleContext m_context;
	
	// The plug-in ID
	public static final String PLUGIN_ID = "oracle.oats.scripting.modules.utilities.api"; //$NON-NLS-1$

	// cached service registration to unregister on plug-in stop.
	private ServiceRegistration m_dbcreatorRegistration;


	public Plugin()
	{
		g_plugin = this;
	}

	public static Plugin getDefault()
	{
		return g_plugin;
	}

	public String getPluginId()
	{
		return PLUGIN_ID;
	}
	
	public BundleContext getBundleContext()
	{
		return m_context;
	}
	
	public void start(BundleContext context) throws Exception
    {
		m_context = context;
		g_plugin = this;

		DatabaseTestResultsCreator creator = new DatabaseTestResultsCreator(PLUGIN_ID);
		m_dbcreatorRegistration = context.registerService(IResultsCreator.class.getName(), creator, null);
	}

	public void stop(BundleContext context) throws Exception
    {
		g_plugin = null;

		// The registration is set only once start has reached registerService, so stop also works
		// on a bundle that never started.
		if (m_dbcreatorRegistration != null)
        {
			m_dbcreatorRegistration.unregister();
		}
	}
}
