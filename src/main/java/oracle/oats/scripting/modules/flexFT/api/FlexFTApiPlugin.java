/*
 * OSGi activator for the Flex API bundle: start registers nothing, and stop unregisters the stored
 * service registration only when one has been set.
 */
package oracle.oats.scripting.modules.flexFT.api;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class FlexFTApiPlugin implements BundleActivator {
	public static final String PLUGIN_ID          = "oracle.oats.scripting.modules.flexFT.api";
	private ServiceRegistration m_creatorRegistration;
	
	public void start(final BundleContext context) throws Exception {
	}

	public void stop(final BundleContext context) throws Exception {
		// The null check lets stop run when no registration was ever made.
		if (m_creatorRegistration != null) {
			m_creatorRegistration.unregister();
		}
	}
}
