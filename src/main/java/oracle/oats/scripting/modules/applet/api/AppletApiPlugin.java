/*
 * OSGi activator that publishes an AppletResultsCreator as an IResultsCreator service while the
 * bundle runs and withdraws it on stop.
 */
package oracle.oats.scripting.modules.applet.api;

import oracle.oats.scripting.modules.applet2.api.result.AppletResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.IResultsCreator;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class AppletApiPlugin implements BundleActivator {
	public static final String PLUGIN_ID = "oracle.oats.scripting.modules.applet2.api";
	private static AppletApiPlugin plugin;

	private ServiceRegistration m_registration;

	public AppletApiPlugin() {
		// Set at construction, so getDefault returns this instance until stop clears it.
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		AppletResultsCreator creator = new AppletResultsCreator(PLUGIN_ID);
		m_registration = context.registerService(
				IResultsCreator.class.getName(), creator, null);
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		// Null when start failed before registering, so stop skips unregistering.
		if (m_registration != null) {
			m_registration.unregister();
		}
	}

	public static AppletApiPlugin getDefault() {
		return plugin;
	}

}
