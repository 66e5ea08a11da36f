/*
 * OSGi bundle activator that exposes itself through a static field when constructed and keeps the
 * BundleContext given to start, for getDefault().getBundleContext() lookups; stop clears the
 * static instance but leaves the stored context.
 */
package oracle.oats.jwgPro;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class CommandlinePlugin implements BundleActivator {

	private static CommandlinePlugin g_plugin;

	private BundleContext m_context;

	public CommandlinePlugin() {
		g_plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		m_context = context;
	}

	public void stop(BundleContext context) throws Exception {
		g_plugin = null;
	}

	public static CommandlinePlugin getDefault() {
		return g_plugin;
	}

	public BundleContext getBundleContext() {
		return m_context;
	}
}
