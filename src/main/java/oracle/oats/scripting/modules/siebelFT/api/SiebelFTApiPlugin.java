/*
 * Registers one SiebelFTResultsCreator, tagged with the plugin id, as an IResultsCreator OSGi
 * service when the bundle starts, and withdraws that registration when the bundle stops.
 */
package oracle.oats.scripting.modules.siebelFT.api;

import oracle.oats.scripting.modules.basic.api.internal.result.IResultsCreator;
import oracle.oats.scripting.modules.siebelFT.api.internal.result.SiebelFTResultsCreator;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class SiebelFTApiPlugin implements BundleActivator
{
	public static final String PLUGIN_ID = "oracle.oats.scripting.modules.siebelFT.api";
	
	private ServiceRegistration m_creatorRegistration;
	
	public void start(BundleContext context) throws Exception
	{
		SiebelFTResultsCreator creator = new SiebelFTResultsCreator(PLUGIN_ID);
		m_creatorRegistration = context.registerService(IResultsCreator.class.getName(), creator, null);
	}
	
	public void stop(BundleContext context) throws Exception
	{
		// The registration stays null if start never ran or threw before registering, so stop
		// checks it before unregistering.
		if (m_creatorRegistration != null) {
			m_creatorRegistration.unregister();
		}
	}
}
