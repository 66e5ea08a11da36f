/*
 * OSGi bundle activator that, when the bundle starts, registers an AmfResultsCreator under the
 * IResultsCreator interface name with no service properties. It unregisters that service when the
 * bundle stops.
 */
package oracle.oats.scripting.modules.amfLT.api.internal;

import oracle.oats.scripting.modules.amfLT.api.internal.result.AmfResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.IResultsCreator;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class AmfApiPlugin implements BundleActivator {

	public static final String PLUGIN_ID = "oracle.oats.scripting.modules.amfLT.api";

	private ServiceRegistration m_registration;

	@Override
	public void start(BundleContext context) throws Exception {
		AmfResultsCreator creator = new AmfResultsCreator(PLUGIN_ID);
		m_registration = context.registerService(IResultsCreator.class.getName(), creator, null);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Skips unregistering when start never stored a registration.
		if (m_registration != null)
			m_registration.unregister();
	}

}
