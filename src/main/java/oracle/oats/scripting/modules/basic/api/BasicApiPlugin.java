/*
 * Registers one results creator and three result reporters (csv, xml and basic) as OSGi services
 * when the bundle starts, and unregisters them when it stops. The constructor publishes the
 * instance in a static field for getDefault, and start keeps the BundleContext for
 * getBundleContext.
 */
package oracle.oats.scripting.modules.basic.api;

import oracle.oats.scripting.modules.basic.api.internal.result.BasicResultReporter;
import oracle.oats.scripting.modules.basic.api.internal.result.BasicResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.GeneralResultReporter;
import oracle.oats.scripting.modules.basic.api.internal.result.IResultReporter;
import oracle.oats.scripting.modules.basic.api.internal.result.IResultsCreator;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * The activator class controls the plug-in life cycle
 *
 * @oads.api public
 */
public class BasicApiPlugin implements BundleActivator {

	// The plug-in ID
	public static final String PLUGIN_ID = "oracle.oats.scripting.modules.basic.api"; //$NON-NLS-1$

	// The shared instance
	private static BasicApiPlugin g_plugin;

	private BundleContext m_context;
	private ServiceRegistration m_creatorRegistration;
	private ServiceRegistration m_csvReporterRegistration;
	private ServiceRegistration m_xmlReporterRegistration;
	private ServiceRegistration m_basicReporterRegistration;

	/**
	 * The constructor
	 */
	public BasicApiPlugin() {
		// Set when the framework constructs the activator, so getDefault returns this instance
		// even before start runs, and returns null again after stop.
		g_plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		m_context = context;
		IResultsCreator creator = new BasicResultsCreator(PLUGIN_ID);
		// Registered under the interface name with no properties, so consumers look it up as an
		// IResultsCreator.
		m_creatorRegistration = context.registerService(IResultsCreator.class.getName(), creator, null);

		// The csv and xml reporters are the same class, differing only in the format string passed
		// in.
		IResultReporter csvReporter = new GeneralResultReporter("csv");
		m_csvReporterRegistration = context.registerService(IResultReporter.class.getName(), csvReporter, null);

		IResultReporter xmlReporter = new GeneralResultReporter("xml");
		m_xmlReporterRegistration = context.registerService(IResultReporter.class.getName(), xmlReporter, null);

		IResultReporter basicReporter = new BasicResultReporter();
		// All three reporters share the IResultReporter service name, so a lookup by that name can
		// return any of the three.
		m_basicReporterRegistration = context.registerService(IResultReporter.class.getName(), basicReporter, null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		g_plugin = null;

		// If start threw part-way, the later registrations are still null, so each one is checked
		// before unregistering.
		if (m_creatorRegistration != null) {
			m_creatorRegistration.unregister();
		}

		if (m_csvReporterRegistration != null) {
			m_csvReporterRegistration.unregister();
		}

		if (m_xmlReporterRegistration != null) {
			m_xmlReporterRegistration.unregister();
		}

		if (m_basicReporterRegistration != null) {
			m_basicReporterRegistration.unregister();
		}
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static BasicApiPlugin getDefault() {
		return g_plugin;
	}

	/**
	 * Returns null until start has run.
	 */
	public BundleContext getBundleContext() {
		return m_context;
	}
}
